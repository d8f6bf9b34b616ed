/*
 * Gathers the per-ECU SecOC results of one run for a given use case, from a whole-vehicle result
 * list and from single results.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.google.common.collect.Lists;

import java.util.List;

public class SecOcIbRunResult {
    private final CebasIbUseCase useCase;

    /**
     * Holds every result in the order received: the vehicle list and single results added before
     * or after it.
     */
    private final List<SecOcIbSingleEcuResult> runResult = Lists.newArrayList();
    private List<SecOcIbSingleEcuResult> vehicleResult;

    public SecOcIbRunResult(CebasIbUseCase useCase) {
        super();
        this.useCase = useCase;
    }

    public void setVehicleResult(List<SecOcIbSingleEcuResult> vehicleResult) {
        this.vehicleResult = vehicleResult;
        // Appends rather than replaces, so calling this twice adds both lists to runResult while
        // vehicleResult keeps only the last. A null list throws NullPointerException from addAll.
        runResult.addAll(vehicleResult);
    }

    public boolean hasVehicleSeOCIbResult() {
        if (vehicleResult == null || vehicleResult.isEmpty()) {
            return false;
        }
        return true;
    }

    public void addSingleResult(SecOcIbSingleEcuResult singleResult) {
        runResult.add(singleResult);
    }

    CebasIbUseCase getUseCase() {
        return useCase;
    }

    public List<SecOcIbSingleEcuResult> getRunResult() {
        // Returns the live internal list, not a copy.
        return runResult;
    }
}
