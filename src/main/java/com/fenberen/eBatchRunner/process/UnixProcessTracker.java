package com.fenberen.eBatchRunner.process;

import com.fenberen.eBatchRunner.process.utils.AsyncExecute;
import com.fenberen.eBatchRunner.process.utils.UnixUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.apache.log4j.Logger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.ExecTask;

public class UnixProcessTracker implements ProcessTracker {
	
	/**
	 * logger instance
	 */
	protected Logger logger = Logger.getLogger(getClass());
	
	

	@Override
	public boolean isProcessRunning(String[] cline) {
		boolean result = false;
		if (findPid(cline) != null)
			result = true;

		logger.debug("isProcessRunning for " + cline[0] + ", result=" + result);
		return result;

	}

	@Override
	public Process spawnProcess(String[] cline, boolean onlyIfNotRunning) {
		return spawnProcess(cline, onlyIfNotRunning, null);
	}

	@Override
	public boolean killProcess(String[] cline) {
		boolean result = false;
		if (isProcessRunning(cline)) {
			try {
				Integer pid = findPid(cline);
				UnixUtils.kill9(pid);
				result = true;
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

	@Override
	public Integer findPid(String[] cline) {
		Integer result = null;

		try {
			
			// create textual representation of the command line, as it will
			// appear in process table
			String processName = cline[0];
			for (int i = 1; i < cline.length; i++) {
				processName = processName + " " + cline[i];
			}
			logger.debug("looking for " + processName);
			String psOut = getPsOutput();
			String[] lines = psOut.split("\n");
			for (String l : lines) {
				logger.trace("l:" + l + "\n");
				// ps -ef columns: UID PID PPID C STIME TTY TIME CMD; CMD must be the whole command line
				String[] lineItems = l.split("[\\s]+", 8);
				if (lineItems.length == 8 && lineItems[7].equals(processName)) {
					String pid = lineItems[1];
					result = Integer.parseInt(pid);
					break;

				}

			}
		} catch (Throwable t) {
			logger.error(t, t);
		}
		logger.debug("findPid for " + cline[0] + ", result=" + result);

		return result;
	}

	public String getPsOutput() {

		//Uses ANT ExecTask for command execution.
		
		// create a dummy project for services
		Project p = new Project();
		// create exec task and link to dummy project
		ExecTask exec = new ExecTask();
		exec.setProject(p);
		
		// pick path of executable
		// try usual locations and pick first
		String executable_path = "/usr/bin/ps";
		if (!new File(executable_path).exists())
			executable_path = "/bin/ps";
		if (!new File(executable_path).exists())
			executable_path = "/sbin/ps";
		if (!new File(executable_path).exists())
			executable_path = "/usr/local/bin/ps";
		exec.setExecutable(executable_path);
		exec.setFailonerror(false);
		exec.createArg().setValue("-ef");

		// result property will hold process return code
		exec.setResultProperty("result");		
		// output property will hold process output
		exec.setOutputproperty("output");
		// cause execution
		exec.execute();
		
		//retrieve result from project properties
		String result = p.getProperty("result");
		logger.info("result =  " + result);

		String output = p.getProperty("output");
		return output;
		
	}

	@Override
	public Process spawnProcess(String[] cline, boolean onlyIfNotRunning, String[] env) {
		Process result = null;

		try {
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
