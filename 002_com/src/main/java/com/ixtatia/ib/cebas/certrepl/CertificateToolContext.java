/*
 * Adapts the ICebasContext and CebasTool held by its base class into the narrow calls
 * CertificateTool makes. Each Cebas call builds a new CertificateReplacementCebasTool and each ETM
 * call builds a new CertificateEtmTool, every one with its own fresh context from the same cebas
 * context and tool, so no tool instance is shared between calls.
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

public class CertificateToolContext extends CertificateReplacementToolContextBase {

    public CertificateToolContext(ICebasContext cebasContext, CebasTool cebasTool) {
        super(cebasContext, cebasTool);
    }

    boolean checkCertificateReplacementNeededForCebas(IEcuBl targetEcu) throws ControlFlowException, EcuBlServiceException {
        // Called before the ETM task build by CertificateTool; its EcuBlServiceException is passed
        // on to the caller unchanged.
        return createCebasTool().checkIfCertificateReplacementIsNeeded(targetEcu);
    }

    CertificateReplacementResultType runCertificateReplacementForCebas(IEcuBl targetEcu, CebasIbUseCase useCase, IProgressAdapter progressAdapter)
            throws ControlFlowException {
        return createCebasTool().runCertificateReplacement(targetEcu, useCase, progressAdapter);
    }

    Optional<StatusOfPostProductionFlagResult> runStatusOfPostProductionFlagForEtm(IEcuBl targetEcu) throws ControlFlowException {
        // The Optional comes straight from the ETM tool; CertificateTool logs the flag only when
        // it is present.
        return createEtmTool().runStatusOfPostProductionFlagForEtm(targetEcu);
    }

    CertificateReplacementResultType runEcuCertificateUpdatesForEtm(IEcuBl targetEcu, CebasIbUseCase useCase, IProgressAdapter progressAdapter)
            throws ControlFlowException {
        return createEtmTool().runEcuCertificateUpdatesForSingleEcu(targetEcu, useCase, progressAdapter);
    }

    CertificateReplacementResultType runRootCertificateReplacementFor(IEcuBl targetEcu, CebasIbUseCase useCase, IProgressAdapter progressAdapter)
            throws ControlFlowException {
        return createEtmTool().runRootCertificateReplacementFor(targetEcu, useCase, progressAdapter);
    }

    List<CertUpdateTask> buildCertificateUpdateTasksForEtm(IEcuBl targetEcu) throws ControlFlowException, EcuBlServiceException {
        // The returned list order is the order CertificateTool later runs the ETM tasks in.
        return createEtmTool().buildCertificateUpdateTasks(targetEcu);
    }

    private CertificateEtmTool createEtmTool() {
        // Built again on every call from the base class's cebas context and tool, so no ETM tool
        // state carries over from one call to the next.
        CertificateEtmToolContext context = new CertificateEtmToolContext(getCebasContext(), getCebasTool());
        return new CertificateEtmTool(context);
    }

    private CertificateReplacementCebasTool createCebasTool() {
        CertificateReplacementCebasToolContext context = new CertificateReplacementCebasToolContext(getCebasContext(), getCebasTool());
        return new CertificateReplacementCebasTool(context);
    }

    /**
     * Returns the identifier of the ecu that has a vehicle-wide responsibility.
     */
    String getVehicleMasterDiogenesName() {
        // Taken from the CebasTool itself, not from the cebas context used for the per-ECU names.
        return getCebasTool().getVehicleMasterDiogenesName();
    }

    @Override
    public String getDiogenesName(IEcuBl targetEcu) {
        // Overrides the base version and reads the name from the cebas context for the given ECU.
        return getCebasContext().getDiogenesname(targetEcu);
    }
}
