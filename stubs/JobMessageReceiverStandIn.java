/*
 * Stand-in for the scheduler's JobMessageReceiver, the other program that commands report
 * their jobs to (VerboseExecCommand's job.message_receiver_url): serves the interface over
 * Hessian on this machine and prints each Message and notify call that it receives.
 *
 *   java -cp "target/classes:target/lib/*" stubs/JobMessageReceiverStandIn.java PORT
 *
 * The receiver's URL is then http://localhost:PORT/JobMessageReceiver.
 */

import com.fenberen.eBatchRunner.JobExecutionData;
import com.fenberen.eBatchRunner.JobMessageReceiver;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.springframework.remoting.caucho.SimpleHessianServiceExporter;

@SuppressWarnings("deprecation")
public class JobMessageReceiverStandIn implements JobMessageReceiver {

	public void Message(String mes, String jobName) {
		System.out.println("Message " + jobName + ": " + mes);
	}

	public void notify(String msg, JobExecutionData jed) {
		System.out.println("notify " + msg + ": " + jed.getAdditionalInfo() + " (status " + jed.getInvocationStatus() + ")");
	}

	public static void main(String[] args) throws Exception {
		SimpleHessianServiceExporter exporter = new SimpleHessianServiceExporter();
		exporter.setService(new JobMessageReceiverStandIn());
		exporter.setServiceInterface(JobMessageReceiver.class);
		exporter.afterPropertiesSet();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/JobMessageReceiver", exporter);
		server.start();
		System.out.println("receiving at http://localhost:" + args[0] + "/JobMessageReceiver");
	}
}
