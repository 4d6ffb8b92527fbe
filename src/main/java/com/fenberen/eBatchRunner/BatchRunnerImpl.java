package com.fenberen.eBatchRunner;

import com.fenberen.eBatchRunner.process.UnixProcessTracker;
import com.fenberen.eBatchRunner.process.utils.WindowsUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StreamCorruptedException;
import java.rmi.RMISecurityManager;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.tools.ant.BuildException;
import org.slf4j.bridge.SLF4JBridgeHandler;
import org.springframework.core.io.Resource;
import org.springframework.remoting.rmi.CodebaseAwareObjectInputStream;

/**
 * This is the actual implementation of BatchRunner
 * 
 * 
 */
public class BatchRunnerImpl implements WorkerBatchRunner {

	private Resource policyFile;
	private Logger logger = Logger.getLogger(this.getClass());
	private static final int MAX_RETRY = 3;

	static {
		SLF4JBridgeHandler.removeHandlersForRootLogger();
		SLF4JBridgeHandler.install();
	}
	
	public Object executeCommand(BatchCommandDTO t) {
		
		String policyFileURL = "";
		try {
			policyFileURL = policyFile.getFile().getAbsolutePath();
		} catch (IOException e) {
			logger.error(e, e);
		}
		logger.debug("$$ policyFileURL = " + policyFileURL);
		System.setProperty("java.security.policy", policyFileURL);
		System.setSecurityManager(new RMISecurityManager());
		logger.debug("$$ executeCommand:: start");
		
		BatchCommandClassLoader bcl = new BatchCommandClassLoader();
		logger.debug("$$ executeCommand:: bcl created");
		Class cls = null;

		try {
			
			cls = bcl.loadClass(t);
			logger.debug("$$ executeCommand:: class loaded, bytes="
					+ t.classBytes.length + " name=" + cls.getName());
			
			if (t.serializedObject != null && t.codeBaseURL != null) {
				ByteArrayInputStream  bais = new ByteArrayInputStream(t.serializedObject);
				logger.debug("$$ executeCommand:: bais created");
				CodebaseAwareObjectInputStream caois = new CodebaseAwareObjectInputStream (bais, t.codeBaseURL);
				logger.debug("$$ executeCommand:: coais created, codebase= "+t.codeBaseURL);
				BatchCommand cmd = (BatchCommand) caois.readObject();
				logger.debug("$$ executeCommand:: readobject invoked");
				Tracker.register(t.jobGroup, t.jobName, cmd);
				return cmd.execute();
			} else
			// instantiate from serialized object
			if (t.serializedObject != null) {
				ByteArrayInputStream bais = new ByteArrayInputStream(
						t.serializedObject);
				logger.debug("$$ executeCommand:: bais created");
				BatchCommandObjectInputStream bcois = new BatchCommandObjectInputStream(
						cls, bais);
				logger.debug("$$ executeCommand:: bcois created");
				BatchCommand cmd = (BatchCommand) bcois.readObject();
				logger.debug("$$ executeCommand:: readobject invoked");
				Tracker.register(t.jobGroup, t.jobName, cmd);
				Object result = cmd.execute();
				logger.debug("result=" + result);
				return result;
			} else {
				// instantiate default
				BatchCommand cmd = (BatchCommand) cls.newInstance();
				Object result = cmd.execute();
				logger.debug("result (newInstance)=" + result);
				return result;
			}
			
		} catch (ClassNotFoundException e) {
			logger.error(e, e);
		} catch (StreamCorruptedException e) {
			logger.error(e, e);
		} catch (IOException e) {
			logger.error(e, e);
		} catch (InstantiationException e) {
			logger.error(e, e);
		} catch (IllegalAccessException e) {
			logger.error(e, e);
		} catch (Throwable thr) {
			logger.error(thr, thr);
		}
		logger.debug("result null");
		return null;
	}

	public void setPolicyFile(Resource policyFile) {
		this.policyFile = policyFile;
	}

	public Resource getPolicyFile() {
		return policyFile;
	}

	public String terminateCommand(String jobName, String groupName) {
		logger.warn("terminate called for " + groupName + "." + jobName);
		BatchCommand cmd = Tracker.find(groupName, jobName);
		if (cmd != null) {
			logger.warn(groupName + "." + jobName + " found...");
			cmd.terminate();
			Tracker.remove(groupName, jobName);
			return "OK";
		} else {
			logger.warn(groupName + "." + jobName
					+ " not found in tracker - cannot terminate");
			return "Command Not Found";
		}
	}
	
	public boolean isJobRunning(String jobName, String groupName) {
		logger.debug("is job running called for " + groupName + "." + jobName);
		BatchCommand cmd = Tracker.find(groupName, jobName);
		return cmd != null;
	}
	
	public Integer isWorkerRunning(String ... workerCommandArgs) {
		Integer result = null;
		try {
			if (isWindows()) {
			    Map m=null;
				int tryNo=0;
				do {
					try {
						tryNo++;
						m = WindowsUtils.procMap();
						break;
					} catch (BuildException e) {
						if (tryNo == MAX_RETRY) {
							throw e;
						}
					}
				} while(true);

				for (Object key : m.keySet()) {
					if (key != null) {
						String s = key.toString();
						logger.trace(s+" : "+m.get(key));

						boolean found = workerCommandArgs != null && workerCommandArgs.length > 0;
						boolean nullsOnly = true;
						for (String workerCmdArg : workerCommandArgs) {
							if (workerCmdArg != null) {
								nullsOnly = false;
								found = found && s.contains(workerCmdArg);
								if (!found) break;
							}
						}
						if (found && !nullsOnly) {
							logger.debug("mached process "+ s + " PID="+m.get(key));
							result = Integer.parseInt(m.get(key).toString());
							break;
						}
					}
				}
			} else { //unix-like OS
						
				UnixProcessTracker upt = new UnixProcessTracker();
				String psOut = upt.getPsOutput();
				String lines[] = psOut.split("\n");
				
				for (String line : lines) {
					logger.trace("l:"+line+"\n");
					boolean found = workerCommandArgs != null && workerCommandArgs.length > 0;
					boolean nullsOnly=true;
					for (String workerCmdArg : workerCommandArgs) {
						if (workerCmdArg != null) {
							nullsOnly=false;
							found = found && line.contains(workerCmdArg);
							if (!found) break;
						}
					}
					if (found && !nullsOnly) {
						String[] lineItems = line.split("[\\s]+");
						String pid = lineItems[1];
						result = Integer.parseInt(pid);
						break;
					}
				}
			}
		} catch (Throwable t) {
			logger.error(t, logger.isDebugEnabled() ? t : null);
			throw new RuntimeException(t);
		}

		return result;
	}	

	private boolean isWindows() {
		return WindowsUtils.thisIsWindows();
	}
	
	public boolean terminateProcess(Integer pid) {
		boolean result=false;

		if (pid != null) {
			if (isWindows()) { //windows
				Process proc=null;
				try {
					proc = Runtime.getRuntime().exec("taskkill /F /PID "+pid);
					result = proc.waitFor() == 0;
				} catch (InterruptedException e) {
					logger.error(e, e);
					throw new RuntimeException(e);
				} catch (IOException e) {
					try {
						proc = Runtime.getRuntime().exec("tskill "+pid);
					} catch (IOException e1) {
						logger.error(e, e);
						throw new RuntimeException(e);
					} 
					if (proc!=null) {
						try {
							result =  proc.waitFor() == 0;
						} catch (InterruptedException t) {
							logger.error(t, t);
							throw new RuntimeException(t);
						}
					}
				} 
				
			} else { //unix
				Process proc;
				try {
					proc = Runtime.getRuntime().exec("kill -9 "+pid);
					result =  proc.waitFor() == 0;
				} catch (IOException e) {
					logger.error(e, e);
					throw new RuntimeException(e);
				} catch (InterruptedException e) {
					logger.error(e, e);
					throw new RuntimeException(e);
				} 
			}
		}
		return result;
	}
}
