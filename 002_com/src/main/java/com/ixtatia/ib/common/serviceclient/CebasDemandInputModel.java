/*
 * Describes a demand request. In single mode it has a target ECU and a diogenes name; in global
 * mode it has only a use case. It also carries a list of SecOC ECUs found by ping.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

public class CebasDemandInputModel {

    private final IEcuBl targetEcu;
    private final CebasIbUseCase useCase;

    private final String diogenesName;

    /**
     * Starts as an empty list, so the getter returns null only if the setter is given null.
     */
    private List<SecOCEcuPingDataModel> pingDetectedSecOCIbEcus = Lists.newArrayList();

    public CebasDemandInputModel(CebasIbUseCase useCase) {
        // The global-mode form: with a null ECU and a null name, getTargetEcu is empty and
        // toString reports globalMode.
        this(null, null, useCase);
    }

    public CebasDemandInputModel(IEcuBl targetEcu, String diogenesName, CebasIbUseCase useCase) {
        super();
        this.targetEcu = targetEcu;
        this.useCase = useCase;
        this.diogenesName = diogenesName;
    }

    public Optional<IEcuBl> getTargetEcu() {
        return Optional.ofNullable(targetEcu);
    }

    public CebasIbUseCase getUseCase() {
        return useCase;
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    public List<SecOCEcuPingDataModel> getPingDetectedSecOCIbEcus() {
        // Returns the live list, so callers adding to it change this model.
        return pingDetectedSecOCIbEcus;
    }

    public void setPingDetectedSecOCIbEcus(List<SecOCEcuPingDataModel> pingDetectedSecOCIbEcus) {
        this.pingDetectedSecOCIbEcus = pingDetectedSecOCIbEcus;
    }

    @Override
    public String toString() {
        // The mode label depends only on diogenesName. A model built with an ECU but a null name
        // still prints as globalMode.
        if (diogenesName != null) {
            return "CebasDemandInputModel [singleMode ,diogenesName=" + diogenesName + ", useCase=" + useCase + "]";
        } else {
            return "CebasDemandInputModel [globalMode,useCase=" + useCase + "]";
        }
    }

}
