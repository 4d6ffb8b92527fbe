package com.fenberen.eBatchRunner;

import java.io.Serializable;
import java.util.Map;

/**
 * this interface is to be implemented by command objects that will be started by 
 * the batch runner
 * 
 *
 */
public interface BatchCommand {

    

    /**
     * run the command and return its result
     */
    public abstract Serializable execute();


    /**
     * Command's textual description
     */
    public abstract String getDescription();

    
    /**
     * initialisation
     * @param arguments
     */
    public abstract void init(String arguments) ;


    /**
     * additional parameters that executable program may need to run
     * @param parameters
     */
    public void setParameters(Map parameters);

    /**
     * Caps how long the command may process; the long value carries no unit here, so callers and
     * implementations must agree on one.
     */
    public void setMax_proc_time(long max_proc_time);

    /**
     * terminate command by a signal
     */
    public void terminate();
}
