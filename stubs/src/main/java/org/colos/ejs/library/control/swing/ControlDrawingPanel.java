// Stand-in for the simulation framework's controls: a drawing panel with fixed world bounds (the
// only mode here, so autoscale is not read), which draws the elements added to it.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.Element;

public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel = new DrawingPanel2D();
  private double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;

  @Override
  public Object getObject() { return panel; }

  @Override
  protected void setValue(String property, Object value) {
    switch (property) {
      case "minimumX": minimumX = toDouble(value); break;
      case "maximumX": maximumX = toDouble(value); break;
      case "minimumY": minimumY = toDouble(value); break;
      case "maximumY": maximumY = toDouble(value); break;
      case "square": panel.setSquareAspect(toBoolean(value)); return;
      case "background": panel.setBackground(toColor(value)); return;
      default: return;
    }
    panel.setPreferredMinMax(minimumX, maximumX, minimumY, maximumY);
  }

  @Override
  protected void addChild(ControlElement child) { panel.addElement((Element) child.getObject()); }

}
