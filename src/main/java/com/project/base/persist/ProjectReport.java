package com.project.base.persist;

import com.lxt2.base.persist.AbstractEntity;
import com.lxt2.base.persist.Report;

import java.util.Date;

/**
 * 系统内部使用的回执
 */
public class ProjectReport extends AbstractEntity {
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
	 * Short form: type, transaction ID and protocol type stay 0 unless set later.
	 */
	public ProjectReport(Report report, String nodeId) {
		this.report = report;
		this.nodeId = nodeId;
	}

	public ProjectReport(Report report, String nodeId, int type,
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
		sf.append("\t\t");
		sf.append(report.getSysSeq()).append("\t");
		sf.append(report.getClientID()).append("\t");
		// A null node ID leaves only the two-digit gateway number in this column.
		if (nodeId != null) {
			sf.append(nodeId);
		}

		// Pads gateway IDs below 10 to two digits, so node "N1" with gateway 3 gives "N103".
		if (report.getGatewayID() < 10) {
			sf.append("0");
		}
		sf.append(report.getGatewayID()).append("\t");
		// Both time columns take the current time, not times carried by the report.
		sf.append(formatDate(new Date())).append("\t");
		sf.append(formatDate(new Date())).append("\t");
		sf.append(report.getSendCount()).append("\t");
		sf.append(report.getMobile()).append("\t");
		// A null message ID becomes one space so the column count does not change.
		sf.append(report.getMsgID() != null ? report.getMsgID() : " ").append(
				"\t");
		sf.append(report.getReportStatus()).append("\t");
		sf.append(report.getErrorCode()).append("\t");
		sf.append(report.getClientSeq()).append("\t");
		sf.append(report.getPkNumber()).append("\t");
		sf.append(report.getPkTotal()).append("\t");
		// Ends with a tab so toDataSendString can append columns right after it.
		return sf.toString();
	}

	/**
	 * 在数据项后追加协议类型、事务ID、类型和节点ID
	 * 
	 * @return String
	 */
	public String toDataSendString() {

		StringBuilder sf = new StringBuilder();
		// Adds protocol type, transaction ID, type and node ID in that order; a null nodeId prints
		// as "null" here, unlike in toDataString.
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
