/*
 * Limits what the response builder can reach on GetVuiModuleContext to the methods below, each of
 * which passes straight through to the wrapped context. The only state is that reference, so the
 * ECU lists the builder stores through the setters land in the module's VUI service client.
 */
package com.ixtatia.ib.vui.modules.getvui;

import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

class VuiSwUpdateInstructionResponseBuilderContext {

	private final GetVuiModuleContext context;

	VuiSwUpdateInstructionResponseBuilderContext(GetVuiModuleContext context) {
		super();
		this.context = context;
	}

	ISwUpdateInstructionResponse getSwUpdateInstructionResponse() {
		return context.getSwUpdateInstructionResponse();
	}
	
	void setEcusToUpdateViaIb(List<IEcuBl> ecusUpdatedViaIb) {
		context.setEcusToUpdateViaIb(ecusUpdatedViaIb);
	}

	void setEcusToUpdateViaVum(List<IEcuBl> ecusUpdatedViaVum) {
		context.setEcusToUpdateViaVum(ecusUpdatedViaVum);
	}
	
	List<IEcuBl> getEcusWithUpdateCalculationResponse(){
		return context.getEcusWithUpdateCalculationResponse();
	}

	/**
	 * The IllegalStateException thrown by the module context on unreadable ECU data passes through
	 * here unchanged.
	 */
	boolean isVumSupportDeactivatedFor(IEcuBl ecu) throws ControlFlowException {
		return context.isVumSupportDeactivatedFor(ecu);
	}

	String getDiogensName(IEcuBl ecu) {
		return context.getDiogensName(ecu);
	}

	List<IEcuBl> getGlobalPredecessorsAscendingOrderForIbInScopeEcus() {
		return context.getGlobalPredecessorsAscendingOrderForIbInScopeEcus();
	}

	Optional<IEcuBl> getOptVsm() {
		return context.getOptVsm();
	}

	IEcuBl getInitialMasterEcu() {
		return context.getInitialMasterEcu();
	}

	boolean isInitialStartupBusinessCase() {
		return context.isInitialStartupBusinessCase();
	}
}
