// Stand-in for the simulation framework: the base of a model, which its simulation runs.
package org.colos.ejs.library;

import java.util.Set;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorResourceUtil;

public abstract class Model {
  public static TranslatorResourceUtil __translatorUtil = null;
  protected String[] __theArguments = null;
  protected LauncherApplet __theApplet = null;

  public abstract HtmlPageInfo _getHtmlPageInfo(String pageName, LocaleItem item);

  public abstract Set<String> _getClassEjsResources();

  public abstract String _getClassEjsModel();

  public abstract String _getClassModelDirectory();

  public abstract View _getView();

  public abstract Simulation _getSimulation();

  public abstract int _getPreferredStepsPerDisplay();

  public abstract void _resetModel();

  public abstract void _initializeModel();

  public abstract void _resetSolvers();

  public abstract void _stepModel();

  public abstract void _updateModel();

  public abstract void _freeMemory();

  public void _play() { _getSimulation().play(); }

  public void _pause() { _getSimulation().pause(); }

  public void _reset() { _getSimulation().reset(); }

  public void _initialize() { _getSimulation().initialize(); }

  /**
   * Stops the simulation for good and lets the model free what it holds.
   */
  public void _onExit() {
    _getSimulation().pause();
    _freeMemory();
  }

  public boolean _isApplet() { return __theApplet!=null; }

  public LauncherApplet _getApplet() { return __theApplet; }

}
