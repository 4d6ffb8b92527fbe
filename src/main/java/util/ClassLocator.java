/*
 * Finds the directory or jar a class comes from and can read that class's bytecode. getClassBytes
 * first looks in the class's code source location. If that yields nothing, it searches each
 * classpath entry in order and stops at the first match. Lookups that load store the bytes in an
 * instance field, which each getClassBytes call resets before searching.
 */
package util;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.apache.log4j.Logger;

public class ClassLocator {
  /**
   * Filled on the first getPaths call and reused afterward, so later changes to java.class.path
   * are not seen.
   */
  private static Vector clsPaths;
  private static final long serialVersionUID = 20101116L;
  private static Logger LOGGER = Logger.getLogger(ClassLocator.class);
  private byte[] classBytes;

  /**
   * Splits java.class.path on the platform path separator and on newlines and keeps only entries
   * that exist, as canonical files. Example on Unix: "a.jar:missing:classes" gives canonical a.jar
   * and classes. Entries whose canonical form fails are dropped silently.
   */
  public static Vector getPaths() {
    if (clsPaths != null)
      return clsPaths;
    String paths = System.getProperty("java.class.path");
    StringTokenizer st = new StringTokenizer(paths, File.pathSeparator + "\n");
    Vector m_clsPaths = new Vector();
    while (st.hasMoreTokens()) {
      String path = st.nextToken();
      File f = new File(path);
      if (!f.exists())
        continue;
      try {
        f = f.getCanonicalFile();
        m_clsPaths.add(f);
      } catch (IOException ioe) {

      }
    }
    clsPaths = m_clsPaths;
    return clsPaths;
  }

  /**
   * Returns null if neither the code source nor the classpath holds the class.
   */
  public byte[] getClassBytes(Class cls) {
    String fullClassName = cls.getName();
    classBytes = null;
    try {
      URL codebase = cls.getProtectionDomain().getCodeSource().getLocation();
      LOGGER.info("@ClassLocator, url=" + codebase.toString());
      LOGGER.info("@ClassLocator, codebase to string converstion commencing");
      String uriStr=codebase.toString();
      LOGGER.info("@ClassLocator, uriStr before replace="+uriStr);
      // Spaces are percent-encoded so that the URI constructor accepts locations on paths with
      // blanks.
      uriStr=uriStr.replace(" ","%20");
      LOGGER.info("@ClassLocator, uriStr after replace="+uriStr);
      URI uri=new URI(uriStr);
      // File(URI) accepts only file: URIs; any other scheme throws, is logged, and the search
      // falls back to the classpath.
      File f = new File(uri);
      findIn(f, fullClassName, true);
    } catch (Exception e) {
      LOGGER.info("@ClassLocator, getCodeSource: exception");
      LOGGER.error(e,e);
    }
    if (classBytes == null) {
      findClassPath(fullClassName, true);
    }
    return classBytes;
  }

  public String findClassPath(String fullClassName) {
    return findClassPath(fullClassName,false);
  }

  /**
   * The first classpath entry holding the class wins, so earlier entries shadow later ones.
   */
  private String findClassPath(String fullClassName, boolean doLoad) {
    Vector v = ClassLocator.getPaths();
    for (int i = 0; i < v.size(); i++) {
      File f = (File) v.get(i);
      String path = findIn(f, fullClassName, doLoad);
      if (path != null)
        return path;
    }
    return null;
  }

  /**
   * A file counts as a jar only if it opens as a zip archive; the failure is logged and false is
   * returned.
   */
  private boolean isJar(File jar) {
    if (jar.isDirectory())
      return false;
    try (ZipFile zf = new ZipFile(jar)) {
      return true;
    } catch (ZipException ze) {
      LOGGER.error(ze,ze);
    } catch (IOException ioe) {
      LOGGER.error(ioe,ioe);
    }
    return false;
  }

  private String findIn(File dirOrJar, String clsName, boolean doLoad) {
    if (isJar(dirOrJar)) {
      if (isInsideJar(dirOrJar, clsName)) {
        if (doLoad)
          loadFromJar(dirOrJar, clsName);
        // Path form, e.g. lib/x.jar!com/a/B.class for class com.a.B.
        return dirOrJar.getPath() + "!" + clsName.replace('.', '/') + ".class";
      }
    } else {
      // For a directory the package maps to subfolders: com.a.B becomes com/a/B.class under it.
      File f = new File(dirOrJar, clsName.replace('.', File.separatorChar) +
              ".class");
      if (f.exists()) {
        if (doLoad)
          loadFromFile(f, clsName);
        return f.getPath();
      }
    }
    return null;
  }

  private void loadFromJar(File jar, String clsName) {
    JarResources jr = new JarResources(jar.getAbsolutePath());
    classBytes = jr.getResource(clsName.replace('.', '/') + ".class");
  }

  private void loadFromFile(File f, String clsName) {
    // The buffer is sized from the file length, and readFully fills it completely or throws.
    int size = (int) f.length();
    classBytes = new byte[size];
    try {
      FileInputStream fis = new FileInputStream(f);
      DataInputStream dis = new DataInputStream(fis);
      dis.readFully(classBytes);
      dis.close();
      fis.close();
    } catch (FileNotFoundException e) {
      LOGGER.error(e,e);
    } catch (Exception e) {
      LOGGER.error(e,e);
    }

  }

  /**
   * Package-private and static, since it uses no instance state; an unreadable archive counts as
   * not containing the class.
   */
  static boolean isInsideJar(File jar, String clsName) {
    try (ZipFile zf = new ZipFile(jar)) {
      ZipEntry ze = zf.getEntry(clsName.replace('.', '/') + ".class");
      return ze != null;
    } catch (ZipException ze) {
      LOGGER.error(ze,ze);
    } catch (IOException ioe) {
      LOGGER.error(ioe,ioe);
    }
    return false;
  }

}
