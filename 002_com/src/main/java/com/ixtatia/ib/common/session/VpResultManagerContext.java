/*
 * Holds the three collaborators a VpResultManager is built from: the allowed task IDs, the result
 * container and the VP ECU manager. IbSessionCreatorContext fills it with all VpTask values, a new
 * container and the session's VpEcuManager.
 */
package com.ixtatia.ib.common.session;

import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.updatecalculation.vp.manager.VpEcuManager;

import java.util.List;

public class VpResultManagerContext {

	private final VpResultContainer vpProcessResultContainer;
	private final VpEcuManager vpEcuManager;
	/**
	 * The list is stored as passed, so changes the caller makes to it later are seen through the
	 * getter.
	 */
	private final List<IIbTaskDefinition> allowedResultIds;

	public VpResultManagerContext(List<IIbTaskDefinition> allowedResultIds, VpResultContainer vpProcessResultContainer,
			VpEcuManager vpEcuManager) {
		this.vpProcessResultContainer = vpProcessResultContainer;
		this.vpEcuManager = vpEcuManager;
		this.allowedResultIds = allowedResultIds;
	}

	public VpResultContainer getVpProcessResultContainer() {
		return vpProcessResultContainer;
	}

	public VpEcuManager getVpEcuManager() {
		return vpEcuManager;
	}

	public List<IIbTaskDefinition> getAllowedResultIds() {
		return allowedResultIds;
	}
}
