/*
 * Serializable result record that a command returns from execute. It holds an invocation status
 * taken from the constants below, an optional process exit code and optional extra text such as an
 * error message.
 */
package com.fenberen.eBatchRunner;

import java.io.Serializable;

public class JobExecutionData implements Serializable {
    
	private static final long serialVersionUID = 2L;

	/**
	 * Status codes 1 to 6, kept as plain static ints and stored into the Integer status field by
	 * autoboxing.
	 */
	public static int INVOCATION_OK = 1;
    public static int INVOCATION_FAILED = 2;
    public static int CONTINOUS_PROCESS_STARTED=3;
    public static int JOB_TIMED_OUT = 4;
    public static int JOB_TERMINATED = 5;
    public static int JOB_RUNNING = 6;
    
    private Integer invocationStatus;
    
    /**
     * Stays null unless a command sets it, for example when a script returns a value that is not a
     * number.
     */
    private Integer processExitCode;
    
    private String additionalInfo;

    public void setInvocationStatus(Integer invocationStatus) {
        this.invocationStatus = invocationStatus;
    }

    public Integer getInvocationStatus() {
        return invocationStatus;
    }

    public void setProcessExitCode(Integer processExitCode) {
        this.processExitCode = processExitCode;
    }

    public Integer getProcessExitCode() {
        return processExitCode;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }
}
