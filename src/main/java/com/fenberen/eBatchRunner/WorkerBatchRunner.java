package com.fenberen.eBatchRunner;

/**
 * this is the interface of the batch commands starter
 * 
 *
 */
public interface WorkerBatchRunner extends BatchRunner {
	
    /**
     * checks whether a worker matching the given parameters is running
     * @param parameters
     */
    public Integer isWorkerRunning(String... parameters);
    
    /**
     * terminate os process based on idProcess
     * @param idProcess
     */
    public boolean terminateProcess(Integer idProcess);

}
