package com.fenberen.eBatchRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;

import org.apache.log4j.Logger;

/**
 * this class wraps the ObjectInputStream behaviour so that it is possible
 * to deserialize an object of a class loaded on the fly from 
 * the DTO received over the wire, not just of classes known to the
 * default class loader.
 *
 */
public class BatchCommandObjectInputStream extends ObjectInputStream {

	Logger logger = Logger.getLogger(this.getClass());
	
	Class myClass = null;
	
	public BatchCommandObjectInputStream(Class newClass, InputStream theStream) throws IOException, StreamCorruptedException {
		super(theStream);
		myClass = newClass;
	}

	protected Class resolveClass(ObjectStreamClass osc) throws IOException,	ClassNotFoundException {
		logger.debug("@resolveClass, osc="+osc.getName());
		if (osc.getName().equals(myClass.getName())) {
			return myClass;
		}
	    return super.resolveClass(osc);
	}
}
