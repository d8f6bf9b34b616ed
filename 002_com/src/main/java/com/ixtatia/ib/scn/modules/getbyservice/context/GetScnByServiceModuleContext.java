/*
 * Configures the base context for SCN reads, using task GetByServiceModuleScn, control tree
 * identifier CB_SCN_PRE_SCN_READ and description "SCN". It has no presentation service and always
 * runs.
 */
package com.ixtatia.ib.scn.modules.getbyservice.context;

import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.scn.modules.getbyservice.IndiaServiceAdapter;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;

import java.util.Optional;

public class GetScnByServiceModuleContext extends AbstractGetByServiceModuleContext {

	private static final ITreeIdent treeIdent = IsLocalCallbacks.CB_SCN_PRE_SCN_READ;
	private final static ScnTask TASK = ScnTask.GetByServiceModuleScn;
	private final static String DESC = "SCN";

	public GetScnByServiceModuleContext(final IEcuBl ecu, final ICommonServiceClient commonServiceClient,
			final IScnServiceClient scnServiceClient) {
		super(ecu, commonServiceClient, scnServiceClient, TASK, treeIdent, DESC);
	}

	@Override
	public IndiaServiceAdapter createServiceAdapter() throws DataAccessException, ControlFlowException {
		// An absent SCN read service becomes null, leaving the adapter without a tactic. The cast
		// to ContainerTacticSupport throws for a value of another type.
		return super.createServiceAdapter((ContainerTacticSupport) getIbIndiaData().getScnReadService().orElse(null));
	}

	@Override
	public Optional<String> getPresReadService() {
		// Always empty, without touching the india data, so callers get no presentation read
		// service for SCN.
		return Optional.empty();
	}

	@Override
	public boolean shallServiceBeExecuted() {
		// Always true, so execution never depends on a flag.
		return true;
	}
}
