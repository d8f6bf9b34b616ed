/*
 * Checks whether one ECU can be used. initAsamLink opens the ASAM link, and checkUseabilty checks
 * the variant and then logs CEBAS details. Each ASAM step is wrapped in a RetriableAsamTask and is
 * either run through the synchronous pub comm error check executor in MMI mode, when the context
 * allows it, or called directly. Failures become EcuUtilityException with
 * CENTRAL_INIT_TOOLS_FAILED, and ControlFlowException propagates unchanged.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamAccessMissingExtendedSessionException;
import com.ixtatia.ib.asam.RetriableAsamTask;
import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.PubCommErrorCheckException;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class EcuUseabilityChecker {

    private static final IBProtocol logger = IBProtocol.getLogger(EcuUseabilityChecker.class);

    private final EcuUseabilityCheckerContext context;

    EcuUseabilityChecker(EcuUseabilityCheckerContext context) {
        this.context = context;
    }

    /**
     * CEBAS logging runs only after checkVariant returns normally. The catch here covers the
     * AsamAccessException that checkVariant and the CEBAS queries declare.
     */
    void checkUseabilty() throws ControlFlowException, EcuUtilityException {
        try {
            checkVariant();
            logCebasRelevantInfosIfRequired();
        } catch (AsamAccessException e) {
            throwEcuUtilityException(e);
        }
    }

    /**
     * A missing extended session is fatal only for an ECU configured as CEBAS; otherwise it is
     * logged as a warning and the method returns normally.
     */
    public void initAsamLink() throws ControlFlowException, EcuUtilityException {
        final RetriableAsamTask<Void> retriableTask = createInitAsamLinkTask();
        try {
            logger.debug("checkEcuCommunicationAndVariantUseable() - start commm and read diogenesname");
            if (context.usePubCommErrorCheckSync()) {
                context.executePubCommErrorCheckSyncForTask(PubCommErrorCheckMode.MMI, retriableTask);
            } else {
                retriableTask.call();
            }
        } catch (AsamAccessMissingExtendedSessionException e) {
            // throwEcuUtilityException always throws, so the warning below is reached only for
            // ECUs not configured as CEBAS.
            if (context.isConfiguredAsCebasEcu()) {
                throwEcuUtilityException(e);
            }
            logger.warn(e.getMessage(), e);
        } catch (PubCommErrorCheckException | AsamAccessException e) {
            throwEcuUtilityException(e);
        }
    }

    /**
     * Failures that escape as RuntimeException, including the IllegalStateException the task wraps
     * around EcuBlServiceException, become EcuUtilityException, as do pub comm check failures.
     */
    public void checkVariant() throws ControlFlowException, EcuUtilityException, AsamAccessException {
        final RetriableAsamTask<Void> retriableTask = createCheckVariantTask();
        try {
            logger.debug("checkVariant()");
            if (context.usePubCommErrorCheckSync()) {
                context.executePubCommErrorCheckSyncForTask(PubCommErrorCheckMode.MMI, retriableTask);
            } else {
                retriableTask.call();
            }
        } catch (RuntimeException | PubCommErrorCheckException e) {
            throwEcuUtilityException(e);
        }
    }

    /**
     * The task returns null because its result type is Void; only its side effect and its
     * exceptions matter.
     */
    private RetriableAsamTask<Void> createInitAsamLinkTask() {
        return new RetriableAsamTask<Void>() {
            @Override
            public Void call() throws AsamAccessException, ControlFlowException {
                logger.debug("start initAsamLink");
                context.initAsamLink();
                logger.debug("ok - finished initAsamLink");
                return null;
            }
        };
    }

    private RetriableAsamTask<Void> createCheckVariantTask() {
        return new RetriableAsamTask<Void>() {
            @Override
            public Void call() throws AsamAccessException, ControlFlowException {
                logger.debug("start checkVariant");
                try {
                    context.checkCurrentVariant();
                } catch (EcuBlServiceException e) {
                    throw new IllegalStateException(e);
                }
                logger.debug("ok - finished checkVariant");

                return null;
            }
        };
    }

    /**
     * isCebasMode is called only after isCebasInUse is true, because it reads the optional CEBAS
     * context without checking it. The warning covers a CEBAS-relevant vehicle whose ECU is not
     * configured as CEBAS.
     */
    private void logCebasRelevantInfosIfRequired() throws ControlFlowException, AsamAccessException {
        boolean isCebasInUse = context.isCebasInUse();
        if (isCebasInUse) {
            boolean isVehicleCebasRelevant = context.isCebasMode();
            boolean isConfiguredAsCebasEcu = context.isConfiguredAsCebasEcu();
            logETMIfNecessary(isVehicleCebasRelevant, isConfiguredAsCebasEcu);
            if (isVehicleCebasRelevant && !isConfiguredAsCebasEcu) {
                logger.warn("This vehicle contains an active VSM and is CEBAS security protected. The ECU="
                        + context.getDiogenesName() + " is not configured as part of the CEBAS security system");
            }
        }
    }

    /**
     * The trust model is read only when the vehicle is CEBAS relevant and the ECU is configured as
     * CEBAS.
     */
    private void logETMIfNecessary(boolean isVehicleCebasRelevant, boolean isConfiguredAsCebasEcu)
            throws ControlFlowException {
        if (isVehicleCebasRelevant && isConfiguredAsCebasEcu) {
            logger.info("Vehicle is CEBAS relevant and ECU = " + context.getDiogenesName()
                    + " is configured as CEBAS ecu");
            final String ecuTrustModel = context.getEcuTrustModel();
            logger.info("EcuTrustModel = " + ecuTrustModel);
        }
    }

    /**
     * Which overload runs is chosen by the argument's static type; this one passes the exception
     * to the error builder, while the Exception overload builds the error from the code and name
     * alone.
     */
    private void throwEcuUtilityException(IbCoreException e) throws EcuUtilityException {
        IbError ibError = context.buildIbErrorFor(IbErrorCodesCentral.CENTRAL_INIT_TOOLS_FAILED, e);
        throw new EcuUtilityException(e.getMessage(), ibError, e);
    }

    private void throwEcuUtilityException(Exception e) throws EcuUtilityException {
        IbError ibError = context.buildIbErrorFor(IbErrorCodesCentral.CENTRAL_INIT_TOOLS_FAILED);
        throw new EcuUtilityException(e.getMessage(), ibError, e);
    }

}
