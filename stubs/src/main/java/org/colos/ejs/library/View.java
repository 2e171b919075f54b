// Stand-in for the simulation framework: what the simulation and the model ask of a view.
package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

public interface View {

  Component getComponent(String name);

  ControlElement getElement(String name);

  /**
   * Copies the model's values into the view and redraws.
   */
  void update();

  void reset();

}
