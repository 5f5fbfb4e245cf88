/*
 * Contract for loggers that record an entity under a transaction id, with a settable protocol
 * type.
 */
package com.project.base.log;

import com.lxt2.base.IEntity;

public interface IRptSaveLogger {
	public void save(IEntity entity, long transactionId);
	public void setProtocolType(byte protocolType);
}
