// Stand-in for the simulation framework: the simulation cycle. A Swing timer plays the model at
// the frames per second; each frame takes stepsPerDisplay steps, then updates the model and view.
package org.colos.ejs.library;

import java.net.URL;
import java.util.List;

import javax.swing.Timer;

import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

public abstract class Simulation {
  protected VideoUtilClass videoUtil = null;
  private Model model = null;
  private View view = null;
  private final Timer timer = new Timer(100, e -> frame());
  private int stepsPerDisplay = 1;
  private boolean autoplay = false;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("default");

  /**
   * The framework's texts are kept in this class, so no library folder is read.
   */
  public static void setPathToLibrary(String path) { }

  public static String getEjsString(String key) {
    switch (key) {
      case "ODEError.Continue": return "The solver of an equation failed. Ignore further errors?";
      case "Error": return "Error";
      default: return key;
    }
  }

  /**
   * Run inside the authoring tool or not: the stand-in behaves the same either way.
   */
  public void setUnderEjs(boolean underEjs) { }

  /**
   * Resources are found on the class path alone, so the codebase is not kept.
   */
  public void setCodebase(URL codebase) { }

  public void setModel(Model model) { this.model = model; }

  public Model getModel() { return model; }

  public void setView(View view) { this.view = view; }

  public View getView() { return view; }

  public void setFPS(int fps) {
    timer.setDelay(1000/fps);
    timer.setInitialDelay(1000/fps);
  }

  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }

  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  public boolean isPlaying() { return timer.isRunning(); }

  public boolean isPaused() { return !timer.isRunning(); }

  /**
   * The view shows the new state at once, as its play/pause button follows it.
   */
  public void play() {
    timer.start();
    view.update();
  }

  public void pause() {
    timer.stop();
    view.update();
  }

  private void frame() {
    for (int i = 0; i < stepsPerDisplay; i++) model._stepModel();
    update();
  }

  private void update() {
    model._updateModel();
    view.update();
  }

  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    initialize();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    update();
  }

  /**
   * Shows the view in the language of item, through translateString.
   */
  public void setLocaleItem(LocaleItem item, boolean showMessages) {
    localeItem = item;
    setViewLocale();
  }

  public LocaleItem getLocaleItem() { return localeItem; }

  public String translateString(String key, String defaultValue) {
    String translation = Model.__translatorUtil.getString(key, localeItem);
    return translation==null ? defaultValue : translation;
  }

  /**
   * The options that this program knows are read by the model before it is built.
   */
  public void processArguments(String[] args) { }

  /**
   * Lets the windows that an applet captured come out of it: the applet here keeps them.
   */
  public void initEmersion() { }

  public abstract List<String> getWindowsList();

  public abstract String getMainWindow();

  /**
   * Sets the texts of the view for the current language; the framework has none of its own.
   */
  protected void setViewLocale() { }

}
