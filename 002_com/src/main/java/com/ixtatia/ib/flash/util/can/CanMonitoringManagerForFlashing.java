/*
 * Decides when CAN monitoring starts during flashing, based on the monitoring configuration and
 * the Diogenes name of the ECU in the context. A direct start only goes ahead if monitoring is on
 * for flash retries or for the active ECU. Each flash start is counted, so monitoring for retries
 * begins from the second round on. stop always passes through.
 */
package com.ixtatia.ib.flash.util.can;

import com.ixtatia.ib.asam.cantrace.CanMonitoringConfiguration;
import com.ixtatia.ib.asam.cantrace.CanMonitoringManager;
import com.ixtatia.ib.asam.cantrace.CanMonitoringManagerContext;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CanMonitoringManagerForFlashing {

	private static final IBProtocol logger = IBProtocol.getLogger(CanMonitoringManagerForFlashing.class);

	private final CanMonitoringConfiguration canMonitoringConfiguration;
	private final CanMonitoringManager canMonitoringManager;
	private final CanMonitoringManagerContext context;

	/**
	 * Starts at 0 and only goes up, once per flashStartEntered.
	 */
	private int flashRoundCounter;

	public CanMonitoringManagerForFlashing(final CanMonitoringManagerContext context, final CanMonitoringManager canMonitoringManager){
		this.canMonitoringManager = canMonitoringManager;
		this.context = context;
		canMonitoringConfiguration = context.getCanMonitoringConfiguration();
	}

	public void startIfEnabled() throws ControlFlowException, EcuBlServiceException{
		// Either flag is enough, and both are checked again on every call.
		if(canMonitoringConfiguration.isEnabledOnFlashRetry() || canMonitoringConfiguration.isEnabledCanTraceFlashActiveEcu(context.getDiogenesName())){
			canMonitoringManager.start();
		} else {
			logger.info("CAN Monitoring is not enabled.");
		}
	}

	public void stop(){
		canMonitoringManager.stop();
	}

    public void flashStartEntered() throws ControlFlowException, EcuBlServiceException {
        flashRoundCounter++;
        // First round: the counter is 1, so it starts only if tracing is enabled for the active
        // ECU. Second round: the counter is 2, so startIfEnabled runs and the retry flag can also
        // trigger the start.
        if(flashRoundCounter >= 2 || canMonitoringConfiguration.isEnabledCanTraceFlashActiveEcu(context.getDiogenesName())){
            startIfEnabled();
        }
    }

}
