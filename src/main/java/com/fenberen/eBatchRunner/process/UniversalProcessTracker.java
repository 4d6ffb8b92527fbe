/*
 * Selects a Windows or Unix process tracker once, when the single shared instance is first built,
 * and forwards every ProcessTracker call to it. Each forwarding method holds this instance's
 * monitor for the whole delegate call, so calls made through the shared instance run one at a
 * time.
 */
package com.fenberen.eBatchRunner.process;

import com.fenberen.eBatchRunner.process.utils.WindowsUtils;

/**
 * Wrapper service for process tracking which dispatches to appropriate delegate. Instance methods on
 * this class are all synchronized.
 * <p>
 * 
 */
public class UniversalProcessTracker implements ProcessTracker {

	/**
	 * Platform-specific tracker chosen in the constructor and never replaced afterwards.
	 */
	private ProcessTracker delegate;
	private static UniversalProcessTracker instance= null;

	private UniversalProcessTracker() {
		if (WindowsUtils.thisIsWindows())
			delegate = new WindowsProcessTracker();
		else
			delegate = new UnixProcessTracker();
	}

	/**
	 * Singleton accessor
	 * @return
	 */
	public static UniversalProcessTracker getInstance(){
		// Created lazily on the first call; later calls return the same object and its delegate.
		if (instance == null)
			instance =new UniversalProcessTracker();
		return instance;
	}

	@Override
	public boolean isProcessRunning(String[] cline) {
		synchronized (this) {
			return delegate.isProcessRunning(cline);
		}
	}

	@Override
	public Process spawnProcess(String[] cline, boolean onlyIfNotAlreadyRunning, String env[]) {
		synchronized (this) {
			return delegate.spawnProcess(cline, onlyIfNotAlreadyRunning, env);
		}
	}

	@Override
	public Process spawnProcess(String[] cline, boolean onlyIfNotAlreadyRunning) {
		synchronized (this) {
			return delegate.spawnProcess(cline, onlyIfNotAlreadyRunning);
		}
	}

	@Override
	public boolean killProcess(String[] cline) {
		synchronized (this) {

			return delegate.killProcess(cline);
		}
	}

	@Override
	public Integer findPid(String[] cline) {
		synchronized (this) {
			return delegate.findPid(cline);
		}
	}

}
