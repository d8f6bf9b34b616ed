/*
 * Bundles a demand with its certificate-replacement and SecOC calculation results and the ordered
 * list of ECUs to update. The use case and target ECU are read through the demand, and each usage
 * value through its own calculation result. Only the ECU list can be replaced after construction.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.cebas.certrepl.CertUpdateCalcResult;
import com.ixtatia.ib.cebas.secoc.SecOcCalcResult;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.CebasUsage;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

import java.util.List;
import java.util.Optional;

public class CebasDemandResult {
    private final CebasDemandInputModel demand;
    private final CertUpdateCalcResult certReplUpdateDemandResult;
    private final SecOcCalcResult secOcDemandResult;
    private List<IEcuBl> sortedEcusToUpdate;

    public CebasDemandResult(CebasDemandInputModel demand, CertUpdateCalcResult certReplResultDemandResult,
            SecOcCalcResult secOcCalcResult, List<IEcuBl> sortedEcusToUpdate) {

        this.demand = demand;
        this.certReplUpdateDemandResult = certReplResultDemandResult;
        this.secOcDemandResult = secOcCalcResult;
        this.sortedEcusToUpdate = sortedEcusToUpdate;
    }

    public CebasDemandInputModel getDemand() {
        return demand;
    }

    public CebasIbUseCase getCebasUsecase() {
        // Reads through the demand, so a result built with a null demand throws
        // NullPointerException here and in getTargetEcu.
        return this.demand.getUseCase();

    }

    public Optional<IEcuBl> getTargetEcu() {
        return demand.getTargetEcu();
    }

    public CebasUsage getSecOcIbUsage() {
        // Reads through the SecOC result and throws NullPointerException if the constructor was
        // given null for it; the same holds for getCertReplUsage with the certificate result.
        return this.secOcDemandResult.getCebasUsage();
    }

    public CebasUsage getCertReplUsage() {
        return this.certReplUpdateDemandResult.getCebasUsage();
    }

    public SecOcCalcResult getSecOcUpdateDemand() {
        return this.secOcDemandResult;
    }

    public CertUpdateCalcResult getCertReplUpdateDemand() {
        return this.certReplUpdateDemandResult;
    }

    public List<IEcuBl> getSortedEcusToUpdate() {
        // Returns the stored list itself; no copy is made in the constructor, the getter or the
        // setter.
        return sortedEcusToUpdate;
    }

    public void setSortedEcusToUpdate(List<IEcuBl> sortedEcusToUpdate) {
        // Replaces the whole list reference. This is the only state that can change after
        // construction.
        this.sortedEcusToUpdate = sortedEcusToUpdate;
    }
}
