package com.project.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lxt2.base.IEntity;
import com.lxt2.base.persist.Deliver;
import com.lxt2.base.persist.Report;
import com.lxt2.base.persist.Resp;
import com.lxt2.base.protocol.ProtocolUtil;
import com.project.base.log.ProjectMtpSaveLogger;
import com.project.base.log.ProjectSaveLogger;
import com.project.base.log.RptSaveLogger;
import com.project.base.persist.ProjectReportResponse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The save jobs, through the loggers set up as the host sets them up; slf4j-simple writes each
 * record to the System.err of the moment, which the test takes.
 */
public class JobsTest {
	private static final int[] FORMATS = { ProtocolUtil.MSGFMT_UCS2, ProtocolUtil.MSGFMT_MMS };
	private static final String[] LOGGERS = { "LOG_SAVE_SMS", "LOG_SAVE_MMS" };

	/**
	 * JUnit builds a new instance for each test, so this holds the stream from before that test's
	 * capture.
	 */
	private final PrintStream err = System.err;
	private final ByteArrayOutputStream captured = new ByteArrayOutputStream();

	@Before
	public void capture() {
		// Autoflush, so every record reaches the buffer as soon as it is printed.
		System.setErr(new PrintStream(captured, true));
	}

	@After
	public void release() {
		System.setErr(err);
	}

	/**
	 * The records that the lines with this prefix carry.
	 */
	private List<String> records(String prefix) {
		List<String> records = new ArrayList<String>();
		for (String line : captured.toString().split("\n")) {
			if (line.startsWith(prefix)) {
				records.add(line.substring(prefix.length()));
			}
		}
		return records;
	}

	/**
	 * The one record that the test's own thread wrote at this level on this logger.
	 */
	private String line(String levelAndLogger) {
		// Only the test's own thread: markers written by the scheduler threads are left out.
		List<String> records = records("[main] " + levelAndLogger + " - ");
		assertEquals("records on " + levelAndLogger, 1, records.size());
		return records.get(0);
	}

	/**
	 * The Resp, Report and Deliver of a message format, each with the format as its client id.
	 */
	private static IEntity[] entities(int msgFmt) {
		Resp resp = HostExample.resp(msgFmt);
		// The client id is set to the format so that column 3 shows which entity a record came
		// from, and record() can check the routing.
		resp.setClientID(msgFmt);
		Report report = HostExample.report(msgFmt);
		report.setClientID(msgFmt);
		Deliver deliver = HostExample.deliver(msgFmt);
		deliver.setClientID(msgFmt);
		return new IEntity[] { resp, report, deliver };
	}

	/**
	 * The one record at this level on the logger of FORMATS[i], from an entity of that format and
	 * with the column count of its kind of record.
	 */
	private String[] record(String level, int i, int columnCount) {
		// A limit of -1 keeps trailing empty columns, so the count includes them.
		String[] record = line(level + " " + LOGGERS[i]).split("\t", -1);
		assertEquals(String.valueOf(FORMATS[i]), record[3]);
		assertEquals(columnCount, record.length);
		return record;
	}

	@Test
	public void saveLoggerRoutesByEntityAndFormat() {
		ProjectSaveLogger logger = new ProjectSaveLogger();
		logger.setNodeId("12");
		logger.setPhoneInfoList(new HostExample.PhoneList());
		for (int i = 0; i < FORMATS.length; i++) {
			IEntity[] entities = entities(FORMATS[i]);
			for (int j = 0; j < entities.length; j++) {
				logger.save(entities[j]);
			}
		}
		logger.save(new ProjectReportResponse(1, 1));

		for (int i = 0; i < FORMATS.length; i++) {
			// INFO records a Resp with 44 columns, WARN a Report with 16, and ERROR a Deliver with
			// 24.
			record("INFO", i, 44);
			record("WARN", i, 16);
			record("ERROR", i, 24);
		}
		// Three kinds times two formats. The ProjectReportResponse adds no record on this thread.
		assertEquals(6, records("[main] ").size());
	}

	@Test
	public void mtpSaveLoggerAppliesGatewayId() {
		ProjectMtpSaveLogger logger = new ProjectMtpSaveLogger();
		logger.setNodeId("12");
		logger.setPhoneInfoList(new HostExample.PhoneList());
		for (int i = 0; i < FORMATS.length; i++) {
			IEntity[] entities = entities(FORMATS[i]);
			((Resp) entities[0]).setRespStatus(4);
			for (int j = 0; j < entities.length; j++) {
				// With status 4, the Resp and Report records carry the passed 7 in column 4, while
				// the Deliver keeps node 12 plus its own gateway 3, written as 1203.
				logger.save(entities[j], (short) 7);
			}
		}

		for (int i = 0; i < FORMATS.length; i++) {
			assertEquals("7", record("INFO", i, 44)[4]);
			assertEquals("7", record("WARN", i, 16)[4]);
			assertEquals("1203", record("ERROR", i, 24)[4]);
		}
	}

	@Test
	public void rptSaveLoggerTagsTransaction() {
		RptSaveLogger logger = new RptSaveLogger();
		logger.setNodeId("12");
		logger.setType(3);
		logger.setProtocolType((byte) 2);
		logger.save(new ProjectReportResponse(0, 0), 9001L);
		logger.save(HostExample.report(ProtocolUtil.MSGFMT_UCS2), 9001L);

		// Two empty columns, transaction 9001, node 12, then a trailing empty column.
		assertEquals("\t\t9001\t12\t", line("INFO SENDRECORD"));
		String report = line("WARN SENDRECORD");
		// sysSeq 5001, client 88, then node 12 with gateway 3 as 1203.
		assertTrue(report, report.startsWith("\t\t5001\t88\t1203\t"));
		// After DELIVRD come client seq 7001, the two package counts, protocol type 2, transaction
		// 9001, type 3 and node 12.
		assertTrue(report, report.endsWith("\tDELIVRD\t7001\t1\t1\t2\t9001\t3\t12\t"));
	}
}
