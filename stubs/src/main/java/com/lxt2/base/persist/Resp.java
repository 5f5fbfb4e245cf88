package com.lxt2.base.persist;

import com.lxt2.base.protocol.ProtocolUtil;

import java.nio.charset.Charset;

/**
 * Stand-in for the host platform's send response: the values of a sent message and its response.
 * Content, title, custom data, number count and report type are read from what it holds.
 */
public class Resp extends AbstractEntity {
	/**
	 * Asks for a status report.
	 */
	public static final int OPTION_REPORT = 0x01;

	private long sid;
	private int flags;
	private long submitSid;
	private long clientSeq;
	private long sysSeq;
	private int clientID;
	private int prior;
	/**
	 * The numbers, separated by commas.
	 */
	private String mobile;
	private int msgFmt;
	private long overTime;
	private long recvTime;
	private int options;
	private String linkID;
	private int msgType;
	private byte[] contArray;
	private byte[] signArray;
	private byte[] titleArray;
	private long RID;
	private int individual;
	private int productID;
	private int gatewayID;
	private int operatorID;
	private int serviceCodeID;
	private String serviceCode;
	private int feeType;
	private int feeValue;
	private int provinceID;
	private int countyID;
	private String longCode;
	private int pkTotal;
	private int pkNumber;
	private byte[] customArray;
	private int sendCount;
	private long sendTime;
	private long sendGroupId;
	private long respRecvTime;
	private String msgID;
	private int respStatus;

	public long cseq() { return sysSeq; }

	public void updateFlag(int flag, boolean on) {
		flags = on ? flags | flag : flags & ~flag;
	}

	/**
	 * Text of a byte array in the charset of the message format; no array gives "".
	 */
	private String text(byte[] array) {
		if (array == null) {
			return "";
		}
		String charset = "UTF-8";
		if (msgFmt == ProtocolUtil.MSGFMT_UCS2) {
			charset = "UTF-16BE";
		} else if (msgFmt == ProtocolUtil.MSGFMT_GBK) {
			charset = "GBK";
		}
		return new String(array, Charset.forName(charset));
	}

	public String getCont() { return text(contArray); }
	public String getTitle() { return text(titleArray); }
	public String getCustom() { return text(customArray); }
	public int getMobileCount() { return mobile == null ? 0 : mobile.split(",").length; }
	public int getReportType() { return (options & OPTION_REPORT) != 0 ? 1 : 0; }

	public long sid() { return sid; }
	public void sid(long sid) { this.sid = sid; }
	public long getSubmitSid() { return submitSid; }
	public void setSubmitSid(long submitSid) { this.submitSid = submitSid; }
	public long getClientSeq() { return clientSeq; }
	public void setClientSeq(long clientSeq) { this.clientSeq = clientSeq; }
	public long getSysSeq() { return sysSeq; }
	public void setSysSeq(long sysSeq) { this.sysSeq = sysSeq; }
	public int getClientID() { return clientID; }
	public void setClientID(int clientID) { this.clientID = clientID; }
	public int getPrior() { return prior; }
	public void setPrior(int prior) { this.prior = prior; }
	public String getMobileAll() { return mobile; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	public int getMsgFmt() { return msgFmt; }
	public void setMsgFmt(int msgFmt) { this.msgFmt = msgFmt; }
	public long getOverTime() { return overTime; }
	public void setOverTime(long overTime) { this.overTime = overTime; }
	public long getRecvTime() { return recvTime; }
	public void setRecvTime(long recvTime) { this.recvTime = recvTime; }
	public int getOptions() { return options; }
	public void setOptions(int options) { this.options = options; }
	public String getLinkID() { return linkID; }
	public void setLinkID(String linkID) { this.linkID = linkID; }
	public int getMsgType() { return msgType; }
	public void setMsgType(int msgType) { this.msgType = msgType; }
	public byte[] getContArray() { return contArray; }
	public void setContArray(byte[] contArray) { this.contArray = contArray; }
	public byte[] getSignArray() { return signArray; }
	public void setSignArray(byte[] signArray) { this.signArray = signArray; }
	public byte[] getTitleArray() { return titleArray; }
	public void setTitleArray(byte[] titleArray) { this.titleArray = titleArray; }
	public long getRID() { return RID; }
	public void setRID(long RID) { this.RID = RID; }
	public int getIndividual() { return individual; }
	public void setIndividual(int individual) { this.individual = individual; }
	public int getProductID() { return productID; }
	public void setProductID(int productID) { this.productID = productID; }
	public int getGatewayID() { return gatewayID; }
	public void setGatewayID(int gatewayID) { this.gatewayID = gatewayID; }
	public int getOperatorID() { return operatorID; }
	public void setOperatorID(int operatorID) { this.operatorID = operatorID; }
	public int getServiceCodeID() { return serviceCodeID; }
	public void setServiceCodeID(int serviceCodeID) { this.serviceCodeID = serviceCodeID; }
	public String getServiceCode() { return serviceCode; }
	public void setServiceCode(String serviceCode) { this.serviceCode = serviceCode; }
	public int getFeeType() { return feeType; }
	public void setFeeType(int feeType) { this.feeType = feeType; }
	public int getFeeValue() { return feeValue; }
	public void setFeeValue(int feeValue) { this.feeValue = feeValue; }
	public int getProvinceID() { return provinceID; }
	public void setProvinceID(int provinceID) { this.provinceID = provinceID; }
	public int getCountyID() { return countyID; }
	public void setCountyID(int countyID) { this.countyID = countyID; }
	public String getLongCode() { return longCode; }
	public void setLongCode(String longCode) { this.longCode = longCode; }
	public int getPkTotal() { return pkTotal; }
	public void setPkTotal(int pkTotal) { this.pkTotal = pkTotal; }
	public int getPkNumber() { return pkNumber; }
	public void setPkNumber(int pkNumber) { this.pkNumber = pkNumber; }
	public byte[] getCustomArray() { return customArray; }
	public void setCustomArray(byte[] customArray) { this.customArray = customArray; }
	public int getSendCount() { return sendCount; }
	public void setSendCount(int sendCount) { this.sendCount = sendCount; }
	public long getSendTime() { return sendTime; }
	public void setSendTime(long sendTime) { this.sendTime = sendTime; }
	public long getSendGroupId() { return sendGroupId; }
	public void setSendGroupId(long sendGroupId) { this.sendGroupId = sendGroupId; }
	public long getRespRecvTime() { return respRecvTime; }
	public void setRespRecvTime(long respRecvTime) { this.respRecvTime = respRecvTime; }
	public String getMsgID() { return msgID; }
	public void setMsgID(String msgID) { this.msgID = msgID; }
	public int getRespStatus() { return respStatus; }
	public void setRespStatus(int respStatus) { this.respStatus = respStatus; }
}
