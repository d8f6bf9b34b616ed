/*
 * Configures the base context for VIN reads, using task GetByServiceModuleVin, control tree
 * identifier CB_SCN_PRE_FIN_READ and description "VIN". The service is always due for execution.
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

public class GetVinByServiceModuleContext extends AbstractGetByServiceModuleContext {

	private static final ITreeIdent treeIdent = IsLocalCallbacks.CB_SCN_PRE_FIN_READ;
	private final static ScnTask TASK = ScnTask.GetByServiceModuleVin;
	private final static String DESC = "VIN";

	public GetVinByServiceModuleContext(final IEcuBl ecu, final ICommonServiceClient commonServiceClient,
			final IScnServiceClient scnServiceClient) {
		super(ecu, commonServiceClient, scnServiceClient, TASK, treeIdent, DESC);
	}

	@Override
	public IndiaServiceAdapter createServiceAdapter() throws DataAccessException, ControlFlowException {
		// An absent VIN read service becomes null, leaving the adapter without a tactic. The cast
		// to ContainerTacticSupport throws for a value of another type.
		return super.createServiceAdapter((ContainerTacticSupport) getIbIndiaData().getVinReadService().orElse(null));
	}

	@Override
	public Optional<String> getPresReadService() throws DataAccessException, ControlFlowException {
		// The only override here that also declares DataAccessException. The name comes from the
		// india data and may be empty.
		return getIbIndiaData().getPresVinReadService();
	}

	@Override
	public boolean shallServiceBeExecuted() {
		// Always true, because no read flag is consulted for VIN.
		return true;
	}

}
