/*
 * Runs the model as an applet. Loading of the optional tools is turned off when the class loads.
 * init registers the resource search paths and builds the model, and reset, initialize and stop
 * are forwarded to that model.
 */
package users.ntnu.fkh.illusion_chubb_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class illusion_chubbApplet extends LauncherApplet {
  
  /**
   * Disables loading of the optional OSP tools
   */
  static {
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadDataTool = false;
    OSPRuntime.loadFourierTool = false;
    OSPRuntime.loadExportTool = false;
  }

  /**
   * Initializes the applet.
   * Overrides inherited method which is called when the applet is loaded
   */
  @Override
  public void init() {
    super.init();
    ResourceLoader.addAppletSearchPath("/users/ntnu/fkh/");
    ResourceLoader.addSearchPath(getCodeBase()+"users/ntnu/fkh/");
    ResourceLoader.addSearchPath("users/ntnu/fkh/");

    // With a parent frame the model opens drawingFrame in it; otherwise no window name or frame is
    // passed. Both branches use autoplay.
    if (getParentFrame()!=null) {
      _model = new illusion_chubb("drawingFrame", getParentFrame(), getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    else {
      _model = new illusion_chubb(null, null, getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    _simulation.initEmersion();
  }

  @Override
  public void _reset() { _model._reset(); }

  @Override
  public void _initialize() { _model._initialize(); }

  @Override
  public void stop() { _model._onExit(); }

} // End of illusion_chubbApplet class
