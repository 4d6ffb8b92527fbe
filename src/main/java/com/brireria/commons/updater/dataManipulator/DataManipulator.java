package com.brireria.commons.updater.dataManipulator;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

/**
 * Interface for managing in database data during update
 */
public interface DataManipulator {
	/**
	 * This method is executed as a part of instance update in cases where custom
	 * correction of data in database is necessary.
	 * 
	 * @param connection
	 *            connection to instance's database
	 * @param messages
	 *            Map used to send messages from implementation of Datamanipulator
	 *            to the updater tool console.
	 * @throws SQLException
	 */
	public void manipulateData(Connection connection, Map<String, String> messages)
			throws SQLException;
}
