/*
 * Builds and drives the simulation cycle for the model. The constructor links model and simulation
 * and creates the view, storing it on both. It then sets the frame rate and steps per display and
 * resets, with autoplay as requested. drawingFrame is reported as the only and main window, and
 * setViewLocale applies translated texts, sizes and button images before handing on to the base
 * class.
 */
package users.ntnu.fkh.illusion_chubb_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.VideoUtilClass;

/**
 * <code>illusion_chubbSimulation</code> is in charge of the simulation cycle.
 */
class illusion_chubbSimulation extends Simulation {

  /**
   * Constructs the Ejsillusion_chubbSimulation.
   */
  public illusion_chubbSimulation(final illusion_chubb _model,final String _Winname,final Frame _parentFrm,
                              final URL _codebase, final boolean _autoplay) {
    super();
    videoUtil = new VideoUtilClass();
    try {
      // Requires osp_ejs to equal "true"; an unset property compares as false without throwing.
      boolean _loadedFromEJS = "true".equals(System.getProperty("osp_ejs")); // Works only inside EJS
      setUnderEjs(_loadedFromEJS);
    } catch (Exception exc) { setUnderEjs (false); }
    // Beginning of code lines automatically generated. Don't edit this part
    setCodebase(_codebase);
    setModel(_model); 
    _model._simulation = this;
    illusion_chubbView _view = new illusion_chubbView(this, _Winname, _parentFrm);  // The view
    _model._view = _view;
    setView(_view);
    // When running as an applet, the applet captures the drawingFrame window.
    if (_model._isApplet()) 	_model._getApplet().captureWindow(_model,"drawingFrame");
    setFPS(20);
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // Each branch resets once; autoplay is switched on before the reset, or off after it.
    if (_autoplay) { setAutoplay(true);  reset(); } else { reset();  setAutoplay(false); }
    setLocaleItem(getLocaleItem(),false); // Set the correct translations to the displayed elements
    // End of code lines automatically generated. You can edit from here
  } // End of constructor

  @Override
  public List<String> getWindowsList() { 
    ArrayList<String> list = new ArrayList<String>(); 
    list.add("drawingFrame"); // lists the original view's windows for EJS
    return list; 
  }

  @Override
  public String getMainWindow() { return "drawingFrame"; }

  // ----------------------------
  //    Locale Section
  // ----------------------------
  @Override
  protected void setViewLocale() {
      // Each property value comes from translateString with a resource key and a quoted fallback
      // literal. Elements looked up without a property chain get no translated values.
      getView().getElement("drawingFrame")
               .setProperty("title",translateString("View.drawingFrame.title","\"Frame\""))
                 .setProperty("size",translateString("View.drawingFrame.size","\"406,399\""));
      getView().getElement("drawingPanel");
      getView().getElement("shapeL");
      getView().getElement("shapeR");
      getView().getElement("shape2D");
      getView().getElement("shape2D2");
      getView().getElement("text")
               .setProperty("text",translateString("View.text.text","\"Are those two dots the same color?\""));
      getView().getElement("text2")
               .setProperty("text",translateString("View.text2.text","\"Try to drag the above two block down!\""));
      getView().getElement("panel");
      getView().getElement("buttonsPanel");
      getView().getElement("playPauseButton")
               .setProperty("imageOn",translateString("View.playPauseButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"))
                 .setProperty("imageOff",translateString("View.playPauseButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"));
      getView().getElement("resetButton")
               .setProperty("image",translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"));
    super.setViewLocale();
  } 

}
