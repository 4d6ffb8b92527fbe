package com.fenberen.eBatchRunner;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
* registry for the commands, keyed by job group and job name
* 
*
*/
public class Tracker {
	
	private static HashMap<String, BatchCommand> commands = null;
	
	private static Logger LOGGER = Logger.getLogger(Tracker.class);
	
	/**
	 * register command in registry
	 * @param group job group
	 * @param name job name
	 * @param cmd a command to register
	 */
	public static synchronized void register(String group, String name, BatchCommand cmd){
		
		if(commands == null) {commands = new HashMap<String, BatchCommand>();}
		String full_name = name + "." + group;
		
		//adding a command into the registry
		commands.put(full_name, cmd);
		//getting the added command from the registry
		BatchCommand cmd2 = commands.get(full_name);
		
		//sanity check; DEBUG
		LOGGER.info(cmd2 + " " + commands.size());
		print();
		
	};
	
	/**	
	 * find a command in the registry based on its job name and group
	 * @param group
	 * @param name
	 * @return command or null
	 */
	public static synchronized BatchCommand find(String group, String name) {
		
		if(commands == null) {commands = new HashMap<String, BatchCommand>();}
		
		print();
		
		String full_name = name + "." + group;
		BatchCommand cmd = commands.get(full_name);
		return cmd;
	}
	
	public static synchronized void remove(String group, String name) {
		
		if(commands == null) {commands = new HashMap<String, BatchCommand>();}
		print();
		
		String full_name = name + "." + group;
		commands.remove(full_name);
	}
	
	
	
	
	private static void print(){
		
		LOGGER.info("size= " + commands.size());
		
		
		
		for(String s: commands.keySet()){
			LOGGER.info("key=" + s);
		
		}
		
		for(BatchCommand c: commands.values()){
			LOGGER.info("value" + c);
		}
		
	}

}
