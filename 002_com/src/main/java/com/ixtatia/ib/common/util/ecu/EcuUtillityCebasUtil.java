/*
 * Groups the CebasManager operations used by ECU utility code: checking the VSM, running Cebas
 * methods for a use case, recording Cebas status per ECU, and mapping exceptions to IbError
 * values. Every method delegates to the one manager passed in. Most members are package-private,
 * so only code in this package can use them.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.cebas.CebasEcuSessionData;
import com.ixtatia.ib.cebas.CebasManager;
import com.ixtatia.ib.cebas.PersonalizationException;
import com.ixtatia.ib.cebas.certrepl.CertificateReplacementException;
import com.ixtatia.ib.cebas.secoc.SecOcIbException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class EcuUtillityCebasUtil {
    private final CebasManager cebasManager;

    public EcuUtillityCebasUtil(final CebasManager cebasManager) {
        this.cebasManager = cebasManager;
    }

    /**
     * True only when the VSM connection can be ensured and the VSM is configured as a Cebas ECU;
     * because of the short-circuit, the configuration check never runs without a connection.
     */
    boolean checkVsmCebasUsability() throws ControlFlowException {
        if (    cebasManager.ensureVsmConnection() &&
                cebasManager.checkVsmIsConfiguredAsCebasEcu()) {
            return true;
        }
        return false;
    }

    void runCebasMethodsIfRequiredFor(final CebasIbUseCase useCase, final IEcu ecu) throws ControlFlowException, SecOcIbException, CertificateReplacementException, PersonalizationException {
        cebasManager.runCebasMethodsIfRequiredFor(useCase, ecu);
    }

    /**
     * Decides the ECU's initial Cebas relevance once, from its ASAM access, and registers it with
     * the Cebas ECU manager as new session data. The configuration check must succeed before add
     * is reached, so a throw leaves nothing registered.
     */
    public void addEcuCebasRelevantInitStatusFor(final IEcu ecu) throws AsamAccessException, ControlFlowException {
        final CebasEcuSessionData sessionData = new CebasEcuSessionData();
        sessionData.setCebasRelvantStatusInit(cebasManager.isConfiguredAsCebasEcu(ecu.getAsamAccess()));
        cebasManager.getCebasEcuManager().add(ecu, sessionData);
    }

    /**
     * Reads the name from the manager's current VSM ECU, the same object getVsm returns.
     */
    String getVsmDiogenesName() throws ControlFlowException {
        return cebasManager.getVsmEcu().getDiogenesName();
    }

    IEcu getVsm() {
        return cebasManager.getVsmEcu();
    }

    boolean isVsmEqualEntryMasterEcu() {
        return cebasManager.isVsmEqualEntryMasterEcu();
    }

    /**
     * Turns an exception from SecOc handling into an IbError for the given ECU; getCertReplIbError
     * below does the same for certificate replacement.
     */
    IbError getSecOcIbError(final IEcuBl ecu, final Exception e) throws ControlFlowException {
        return cebasManager.getSecOcIbError(ecu, e);
    }

    IbError getCertReplIbError(final IEcuBl ecu, final Exception e) throws ControlFlowException {
        return cebasManager.getCertReplIbError(ecu, e);
    }

}
