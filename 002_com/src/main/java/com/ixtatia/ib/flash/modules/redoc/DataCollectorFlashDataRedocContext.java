/*
 * Decides, for the data-collector flash redoc, whether an ECU's flash data should be redocumented,
 * without the programming-processed check that FlashDataRedoc uses. Subclasses implement
 * shallDoRedocFor and reuse calcShallDoRedocFor. That rule combines the process business case from
 * the common service client with the per-ECU programming recommendation from the software-update
 * calculation client held here.
 */
package com.ixtatia.ib.flash.modules.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.redoc.IEcuRedocContext;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public abstract class DataCollectorFlashDataRedocContext extends FlashDataRedocContext {

	static final IBProtocol logger = IBProtocol.getLogger(DataCollectorFlashDataRedocContext.class);
	/**
	 * Handed to subclasses through getUpdateSwCalculationServiceClient; the Mbos context casts it
	 * to a more specific client type.
	 */
	private final IUpdateSwCalculationServiceClient<?> updateSwCalcServiceClient;

	public DataCollectorFlashDataRedocContext(final ICommonServiceClient commonServiceClient,
			final IEcuRedocContext ecuRedocContext, final boolean shallDoAquaLog,final IUpdateSwCalculationServiceClient<?> updateSwCalcServiceClient) {
		super(commonServiceClient, ecuRedocContext, shallDoAquaLog);
		this.updateSwCalcServiceClient = updateSwCalcServiceClient;
	}

	abstract boolean shallDoRedocFor(IEcuBl ecu) throws ControlFlowException;
	
	protected IUpdateSwCalculationServiceClient<?> getUpdateSwCalculationServiceClient() {
		return updateSwCalcServiceClient;
	}
	
	protected boolean calcShallDoRedocFor(IEcuBl ecu) {
		// Both values are fetched before the check, so the programming recommendation is queried
		// even outside an initial startup.
		boolean isInitialStartup = isInitialStartup();
		boolean programmingRecommended = isProgrammingRecommended(ecu);
		logger.debug("isInitialStartup = "+isInitialStartup+", programmingRecommended = "+programmingRecommended);	

		
		// True only for an initial startup with no programming recommended. Startup true and
		// recommended false gives true; startup true and recommended true gives false, and so does
		// any non-startup case.
		if (isInitialStartup) {
			if (!programmingRecommended) {
				return true;
			} 
		} 
		return false;
		
	}
	
	
	private  boolean isInitialStartup() {
		IbBusinessCase processBusinessCase = getCommonServiceClient().getProcessBusinessCase();
		return processBusinessCase.isInitialStartup();
	}
	
	private boolean isProgrammingRecommended(IEcuBl ecu) {
		return getUpdateSwCalculationEcuServiceClient(ecu).isProgrammingRecommended();
	}

	private IUpdateSwCalculationEcuServiceClient<?>   getUpdateSwCalculationEcuServiceClient(IEcuBl ecu) {
		return updateSwCalcServiceClient.getUpdateSwCalculationEcuServiceClient(ecu);
	}
	
	
}
