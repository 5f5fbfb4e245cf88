/*
 * Builds a Resp subclass that copies another Resp field by field and adds a phone-number lookup
 * list and a node ID, then renders a long tab-separated record. toDataString looks up the first
 * seven characters of getMobileAll in phoneInfoList to fill the province and city columns, so that
 * list must be set and the mobile string must hold at least seven characters, or substring throws.
 * The record's columns follow a fixed order, with constant zeros or empty strings in columns that
 * have no source here.
 */
package com.project.base.persist;

import com.lxt2.base.persist.Resp;
import com.lxt2.base.util.Timestamp;
import com.lxt2.mtprocess.phase.IStandardList;
import com.lxt2.mtprocess.phase.PhoneInfo;

import java.util.Date;

/**
 * 系统内部使用的发送响应数据
 */
public class ProjectResp extends Resp {

	/**
	 * 号码信息
	 */
	private IStandardList phoneInfoList;
	/**
	 * 节点ID
	 */
	private String nodeId;

	/**
	 * This form sets neither phoneInfoList nor nodeId, and toDataString reads phoneInfoList before
	 * anything else.
	 */
	public ProjectResp() {

	}

	public ProjectResp(Resp resp, IStandardList phoneInfoList, String nodeId) {
		this.phoneInfoList = phoneInfoList;
		this.nodeId = nodeId;
		// After the sid is copied, bits 0x02 and 0x100 are set and 0x01 is cleared on this object.
		this.sid(resp.sid());
		this.updateFlag(0x02, true);
		this.updateFlag(0x01, false);
		this.updateFlag(0x100, true);
		this.setSubmitSid(resp.getSubmitSid());
		this.setClientSeq(resp.getClientSeq());
		this.setSysSeq(resp.getSysSeq());
		this.setClientID(resp.getClientID());
		this.setPrior(resp.getPrior());
		// The full mobile string is copied, and toDataString reads it back through getMobileAll
		// for both the lookup key and its own column.
		this.setMobile(resp.getMobileAll());
		this.setMsgFmt(resp.getMsgFmt());
		this.setOverTime(resp.getOverTime());
		this.setRecvTime(resp.getRecvTime());
		this.setOptions(resp.getOptions());
		this.setLinkID(resp.getLinkID());
		this.setMsgType(resp.getMsgType());
		this.setContArray(resp.getContArray());
		this.setSignArray(resp.getSignArray());
		this.setTitleArray(resp.getTitleArray());
		this.setRID(resp.getRID());
		this.setIndividual(resp.getIndividual());
		this.setProductID(resp.getProductID());
		this.setGatewayID(resp.getGatewayID());
		this.setOperatorID(resp.getOperatorID());
		this.setServiceCodeID(resp.getServiceCodeID());
		this.setServiceCode(resp.getServiceCode());
		this.setFeeType(resp.getFeeType());
		this.setFeeValue(resp.getFeeValue());
		this.setProvinceID(resp.getProvinceID());
		this.setCountyID(resp.getCountyID());
		this.setLongCode(resp.getLongCode());
		this.setPkTotal(resp.getPkTotal());
		this.setPkNumber(resp.getPkNumber());
		this.setCustomArray(resp.getCustomArray());
		this.setSendCount(resp.getSendCount());
		this.setSendTime(resp.getSendTime());
		this.setSendGroupId(resp.getSendGroupId());
		this.setRespRecvTime(resp.getRespRecvTime());
		this.setMsgID(resp.getMsgID());
		this.setRespStatus(resp.getRespStatus());
		// proc is copied too, because toDataString writes it in place of the node and gateway
		// column when the response status is not zero.
		this.proc(resp.proc());
	}

	/**
	 * 生成以制表符分隔的数据项
	 * 
	 * @return String
	 */
	@Override
	public String toDataString() {
		// A null result is allowed; it makes the province and city columns 0.
		PhoneInfo phone = phoneInfoList.getPhoneInfo(this.getMobileAll().substring(0, 7));
		StringBuilder sf = new StringBuilder();

		sf.append("\t\t");
		sf.append(super.getSysSeq()).append("\t"); // 系统序列号
		sf.append(this.getClientID()).append("\t"); // 客户ID
		// Status 0 writes node ID plus a two-digit gateway, e.g. node "N" and gateway 5 give
		// "N05"; any other status writes proc() instead.
		if (this.getRespStatus() == 0) {
			if (nodeId != null) {
				sf.append(nodeId);
			}

			// 节点ID后接两位通道号
			if (this.getGatewayID() < 10) {
				sf.append("0");
			}
			sf.append(this.getGatewayID()).append("\t");
		} else {
			sf.append(proc()).append("\t");
		}
		// The stored times pass through Timestamp.toStandardTime before formatting.
		sf.append(
				formatDate(new Date(Timestamp.toStandardTime(getRecvTime()))))
				.append("\t");// 接收时间
		sf.append(
				formatDate(new Date(Timestamp.toStandardTime(getSendTime()))))
				.append("\t"); // 发送时间, 不是当前时间
		sf.append(this.getSendCount()).append("\t"); // 发送次数
		// Text fields that may be null are written as an empty string, so the column never reads
		// "null".
		sf.append(this.getLongCode() != null ? this.getLongCode() : "").append(
				"\t"); // 长号码
		sf.append(this.getPrior()).append("\t"); // 优先级
		sf.append(this.getReportType()).append("\t"); // 回执状态报告
		sf.append(this.getMsgFmt()).append("\t"); // 短信编码格式
		sf.append(this.getLinkID() != null ? this.getLinkID() : "").append(
				"\t"); // 长链接串号
		sf.append(this.getOperatorID()).append("\t"); // 运营商ID
		if (phone == null) {
			sf.append(0).append("\t"); // 省份ID
			sf.append(0).append("\t"); // 城市ID
		} else {
			sf.append(phone.getProvinceId()).append("\t"); // 省份ID
			sf.append(phone.getCityId()).append("\t"); // 城市ID
		}
		// These two fixed zeros come from no field of this object.
		sf.append(0).append("\t"); // product_class
		sf.append(0).append("\t"); // protocol_type
		sf.append(this.getSendGroupId()).append("\t"); // send_group_id
		sf.append(this.getProductID()).append("\t"); // 企业ID
		sf.append(this.getServiceCode() != null ? this.getServiceCode() : "")
				.append("\t"); // 服务代码
		sf.append(this.getMsgType()).append("\t"); // msg_type
		sf.append(this.getFeeType()).append("\t"); // 计费类型
		sf.append(this.getFeeValue()).append("\t"); // 收费价格
		sf.append(this.getPkTotal()).append("\t"); // 短信总数
		sf.append(this.getPkNumber()).append("\t"); // 短信序号
		sf.append(this.getMobileCount()).append("\t"); // 号码个数
		sf.append(this.getMobileAll()).append("\t"); // 所有手机号码

		// The raw content length is written as its own column and then passed to subString
		// together with the cleaned text.
		int length = this.getCont().length();
		sf.append(length).append("\t"); // 短信长度
		// The same four replacements are applied to the title further down, for the same reason:
		// content must not break lines or columns.
		String temp = replaceString(this.getCont(), "\n", " ");
		temp = replaceString(temp, "'", " ");
		temp = replaceString(temp, "\r", " ");
		temp = replaceString(temp, "\t", " ");
		temp = subString(temp, length);
		sf.append(temp).append("\t");
		sf.append(this.getClientSeq()).append("\t"); // 客户流水号
		// This column and the one two fields later both take the current time when the record is
		// built.
		sf.append(formatDate(new Date())).append("\t"); // submit_time 入库时间
		sf.append(this.getMsgID() != null ? this.getMsgID() : "").append("\t"); // msgid
		sf.append(this.getRespStatus()).append("\t"); // resp_status
		sf.append(
				formatDate(new Date(Timestamp.toStandardTime(getRespRecvTime()))))
				.append("\t"); // respRecvTime
		sf.append(formatDate(new Date())).append("\t"); // 入库时间
		sf.append(0).append("\t"); // timer
		sf.append("").append("\t"); // send_id.
		sf.append("").append("\t"); // guid
		sf.append(this.getCustom()).append("\t"); // 用户自定义数据
		// A null or empty title yields an empty column; otherwise the title is cleaned like the
		// content.
		if (this.getTitle() != null && this.getTitle().length() > 0) {

			String title = replaceString(this.getTitle(), "\n", " ");
			title = replaceString(title, "'", " ");
			title = replaceString(title, "\r", " ");
			title = replaceString(title, "\t", " ");

			sf.append(title).append("\t"); // 彩信标题
		} else {
			sf.append("").append("\t"); // 彩信标题
		}

		// An overTime of 0 or less falls back to the current time.
		if (this.getOverTime() > 0) {
			sf.append(
					formatDate(new Date(Timestamp.toStandardTime(this.getOverTime()))))
					.append("\t"); // 过期时间
		} else {
			sf.append(formatDate(new Date())).append("\t");
		}
		sf.append(0).append("\t"); // int_reserve1
		// The last column has no trailing tab, unlike the other columns of this record.
		sf.append(this.getServiceCodeID()); // 业务代码ID

		return sf.toString();

	}
}
