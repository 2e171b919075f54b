// Stand-in for the simulation framework's utilities: a help page in one language.
package org.colos.ejs.library.utils;

public class HtmlPageInfo {
  private final LocaleItem localeItem;
  private final String fileName, title;

  public HtmlPageInfo(LocaleItem localeItem, String fileName, String title) {
    this.localeItem = localeItem;
    this.fileName = fileName;
    this.title = title;
  }

  public LocaleItem getLocaleItem() { return localeItem; }

}
