/*
 * Checks the model as launched: the drawing window and what it paints at the start, a clock that
 * advances t by 0.05 per step with a hint once t passes 10, and view texts that follow a change of
 * language.
 */
package users.ntnu.fkh.illusion_chubb_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;

import org.colos.ejs.library.utils.LocaleItem;
import org.junit.jupiter.api.Test;

/**
 * Start, clock and hint, language.
 */
class illusion_chubbTest extends TestSupport {

  @Test
  void startShowsTheSquaresTheDotsAndTheQuestion() throws Exception {
    start();
    JFrame frame = (JFrame) model._view.getComponent("drawingFrame");
    assertTrue(frame.isShowing());
    assertEquals("Frame", frame.getTitle());
    // The title and size are those the model gives its window; the colours are those expected at
    // points on the panel.
    assertEquals(new Dimension(406, 399), frame.getSize());
    assertEquals(Color.DARK_GRAY, colorAt(model._view.drawingPanel, -0.5, 0.5));
    assertEquals(Color.LIGHT_GRAY, colorAt(model._view.drawingPanel, 0.5, 0.5));
    assertEquals(Color.GRAY, colorAt(model._view.drawingPanel, -0.5, -0.5));
    assertEquals(Color.GRAY, colorAt(model._view.drawingPanel, 0.5, -0.5));
    assertEquals(new Color(200, 220, 208), colorAt(model._view.drawingPanel, 0, -0.5));
    assertTrue(textAt(model._view.drawingPanel, -0.8));
  }

  @Test
  void theClockAdvancesTByDtAndTheHintShowsAfterTen() throws Exception {
    start();
    long end = System.currentTimeMillis()+5000;
    while (onEdt(() -> model.t)<0.5 && System.currentTimeMillis()<end) Thread.sleep(50);
    double t = onEdt(() -> { model._pause(); return model.t; });
    assertTrue(t>=0.5, "t after some frames: "+t);
    // t must be a whole number of steps: for example, 0.55 is 11 times 0.05, within rounding.
    assertEquals(Math.round(t/0.05)*0.05, t, 1e-9);
    assertFalse(textAt(model._view.drawingPanel, -0.25));
    // Steps past 10 while paused, then plays so that a frame repaints with the hint.
    onEdt(() -> { while (model.t<=10) model._stepModel(); model._play(); return null; });
    Thread.sleep(300);
    assertTrue(textAt(model._view.drawingPanel, -0.25));
  }

  @Test
  void aLanguageReappliesTheTextsOfTheView() throws Exception {
    start();
    JFrame frame = (JFrame) model._view.getComponent("drawingFrame");
    // The language is changed on the event thread, and the frame title follows it: "Marco" in
    // Spanish.
    onEdt(() -> { model._simulation.setLocaleItem(LocaleItem.getLocaleItem("es"), false); return null; });
    assertEquals("Marco", frame.getTitle());
    onEdt(() -> { model._simulation.setLocaleItem(LocaleItem.getLocaleItem("default"), false); return null; });
    assertEquals("Frame", frame.getTitle());
  }

}
