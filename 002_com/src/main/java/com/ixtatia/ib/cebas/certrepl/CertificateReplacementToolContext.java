/*
 * Forwards certificate operations to CEBAS or ETM helper tools. Each call builds a new
 * CertificateReplacementCebasTool or CertificateReplacementEtmTool and passes the arguments on
 * unchanged. Each new tool gets its own context made from the inherited CEBAS context and
 * CebasTool, so consecutive calls share only those two objects. Vehicle-master checks and name
 * lookups go directly to the CebasTool and CEBAS context.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.cebas.models.StatusOfPostProductionFlagResult;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class CertificateReplacementToolContext extends CertificateReplacementToolContextBase {

    public CertificateReplacementToolContext(final ICebasContext cebasContext, final CebasTool cebasTool) {
        super(cebasContext, cebasTool);
    }

    /**
     * Answers whether the target ECU needs a replacement by asking a fresh CEBAS tool. Both
     * checked exceptions pass through.
     */
    boolean checkCertificateReplacementNeededForCebas(final IEcuBl targetEcu)
            throws ControlFlowException, EcuBlServiceException {
        return createCebasTool().checkIfCertificateReplacementIsNeeded(targetEcu);
    }

    /**
     * The result type comes back unchanged from the CEBAS tool's run. The use case and progress
     * adapter are handed over as given.
     */
    CertificateReplacementResultType runCertificateReplacementForCebas(final IEcuBl targetEcu,
            final CebasIbUseCase useCase, final IProgressAdapter progressAdapter) throws ControlFlowException {
        return createCebasTool().runCertificateReplacement(targetEcu, useCase, progressAdapter);
    }

    /**
     * The Optional from the ETM tool is returned as is, so callers must handle an empty result.
     */
    Optional<StatusOfPostProductionFlagResult> runStatusOfPostProductionFlagForEtm(final IEcuBl targetEcu)
            throws ControlFlowException {
        return createEtmTool().runStatusOfPostProductionFlagForEtm(targetEcu);
    }

    CertificateReplacementResultType runEcuCertificatesModificationForEtm(final IEcuBl targetEcu,
            final CebasIbUseCase useCase, final IProgressAdapter progressAdapter) throws ControlFlowException {
        return createEtmTool().runEcuCertificatesModificationForSingleEcu(targetEcu, useCase, progressAdapter);
    }

    /**
     * Despite the generic name, this goes through the ETM tool, not the CEBAS tool.
     */
    CertificateReplacementResultType runRootCertificateReplacementFor(final IEcuBl targetEcu,
            final CebasIbUseCase useCase, final IProgressAdapter progressAdapter) throws ControlFlowException {
        return createEtmTool().runRootCertificateReplacementFor(targetEcu, useCase, progressAdapter);
    }

    /**
     * Returns whatever task list the ETM tool builds for the ECU. EcuBlServiceException passes
     * through.
     */
    List<CertificateModificationTask> buildCertificateModificationTasksForEtm(final IEcuBl targetEcu)
            throws ControlFlowException, EcuBlServiceException {
        return createEtmTool().buildCertificateModificationTasks(targetEcu);
    }

    /**
     * True when the CebasTool considers the target ECU equal to the vehicle master.
     */
    boolean isVehicleMaster(final IEcuBl targetEcu) {
        return getCebasTool().isEcuEqualToVsm(targetEcu);
    }

    /**
     * A new context and tool are made per call, so no ETM tool state carries from one operation to
     * the next.
     */
    private CertificateReplacementEtmTool createEtmTool() {
        CertificateReplacementEtmToolContext context =
                new CertificateReplacementEtmToolContext(getCebasContext(), getCebasTool());
        return new CertificateReplacementEtmTool(context);
    }

    /**
     * Like createEtmTool, but builds a CEBAS tool context around the same CEBAS context and
     * CebasTool.
     */
    private CertificateReplacementCebasTool createCebasTool() {
        CertificateReplacementCebasToolContext context =
                new CertificateReplacementCebasToolContext(getCebasContext(), getCebasTool());
        return new CertificateReplacementCebasTool(context);
    }

    public String getVehicleMasterDiogenesName() {
        return getCebasTool().getVehicleMasterDiogenesName();
    }

    /**
     * Resolves the name through the CEBAS context's getDiogenesname for the given ECU, not through
     * the CebasTool.
     */
    @Override
	public String getDiogenesName(final IEcuBl targetEcu) {
		return getCebasContext().getDiogenesname(targetEcu);
	}

}
