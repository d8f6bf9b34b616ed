/*
 * Configures a startup runner for the legacy main state machine. It passes the fixed name
 * MAIN-STATEMACHINE-Legacy to the base context, and fixes the start state to the legacy
 * State01OnlineOffline and the final state to the legacy State99TidyUp. The working ECU given at
 * construction is returned unchanged as the current ECU.
 */
package com.ixtatia.ib.main;

import com.ixtatia.ib.common.runner.AbstractStartupRunnerContext;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.statemachine.main.legacy.State01OnlineOffline;
import com.ixtatia.ib.statemachine.main.legacy.State99TidyUp;

/**
 * Main Runner Context to be used for the startup runner
 */
public class StartupRunnerMainLegacyContext   extends AbstractStartupRunnerContext {
	
     private final static Class<State01OnlineOffline> startStateClass = State01OnlineOffline.class;
     
     private final static Class<State99TidyUp> finalStateClass = State99TidyUp.class;
    

    /**
     * Set once in the constructor and handed out by getCurrentEcuBl; no null check is made.
     */
    private final IEcuBl workingEcu;


    /**
     * @param title - start-runner-title
     * @param workingEcu - the working ecu
     * @param commonServiceClient - the common service client
     */
    public StartupRunnerMainLegacyContext(String title, 
    		final IEcuBl workingEcu,
    		ICommonServiceClient commonServiceClient) {
        super(title, "MAIN-STATEMACHINE-Legacy", commonServiceClient);
        this.workingEcu = workingEcu;
    }
    

    @Override
    public IEcuBl getCurrentEcuBl() {
    	return workingEcu;
    }


	@Override
	public Class<State01OnlineOffline> getDefaultStartStateClass() {
		return startStateClass;
	}


	@Override
	public Class<State99TidyUp> getDefaultFinalStateClass() {
		return finalStateClass;
	}

}
