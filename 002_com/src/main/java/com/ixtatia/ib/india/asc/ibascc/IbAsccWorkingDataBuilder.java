/*
 * Fills an IbAsccTacticWorkingData. It first records whether a session is available, then copies
 * the diogenesName and SCN flag of every IB-scope-enabled ECU into the working data, reading both
 * through the business layer service. Without a session the ECU list stays empty. If getting the
 * session throws IbSessionException, that is only logged and the data is returned with whatever
 * entries were added.
 */
package com.ixtatia.ib.india.asc.ibascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionException;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.BusinessLayerService;

/**
 * The WorkingData for IbAsccTactic consist of information of the available ECUs for this tactic.
 */
public class IbAsccWorkingDataBuilder {
    
	private static final IBProtocol logger = IBProtocol.getLogger(IbAsccWorkingDataBuilder.class);
	
	private boolean isSessionAvailable() {
		return IbSessionHandler.isSessionAvailable();
	}
	
	/**
	 * Does nothing when no session is available. An IbSessionException is caught and logged, so
	 * the caller still gets the working data, possibly with no entries.
	 */
	private void addEcuData(final IbAsccTacticWorkingData workingData) throws ControlFlowException {
		if (isSessionAvailable()) {
			try {
				final IbSession ibSession = IbSessionHandler.getSessionInstance();
				final List<IEcuBl> allIbScopeEnabledEcus =
						ibSession.getIbManager().getEcuManager().getAllIbScopeEnabledEcus();
				for (final IEcuBl ibScopeEnabledEcu : allIbScopeEnabledEcus) {
					// The business layer service is looked up in the registry twice per ECU. The
					// India data is read before the null check on the name, so it is fetched even
					// for ECUs that are then skipped.
					final String diogenesName = ServiceRegistry.INSTANCE.getService(BusinessLayerService.class).getEcuBlService(ibScopeEnabledEcu).getDiogenesName();
					final IbIndiaData ibIndiaData = ServiceRegistry.INSTANCE.getService(BusinessLayerService.class).getIbIndiaData(ibScopeEnabledEcu);
					final boolean isEcuUsesSCN = ibIndiaData.isEcuUsesSCN();
					if (diogenesName != null) {
						workingData.add(diogenesName, isEcuUsesSCN);
					}
				}
			} catch (final IbSessionException e) {
				logger.error("No IbSession available. Unable to get ecu data from data model.", e);
			}
		}
	}
	
    public IbAsccTacticWorkingData buildWorkingData() {
    	// Availability is checked here for the flag and again inside addEcuData, so the flag and
    	// the ECU list come from two separate checks.
    	final boolean sessionAvailable = isSessionAvailable();
        final IbAsccTacticWorkingData workingData = new IbAsccTacticWorkingData(sessionAvailable);
        try {
        	addEcuData(workingData);
		} catch (ControlFlowException e) {
			// The checked ControlFlowException is handed to Propagater instead of being declared,
			// so buildWorkingData has no throws clause.
			Propagater.propagateIfControlFlowExceptionAsRuntime(e);
		}
        return workingData;
    }
}
