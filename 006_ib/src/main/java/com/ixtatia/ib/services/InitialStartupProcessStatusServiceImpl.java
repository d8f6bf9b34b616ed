/*
 * Tracks whether the initial startup process is active, using one ProcessStatus value per
 * instance. requestProcessStatusChange writes the value and requestIsProcessInActiveState reads
 * it. initialize and requestServiceReset both go through requestProcessStatusChange with
 * NOT_ACTIVE, so every change is logged with its requester. start, stop, logout and onExit only
 * log. The one-click error data comes from the shared provider singleton, not from this instance.
 */
package com.ixtatia.ib.services;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.service.AbstractService;

import org.xml.sax.Attributes;

public class InitialStartupProcessStatusServiceImpl extends AbstractService implements InitialStartupProcessStatusService  {

    private static final IBProtocol logger = IBProtocol.getLogger(InitialStartupProcessStatusServiceImpl.class);
   
    /**
     * Null until initialize or a change request sets it; requestIsProcessInActiveState treats null
     * as inactive.
     */
    private ProcessStatus status;
    

    public void initialize(Attributes attributes) {
        logger.debug("Initialize initial startup process state with attributes: " + attributes);
        requestProcessStatusChange( this.getClass().getName(), InitialStartupProcessStatusService.ProcessStatus.NOT_ACTIVE );
    }

    public void logout() {
        logger.debug("Method \"logout\" called on InitialStartupProcessStatusService");
    }

    public void onExit() {
        logger.debug("Method \"on\" exit called on InitialStartupProcessStatusService");
    }

    public void start() {
        logger.debug("Method \"start\" called on InitialStartupProcessStatusService");
    }

    public void stop() {
        logger.debug("Method \"stop\" called on InitialStartupProcessStatusService");
    }

    @Override
    public void requestProcessStatusChange(String requester, ProcessStatus status) {
        logger.debug( String.format( "%s is requesting a initial startup process state change from %s to %s.", requester, this.status, status));
        // An equal status is a logged no-op. A null request never matches here, so it falls to the
        // else branch and stores null: ACTIVE_RUNNING followed by null leaves status null.
        if (status != null && status.equals(this.status)) {
            logger.debug( String.format( "Initial startup process state %s is already set, no changes.", status));
        } else {
            logger.debug( String.format( "%s successfully changed initial startup process state from %s to %s.", requester, this.status, status));
            this.status = status;
        }
    }

    @Override
    public boolean requestIsProcessInActiveState(String requester) {
        logger.debug( String.format( "%s is requesting active initial startup process state.", requester));
        // Needed before the switch, because switching on a null enum throws NullPointerException.
        if (status == null) {
            logger.warn( "Initial startup process is not in active state. Current state is null or not set");
            return false;
        }
        boolean active;
        switch(status) {
            case ACTIVE_RUNNING:
            case ACTIVE_WAITING:
                active = true;
                break;
            // NOT_ACTIVE ends up here.
            default:
                active = false;
        }
        // "%sin" with "" or "not " gives "is in active state" or "is not in active state".
        String logMessage = String.format( "Initial startup process is %sin active state. Current state: %s", (active ? "" : "not "), status);
        logger.debug(logMessage);
        return active;
    }

    @Override
    public void requestServiceReset(String requester) {
        logger.debug( String.format( "%s is requesting an initial startup process state reset.", requester));
        requestProcessStatusChange( requester, InitialStartupProcessStatusService.ProcessStatus.NOT_ACTIVE);
    }

    @Override
    public IbErrorDataForOneClick getErrorDataForOneClick() {
        // Every instance returns the same shared object, so an error code or hidden IDs set
        // through one service are seen through all of them.
        return IbErrorDataForOneClickProvider.SINGLETON.get();
    }
 
}
