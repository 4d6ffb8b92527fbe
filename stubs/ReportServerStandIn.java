/*
 * Stand-in for the report console, the other program whose RemoteReportService ReportRunner
 * calls: serves RemoteReportService over Hessian on this machine and answers generateReportNow
 * only. For each request it prints it, writes a small report file for the definition id into
 * a folder and returns the generation id computed for it (definition id and a running number).
 *
 *   java -cp "target/classes:target/lib/*" stubs/ReportServerStandIn.java PORT [FOLDER]
 *
 * The service URL is then http://localhost:PORT/RemoteReportService; FOLDER is reports by default.
 */

import com.brireria.eadministratorconsole.remote.service.RemoteReportService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.remoting.caucho.SimpleHessianServiceExporter;

@SuppressWarnings("deprecation")
public class ReportServerStandIn {

	public static void main(String[] args) throws Exception {
		File folder = new File(args.length > 1 ? args[1] : "reports");
		folder.mkdirs();
		AtomicInteger generations = new AtomicInteger();
		Object service = Proxy.newProxyInstance(RemoteReportService.class.getClassLoader(),
				new Class[] { RemoteReportService.class }, (proxy, method, methodArgs) -> {
					if (!method.getName().equals("generateReportNow"))
						throw new UnsupportedOperationException(method.getName() + " is not served by this stand-in");
					Long definitionId = (Long) methodArgs[0];
					String generationId = definitionId + "-" + generations.incrementAndGet();
					File report = new File(folder, "report-" + generationId + ".txt");
					Files.write(report.toPath(), ("report of definition " + definitionId + ", " + new Date() + "\n").getBytes());
					System.out.println("generateReportNow(" + definitionId + ") -> " + generationId + ", wrote " + report);
					return generationId;
				});
		SimpleHessianServiceExporter exporter = new SimpleHessianServiceExporter();
		exporter.setService(service);
		exporter.setServiceInterface(RemoteReportService.class);
		exporter.afterPropertiesSet();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/RemoteReportService", exporter);
		server.start();
		System.out.println("serving at http://localhost:" + args[0] + "/RemoteReportService, reports in " + folder);
	}
}
