package util;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.log4j.Logger;

/**
 * gives the bytes of the entries of a jar
 */
public class JarResources {
  private static Logger LOGGER = Logger.getLogger(JarResources.class);
  private String jarFileName;

  public JarResources(String jarFileName) {
    this.jarFileName = jarFileName;
  }

  /**
   * @param name entry name, e.g. util/ClassLocator.class
   * @return the entry's bytes, or null when the jar has no such entry
   */
  public byte[] getResource(String name) {
    try (ZipFile zf = new ZipFile(jarFileName)) {
      ZipEntry ze = zf.getEntry(name);
      if (ze == null)
        return null;
      try (InputStream is = zf.getInputStream(ze)) {
        return is.readAllBytes();
      }
    } catch (IOException ioe) {
      LOGGER.error(ioe,ioe);
    }
    return null;
  }
}
