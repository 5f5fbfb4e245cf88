package com.lxt2.mtprocess.phase;

/**
 * Stand-in for the host platform's list of number prefixes; the host hands one in.
 */
public interface IStandardList {
	public PhoneInfo getPhoneInfo(String prefix);
}
