/*
 * Sets up and runs a small interactive illusion scene. The model holds the scene's coordinates, a
 * one-variable ODE that only advances the time t, and the callbacks that the view's shapes and
 * buttons invoke. Construction hands off to the simulation object, which builds the view and calls
 * reset; _resetModel then fixes the coordinates and builds the ODE object, which registers itself
 * under "Evol Page" in _privateOdesList. Each _stepModel call advances t by one RK4 step of dt
 * while that page is enabled. The view reads t and y through the _method_for_ callbacks, so the
 * hint text appears only after t passes 10.
 */
package users.ntnu.fkh.illusion_chubb_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorResourceUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.EJSODE;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.numerics.rk.RK4;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * Chubb illusion model.
 */
public class illusion_chubb extends Model {

  /**
   * The simulation object in charge of the simulation cycle.
   */
  public illusion_chubbSimulation _simulation = null; // must be visible in Model

  /**
   * The view object in charge of the graphical interface.
   */
  public illusion_chubbView _view = null; // must be visible in Model

  public illusion_chubb _model = this;

  /**
   * Static, so page info is shared by all instances and keyed by page name; each value set holds
   * the variants added for that page.
   */
  private static Map<String, Set<HtmlPageInfo>> __htmlPagesMap = new HashMap<String, Set<HtmlPageInfo>>();

  /**
   * Registers one variant of a help page. The set for pageName is created on first use, and the
   * entry is added only when the language resolves to a LocaleItem, so an unresolved language
   * still leaves an empty set behind.
   */
  public static void _addHtmlPageInfo(String pageName, String language, String fileName, String title) {
    Set<HtmlPageInfo> set = __htmlPagesMap.get(pageName);
    if (set==null) { set = new HashSet<HtmlPageInfo>(); __htmlPagesMap.put(pageName, set); }
    LocaleItem item = LocaleItem.getLocaleItem(language);
    if (item != null) set.add(new HtmlPageInfo(item, fileName, title));
  }

  /**
   * An exact locale match returns at once. Otherwise the entry whose locale is the default one is
   * returned. The result is null when the page name is unknown or neither is found, and if several
   * defaults exist the one met last in HashSet order wins.
   */
  public static HtmlPageInfo _getHtmlPageClassInfo(String pageName, LocaleItem item) {
    Set<HtmlPageInfo> set = __htmlPagesMap.get(pageName);
    if (set==null) return null;
    HtmlPageInfo result = null;
    for (HtmlPageInfo pi: set) {
      if (pi.getLocaleItem().isDefaultItem()) result = pi;
      if (pi.getLocaleItem().equals(item)) return pi;
    }
    return result;
  }

  @Override
  public HtmlPageInfo _getHtmlPageInfo(String pageName, LocaleItem item) {
    return _getHtmlPageClassInfo(pageName, item);
  }

  /**
   * Constructs the Ejsillusion_chubb model.
   */
  public illusion_chubb() {
    // No window name, frame, codebase, applet or arguments, and autoplay off.
    this(null, null, null, null, null, false);
  }

  public illusion_chubb(String[] args) {
    // Standalone launch from main: same as above but with the arguments kept and autoplay on.
    this(null, null, null, null, args, true);
  }

  public static String _getEjsModel() {
    return "/users/ntnu/fkh/illusion_chubb.ejs";
  }

  public static String _getModelDirectory() {
    return "users/ntnu/fkh/";
  }

  public static Dimension _getEjsAppletDimension() {
    return new Dimension(406,424);
  }

  public static Set<String> _getEjsResources() {
    return new HashSet<String>();
  }

  /**
   * Processes the command line options and sets up the resource and library paths.
   */
  public static boolean _common_initialization(String[] args) {
    // -_lookAndFeel consumes the next argument as its value. The decorate flags only matter when a
    // look and feel is given, since the call below is their only reader.
    String lookAndFeel = null;

    boolean decorateWindows = true;

    if (args!=null) {
      for (int k = 0; k < args.length; k++) {
        if(args[k].equals("-_lookAndFeel")) lookAndFeel = args[++k];
        else if(args[k].equals("-_decorateWindows")) decorateWindows = true;
        else if(args[k].equals("-_doNotDecorateWindows")) decorateWindows = false;
      }
    }

    if (lookAndFeel != null) {
      OSPRuntime.setLookAndFeel(decorateWindows, lookAndFeel);
    }
    
    // Relative resource names are resolved against the model directory.
    ResourceLoader.addSearchPath(_getModelDirectory());
    boolean libraryPathSet = false;
    boolean loadedFromEJS = false;
    try {
      loadedFromEJS = (System.getProperty("osp_ejs")!=null); // Works only in Ejs
      if (loadedFromEJS) { Simulation.setPathToLibrary("D:/EJS_4.3.2/bin/config/"); libraryPathSet=true; } 
    } catch (Exception excp) { libraryPathSet = false; }

    try  { 
      // A missing or non-numeric screen property makes parseInt throw; the empty catch then keeps
      // the default screen.
      EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen"))); 
    } catch (Exception exc) {}

    // Whether or not the EJS check succeeded, the library path ends up set to the same value, and
    // every path that completes returns true.
    if (!libraryPathSet) Simulation.setPathToLibrary("D:/EJS_4.3.2/bin/config/");
    return true;
  }

  public static void main(String[] args) {
    if (!_common_initialization(args)) {
      if (OSPRuntime.isLauncherMode()) return;
      System.exit(-1);
    }
    new illusion_chubb(args);
  }

  /**
   * Gets the panel for the drawing window off the model.
   *
   * @param args Command line input arguments
   *
   * @return The swing component to be exported
   */
  public static JComponent getModelPane(String[] args, JFrame frame) {
    if (!_common_initialization(args)) return null;

    // Builds the model inside the given frame with autoplay on and returns only its drawingFrame
    // component, or null when initialization reports failure.
    illusion_chubb model = new illusion_chubb("drawingFrame",frame,null,null,args, true);
    View view = model._getView();
    return (JComponent) view.getComponent("drawingFrame");
  }

  /**
   * Constructs the Ejsillusion_chubb model given all possible input parameters.
   */
  public illusion_chubb(final String windowName, final Frame frame, final URL codebase, 
                        final LauncherApplet applet, final String[] _Arguments, final boolean autoplay ) {
    // Arguments and applet are stored first, so they are set while the simulation constructor
    // runs, which calls _isApplet and _getApplet on this model.
    __theArguments = _Arguments; 
    __theApplet = applet;
    NumberFormat nmbFormat = NumberFormat.getInstance();
    if (nmbFormat instanceof DecimalFormat) {
      DecimalFormatSymbols symbols = ((DecimalFormat)nmbFormat).getDecimalFormatSymbols();
      symbols.setDecimalSeparator('.');
      ((DecimalFormat)nmbFormat).setDecimalFormatSymbols(symbols);
    }
    // The simulation constructor itself assigns _simulation and _view on this model, so these
    // lines store the same objects again.
    _simulation = new illusion_chubbSimulation(this,windowName,frame,codebase,autoplay);
    _view = (illusion_chubbView) _simulation.getView();
    _simulation.processArguments(_Arguments); // Must be the last command of the constructor
  }

  @Override
  public Set<String> _getClassEjsResources() { return _getEjsResources(); }

  @Override
  public String _getClassEjsModel() { return _getEjsModel(); }

  @Override
  public String _getClassModelDirectory() { return _getModelDirectory(); }

  @Override
  public View _getView() { return _view; }

  @Override
  public Simulation _getSimulation() { return _simulation; }

  /**
   * One model step per repaint; the simulation passes this to setStepsPerDisplay.
   */
  @Override
  public int _getPreferredStepsPerDisplay() { return 1; }

  static {
    __translatorUtil = new TranslatorResourceUtil("users.ntnu.fkh.illusion_chubb_pkg.illusion_chubb");
  }

  public void _setPageEnabled(String _pageName, boolean _value) {
    boolean _found = false;
    // Only "Evol Page", the name the ODE registers under, is recognized. Toggling it also marks
    // the solver for reinitialization, so the next step restarts from the current t.
    if ("Evol Page".equals(_pageName) ) {
      _found = true;
      _isEnabled_evolution1 = _value;
      _resetSolvers();
    }
    if (!_found) System.out.println("_setPageEnabled() warning. Page not found: "+_pageName);
  }


  /**************** Variables section **************/

  /**
   * Initializes the variables (initialization code)
   */
  @Override @SuppressWarnings("all")
  public void _resetModel() {
    // Variable declarations
    _isEnabled_evolution1 = true;
    t = 0.0;
    dt = 0.05;
    // With range = 2 the derived values are xmin = -1, xmax = 1, ymin = -1, ymax = 1, size = 0.1,
    // w = 0.5, y = 0.5, y2 = -0.5 and y3 = -0.8. Each derived line must stay after the values it
    // reads.
    range = 2.0;
    xmin = -range/2;
    xmax = range/2;
    ymin = -range/2;
    ymax = range/2;
    size = range/20;
    w = 5*size;
    y = ymax/2;
    y2 = ymin/2;
    y3 = ymin*0.8;
    // A fresh ODE object is built on every reset; its constructor puts it into _privateOdesList
    // under "Evol Page", replacing the previous entry.
    _ODEi_evolution1 = new _ODE_evolution1(); // evolution1
    // End Variable declarations
  }

  public void _initializeSolvers() {
    for (EJSODE ode: _privateOdesList.values()) ode.initializeSolver();
  }

  @Override
  public void _initializeModel() { // initialization code
    _initializeSolvers();
  }
  @Override
  public void _resetSolvers() {
    // Only flags the ODE so the reinitialize happens at its next step; external apps get their
    // initial conditions reset.
    _ODEi_evolution1.resetSolver();
    _external.resetIC();
  }
  @Override
  public void _stepModel() { // evolution code
    // While disabled, t does not advance.
    if (_isEnabled_evolution1) {
      _ODEi_evolution1.step();
    }
  }
  @Override
  public void _updateModel() { // fixed evolution
  }

  @Override
  public void _freeMemory() {
    _ODEi_evolution1 = null; // evolution1
    System.gc();
  }

  // ---------------------------
  // ODE section
  // ---------------------------

  protected Hashtable<String,EJSODE> _privateOdesList = new Hashtable<String,EJSODE>();

  /**
   * An unknown name yields null from the Hashtable; a null name makes Hashtable throw, and the
   * catch turns that into null as well.
   */
  public EJSODE _getODE(String name) {
    try { return _privateOdesList.get(name);}
    catch (Exception e) { return null;}
  }

  public ODEInterpolatorEventSolver _getEventSolver(String inName) {
    // An unknown name makes the chained call throw NullPointerException, which is caught and
    // returned as null.
    try { return _privateOdesList.get(inName).getEventSolver();}
    catch (Exception e) { return null;}
  }

  public void _setSolverClass(String inName, Class<?> solver) {
    // Takes effect at once: the ODE rebuilds its solver and initializes it again on its next step.
    try { _privateOdesList.get(inName).setSolverClass(solver);}
    catch (Exception e) { System.err.println("There is no ODE with this name "+inName); }
  }

  // ---------------------------
  // External applications section
  // ---------------------------
  
  public String _externalInitCommand(String appName) {
    // No external applications are used, so there is no init command and the two value hooks below
    // do nothing.
    return null;
  }

  public void _externalSetValues(boolean onExit, ExternalApp theApp) {
  }

  public void _externalGetValues(boolean onExit, ExternalApp theApp) {
  }

  private ExternalAppsHandler _external = new ExternalAppsHandler(this);

  /**************** Variables section ********************/

  public double t = 0.0;
  /**
   * Initializers mirror _resetModel so the values are valid before the first reset.
   */
  public double dt = 0.05;
  public double range = 2.0;
  public double xmin = -range/2;
  public double xmax = range/2;
  public double ymin = -range/2;
  public double ymax = range/2;
  public double size = range/20;
  public double w = 5*size;
  public double y = ymax/2;
  public double y2 = ymin/2;
  public double y3 = ymin*0.8;

  /**
   * Gates _stepModel and is toggled through _setPageEnabled.
   */
  private boolean _isEnabled_evolution1 = true;
  private _ODE_evolution1 _ODEi_evolution1; // evolution1

  // ---------------------------
  // ODE objects section
  // ---------------------------

  private class _ODE_evolution1 implements EJSODE {
    /**
     * The solver objects are rebuilt by __instantiateSolver, and __solverClass picks the
     * integrator, RK4 by default.
     */
    private ODESolverInterpolator __solver = null;
    private ODEInterpolatorEventSolver __eventSolver = null;
    private Class<?> __solverClass = null;
    /**
     * One-element state vector holding t, the only integrated variable.
     */
    private double[] __state = null;

    /**
     * Set once the user chooses to continue past a solver error, which silences later dialogs.
     */
    private boolean __ignoreErrors = false;
    /**
     * __mustInitialize forces initializeSolver on the next step. __mustReinitialize makes the
     * event solver restart from the current state and is set when t changed outside the solver or
     * a reset was requested.
     */
    private boolean __mustInitialize = true;
    private boolean __isEnabled = true;
    private boolean __mustReinitialize = true;

    _ODE_evolution1() {
      __solverClass = RK4.class;
      __instantiateSolver();
      // _setPageEnabled, _getODE and _initializeSolvers all reach this object through this entry.
      _privateOdesList.put("Evol Page",this);
    }

    @Override
    public ODEInterpolatorEventSolver getEventSolver() { return __eventSolver; }

    public void setSolverClass(Class<?> solver) {
      __solverClass = solver;
      __instantiateSolver();
    }

    private void __instantiateSolver() { // instantiate solver
      // A new zero state is created and then synced to t, which flags a reinitialize whenever t is
      // not 0.
      __state = new double[1];
      __pushState();
      try {
        Class<?>[] argsClass = new Class<?>[] {ODE.class};
        Object[] argsValue = new Object[] {this};
        // The solver class must declare a constructor taking an ODE; this object is passed as the
        // ODE whose state and rate it integrates.
        __solver = (ODESolverInterpolator) __solverClass.getDeclaredConstructor(argsClass).newInstance(argsValue);
      } catch (Exception exc) { exc.printStackTrace(); }
      __eventSolver = new ODEInterpolatorEventSolver(__solver);
      // Earlier solver settings are gone, so the next step runs initializeSolver again.
      __mustInitialize= true;
    }
    
    public void setEnabled(boolean _enabled) { __isEnabled=_enabled; }
    
    public double getIndependentVariableValue() { return __eventSolver.getIndependentVariableValue(); }

    public double getInternalStepSize() { return __eventSolver.getSolver().getInternalStepSize(); }

    @Override
    public void initializeSolver() {
      __pushState();
      __eventSolver.initialize(dt);
      __eventSolver.setBestInterpolation(false);
      __eventSolver.setMaximumInternalSteps(10000);
      __eventSolver.setEstimateFirstStep(false);
      __eventSolver.setEnableExceptions(false);
      __eventSolver.setTolerances(1.0e-5, 1.0e-5);
      // A reinitialize always follows initialization on the first step afterwards.
      __mustReinitialize=true;
      __mustInitialize=false;
    }

    private void __pushState() { // push variables onto state vector
      // Comparing before copying is what detects an outside change to t, such as a reset to 0;
      // copying alone would hide it.
      if (__state[0]!=t) __mustReinitialize=true; // Changed values, ODE must reinitialize
      __state[0] = t;
    }

    public void resetSolver() {__mustReinitialize=true; }

    private void __errorAction() {
      // When errors are not ignored, the solver message is printed and the user is asked. Yes
      // ignores later errors and Cancel pauses the simulation. No, or closing the dialog,
      // continues and asks again on the next error.
      if (__ignoreErrors) return;
      System.err.println(__eventSolver.getErrorMessage());
      int error = JOptionPane.showConfirmDialog(_view.getComponent(_simulation.getMainWindow()),
                                                Simulation.getEjsString("ODEError.Continue"),
                                                Simulation.getEjsString("Error"),
                                                JOptionPane.YES_NO_CANCEL_OPTION);

      if (error == JOptionPane.YES_OPTION) __ignoreErrors = true;
      else if (error == JOptionPane.CANCEL_OPTION) _pause();
    }

    public double step() { return __privateStep(false); }

    public double solverStep() { return __privateStep(true); }

    /**
     * step calls the event solver's step, and solverStep calls maxStep instead; both share the
     * setup below.
     */
    private double __privateStep(boolean stepToMaxTime) {
      if (!__isEnabled) return 0;
      if (__mustInitialize) initializeSolver();
      
      // Step and internal sizes are re-applied from dt on every call, so edits to dt take effect
      // at once; with dt = 0.05, t goes 0, 0.05, 0.10.
      __eventSolver.setStepSize(dt);
      __eventSolver.setInternalStepSize(dt);
      __eventSolver.setMaximumInternalSteps(10000);
      __eventSolver.setTolerances(1.0e-5, 1.0e-5);
      
      // Syncing before the reinitialize check lets a changed t be picked up in this same step.
      __pushState();
      if (__mustReinitialize) {
        __eventSolver.reinitialize();
        __mustReinitialize = false;
      }
      double timeOut = stepToMaxTime ? __eventSolver.maxStep() : __eventSolver.step();
      // The solver advances __state in place, and copying it back makes the new time visible to
      // the view. A NaN result marks a solver error.
      t = __state[0];
      if (Double.isNaN(timeOut)) __errorAction();
      return timeOut;
    }

    @Override
    public double[] getState() { return __state; }

    @Override
    public void getRate(double[] _state_, double[] _rate_) { // rate = f(state)
      // With the one-element state both writes hit index 0, so the second wins and dt/dt = 1. t
      // therefore grows by dt per step, so 200 steps of 0.05 reach 10.
      _rate_[_rate_.length-1] = 0;
      _rate_[0] = 1;
    }

  } // End of EJSODE.

  /**
   * Left shapes sit at x = xmin/2 = -0.5 and right shapes at xmax/2 = 0.5.
   */
  public double _method_for_shapeL_x() {
    return xmin/2;
  }

  public void _method_for_shapeL_dragAction() {
    // When y is below 0 after a drag, y3 moves to 0.6 (ymax*0.6); otherwise it returns to -0.8
    // (ymin*0.8), its reset value.
    if (y < 0) {
      y3 = ymax*(0.6);
    } else {
      y3 = ymin*(0.8);
    }
  }

  public double _method_for_shapeR_x() {
    return xmax/2;
  }

  public void _method_for_shapeR_dragAction() {
    // Same rule as the left block, so dragging either block gives the same y3.
    if (y < 0) {
      y3 = ymax*(0.6);
    } else {
      y3 = ymin*(0.8);
    }
  }

  public double _method_for_shape2D_x() {
    return xmin/2;
  }

  public double _method_for_shape2D2_x() {
    return xmax/2;
  }

  public double _method_for_text2_y() {
    // With ymin = -1 this places the hint at y = -0.25.
    return ymin/4;
  }

  public boolean _method_for_text2_visible() {
    // Shown only after t passes 10 and while y stays above ymax/4 = 0.25. With y = 0.5 at reset it
    // appears on its own, and a y below 0.25 hides it.
    return t>10&&y>ymax/4;
  }

  /**
   * Button callbacks delegate to the inherited run controls.
   */
  public void _method_for_playPauseButton_actionOn() {
    _play();
  }

  public void _method_for_playPauseButton_actionOff() {
    _pause();
  }

  public void _method_for_resetButton_action() {
    _reset();
  }

} // End of the illusion_chubb class
