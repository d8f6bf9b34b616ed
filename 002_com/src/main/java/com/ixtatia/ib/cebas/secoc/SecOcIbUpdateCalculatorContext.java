/*
 * Facade through which the update calculator makes all its lookups: ECU creation, CEBAS
 * configuration checks and debug.ini lists go to CebasTool, the demand check goes to ISecOcIbTool,
 * and business case, flashware-ini ECUs and disabled state come from the inherited cebasContext.
 * Keeping these calls behind one object leaves the calculator with a single collaborator, and
 * buildSources passes this same context on to SourceBuilderContext.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

class SecOcIbUpdateCalculatorContext extends CalculatorBaseContext {

    private final ISecOcIbTool secOcIbTool;
    private final CebasTool cebasTool;

    SecOcIbUpdateCalculatorContext(final ICebasContext cebasContext, final CebasTool cebasTool, final ISecOcIbTool secOcIbTool) {
        super(cebasContext);
        this.cebasTool = cebasTool;
        this.secOcIbTool = secOcIbTool;
    }

    IbBusinessCase getIbBusinessCase() {
        return cebasContext.getIbBusinessCase();
    }

    List<String> getSecOcInitEcuListViaDebugIni() {
        return cebasTool.getSecOcInitEcuListViaDebugIni();
    }

    List<String> getSecOcPostFlashEcuListViaDebugIni() {
        return cebasTool.getSecOcPostFlashEcuListViaDebugIni();
    }

    Collection<String> getExternalFlashWareIniInitSecOCIbEcus() {
        return cebasContext.getExternalFlashWareIniSecOcIbInitEcus();
    }

    /**
     * The calculator treats an empty Optional as a name to skip.
     */
    Optional<IEcuBl> getOrCreateEcu(final String diogenesName, final CebasIbUseCase useCase, CreationPurpose purpose) throws ControlFlowException {
        return cebasTool.getOrCreateEcu(diogenesName, useCase, purpose);
    }

    boolean hasSecOcIbUpdateDemand(final IEcuBl targetEcu, final CebasIbUseCase useCase) throws ControlFlowException {
        // Delegates the per-ECU, per-use-case decision that decides whether the calculator builds
        // any data for an ECU.
        return secOcIbTool.isSecOcIbRequiredFor(targetEcu, useCase);
    }

    boolean isConfiguredAsCebasEcu(final IEcuBl ecu) throws ControlFlowException {
        return cebasTool.isConfiguredAsCebasEcu(ecu);
    }

    List<IEcuBl> createEcusIfNeeded(final List<String> ecuCandidates, final CebasIbUseCase useCase) throws ControlFlowException {
        // Always tags creation with the SEC_OC_IB loading purpose, matching the purpose the
        // calculator passes for ping-detected ECUs.
        return cebasTool.createEcusIfNeeded(ecuCandidates, useCase, CreationPurpose.LOADING_FOR_CEBAS_FCT_SEC_OC_IB);
    }

    List<SecOcIbReqSourceType> buildSources(IEcuBl targetEcu, CebasIbUseCase useCase, List<SecOCEcuPingDataModel> pingDetectedSecOCIBRelevantEcus) {
        // A new SourceBuilder is made per call and given this context, so source rules can reach
        // the same delegates as the calculator.
        final SourceBuilderContext sourceBuilderContext = new SourceBuilderContext(targetEcu, useCase, pingDetectedSecOCIBRelevantEcus, this);
        return new SourceBuilder(sourceBuilderContext).build();
    }

    boolean isInitUseCase(final CebasIbUseCase useCase) {
        // Only INIT counts; POST_FLASH and every other use case return false, which decides
        // whether flashware-ini and INIT debug.ini ECUs are added.
        if (useCase == CebasIbUseCase.INIT) {
            return true;
        } else {
            return false;
        }
    }

    boolean isDisabled(IEcuBl ecu) {
        return cebasContext.isDisabled(ecu);
    }
}
