/*
 * Provides the shared base for certificate replacement tools. It keeps the tool context it was
 * built with and offers two logging helpers. It maps an ECU utility exception to a replacement
 * result type. It answers the debug-ini CEBAS question by asking that context.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.cebas.AsamAccessMissingEnhancedRightsException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class CertificateReplacementToolBase {
    
    /**
     * One static logger serves every instance and every subclass, so all their entries appear
     * under this class's name.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(CertificateReplacementToolBase.class);

    /**
     * Stored once in the constructor and never reassigned, so subclasses share this context for
     * their whole lifetime.
     */
    protected final CertificateReplacementToolContext context;

    CertificateReplacementToolBase(final CertificateReplacementToolContext context) {
        this.context = context;
    }

    public final void logSeparationShort() {
        logger.logSeparationShort();
    }

    /**
     * The same title and message go to the debug level when debugMode is true, and to the info
     * level otherwise.
     */
    public final void doLog(final String title, final String message, final boolean debugMode) {
        if (debugMode) {
            logger.debug(title, message);
        } else {
            logger.info(title, message);
        }
    }

    /**
     * If the propagation call throws AsamAccessMissingEnhancedRightsException, the result is
     * CERT_REPL_NOT_EXECUTED_MISSING_CEBAS_RIGHTS. For any other exception it is
     * CERT_REPL_ECU_CREATION_FAILED. Nothing is rethrown to the caller.
     */
    public final CertificateReplacementResultType getFailedReason(final EcuUtilityException ignoreException) {
        CertificateReplacementResultType failedReason;
        try {
            Propagater.propagateIfInstanceOf(ignoreException, AsamAccessMissingEnhancedRightsException.class);
            failedReason = CertificateReplacementResultType.CERT_REPL_ECU_CREATION_FAILED;
        } catch (final AsamAccessMissingEnhancedRightsException e) {
            failedReason = CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_MISSING_CEBAS_RIGHTS;
        }
        return failedReason;
    }

    /**
     * Forwards the ECU unchanged to the context, and any ControlFlowException from there passes
     * straight through.
     */
    public boolean isCertificateReplacementCebasRequiredViaDebugIni(final IEcuBl ecu)
            throws ControlFlowException {
        return context.isCertificateReplacementConfiguredForCebasViaDebugIni(ecu);
    }
}
