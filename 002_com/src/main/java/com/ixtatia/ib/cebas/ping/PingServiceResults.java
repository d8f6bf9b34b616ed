/*
 * Holds the results of a ping run as working data models: three maps of ECUs keyed by the input
 * maps' keys, one requested ECU name and two flags. Callers fill the maps with the copy methods.
 * Each copy turns a SecOcEcu into a fresh model that holds only its key and diog name. Callers
 * then read the maps back as sets of diog names. The requested ECU and the two flags are plain
 * set/get pairs with no required call order.
 */
package com.ixtatia.ib.cebas.ping;

import com.ixtatia.fusoko.services.ping.SecOcEcu;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PingServiceResults {
    /**
     * Each map is filled only by its matching copy method. Entries are added or replaced by key
     * and never removed, so copying twice keeps keys from the earlier call that the later input
     * lacks.
     */
    private final Map<String, IPingWorkingDataModelBasic> allWorkingDataModelAllEcus;
    private final Map<String, IPingWorkingDataModelBasic> allWorkingDataModelGateways;
    private final Map<String, IPingWorkingDataModelBasic> allWorkingDataModelGatewayMembers;

    private final IPingWorkingDataModelRequestedEcu requestedEcu;
    private boolean developmentVehicleDetected;
    private boolean clearNewDtcUseCase;

    public PingServiceResults() {
        this.allWorkingDataModelAllEcus = new HashMap<>();
        this.allWorkingDataModelGateways = new HashMap<>();
        this.allWorkingDataModelGatewayMembers = new HashMap<>();

        // Created in the constructor, so getRequestedEcu and copyRequestedEcu can use the field
        // without a null check.
        this.requestedEcu = new PingWorkingDataModel();
    }

    public void copyAllSecOcRelevantEcus(Map<String, SecOcEcu> secOcEcus) {
        copy(secOcEcus, allWorkingDataModelAllEcus);
    }

    public void copyGateways(Map<String, SecOcEcu> gateways) {
        copy(gateways, allWorkingDataModelGateways);
    }

    public void copyGatewayMembers(Map<String, SecOcEcu> gatewayMembers) {
        copy(gatewayMembers, allWorkingDataModelGatewayMembers);
    }

    /**
     * Builds a new model for each entry and copies only the key and the diog name string out of
     * the SecOcEcu. A null value in inComp fails at getDiogName.
     */
    private void copy(Map<String, SecOcEcu> inComp, Map<String, IPingWorkingDataModelBasic> outComp) {
        for (Map.Entry<String, SecOcEcu> entry : inComp.entrySet()) {
            String key = entry.getKey();
            SecOcEcu value = entry.getValue();
            String diogName = value.getDiogName();

            IPingWorkingDataModelBasic workingDataModel = new PingWorkingDataModel();
            workingDataModel.setKey(key);
            workingDataModel.setDiogName(diogName);

            outComp.put(key, workingDataModel);
        }
    }

    public void copyRequestedEcu(String requestedEcu) {
        this.requestedEcu.set(requestedEcu);
    }

    public Set<String> getAllExternalSecOCRelevantEcusDiogName() {
        return getDiogName(allWorkingDataModelAllEcus);
    }

    public Set<String> getGatewaysDiogName() {
        return getDiogName(allWorkingDataModelGateways);
    }

    public Set<String> getGatewayMembersDiogName() {
        return getDiogName(allWorkingDataModelGatewayMembers);
    }

    /**
     * Collects into a set, so ECUs that share a diog name collapse: keys A and B both named X give
     * {X}. An empty map gives an empty set.
     */
    private <T extends IPingWorkingDataModelDiogName> Set<String> getDiogName(Map<String, T> comp) {
        Set<String> result = new HashSet<>();
        for (Map.Entry<String, T> entry : comp.entrySet()) {
            IPingWorkingDataModelDiogName value = entry.getValue();
            String diogName = value.getDiogName();
            result.add(diogName);
        }
        return result;
    }

    public String getRequestedEcu() {
        return requestedEcu.get();
    }

    public boolean isDevelopmentVehicleDetected() {
        return developmentVehicleDetected;
    }

    public void setDevelopmentVehicleDetected(boolean developmentVehicleDetected) {
        this.developmentVehicleDetected = developmentVehicleDetected;
    }

    public void setClearNewDtcUseCase(boolean value) {
        this.clearNewDtcUseCase = value;
    }

    public boolean isClearNewDtcUseCase() {
        return clearNewDtcUseCase;
    }
}
