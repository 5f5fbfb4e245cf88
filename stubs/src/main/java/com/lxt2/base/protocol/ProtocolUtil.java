package com.lxt2.base.protocol;

/**
 * Stand-in for the host platform's protocol helpers: the message formats and the MMS test.
 */
public class ProtocolUtil {
	public static final int MSGFMT_UCS2 = 8;
	public static final int MSGFMT_GBK = 15;
	public static final int MSGFMT_MMS = 100;

	public static boolean isMms(int msgFmt) {
		return msgFmt == MSGFMT_MMS;
	}
}
