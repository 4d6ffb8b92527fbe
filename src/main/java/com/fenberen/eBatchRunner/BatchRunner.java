package com.fenberen.eBatchRunner;

/**
 * this interfaces represents basic remote launcher engine
 * 
 *
 */
public interface BatchRunner {

    /**
     * run a command and return its result directly
     * @param cmd
     */
    public Object executeCommand(BatchCommandDTO cmd);

    /**
     * A job is addressed by its name and group pair, the same pair isJobRunning takes.
     */
    public String terminateCommand(String jobName, String jobGroup);
    
    public boolean isJobRunning(String jobName,
                                String jobGroup);

}
