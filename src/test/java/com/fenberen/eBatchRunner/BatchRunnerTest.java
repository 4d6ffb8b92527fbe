package com.fenberen.eBatchRunner;

import static com.fenberen.eBatchRunner.RunnerProcess.CODEBASE;
import static com.fenberen.eBatchRunner.RunnerProcess.command;
import static com.fenberen.eBatchRunner.RunnerProcess.execute;
import static com.fenberen.eBatchRunner.RunnerProcess.executeInBackground;
import static com.fenberen.eBatchRunner.RunnerProcess.runner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenberen.eBatchRunner.commands.JRubyBatchCommand;
import com.fenberen.eBatchRunner.commands.SpringBatchCommand;
import com.fenberen.eBatchRunner.commands.TimeoutExecCommand;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class BatchRunnerTest {

	/** a program run through SpringBatchCommand: writes its arguments to the file named first */
	public static class ArgsWriter {
		public static void main(String[] args) throws IOException {
			Files.write(new File(args[0]).toPath(), Arrays.asList(args));
		}
	}

	@Test
	public void runsASerializedCommandThatCallsAMainWithItsArguments() throws Exception {
		File out = File.createTempFile("args", ".txt");
		JobExecutionData result = execute(command(new SpringBatchCommand(), ArgsWriter.class.getName(), 0,
				"arg0", out.getPath(), "arg1", "second"), null, "main");

		assertEquals(JobExecutionData.INVOCATION_OK, (int) result.getInvocationStatus());
		assertEquals(Arrays.asList(out.getPath(), "second"), Files.readAllLines(out.toPath()));
	}

	@Test
	public void anUnknownClassGivesAnErrorResult() throws Exception {
		JobExecutionData result = execute(command(new SpringBatchCommand(), "no.such.Program", 0), null, "unknown");

		assertEquals(JobExecutionData.INVOCATION_FAILED, (int) result.getInvocationStatus());
		assertEquals(Integer.valueOf(-1), result.getProcessExitCode());
		assertTrue(result.getAdditionalInfo().startsWith("unable to load class no.such.Program"));
	}

	@Test
	public void classBytesAloneRunANewInstance() throws Exception {
		BatchCommandDTO dto = new BatchCommandDTO();
		dto.loadClass(JRubyBatchCommand.class);
		JobExecutionData result = (JobExecutionData) runner().executeCommand(dto);

		// a new JRubyBatchCommand has no script to run
		assertEquals(JobExecutionData.INVOCATION_FAILED, (int) result.getInvocationStatus());
		assertEquals(JRubyBatchCommand.SCRIPT_SPAWN_ERROR, result.getProcessExitCode());
	}

	@Test
	public void aCodebaseCommandReturnsTheExitCodeOfItsParsedCommand() throws Exception {
		JobExecutionData result = execute(command(new TimeoutExecCommand(), "sh -c 'exit 3'", 0,
				"parseCommand", true), CODEBASE, "exit3");

		assertEquals(JobExecutionData.INVOCATION_OK, (int) result.getInvocationStatus());
		assertEquals(Integer.valueOf(3), result.getProcessExitCode());
	}

	@Test
	public void aCommandPastItsMaxTimeTimesOut() throws Exception {
		long start = System.currentTimeMillis();
		JobExecutionData result = execute(command(new TimeoutExecCommand(), "sleep 30", 1500), CODEBASE, "timeout");

		assertEquals(JobExecutionData.JOB_TIMED_OUT, (int) result.getInvocationStatus());
		assertTrue(System.currentTimeMillis() - start < 10000);
	}

	@Test
	public void aContinuousCommandReturnsOnceStartedAndRunsOn() throws Exception {
		JobExecutionData result = execute(command(new TimeoutExecCommand(), "sleep 31", 0,
				"continuous", true), CODEBASE, "continuous");

		assertEquals(JobExecutionData.CONTINOUS_PROCESS_STARTED, (int) result.getInvocationStatus());
		assertTrue(runner().isWorkerRunning("sleep 31") != null);
		assertEquals("OK", runner().terminateCommand("continuous", "tests"));
	}

	@Test
	public void terminateCommandEndsARunningJob() throws Exception {
		CompletableFuture<JobExecutionData> running = executeInBackground(command(new TimeoutExecCommand(), "sleep 60", 0), "terminated");
		assertTrue(runner().isJobRunning("terminated", "tests"));

		assertEquals("OK", runner().terminateCommand("terminated", "tests"));
		assertEquals(JobExecutionData.JOB_TERMINATED, (int) running.get(10, TimeUnit.SECONDS).getInvocationStatus());
		assertFalse(runner().isJobRunning("terminated", "tests"));
		assertEquals("Command Not Found", runner().terminateCommand("terminated", "tests"));
	}

	@Test
	public void findsAWorkerByItsArgumentsAndTerminatesIt() throws Exception {
		Process worker = new ProcessBuilder("sleep", "424242").start();

		Integer pid = runner().isWorkerRunning("sleep", "424242");
		assertEquals(Long.valueOf(worker.pid()), Long.valueOf(pid));
		assertTrue(runner().terminateProcess(pid));
		assertTrue(worker.waitFor(10, TimeUnit.SECONDS));
	}
}
