/*
 * Wraps one module run as a retriable CEBAS task. call logs the ECU name and use case, builds a
 * module from the task context and runs it, then sets an OK progress text and logs success.
 * Checked ASAM, backend, certificate-entry and ECU service exceptions are wrapped in
 * CebasTaskException, and ControlFlowException propagates unchanged.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.GetCertificateEntryException;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificatesStatusResult;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.taskhandling.RetriableCebasTask;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Task replacing ECU/PDU Certificates for one ECU.
 */
public class EcuCertificatesModificationEtmTask implements RetriableCebasTask<TrustModelEcuCertificatesStatusResult> {

    private static final IBProtocol logger =
            IBProtocol.getLogger(EcuCertificatesModificationEtmTask.class);

    private final EcuCertificatesModificationEtmTaskContext context;

    public EcuCertificatesModificationEtmTask(final EcuCertificatesModificationEtmTaskContext context) {
        this.context = context;
    }

    /**
     * context.buildModule() is called inside the try on every call, so its EcuBlServiceException
     * is wrapped like the run failures.
     */
    @Override
    public TrustModelEcuCertificatesStatusResult call() throws CebasTaskException, ControlFlowException {
        final TrustModelEcuCertificatesStatusResult result;
        try {
            final String diogenesName = context.getDiogenesName();
            final String ecuInfo = diogenesName + "[useCase=" + context.getUseCase() + "]";
            logger.info("Certificate Modification task will now be executed for ECU=" + ecuInfo);
            result = context.buildModule().run();
            // The OK text is set only after run returns normally, so a failed run leaves the
            // module's failure text on the presenter.
            context.getProgressPresenter().setText(
                    "OK - Certificate Modification task finished for ecu=" + diogenesName);
            logger.info("Certificate Modification task succeeded for ECU=" + diogenesName);
            logger.info("Check after Certificate Modification task for ECU=" + diogenesName);
        } catch (AsamAccessException | IbBackendException | GetCertificateEntryException
                | EcuBlServiceException e) {
            // The wrapper keeps both the original message and the original exception as its cause.
            throw new CebasTaskException(e.getMessage(), e);
        }
        return result;
    }

    /**
     * Every instance reports the same key, CERT_REPL.
     */
    @Override
    public CebasTaskKey getTaskId() {
        return CebasTaskKey.CERT_REPL;
    }

}
