/*
 * Thread that drains an input stream line by line into one string and logs each line. A caller can
 * start it on a stream and read the collected text with getData once isFinished reports true.
 */
package com.fenberen.eBatchRunner.commands;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

class StreamReader extends Thread{
	 
    private BufferedReader in;
    private String data, name ;
    private boolean finished;
    
    private static Logger logger = Logger.getLogger("fenberen") ;
    
    public StreamReader(InputStream is, String name)
    {
    	logger.debug("Creating streamReader " + name);
    	
        this.in = new BufferedReader(new InputStreamReader(is));
        this.name = name;
        this.data = "";
        this.finished = false;
    }
    
    public void run()
    {
        String line = null;
        
        logger.debug(name + " waiting for InputStreamReader");
        
        try
        {
            // Each line is stored with a trailing newline. The loop ends at end of stream, or on
            // an exception, which is logged while the text read so far is kept.
            while( (line = in.readLine()) != null)
            {
            	data = data + line + "\n";
            	logger.debug(name + "::" + line);
            }
        }
        catch(Exception e) {
        	
        	logger.error(name + " exception: " + e.getMessage());
        	logger.error(e);
        }
        
        // Set however the loop ended, so it marks that reading stopped, not that it succeeded.
        finished = true;
        
        logger.debug(name + " run complete");
        
    }
    
    /**
     * Overwrites the collected text, and lines read afterwards are appended to this value.
     */
    public void setData(String data){
    	this.data = data;
    }
    
    public String getData()
    {
        return data;
    }
    
    public boolean isFinished(){
    	return finished;
    }
}
