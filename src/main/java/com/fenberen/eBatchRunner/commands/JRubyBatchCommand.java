/*
 * Runs a Ruby script through the javax.script engine registered as jruby and reports the outcome
 * as a JobExecutionData. init stores the script path and setParameters stores the parameter map.
 * execute then reads the file, binds the env_array items as script variables, evaluates the script
 * and maps its return value or failure onto status and exit code. terminate and setMax_proc_time
 * have empty bodies, so a running script is never stopped by them.
 */
package com.fenberen.eBatchRunner.commands;

import com.fenberen.bss.scheduler.dto.JobEnvItemDTO;
import com.fenberen.eBatchRunner.BatchCommand;
import com.fenberen.eBatchRunner.JobExecutionData;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.apache.log4j.Logger;

/**
 * executes .rb script passed the filename as an argument. 
 * 
 * the script can return a value in the script e.g.
 *  as last statement. e.g 
 *  	x = 23
 *      x  // will return 23  
 *
 */
public class JRubyBatchCommand implements BatchCommand, Serializable {
	
	private static final long serialVersionUID = 20101116L;
	
	/**
	 * Failure exit codes: -1 when the script file cannot be read, -2 when evaluation throws
	 * ScriptException, and -3 for any other Throwable.
	 */
	public static Integer SCRIPT_SPAWN_ERROR = -1;
	public static Integer SCRIPT_EXECUTION_ERROR = -2;
	public static Integer SYSTEM_ERROR = -3;
	
	private static Logger LOGGER = Logger.getLogger(JRubyBatchCommand.class);
	
	private String description = 
		"Sample command unknown at target host, returns a string";
		
	//kommand is a filename of a .rb script: same as agrument
	public String kom = "(default)";
	
    /**
     * Map given by setParameters. While it is null, execute skips both argument logging and
     * environment binding.
     */
    private Map m_params;

    
	public Serializable execute(){
		JobExecutionData result  = new JobExecutionData();
        // Preset to failed, so every path that does not get past eval reports failure.
        result.setInvocationStatus(JobExecutionData.INVOCATION_FAILED);
		
		LOGGER.info("Executing JRubyBatchCommand");

		
		
	       try {
	    	   
	    	   //loading the file in memory
	    	   String script = readFile(kom);
	    	   
	            // If no engine is registered as jruby, the lookup yields null, and the later put
	            // or eval throws into the Throwable branch with SYSTEM_ERROR.
	            ScriptEngineManager factory = new ScriptEngineManager();
	            // create an engine with the specified name
	            ScriptEngine engine = factory.getEngineByName("jruby");

            if (m_params != null){
                  Object o = m_params.get("remote.job.arguments");
                  if (o == null){
                       LOGGER.info("@JRubyBatchCommand: no job arguments");
                  }
                  else{
                    LOGGER.info("@JRubyBatchCommand: job arguments = " + o.toString());
                  }

                  // Elements must be JobEnvItemDTO. Any other type throws ClassCastException when
                  // it is taken from the iterator, and that is reported as SYSTEM_ERROR.
                  @SuppressWarnings("unchecked")
	               Collection<JobEnvItemDTO> col = (Collection<JobEnvItemDTO>) m_params.get("env_array");
                  if (col != null){
	                  Iterator<JobEnvItemDTO> i = col.iterator();
                      while (i.hasNext()){
                        JobEnvItemDTO jei ;
                        jei = i.next();
                        LOGGER.info("@JrubyBatchCommand: " + jei.getName() + "=" + jei.getValue());
                        // Items with a null name are skipped. Each other item becomes a script
                        // variable, and a later item with the same name overwrites the earlier
                        // one.
                        if(jei.getName() != null) {
                        //expose the environment item to the script
                        engine.put(jei.getName(),jei.getValue());
                        }
                      }
                  }
                  else {LOGGER.info("env_array is null");}
                  

                }

	        //passing the script
	        Object scriptResult = engine.eval(script);
            // Status becomes OK whenever eval returns, whatever the script produced.
            result.setInvocationStatus(JobExecutionData.INVOCATION_OK);
            // Only Integer or Long results set the exit code, so a script ending in 23 yields exit
            // code 23. A string or nil result leaves the code null, and a Long beyond int range is
            // truncated by intValue.
            if(scriptResult instanceof Integer || scriptResult instanceof Long){
                result.setProcessExitCode(((Number) scriptResult).intValue());
            }
	       } 
		    catch(IOException ie) {
                // IOException can only come from readFile, which runs before the engine is looked
                // up.
                result.setProcessExitCode(SCRIPT_SPAWN_ERROR);
                result.setInvocationStatus(JobExecutionData.INVOCATION_FAILED);
                result.setAdditionalInfo(ie.getMessage());
            }
		    catch(ScriptException exception) {
                LOGGER.error(exception,exception);
                result.setAdditionalInfo(exception.getMessage());
                result.setInvocationStatus(JobExecutionData.INVOCATION_FAILED);
                result.setProcessExitCode(SCRIPT_EXECUTION_ERROR);

            }catch(Throwable t ){
                LOGGER.error(t,t);
                result.setAdditionalInfo(t.getMessage());
                result.setInvocationStatus(JobExecutionData.INVOCATION_FAILED);
                result.setProcessExitCode(SYSTEM_ERROR);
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
    	// The argument is the path of the script file that execute reads; a relative path resolves
    	// against the working directory.
    	kom = arguments;}


    public void setMax_proc_time(long max_proc_time) {

    }
	
    /**
      * additional parameters that executable program may need to run
      * @param parameters
      */
    @SuppressWarnings("unchecked")
    public void setParameters(Map parameters){
      // Logs each entry numbered from 1. A null map fails here at keySet, before anything is
      // stored.
      int x = 1;
      for (Iterator iterator = parameters.keySet().iterator(); iterator.hasNext();) {
            Object key = iterator.next();
            LOGGER.info("@setParameters:par. " + x + "=" + key + "::" + parameters.get(key));
            x++;
        }

      m_params = parameters;
    }

	 
	 /**
	  * Appends each line plus a newline while available() reports unread bytes. An empty file
	  * therefore gives an empty string, and any non-empty result ends with a newline.
	  */
	 private String readFile( String path) throws IOException {

         File file = new File(path);

         FileInputStream fis = null;
         BufferedInputStream bis = null;
         DataInputStream dis = null;
         String res = "";
         try {
           fis = new FileInputStream(file);

           // Here BufferedInputStream is added for fast reading.
           bis = new BufferedInputStream(fis);
           dis = new DataInputStream(bis);

           // dis.available() returns 0 if the file does not have more lines.
           while (dis.available() != 0) {

           // this statement reads the line from the file and appends it
               res = res.concat(dis.readLine() + "\n");
            }

           // dispose all the resources after using them.
           fis.close();
           bis.close();
           dis.close();

         } catch (FileNotFoundException e) {
           LOGGER.error("error reading file "+path, e);
           throw e;
         } catch (IOException e) {
           

             LOGGER.error("error reading file "+path, e);
           throw e;
         }
         return res;
    }

	/**
	 * Has an empty body, so an evaluation in progress keeps running.
	 */
	public void terminate(){}

}
