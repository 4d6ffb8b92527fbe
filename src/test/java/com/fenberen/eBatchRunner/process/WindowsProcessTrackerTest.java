package com.fenberen.eBatchRunner.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenberen.eBatchRunner.process.utils.WindowsProcessStopper;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * runs against the wmic and taskkill stand-ins in stubs/, which the build puts first on PATH
 */
public class WindowsProcessTrackerTest {

	@Test
	public void findsAndStopsAProcessWhoseProgramPathIsQuoted() throws Exception {
		Process process = new ProcessBuilder("bash", "-c",
				"exec -a '\"C:\\tools\\sleeper.exe\"' sleep 999").start();
		File patterns = File.createTempFile("patterns", ".txt");
		Files.write(patterns.toPath(), Collections.singletonList(".*\\\\sleeper\\.exe.*"));
		Thread.sleep(500);

		ProcessPT found = new WindowsProcessTracker().findByPattern(".*\\\\sleeper\\.exe.*");
		assertEquals(Long.valueOf(process.pid()), Long.valueOf(found.pid));
		assertEquals("\"C:\\tools\\sleeper.exe\" 999", found.commandLine);

		WindowsProcessStopper.main(new String[] { patterns.getPath() });
		assertTrue(process.waitFor(10, TimeUnit.SECONDS));
	}
}
