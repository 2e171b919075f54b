/*
 * Drives the drawing panel with synthetic mouse drags and clicks the view's buttons. It checks
 * that the model's y and y3, the painted colours, and the hint text follow. It also checks that
 * the look-and-feel option of _common_initialization picks a known look by name, case aside, and
 * keeps the current look for an unknown name.
 */
package users.ntnu.fkh.illusion_chubb_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

/**
 * Dragging the squares, the buttons, the look-and-feel option.
 */
class illusion_chubbInteractionTest extends TestSupport {

  /**
   * Presses the mouse at (x,y) of the drawing panel, drags it to (toX,toY) and releases it there.
   */
  private void drag(double x, double y, double toX, double toY) throws Exception {
    onEdt(() -> {
      send(MouseEvent.MOUSE_PRESSED, x, y);
      // Ten evenly spaced drag events, all in one event-thread task, so no simulation frame falls
      // between them; from (-0.5,0.5) to (-0.2,-0.5), the fifth event is at (-0.35,0).
      for (int i = 1; i <= 10; i++) send(MouseEvent.MOUSE_DRAGGED, x+(toX-x)*i/10, y+(toY-y)*i/10);
      send(MouseEvent.MOUSE_RELEASED, toX, toY);
      return null;
    });
  }

  private void send(int id, double x, double y) {
    int[] p = pixel(model._view.drawingPanel, x, y);
    // Button 1 held, one click, not a popup trigger, sent at the pixel of the world point.
    model._view.drawingPanel.dispatchEvent(new MouseEvent(model._view.drawingPanel, id, System.currentTimeMillis(),
      InputEvent.BUTTON1_DOWN_MASK, p[0], p[1], 1, false, MouseEvent.BUTTON1));
  }

  @Test
  void draggingASquareMovesBothUpAndDownAndTheQuestion() throws Exception {
    start();
    // Stepping past t=10 brings in the hint text; play then lets a frame repaint it.
    onEdt(() -> { model._pause(); while (model.t<=10) model._stepModel(); model._play(); return null; });
    Thread.sleep(200);
    assertTrue(textAt(model._view.drawingPanel, -0.25));
    drag(-0.5, 0.5, -0.2, -0.5);
    // The 0.02 tolerance allows for the drag's end being rounded to a pixel, while y3 is expected
    // to be set exactly.
    assertEquals(-0.5, onEdt(() -> model.y), 0.02);
    assertEquals(0.6, onEdt(() -> model.y3), 1e-9);
    assertEquals(Color.DARK_GRAY, colorAt(model._view.drawingPanel, -0.9, -0.2));
    assertEquals(Color.LIGHT_GRAY, colorAt(model._view.drawingPanel, 0.5, -0.2));
    assertEquals(Color.GRAY, colorAt(model._view.drawingPanel, 0.5, -0.5));
    assertEquals(new Color(200, 220, 208), colorAt(model._view.drawingPanel, 0.5, 0.5));
    assertFalse(textAt(model._view.drawingPanel, -0.25));
    assertTrue(textAt(model._view.drawingPanel, 0.6));
    // Dragging the lower square back up moves y to 0.3 and returns y3 to -0.8.
    drag(0.5, -0.5, 0.5, 0.3);
    assertEquals(0.3, onEdt(() -> model.y), 0.02);
    assertEquals(-0.8, onEdt(() -> model.y3), 1e-9);
  }

  @Test
  void thePlayPauseAndResetButtonsAct() throws Exception {
    start();
    onEdt(() -> { model._view.playPauseButton.doClick(); return null; });
    assertTrue(model._simulation.isPaused());
    assertEquals("play", model._view.playPauseButton.getText());
    double t = onEdt(() -> model.t);
    Thread.sleep(200);
    // With the button showing play, 200 ms pass without t changing.
    assertEquals(t, onEdt(() -> model.t));
    drag(-0.5, 0.5, -0.5, -0.5);
    onEdt(() -> { model._view.playPauseButton.doClick(); return null; });
    assertTrue(model._simulation.isPlaying());
    assertEquals("pause", model._view.playPauseButton.getText());
    onEdt(() -> { model._view.resetButton.doClick(); return null; });
    assertEquals(0.5, onEdt(() -> model.y));
    assertEquals(-0.8, onEdt(() -> model.y3));
    // Reset restores the starting y of 0.5 and y3 of -0.8, even after a drag moved the square
    // while paused.
    assertTrue(onEdt(() -> model.t)<0.2);
    assertEquals(Color.DARK_GRAY, colorAt(model._view.drawingPanel, -0.5, 0.5));
  }

  @Test
  void theLookAndFeelOptionSetsAKnownNameAndKeepsItForAnUnknownOne() throws Exception {
    try {
      // The name is matched case aside, and the no-decorate option clears JFrame's default
      // decoration.
      illusion_chubb._common_initialization(new String[] {"-_lookAndFeel", "NIMBUS", "-_doNotDecorateWindows"});
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
      illusion_chubb._common_initialization(new String[] {"-_lookAndFeel", "NoSuchLook", "-_decorateWindows"});
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      illusion_chubb._common_initialization(new String[] {"-_lookAndFeel", "METAL", "-_decorateWindows"});
      assertEquals("Metal", UIManager.getLookAndFeel().getName());
      assertTrue(JFrame.isDefaultLookAndFeelDecorated());
    }
    finally {
      // Look and feel and decoration are global to the JVM, so they are put back to Metal,
      // undecorated, for the other tests.
      illusion_chubb._common_initialization(new String[] {"-_lookAndFeel", "METAL", "-_doNotDecorateWindows"});
    }
  }

}
