package com.fenberen.eBatchRunner.process.utils;

import com.fenberen.eBatchRunner.process.ProcessPT;
import com.fenberen.eBatchRunner.process.WindowsProcessTracker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.ExecTask;

/**
 * Utility class forces terminate of processes matching patterns listed in file or other resource provided as argument
 *
 */
public class WindowsProcessStopper2 {
	
	/**
	 * Max number of attemts before process id is deemed not stoppable
	 */
	public static int  killRetryAttempts=20;
	
	/**
	 * Logger instance
	 */
	public static  Logger LOGGER= Logger.getLogger(WindowsProcessStopper2.class);
	
	/**
	 * Main method
	 * @param args if properly composed, first one will point to a file contianing list of pattenrs 
	 * 
	 * @throws IOException
	 */
	public static void main(String[] args) throws IOException {
		
		// Without a pattern file there is nothing to match, so only usage is logged.
		if (args.length == 0) {
			LOGGER.warn("This program will terminate process with command line matching given pattern file. ");
			LOGGER.warn("You must provide the pattern file as argument");
			LOGGER.warn("If the file is found on the classpath it will be also used. ");
			return;
		}
		if (args.length >1)
		{
			// The optional second argument overrides the retry limit. A non-numeric value throws
			// NumberFormatException before any kill is tried.
			killRetryAttempts =Integer.parseInt(args[1]);
		}
		WindowsProcessTracker wpt = new WindowsProcessTracker();
		
		ArrayList<String> patterns = readTextFile(args[0]);
		// Each pattern is handled on its own. A failure is logged and the loop moves on to the
		// next pattern.
		for (String pattern : patterns) {
			try {
				executeKill(pattern, wpt);
			} catch (Throwable t) {
				LOGGER.warn("error processing pattern " + pattern + " " + t.getMessage());
			}
		}

	}

	/**
	 * Helper method which tries to find and kill a process machting a pattern using given <code>WindowsProcessTracker</code>
	 * <p>
	 * While native api is used for process discovery, process kill is also implmented using os command exection, using ExecTask
	 * @param pattern - pattern to match the process, check for process tracker
	 * @param wpt - provider of os call methods 
	 */
	public static void executeKill(String pattern, WindowsProcessTracker wpt) {

		ProcessPT r = wpt.findByPattern(pattern);
		if (r == null)
			LOGGER.warn("process matching " + pattern + " not found");
		// This bounds the retries. With the default of 20 attempts and a 2-second wait, one
		// pattern is retried for about 40 seconds at most. A limit of zero or less means no kill
		// is attempted.
		int limit = killRetryAttempts;
		while (r != null && limit>0) {
			// The command line is kept so the log can still show what matched after the search
			// below replaces r.
			String arr[] = { r.commandLine };
			try {
				execKillTask(r.pid.toString());
				// The pause gives the forced kill time to take effect before the process list is
				// searched again.
				Thread.sleep(2000);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			r = wpt.findByPattern(pattern);
			LOGGER.info("matched process " + arr[0] + " after kill:" + r);
			limit--;
		}

	}

	/**
	 * Helper method to load text file <code>path</code> as array list of lines
	 * @param path
	 * @return
	 * @throws IOException
	 */
	public static ArrayList<String> readTextFile(String path) throws IOException {
		ArrayList<String> result= new ArrayList<String>();
		InputStream is =null;
		File f = new File(path);
		// A file on disk takes precedence. Otherwise the path is looked up from the classpath
		// root.
		if (f.exists())
		{
			is = new FileInputStream(f);
		}
		else
			is = WindowsProcessStopper2.class.getResourceAsStream("/"+ path);
			
		String line = null;
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
		// Every line becomes a pattern exactly as read, blank lines included.
		while ((line = bufferedReader.readLine()) != null) {

			result.add(line);
		}
		return result;
	}
	
	/**
	 *  Execution method, runs taskkill utility using provided PID.
	 *   
	 * @param pid
	 */
	public static void execKillTask (String pid)
	{

		//Uses ANT ExecTask for command execution.
		
		// create a dummy project for services
		Project p = new Project();
		// create exec task and link to dummy project
		ExecTask exec = new ExecTask();
		exec.setProject(p);
		
		String executable_path = "c:\\windows\\system32\\taskkill.exe";
		exec.setExecutable(executable_path);
		// A non-zero exit code from taskkill, such as when the process has already ended, does not
		// throw. The code is only logged through the result property.
		exec.setFailonerror(false);
		exec.createArg().setValue("/PID");
		exec.createArg().setValue(pid);
		exec.createArg().setValue("/F");
		

		// result property will hold process return code
		exec.setResultProperty("result");		
		// output property will hold process output
		exec.setOutputproperty("output");
		// cause execution
		exec.execute();
		
		//retrieve result from project properties
		String result = p.getProperty("result");
		LOGGER.info("result =  " + result);

		String output = p.getProperty("output");
		LOGGER.info("output =  " + output);
		
	}
}
