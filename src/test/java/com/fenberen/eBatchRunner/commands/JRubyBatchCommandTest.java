package com.fenberen.eBatchRunner.commands;

import static com.fenberen.eBatchRunner.RunnerProcess.command;
import static com.fenberen.eBatchRunner.RunnerProcess.execute;
import static org.junit.Assert.assertEquals;

import com.fenberen.bss.scheduler.dto.JobEnvItemDTO;
import com.fenberen.eBatchRunner.JobExecutionData;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;

public class JRubyBatchCommandTest {

	private static JobExecutionData runScript(String script, Object... parameters) throws Exception {
		File file = File.createTempFile("script", ".rb");
		Files.write(file.toPath(), script.getBytes());
		return execute(command(new JRubyBatchCommand(), file.getPath(), 0, parameters), null, "ruby");
	}

	@Test
	public void theScriptSeesEnvItemsAndItsIntegerValueBecomesTheExitCode() throws Exception {
		JobEnvItemDTO item = new JobEnvItemDTO();
		item.setName("foo");
		item.setValue("seven");
		JobExecutionData result = runScript("puts foo\nfoo.length + 2\n", "env_array", Collections.singletonList(item));

		assertEquals(JobExecutionData.INVOCATION_OK, (int) result.getInvocationStatus());
		assertEquals(Integer.valueOf(7), result.getProcessExitCode());
	}

	@Test
	public void aRubyErrorGivesTheScriptExecutionError() throws Exception {
		JobExecutionData result = runScript("raise 'boom'\n");

		assertEquals(JobExecutionData.INVOCATION_FAILED, (int) result.getInvocationStatus());
		assertEquals(JRubyBatchCommand.SCRIPT_EXECUTION_ERROR, result.getProcessExitCode());
	}
}
