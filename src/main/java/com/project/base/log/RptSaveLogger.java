/*
 * Writes send records to the single SENDRECORD logger. A ProjectReportResponse entity is logged at
 * info as a response built from the transaction id and the numeric node id, and a Report is logged
 * at warn as a ProjectReport carrying node id, type, transaction id and protocol type. The setters
 * must supply nodeId, type and protocolType before save is called. A public static single-thread
 * scheduler writes a "." marker each minute on every enabled level, debug included, and destroy
 * shuts it down.
 */
package com.project.base.log;

import com.lxt2.base.IEntity;
import com.lxt2.base.persist.Report;
import com.project.base.persist.ProjectReport;
import com.project.base.persist.ProjectReportResponse;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RptSaveLogger implements IRptSaveLogger {

    /**
     * Non-daemon, normal-priority threads in the security manager's group or the current thread's
     * group, so the JVM stays up until destroy.
     */
    static class DefaultThreadFactory implements ThreadFactory {
        final ThreadGroup group;

        final AtomicInteger threadNumber = new AtomicInteger(1);

        DefaultThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            this.group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        }

        public Thread newThread(Runnable r) {
            Thread t = new Thread(this.group, r, "SaveLogger-ScheduledExecutorService" + this.threadNumber.getAndIncrement(), 0L);
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }

    private String nodeId;
    private int type;
    private byte protocolType;

    private static final String SENDRECORD = "SENDRECORD";

    private static Logger sendrecord = LoggerFactory.getLogger(SENDRECORD);
    /**
     * Public as well as static, so code outside this class can reach the same scheduler.
     */
    public static ScheduledExecutorService service = Executors.newScheduledThreadPool(1, new DefaultThreadFactory());
    static {
        // write a marker line every minute on each enabled level
        // Marker line each minute on every enabled level, debug included, so the SENDRECORD log is
        // written even when idle.
        service.scheduleAtFixedRate(new Runnable() {
            public void run() {
                if (sendrecord.isDebugEnabled()) {
                    sendrecord.debug(".");
                }
                if (sendrecord.isInfoEnabled()) {
                    sendrecord.info(".");
                }
                if (sendrecord.isWarnEnabled()) {
                    sendrecord.warn(".");
                }
                if (sendrecord.isErrorEnabled()) {
                    sendrecord.error(".");
                }
            }
        }, 0L, 1L, TimeUnit.MINUTES);
    }

    /**
     * Shuts down the shared scheduler, ending the marker for all instances.
     */
    public void destroy() throws Exception {
        service.shutdown();
    }

    /**
     * The ProjectReportResponse test runs first, so such an entity never reaches the Report
     * branch. Its own fields go unused, because a new response is built from transactionID and
     * nodeId. Any other entity writes nothing.
     */
    public void save(IEntity entity, long transactionID) {

        if (entity instanceof ProjectReportResponse) {
            if (sendrecord.isInfoEnabled()) {
                // Integer.parseInt throws NumberFormatException when nodeId is null or not a
                // decimal integer, and that exception reaches the caller of save.
                ProjectReportResponse reportResponse = new ProjectReportResponse(transactionID, Integer.parseInt(nodeId));
                sendrecord.info(reportResponse.toDataSendString());
            }
        } else if (entity instanceof Report) {
            if (sendrecord.isWarnEnabled()) {
                // type and protocolType default to 0 if their setters were never called.
                ProjectReport report = new ProjectReport((Report) entity, nodeId, type, transactionID, protocolType);
                sendrecord.warn(report.toDataSendString());
            }
        }
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stored and read only in the Report branch of save.
     */
    public void setProtocolType(byte protocolType) {
        this.protocolType = protocolType;
    }

    public String getNodeId() {
        return nodeId;
    }

    public int getType() {
        return type;
    }

    public byte getProtocolType() {
        return protocolType;
    }

}
