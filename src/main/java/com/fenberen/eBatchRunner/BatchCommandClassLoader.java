package com.fenberen.eBatchRunner;

import org.apache.log4j.Logger;

/**
 * class loader for BatchCommandDTO bytecode 
 *
 */
public class BatchCommandClassLoader extends ClassLoader {

	private static Logger LOGGER = Logger.getLogger(BatchCommandClassLoader.class);
	
	public BatchCommandClassLoader() {
		super(BatchCommandClassLoader.class.getClassLoader());
	}

    /**
     * Converts an array of bytes into an instance of class Class. The
     * array of bytes is a class file.
     */
    public Class loadClass(BatchCommandDTO bdto) throws ClassNotFoundException {
    	
		Class result = null;
		try {
			 result = defineClass(bdto.className, bdto.classBytes, 0, bdto.classBytes.length);
		} catch (Exception e) {
    		LOGGER.error(e, e);
		} 
		return result;
    }
}
