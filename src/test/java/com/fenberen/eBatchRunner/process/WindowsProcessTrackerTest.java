package com.fenberen.eBatchRunner.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenberen.eBatchRunner.process.utils.WindowsProcessStopper;
import com.fenberen.eBatchRunner.process.utils.WindowsProcessStopper2;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * runs against the wmic and taskkill stand-ins in stubs/, which the build puts first on PATH
 */
public class WindowsProcessTrackerTest {

	private static final String PATTERN = ".*\\\\sleeper\\.exe.*";

	private static Process sleeper(String commandLine) throws Exception {
		Process process = new ProcessBuilder("bash", "-c", "exec -a '" + commandLine + "' sleep 999").start();
		Thread.sleep(500);
		return process;
	}

	@Test
	public void findsAndStopsAProcessWhoseProgramPathIsQuoted() throws Exception {
		Process process = sleeper("\"C:\\tools\\sleeper.exe\"");
		File patterns = File.createTempFile("patterns", ".txt");
		Files.write(patterns.toPath(), Collections.singletonList(PATTERN));

		ProcessPT found = new WindowsProcessTracker().findByPattern(PATTERN);
		assertEquals(Long.valueOf(process.pid()), Long.valueOf(found.pid));
		assertEquals("\"C:\\tools\\sleeper.exe\" 999", found.commandLine);

		WindowsProcessStopper.main(new String[] { patterns.getPath() });
		assertTrue(process.waitFor(10, TimeUnit.SECONDS));
	}

	@Test
	public void killsByPatternAProcessWhoseCommandLineHoldsSpaces() throws Exception {
		Process process = sleeper("C:\\svc\\sleeper.exe");
		assertTrue(new WindowsProcessTracker().killProcessByPattern(PATTERN));
		assertTrue(process.waitFor(10, TimeUnit.SECONDS));

		process = sleeper("C:\\svc\\sleeper.exe");
		WindowsProcessStopper.executeKill(PATTERN, new WindowsProcessTracker());
		assertTrue(process.waitFor(10, TimeUnit.SECONDS));
	}

	/** as the README starts it: from a working folder that holds taskkill's stand-in at its fixed path */
	@Test
	public void stopper2EndsAMatchingProcessByItsPid() throws Exception {
		Process process = sleeper("C:\\svc\\sleeper.exe");
		Path folder = Files.createTempDirectory("stopper2");
		Path taskkill = folder.resolve("c:/windows/system32/taskkill.exe");
		Files.createDirectories(taskkill.getParent());
		Files.copy(Paths.get("stubs/taskkill"), taskkill);
		Files.write(folder.resolve("patterns.txt"), Collections.singletonList(PATTERN));

		Process stopper = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-cp", System.getProperty("java.class.path"), WindowsProcessStopper2.class.getName(), "patterns.txt")
				.directory(folder.toFile()).redirectErrorStream(true).redirectOutput(new File("target/stopper2.log")).start();
		assertTrue(stopper.waitFor(30, TimeUnit.SECONDS));
		assertTrue(process.waitFor(1, TimeUnit.SECONDS));
	}
}
