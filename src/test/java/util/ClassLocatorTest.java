package util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.fenberen.eBatchRunner.LoadAvg;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;
import org.junit.Test;

public class ClassLocatorTest {

  private static byte[] resourceBytes(Class cls) throws IOException {
    try (InputStream is = cls.getResourceAsStream(cls.getSimpleName() + ".class")) {
      return is.readAllBytes();
    }
  }

  @Test
  public void givesTheBytesOfAClassFromAFolderAndFromAJar() throws IOException {
    ClassLocator locator = new ClassLocator();
    assertArrayEquals(resourceBytes(LoadAvg.class), locator.getClassBytes(LoadAvg.class));
    assertArrayEquals(resourceBytes(Logger.class), locator.getClassBytes(Logger.class));
  }

  @Test
  public void findsAClassInTheEntriesOfTheClassPath() {
    assertEquals(new File("target/classes/com/fenberen/eBatchRunner/LoadAvg.class").getAbsolutePath(),
            new ClassLocator().findClassPath(LoadAvg.class.getName()));
  }
}
