// Stand-in for the simulation framework's utilities: a language the program can be shown in.
package org.colos.ejs.library.utils;

import java.util.Locale;

public class LocaleItem {
  private final String name;
  private final Locale locale;

  private LocaleItem(String name, Locale locale) {
    this.name = name;
    this.locale = locale;
  }

  /**
   * The item for "default" (the machine's own language) or for a locale Java knows, such as "es"
   * or "en_GB"; null for any other name.
   */
  public static LocaleItem getLocaleItem(String name) {
    if ("default".equals(name)) return new LocaleItem(name, Locale.getDefault());
    for (Locale locale : Locale.getAvailableLocales()) {
      if (locale.toString().equals(name)) return new LocaleItem(name, locale);
    }
    return null;
  }

  public boolean isDefaultItem() { return "default".equals(name); }

  public Locale getLocale() { return locale; }

  @Override
  public boolean equals(Object other) {
    return other instanceof LocaleItem && ((LocaleItem) other).name.equals(name);
  }

  @Override
  public int hashCode() { return name.hashCode(); }

}
