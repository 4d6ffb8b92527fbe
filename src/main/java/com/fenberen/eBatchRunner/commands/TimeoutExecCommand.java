package com.fenberen.eBatchRunner.commands;

import com.fenberen.eBatchRunner.BatchCommand;
import com.fenberen.eBatchRunner.JobExecutionData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
* executes any command supplied as an argument via Runtime.exec,
* optionally with a time limit
* 
*
*/
public class TimeoutExecCommand implements BatchCommand, Serializable{
    public static final String PARAMETER_CONTINOUS = "continuous";
    public static final String PARAMETER_PARSE_COMMAND = "parseCommand";
    public static final String PARAMETER_COMMAND_ID = "commandId";
    
    protected Logger logger=null;
    
    private static final long serialVersionUID = 20101116L;
    
    private static Logger LOGGER = Logger.getLogger(TimeoutExecCommand.class);
    
    private String description = 
    	"Executes a batch command via Runtime instance";
    
    /** id used in the name of the external process loggers */
    private String commandId = "unknown";
		
	//command is the actual command
	private String command;
	
    private boolean continuous=false;
    private boolean parseCommand=false;
	
    //max processing time => execution is terminated if this variable is set to a positive value
    //and the milliseconds elapsed since the command start exceed it
    private long max_proc_time;
	private long startTime;
	
    //command execution thread priority
    private int threadPriority = Thread.NORM_PRIORITY;
   
    //result of process execution
    private JobExecutionData result = new JobExecutionData();
	
	//do not terminate job by default
	private boolean do_terminate = false;
	
    
	public void setMax_proc_time(long par_max_proc_time) {
		this.max_proc_time = par_max_proc_time;
		
	}
	
	/**
	 * currently does nothing
	 * @param mes
	 */
	private void sendMessage(String mes){
	}
    
	public Serializable execute(){
		
		logger = Logger.getLogger(this.getClass());
		
		logger.debug("execute");
		
		//starting the thread that execs the command
		CommandExecutor executor = new CommandExecutor();
		Thread executorThread = new Thread(executor);    	
		executorThread.setPriority(threadPriority);
		executorThread.start();
		
		startTime = System.currentTimeMillis();
		
		//starting the thread that monitors the one above
		CommandControl control = new CommandControl(executor, executorThread);
		Thread controlThread = new Thread(control);   
		controlThread.start();
		
		try {
			int secs = 0;
			if(continuous){
				while(!executor.attemptComplete){
					logger.debug("waiting for a continous job to start " + secs);
					secs++;
					Thread.sleep(500);
				}
			}
			else {
				executorThread.join();
			}
		} catch (InterruptedException e) {
			logger.error(e);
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
    	
    	LOGGER.info("@TimeoutExecCommand.init(), command=" + arguments);
    	
    	command = arguments;}
	
    /**
      * additional parameters that executable program may need to run
      * @param parameters
      */
    public void setParameters(Map parameters){
        if (parameters != null){
            if (parameters.get(PARAMETER_CONTINOUS) != null){
                continuous= (Boolean)parameters.get(PARAMETER_CONTINOUS);
            }
            if (parameters.get(PARAMETER_PARSE_COMMAND) != null){
                parseCommand= (Boolean)parameters.get(PARAMETER_PARSE_COMMAND);
            }
            if (parameters.get(PARAMETER_COMMAND_ID) != null){
                commandId=(String) parameters.get(PARAMETER_COMMAND_ID);
            }
        }
    }

    public void terminate(){
    
      logger.warn("Force command termination for " + command);
      do_terminate = true;
    }

    
    private class CommandExecutor implements Runnable{
    	
    	 public Process process;
    	 /*
    	  * indicator that the process start was attempted
    	  */
    	 public boolean attemptComplete = false;
    	 
    	//regexp pattern to match quoted values e.g. "some value"   	    
	    private Pattern pattern = Pattern.compile("[\"'](.*?)[\"']");
    	
		public void run(){
			
			logger.debug("CommandExecutor - start");
			
			try {
					result.setInvocationStatus(JobExecutionData.INVOCATION_FAILED);
					
				    logger.info(String.format("Executing commad %s",command));			                
				    
				    
					if(parseCommand){
						process = Runtime.getRuntime().exec(this.parseCommand(command));
					}
				    else {
				    	process = Runtime.getRuntime().exec(command);
				    }
					
					
					if(continuous){
					  	//we do not even attempt to try to determine what has gone on in the process
	    				result.setInvocationStatus(JobExecutionData.CONTINOUS_PROCESS_STARTED);
					}
					else{
	    				result.setInvocationStatus(JobExecutionData.INVOCATION_OK);
					}
					attemptComplete = true;
					
					/**
					 * the output and error streams are consumed so that the process does not block
					 * when it writes a lot of output
					 */
					ExecutorService executor = Executors.newFixedThreadPool(2);
					executor.execute(new StreamConsumer(process.getInputStream(), Logger.getLogger("ExternalProcess." + commandId), Level.INFO));
					executor.execute(new StreamConsumer(process.getErrorStream(), Logger.getLogger("ExternalProcess." + commandId), Level.ERROR));
					executor.shutdown();
					
	                logger.info("process.waitFor()");
	                int r = process.waitFor();
	                if (r != 0) {
	                    logger.error("process.waitFor() returned " + r);	                    
	                }
	                else{
	                    logger.info("process.waitFor() returned " + r);
	                }

	                result.setProcessExitCode(r);
					
			}catch(Exception e){
				attemptComplete = true;
			
     	     logger.error(e);
	         result.setAdditionalInfo(e.getMessage());
			}
			
			logger.debug("CommandExecutor - stop");
			
		}
	    
	    private String[] parseCommand(String command) {
	        Map<String, String> replacementsMap = new HashMap<String, String>();
	        Matcher m;
	        //remove all "" and '' values from command and save their string id in replacementsMap
	        while ((m = pattern.matcher(command)).find()) {
	        	String replacement = UUID.randomUUID().toString();
	        	command = command.replace(m.group(0), replacement);
	        	replacementsMap.put(replacement, m.group(1));
	        }

        	String args = "";
        	List<String> arguments = new ArrayList<String>();
        	StringTokenizer st = new StringTokenizer(command, " ");
        	while(st.hasMoreTokens()){
        		String argument = st.nextToken();
        		
        		for(String replacementId : replacementsMap.keySet()) {
        			argument = argument.replace(replacementId, replacementsMap.get(replacementId));
        		}
        		arguments.add(argument);
        		args += argument + ", ";
        	}
        	logger.info("Executing following command: " + args);
        	
        	
	        return arguments.toArray(new String[0]);
	    }
    }


    private class CommandControl implements Runnable{
    	
    	private CommandExecutor executor;
    	private Thread executorThread;
    	
    	public CommandControl(CommandExecutor aExecutor, Thread thread) {
    		this.executor = aExecutor;
    		this.executorThread = thread;
    	}
    	
		public void run(){ 
			
			while(executorThread.isAlive()){
				try {
					Thread.sleep(1000);
				}catch(InterruptedException e) {
					logger.error(e);
				}
				logger.debug("Process " + command+ " running for " + (System.currentTimeMillis() - startTime));
				
				if((System.currentTimeMillis() - startTime) > max_proc_time
								&& max_proc_time > 0
				   || do_terminate){ 
					logger.warn("Terminate process:" + command);
					if(do_terminate) {
						result.setInvocationStatus(JobExecutionData.JOB_TERMINATED);
		    		}
		    		else {
		    			result.setInvocationStatus(JobExecutionData.JOB_TIMED_OUT);
		    		}
					this.executor.process.destroy();
					executorThread.interrupt();
				}
				
			}
			
		}
    }
    
    /**
     * The goal of this class is to consume STDOUT and STDERR of the executed process
     */
    private class StreamConsumer implements Runnable{
        
    	/** an input stream which this reader will read */
        private final InputStream stream; // charset not required
        /** the logger the stream lines are written to */
        private final Logger streamLogger;
        /** A level to use in logging events. */
        private Level streamLoggerLevel;
        
        /**
         * Creates a StreamConsumer.
         * @param stream an input stream to read
         * @param streamLogger a logger instance to log input stream
         * @param streamLoggerLevel a level to use in logging
         */
        public StreamConsumer(final InputStream stream, final Logger streamLogger, final Level streamLoggerLevel) {
        	
        	this.streamLoggerLevel = Level.INFO;
        	
            if ( stream == null ) {
                throw new IllegalArgumentException( "Stream must not be null." );
            }

            this.stream = stream;
            this.streamLogger = streamLogger;
            if(streamLoggerLevel != null) {
            	this.streamLoggerLevel = streamLoggerLevel;
            }
        }
        
		@Override
		public void run() {
	        
	        BufferedReader br = null;
	        try {
	          br = new BufferedReader(new InputStreamReader(stream));
	          String line = null;
	          while( (line = br.readLine()) != null ) {
	        	if (streamLogger != null){
	                streamLogger.log(streamLoggerLevel, line);
	            }
	          }
	        } catch (IOException e) {
	          LOGGER.error(e, e);
	        } finally {
	            if(br != null) {
	                try{br.close();}catch(Throwable t) {}
	            }
	        }
        }
        
    }
}
