package com.lxt2.base.persist;

/**
 * Stand-in for the host platform's status report: the values that the record formats read.
 */
public class Report extends AbstractEntity {
	private int msgfmt;
	private long sysSeq;
	private int clientID;
	private int gatewayID;
	private int sendCount;
	private String mobile;
	private String msgID;
	private int reportStatus;
	private String errorCode;
	private long clientSeq;
	private int pkNumber;
	private int pkTotal;

	public long cseq() { return sysSeq; }

	public int getMsgfmt() { return msgfmt; }
	public void setMsgfmt(int msgfmt) { this.msgfmt = msgfmt; }
	public long getSysSeq() { return sysSeq; }
	public void setSysSeq(long sysSeq) { this.sysSeq = sysSeq; }
	public int getClientID() { return clientID; }
	public void setClientID(int clientID) { this.clientID = clientID; }
	public int getGatewayID() { return gatewayID; }
	public void setGatewayID(int gatewayID) { this.gatewayID = gatewayID; }
	public int getSendCount() { return sendCount; }
	public void setSendCount(int sendCount) { this.sendCount = sendCount; }
	public String getMobile() { return mobile; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	public String getMsgID() { return msgID; }
	public void setMsgID(String msgID) { this.msgID = msgID; }
	public int getReportStatus() { return reportStatus; }
	public void setReportStatus(int reportStatus) { this.reportStatus = reportStatus; }
	public String getErrorCode() { return errorCode; }
	public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
	public long getClientSeq() { return clientSeq; }
	public void setClientSeq(long clientSeq) { this.clientSeq = clientSeq; }
	public int getPkNumber() { return pkNumber; }
	public void setPkNumber(int pkNumber) { this.pkNumber = pkNumber; }
	public int getPkTotal() { return pkTotal; }
	public void setPkTotal(int pkTotal) { this.pkTotal = pkTotal; }
}
