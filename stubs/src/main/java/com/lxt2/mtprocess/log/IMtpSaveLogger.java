package com.lxt2.mtprocess.log;

import com.lxt2.base.IEntity;

/**
 * Stand-in for the host platform's contract of loggers that save entities with their gateway id.
 */
public interface IMtpSaveLogger {
	public void save(IEntity entity, short gatewayID);

	public void destroy() throws Exception;
}
