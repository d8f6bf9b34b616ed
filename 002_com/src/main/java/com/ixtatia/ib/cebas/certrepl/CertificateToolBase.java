package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Holds the context shared by the certificate tools and a logging helper.
 */
class CertificateToolBase {
    private static final IBProtocol logger = IBProtocol.getLogger(CertificateToolBase.class);
    protected final CertificateToolContext context;

    CertificateToolBase(CertificateToolContext context) {
        this.context = context;
    }

    /**
     * Logs the message at debug level if debugMode is set, otherwise at info level.
     */
    public final void doLog(String title, String message, boolean debugMode) {
        if (debugMode) {
            logger.debug(title, message);
        } else {
            logger.info(title, message);
        }
    }

    /**
     * Acess via debug.ini.
     *
     * @return true, if acess via debug.ini is configured for ecu.
     */
    public boolean isCertificateReplacementCebasRequiredViaDebugIni(IEcuBl ecu) throws ControlFlowException {
        // Delegates to the context.
        return context.isCertificateReplacementConfiguredForCebasViaDebugIni(ecu);
    }
}
