package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.common.ModulResult;

import java.util.List;

/**
 * Manager to allow multiple results for a startup.
 */
public interface IIbResultManager {
	/**
	 * A task may receive several results; each call adds one more.
	 */
	void addResult(IIbTaskDefinition id, ModulResult result);

	/**
	 * returns all results which were added for one task
	 */
	List<ModulResult> getResult(IIbTaskDefinition id);
}
