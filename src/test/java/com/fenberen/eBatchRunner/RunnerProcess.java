package com.fenberen.eBatchRunner;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.springframework.remoting.caucho.SimpleHessianServiceExporter;
import org.springframework.remoting.rmi.RmiProxyFactoryBean;

/**
 * the batch runner started by BatchRunnerMain in a JVM of its own on a free port, once for
 * all tests, and what the tests send it through its RMI export
 */
@SuppressWarnings("deprecation")
public class RunnerProcess {

	/** a codebase URL: its commands resolve from the runner's classpath first */
	public static final String CODEBASE = new File("target/classes").toURI().toString();

	private static WorkerBatchRunner runner;

	public static synchronized WorkerBatchRunner runner() throws Exception {
		if (runner == null) {
			int port = freePort();
			Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
					"-Djava.rmi.server.hostname=localhost", "-Dbatchrunner.port=" + port,
					"-cp", System.getProperty("java.class.path"), BatchRunnerMain.class.getName())
					.redirectErrorStream(true).redirectOutput(new File("target/runner.log")).start();
			Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
			for (int tries = 0;; tries++) {
				try {
					LocateRegistry.getRegistry("localhost", port).lookup("BatchRunner");
					break;
				} catch (Exception notYet) {
					if (tries == 150 || !process.isAlive()) throw notYet;
					Thread.sleep(200);
				}
			}
			RmiProxyFactoryBean proxy = new RmiProxyFactoryBean();
			proxy.setServiceUrl("rmi://localhost:" + port + "/BatchRunner");
			proxy.setServiceInterface(WorkerBatchRunner.class);
			proxy.afterPropertiesSet();
			runner = (WorkerBatchRunner) proxy.getObject();
		}
		return runner;
	}

	/** initialises the command as the scheduler does; parameters are key, value, key, value... */
	public static <T extends BatchCommand> T command(T command, String argument, long maxProcTime, Object... parameters) {
		Map<Object, Object> map = new HashMap<Object, Object>();
		for (int i = 0; i < parameters.length; i += 2)
			map.put(parameters[i], parameters[i + 1]);
		command.init(argument);
		command.setParameters(map);
		command.setMax_proc_time(maxProcTime);
		return command;
	}

	public static JobExecutionData execute(BatchCommand command, String codeBaseURL, String jobName) throws Exception {
		BatchCommandDTO dto = new BatchCommandDTO();
		dto.loadObject(command);
		dto.codeBaseURL = codeBaseURL;
		dto.jobName = jobName;
		dto.jobGroup = "tests";
		return (JobExecutionData) runner().executeCommand(dto);
	}

	/** executes the command with a codebase in the background; returns once the runner tracks its job */
	public static CompletableFuture<JobExecutionData> executeInBackground(BatchCommand command, String jobName) throws Exception {
		CompletableFuture<JobExecutionData> running = CompletableFuture.supplyAsync(() -> {
			try {
				return execute(command, CODEBASE, jobName);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		for (int tries = 0; !runner().isJobRunning(jobName, "tests") && tries < 50; tries++)
			Thread.sleep(100);
		return running;
	}

	/** serves the service over Hessian on this machine, returns its URL */
	public static String serve(Class<?> serviceInterface, Object service) throws IOException {
		SimpleHessianServiceExporter exporter = new SimpleHessianServiceExporter();
		exporter.setService(service);
		exporter.setServiceInterface(serviceInterface);
		exporter.afterPropertiesSet();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", freePort()), 0);
		server.createContext("/" + serviceInterface.getSimpleName(), exporter);
		server.start();
		return "http://localhost:" + server.getAddress().getPort() + "/" + serviceInterface.getSimpleName();
	}

	private static int freePort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
}
