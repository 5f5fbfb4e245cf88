/*
 * Writes gateway entities as data lines to two SLF4J loggers, one for MMS and one for SMS, chosen
 * by ProtocolUtil.isMms on the entity's message format. The entity kind picks the log level: Resp
 * goes at info, Report at warn and Deliver at error. Resp and Report are wrapped in project types,
 * given the gateway id through proc, and written as their data string, while Deliver is wrapped
 * without proc. One static scheduler, shared by every instance, writes a "." marker each minute
 * until destroy shuts it down.
 */
package com.project.base.log;

import com.lxt2.base.IEntity;
import com.lxt2.base.persist.Deliver;
import com.lxt2.base.persist.Report;
import com.lxt2.base.persist.Resp;
import com.lxt2.base.protocol.ProtocolUtil;
import com.lxt2.mtprocess.log.IMtpSaveLogger;
import com.lxt2.mtprocess.phase.IStandardList;
import com.project.base.persist.ProjectDeliver;
import com.project.base.persist.ProjectMtpReport;
import com.project.base.persist.ProjectResp;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProjectMtpSaveLogger implements IMtpSaveLogger {

	/**
	 * Builds non-daemon, normal-priority threads in the security manager's group, or else the
	 * creating thread's group; being non-daemon, the scheduler thread keeps the JVM alive until
	 * destroy is called.
	 */
	static class DefaultThreadFactory implements ThreadFactory {
		final ThreadGroup group;

		/**
		 * Numeric suffix for thread names, starting at 1.
		 */
		final AtomicInteger threadNumber = new AtomicInteger(1);

		DefaultThreadFactory() {
			SecurityManager s = System.getSecurityManager();
			this.group = (s != null) ? s.getThreadGroup() : Thread
					.currentThread().getThreadGroup();
		}

		public Thread newThread(Runnable r) {
			// A stack size of 0 asks for no particular stack size, so the JVM default applies.
			Thread t = new Thread(this.group, r, "SaveLogger-ScheduledExecutorService"
					+ this.threadNumber.getAndIncrement(), 0L);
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
	private boolean controlValve=false;
	

	private static final String LOG_SAVE_SMS_PS = "LOG_SAVE_SMS_PS";
	private static final String LOG_SAVE_MMS_PS = "LOG_SAVE_MMS_PS";
	private static final String LOG_SAVE_SMS = "LOG_SAVE_SMS";
	private static final String LOG_SAVE_MMS = "LOG_SAVE_MMS";

	private static Logger logSaveSms = LoggerFactory.getLogger(LOG_SAVE_SMS);// 短信保存日志
	private static Logger logSaveMms = LoggerFactory.getLogger(LOG_SAVE_MMS);// 彩信保存日志
	/**
	 * Static and created at class load, so all instances share this single-thread scheduler.
	 */
	private static ScheduledExecutorService service = Executors
			.newScheduledThreadPool(1, new DefaultThreadFactory());
	static {
		// write a marker line every minute on each enabled level
		// Zero initial delay, then one marker line per minute on every enabled level, so each log
		// file gets a line even when no traffic arrives.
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
	 * Shutdown stops the periodic marker task for every instance, and nothing here starts it
	 * again.
	 */
	public void destroy() throws Exception {
		service.shutdown();
	}

	/**
	 * Entities that are not Resp, Report or Deliver are ignored. Each branch checks the level
	 * before building its wrapper, so nothing is built when that level is off. For example, a
	 * Report whose format isMms accepts becomes a ProjectMtpReport written at warn on
	 * LOG_SAVE_MMS.
	 */
	public void save(IEntity entity,short gatewayID) {
		if (entity instanceof Resp) {
			if (ProtocolUtil.isMms(((Resp) entity).getMsgFmt())) {
				if (logSaveMms.isInfoEnabled()) {
					ProjectResp resp = new ProjectResp((Resp) entity,
							this.phoneInfoList, this.nodeId);
					// proc gets the gateway id before the data string is taken.
					resp.proc(gatewayID);
					logSaveMms.info(resp.toDataString());
				}
			} else {
				if (logSaveSms.isInfoEnabled()) {
					ProjectResp resp = new ProjectResp((Resp) entity,
							this.phoneInfoList, this.nodeId);
					resp.proc(gatewayID);
					logSaveSms.info(resp.toDataString());
				}
			}
		} else if (entity instanceof Report) {

			if (ProtocolUtil.isMms(((Report) entity).getMsgfmt())) {
				if (logSaveMms.isWarnEnabled()) {
					ProjectMtpReport report = new ProjectMtpReport((Report) entity, this.nodeId);
					report.proc(gatewayID);
					logSaveMms.warn(report.toDataString());
				}
			} else {
				if (logSaveSms.isWarnEnabled()) {
					ProjectMtpReport report = new ProjectMtpReport((Report) entity, this.nodeId);
					report.proc(gatewayID);
					logSaveSms.warn(report.toDataString());
				}
			}
		} else if (entity instanceof Deliver) {

			// The Deliver branches make no proc call, so gatewayID is not passed to delivers.
			if (ProtocolUtil.isMms(((Deliver) entity).getMsgFormt())) {
				if (logSaveMms.isErrorEnabled()) {
					ProjectDeliver deliver = new ProjectDeliver((Deliver) entity,
							this.nodeId);
					logSaveMms.error(deliver.toDataString());
				}
			} else {
				if (logSaveSms.isErrorEnabled()) {
					ProjectDeliver deliver = new ProjectDeliver((Deliver) entity,
							this.nodeId);
					logSaveSms.error(deliver.toDataString());
				}
			}
		}
	}

	/**
	 * Passed only to ProjectResp; nodeId, by contrast, goes to every wrapper.
	 */
	public void setPhoneInfoList(IStandardList phoneInfoList) {
		this.phoneInfoList = phoneInfoList;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public void setControlValve(boolean controlValve) {
		this.controlValve = controlValve;
	}
}
