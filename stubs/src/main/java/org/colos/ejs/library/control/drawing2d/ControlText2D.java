// Stand-in for the simulation framework's controls: a text of a drawing panel, its font given as
// "Name,STYLE,size" in pixels.
package org.colos.ejs.library.control.drawing2d;

import java.awt.Font;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementText;

public class ControlText2D extends ControlElement {
  private final ElementText text = new ElementText();

  @Override
  public Object getObject() { return text; }

  @Override
  protected void setValue(String property, Object value) {
    switch (property) {
      case "x": text.setX(toDouble(value)); break;
      case "y": text.setY(toDouble(value)); break;
      case "text": text.setText(value.toString()); break;
      case "font": text.setFont(Font.decode(value.toString().replace(',', '-'))); break;
      case "visible": text.setVisible(toBoolean(value)); break;
      default:
    }
  }

}
