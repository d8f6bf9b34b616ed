/*
 * Accumulates per-ECU results of one SEC_OC_IB run for a single use case, kept in the order they
 * are added.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.ICebasSingleEcuResult;
import com.google.common.collect.Lists;

import java.util.List;

public class SecOcIbUpdateRunResult {
    private final CebasIbUseCase useCase;
    private final List<ICebasSingleEcuResult> runResult = Lists.newArrayList();

    public SecOcIbUpdateRunResult(CebasIbUseCase useCase) {
        this.useCase = useCase;
    }

    public void addSingleResult(ICebasSingleEcuResult singleResult) {
        this.runResult.add(singleResult);
    }

    /**
     * Returns the live list, so changes made by the caller show up in this result.
     */
    public List<ICebasSingleEcuResult> getRunResult() {
        return runResult;
    }

    @Override
    public String toString() {
        // Shows only the use case, not the collected results.
        return "SecOcIbUpdateRunResult [useCase=" + useCase + "]";
    }

}
