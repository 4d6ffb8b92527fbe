/*
 * Stand-in for the scheduler, the other program that sends jobs to batch runners: a
 * command-line client of a runner's WorkerBatchRunner over RMI. Run it from the source:
 *
 *   java -cp "target/classes:target/lib/*" stubs/SchedulerStandIn.java RUNNER_URL CALL ...
 *
 * RUNNER_URL: rmi://localhost:1099/BatchRunner. CALL is one of
 *   execute [-job NAME] [-group GROUP] [-max MS] [-codebase URL] COMMAND_CLASS ARGUMENT [key=value ...]
 *   terminateCommand JOB GROUP | isJobRunning JOB GROUP | isWorkerRunning ARG... | terminateProcess PID
 *
 * execute builds the command, calls init(ARGUMENT), setParameters and setMax_proc_time,
 * packs it with BatchCommandDTO.loadObject and prints the JobExecutionData that comes back.
 * Parameters are typed as the commands cast them: continuous and parseCommand Boolean,
 * reportId Long, env_array a list of JobEnvItemDTO (env_array=name=value,name=value), others String.
 */

import com.fenberen.bss.scheduler.dto.JobEnvItemDTO;
import com.fenberen.eBatchRunner.BatchCommand;
import com.fenberen.eBatchRunner.BatchCommandDTO;
import com.fenberen.eBatchRunner.JobExecutionData;
import com.fenberen.eBatchRunner.WorkerBatchRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.remoting.rmi.RmiProxyFactoryBean;

@SuppressWarnings("deprecation")
public class SchedulerStandIn {

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: SchedulerStandIn RUNNER_URL execute|terminateCommand|isJobRunning|isWorkerRunning|terminateProcess ...");
			System.exit(1);
		}
		RmiProxyFactoryBean proxy = new RmiProxyFactoryBean();
		proxy.setServiceUrl(args[0]);
		proxy.setServiceInterface(WorkerBatchRunner.class);
		proxy.afterPropertiesSet();
		WorkerBatchRunner runner = (WorkerBatchRunner) proxy.getObject();
		String[] rest = Arrays.copyOfRange(args, 2, args.length);
		switch (args[1]) {
		case "execute":
			Object result = runner.executeCommand(dto(rest));
			if (result instanceof JobExecutionData) {
				JobExecutionData jed = (JobExecutionData) result;
				System.out.println("status=" + jed.getInvocationStatus() + " exitCode=" + jed.getProcessExitCode()
						+ " additionalInfo=" + jed.getAdditionalInfo());
			} else {
				System.out.println("result=" + result);
			}
			break;
		case "terminateCommand":
			System.out.println(runner.terminateCommand(rest[0], rest[1]));
			break;
		case "isJobRunning":
			System.out.println(runner.isJobRunning(rest[0], rest[1]));
			break;
		case "isWorkerRunning":
			System.out.println(runner.isWorkerRunning(rest));
			break;
		case "terminateProcess":
			System.out.println(runner.terminateProcess(Integer.valueOf(rest[0])));
			break;
		default:
			System.err.println("unknown call " + args[1]);
			System.exit(1);
		}
	}

	private static BatchCommandDTO dto(String[] args) throws Exception {
		BatchCommandDTO dto = new BatchCommandDTO();
		long maxProcTime = 0;
		int i = 0;
		for (; args[i].startsWith("-"); i += 2) {
			switch (args[i]) {
			case "-job": dto.jobName = args[i + 1]; break;
			case "-group": dto.jobGroup = args[i + 1]; break;
			case "-max": maxProcTime = Long.parseLong(args[i + 1]); break;
			case "-codebase": dto.codeBaseURL = args[i + 1]; break;
			default: throw new IllegalArgumentException("unknown option " + args[i]);
			}
		}
		BatchCommand command = (BatchCommand) Class.forName(args[i]).getDeclaredConstructor().newInstance();
		command.init(args[i + 1]);
		Map<String, Object> parameters = new HashMap<String, Object>();
		for (String pair : Arrays.copyOfRange(args, i + 2, args.length)) {
			String key = pair.substring(0, pair.indexOf('='));
			parameters.put(key, typed(key, pair.substring(key.length() + 1)));
		}
		command.setParameters(parameters);
		command.setMax_proc_time(maxProcTime);
		dto.loadObject(command);
		return dto;
	}

	private static Object typed(String key, String value) {
		switch (key) {
		case "continuous":
		case "parseCommand":
			return Boolean.valueOf(value);
		case "reportId":
			return Long.valueOf(value);
		case "env_array":
			List<JobEnvItemDTO> items = new ArrayList<JobEnvItemDTO>();
			for (String item : value.split(",")) {
				JobEnvItemDTO jei = new JobEnvItemDTO();
				jei.setName(item.substring(0, item.indexOf('=')));
				jei.setValue(item.substring(item.indexOf('=') + 1));
				items.add(jei);
			}
			return items;
		default:
			return value;
		}
	}
}
