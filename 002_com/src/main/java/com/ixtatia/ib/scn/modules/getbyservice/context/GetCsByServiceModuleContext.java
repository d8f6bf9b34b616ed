/*
 * Configures the base context for CS reads, using task GetByServiceModuleCs, control tree
 * identifier CB_SCN_PRE_CODESTRINGREAD and description "CS". Unlike the MB-Snr, SCN and VIN
 * contexts, whether the service runs depends on the CS read flag in the india data, and the
 * adapter is built from a TacticAdapter rather than a ContainerTacticSupport.
 */
package com.ixtatia.ib.scn.modules.getbyservice.context;

import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.access.wrapper.TacticAdapter;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.scn.modules.getbyservice.IndiaServiceAdapter;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class GetCsByServiceModuleContext extends AbstractGetByServiceModuleContext {

	private static final ITreeIdent treeIdent = IsLocalCallbacks.CB_SCN_PRE_CODESTRINGREAD;
	private final static ScnTask TASK = ScnTask.GetByServiceModuleCs;
	private final static String DESC = "CS";

	public GetCsByServiceModuleContext(final IEcuBl ecu, final ICommonServiceClient commonServiceClient,
			final IScnServiceClient scnServiceClient) {
		super(ecu, commonServiceClient, scnServiceClient, TASK, treeIdent, DESC);
	}

	@Override
	public IndiaServiceAdapter createServiceAdapter() throws DataAccessException, ControlFlowException {
		// An absent CS read service becomes null, which the adapter turns into an empty Optional,
		// so isServicePresent is then false. The cast throws ClassCastException if the service is
		// of another type.
		return super.createServiceAdapter((TacticAdapter) getIbIndiaData().getCsReadService().orElse(null));
	}

	@Override
	public Optional<String> getPresReadService() throws  ControlFlowException {
		return getIbIndiaData().getPresCsService();
	}

	@Override
	public boolean shallServiceBeExecuted() throws ControlFlowException {
		// Returns the CS read flag as stored, so a false flag means the service is not run.
		return getIbIndiaData().isCsReadFlag();
	}
}
