package com.fenberen.eBatchRunner.process.utils;

import com.fenberen.eBatchRunner.process.ProcessPT;
import com.fenberen.eBatchRunner.process.WindowsProcessTracker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Utility class forces terminate of processes matching given pattern
 *
 */
public class WindowsProcessStopper {
	
	/**
	 * Max number of attemts before process id is deemed not stoppable
	 */
	public static int  killRetryAttempts=20;
	/**
	 * Main method
	 * @param args if properly composed, first one will point to a file contianing list of pattenrs 
	 * 
	 * @throws IOException
	 */
	public static void main(String[] args) throws IOException {
		
		if (args.length == 0) {
			System.err.println("This program will terminate process with command line matching given pattern file. ");
			System.err.println("You must provide the pattern file as argument");
			return;
		}
		if (args.length >1)
		{
			killRetryAttempts =Integer.parseInt(args[1]);
		}
		WindowsProcessTracker wpt = new WindowsProcessTracker();
		
		ArrayList<String> patterns = readTextFile(args[0]);
		for (String pattern : patterns) {
			try {
				executeKill(pattern, wpt);
			} catch (Throwable t) {
				System.err.println("error processing pattern " + pattern + " " + t.getMessage());
			}
		}

	}

	/**
	 * Helper method which tries to find and kill a process machting a pattern using given <code>WindowsProcessTracker</code>
	 * @param pattern - pattern to match the process, check for process tracker
	 * @param wpt - provider of os call methods 
	 */
	public static void executeKill(String pattern, WindowsProcessTracker wpt) {

		ProcessPT r = wpt.findByPattern(pattern);
		if (r == null)
			System.err.println("process matching " + pattern + " not found");
		int limit = killRetryAttempts;
		while (r != null && limit>0) {
			// split at each space, so that findPid joins it back to the command line as found
			String arr[] = r.commandLine.split(" ", -1);
			boolean res = wpt.killProcess(arr);
			System.out.println("matched process " + r + " kill result :" + res);
			r = wpt.findByPattern(pattern);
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
		FileInputStream fis = new FileInputStream(new File(path));
		String line = null;
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fis));
		while ((line = bufferedReader.readLine()) != null) {

			result.add(line);
		}
		return result;
	}

}
