// Stand-in for the simulation framework: the applet that shows a model inside its host's page.
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.JComponent;

public class LauncherApplet extends JApplet {
  public Model _model = null;
  public Simulation _simulation = null;
  public View _view = null;

  /**
   * The frame of the host that holds this applet, or null if there is none.
   */
  public Frame getParentFrame() {
    Container container = getParent();
    while (container!=null && !(container instanceof Frame)) container = container.getParent();
    return (Frame) container;
  }

  /**
   * Moves the named window's content into the applet. A view built with that window's name gives
   * it as a panel; a real window is left where it is.
   */
  public void captureWindow(Model model, String windowName) {
    Component content = model._getView().getComponent(windowName);
    if (!(content instanceof JComponent)) return;
    getContentPane().add(content, BorderLayout.CENTER);
    validate();
  }

  public void _reset() { _model._reset(); }

  public void _initialize() { _model._initialize(); }

}
