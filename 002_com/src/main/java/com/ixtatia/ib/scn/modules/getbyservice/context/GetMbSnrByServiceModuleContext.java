/*
 * Configures the base context for MB-Snr reads, using task GetByServiceModuleMbSnr, control tree
 * identifier CB_SCN_READ_FLASH_ID and description "MB-Snr". The service is always due for
 * execution.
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

public class GetMbSnrByServiceModuleContext extends AbstractGetByServiceModuleContext {

	private static final ITreeIdent treeIdent = IsLocalCallbacks.CB_SCN_READ_FLASH_ID;
	private final static ScnTask TASK = ScnTask.GetByServiceModuleMbSnr;
	private final static String DESC = "MB-Snr";

	public GetMbSnrByServiceModuleContext(final IEcuBl ecu, final ICommonServiceClient commonServiceClient,
			final IScnServiceClient scnServiceClient) {
		super(ecu, commonServiceClient, scnServiceClient, TASK, treeIdent, DESC);
	}

	@Override
	public IndiaServiceAdapter createServiceAdapter() throws DataAccessException, ControlFlowException {
		// The MBS read service is cast to ContainerTacticSupport. An absent service becomes null,
		// which gives an adapter without a tactic, while a value of another type throws
		// ClassCastException.
		return super.createServiceAdapter((ContainerTacticSupport) getIbIndiaData().getMbsReadService().orElse(null));
	}

	@Override
	public Optional<String> getPresReadService() throws ControlFlowException {
		// The presentation service name comes from the india data and may be empty.
		return getIbIndiaData().getPresMbSnrService();
	}

	@Override
	public boolean shallServiceBeExecuted() {
		// Always true, because no flag is consulted for this kind.
		return true;
	}

}
