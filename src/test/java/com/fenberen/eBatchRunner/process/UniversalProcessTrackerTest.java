package com.fenberen.eBatchRunner.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class UniversalProcessTrackerTest {

	@Test
	public void spawnsFindsAndKillsAProcessByItsCommandLine() throws Exception {
		ProcessTracker tracker = UniversalProcessTracker.getInstance();
		String[] cline = { "sleep", "1000" };
		Process process = tracker.spawnProcess(cline, true);

		assertEquals(Long.valueOf(process.pid()), Long.valueOf(tracker.findPid(cline)));
		assertNull("not spawned twice", tracker.spawnProcess(cline, true));
		assertTrue(tracker.killProcess(cline));
		assertTrue(process.waitFor(10, TimeUnit.SECONDS));
		assertFalse(tracker.isProcessRunning(cline));
	}

	@Test
	public void takesNoProcessWhoseCommandLineOnlyHoldsTheOneSought() throws Exception {
		ProcessTracker tracker = UniversalProcessTracker.getInstance();
		String[] cline = { "sleep", "7171" };
		Process longer = new ProcessBuilder("sleep", "71717").start();
		try {
			assertNull(tracker.findPid(cline));
			Process process = tracker.spawnProcess(cline, true);
			assertTrue(tracker.killProcess(cline));
			assertTrue(process.waitFor(10, TimeUnit.SECONDS));
			assertTrue(longer.isAlive());
		} finally {
			longer.destroy();
		}
	}
}
