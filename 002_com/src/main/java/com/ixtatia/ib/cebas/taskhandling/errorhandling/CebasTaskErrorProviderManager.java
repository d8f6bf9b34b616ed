/*
 * Registry of error providers by provider key, plus a fixed mapping from each task key to the
 * provider key that serves as that task's own error provider, which is then wrapped with its
 * post-condition tasks.
 */
package com.ixtatia.ib.cebas.taskhandling.errorhandling;

import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.taskhandling.conditions.ICebasConditionTask;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.CebasTaskErrorProviderKey;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.ICebasTaskErrorProvider;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class CebasTaskErrorProviderManager {
	/**
	 * A later addErrorProvider call with the same key replaces the earlier provider.
	 */
	private final Map<CebasTaskErrorProviderKey, ICebasTaskErrorProvider> map = Maps.newHashMap();

	public void addErrorProvider(CebasTaskErrorProviderKey cebasProvider, ICebasTaskErrorProvider errorProvider) {
		map.put(cebasProvider, errorProvider);
	}

	/**
	 * Returns null for a key that was never registered.
	 */
	public ICebasTaskErrorProvider getErrorProvider(CebasTaskErrorProviderKey cebasProvider) {
		return map.get(cebasProvider);
	}

	private ICebasTaskErrorProvider getOriginalErrorProviderFor(CebasTaskKey taskId) {
		ICebasTaskErrorProvider errorProvider = null;
		// The four job tasks share CEBASJOB, while GETZKE and ZENZEFISTATE each have their own
		// key. Any other task key throws, so a new task key needs a case here. An unregistered
		// provider key gives a null original provider without an error at this point.
		switch (taskId) {
		case SECUREVARCODING:
		case CHANGE_AUTH:
		case SECOCIB_UPDATE:
		case CERT_UPDATE:
			errorProvider = getErrorProvider(CebasTaskErrorProviderKey.CEBASJOB);
			break;
		case GETZKE:
			errorProvider = getErrorProvider(CebasTaskErrorProviderKey.ASCC_GETZKE);
			break;
		case ZENZEFISTATE:
			errorProvider = getErrorProvider(CebasTaskErrorProviderKey.ZENZEFI);
			break;
		default:
			throw new IllegalStateException("not handled Task id=" + taskId.getId());
		}

		return errorProvider;
	}

	/**
	 * Package-private and reached through CebasTaskErrorManager; a new wrapper is created on each
	 * call.
	 */
	ICebasTaskErrorProvider getTaskErrorProviderWithinPostConditionTasks(CebasTaskKey taskId, List<ICebasConditionTask> tasks) {
		return new CebasTaskErrorProviderAndPostConditonTask(getOriginalErrorProviderFor(taskId), tasks);
	}

}
