/*
 * Gathers everything the calculator reads behind one set of package-private methods, so the
 * calculator never touches the session context or tools directly. Most methods forward straight to
 * the session context, the CEBAS tool or the certificate tool. The result container and the two
 * booleans tell the calculator what earlier replacement runs already did. All fields are final and
 * set once in the constructor, so the two flags keep the values they had when the instance was
 * built.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Context for CertReplacementCalculator_LV0
 */
class CertReplacementCalculatorLV0Context {
    private final ICebasContext cebasContext;
    private final CebasTool cebasTool;
    private final CertificateTool certReplTool;

    private final CertificateUpdateResultContainer resultContainer;
    /**
     * Fixed at construction. The calculator reads them to avoid repeating a whole-vehicle or
     * debug.ini replacement in the same context.
     */
    private final boolean wasVehicleCertReplacmentStillExecuted;
    private final boolean wasDebugIniCertReplacementStillExecuted;

    CertReplacementCalculatorLV0Context(
        ICebasContext cebasContext,
        CebasTool cebasTool,
        CertificateTool certReplTool,
        CertificateUpdateResultContainer resultContainer,
        boolean wasVehicleCertReplacmentStillExecuted,
        boolean wasDebugIniCertReplacementStillExecuted)
    {
        super();
        this.cebasContext = cebasContext;
        this.cebasTool = cebasTool;
        this.certReplTool = certReplTool;

        this.resultContainer = resultContainer;
        this.wasVehicleCertReplacmentStillExecuted = wasVehicleCertReplacmentStillExecuted;
        this.wasDebugIniCertReplacementStillExecuted = wasDebugIniCertReplacementStillExecuted;
    }

    String getDiogenesName(IEcuBl targetEcu) {
        return this.cebasContext.getDiogenesname(targetEcu);
    }

    boolean isEcuEqualToVsm(IEcuBl targetEcu) {
        return this.cebasTool.isEcuEqualToVsm(targetEcu);
    }

    IbBusinessCase getIbBusinessCase() {
        return this.cebasContext.getIbBusinessCase();
    }

    CebasTool getCebasTool() {
        return this.cebasTool;
    }

    CertificateTool getCertReplTool() {
        return this.certReplTool;
    }

    boolean wasVehicleCertReplacmentStillExecuted() {
        return this.wasVehicleCertReplacmentStillExecuted;
    }

    boolean wasDebugIniCertReplacementStillExecuted() {
        return this.wasDebugIniCertReplacementStillExecuted;
    }

    /**
     * Any ControlFlowException from the CEBAS tool propagates to the calculator unchanged.
     */
    boolean isPersonalized() throws ControlFlowException {
        return this.cebasTool.isPersonalized();
    }

    boolean isMasterEcu(IEcuBl ecu) {
        return this.cebasContext.isMasterEcu(ecu);
    }

    Optional<List<String>> getBackendCertificateReplacementCebasEcusViaDebugIni() {
        return this.cebasTool.getBackendCertificateReplacementCebasEcusViaDebugIni();
    }

    Optional<List<String>> getRootCertificateReplacementEtmEcusViaDebugIni() {
        return this.cebasTool.getRootCertificateReplacementEtmEcusViaDebugIni();
    }

    /**
     * Forwards to the tool's getImportMissingTrustModelCertificateEcusViaDebugIni, which has a
     * different name. Like its two siblings, it returns an Optional that the calculator treats as
     * absent when that debug.ini list is not set.
     */
    Optional<List<String>> getImportMissingEcuCertificateEtmEcusViaDebugIni() {
        return this.cebasTool.getImportMissingTrustModelCertificateEcusViaDebugIni();
    }

    String getVehicleMasterDiogenesName() {
        return this.cebasTool.getVehicleMasterDiogenesName();
    }

    List<String> getConfiguredCebasVehicleEcus() throws ControlFlowException {
        return this.cebasTool.getConfiguredCebasVehicleEcus();
    }

    /**
     * Builds a new object for the VSM ECU on every call. The calculator then overwrites its flags,
     * so nothing is shared between calls.
     */
    CertificateUpdateInfo buildVehicleCertificateReplaceInfo() {
        return new CertificateUpdateInfo(this.cebasContext.getVsmEcu());
    }

    /**
     * The lookup is keyed by use case, so a replacement recorded for INIT says nothing about
     * POST_FBS.
     */
    boolean wasCertUpdateExecutedFor(CebasIbUseCase useCase) {
        return this.resultContainer.wasCertReplExecutedFor(useCase);
    }

    boolean isAnyCertificateUpdateRequired(IEcuBl ecu) throws ControlFlowException {
        return this.certReplTool.isAnyCertificateUpdateRequired(ecu);
    }

    /**
     * Despite the is-prefix, this returns the vehicle master's full update info. That info carries
     * both the any-update flag and the import-for-ETM flag the calculator needs.
     */
    CertificateUpdateInfo isAnyCertificateUpdateRequiredVehicleMaster() throws ControlFlowException {
        return this.certReplTool.isAnyCertificateUpdateRequiredVehicleMaster();
    }
}
