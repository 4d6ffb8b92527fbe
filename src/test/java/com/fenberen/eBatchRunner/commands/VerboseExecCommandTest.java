package com.fenberen.eBatchRunner.commands;

import static com.fenberen.eBatchRunner.RunnerProcess.CODEBASE;
import static com.fenberen.eBatchRunner.RunnerProcess.command;
import static com.fenberen.eBatchRunner.RunnerProcess.execute;
import static com.fenberen.eBatchRunner.RunnerProcess.executeInBackground;
import static com.fenberen.eBatchRunner.RunnerProcess.runner;
import static org.junit.Assert.assertEquals;

import com.fenberen.eBatchRunner.JobExecutionData;
import com.fenberen.eBatchRunner.JobMessageReceiver;
import com.fenberen.eBatchRunner.RunnerProcess;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

public class VerboseExecCommandTest {

	/** what the receiver was told: "uuid: message status" */
	private static final BlockingQueue<String> notified = new LinkedBlockingQueue<String>();
	private static String receiverUrl;

	@BeforeClass
	public static void serveReceiver() throws Exception {
		receiverUrl = RunnerProcess.serve(JobMessageReceiver.class, new JobMessageReceiver() {
			public void Message(String mes, String jobName) {
			}

			public void notify(String msg, JobExecutionData jed) {
				notified.add(msg + ": " + jed.getAdditionalInfo() + " " + jed.getInvocationStatus());
			}
		});
	}

	private static VerboseExecCommand verbose(String command, long maxProcTime, String jobName) {
		return command(new VerboseExecCommand(), command, maxProcTime, "jobName", jobName, "groupName", "tests",
				"jobLaunchUuid", jobName + "-uuid", "job.message_receiver_url", receiverUrl);
	}

	@Test
	public void aJobEndingByItselfReturnsItsExitCodeAndNotifiesJobStopped() throws Exception {
		JobExecutionData result = execute(verbose("ls /no/such/folder", 0, "stopped"), CODEBASE, "stopped");

		assertEquals(JobExecutionData.INVOCATION_OK, (int) result.getInvocationStatus());
		assertEquals(Integer.valueOf(2), result.getProcessExitCode());
		assertEquals("stopped-uuid: job stopped 1", notified.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void aJobPastItsMaxTimeTimesOutAndNotifiesJobTerminated() throws Exception {
		JobExecutionData result = execute(verbose("sleep 30", 1000, "timeout"), CODEBASE, "timeout");

		assertEquals(JobExecutionData.JOB_TIMED_OUT, (int) result.getInvocationStatus());
		assertEquals("timeout-uuid: job terminated 5", notified.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void terminateCommandEndsARunningJob() throws Exception {
		CompletableFuture<JobExecutionData> running = executeInBackground(verbose("sleep 60", 0, "terminated"), "terminated");

		assertEquals("OK", runner().terminateCommand("terminated", "tests"));
		assertEquals(JobExecutionData.JOB_TERMINATED, (int) running.get(10, TimeUnit.SECONDS).getInvocationStatus());
		assertEquals("terminated-uuid: job terminated 5", notified.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void aProgramThatCannotStartFails() throws Exception {
		JobExecutionData result = execute(command(new VerboseExecCommand(), "/no/such/program", 0), CODEBASE, "nostart");

		assertEquals(JobExecutionData.INVOCATION_FAILED, (int) result.getInvocationStatus());
		assertEquals(VerboseExecCommand.PROCESS_SPAWN_ERROR, result.getProcessExitCode());
	}
}
