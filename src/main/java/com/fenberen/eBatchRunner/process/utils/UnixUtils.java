package com.fenberen.eBatchRunner.process.utils;

import java.io.IOException;

/**
 * Unix process commands
 */
public class UnixUtils {

	/**
	 * kill -9 the process
	 * @param pid
	 * @throws IOException when kill could not be run or failed
	 */
	public static void kill9(Integer pid) throws IOException, InterruptedException {
		Process proc = Runtime.getRuntime().exec(new String[] { "kill", "-9", pid.toString() });
		if (proc.waitFor() != 0)
			throw new IOException("kill -9 " + pid + " failed");
	}
}
