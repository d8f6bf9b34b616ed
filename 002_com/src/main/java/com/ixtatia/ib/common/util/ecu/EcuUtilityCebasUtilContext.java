/*
 * Carries out the CEBAS operations behind EcuUtilityCebasUtil. Most calls reach the CEBAS service
 * client through the common service client, and from there the per-ECU client when an ECU is
 * involved. Only addEcuCebasRelevantInitStatusFor uses the ICebas manager directly.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.cebas.CebasEcuSessionData;
import com.ixtatia.ib.cebas.ICebas;
import com.ixtatia.ib.cebas.PersonalizationException;
import com.ixtatia.ib.cebas.certrepl.CertificateUpdateException;
import com.ixtatia.ib.cebas.secoc.SecOcIbException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.serviceclient.ICebasEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class EcuUtilityCebasUtilContext {

    private final ICebas cebasManager;
    private final ICommonServiceClient commonServiceClient;

    EcuUtilityCebasUtilContext(ICebas cebasManager, ICommonServiceClient commonServiceClient){
        this.cebasManager = cebasManager;
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * ensureVsmConnection runs first; when it returns false, the short-circuit && skips the
     * configuration check and the result is false.
     */
    boolean checkVsmCebasUsability() throws ControlFlowException {

        ICebasServiceClient cebasServiceClient = getCebasServiceClient();

        if (cebasServiceClient.ensureVsmConnection() && cebasServiceClient.checkVsmIsConfiguredAsCebasEcu()) {
            return true;
        }
        return false;
    }

    /**
     * Whether any CEBAS method is actually needed for the use case is decided by the per-ECU
     * client.
     */
    void performCebasMethodsIfRequiredFor(CebasIbUseCase useCase, IEcuBl ecu) throws ControlFlowException, SecOcIbException, CertificateUpdateException, PersonalizationException {
        getCebasEcuServiceClientFor(ecu).performCebasMethodsForSingleEcuIfRequired(useCase);
    }

    /**
     * Stores the ECU's CEBAS configuration, as it stands at the time of the call, as its init
     * status in a new session data object. That object is then registered with the CEBAS ECU
     * manager for the ECU.
     */
    void addEcuCebasRelevantInitStatusFor(IEcuBl ecu) throws ControlFlowException {
        CebasEcuSessionData sessionData = new CebasEcuSessionData();
        sessionData.setCebasRelvantStatusInit(cebasManager.isConfiguredAsCebasEcu(ecu));
        cebasManager.getCebasEcuManager().add(ecu, sessionData);
    }

    /**
     * The VSM ECU comes from the CEBAS client, and its diogenes name comes from the common ECU
     * client for that ECU.
     */
    public String getVsmDiogenesName() {
        IEcuBl vsmEcu = getCebasServiceClient().getVsmEcu();
        return commonServiceClient.getCommonEcuServiceClientFor(vsmEcu).getDiogenesName();
    }

    IEcuBl getVsm() {
        return getCebasServiceClient().getVsmEcu();
    }

    public boolean isVsmEqualEntryMasterEcu() {
        return getCebasServiceClient().isVsmEqualEntryMasterEcu();
    }

    IbError getSecOcIbError(IEcuBl ecu, Exception e) throws ControlFlowException {
        return getCebasServiceClient().getCebasEcuServiceClientFor(ecu).getSecOcIbError(e);
    }

    IbError getCertUpdateIbError(IEcuBl ecu, Exception e) throws ControlFlowException {
        return getCebasServiceClient().getCebasEcuServiceClientFor(ecu).getCertUpdateIbError(e);
    }

    private ICebasEcuServiceClient getCebasEcuServiceClientFor(IEcuBl ecu) {
        return getCebasServiceClient().getCebasEcuServiceClientFor(ecu);
    }

    /**
     * Every CEBAS client lookup goes through here and fetches the client anew each time; nothing
     * is cached.
     */
    private ICebasServiceClient getCebasServiceClient() {
        return commonServiceClient.getCebasServiceClient().get();
    }
}
