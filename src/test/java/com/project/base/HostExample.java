/*
 * Builds a one-entry prefix table, sets up the three loggers with node id "12", and gives the two
 * save loggers the table. It then saves a Resp, a Report and a Deliver in UCS2 and then in MMS
 * format to each save logger. The report logger gets two saves tagged 9001, and the run ends by
 * calling destroy() on all three. JobsTest and RecordRulesTest reuse the static resp, report and
 * deliver factories as their sample entities.
 */
package com.project.base;

import com.lxt2.base.IEntity;
import com.lxt2.base.persist.Deliver;
import com.lxt2.base.persist.Report;
import com.lxt2.base.persist.Resp;
import com.lxt2.base.protocol.ProtocolUtil;
import com.lxt2.mtprocess.phase.IStandardList;
import com.lxt2.mtprocess.phase.PhoneInfo;
import com.project.base.log.ProjectMtpSaveLogger;
import com.project.base.log.ProjectSaveLogger;
import com.project.base.log.RptSaveLogger;
import com.project.base.persist.ProjectReportResponse;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Does the host platform's part: creates the loggers, sets them up through their setters, hands
 * them entities of both message formats and calls destroy(), so that the scheduler threads end and
 * the program exits by itself.
 */
public class HostExample {

	/**
	 * The host's list of number prefixes: the first 7 digits of a number to its place.
	 */
	static class PhoneList implements IStandardList {
		/**
		 * Keyed by the seven-digit prefix of a number. HashMap.get gives null for a prefix with no
		 * entry, so callers must handle a missing place.
		 */
		final Map<String, PhoneInfo> places = new HashMap<String, PhoneInfo>();

		public PhoneInfo getPhoneInfo(String prefix) {
			return places.get(prefix);
		}
	}

	public static void main(String[] args) throws Exception {
		PhoneList phoneList = new PhoneList();
		// "1380013" is the start of 13800138000, the first number that resp() writes. 13900139000
		// has no entry, so only the first number finds a place.
		phoneList.places.put("1380013", new PhoneInfo(11, 1101));

		ProjectSaveLogger saveLogger = new ProjectSaveLogger();
		saveLogger.setNodeId("12");
		saveLogger.setPhoneInfoList(phoneList);
		ProjectMtpSaveLogger mtpSaveLogger = new ProjectMtpSaveLogger();
		mtpSaveLogger.setNodeId("12");
		mtpSaveLogger.setPhoneInfoList(phoneList);
		RptSaveLogger rptSaveLogger = new RptSaveLogger();
		rptSaveLogger.setNodeId("12");
		rptSaveLogger.setType(1);
		rptSaveLogger.setProtocolType((byte) 2);

		// Each entity is saved once per format, so each save logger receives 3 entities × 2
		// formats = 6 saves.
		int[] formats = { ProtocolUtil.MSGFMT_UCS2, ProtocolUtil.MSGFMT_MMS };
		for (int i = 0; i < formats.length; i++) {
			IEntity[] entities = { resp(formats[i]), report(formats[i]), deliver(formats[i]) };
			for (int j = 0; j < entities.length; j++) {
				saveLogger.save(entities[j]);
				// The second argument is the gateway id, passed as a short.
				mtpSaveLogger.save(entities[j], (short) 7);
			}
		}
		// Both saves carry the same tag, 9001. One is a response object and the other a status
		// report, so the report logger sees both kinds.
		rptSaveLogger.save(new ProjectReportResponse(0, 0), 9001L);
		rptSaveLogger.save(report(ProtocolUtil.MSGFMT_UCS2), 9001L);

		saveLogger.destroy();
		mtpSaveLogger.destroy();
		rptSaveLogger.destroy();
	}

	static Resp resp(int msgFmt) {
		// The encoding must match the charset Resp uses to decode: UTF-16BE for UCS2 and UTF-8 for
		// MMS. Otherwise getCont and getTitle would give garbled text.
		Charset charset = Charset.forName(msgFmt == ProtocolUtil.MSGFMT_UCS2 ? "UTF-16BE" : "UTF-8");
		Resp resp = new Resp();
		resp.setSysSeq(5001);
		resp.setClientID(88);
		resp.setClientSeq(7001);
		resp.setGatewayID(3);
		resp.setMsgFmt(msgFmt);
		// Two numbers joined by a comma, so Resp.getMobileCount gives 2.
		resp.setMobile("13800138000,13900139000");
		resp.setContArray("Hello, world".getBytes(charset));
		// Only MMS gets a title. For UCS2 titleArray stays null, which Resp.getTitle turns into
		// "".
		if (ProtocolUtil.isMms(msgFmt)) {
			resp.setTitleArray("Greeting".getBytes(charset));
		}
		// Sets the report bit, so Resp.getReportType gives 1.
		resp.setOptions(Resp.OPTION_REPORT);
		// Platform times are longs laid out as yyyyMMddHHmmss.
		resp.setRecvTime(20261212080000L);
		resp.setSendTime(20261212080001L);
		resp.setRespRecvTime(20261212080002L);
		resp.setOverTime(20261213080000L);
		resp.setMsgID("M5001");
		return resp;
	}

	static Report report(int msgFmt) {
		Report report = new Report();
		report.setSysSeq(5001);
		report.setClientID(88);
		report.setClientSeq(7001);
		report.setGatewayID(3);
		// Report names its format setter setMsgfmt; Deliver below uses setMsgFormt.
		report.setMsgfmt(msgFmt);
		report.setMobile("13800138000");
		report.setMsgID("M5001");
		report.setErrorCode("DELIVRD");
		report.setPkTotal(1);
		report.setPkNumber(1);
		return report;
	}

	static Deliver deliver(int msgFmt) {
		Deliver deliver = new Deliver();
		deliver.setSysSeq(6001);
		deliver.setClientID(88);
		deliver.setGatewayID(3);
		deliver.setMsgFormt(msgFmt);
		deliver.setMobile("13800138000");
		deliver.setLongCode("106900011");
		deliver.setServiceCode("HELP");
		deliver.setRecvTime(20261212080500L);
		deliver.setCont("TD");
		return deliver;
	}
}
