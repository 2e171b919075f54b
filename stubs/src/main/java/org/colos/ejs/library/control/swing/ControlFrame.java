// Stand-in for the simulation framework's controls: a window, or a panel when the view was built
// to replace it, on the default screen where it exists. Closing the window runs onExit, then ends
// the program if exit is true.
package org.colos.ejs.library.control.swing;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

public class ControlFrame extends ControlElement {
  private JFrame frame = null;
  private JComponent content = null;
  private boolean visible = false, waitForReset = false, exit = false;

  @Override
  protected void added(EjsControl control, String name) {
    super.added(control, name);
    if (name.equals(control.getReplaceName())) {
      content = new JPanel();
      return;
    }
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    int screen = EjsControl.getDefaultScreen();
    frame = new JFrame(screens[screen>=0 && screen<screens.length ? screen : 0].getDefaultConfiguration());
    content = (JComponent) frame.getContentPane();
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        runAction("onExit");
        if (exit) System.exit(0);
        frame.setVisible(false);
      }
    });
  }

  @Override
  public Object getObject() { return frame!=null ? frame : content; }

  @Override
  protected void setValue(String property, Object value) {
    switch (property) {
      case "title": if (frame!=null) frame.setTitle(value.toString()); break;
      case "size":
        String[] size = value.toString().split(",");
        Dimension dimension = new Dimension(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
        if (frame!=null) frame.setSize(dimension);
        else content.setPreferredSize(dimension);
        break;
      case "layout": setLayout(content, value.toString()); break;
      case "background": content.setBackground(toColor(value)); break;
      case "visible": visible = toBoolean(value); if (!waitForReset) show(); break;
      case "waitForReset": waitForReset = toBoolean(value); break;
      case "exit": exit = toBoolean(value); break;
      default:
    }
  }

  /**
   * A window that waits for the reset is shown then.
   */
  @Override
  protected void reset() {
    waitForReset = false;
    show();
  }

  private void show() {
    if (frame==null) { content.setVisible(visible); return; }
    if (visible && !frame.isShowing()) {
      Rectangle bounds = frame.getGraphicsConfiguration().getBounds();
      frame.setLocation(bounds.x+(bounds.width-frame.getWidth())/2, bounds.y+(bounds.height-frame.getHeight())/2);
    }
    frame.setVisible(visible);
  }

}
