/*
 * Binds the fallback step to one ECU and its service clients and creates collaborators on demand.
 * getGuiFallBackReaction builds a fresh ScnFallbackPresentationModule around this context on every
 * call and returns the user's reaction. The offline use case and the presentation context are
 * created per request. The presentation context gets the same ecu and clients plus the given use
 * case and panel mode. Task results go to the SCN ECU client resolved for the ecu at call time.
 */
package com.ixtatia.ib.scn.modules.offline;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.scn.request.GetScnOfflineUsecase;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ScnFallbackModuleContext {

	private final IEcuBl ecu;
	private final ICommonServiceClient commonServiceClient;
	private final ScnServiceClient scnServiceClient;
	
	ScnFallbackModuleContext (final IEcuBl ecu, final ICommonServiceClient commonServiceClient, 
			final ScnServiceClient scnServiceClient){
		this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
		this.scnServiceClient = scnServiceClient;
	}

	public IViewManager getViewManager(){
		return commonServiceClient.getViewManager();
	}

	public ITextBlockMapper getTextBlockMapper() {
		return commonServiceClient.getTextBlockMapper();
	}
	
	/**
	 * Every call shows the GUI again through a new presentation module; ControlFlowException and
	 * EcuContextException from it reach the caller unchanged.
	 */
	public ScnFallBackGuiReaction getGuiFallBackReaction() throws ControlFlowException, EcuContextException{
		final ScnFallbackPresentationModule scnFallbackPresentationModule = 
				new ScnFallbackPresentationModule(this);
		return scnFallbackPresentationModule.showScnFallBackGuiAndReturnReaction();
	}
	
	void addTaskResult(ScnTask task, ModuleResult moduleResult) {
		getScnEcuServiceClient().addTaskResult(task, moduleResult);
	}

	private IScnEcuServiceClient getScnEcuServiceClient() {
		return scnServiceClient.getScnEcuServiceClientFor(ecu);
	}

	IScnFallbackPresentationModuleContext createScnFallbackPresentationContext(
			final GetScnOfflineUsecase scnOfflineUsecase, final FallbackPanelMode panelMode) {
			return new ScnFallbackPresentationModuleContext(scnOfflineUsecase, panelMode, 
					ecu, commonServiceClient, scnServiceClient);
	}

	/**
	 * Builds a new use case on each call, so the pre-SCN context is read again. A missing name,
	 * context or vehicle data makes the precondition checks throw NullPointerException.
	 */
	public GetScnOfflineUsecase getScnFallbackUsecase() throws EcuContextException {
		return new GetScnOfflineUsecaseBuilder(ecu, commonServiceClient).buildScnOfflineUsecase();
	}
}
