// Stand-in for the simulation framework's controls: a button that follows a boolean variable.
// While it is true the button shows imageOn and runs actionOn; else imageOff and actionOff.
package org.colos.ejs.library.control.swing;

public class ControlTwoStateButton extends ControlButton {
  private boolean on = false;
  private String imageOn = "", imageOff = "";

  @Override
  protected void clicked() { runAction(on ? "actionOn" : "actionOff"); }

  @Override
  protected void setValue(String property, Object value) {
    switch (property) {
      case "variable": on = toBoolean(value); break;
      case "imageOn": imageOn = value.toString(); break;
      case "imageOff": imageOff = value.toString(); break;
      default: return;
    }
    showImage(on ? imageOn : imageOff);
  }

}
