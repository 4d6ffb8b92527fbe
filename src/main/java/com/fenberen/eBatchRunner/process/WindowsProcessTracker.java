/*
 * Tracks Windows processes by comparing command lines against the process table from
 * WindowsUtils.procMap, whose keys are used as command lines and whose values are parsed as PIDs.
 * findPid rebuilds the command line from its parts and compares it exactly, ignoring case, while
 * findByPattern tests each entry with a case-insensitive regular expression. isProcessRunning,
 * killProcess and spawnProcess all rely on findPid, and killProcessByPattern links the pattern
 * search to killProcess by turning the found command line back into parts.
 */
package com.fenberen.eBatchRunner.process;

import com.fenberen.eBatchRunner.process.utils.AsyncExecute;
import com.fenberen.eBatchRunner.process.utils.WindowsUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class WindowsProcessTracker implements ProcessTracker {
	
	/**
	 * logger instance
	 */
	protected Logger logger = Logger.getLogger(getClass());
	
	

	@Override
	public boolean isProcessRunning(String[] cline) {
		boolean result = false;
		if (findPid(cline) != null)
			result = true;

		logger.debug("isProcessRunning for " + Arrays.toString(cline) + ", result=" + result);
		return result;

	}

	@Override
	public Process spawnProcess(String[] cline, boolean onlyIfNotRunning) {
		// Passes a null environment to the three-argument form.
		return spawnProcess(cline, onlyIfNotRunning, null);
	}

	public boolean killProcessByPattern(String cline) {
		boolean result = false;
		ProcessPT f = findByPattern(cline);
		if (f!=null)
		{
			// split at each space, so that findPid joins it back to the command line as found
			String [] arr = f.commandLine.split(" ", -1);
			killProcess(arr);	
			// Success is judged by a fresh lookup after the kill, not by what killProcess
			// returned.
			if (!isProcessRunning(arr)) {
				result = true;
			} else {
				logger.error("kill was issued to process " + Arrays.toString(arr) + " and it's still up");
				
			}
			
		}
		else
			logger.warn("no process matching "+cline+" found");
		return result;
	}
	
	@Override
	public boolean killProcess(String[] cline) {
		boolean result = false;
		// A command line that is not found counts as success, so killing an already stopped
		// process returns true.
		if (isProcessRunning(cline)) {
			try {

				WindowsUtils.kill(cline);
				// Re-checks the table after the kill; the result is true only if the command line
				// has gone, and any exception from the kill leaves it false.
				if (!isProcessRunning(cline)) {
					result = true;
				} else {
					logger.error("kill was issued to process " + Arrays.toString(cline) + " and it's still up");
				}
			} catch (Exception e) {
				logger.error("kill for " + Arrays.toString(cline) + " failed", e);
			}
		} else {
			logger.debug("kill for " + Arrays.toString(cline) + " process not found");

			result = true;
		}

		logger.debug("kill for " + Arrays.toString(cline) + ", result=" + result);

		return result;
	}

	public ProcessPT findByPattern(String cline) {
		
		ProcessPT result=null;
		logger.debug("findPidByPattern for " + cline + " start");
		try {
			// matches() needs the whole command line to fit, ignoring case: pattern "java
			// .*Worker.*" matches "JAVA -cp lib Worker -x" but not "start java Worker".
			Pattern cmd = Pattern.compile(cline, Pattern.CASE_INSENSITIVE);
			Map<?, ?> m = WindowsUtils.procMap();

			for (Object key : m.keySet()) {
				if (key!=null)
				{
					String foundProcess = key.toString();
					logger.trace(foundProcess + " : " + m.get(key));
					Matcher matcher = cmd.matcher(foundProcess);
					// The loop does not stop at a match, so the last matching entry in the map's
					// iteration order is returned.
					if (matcher.matches()) {
						logger.debug("mached process " + foundProcess + " PID=" + m.get(key));
						result = new ProcessPT();
						result.pid = Integer.parseInt(m.get(key).toString());
						result.commandLine = foundProcess;
					}
				}

			}
		} catch (Throwable t) {
			logger.error(t, t);
		}
		logger.debug("findPidByPattern for " + cline + ", result=" + result);

		return result;
	}
	
	@Override
	public Integer findPid(String[] cline) {
		Integer result = null;

		try {
			
			// create textual representation of the command line, as it will
			// appear in process table
			String processName = cline[0];
			// Parts containing a space and not already starting with a quote are wrapped in
			// quotes: {"C:\Program Files\a.exe", "-f", "my file"} becomes "C:\Program Files\a.exe"
			// -f "my file".
			if (processName.contains(" ") && ! processName.startsWith("\""))
			{
				processName = "\""+ processName + "\"";				
			}
			for (int i = 1; i < cline.length; i++) {
				if (cline[i].contains(" ") && ! cline[i].startsWith("\""))
					{
					processName = processName + " " + "\""+cline[i]+"\"";
					}
				else
				processName = processName + " " + cline[i];
			}
			logger.trace("looking for " + processName);
			Map<?, ?> m = WindowsUtils.procMap();
			for (Object key : m.keySet()) {
				if (key!=null)
				{
					String foundProcess = key.toString();
					logger.trace(foundProcess + " : " + m.get(key));
					// As in findByPattern, the loop keeps going, so the last matching PID in
					// iteration order wins.
					if (foundProcess.equalsIgnoreCase(processName)) {
						logger.debug("mached process " + foundProcess + " PID=" + m.get(key));
						result = Integer.parseInt(m.get(key).toString());
					}
				}

			}
		} catch (Throwable t) {
			// A null or empty cline fails above and lands here, so findPid returns null instead of
			// throwing.
			logger.error(t, t);
		}
		logger.debug("findPid for " + Arrays.toString(cline) + ", result=" + result);

		return result;
	}

	@Override
	public Process spawnProcess(String[] cline, boolean onlyIfNotRunning, String[] env) {
		Process result = null;

		try {
			// The running check is skipped when onlyIfNotRunning is false; null is returned when
			// the launch is skipped or fails with IOException.
			if (onlyIfNotRunning && findPid(cline) != null)
				logger.info("launch for " + Arrays.toString(cline) + " aborted, process found");
			else {
				logger.info("launch for " + Arrays.toString(cline) + " commencing");
				result = AsyncExecute.launch(null, cline, env, null, false);
			}
		} catch (IOException e) {
			logger.error(e,e);
		}
		return result;

	}

}
