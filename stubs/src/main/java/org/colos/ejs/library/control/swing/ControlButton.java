// Stand-in for the simulation framework's controls: a button that runs its action. An image that
// is not on the class path shows as a short text, its file's name.
package org.colos.ejs.library.control.swing;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
  protected final JButton button = new JButton();

  public ControlButton() {
    button.addActionListener(e -> clicked());
  }

  protected void clicked() { runAction("action"); }

  @Override
  public Object getObject() { return button; }

  @Override
  protected void setValue(String property, Object value) {
    if ("image".equals(property)) showImage(value.toString());
  }

  protected void showImage(String path) {
    URL url = ControlButton.class.getResource(path);
    button.setIcon(url==null ? null : new ImageIcon(url));
    button.setText(url!=null ? null : path.substring(path.lastIndexOf('/')+1).replaceFirst("\\..*", ""));
  }

}
