package com.fenberen.eBatchRunner.process;

/**
 * interface defining services which track execute and stop os processes for platform
 *
 */
public interface ProcessTracker {

	/**
	 * Zero and positive codes mean success and negative codes mean failure, so callers can test
	 * the sign.
	 */
	int PROCESS_RUNNING_OK = 0;
	int PROCESS_STARTED_OK = 1;
	int FROCE_RESTART_OK = 2;

	/**
	 * These two codes say which step of a forced restart failed: stopping the old process or
	 * spawning the new one.
	 */
	int FORCE_RESTART_FAILED_KILL = -1;
	int FORCE_RESTART_FAILED_SPAWN = -2;

	int PARAM_VALIDATION_FAILED = -3;

	int INTERNAL_FAILURE = -5;

	/**
	 * Checks whether process is running by searching for the command line string - the
	 * same as one that is used by process executor, e.g. for java process line used to launch would normally be
	 * "java -c packaged.JavaProcess -a b -c d" this will search OS process list for the smae string commandline used
	 * for spawn.
	 * 
	 * @param cline
	 * @return
	 */
	boolean isProcessRunning(String[] cline);

	/**
	 * Looks for a process with a given command line
	 * 
	 * @param cline
	 * @return
	 */
	Integer findPid(String[] cline);

	/**
	 * 
	 * Spawns a process using given command line. If parameter onlyIfNotAlreadyRunning is true process is only spawned
	 * if there is no process found having the same command line. Execution is non blocking.
	 * 
	 * @param cline
	 * @param onlyIfNotAlreadyRunning
	 * @param env 
	 * @return
	 */
	Process spawnProcess(String[] cline, boolean onlyIfNotAlreadyRunning, String[] env);


	Process spawnProcess(String[] cline, boolean onlyIfNotAlreadyRunning);

	/**
	 * Tries to terminate the process with the given command line.
	 * 
	 * @param cline
	 * @return true if the process is no longer found or the kill was issued
	 */

	boolean killProcess(String[] cline);

}
