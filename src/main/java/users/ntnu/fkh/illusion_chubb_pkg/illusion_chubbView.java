/*
 * Builds and runs the Swing view of an EJS simulation. A frame holds a drawing panel with two
 * rectangles the user can drag, two gray squares and two text labels, plus a hidden bar with
 * play/pause and reset buttons. The constructor links itself to the model, builds the elements on
 * the event thread through createControl, then registers one listener per model variable. Values
 * move both ways by name: read copies a changed view value into the matching model field, and
 * propagateValues pushes model fields back to the view unless blockVariable has frozen that name.
 * reset restores each element's fixed properties and clears every freeze before the superclass
 * reset.
 */
package users.ntnu.fkh.illusion_chubb_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.drawing2d.ControlShape2D;
import org.colos.ejs.library.control.drawing2d.ControlText2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.ElementText;

class illusion_chubbView extends EjsControl implements View {

  /**
   * Kept as the concrete simulation type so propagateValues can ask for the play state and
   * createControl and reset can translate strings.
   */
  private illusion_chubbSimulation _simulation;
  /**
   * Model whose public fields are read and written directly by read and propagateValues; the
   * constructor obtains it by casting getModel() and gives it a back-reference to this view.
   */
  private illusion_chubb _model;

  /**
   * Handles to the objects returned by getObject in createControl; they stay null until that
   * method has run.
   */
  public Component drawingFrame;
  public DrawingPanel2D drawingPanel;
  public ElementShape shapeL;
  public ElementShape shapeR;
  public ElementShape shape2D;
  public ElementShape shape2D2;
  public ElementText text;
  public ElementText text2;
  public JPanel panel;
  public JPanel buttonsPanel;
  public JButton playPauseButton;
  public JButton resetButton;

// PRIVATE FIELDS
  private boolean __t_canBeChanged__ = true;
  /**
   * One flag per variable handled in read: true lets propagateValues overwrite the view's value
   * from the model, false (set by blockVariable) keeps the view's value until read for that name
   * or reset sets the flag back to true.
   */
  private boolean __dt_canBeChanged__ = true;
  private boolean __range_canBeChanged__ = true;
  private boolean __xmin_canBeChanged__ = true;
  private boolean __xmax_canBeChanged__ = true;
  private boolean __ymin_canBeChanged__ = true;
  private boolean __ymax_canBeChanged__ = true;
  private boolean __size_canBeChanged__ = true;
  private boolean __w_canBeChanged__ = true;
  private boolean __y_canBeChanged__ = true;
  private boolean __y2_canBeChanged__ = true;
  private boolean __y3_canBeChanged__ = true;

  public illusion_chubbView(illusion_chubbSimulation simulation, String _viewName, Frame _viewFrame) {
    super(simulation,_viewName,_viewFrame);
    _simulation = simulation;
    _model = (illusion_chubb)_simulation.getModel();
    _model._view=this;
    // Registering the simulation and model under these names lets action strings such as
    // "_model._onExit()" in createControl resolve to these objects.
    addTarget("_simulation", _simulation);
    addTarget("_model", _model);
    // The model is reset before the first update, so the view starts from the model's initial
    // values.
    _model._resetModel();
    initialize();
    // Simulation updates stay off while the elements are built and first filled, and are switched
    // back on only after the second update.
    setUpdateSimulation(false);
    try {
      // When the jnlp.codebase property is absent, getProperty returns null and the URL
      // constructor throws; the empty catch absorbs this and the default codebase stays in place.
      setUserCodebase (new URL(System.getProperty("jnlp.codebase")));
    }
    // If fails keep default codebase
    catch (Exception ex) {
    }
    update();
    // Swing components must be built on the event dispatch thread. Off that thread, invokeAndWait
    // blocks the constructor until createControl finishes, so the steps below see the elements.
    // Failures are only printed, so construction continues with whatever was created.
    if (SwingUtilities.isEventDispatchThread())
      createControl();
    else {
      try {
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() { createControl(); }
        });
      }
      catch (InvocationTargetException exc) { exc.printStackTrace(); }  // Report any exception in the thread
      catch (InterruptedException exc) { exc.printStackTrace(); }       // Report any exception in the thread
    }
    addElementsMenuEntries();
    // This second update fills the elements that now exist; the first update ran before any
    // element had been created.
    update();
    setUpdateSimulation(true);
    // Each listener is a script naming apply with its own variable, registered for every variable
    // that read(String) handles.
    addListener("t","apply(\"t\")");
    addListener("dt","apply(\"dt\")");
    addListener("range","apply(\"range\")");
    addListener("xmin","apply(\"xmin\")");
    addListener("xmax","apply(\"xmax\")");
    addListener("ymin","apply(\"ymin\")");
    addListener("ymax","apply(\"ymax\")");
    addListener("size","apply(\"size\")");
    addListener("w","apply(\"w\")");
    addListener("y","apply(\"y\")");
    addListener("y2","apply(\"y2\")");
    addListener("y3","apply(\"y3\")");
  }

  /**
   * The no-argument read does nothing; values return from the view one name at a time through
   * read(String).
   */
  public void read() { }

  /**
   * Names are compared exactly and case-sensitively, and an unknown or null name matches no branch
   * and changes nothing. For example, read("w") sets _model.w from getDouble("w") and sets
   * __w_canBeChanged__ to true, so the next propagateValues writes w again.
   */
  public void read(String _name) {
    if ("t".equals(_name)) {
		_model.t = getDouble("t");
		__t_canBeChanged__ = true;
    }
    if ("dt".equals(_name)) {
		_model.dt = getDouble("dt");
		__dt_canBeChanged__ = true;
    }
    if ("range".equals(_name)) {
		_model.range = getDouble("range");
		__range_canBeChanged__ = true;
    }
    if ("xmin".equals(_name)) {
		_model.xmin = getDouble("xmin");
		__xmin_canBeChanged__ = true;
    }
    if ("xmax".equals(_name)) {
		_model.xmax = getDouble("xmax");
		__xmax_canBeChanged__ = true;
    }
    if ("ymin".equals(_name)) {
		_model.ymin = getDouble("ymin");
		__ymin_canBeChanged__ = true;
    }
    if ("ymax".equals(_name)) {
		_model.ymax = getDouble("ymax");
		__ymax_canBeChanged__ = true;
    }
    if ("size".equals(_name)) {
		_model.size = getDouble("size");
		__size_canBeChanged__ = true;
    }
    if ("w".equals(_name)) {
		_model.w = getDouble("w");
		__w_canBeChanged__ = true;
    }
    if ("y".equals(_name)) {
		_model.y = getDouble("y");
		__y_canBeChanged__ = true;
    }
    if ("y2".equals(_name)) {
		_model.y2 = getDouble("y2");
		__y2_canBeChanged__ = true;
    }
    if ("y3".equals(_name)) {
		_model.y3 = getDouble("y3");
		__y3_canBeChanged__ = true;
    }
  }

  public void propagateValues() {
    // The play and pause states are sent on every call with no block check; _isPaused is the
    // variable bound to the play/pause button's state.
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());
	if (__t_canBeChanged__) setValue("t",_model.t);
	if (__dt_canBeChanged__) setValue("dt",_model.dt);
	if (__range_canBeChanged__) setValue("range",_model.range);
	if (__xmin_canBeChanged__) setValue("xmin",_model.xmin);
	if (__xmax_canBeChanged__) setValue("xmax",_model.xmax);
	if (__ymin_canBeChanged__) setValue("ymin",_model.ymin);
	if (__ymax_canBeChanged__) setValue("ymax",_model.ymax);
	// size sets both sizeX and sizeY of the two gray squares, and xmax does the same for the two
	// rectangles, so these pushes resize the shapes in drawing-panel units.
	if (__size_canBeChanged__) setValue("size",_model.size);
	if (__w_canBeChanged__) setValue("w",_model.w);
	if (__y_canBeChanged__) setValue("y",_model.y);
	if (__y2_canBeChanged__) setValue("y2",_model.y2);
	if (__y3_canBeChanged__) setValue("y3",_model.y3);
  }

  /**
   * Freezes propagation of the named variable until read(String) for the same name or reset turns
   * it back on; unknown names are ignored.
   */
  public void blockVariable(String _name) {
    if ("t".equals(_name)) {
		__t_canBeChanged__ = false;
    }
    if ("dt".equals(_name)) {
		__dt_canBeChanged__ = false;
    }
    if ("range".equals(_name)) {
		__range_canBeChanged__ = false;
    }
    if ("xmin".equals(_name)) {
		__xmin_canBeChanged__ = false;
    }
    if ("xmax".equals(_name)) {
		__xmax_canBeChanged__ = false;
    }
    if ("ymin".equals(_name)) {
		__ymin_canBeChanged__ = false;
    }
    if ("ymax".equals(_name)) {
		__ymax_canBeChanged__ = false;
    }
    if ("size".equals(_name)) {
		__size_canBeChanged__ = false;
    }
    if ("w".equals(_name)) {
		__w_canBeChanged__ = false;
    }
    if ("y".equals(_name)) {
		__y_canBeChanged__ = false;
    }
    if ("y2".equals(_name)) {
		__y2_canBeChanged__ = false;
    }
    if ("y3".equals(_name)) {
		__y3_canBeChanged__ = false;
    }
  }

  /**
   * Each element names its parent by the name given in an earlier addElement call: frame, then
   * drawing panel, then shapes and texts, then panel, buttonsPanel and the buttons. Bare names
   * such as "y" or "size" bind a property to the model field of that name, and %...% values bind
   * it to the named model method. The drawing panel is fixed to -1..1 on both axes with autoscale
   * off, so shape positions and sizes use those units. The extra "_TOP_SECRET_" frame is created
   * invisible, and panel is hidden, which keeps the buttons out of sight.
   */
  private void createControl() {

    //----- ControlFrame
    addElement(new ControlFrame(),"_TOP_SECRET_")
      .setProperty("waitForReset","true")
      .setProperty("visible","false")
      .setProperty("background","green")
      .setProperty("size","100,100");

    //----- ControlFrame
    drawingFrame = (Component)addElement(new ControlFrame(),"drawingFrame")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("exit","true")
      .setProperty("onExit","_model._onExit()")
      .setProperty("waitForReset","true")
      .setProperty("title",_simulation.translateString("View.drawingFrame.title","\"Frame\""))
      .setProperty("layout","border")
      .setProperty("visible","true")
      .setProperty("size",_simulation.translateString("View.drawingFrame.size","\"406,399\""))
      .getObject();

    //----- ControlDrawingPanel
    drawingPanel = (DrawingPanel2D)addElement(new ControlDrawingPanel(),"drawingPanel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","center")
      .setProperty("parent","drawingFrame")
      .setProperty("autoscaleX","false")
      .setProperty("autoscaleY","false")
      .setProperty("minimumX","-1.0")
      .setProperty("maximumX","1.0")
      .setProperty("minimumY","-1.0")
      .setProperty("maximumY","1.0")
      .setProperty("square","true")
      .setProperty("background","200,220,208")
      .getObject();

    //----- ControlShape2D
    shapeL = (ElementShape)addElement(new ControlShape2D(),"shapeL")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","drawingPanel")
      .setProperty("x","%_model._method_for_shapeL_x()%")
      .setProperty("y","y")
      .setProperty("sizeX","xmax")
      .setProperty("sizeY","xmax")
      .setProperty("enabledPosition","ENABLED_Y")
      .setProperty("dragAction","_model._method_for_shapeL_dragAction()")
      .setProperty("style","RECTANGLE")
      .setProperty("lineColor","DARKGRAY")
      .setProperty("fillColor","DARKGRAY")
      .getObject();

    //----- ControlShape2D
    shapeR = (ElementShape)addElement(new ControlShape2D(),"shapeR")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","drawingPanel")
      .setProperty("x","%_model._method_for_shapeR_x()%")
      .setProperty("y","y")
      .setProperty("sizeX","xmax")
      .setProperty("sizeY","xmax")
      .setProperty("enabledPosition","ENABLED_Y")
      .setProperty("dragAction","_model._method_for_shapeR_dragAction()")
      .setProperty("style","RECTANGLE")
      .setProperty("lineColor","LIGHTGRAY")
      .setProperty("fillColor","LIGHTGRAY")
      .getObject();

    //----- ControlShape2D
    shape2D = (ElementShape)addElement(new ControlShape2D(),"shape2D")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","drawingPanel")
      .setProperty("x","%_model._method_for_shape2D_x()%")
      .setProperty("y","y2")
      .setProperty("sizeX","size")
      .setProperty("sizeY","size")
      .setProperty("lineColor","GRAY")
      .setProperty("fillColor","GRAY")
      .getObject();

    //----- ControlShape2D
    shape2D2 = (ElementShape)addElement(new ControlShape2D(),"shape2D2")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","drawingPanel")
      .setProperty("x","%_model._method_for_shape2D2_x()%")
      .setProperty("y","y2")
      .setProperty("sizeX","size")
      .setProperty("sizeY","size")
      .setProperty("lineColor","GRAY")
      .setProperty("fillColor","GRAY")
      .getObject();

    //----- ControlText2D
    text = (ElementText)addElement(new ControlText2D(),"text")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","drawingPanel")
      .setProperty("y","y3")
      .setProperty("pixelSize","true")
      .setProperty("text",_simulation.translateString("View.text.text","\"Are those two dots the same color?\""))
      .setProperty("font","Monospaced,BOLD,20")
      .getObject();

    //----- ControlText2D
    text2 = (ElementText)addElement(new ControlText2D(),"text2")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","drawingPanel")
      .setProperty("y","%_model._method_for_text2_y()%")
      .setProperty("pixelSize","true")
      .setProperty("visible","%_model._method_for_text2_visible()%")
      .setProperty("text",_simulation.translateString("View.text2.text","\"Try to drag the above two block down!\""))
      .setProperty("font","Monospaced,BOLD,20")
      .getObject();

    //----- ControlPanel
    panel = (JPanel)addElement(new ControlPanel(),"panel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","south")
      .setProperty("parent","drawingFrame")
      .setProperty("layout","border")
      .setProperty("visible","false")
      .getObject();

    //----- ControlPanel
    buttonsPanel = (JPanel)addElement(new ControlPanel(),"buttonsPanel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","east")
      .setProperty("parent","panel")
      .setProperty("layout","HBOX")
      .setProperty("borderType","LOWERED_ETCHED")
      .getObject();

    //----- ControlTwoStateButton
    playPauseButton = (JButton)addElement(new ControlTwoStateButton(),"playPauseButton")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","buttonsPanel")
      .setProperty("variable","_isPaused")
      .setProperty("imageOn",_simulation.translateString("View.playPauseButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"))
      .setProperty("actionOn","_model._method_for_playPauseButton_actionOn()")
      .setProperty("imageOff",_simulation.translateString("View.playPauseButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"))
      .setProperty("actionOff","_model._method_for_playPauseButton_actionOff()")
      .getObject();

    //----- ControlButton
    resetButton = (JButton)addElement(new ControlButton(),"resetButton")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","buttonsPanel")
      .setProperty("image",_simulation.translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"))
      .setProperty("action","_model._method_for_resetButton_action()")
      .getObject();

  }

  /**
   * Only constant properties are set again here; properties bound to variables or model methods
   * are filled by the next update.
   */
  public void reset() {
    getElement("drawingFrame").setProperty("title",_simulation.translateString("View.drawingFrame.title","\"Frame\"")).setProperty("visible","true");
    // These axis limits and square setting repeat createControl's values, so a reset leaves the
    // coordinate space of the shapes unchanged.
    getElement("drawingPanel").setProperty("autoscaleX","false").setProperty("autoscaleY","false").setProperty("minimumX","-1.0").setProperty("maximumX","1.0").setProperty("minimumY","-1.0").setProperty("maximumY","1.0").setProperty("square","true").setProperty("background","200,220,208");
    getElement("shapeL").setProperty("enabledPosition","ENABLED_Y").setProperty("style","RECTANGLE").setProperty("lineColor","DARKGRAY").setProperty("fillColor","DARKGRAY");
    getElement("shapeR").setProperty("enabledPosition","ENABLED_Y").setProperty("style","RECTANGLE").setProperty("lineColor","LIGHTGRAY").setProperty("fillColor","LIGHTGRAY");
    getElement("shape2D").setProperty("lineColor","GRAY").setProperty("fillColor","GRAY");
    getElement("shape2D2").setProperty("lineColor","GRAY").setProperty("fillColor","GRAY");
    getElement("text").setProperty("pixelSize","true").setProperty("text",_simulation.translateString("View.text.text","\"Are those two dots the same color?\"")).setProperty("font","Monospaced,BOLD,20");
    getElement("text2").setProperty("pixelSize","true").setProperty("text",_simulation.translateString("View.text2.text","\"Try to drag the above two block down!\"")).setProperty("font","Monospaced,BOLD,20");
    // The button bar is hidden again, as it was when first created.
    getElement("panel").setProperty("visible","false");
    getElement("buttonsPanel").setProperty("borderType","LOWERED_ETCHED");
    getElement("playPauseButton").setProperty("imageOn",_simulation.translateString("View.playPauseButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif")).setProperty("imageOff",_simulation.translateString("View.playPauseButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"));
    getElement("resetButton").setProperty("image",_simulation.translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"));
	// With every block cleared, the next propagateValues writes all twelve model variables into
	// the view.
	__t_canBeChanged__ = true;
	__dt_canBeChanged__ = true;
	__range_canBeChanged__ = true;
	__xmin_canBeChanged__ = true;
	__xmax_canBeChanged__ = true;
	__ymin_canBeChanged__ = true;
	__ymax_canBeChanged__ = true;
	__size_canBeChanged__ = true;
	__w_canBeChanged__ = true;
	__y_canBeChanged__ = true;
	__y2_canBeChanged__ = true;
	__y3_canBeChanged__ = true;
    super.reset();
  }

}
