/*
 * Supplies the module that splits ECUs between VUM and standard IB updates with its inputs, and
 * takes back its output. The inputs are the software update mode, the ECUs with an update
 * calculation response, a VUM-support flag per ECU and the optional vehicle master ECU. All of
 * these are read through the common and VUI service clients, and the chosen VUM list is written
 * back to the VUI client.
 */
package com.ixtatia.ib.vui.modules.prepvum;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.SwUpdateMode;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;
import com.ixtatia.ib.vum.modules.getvui.GetVuiModuleContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class PrepareEcusToUpdateViaVumModuleContext {
	
	private final static IBProtocol logger = IBProtocol.getLogger(GetVuiModuleContext.class);
	
	private final ICommonServiceClient commonServiceClient;
	private final VuiServiceClient vuiServiceClient;
	
	public PrepareEcusToUpdateViaVumModuleContext(ICommonServiceClient commonServiceClient, VuiServiceClient vuiServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.vuiServiceClient = vuiServiceClient;
	}
	
	/**
	 * Only MBOS_UPDATE_VIA_VUM enables the module; any other mode, including null, returns false.
	 */
	boolean shallExecuteModule() {
		SwUpdateMode swUpdateMode = commonServiceClient.getSwUpdateMode();
		if (SwUpdateMode.MBOS_UPDATE_VIA_VUM == swUpdateMode) {
			return true;
		}
		return false;
	}
	
	ISwUpdateInstructionResponse getSwUpdateInstructionResponse() {
		return vuiServiceClient.getSwUpdateInstructionResponse();
	}
	
	List<IEcuBl> getEcusWithUpdateCalculationResponse() {
		return vuiServiceClient.getEcusWithUpdateCalculationResponse();
	}
	
	/**
	 * A ControlFlowException from the VUI client propagates before anything is logged. Otherwise a
	 * deactivated flag is logged at info level and an active one at debug, so deactivations stand
	 * out in normal logs.
	 */
	boolean isVumSupportDeactivatedFor(IEcuBl ecu) throws ControlFlowException {
		boolean isDeactiveVumSupportForEcu = vuiServiceClient.isVumSupportDeactivatedFor(ecu);
		logIsVumSupportDeactivatedForEcu(ecu, isDeactiveVumSupportForEcu);
		return isDeactiveVumSupportForEcu;
	}
	
	void setEcusToUpdateViaVum(List<IEcuBl> ecusUpdatedViaVum) {
		vuiServiceClient.setEcusToUpdateViaVum(ecusUpdatedViaVum);
	}
	
	/**
	 * With no Cebas client the result is empty. A Cebas client without a VSM ECU throws
	 * IllegalStateException, so whenever a Cebas client exists the result is non-empty.
	 */
	Optional<IEcuBl> getOptVsm() {
		Optional<ICebasServiceClient> cebasServiceClient = commonServiceClient.getCebasServiceClient();
		if (cebasServiceClient.isPresent()) {
			IEcuBl vsmEcu = cebasServiceClient.get().getVsmEcu();
			if (vsmEcu == null) {
				throw new IllegalStateException("Missing Cebas Vehicle Master ecu");
			}
			return Optional.ofNullable(vsmEcu);
		}
		return Optional.empty();
	}
	
	private void logIsVumSupportDeactivatedForEcu(IEcuBl ecu, boolean isDeactiveVumSupport) {
		String message = "'isVumSupportDeactivated' authored value=" + isDeactiveVumSupport + " [diogenesName=" + getDiogenesname(ecu) + "]";
		if (isDeactiveVumSupport) {
			logger.info(message);
		} else {
			logger.debug(message);
		}
	}
	
	private String getDiogenesname(IEcuBl ecu) {
		return getCommonEcuServiceClientFor(ecu).getDiogenesName();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
}
