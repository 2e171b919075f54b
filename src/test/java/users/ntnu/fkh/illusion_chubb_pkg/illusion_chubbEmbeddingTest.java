/*
 * Checks that the model can be shown outside its own window, either in a host frame through
 * getModelPane or inside an applet. It also exercises the model's public calls: page enabling, ODE
 * and solver lookup, the solver-failure dialog, and help pages. Most tests start the model with
 * start and drive it inside onEdt; two build it themselves. The helpers find the drawing panel,
 * wait for a dialog, and click its buttons by text.
 */
package users.ntnu.fkh.illusion_chubb_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.rk.RK4;

/**
 * The model in another frame and in an applet, and the model's public calls.
 */
class illusion_chubbEmbeddingTest extends TestSupport {

  /**
   * Depth-first search in component order; returns the first DrawingPanel2D found, or null if the
   * container holds none.
   */
  private static DrawingPanel2D drawingPanelIn(Container container) {
    for (Component child : container.getComponents()) {
      if (child instanceof DrawingPanel2D) return (DrawingPanel2D) child;
      if (child instanceof Container && drawingPanelIn((Container) child)!=null) return drawingPanelIn((Container) child);
    }
    return null;
  }

  private static void showsTheIllusion(Container container) throws Exception {
    DrawingPanel2D panel = drawingPanelIn(container);
    assertNotNull(panel);
    assertEquals(Color.DARK_GRAY, colorAt(panel, -0.5, 0.5));
    assertEquals(Color.GRAY, colorAt(panel, 0.5, -0.5));
    // "Frame" is the title of the model's own drawing window, so this checks that the drawing was
    // embedded rather than opened in a window of its own.
    for (Frame frame : Frame.getFrames()) assertFalse(frame.isShowing() && "Frame".equals(frame.getTitle()));
  }

  @Test
  void getModelPaneGivesTheDrawingForAnotherFrame() throws Exception {
    JFrame frame = new JFrame("Host");
    JComponent pane = illusion_chubb.getModelPane(new String[0], frame);
    // 406x399 is the size the model gives its own frame, so the same world points land on the
    // squares.
    onEdt(() -> { frame.add(pane); frame.setSize(406, 399); frame.setVisible(true); return null; });
    showsTheIllusion(frame);
  }

  @Test
  void withoutAutoplayTheModelWaitsForPlayEvenAfterAReset() throws Exception {
    JFrame frame = new JFrame("Host");
    // Built directly rather than through start; per the test name, the final false means no
    // autoplay, so reset must leave the timer stopped.
    model = onEdt(() -> new illusion_chubb("drawingFrame", frame, null, null, new String[0], false));
    onEdt(() -> { model._reset(); return null; });
    // Long enough for several frames had the timer been started, so a t still at 0 shows that none
    // ran.
    Thread.sleep(300);
    assertTrue(model._simulation.isPaused());
    assertEquals(0.0, onEdt(() -> model.t));
  }

  @Test
  void theAppletShowsTheDrawingInsideItselfAndStops() throws Exception {
    illusion_chubbApplet applet = new illusion_chubbApplet();
    URL codebase = new URL("file:/tmp/");
    // The AppletStub gives a file codebase and no parameters or context, which is enough for init
    // to run outside a browser.
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codebase; }
      public URL getCodeBase() { return codebase; }
      public String getParameter(String name) { return null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    JFrame frame = onEdt(() -> { JFrame host = new JFrame("Host"); host.add(applet); host.setSize(406, 424); host.setVisible(true); return host; });
    applet.init();
    onEdt(() -> { frame.validate(); return null; });
    showsTheIllusion(applet);
    illusion_chubb model = (illusion_chubb) applet._model;
    // Reset restarts the clock; requiring t below 0.2 rather than exactly 0 allows a few frames if
    // the model plays again right after.
    onEdt(() -> { model.t = 3; applet._reset(); return null; });
    assertTrue(onEdt(() -> model.t)<0.2);
    onEdt(() -> { applet.stop(); return null; });
    assertTrue(model._simulation.isPaused());
  }

  @Test
  void aDisabledPageStopsTheEvolution() throws Exception {
    start();
    onEdt(() -> {
      model._pause();
      double t = model.t;
      // Disabling the evolution page makes _stepModel leave t alone, and enabling an unknown page
      // changes nothing. Re-enabling the page brings back a step of dt, 0.05.
      model._setPageEnabled("Evol Page", false);
      model._stepModel();
      assertEquals(t, model.t);
      model._setPageEnabled("No Page", true);
      model._stepModel();
      assertEquals(t, model.t);
      model._setPageEnabled("Evol Page", true);
      model._stepModel();
      assertEquals(t+0.05, model.t, 1e-9);
      return null;
    });
  }

  @Test
  void theOdeIsFoundByItsNameAndKeepsStepsOnANewSolver() throws Exception {
    start();
    onEdt(() -> {
      model._pause();
      assertSame(model._getODE("Evol Page").getEventSolver(), model._getEventSolver("Evol Page"));
      assertNull(model._getODE("No Page"));
      assertNull(model._getEventSolver("No Page"));
      ODEInterpolatorEventSolver before = model._getEventSolver("Evol Page");
      // A new solver class gives a new event solver, and an unknown page name is ignored without
      // error. The next step still advances t by 0.05.
      model._setSolverClass("Evol Page", RK4.class);
      model._setSolverClass("No Page", RK4.class);
      assertNotSame(before, model._getEventSolver("Evol Page"));
      double t = model.t;
      model._stepModel();
      assertEquals(t+0.05, model.t, 1e-9);
      return null;
    });
  }

  private static JDialog dialogWithin(int milliseconds) throws Exception {
    // Polls every 50 ms until the deadline and returns the first showing JDialog, or null if none
    // appears.
    for (long end = System.currentTimeMillis()+milliseconds; System.currentTimeMillis()<end; Thread.sleep(50)) {
      for (Window window : Window.getWindows()) if (window instanceof JDialog && window.isShowing()) return (JDialog) window;
    }
    return null;
  }

  private static void click(Container container, String text) {
    for (Component child : container.getComponents()) {
      // The click is queued to run on the event thread; a matching button is not searched further.
      if (child instanceof JButton && text.equals(((JButton) child).getText())) SwingUtilities.invokeLater(((JButton) child)::doClick);
      else if (child instanceof Container) click((Container) child, text);
    }
  }

  @Test
  void aSolverFailureAsksWhetherToPauseOrIgnoreLaterErrors() throws Exception {
    start();
    // A NaN step makes the solver fail on the next frame, which opens a dialog asking whether to
    // ignore further errors; cancel is expected to pause.
    onEdt(() -> { model.dt = Double.NaN; return null; });
    // The button text is read from UIManager, so the search matches whatever language the option
    // pane uses.
    click(dialogWithin(5000), UIManager.getString("OptionPane.cancelButtonText"));
    Thread.sleep(300);
    assertTrue(model._simulation.isPaused());
    onEdt(() -> { model._play(); return null; });
    // Answering yes ignores later failures, so no further dialog appears and the simulation keeps
    // playing.
    click(dialogWithin(5000), UIManager.getString("OptionPane.yesButtonText"));
    Thread.sleep(300);
    assertNull(dialogWithin(300));
    assertTrue(model._simulation.isPlaying());
  }

  @Test
  void aHelpPageIsFoundInItsLanguageElseInTheDefaultOne() {
    // These pages stay in a static table shared by every test in the run; the default entry is the
    // fallback for a language that has none of its own.
    illusion_chubb._addHtmlPageInfo("Intro", "es", "intro_es.html", "Introducción");
    illusion_chubb._addHtmlPageInfo("Intro", "default", "intro.html", "Introduction");
    // "no language" is not the default item, so a Spanish lookup of Other finds nothing.
    illusion_chubb._addHtmlPageInfo("Other", "no language", "other.html", "Other");
    HtmlPageInfo spanish = illusion_chubb._getHtmlPageClassInfo("Intro", LocaleItem.getLocaleItem("es"));
    assertEquals(LocaleItem.getLocaleItem("es"), spanish.getLocaleItem());
    assertTrue(illusion_chubb._getHtmlPageClassInfo("Intro", LocaleItem.getLocaleItem("fr")).getLocaleItem().isDefaultItem());
    assertNull(illusion_chubb._getHtmlPageClassInfo("Other", LocaleItem.getLocaleItem("es")));
    assertNull(illusion_chubb._getHtmlPageClassInfo("No Page", LocaleItem.getLocaleItem("es")));
  }

}
