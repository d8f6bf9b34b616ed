/*
 * Gives a post-callback module its services. It records task results, either for the whole process
 * through the VP service client or for one ECU through that ECU's own service client. It also runs
 * control trees over the ECUs that the VP service client reports as having an update-calculation
 * response. That ECU list is not cached here: isEnabledEcusEmpty and callControlTree each ask the
 * service client for it again.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.postVpCallback;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerContext;
import com.ixtatia.ib.common.controller.StandardErrorControllerContextBuilder;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpEcuServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class ExecutePostVpCbModuleContext {
	private final String title;
	private final IVpServiceClient vpServiceClient;
	private final ICommonServiceClient commonServiceClient;

	ExecutePostVpCbModuleContext(String title, IVpServiceClient vpServiceClient, ICommonServiceClient commonServiceClient) {
		this.title = title;
		this.vpServiceClient = vpServiceClient;
		this.commonServiceClient = commonServiceClient;
	}

	void addTaskResult(VpTask vpPostCallback, ModuleResult moduleResult) {
		vpServiceClient.addTaskResult(vpPostCallback, moduleResult );
	}

	/**
	 * Unlike the overload above, this result goes to the service client for the given ECU, looked
	 * up through vpServiceClient. It stores a plain ok/not-ok flag rather than a ModuleResult.
	 */
	void addTaskResult(VpTask vpPostCallback, IEcuBl ecu, boolean isTaskResultOk) {
		getVpEcuServiceClient(ecu).addTaskResult(vpPostCallback, isTaskResultOk);
	}

	ICommonServiceClient getCommonServiceClient() {
		return commonServiceClient;
	}

	IVpServiceClient getVpServiceClient() {
		return vpServiceClient;
	}
	
	private IndiaAccessGlobal getIndiaAccessGlobal() {
		return commonServiceClient.getIndiaAccessGlobal(); 
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The tree runs over the ECUs that have an update-calculation response, not over the enabled
	 * scope ECUs. The treeId selects which tree is run for that list.
	 */
	ControlTreeResultsForEcus callControlTree(ITreeIdent treeId) throws ControlFlowException {
		return getIndiaAccessGlobal().callControlTree(getEcusWithVpResponse(), treeId);
	}

	/**
	 * Checks the same list that callControlTree passes on, so a true result means a tree call now
	 * would get an empty ECU list.
	 */
	boolean isEnabledEcusEmpty() {
		return getEcusWithVpResponse().isEmpty();
	}

	private List<IEcuBl> getEcusWithVpResponse() {
		return vpServiceClient.getEcusWithUpdateCalculationResponse();
	}

	/**
	 * Creates a new builder on every call, so each caller gets its own separately built
	 * error-controller context.
	 */
	StandardErrorControllerContext createStandardErrorControllerContext() {
		return new StandardErrorControllerContextBuilder(commonServiceClient).build();
	}

	private IVpEcuServiceClient getVpEcuServiceClient(IEcuBl ecu) {
		return vpServiceClient.getVpEcuServiceClientFor(ecu);
	}
}
