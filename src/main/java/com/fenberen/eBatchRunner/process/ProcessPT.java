package com.fenberen.eBatchRunner.process;

/**
 * 
 * Utility bean to hold process id and command line parameters together with running process info
 * 
 *
 */
public class ProcessPT {
	 /**
	  * process id
	  */
	 public Integer pid;
	 
	 /**
	  * command line used to start process
	  */
	 public String commandLine;

	@Override
	public String toString() {
		// Unset fields print as "null", e.g. pid 42 with no command line gives "42:null".
		return pid+":"+commandLine;
	}
	 
	 
	 
	
 }
