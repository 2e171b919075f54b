// Stand-in for the simulation framework's controls: a panel that holds other elements.
package org.colos.ejs.library.control.swing;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel();

  @Override
  public Object getObject() { return panel; }

  @Override
  protected void setValue(String property, Object value) {
    switch (property) {
      case "layout": setLayout(panel, value.toString()); break;
      case "visible": panel.setVisible(toBoolean(value)); break;
      case "borderType":
        String type = value.toString();
        panel.setBorder(BorderFactory.createEtchedBorder(type.startsWith("RAISED") ? EtchedBorder.RAISED : EtchedBorder.LOWERED));
        break;
      default:
    }
  }

}
