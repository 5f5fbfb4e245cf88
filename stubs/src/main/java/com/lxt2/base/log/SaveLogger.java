package com.lxt2.base.log;

import com.lxt2.base.IEntity;

/**
 * Stand-in for the host platform's logger that saves the entities of its traffic.
 */
public abstract class SaveLogger {
	public abstract void save(IEntity entity);

	public abstract void destroy() throws Exception;
}
