/*
 * Base for the GUI tests: it starts the model as a launch would, runs code on the Swing event
 * thread, and reads back what the drawing panel paints. Tests call start, then read or change the
 * model's state inside onEdt, since the simulation's frames and painting run on that thread.
 * paint, colorAt and textAt locate world points in [-1,1] through pixel. After each test, close
 * pauses the model and disposes every window.
 */
package users.ntnu.fkh.illusion_chubb_pkg;

import java.awt.Color;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;

/**
 * Starts the program as main does, and reads what it draws.
 */
abstract class TestSupport {
  /**
   * Set by start, or directly by a test that builds the model itself, so that close can pause it.
   */
  protected illusion_chubb model;

  protected illusion_chubb start(String... args) {
    illusion_chubb._common_initialization(args);
    model = new illusion_chubb(args);
    return model;
  }

  @AfterEach
  void close() throws Exception {
    // Pausing first stops further frames; disposing every window, dialogs included, keeps a
    // leftover frame or error dialog out of the next test's checks.
    onEdt(() -> {
      if (model!=null) model._simulation.pause();
      for (Window window : Window.getWindows()) window.dispose();
      return null;
    });
  }

  /**
   * Runs call on the event thread and waits for it. An exception or failed assertion inside is
   * rethrown here (an AssertionError wrapped in an Exception), so it fails the calling test. Must
   * not be called from the event thread, where invokeAndWait throws.
   */
  static <T> T onEdt(Callable<T> call) throws Exception {
    AtomicReference<T> result = new AtomicReference<T>();
    AtomicReference<Exception> failure = new AtomicReference<Exception>();
    SwingUtilities.invokeAndWait(() -> {
      try { result.set(call.call()); }
      catch (Exception | AssertionError exc) { failure.set(exc instanceof Exception ? (Exception) exc : new Exception(exc)); }
    });
    if (failure.get()!=null) throw failure.get();
    return result.get();
  }

  /**
   * Paints the drawing panel as it is now.
   */
  static BufferedImage paint(JComponent panel) throws Exception {
    return onEdt(() -> {
      BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
      panel.paint(image.getGraphics());
      return image;
    });
  }

  /**
   * The pixel of the world point (x,y), on a square panel from -1 to 1.
   */
  static int[] pixel(JComponent panel, double x, double y) {
    // Half the shorter side is one world unit, centred: on a 400x380 panel scale is 190, and
    // (0.5,0.5) maps to (295,95), with y flipped because screen rows grow downward.
    double scale = Math.min(panel.getWidth(), panel.getHeight())/2.0;
    return new int[] { (int) Math.round(panel.getWidth()/2.0+x*scale), (int) Math.round(panel.getHeight()/2.0-y*scale) };
  }

  static Color colorAt(JComponent panel, double x, double y) throws Exception {
    int[] p = pixel(panel, x, y);
    return new Color(paint(panel).getRGB(p[0], p[1]));
  }

  /**
   * Whether a row of the panel at height y holds text (black pixels).
   */
  static boolean textAt(JComponent panel, double y) throws Exception {
    BufferedImage image = paint(panel);
    int row = pixel(panel, 0, y)[1];
    // Thirteen rows around y are scanned, so text a little off that height still counts; only pure
    // black (low 24 bits zero) is taken as text.
    for (int dy = -6; dy <= 6; dy++) {
      for (int x = 0; x < image.getWidth(); x++) if ((image.getRGB(x, row+dy) & 0xFFFFFF)==0) return true;
    }
    return false;
  }

}
