/*
 * Runs report generation as a batch job by calling a remote report service over Hessian with the
 * configured report id. setParameters reads serviceUrl and reportId from the map's direct keys,
 * then from an optional env_array collection. execute then builds the proxy, makes one call and
 * wraps the reply or the error in a JobExecutionData.
 */
package com.fenberen.test;

import com.fenberen.bss.scheduler.dto.JobEnvItemDTO;
import com.fenberen.eBatchRunner.BatchCommand;
import com.fenberen.eBatchRunner.JobExecutionData;
import com.brireria.eadministratorconsole.remote.service.RemoteReportService;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.remoting.caucho.HessianProxyFactoryBean;

public class ReportRunner implements BatchCommand, Serializable {
    private static final long serialVersionUID = 20101116L;
    private static Logger LOGGER = Logger.getLogger(ReportRunner.class);
    private String description = "Command used to launch AC report generation process.";
    public String kom="(default)";
    public Long reportId;
    public String serviceUrl;

    public Serializable execute() {
        JobExecutionData result = new JobExecutionData();
        // Preset to failed, so an early return or an exception reports failure.
        result.setInvocationStatus(JobExecutionData.INVOCATION_FAILED);
        try {
            LOGGER.info("This is a spring batch command TWEAKED to run reports!");
            // Without a service URL no remote call is made and the failed result is returned.
            if (serviceUrl == null) return result;
            HessianProxyFactoryBean pfb = new HessianProxyFactoryBean();
            pfb.setServiceUrl(serviceUrl);
            pfb.setServiceInterface(RemoteReportService.class);
            pfb.afterPropertiesSet();
            RemoteReportService service = (RemoteReportService) pfb.getObject();
            // The service's returned string becomes the result's additional info, with exit code
            // 0.
            String  remoteCallResult = service.generateReportNow(reportId);

            result.setAdditionalInfo(remoteCallResult);
            result.setInvocationStatus(JobExecutionData.INVOCATION_OK);
            result.setProcessExitCode(0);
            return result;
        } catch (Throwable t){
            t.printStackTrace();
            result.setAdditionalInfo(t.getMessage());
            return result;
        }
    }

    /**
     * The timeout is ignored; the remote call runs as long as it takes.
     */
    public void setMax_proc_time(long max_proc_time) {
    }

    public String getDescription() {
        return description;
    }

    public void init(String arguments) {
        kom=arguments;
    }

    public void setParameters(Map parameters) {
        int x=1;
        // The map must be non-null, since keySet() is called on it first. A reportId value must be
        // a Long object or the cast throws.
        for (Iterator iterator = parameters.keySet().iterator(); iterator.hasNext();) {
            Object key = iterator.next();
            LOGGER.info("@setParameters:par. "+x+"="+key+"::"+parameters.get(key));
            if (key.equals("serviceUrl")){
                serviceUrl=(String)parameters.get(key);
            } else if (key.equals("reportId")){
                reportId=(Long)parameters.get(key);
            }
            x++;
        }
        // Runs after the direct keys, so env_array entries override them. Example: serviceUrl "A"
        // in the map and serviceUrl "B" in env_array leaves serviceUrl "B".
        checkEnvArray(parameters);
    }

    private void checkEnvArray(Map parameters) {
        if (parameters == null) return;
        if (parameters.get("env_array")!=null){
             Collection<JobEnvItemDTO> col = (Collection<JobEnvItemDTO>) parameters.get("env_array");
             for (JobEnvItemDTO j : col) {
                 LOGGER.info(j.getName()+" = " + j.getValue());
                 if (j.getName().equals("serviceUrl")){
                     serviceUrl=j.getValue();
                 } else
                 if (j.getName().equals("reportId")){
                     // reportId arrives as text here; a non-numeric value throws
                     // NumberFormatException out of setParameters.
                     reportId=Long.parseLong(j.getValue());
                 }
             }
         }
    }

    public void terminate() {
    }
}
