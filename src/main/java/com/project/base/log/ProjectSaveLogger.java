/*
 * Extends SaveLogger and writes gateway entities as data lines to an MMS or an SMS logger,
 * choosing between them with ProtocolUtil.isMms on each entity's message format. Resp is logged at
 * info, Report at warn and Deliver at error, each wrapped in a project type and written through
 * toDataString. No gateway id is involved, and Report is wrapped as ProjectReport. A static
 * single-thread scheduler writes a "." marker each minute on every enabled level of both loggers,
 * and destroy shuts it down. nodeId and phoneInfoList come from setters and are handed to the
 * wrappers when save runs.
 */
package com.project.base.log;

import com.lxt2.base.IEntity;
import com.lxt2.base.log.SaveLogger;
import com.lxt2.base.persist.Deliver;
import com.lxt2.base.persist.Report;
import com.lxt2.base.persist.Resp;
import com.lxt2.base.protocol.ProtocolUtil;
import com.lxt2.mtprocess.phase.IStandardList;
import com.project.base.persist.ProjectDeliver;
import com.project.base.persist.ProjectReport;
import com.project.base.persist.ProjectResp;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProjectSaveLogger extends SaveLogger {

    /**
     * Threads are non-daemon with normal priority, placed in the security manager's group or,
     * failing that, the creating thread's group; the non-daemon thread holds the JVM open until
     * destroy runs.
     */
    static class DefaultThreadFactory implements ThreadFactory {
        final ThreadGroup group;

        /**
         * Suffix for thread names, counting from 1.
         */
        final AtomicInteger threadNumber = new AtomicInteger(1);

        DefaultThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            this.group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        }

        public Thread newThread(Runnable r) {
            // Stack size 0 leaves the stack size to the JVM.
            Thread t = new Thread(this.group, r, "SaveLogger-ScheduledExecutorService" + this.threadNumber.getAndIncrement(), 0L);
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }

    private IStandardList phoneInfoList;
    private String nodeId;
    private boolean controlValve = false;

    private static final String LOG_SAVE_SMS = "LOG_SAVE_SMS";
    private static final String LOG_SAVE_MMS = "LOG_SAVE_MMS";

    private static Logger logSaveSms = LoggerFactory.getLogger(LOG_SAVE_SMS);
    private static Logger logSaveMms = LoggerFactory.getLogger(LOG_SAVE_MMS);
    /**
     * Built once when the class loads and shared by all instances of this class.
     */
    private static ScheduledExecutorService service = Executors.newScheduledThreadPool(1, new DefaultThreadFactory());

    static {
        // write a marker line every minute on each enabled level
        // Zero initial delay, then one marker line per minute on each enabled level of both
        // loggers, so output files are written even when idle.
        service.scheduleAtFixedRate(new Runnable() {
            public void run() {
                if (logSaveSms.isInfoEnabled()) {
                    logSaveSms.info(".");
                }
                if (logSaveSms.isWarnEnabled()) {
                    logSaveSms.warn(".");
                }
                if (logSaveSms.isErrorEnabled()) {
                    logSaveSms.error(".");
                }
                if (logSaveMms.isInfoEnabled()) {
                    logSaveMms.info(".");
                }
                if (logSaveMms.isWarnEnabled()) {
                    logSaveMms.warn(".");
                }
                if (logSaveMms.isErrorEnabled()) {
                    logSaveMms.error(".");
                }
            }
        }, 0L, 1L, TimeUnit.MINUTES);
    }

    /**
     * After shutdown no further periodic runs occur, so the minute marker stops for all instances
     * of this class.
     */
    public void destroy() throws Exception {
        service.shutdown();
    }

    /**
     * Any other entity type is ignored. The level check comes before the wrapper is built, so a
     * disabled level costs no formatting. For example, a Deliver whose format is not MMS is
     * written at error on LOG_SAVE_SMS.
     */
    public void save(IEntity entity) {
        if (entity instanceof Resp) {
            if (ProtocolUtil.isMms(((Resp) entity).getMsgFmt())) {
                if (logSaveMms.isInfoEnabled()) {
                    // Only Resp receives phoneInfoList; it is null here if setPhoneInfoList was
                    // never called.
                    ProjectResp resp = new ProjectResp((Resp) entity, this.phoneInfoList, this.nodeId);
                    logSaveMms.info(resp.toDataString());
                }
            } else {
                if (logSaveSms.isInfoEnabled()) {
                    ProjectResp resp = new ProjectResp((Resp) entity, this.phoneInfoList, this.nodeId);
                    logSaveSms.info(resp.toDataString());
                }
            }
        } else if (entity instanceof Report) {

            if (ProtocolUtil.isMms(((Report) entity).getMsgfmt())) {
                if (logSaveMms.isWarnEnabled()) {
                    // ProjectReport is built with just the report and nodeId.
                    ProjectReport report = new ProjectReport((Report) entity, this.nodeId);
                    logSaveMms.warn(report.toDataString());
                }
            } else {
                if (logSaveSms.isWarnEnabled()) {
                    ProjectReport report = new ProjectReport((Report) entity, this.nodeId);
                    logSaveSms.warn(report.toDataString());
                }
            }
        } else if (entity instanceof Deliver) {

            if (ProtocolUtil.isMms(((Deliver) entity).getMsgFormt())) {
                if (logSaveMms.isErrorEnabled()) {
                    // Deliver is always logged at error, so error on these loggers carries
                    // delivers as well as the minute marker.
                    ProjectDeliver deliver = new ProjectDeliver((Deliver) entity, this.nodeId);
                    logSaveMms.error(deliver.toDataString());
                }
            } else {
                if (logSaveSms.isErrorEnabled()) {
                    ProjectDeliver deliver = new ProjectDeliver((Deliver) entity, this.nodeId);
                    logSaveSms.error(deliver.toDataString());
                }
            }
        }

    }

    public void setPhoneInfoList(IStandardList phoneInfoList) {
        this.phoneInfoList = phoneInfoList;
    }

    /**
     * Passed to every wrapper; it stays null until this setter is called.
     */
    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setControlValve(boolean controlValve) {
        this.controlValve = controlValve;
    }

}
