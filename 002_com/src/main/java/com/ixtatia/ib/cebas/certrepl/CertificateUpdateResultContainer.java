/*
 * Collects the results of certificate update runs: the run results in arrival order, a per-ECU
 * index of single results and a per-use-case flag.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.ICebasSingleEcuResult;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/**
 * Container object for result related to {@link CertificateTool}.
 */
public class CertificateUpdateResultContainer {

    /**
     * Run results in the order add was called.
     */
    private final List<CertificateUpdateRunResult> allRunResults = Lists.newArrayList();
    /**
     * A multimap keyed by name keeps every single result for that name, in insertion order, so
     * duplicates are kept.
     */
    private final ListMultimap<String, ICebasSingleEcuResult> allSingleEcuResult = ArrayListMultimap.create();
    /**
     * Maps each use case passed to add to a flag.
     */
    private final Map<CebasIbUseCase, Boolean> useCaseVehicleExeMap = Maps.newHashMap();

    public CertificateUpdateResultContainer() {
    }

    public void add(CebasIbUseCase useCase, CertificateUpdateRunResult result) {
        allRunResults.add(result);
        // Each add sets the flag for the use case to false, overwriting any earlier value.
        useCaseVehicleExeMap.put(useCase, false);
        List<ICebasSingleEcuResult> allSingleResults = result.getRunResult();
        for (ICebasSingleEcuResult singleEcuResult : allSingleResults) {
            // A result list holding the same name twice leaves two entries under that key.
            allSingleEcuResult.put(singleEcuResult.getDiogenesName(), singleEcuResult);
        }
    }

}
