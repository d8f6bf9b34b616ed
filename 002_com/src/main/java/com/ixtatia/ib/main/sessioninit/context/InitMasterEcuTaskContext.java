/*
 * Gives the master ECU init task access to the session, the central tool and an init result
 * collector. createAndInitIbMasterEcu fetches the local master from the central tool and builds
 * and initializes an ECU with the session's ECU utility context. It then registers any resulting
 * ECU as the initial master on the session's ECU manager. The other methods forward results,
 * exceptions and messages to the collector, or build IbError objects for reporting.
 * checkPreconditions rejects a null session, session part, tool access or collector with
 * IllegalArgumentException.
 */
package com.ixtatia.ib.main.sessioninit.context;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.ecu.EcuCreatorAndInitializer;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class InitMasterEcuTaskContext {

    private final InitResultCollector initResultCollector;
    private final IbSession ibSession;
    private final IIbCentralToolAccess centralToolAccess;

    public InitMasterEcuTaskContext(final InitResultCollector initResultCollector, final IbSession ibSession,
            final IIbCentralToolAccess centralToolAccess) {
        this.ibSession = ibSession;
        this.initResultCollector = initResultCollector;
        this.centralToolAccess = centralToolAccess;

    }

    /**
     * Each check throws the given IllegalArgumentException on null. The session is checked first
     * because the next three checks call into it.
     */
    public void checkPreconditions() {
        Preconditions.checkNotNull(ibSession, new IllegalArgumentException("IbSession must not be null"));
        Preconditions.checkNotNull(ibSession.getEcuUtilityContext(),
                new IllegalArgumentException("ecuUtilityContext must not be null"));
        Preconditions.checkNotNull(ibSession.getIbModes(), new IllegalArgumentException("Ib modes must not be null"));
        Preconditions.checkNotNull(ibSession.getDataModel(),
                new IllegalArgumentException("ib session data nodel must not be null"));
        Preconditions.checkNotNull(centralToolAccess,
                new IllegalArgumentException("central tool access must not be null"));
        Preconditions.checkNotNull(initResultCollector,
                new IllegalArgumentException("InitResultCollector must not be null"));

    }

    /**
     * When the creator yields no ECU, the result is still returned but no initial master is set,
     * so callers must inspect the result rather than the ECU manager.
     */
    public EcuCreatorResult createAndInitIbMasterEcu()
            throws EcuUtilityException, ControlFlowException, DataAccessException {
        final IbEcuToolIF masterTool = loadMasterTool();

        final EcuUtilityContext ecuUtilityContext = ibSession.getEcuUtilityContext();
        final EcuCreatorResult result = new EcuCreatorAndInitializer(ecuUtilityContext).createAndInitIbMasterEcu(masterTool);
        result.getEcu().ifPresent(ibSession.getIbManager().getEcuManager()::setInitialMasterEcu);
        return result;
    }

    /**
     * A null tool from the central tool becomes a DataAccessException, so the caller never
     * receives null.
     */
    private IbEcuToolIF loadMasterTool() throws DataAccessException, ControlFlowException {
        final IbEcuToolIF masterTool = centralToolAccess.getLocalMasterAsIbEcuTool();

        if (masterTool == null) {
            throw new DataAccessException("Could not load master ECU from central tool");
        }
        return masterTool;
    }

    public void setMasterEcuInitResult(final ModuleResult moduleResult) {
        initResultCollector.setMasterEcuInitResult(moduleResult);

    }

    public void addInitResult(final String resultString, final InitResultType success) {
        initResultCollector.addInitResult(resultString, success);

    }

    public void setMasterEcuException(final IbCoreException e) {
        initResultCollector.setMasterEcuException(e);

    }

    /**
     * Uses the error carried by the exception and otherwise an UNKNOWN_ERROR error. Because orElse
     * takes a value, the fallback is built on every call, even when the exception already has an
     * error.
     */
    public IbError createIbError(final IbCoreException e) {
        return e.getError()
                .orElse(createIbError(IbErrorCodesOthers.UNKNOWN_ERROR));
    }

    /**
     * Adds the message to the list reached through the error's definition and returns nothing, so
     * the passed IbError is changed in place.
     */
    public void addErrorMessage(final IbError ibError, final ErrorCodeMessageType error, final String message) {
        ibError.getErrorCodeDefinition().getErrorCodeMessages().addMessage(error, message);

    }

    public IbError createIbError(final IIbErrorDefinition errorDefinition) {
        return IbErrorBuilder.withDefinition(errorDefinition)
                .build();
    }

    /**
     * Fixed label handed to the collector with an InitResultType; the text is the same on every
     * call.
     */
    public String getResultString() {
        return "Load master ECU from IbCentralTool parameter";
    }
}
