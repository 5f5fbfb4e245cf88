package com.lxt2.base;

/**
 * Stand-in for the host platform's entity type: what the gateway's traffic produces and the
 * loggers take.
 */
public interface IEntity {
	public long cseq();

	public byte[] dataArray();

	public void dataArray(byte[] darr);

	public String toDataString();
}
