package com.project.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lxt2.base.IEntity;
import com.lxt2.base.persist.Deliver;
import com.lxt2.base.persist.Report;
import com.lxt2.base.persist.Resp;
import com.lxt2.base.protocol.ProtocolUtil;
import com.lxt2.mtprocess.phase.PhoneInfo;
import com.project.base.persist.ProjectDeliver;
import com.project.base.persist.ProjectMtpReport;
import com.project.base.persist.ProjectReport;
import com.project.base.persist.ProjectResp;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/**
 * The rules that the records rest on.
 */
public class RecordRulesTest {
	private static final int SMS = ProtocolUtil.MSGFMT_UCS2;
	private static final int MMS = ProtocolUtil.MSGFMT_MMS;

	/**
	 * JUnit 4 creates a new test instance for each test method, so the prefix that one test puts
	 * here is not seen by the others.
	 */
	private final HostExample.PhoneList phoneList = new HostExample.PhoneList();

	private static String[] columns(IEntity record) {
		// A limit of -1 keeps trailing empty columns, so the column counts such as 44 and 24 are
		// exact.
		return record.toDataString().split("\t", -1);
	}

	@Test
	public void nodeIdThenGatewayPaddedToTwoDigits() {
		Report report = HostExample.report(SMS);
		Deliver deliver = HostExample.deliver(SMS);
		Resp resp = HostExample.resp(SMS);
		// Each row is node id, gateway id, expected column 4. Gateway 3 gives "N103" and 10 gives
		// "N110", so the gateway is padded to two digits. A null node id leaves only "03".
		String[][] cases = { { "N1", "3", "N103" }, { "N1", "10", "N110" }, { null, "3", "03" } };
		for (String[] c : cases) {
			int gatewayID = Integer.parseInt(c[1]);
			report.setGatewayID(gatewayID);
			deliver.setGatewayID(gatewayID);
			resp.setGatewayID(gatewayID);
			assertEquals(c[2], columns(new ProjectReport(report, c[0]))[4]);
			assertEquals(c[2], columns(new ProjectDeliver(deliver, c[0]))[4]);
			assertEquals(c[2], columns(new ProjectResp(resp, phoneList, c[0]))[4]);
		}
	}

	@Test
	public void failedRespWritesProcInsteadOfNodeAndGateway() {
		Resp resp = HostExample.resp(SMS);
		// With proc 5 and status 2, column 4 holds "5" instead of node and gateway, and column 33
		// holds the status.
		resp.proc((short) 5);
		resp.setRespStatus(2);
		String[] record = columns(new ProjectResp(resp, phoneList, "12"));
		assertEquals("5", record[4]);
		assertEquals("2", record[33]);
	}

	@Test
	public void numberPrefixGivesProvinceAndCityElseZeros() {
		phoneList.places.put("1380013", new PhoneInfo(11, 1101));
		Resp resp = HostExample.resp(SMS);
		String[] found = columns(new ProjectResp(resp, phoneList, "12"));
		assertEquals("11", found[14]);
		assertEquals("1101", found[15]);
		// No entry exists for 1390013, so province and city are both written as 0.
		resp.setMobile("13900139000");
		String[] missing = columns(new ProjectResp(resp, phoneList, "12"));
		assertEquals("0", missing[14]);
		assertEquals("0", missing[15]);
	}

	@Test
	public void contentAndTitleCleanedIntoOneColumn() throws Exception {
		// The raw text holds a newline, a quote, a carriage return and a tab. Each becomes one
		// space, so the cleaned "a b c d e" keeps the length of 9 that column 28 reports.
		String raw = "a\nb'c\rd\te";
		Resp resp = HostExample.resp(MMS);
		resp.setContArray(raw.getBytes("UTF-8"));
		resp.setTitleArray(raw.getBytes("UTF-8"));
		String[] mms = columns(new ProjectResp(resp, phoneList, "12"));
		assertEquals(44, mms.length);
		assertEquals("9", mms[28]);
		assertEquals("a b c d e", mms[29]);
		assertEquals("a b c d e", mms[40]);
		// The SMS sample has no title, so the title column is empty rather than missing.
		assertEquals("", columns(new ProjectResp(HostExample.resp(SMS), phoneList, "12"))[40]);

		Deliver deliver = HostExample.deliver(SMS);
		deliver.setCont(raw);
		String[] record = columns(new ProjectDeliver(deliver, "12"));
		assertEquals(24, record.length);
		assertEquals("9", record[22]);
		assertEquals("a b c d e", record[23]);
	}

	@Test
	public void emptyContentAndNullMessageIdWrittenAsOneSpace() {
		Deliver deliver = HostExample.deliver(SMS);
		// Empty content gives a length of 0 and a single space in the content column.
		deliver.setCont("");
		String[] record = columns(new ProjectDeliver(deliver, "12"));
		assertEquals("0", record[22]);
		assertEquals(" ", record[23]);

		Report report = HostExample.report(SMS);
		// A null message id is written as one space by both report record types.
		report.setMsgID(null);
		assertEquals(" ", columns(new ProjectReport(report, "12"))[9]);
		assertEquals(" ", columns(new ProjectMtpReport(report, "12"))[9]);
	}

	@Test
	public void overTimeAboveZeroElseNow() {
		Resp resp = HostExample.resp(SMS);
		assertEquals("2026-12-13 08:00:00", columns(new ProjectResp(resp, phoneList, "12"))[41]);
		// The time is taken before the record is built. The fixed-width format means string order
		// matches time order, so a zero over time must give a value at or after this one.
		String before = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		resp.setOverTime(0);
		String now = columns(new ProjectResp(resp, phoneList, "12"))[41];
		assertTrue(now, now.compareTo(before) >= 0);
	}
}
