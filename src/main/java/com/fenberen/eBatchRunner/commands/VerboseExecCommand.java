/*
 * Runs a shell command as a batch job on a worker thread, records the outcome in a shared
 * JobExecutionData and returns that object from execute. execute starts a CommandExecutor thread
 * and blocks until it signals that the process was spawned or failed to spawn. It then starts a
 * CommandControl thread and polls once a second. For a continuous job the poll ends once the
 * process has started; otherwise it ends when the process finishes. CommandControl kills the
 * process on timeout or on terminate(). If a callback URL is set, it reports the end of the job
 * over Hessian.
 */
package com.fenberen.eBatchRunner.commands;

import com.fenberen.eBatchRunner.BatchCommand;
import com.fenberen.eBatchRunner.JobExecutionData;
import com.fenberen.eBatchRunner.JobMessageReceiver;
import com.fenberen.eBatchRunner.Tracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.remoting.caucho.HessianProxyFactoryBean;

/**
 * This class wraps Runtime call to a shell command.
 * Job group name and name can be passed via command parameters.
 */

public class VerboseExecCommand implements BatchCommand, Serializable {
    /**
     * Exit code stored in the result when Runtime.exec throws IOException, so no process was
     * created.
     */
    public static Integer PROCESS_SPAWN_ERROR = -1;
    /**
     * Assigned in execute before any worker thread starts; the inner runnables log through it.
     */
    protected Logger logger = null;

	private static final long serialVersionUID = 20101116L;
	private static Logger LOGGER = Logger.getLogger(VerboseExecCommand.class);
    private String description = "Executes a batch command via Runtime instance";
    private String command;
    private boolean continuous = false;
    private long max_proc_time;
    /**
     * Set in execute right after the spawn succeeds; CommandControl measures elapsed time against
     * it.
     */
    private long startTime;
    private int threadPriority = Thread.NORM_PRIORITY;
    private String jobName = null;
    private String groupName = null;
    private String uuid = null;
    private String jobMessageReceiverUrl = null;
    /**
     * Shared by the executor thread, the control thread and execute, which returns this same
     * instance.
     */
    private JobExecutionData result = new JobExecutionData();
    /**
     * Set by terminate() and read by the control thread on its next one-second poll.
     */
    private boolean do_terminate=false;

    /**
     * Set a maximum amount of milliseconds that job will wait (default value is 0 - no timeout) 
     * @param par_max_proc_time - time in ms     
     */
    public void setMax_proc_time(long par_max_proc_time) {
        this.max_proc_time = par_max_proc_time;
    }

    /**
     * Job execution command (starts command via Runtime instance and waits for it to complete).
     */
    @Override
    public Serializable execute() {
        // Only the class is known here, so a subclass logs under its own category.
        logger = Logger.getLogger(getClass());

        logger.debug("Execute command version 20101116");
        logger.debug(uuid + ":" + groupName + "." + jobName + "; " + jobMessageReceiverUrl);
        CommandExecutor executor = new CommandExecutor();
        Thread executorThread = new Thread(executor);
        executorThread.setPriority(threadPriority);
        try {
            // The lock on executor is taken before the thread starts and released only inside
            // wait(), so the executor's notifyAll cannot fire before this thread is waiting.
            synchronized (executor) {
                executorThread.start();
                executor.wait();
            }
        } catch (InterruptedException ie) {
        }
        // A null process means the spawn failed; the result already holds PROCESS_SPAWN_ERROR and
        // INVOCATION_FAILED and is returned unchanged.
        if (executor.process != null) {
            try {
                startTime = System.currentTimeMillis();
                CommandControl control = new CommandControl(executor, executorThread);
                Thread controlThread = new Thread(control);
                controlThread.start();
                int secs = 0;
                // A continuous job returns as soon as the process is up and leaves the control
                // thread to watch it; a script job returns only after the process exits or is
                // killed.
                if (continuous) {
                    while (!executor.attemptComplete) {
                        // With one-second sleeps, secs % 30 logs progress about every 30 seconds:
                        // at 0, 30, 60 and so on.
                        if (secs % 30 == 0) logger.debug("waiting for a continous job to start " + secs);
                        secs++;
                        Thread.sleep(1000);
                    }
                } else {
                    while (!executor.taskComplete) {
                        if (secs % 30 == 0) logger.debug("waiting for a script job to end " + secs);
                        secs++;
                        Thread.sleep(1000);
                    }
                }

            } catch (InterruptedException e) {
                logger.error(e);
            }
        }
        logger.info("finished, returning");
        return result;
    }

    public String getDescription() {
        return this.description;
    }

    public void init(String arguments) {
        LOGGER.info("@vec init, command=" + arguments);
        this.command = arguments;
    }

    /**
     * Sets command parameters.
     * Following map key can be passed for use by this command:
     *
     * jobName - name of the job 
     * groupName - name of the job group
     * jobLaunchUuid - unique identifier of job execution 
     * job.message_receiver_url - job callback url 
     * continuous - true if the job is a continuous one. 
     */
    public void setParameters(Map parameters) {
        if (parameters != null) {
            // Each key is optional and an absent key keeps the current field value; any value is
            // turned into a String through toString().
            if (parameters.get("jobName") != null) this.jobName = parameters.get("jobName").toString();
            if (parameters.get("groupName") != null) this.groupName = parameters.get("groupName").toString();
            if (parameters.get("jobLaunchUuid") != null) this.uuid = parameters.get("jobLaunchUuid").toString();
            if (parameters.get("job.message_receiver_url") != null)
                this.jobMessageReceiverUrl = parameters.get("job.message_receiver_url").toString();
            if (parameters.get("continuous") != null)
                this.continuous = (Boolean) parameters.get("continuous");
        }
    }


    private class CommandExecutor implements Runnable {

        public Process process;
        public boolean attemptComplete = false;
        public boolean taskComplete = false;

        public void run() {
            String s = "";
            logger.debug( "Executor - start");

            try {
                // Preset to failed so that any exception before a later status is set leaves the
                // job marked failed.
                result.setInvocationStatus(JobExecutionData.INVOCATION_FAILED);
                try {
                    process = Runtime.getRuntime().exec(command);
                    // stderr is drained on its own daemon thread so the child is not held up by a
                    // full pipe, and this reader does not keep the JVM alive.
                    StreamReader errStreamReader = new StreamReader(process.getErrorStream(), "errorStream");
                    Thread errThread = new Thread(errStreamReader);
                    errThread.setDaemon(true);
                    errThread.start();
                    // Wakes execute as soon as the process exists, before its output is read.
                    synchronized (this) { notifyAll(); }
                } catch (IOException ie) {
                    result.setProcessExitCode(PROCESS_SPAWN_ERROR);
                    result.setInvocationStatus(JobExecutionData.INVOCATION_FAILED);
                    throw ie;
                }
                if (continuous)
                    result.setInvocationStatus(JobExecutionData.CONTINOUS_PROCESS_STARTED);
                else
                    result.setInvocationStatus(JobExecutionData.INVOCATION_OK);
                // In continuous mode execute's loop ends here and execute returns while the
                // process keeps running.
                attemptComplete = true; // process is started
                BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line = null;
                // Reads stdout until end of stream, which comes when the process closes it or is
                // destroyed, and logs each line.
                while ((line = in.readLine()) != null) {
                    s += line + "\n";
                    LOGGER.info(line);
                }
                logger.info("Executor process.waitFor()");
                int r = process.waitFor();
                logger.info("Executor process.waitFor() returned " + r);
                result.setProcessExitCode(r);
            } catch (Exception e) {
                // Lets a continuous wait in execute end even when the job failed after the spawn.
                this.attemptComplete = true;
                logger.error(e);
                result.setAdditionalInfo(e.getMessage());
            }
            this.taskComplete = true; // task is done
            // Second notify: on a spawn failure the first one was skipped, so this is what
            // releases execute's wait.
            synchronized (this) { notifyAll(); }
            logger.debug(  "Executor - stop");
        }
    }

    /**
     * Monitors the CommandExecutor
     */
    private class CommandControl implements Runnable {

        private CommandExecutor executor;
        private Thread executorThread;
        private boolean interrupted = false;

        public CommandControl(CommandExecutor aExecutor, Thread aExecutorThread) {
            this.executor = aExecutor;
            this.executorThread = aExecutorThread;
        }

        public void run() {

            // Polls once a second for as long as the executor thread lives, so a kill is acted on
            // within about a second.
            while (this.executorThread.isAlive()) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    logger.error(e);
                }
                logger.debug( "Control: " + command + " elapesed " + (System.currentTimeMillis() - startTime) + "; terminate?"+do_terminate);
                // Example: max_proc_time 5000 and a poll at 5,800 ms elapsed gives 5800 > 5000, so
                // the job is marked JOB_TIMED_OUT. A max_proc_time of 0 or less turns the timeout
                // off.
                if ((max_proc_time > 0 && (System.currentTimeMillis() - startTime) > max_proc_time) || do_terminate) {
                    logger.warn( "Terminate process:" + command);
                    if (do_terminate)
                        result.setInvocationStatus(JobExecutionData.JOB_TERMINATED);
                    else
                        result.setInvocationStatus(JobExecutionData.JOB_TIMED_OUT);
                    // Destroying the process ends its stdout, and the interrupt breaks a blocked
                    // waitFor, so the executor thread can finish.
                    executor.process.destroy();
                    executorThread.interrupt();
                    // Ends execute's script-job wait loop right away rather than after the
                    // executor thread finishes.
                    executor.taskComplete = true;
                    if (jobName != null && groupName != null) Tracker.remove(groupName, jobName);
                    interrupted = true;
                    // On a timeout the callback still carries JOB_TERMINATED, not JOB_TIMED_OUT.
                    if (jobMessageReceiverUrl != null)
                        sendMessage("job terminated",JobExecutionData.JOB_TERMINATED);
                }
            }
            // A normal end, with no kill on this control thread, is reported as INVOCATION_OK.
            if (!interrupted && jobMessageReceiverUrl != null) sendMessage("job stopped",JobExecutionData.INVOCATION_OK);
            logger.debug( "Control: exit");
        }
    }

    /**
     * Builds a new Hessian proxy on each call; afterPropertiesSet must run before getObject to
     * create the proxy for the configured URL and interface.
     */
    private void sendMessage(String message, int code) {
        logger.debug( "Sending message " + uuid + ":"+message+" to "+jobMessageReceiverUrl);
        HessianProxyFactoryBean hpfb = new HessianProxyFactoryBean();
        hpfb.setServiceUrl(jobMessageReceiverUrl);
        hpfb.setServiceInterface(JobMessageReceiver.class);
        hpfb.afterPropertiesSet();
        JobMessageReceiver jmr = (JobMessageReceiver) hpfb.getObject();
        JobExecutionData jed = new JobExecutionData();
        jed.setInvocationStatus(code);
        jed.setAdditionalInfo(message);
        jmr.notify(uuid, jed);
    }

    /**
     * Only raises the flag; the process is destroyed by the control thread on its next poll, so
     * this works only while that thread is running.
     */
    public void terminate() {
        logger.warn("Force command termination for " + this.command);
        do_terminate=true;
    }
}
