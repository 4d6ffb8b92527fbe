package com.fenberen.eBatchRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.apache.log4j.Logger;

import util.ClassLocator;

/**
 * carries a serialized command object
 * 
 * it may contain both the object being serialized as well as some relevant 
 * class information such as the class bytes, class name and so on.
 *
 */
public class BatchCommandDTO implements Serializable {
	
	private static final long serialVersionUID = 20101116L;
	
	private static Logger LOGGER = Logger.getLogger(BatchCommandDTO.class);
    
    //class name of the object
    public String className;
    //class bytes for the class of the object being passed over
    public byte[] classBytes;
    //bytes of serialized object
    public byte[] serializedObject;
    //codebase URL
    public String codeBaseURL;
    
    
    public String launchUuid;
    
    //name and group of the job
    public String jobName;
    public String jobGroup;
    
    /**
     * serialize the object and get its class data
     * @param obj
     * @throws ClassNotFoundException
     * @throws IOException
     */
    public void loadObject(BatchCommand obj) throws ClassNotFoundException, IOException, Exception {
    	loadClass(obj.getClass());
    	    	 ByteArrayOutputStream bos = new ByteArrayOutputStream() ;
    	    	 
    	    	 ObjectOutput out = new ObjectOutputStream(bos);
    	    	 out.writeObject(obj);
    	    	 out.close();
        serializedObject = bos.toByteArray();
    	    	 
    }
    
    public void loadClass(Class clazz) throws Exception{
        ClassLocator cl = new ClassLocator();
        className = clazz.getName();
        LOGGER.info("@loadclass, name=" + className);
        classBytes = cl.getClassBytes(clazz);
        
        if(classBytes == null) {
        	throw new Exception("getClassBytes failed for " + className.replace('.', '\\') + ".class");
        }
    }

}
