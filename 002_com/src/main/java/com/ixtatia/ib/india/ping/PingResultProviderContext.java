/*
 * Gives the ping result logic narrow access to the common service client and the ECU utility. It
 * resolves a per-ECU service client to read an ECU's name and enabled state, to hand a ping result
 * to that ECU's data handler, and to create ECUs by name.
 */
package com.ixtatia.ib.india.ping;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.ping.IIbPingService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuUtility;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PingResultProviderContext {
    private static final IBProtocol logger =
            IBProtocol.getLogger(PingResultProviderContext.class);
    
    private final ICommonServiceClient commonServiceClient;
	private final EcuUtility ecuUtility;
	
	public PingResultProviderContext(ICommonServiceClient commonServiceClient, EcuUtility ecuUtility) {
		this.commonServiceClient = commonServiceClient;
		this.ecuUtility = ecuUtility;
	}

	String getDiogenesName(IEcuBl ecu) {
		return getCommonEcuServiceClient(ecu).getDiogenesName();
	}

	public IIbPingService getPingService() {
		return commonServiceClient.getPingService();
	}

	void pushPingResult(IEcuBl ecu, PingEcuResult ecuPingResult) {
		getCommonEcuServiceClient(ecu).getEcuDataHandler().getEcuDataHandlerCommon().pushPingResult(ecuPingResult);
	}

	public EcuUtility getEcuUtility() {
		return ecuUtility;
	}

    /**
     * Reports a DataAccessException as not enabled after logging a warning, so callers get false
     * instead of an exception.
     */
    boolean isEcuEnabledAsync(IEcuBl ecu) {
        try {
            return getCommonEcuServiceClient(ecu).isEcuEnabledAsync();
        } catch (DataAccessException e) {
            logger.warn("Could not determine validity of ecu.", e);
            return false;
        }
	}

	/**
	 * Looked up again on every call; nothing is cached in this class.
	 */
	private ICommonEcuServiceClient getCommonEcuServiceClient(
			IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

    /**
     * Delegates directly; both checked exceptions reach the caller.
     */
    EcuCreatorResult createEcuByDiogenesName(String diogenesName)
            throws EcuUtilityException, ControlFlowException {
        return ecuUtility.createEcuByDiogenesName(diogenesName);
    }
}
