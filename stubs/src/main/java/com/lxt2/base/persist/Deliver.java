package com.lxt2.base.persist;

/**
 * Stand-in for the host platform's upstream message: the values that the record format reads.
 */
public class Deliver extends AbstractEntity {
	private int msgFormt;
	private long sysSeq;
	private int clientID;
	private int gatewayID;
	private long recvTime;
	private String mobile;
	private String longCode;
	private String linkID;
	private int operatorID;
	private String serviceCode;
	private int servicecodeID;
	private int productID;
	private String msgID;
	private int messageType;
	private String cont;

	public long cseq() { return sysSeq; }

	public int getMsgFormt() { return msgFormt; }
	public void setMsgFormt(int msgFormt) { this.msgFormt = msgFormt; }
	public long getSysSeq() { return sysSeq; }
	public void setSysSeq(long sysSeq) { this.sysSeq = sysSeq; }
	public int getClientID() { return clientID; }
	public void setClientID(int clientID) { this.clientID = clientID; }
	public int getGatewayID() { return gatewayID; }
	public void setGatewayID(int gatewayID) { this.gatewayID = gatewayID; }
	public long getRecvTime() { return recvTime; }
	public void setRecvTime(long recvTime) { this.recvTime = recvTime; }
	public String getMobile() { return mobile; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	public String getLongCode() { return longCode; }
	public void setLongCode(String longCode) { this.longCode = longCode; }
	public String getLinkID() { return linkID; }
	public void setLinkID(String linkID) { this.linkID = linkID; }
	public int getOperatorID() { return operatorID; }
	public void setOperatorID(int operatorID) { this.operatorID = operatorID; }
	public String getServiceCode() { return serviceCode; }
	public void setServiceCode(String serviceCode) { this.serviceCode = serviceCode; }
	public int getServicecodeID() { return servicecodeID; }
	public void setServicecodeID(int servicecodeID) { this.servicecodeID = servicecodeID; }
	public int getProductID() { return productID; }
	public void setProductID(int productID) { this.productID = productID; }
	public String getMsgID() { return msgID; }
	public void setMsgID(String msgID) { this.msgID = msgID; }
	public int getMessageType() { return messageType; }
	public void setMessageType(int messageType) { this.messageType = messageType; }
	public String getCont() { return cont; }
	public void setCont(String cont) { this.cont = cont; }
}
