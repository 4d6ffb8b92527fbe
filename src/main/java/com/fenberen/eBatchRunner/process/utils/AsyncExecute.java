package com.fenberen.eBatchRunner.process.utils;

import org.apache.tools.ant.taskdefs.Execute;

/**
 * Ant's Execute, whose launch starts a process without waiting for it
 */
public class AsyncExecute extends Execute {
}
