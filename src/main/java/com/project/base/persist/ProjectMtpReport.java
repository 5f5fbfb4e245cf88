package com.project.base.persist;

import com.lxt2.base.persist.AbstractEntity;
import com.lxt2.base.persist.Report;

import java.util.Date;

/**
 * 回执数据
 */
public class ProjectMtpReport extends AbstractEntity {
	/**
	 * 回执包
	 */
	private Report report;
	/**
	 * 节点ID
	 */
	private String nodeId;
	/**
	 * 类型
	 */
	private int type;
	/**
	 * 事务ID
	 */
	private long transactionID;
	/**
	 * 协议类型
	 */
	private byte protocolType;

	/**
	 * Short form: type, transaction ID and protocol type stay 0 until their setters are called.
	 */
	public ProjectMtpReport(Report report, String nodeId) {
		this.report = report;
		this.nodeId = nodeId;
	}

	public ProjectMtpReport(Report report, String nodeId, int type,
			long transactionID, byte protocolType) {
		this.report = report;
		this.nodeId = nodeId;
		this.type = type;
		this.transactionID = transactionID;
		this.protocolType = protocolType;
	}

	public long cseq() {
		return report.cseq();
	}

	public byte[] dataArray() {
		return report.dataArray();
	}

	public void dataArray(byte[] darr) {
		report.dataArray(darr);
	}

	/**
	 * 生成以制表符分隔的数据项
	 * 
	 * @return String
	 */
	@Override
	public String toDataString() {

		StringBuilder sf = new StringBuilder();
		// Two leading tabs leave the first two columns empty, as in the other record formats.
		sf.append("\t\t");
		sf.append(report.getSysSeq()).append("\t");
		sf.append(report.getClientID()).append("\t");
		// Here the column after the client ID holds proc(), not a node ID with a channel number.
		sf.append(proc()).append("\t");
		// Both time columns take the current time; the report's own times are not written.
		sf.append(formatDate(new Date())).append("\t");
		sf.append(formatDate(new Date())).append("\t");
		sf.append(report.getSendCount()).append("\t");
		sf.append(report.getMobile()).append("\t");
		// A null message ID is written as one space so the column stays present.
		sf.append(report.getMsgID() != null ? report.getMsgID() : " ").append(
				"\t");
		sf.append(report.getReportStatus()).append("\t");
		sf.append(report.getErrorCode()).append("\t");
		sf.append(report.getClientSeq()).append("\t");
		sf.append(report.getPkNumber()).append("\t");
		sf.append(report.getPkTotal()).append("\t");
		// The record ends with a tab, so toDataSendString can append its fields directly.
		return sf.toString();
	}

	/**
	 * 在数据项后追加协议类型、事务ID、类型和节点ID
	 * 
	 * @return String
	 */
	public String toDataSendString() {

		StringBuilder sf = new StringBuilder();
		// Four more columns follow the base record in a fixed order: protocol type, transaction
		// ID, type, node ID; a null nodeId is written as the text "null".
		sf.append(toDataString());
		sf.append(protocolType).append("\t");
		sf.append(transactionID).append("\t");
		sf.append(type).append("\t");
		sf.append(nodeId).append("\t");

		return sf.toString();
	}

	/**
	 * @return the report
	 */
	public Report getReport() {
		return report;
	}

	/**
	 * @param report
	 *            the report to set
	 */
	public void setReport(Report report) {
		this.report = report;
	}

	/**
	 * @return the nodeId
	 */
	public String getNodeId() {
		return nodeId;
	}

	/**
	 * @param nodeId
	 *            the nodeId to set
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return the transactionID
	 */
	public long getTransactionID() {
		return transactionID;
	}

	/**
	 * @param transactionID
	 *            the transactionID to set
	 */
	public void setTransactionID(long transactionID) {
		this.transactionID = transactionID;
	}

	/**
	 * @return the protocolType
	 */
	public byte getProtocolType() {
		return protocolType;
	}

	/**
	 * @param protocolType
	 *            the protocolType to set
	 */
	public void setProtocolType(byte protocolType) {
		this.protocolType = protocolType;
	}
}
