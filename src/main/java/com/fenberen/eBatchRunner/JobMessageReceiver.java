/*
 * Callback contract for text messages about a job and for its execution results.
 */
package com.fenberen.eBatchRunner;

public interface JobMessageReceiver {

    public void Message(String mes, String jobName);
    public void notify(String msg, JobExecutionData jed);
}
