// Stand-in for the physics library's runtime settings: the look and feel, and the tool flags.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {

  /**
   * Whether the optional tools are offered. None of them exists here, so nothing reads the flags.
   */
  public static boolean loadTranslatorTool = true, loadDataTool = true, loadFourierTool = true, loadExportTool = true;

  /**
   * Sets the look and feel: METAL (or CROSS_PLATFORM), NIMBUS, SYSTEM, or a class name. An unknown
   * name is reported and the current look and feel stays.
   */
  public static void setLookAndFeel(boolean decorateWindows, String name) {
    String className;
    switch (name.toUpperCase()) {
      case "METAL": case "CROSS_PLATFORM": className = UIManager.getCrossPlatformLookAndFeelClassName(); break;
      case "NIMBUS": className = "javax.swing.plaf.nimbus.NimbusLookAndFeel"; break;
      case "SYSTEM": className = UIManager.getSystemLookAndFeelClassName(); break;
      default: className = name;
    }
    try { UIManager.setLookAndFeel(className); }
    catch (Exception exc) { System.err.println("Look and feel not found: "+name); return; }
    JFrame.setDefaultLookAndFeelDecorated(decorateWindows);
    JDialog.setDefaultLookAndFeelDecorated(decorateWindows);
  }

  /**
   * No launcher that hosts several programs in one JVM exists here.
   */
  public static boolean isLauncherMode() { return false; }

}
