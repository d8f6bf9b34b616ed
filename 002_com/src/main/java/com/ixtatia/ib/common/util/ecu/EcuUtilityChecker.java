/*
 * Runs business checks on an ECU before or while it is created. Each check either returns normally
 * or throws, mostly an EcuUtilityException that carries an IbError built through the shared
 * EcuUtilityCheckerContext. That context is the only state and supplies every service lookup,
 * including ping results, India data access, ECU context access and the Aqua logger. The ASAM link
 * and usability checks build a fresh EcuUseabilityChecker on each call, so nothing carries over
 * from one call to the next.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesEcu;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.EcuFactoryException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuContextAccess;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.car.IIbIndiaDataAccess;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Performs business checks (validation) on ECU objects.
 */
public class EcuUtilityChecker {
    
    /**
     * One logger for the class, shared by every checker instance.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(EcuUtilityChecker.class);
    
    /**
     * Set once in the constructor; every lookup and every error object in this class comes through
     * it.
     */
    private final EcuUtilityCheckerContext context;
    
    /**
     * Constructor.
     */
    public EcuUtilityChecker(EcuUtilityCheckerContext ecuUtilityCheckerContext) {
        this.context = ecuUtilityCheckerContext;
    }
    
    /**
     * Checks if the last Ping execution found the dependent ECU.
     * Returns immediately when this ECU is the master ECU.
     */
    void checkIfDependantEcuFoundViaPing(final String optEcuToCreateDiogenesName, final boolean isMasterEcu)
            throws EcuUtilityException, ControlFlowException {
        logger.info("Check if the dependent ECU is found via Ping.");
        
        // The master check comes before the name check, so a master ECU passes even with a null
        // name.
        if (isMasterEcu) {
            logger.info("Skipped ping check for master ECU.");
            return;
        }
        
        // Ensure that the optional ECU name is set
        if (null == optEcuToCreateDiogenesName || optEcuToCreateDiogenesName.isEmpty()) {
            // Only null and "" are skipped here; a whitespace-only name such as "  " goes on to
            // the ping lookup.
            logger.info("Skipped ping check for an empty or null ECU name: " + optEcuToCreateDiogenesName);
            return;
        }
        
        // Check if the dependent ECU was found by the last Ping execution
        final boolean foundEcu = this.context.foundEcuViaLastPingResult(optEcuToCreateDiogenesName);
        // The lookup is an exact membership test on the last pinged names. For example, "XYZ"
        // missing from that result throws with ECU_NOT_FOUND carrying "XYZ".
        if (!foundEcu) {
            final String errorMessage = "ECU not found by last Ping execution \u2013 cannot create ECU for name=" +
                    optEcuToCreateDiogenesName;
            logger.error(errorMessage);
            final IbError ibError = this.context
                    .buildIbErrorFor(IbErrorCodesCentral.ECU_NOT_FOUND, optEcuToCreateDiogenesName);
            throw new EcuUtilityException(errorMessage, ibError);
        }
        
        logger.info("ECU found by last Ping execution \u2013 creation allowed for diogenesName=" +
                optEcuToCreateDiogenesName);
    }
    
    /**
     * Checks if the ECU is enabled or throws otherwise.
     */
    void checkEcuIndiaToolEnabled(final IEcuBl ecu) throws EcuUtilityException, ControlFlowException {
        // The null-tool check runs first and its EcuUtilityException is not caught here, so it
        // keeps code ECU_INDIATOOL_DISABLED. Only a DataAccessException is wrapped into an
        // EcuDisabledException, with the disabled-tool error and the original cause.
        try {
            checkEcuToolIsNull(ecu);
            checkToolEnabled(ecu);
        } catch (final DataAccessException e) {
            logger.warn(e.getMessage(), e);
            final IbError ibError = this.context.buildIbErrorForDisabledTool(ecu);
            throw new EcuDisabledException(e.getMessage(), ibError, e);
        }
    }
    
    /**
     * Initializes the ASAM link of the ECU.
     */
    void initAsamlink(IEcuBl ecu) throws ControlFlowException, EcuUtilityException {
        // A new context and checker are made per call, so this method and checkUseabiltyFor share
        // nothing beyond this.context.
        final EcuUseabilityCheckerContext ecuUseabilityCheckerContext = new EcuUseabilityCheckerContext(ecu, this.context);
        
        final EcuUseabilityChecker ecuUseabilityChecker = new EcuUseabilityChecker(ecuUseabilityCheckerContext);
        ecuUseabilityChecker.initAsamLink();
    }
    
    /**
     * Checks the usability of the ECU.
     */
    void checkUseabiltyFor(IEcuBl ecu) throws ControlFlowException, EcuUtilityException {
        final EcuUseabilityCheckerContext ecuUseabilityCheckerContext = new EcuUseabilityCheckerContext(ecu, this.context);
        
        final EcuUseabilityChecker ecuUseabilityChecker = new EcuUseabilityChecker(ecuUseabilityCheckerContext);
        ecuUseabilityChecker.checkUseabilty();
    }
    
    /**
     * Validates the diogenesName is usable (not {@code null} or blank).
     *
     * @return <code>true</code> when the name is valid, otherwise an exception is thrown
     * @throws EcuUtilityException when the name is {@code null} or blank
     */
    boolean checkDiogenesNameIsUsableAndLogToAquaIfInvalid(final String diogenesName) throws EcuUtilityException {
        // isBlank makes whitespace-only names invalid too. For example, "  " fails here and is
        // logged as "" after trimming.
        if (diogenesName != null && !diogenesName.isBlank()) {
            return true;
        }
        
        // The trimmed value goes to the Aqua log; a null name stays null there. The exception
        // message uses the raw name in quotes.
        final String nameForLog = diogenesName != null ? diogenesName.trim() : null;
        this.context.getAquaLogger().log(
                AquaDiagFunction.INIT,
                AquaProcessStep.START_IS,
                nameForLog,
                AquaItems.ABNORMALITIES,
                "DiogenesNameInvalid=" + nameForLog);
        // The one-argument overload is used, so the error carries no diogenes name.
        final IbError ibError = this.context
                .buildIbErrorFor(IbErrorCodesCentral.CENTRAL_ECU_INDIA_INIT_FAILED);
        // The method never returns false; an invalid name always ends in this throw.
        throw new EcuUtilityException("Diogenes name invalid (null or empty): '" + diogenesName + "'", ibError);
    }
    
    /**
     * Checks if the ECU context is usable
     */
    void checkJavaEcuContextUsable(final IEcuBl ecu) throws EcuUtilityException, ControlFlowException {
        final IEcuContextAccess ecuContextAccess = this.context.getEcuContextAccess(ecu);
        // Both the access object and its firmware info must be present, otherwise the
        // missing-context error is thrown.
        if (ecuContextAccess == null || ecuContextAccess.getEcuContextFwInfo() == null) {
            throw createMissingEcuContextLocalTool(this.context.getDiogenesName(ecu));
        }
    }
    
    /**
     * Executes the authored content check for the ECU's authoring data
     */
    void checkAuthoredDataUsable(final IEcuBl ecu) throws EcuFactoryException, ControlFlowException {
        try {
            // An authoring-check failure is rewrapped as an EcuFactoryException with the cause
            // kept; a ControlFlowException passes through unchanged.
            IbAuthoringContentChecker.checkAuthoredEcu(ecu);
        } catch (final IbAuthoringContentCheckerException e) {
            throw new EcuFactoryException("Failed to initialize.", e);
        }
    }
    
    /**
     * Checks the 3D link
     */
    void checkAsam3dLink(final IEcuBl ecu) throws EcuBlServiceException {
        this.context.checkAsam3dLink(ecu);
    }
    
    /**
     * Checks the SG Interface
     */
    void checkSGInterfaceIsUsable(final IbEcuToolIF ibEcuTool,
            final IEcuBl ecu,
            final String diogenesName,
            final boolean isDiogenesNameUseable)
            throws EcuUtilityException, ControlFlowException {
        // getSgInterfaceChecker builds a new checker bound to this context on every call.
        this.context.getSgInterfaceChecker().checkSGInterfaceIsUsable(ibEcuTool, ecu, diogenesName, isDiogenesNameUseable);
    }
    
    /**
     * Checks if the authored diogenes name of the ECU is equal to the given diogenes name.
     */
    void checkDiogenesName(final IEcuBl ecu, final String diogenesName) throws EcuUtilityException {
        final String authoredDiogenesName = this.context.getDiogenesName(ecu);
        // A null given name skips the comparison. equals is case-sensitive, so authored "ABC"
        // against "abc" throws CENTRAL_INIT_TOOLS_FAILED.
        if (diogenesName != null && !authoredDiogenesName.equals(diogenesName)) {
            final String message = "(COMPARE DIOGENESNAME REASON) ECU=" + diogenesName +
                    " => Authoring ECU Data available=True (xml||gmf available). Error while performing Diogenes name check.";
            final IbError ibError = this.context
                    .buildIbErrorFor(IbErrorCodesCentral.CENTRAL_INIT_TOOLS_FAILED, diogenesName);
            throw new EcuUtilityException(message, ibError);
        }
    }
    
    /**
     * A DataAccessException from the enabled query is not handled here; it goes up to
     * checkEcuIndiaToolEnabled, which wraps it. A false result builds a message from the local
     * tool's info and throws directly.
     */
    private void checkToolEnabled(final IEcuBl ecu)
            throws DataAccessException, EcuDisabledException, ControlFlowException {
        final IIbIndiaDataAccess indiaDataAccess = this.context.getIndiaDataAccess(ecu);
        final boolean enabled = indiaDataAccess.isEcuEnabled();

        if (!enabled) {
            final IbEcuToolIF localTool = indiaDataAccess.getLocalTool();
            final String ecuInfo = this.context.getIbEcuToolUtility().getLocalToolInfo(localTool);
            final String message =
                    "(INDIA|PING REASON) " + ecuInfo
                            + " => Authoring ECU Data available=True (xml||gmf available). Error: ECU not enabled or ping check failed.";
            logger.warn(message);
            final IbError ibError = this.context.buildIbErrorForDisabledTool(ecu);
            throw new EcuDisabledException(message, ibError);
        }
    }
    
    /**
     * The exception is returned rather than thrown, so the caller decides to throw it. The error
     * is logged each time it is built.
     */
    private EcuUtilityException createMissingEcuContextLocalTool(final String diogenesName) {
        final String errorMessage = "Missing EcuContext in LocalTool";
        logger.error(errorMessage);
        final IbError ibError = this.context
                .buildIbErrorFor(IbErrorCodesCentral.MISSING_ECU_CONTEXT, diogenesName);
        return new EcuUtilityException(errorMessage, ibError);
    }
    
    /**
     * A null local tool is read as missing authoring data. It fails with ECU_INDIATOOL_DISABLED
     * tagged with the ECU's diogenes name.
     */
    private void checkEcuToolIsNull(final IEcuBl ecu) throws EcuUtilityException {
        final IIbIndiaDataAccess indiaDataAccess = this.context.getIndiaDataAccess(ecu);
        final IbEcuToolIF localTool = indiaDataAccess.getLocalTool();
        if (localTool == null) {
            final String message = "INDIA Authoring ECU Data available=FALSE (xml||gmf NOT available). Error while loading India ECU component.";
            logger.warn(message);
            final IbError ibError = this.context.buildIbErrorFor(IbErrorCodesEcu.ECU_INDIATOOL_DISABLED,
                    this.context.getDiogenesName(ecu));
            throw new EcuUtilityException(message, ibError);
        }
    }
}
