package com.lxt2.base.persist;

import com.lxt2.base.IEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the host platform's base of entities: the raw packet bytes, the proc value and the
 * helpers that the record formats use.
 */
public abstract class AbstractEntity implements IEntity {
	private byte[] dataArray;
	private short proc;

	public byte[] dataArray() {
		return dataArray;
	}

	public void dataArray(byte[] darr) {
		this.dataArray = darr;
	}

	/**
	 * The entity's sequence number as its data string.
	 */
	public String toDataString() {
		return String.valueOf(cseq());
	}

	public short proc() {
		return proc;
	}

	public void proc(short proc) {
		this.proc = proc;
	}

	public String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	public String replaceString(String s, String from, String to) {
		return s.replace(from, to);
	}

	/**
	 * Cuts s to at most length characters.
	 */
	public String subString(String s, int length) {
		return s.length() > length ? s.substring(0, length) : s;
	}
}
