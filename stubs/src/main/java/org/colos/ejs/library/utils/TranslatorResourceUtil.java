// Stand-in for the simulation framework's utilities: the translations of a program's texts, read
// from the resource bundle of the given name.
package org.colos.ejs.library.utils;

import java.util.ResourceBundle;

public class TranslatorResourceUtil {
  private final String bundleName;

  public TranslatorResourceUtil(String bundleName) {
    this.bundleName = bundleName;
  }

  /**
   * The translation of key for the locale, or null if there is none.
   */
  public String getString(String key, LocaleItem item) {
    try { return ResourceBundle.getBundle(bundleName, item.getLocale()).getString(key); }
    catch (RuntimeException exc) { return null; }
  }

}
