package com.fenberen.eBatchRunner;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * starts the batch runner: loads the context that exports BatchRunnerImpl over RMI
 */
public class BatchRunnerMain {

	public static void main(String[] args) {
		new ClassPathXmlApplicationContext("batchRunnerContext.xml");
	}
}
