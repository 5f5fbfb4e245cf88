/*
 * Holds a transaction ID and a numeric node ID for a report reply and renders them through
 * toDataSendString. It wraps no packet: cseq gives 0, dataArray gives null and its setter ignores
 * the array.
 */
package com.project.base.persist;

import com.lxt2.base.persist.AbstractEntity;

/**
 * 回执数据包回馈
 */
public class ProjectReportResponse extends AbstractEntity {
	/**
	 * 事务ID
	 */
	private long transactionID;
	/**
	 * 节点ID
	 */
	private int nodeID;

	public ProjectReportResponse(long transactionID, int nodeID) {
		this.transactionID = transactionID;
		this.nodeID = nodeID;
	}

	public long cseq() {
		return 0;
	}

	public byte[] dataArray() {
		return null;
	}

	public void dataArray(byte[] darr) {
	}

	@Override
	public String toDataString() {

		// Always returns an empty string; toDataSendString holds the real format.
		return "";
	}

	/**
	 * 生成以制表符分隔的事务ID和节点ID
	 * 
	 * @return String
	 */
	public String toDataSendString() {
		// Two empty leading columns come first, then each value followed by a tab: 42 and 3 give
		// "\t\t42\t3\t".
		StringBuilder sf = new StringBuilder();
		sf.append("\t\t");
		sf.append(transactionID).append("\t");
		sf.append(nodeID).append("\t");
		return sf.toString();
	}

	public long getTransactionID() {
		return transactionID;
	}

	public void setTransactionID(long transactionID) {
		this.transactionID = transactionID;
	}

	public int getNodeID() {
		return nodeID;
	}

	public void setNodeID(int nodeID) {
		this.nodeID = nodeID;
	}
}
