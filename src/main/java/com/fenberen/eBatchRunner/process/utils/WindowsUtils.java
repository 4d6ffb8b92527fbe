package com.fenberen.eBatchRunner.process.utils;

import com.fenberen.eBatchRunner.process.WindowsProcessTracker;

import java.util.HashMap;
import java.util.Map;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.ExecTask;

/**
 * Windows process commands, run through Ant's ExecTask
 */
public class WindowsUtils {

	public static boolean thisIsWindows() {
		return System.getProperty("os.name").toLowerCase().indexOf("win") > -1;
	}

	/**
	 * @return command line of each running process mapped to its pid
	 * @throws BuildException when wmic fails
	 */
	public static Map<String, String> procMap() {
		Map<String, String> result = new HashMap<String, String>();
		String output = exec("wmic", "process", "get", "CommandLine,ProcessId", "/format:csv");
		// lines are Node,CommandLine,ProcessId; the command line may hold commas
		for (String line : output.split("\r?\n")) {
			int first = line.indexOf(',');
			int last = line.lastIndexOf(',');
			String pid = line.substring(last + 1).trim();
			if (first < last && pid.matches("\\d+"))
				result.put(line.substring(first + 1, last), pid);
		}
		return result;
	}

	/**
	 * taskkill the process found for the command line
	 * @param cline
	 */
	public static void kill(String[] cline) {
		Integer pid = new WindowsProcessTracker().findPid(cline);
		if (pid != null)
			exec("taskkill", "/F", "/PID", pid.toString());
	}

	private static String exec(String executable, String... args) {
		Project p = new Project();
		ExecTask exec = new ExecTask();
		exec.setProject(p);
		exec.setExecutable(executable);
		exec.setFailonerror(true);
		for (String arg : args)
			exec.createArg().setValue(arg);
		exec.setOutputproperty("output");
		exec.execute();
		return p.getProperty("output");
	}
}
