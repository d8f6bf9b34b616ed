/*
 * Narrows the shared CEBAS context and tool from the base class, plus the certificate and SecOC
 * managers, to the queries CebasUpdateCalculator needs; each method forwards to one of these
 * collaborators. Demand calculations go to the matching manager. Session facts such as the entry
 * master ECU, initial startup and suppression come from the CEBAS context. The not-personalized
 * case is routed through PersonalizedHandler.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.cebas.certrepl.CebasMethodsManagerContextBase;
import com.ixtatia.ib.cebas.certrepl.CertUpdateCalcResult;
import com.ixtatia.ib.cebas.certrepl.CertificateManager;
import com.ixtatia.ib.cebas.secoc.SecOcManager;
import com.ixtatia.ib.cebas.secoc.SecOcUpdateCalcResult;
import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.serviceclient.CebasDemandException;
import com.ixtatia.ib.common.serviceclient.CebasUpdateCalcResult;
import com.ixtatia.ib.common.serviceclient.CebasUpdateCalculatorData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

class CebasUpdateCalculatorContext extends CebasMethodsManagerContextBase {

    private final CertificateManager certManager;

    private final SecOcManager secOcManager;

    CebasUpdateCalculatorContext(ICebasContext cebasContext, CebasTool cebasTool, CertificateManager certReplManager, SecOcManager secOcManager) {
        super(cebasContext, cebasTool);
        this.certManager = certReplManager;
        this.secOcManager = secOcManager;
    }

    public boolean isPersonalized() throws ControlFlowException {
        return cebasTool.isPersonalized();
    }

    CertUpdateCalcResult calculateCertificateUpdateDemand(CebasUpdateCalculatorData input) throws ControlFlowException {
        return certManager.calculateUpdateDemand(input);
    }

    SecOcUpdateCalcResult calculateSecOcIbDemand(CebasUpdateCalculatorData input) throws ControlFlowException {
        return secOcManager.calculateUpdateDemand(input);
    }

    /**
     * Only ping results not yet consumed for this use case are returned, fetched through the SecOC
     * manager's tool.
     */
    List<SecOCEcuPingDataModel> getNotConsumedExternalPingDetectedSecOCIbEcusFor(CebasIbUseCase useCase) {
        return secOcManager.getSecOcTool().getNotConsumedPingDetectedSecOCResultFor(useCase);
    }

    IEcuBl getEntryMasterEcu() {
        return cebasContext.getEntryMasterEcu();
    }

    /**
     * True when the CEBAS context reports the VSM ECU, obtained from the base class, as the master
     * ECU.
     */
    boolean isEntryEcuEqualToVsm() {
        return cebasContext.isMasterEcu(getVsmEcu());
    }

    boolean isInitialStartup() {
        return cebasContext.getIbBusinessCase().isInitialStartup();
    }

    CebasUpdateCalcResult handleNotPeronalized(CebasUpdateCalculatorData input) throws CebasDemandException {
        // A new PersonalizedContext wrapping this context and a new handler are created on every
        // call; nothing is cached between calls.
        PersonalizedContext c = new PersonalizedContext(this);
        return new PersonalizedHandler(c).handleNotPersonalized(input);
    }

    public ITextBlockMapper getTextBlockMapper() {
        return cebasContext.getTextBlockMapper();
    }

    public String getVsmDiogenesnameForCebasModel() {
        return cebasContext.getVsmDiogenesnameForCebasModel();
    }

    public boolean shouldSuppressCebasFunctions() {
        return cebasContext.shouldSuppressCebasFunctions();
    }

}
