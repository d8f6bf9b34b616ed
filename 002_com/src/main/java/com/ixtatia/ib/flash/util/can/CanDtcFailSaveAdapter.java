/*
 * Gives one entry point for CAN muting, DTC switching and fail-safe reactions. Most methods pass
 * straight through to the functional UDS or KWP access of the ASAM service, so callers pick the
 * protocol by choosing the method. Bus-off goes to the central tool access instead. The pause
 * after unmute and the delay helper are read from the service registry and ThreadUtil. Exceptions
 * from the underlying accesses pass through unchanged.
 */
package com.ixtatia.ib.flash.util.can;

import asam.d.MCDResponses;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.services.AsamAccessService;
import com.ixtatia.ib.common.services.ConfiguredConstantsService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Access-Adapter for CAN mute, DTC and fail-safe functions.
 */
public class CanDtcFailSaveAdapter {

    /**
     * Source of the UDS and KWP functional accesses; each call fetches the access again rather
     * than caching it.
     */
    private final AsamAccessService asamService;

    /**
     * Used only for setBusOff.
     */
    private final IIbCentralToolAccess centralToolAccess;

    /**
     * Constructor.
     * 
     * @param asamService
     * @param centralToolAccess
     */
    public CanDtcFailSaveAdapter(AsamAccessService asamService, IIbCentralToolAccess centralToolAccess) {
        this.asamService = asamService;
        this.centralToolAccess = centralToolAccess;
    }

    /**
     * Fail-safe control exists only on the UDS side; there is no KWP version here.
     */
    public void activateControlFailSafeReactionsUds() throws ControlFlowException, DataAccessException,
            AsamAccessException {
        asamService.getFunctionalAccessUds().activateControlFailSafeReactions();
    }

    public void deactivateControlFailSafeReactionsUds() throws ControlFlowException, DataAccessException,
            AsamAccessException {
        asamService.getFunctionalAccessUds().deactivateControlFailSafeReactions();
    }

    public void muteCanUds() throws ControlFlowException, DataAccessException, AsamAccessException {
        asamService.getFunctionalAccessUds().muteCan();
    }

    public void unmuteCanUds() throws ControlFlowException, DataAccessException, AsamAccessException {
        asamService.getFunctionalAccessUds().unmuteCan();
    }

    public void enableDtcUds() throws ControlFlowException, DataAccessException, AsamAccessException {
        asamService.getFunctionalAccessUds().enableDtc();
    }

    public void disableDtcUds() throws ControlFlowException, DataAccessException, AsamAccessException {
        asamService.getFunctionalAccessUds().disableDtc();
    }

    /**
     * Unlike the void commands, the pre- and post-flash sequences return the raw MCDResponses, so
     * checking them is up to the caller.
     */
    public MCDResponses preFlashSequence() throws ControlFlowException, DataAccessException, AsamAccessException {
        return asamService.getFunctionalAccessUds().preFlashSequence();
    }

    public MCDResponses postFlashSequence() throws ControlFlowException, DataAccessException, AsamAccessException {
        return asamService.getFunctionalAccessUds().postFlashSequence();
    }

    /**
     * KWP counterpart to muteCanUds; the KWP methods cover mute and DTC only.
     */
    public void muteCanKwp() throws ControlFlowException, DataAccessException, AsamAccessException {
        asamService.getFunctionalAccessKwp().muteCan();
    }

    public void unmuteCanKwp() throws ControlFlowException, DataAccessException, AsamAccessException {
        asamService.getFunctionalAccessKwp().unmuteCan();
    }

    public void enableDtcKwp() throws ControlFlowException, DataAccessException, AsamAccessException {
        asamService.getFunctionalAccessKwp().enableDtc();
    }

    public void disableDtcKwp() throws ControlFlowException, DataAccessException, AsamAccessException {
        asamService.getFunctionalAccessKwp().disableDtc();
    }

    /**
     * @see com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess#setBusOff(boolean)
     */
    public void setBusOff(boolean value) throws DataAccessException, ControlFlowException {
        // The value is passed through unchanged to the central tool, bypassing ASAM.
        centralToolAccess.setBusOff(value);
    }

    /**
     * @see com.ixtatia.ib.common.services.ConfiguredConstantsService#getPauseMillisAfterUnmuteCan()
     */
    public long getPauseMillisAfterUnmuteCan() {
        // The service is looked up on every call, so a changed configuration is picked up without
        // building a new adapter.
        return ServiceRegistry.INSTANCE.getService(ConfiguredConstantsService.class).getPauseMillisAfterUnmuteCan();
    }

    /**
     * @see com.ixtatia.ib.common.util.thread.ThreadUtil#doDelay(long)
     */
    public boolean doDelay(final long delayMillis) {
        // Returns whatever boolean ThreadUtil.doDelay reports for the given milliseconds.
        return ThreadUtil.doDelay(delayMillis);
    }

}
