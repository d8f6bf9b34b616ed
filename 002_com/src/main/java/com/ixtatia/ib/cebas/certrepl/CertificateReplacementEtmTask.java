/*
 * A retriable CEBAS task that replaces the certificates of one ECU, keyed CERT_REPL_ETM. Its call
 * method wraps the ASAM access in a ServiceAdapter and builds the context and module. It then logs
 * the start, runs the module, sets the task's progress view to an OK text and logs success.
 * Checked ASAM, backend, GetCertificateEntry and ECU-context exceptions become CebasTaskException,
 * while ControlFlowException passes through unchanged.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.ServiceAdapter;
import com.ixtatia.ib.asam.cebas.GetCertificateEntryException;
import com.ixtatia.ib.asam.cebas.models.TrustModelReplaceCertificatesStatusResult;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.taskhandling.RetriableCebasTask;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.ui.views.progress.IProgressBarView;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CertificateReplacementEtmTask implements RetriableCebasTask<TrustModelReplaceCertificatesStatusResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(CertificateReplacementEtmTask.class);

    private final IProgressAdapter progressAdapter;
    private final IEcu certReplEcu;
    private final CebasIbUseCase useCase;
    private final IAsamAccess certReplEcuAsamAccess;
    /**
     * Separate from the view the module gets from the adapter; this task only writes the success
     * text to it.
     */
    private final IProgressBarView progressBarView;

    CertificateReplacementEtmTask(IProgressAdapter progressAdapter, IEcu certReplEcu,
            CebasIbUseCase useCase, IAsamAccess certReplEcuAsamAccess, IProgressBarView progressBarView) {
        super();
        this.progressAdapter = progressAdapter;
        this.certReplEcu = certReplEcu;
        this.useCase = useCase;
        this.certReplEcuAsamAccess = certReplEcuAsamAccess;
        this.progressBarView = progressBarView;
    }

    @Override
    public TrustModelReplaceCertificatesStatusResult call() throws CebasTaskException, ControlFlowException {

        try {
            String diogenesName = certReplEcu.getDiogenesName();
            String ecuName = certReplEcu.getEcuNameShort();
            String mbSnr = certReplEcu.getContext().getMbSnr();
            // The adapter carries the ECU names along with the access and is handed to the builder
            // as the ASAM service for every ECU call.
            ServiceAdapter certReplEcuServiceAdapter = new ServiceAdapter(diogenesName, ecuName,
                    certReplEcuAsamAccess);

            CertificateReplacementEtmModuleContext certReplEtmModuleContext = new CertificateReplacementEtmModuleContextBuilder(
                    certReplEcuServiceAdapter, diogenesName, mbSnr)
                            .build();

            // Constructing the module already creates and labels a progress view through the
            // adapter, before the start message is logged.
            CertificateReplacementEtmModule certReplModule = new CertificateReplacementEtmModule(
                    certReplEtmModuleContext, progressAdapter);

            // For diogenesName "ECU_A" this gives "ECU_A[useCase=" plus the use case's string form
            // plus "]"; String.valueOf turns a null name into "null".
            String ecuInfo = new StringBuilder(String.valueOf(diogenesName)).append("[useCase=").append(useCase)
                    .append("]")
                    .toString();

            logger.info(new StringBuilder("Certificate replacement will now be executed for ECU=")
                    .append(ecuInfo)
                    .toString());

            /* module output */
            TrustModelReplaceCertificatesStatusResult result = certReplModule.run();

            // Reached only after run returned normally, so the OK text is never shown after a
            // failure.
            progressBarView.setText(
                    new StringBuilder("OK - Certificate replacement finished for ecu=").append(diogenesName)
                            .toString());

            logger.info(new StringBuilder("Certificate replacement succeeded for ECU=").append(diogenesName)
                    .toString());

            // Only logs a message; no check is performed here.
            logger.info(
                    new StringBuilder("Check after replacement for ECU=").append(diogenesName).toString());

            return result;

        } catch (AsamAccessException | IbBackendException | GetCertificateEntryException | EcuContextException e) {
            // Keeps the original message and sets the exception as the cause.
            throw new CebasTaskException(e.getMessage(), e);
        }
    }

    @Override
    public CebasTaskKey getTaskId() {
        return CebasTaskKey.CERT_REPL_ETM;
    }

}
