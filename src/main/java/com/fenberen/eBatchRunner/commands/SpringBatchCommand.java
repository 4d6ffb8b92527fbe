/*
 * Loads a class by name and runs it, either as a nested BatchCommand or through its static main
 * method, and packs the outcome into a JobExecutionData. init sets the class name and
 * setParameters sets the map. execute chooses the mode with isAssignableFrom. In command mode it
 * hands the same map and the class name to the nested command before calling that command's
 * execute.
 */
package com.fenberen.eBatchRunner.commands;

import com.fenberen.eBatchRunner.BatchCommand;
import com.fenberen.eBatchRunner.JobExecutionData;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * executes generic class as an argument and runs its main method passing on arguments;
 * a class implementing BatchCommand is run in proxy mode instead
 * 
 *
 */
public class SpringBatchCommand implements BatchCommand, Serializable{
    
	private static final long serialVersionUID = 20101116L;
	
	private static Logger LOGGER = Logger.getLogger(SpringBatchCommand.class);
	
    private String description = 
    	"Creates an instance of targetClassName and runs it.";
    
    public String targetClassName= null;
    public Long reportId;
    public String serviceUrl;
    
	
    /**
     * Starts as an empty map, so execute still works if setParameters is never called. In main
     * mode the keys arg0, arg1 and onward supply the arguments.
     */
    public Map parameters = new HashMap();
    
	public Serializable execute(){
		
        JobExecutionData result  = new JobExecutionData();
        // Preset to failed. Both error branches leave it failed and set exit code -1.
        result.setInvocationStatus(JobExecutionData.INVOCATION_FAILED);
        
        try {	        		        	
        	LOGGER.info("Class name to run:" + targetClassName);
        	Class c = Class.forName(targetClassName);
        	
        	LOGGER.debug("Class " + targetClassName + " loaded.");
        	
        	boolean isCommand = BatchCommand.class.isAssignableFrom(c);
        	
        	if(isCommand){
        		LOGGER.debug("Class " + targetClassName + " is a BatchCommand. Launching in proxy mode.");
        		BatchCommand internalCmd = (BatchCommand) c.newInstance();
        		internalCmd.setParameters(parameters);
        		// The nested command receives the class name itself as its init argument.
        		internalCmd.init(targetClassName);
	    		Object internalResult = internalCmd.execute();
	    		
	    		result.setInvocationStatus(JobExecutionData.INVOCATION_OK);
	    		// A JobExecutionData returned by the nested command replaces this result whole,
	    		// status included. Any other return value keeps status OK with no exit code.
	    		if(internalResult != null && JobExecutionData.class.isInstance(internalResult)){
	    			result = (JobExecutionData)internalResult;
	    		}
	    		LOGGER.debug("Class " + targetClassName + " proxy mode launch complete!");
	    		
        	} else {
        		LOGGER.debug("Class " + targetClassName + ", will try to launch main() method");        		
        		Method main = c.getMethod("main", new Class[]{String[].class});
        		if(main == null){
        			throw new RuntimeException("unable to find main method for class " + targetClassName);
        		}
        		
        		ArrayList<String> argsArray = new ArrayList<String>();
        		// Collects arg0, arg1 and onward up to the first missing key. For example arg0=a,
        		// arg1=b and arg3=d give [a, b], because the missing arg2 ends the loop.
        		for(int i=0; i<Integer.MAX_VALUE; i++){
        			Object nextArg = parameters.get("arg" + i);
        			if(nextArg == null){
        				break;
        			}
        			argsArray.add(nextArg.toString());
        		}
        		LOGGER.debug("Class " + targetClassName + ", argsArray.size=" + argsArray.size());
        		String[] args = argsArray.toArray(new String[]{});        		
        		Object[] invokeArgs = new Object[]{args};
        		// Invoked with a null target, so main must be static. Exceptions thrown inside
        		// main arrive wrapped in InvocationTargetException and are reported under that
        		// class name by the Throwable branch.
        		main.invoke(null, invokeArgs);
        		
        		result.setInvocationStatus(JobExecutionData.INVOCATION_OK);
        	}
        	
	     } 
		    catch(ClassNotFoundException cnfe) {
		        LOGGER.error(cnfe,cnfe);
		        result.setAdditionalInfo("unable to load class " + targetClassName + " reason: " + cnfe.getClass().getName() + ": " + cnfe.getMessage());
		        result.setProcessExitCode(-1);
	    }catch(Throwable t ){
	        LOGGER.error(t,t);
	        result.setAdditionalInfo(t.getClass().getName() + ": " + t.getMessage());
	        result.setProcessExitCode(-1);
	    }
	
	
	    return result;
	}

	/**
      * Kommand's textual description
      */
    public String getDescription(){ return description;}

    
    /**
      * initialisation
      * @param arguments
      */
    public void init(String arguments) {
    	targetClassName = arguments;
    	}
    
    public void setMax_proc_time(long max_proc_time) {
		
	}
	
    /**
      * additional parameters that executable program may need to run
      * @param parameters
      */
    public void setParameters(Map parameters){
    // Replaces the default map. In main mode a null map makes execute fail with exit code -1.
    this.parameters = parameters;}

    public void terminate(){}
}
