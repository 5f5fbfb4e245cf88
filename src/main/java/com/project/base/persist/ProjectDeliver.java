/*
 * Wraps a Deliver packet with a node ID and renders it as one tab-separated record. cseq and both
 * dataArray methods pass straight through to the wrapped packet, so deliver must be set before
 * they or toDataString run. toDataString reads the packet's fields at call time, so a later
 * setDeliver shows up in the next record.
 */
package com.project.base.persist;

import com.lxt2.base.persist.AbstractEntity;
import com.lxt2.base.persist.Deliver;
import com.lxt2.base.util.Timestamp;

import java.util.Date;

/**
 * 系统内部使用的上行数据
 */
public class ProjectDeliver extends AbstractEntity {

	/**
	 * 上行包
	 */
	private Deliver deliver;
	/**
	 * 节点ID
	 */
	private String nodeId;

	public ProjectDeliver(Deliver deliver, String nodeId) {
		this.deliver = deliver;
		this.nodeId = nodeId;
	}

	public long cseq() {
		return deliver.cseq();
	}

	public byte[] dataArray() {
		return deliver.dataArray();
	}

	public void dataArray(byte[] darr) {
		deliver.dataArray(darr);
	}

	/**
	 * 生成以制表符分隔的数据项
	 *
	 * @return String
	 */
	@Override
	public String toDataString() {
		StringBuilder sf = new StringBuilder();

		// The two leading tabs leave the first two columns empty.
		sf.append("\t\t");
		sf.append(deliver.getSysSeq()).append("\t"); // 系统序列号
		sf.append(deliver.getClientID()).append("\t"); // 客户ID
		// Node ID and gateway ID share one column with no separator: node "N1" and gateway 7 give
		// "N107", and a null node ID leaves only the gateway digits.
		if (nodeId != null) {
			sf.append(nodeId);
		}

		// 节点ID后接两位通道号
		if (deliver.getGatewayID() < 10) {
			sf.append("0");
		}
		sf.append(deliver.getGatewayID()).append("\t");

		// The receive time passes through Timestamp.toStandardTime first; the following column is
		// the current time at formatting.
		sf.append(formatDate(new Date(Timestamp.toStandardTime(deliver
				.getRecvTime())))).append("\t");
		sf.append(formatDate(new Date())).append("\t");
		sf.append(deliver.getMobile()).append("\t"); // 手机号码
		sf.append(deliver.getLongCode()).append("\t"); // 长号码
		sf.append(deliver.getLinkID()).append("\t");
		sf.append(0).append("\t");
		sf.append(deliver.getOperatorID()).append("\t"); // 运营商ID
		sf.append(0).append("\t");
		sf.append(0).append("\t");
		sf.append(0).append("\t");
		sf.append(deliver.getServiceCode()).append("\t"); // 业务标示码
		sf.append(deliver.getServicecodeID()).append("\t");// 业务标识码序列 ID
		sf.append(deliver.getProductID()).append("\t"); // 产品ID
		sf.append(0).append("\t");
		sf.append(deliver.getMsgID()).append("\t"); // 短信ID
		sf.append(deliver.getMessageType()).append("\t"); // 信息类型
		sf.append(deliver.getMsgFormt()).append("\t");

		// The length is counted on the raw content, before the replacements below.
		int length = deliver.getCont().length();
		sf.append(length).append("\t");

		// Line breaks and tabs become spaces so the content cannot start new lines or columns;
		// single quotes are replaced as well.
		String temp = replaceString(deliver.getCont(), "\n", " ");
		temp = replaceString(temp, "'", " ");
		temp = replaceString(temp, "\r", " ");
		temp = replaceString(temp, "\t", " ");

		// Empty content is written as one space, and this last column has no trailing tab.
		if (length != 0) {
			sf.append(temp);
		} else {
			sf.append(" ");
		}

		return sf.toString();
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
	 * @return the deliver
	 */
	public Deliver getDeliver() {
		return deliver;
	}

	/**
	 * @param deliver
	 *            the deliver to set
	 */
	public void setDeliver(Deliver deliver) {
		this.deliver = deliver;
	}
}
