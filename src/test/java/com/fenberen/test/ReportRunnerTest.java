package com.fenberen.test;

import static com.fenberen.eBatchRunner.RunnerProcess.command;
import static com.fenberen.eBatchRunner.RunnerProcess.execute;
import static org.junit.Assert.assertEquals;

import com.brireria.eadministratorconsole.remote.service.RemoteReportService;
import com.fenberen.bss.scheduler.dto.JobEnvItemDTO;
import com.fenberen.eBatchRunner.JobExecutionData;
import com.fenberen.eBatchRunner.RunnerProcess;
import com.fenberen.eBatchRunner.commands.SpringBatchCommand;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class ReportRunnerTest {

	private static String serviceUrl;

	/** a report service that answers generateReportNow(id) with "generated id" */
	@BeforeClass
	public static void serveReports() throws Exception {
		serviceUrl = RunnerProcess.serve(RemoteReportService.class, Proxy.newProxyInstance(ReportRunnerTest.class.getClassLoader(),
				new Class[] { RemoteReportService.class }, (proxy, method, args) -> "generated " + args[0]));
	}

	private static JobEnvItemDTO item(String name, String value) {
		JobEnvItemDTO item = new JobEnvItemDTO();
		item.setName(name);
		item.setValue(value);
		return item;
	}

	@Test
	public void returnsWhatTheServiceAnsweredForTheReportIdOfItsParameters() throws Exception {
		JobExecutionData result = execute(command(new ReportRunner(), "", 0,
				"serviceUrl", serviceUrl, "reportId", 42L), null, "report");

		assertEquals(JobExecutionData.INVOCATION_OK, (int) result.getInvocationStatus());
		assertEquals("generated 42", result.getAdditionalInfo());
	}

	@Test
	public void takesServiceAndReportIdFromEnvItemsInProxyMode() throws Exception {
		JobExecutionData result = execute(command(new SpringBatchCommand(), ReportRunner.class.getName(), 0,
				"env_array", Arrays.asList(item("serviceUrl", serviceUrl), item("reportId", "43"))), null, "proxied");

		assertEquals(JobExecutionData.INVOCATION_OK, (int) result.getInvocationStatus());
		assertEquals("generated 43", result.getAdditionalInfo());
	}

	/** a command that is a BatchCommand through its superclass */
	public static class InheritedReportRunner extends ReportRunner {
	}

	@Test
	public void runsASubclassOfACommandInProxyMode() throws Exception {
		JobExecutionData result = execute(command(new SpringBatchCommand(), InheritedReportRunner.class.getName(), 0,
				"serviceUrl", serviceUrl, "reportId", 45L), null, "inherited");

		assertEquals(JobExecutionData.INVOCATION_OK, (int) result.getInvocationStatus());
		assertEquals("generated 45", result.getAdditionalInfo());
	}

	@Test
	public void failsWithoutServiceUrl() throws Exception {
		JobExecutionData result = execute(command(new ReportRunner(), "", 0, "reportId", 44L), null, "noservice");

		assertEquals(JobExecutionData.INVOCATION_FAILED, (int) result.getInvocationStatus());
	}
}
