/*
 * Shared base for the get-by-service contexts. It keeps the ECU, both service clients, the task
 * under which results are filed, a control tree identifier and a description. It resolves the
 * per-ECU service clients on each access rather than holding them. Subclasses supply the service
 * tactic, and their createServiceAdapter calls store the new adapter in the one mutable field,
 * which getServiceAdapter and getMethodName then read.
 */
package com.ixtatia.ib.scn.modules.getbyservice.context;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.access.wrapper.TacticAdapter;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.scn.modules.getbyservice.IndiaServiceAdapter;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;

import java.util.Optional;

abstract class AbstractGetByServiceModuleContext implements IGetByServiceModuleContext {

	private final IEcuBl ecu;
	private final ICommonServiceClient commonServiceClient;
	private final IScnServiceClient scnServiceClient;
	private final ScnTask scnTask;

	private final ITreeIdent treeIdent;
	/**
	 * Not final: null until a createServiceAdapter overload runs, and replaced on every later
	 * call.
	 */
	private IndiaServiceAdapter serviceAdapter;
	private final String serviceDesc;

	AbstractGetByServiceModuleContext(final IEcuBl ecu, final ICommonServiceClient commonServiceClient,
			final IScnServiceClient scnServiceClient, final ScnTask scnTask, final ITreeIdent treeIdent,
			String desc) {

		this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
		this.scnServiceClient = scnServiceClient;
		this.scnTask = scnTask;
		this.serviceDesc = desc;
		this.treeIdent = treeIdent;
	}

	@Override
	public String getDiogenesName() {
		return getCommonEcuServiceClient().getDiogenesName();
	}

	@Override
	public IbIndiaData getIbIndiaData() {
		return getCommonEcuServiceClient().getIbIndiaData();
	}

	@Override
	public String getMethodName() {
	   // Adds id and name only when an adapter exists and wraps a tactic, for example "SCN
	   // id=<identifier> name=<name>". Before an adapter is created, or when it holds no tactic,
	   // only the bare description such as "VIN" is returned.
	   if(this.getServiceAdapter().isPresent() && this.getServiceAdapter().get().isServicePresent())
			return this.serviceDesc + " id=" + this.serviceAdapter.getIdentifier() + " name=" + this.serviceAdapter.getName();
		return this.serviceDesc;
	}

	@Override
	public ITreeIdent getTreeIdent() {
		return this.treeIdent;
	}

	@Override
	public ControlTreeResult callControlTreeSync(final ITreeIdent ctFunction) throws ControlFlowException {
		return getCommonEcuServiceClient().callControlTree(ctFunction);
	}

	@Override
	public Optional<IndiaServiceAdapter> getServiceAdapter() {
		return Optional.ofNullable(this.serviceAdapter);
	}

	/**
	 * Both overloads replace any earlier adapter, even with one that holds no tactic, and return
	 * the new one.
	 */
	protected IndiaServiceAdapter createServiceAdapter(final ContainerTacticSupport serviceTactic) {
		this.serviceAdapter = new IndiaServiceAdapter(serviceTactic, this.commonServiceClient);
		return this.serviceAdapter;
	}

	protected IndiaServiceAdapter createServiceAdapter(final TacticAdapter tacticAdapter) {
		this.serviceAdapter = new IndiaServiceAdapter(tacticAdapter, this.commonServiceClient);
		return this.serviceAdapter;
	}

	@Override
	public String getServiceDesc() {
		return this.serviceDesc;
	}

	@Override
	public void addTaskResult(final ModuleResult moduleResult) {
		getScnEcuServiceClient().addTaskResult(scnTask, moduleResult);
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient() {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	private IScnEcuServiceClient getScnEcuServiceClient() {
		return scnServiceClient.getScnEcuServiceClientFor(ecu);
	}

}
