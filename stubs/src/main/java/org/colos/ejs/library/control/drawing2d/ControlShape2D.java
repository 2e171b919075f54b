// Stand-in for the simulation framework's controls: a shape of a drawing panel. One that is
// enabled in y (ENABLED_Y) can be dragged up and down; its y variable then changes, and its
// dragAction runs.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementShape;

public class ControlShape2D extends ControlElement {
  private final ElementShape shape = new ElementShape();

  @Override
  public Object getObject() { return shape; }

  @Override
  protected void setValue(String property, Object value) {
    switch (property) {
      case "x": shape.setX(toDouble(value)); break;
      case "y": shape.setY(toDouble(value)); break;
      case "sizeX": shape.setSizeX(toDouble(value)); break;
      case "sizeY": shape.setSizeY(toDouble(value)); break;
      case "style": shape.setRectangle("RECTANGLE".equals(value)); break;
      case "lineColor": shape.setLineColor(toColor(value)); break;
      case "fillColor": shape.setFillColor(toColor(value)); break;
      case "enabledPosition":
        shape.setMovableY("ENABLED_Y".equals(value), () -> {
          variableChanged("y", shape.getY());
          runAction("dragAction");
        });
        break;
      default:
    }
  }

}
