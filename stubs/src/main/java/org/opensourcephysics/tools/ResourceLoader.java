// Stand-in for the physics library's resource loader. Resources are found on the class path
// alone, so the search paths are not kept.
package org.opensourcephysics.tools;

public class ResourceLoader {

  public static void addSearchPath(String path) { }

  public static void addAppletSearchPath(String path) { }

}
