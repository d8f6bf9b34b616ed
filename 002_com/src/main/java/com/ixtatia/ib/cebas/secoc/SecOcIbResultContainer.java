package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.ICebasSingleEcuResult;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Container for the SecOc-IB runs (single test or update-run. This class contains the results
 * as well as a method to calculate the common result for a set of ECUs for a given SecOc-IB run.
 */
public class SecOcIbResultContainer {

    /**
     * Kept in the order the runs were added.
     */
    private final List<SecOcIbUpdateRunResult> allRunResults = Lists.newArrayList();
    /**
     * Keyed by ECU name. Entries keep add order and duplicates, so the latest run's entries for an
     * ECU come last.
     */
    private final ListMultimap<String, ICebasSingleEcuResult> allSingleEcuResult 
        = ArrayListMultimap.create();
    /** Map with the indicator value if a vehicle has already been executed during a use case. */
    private final Map<CebasIbUseCase,Boolean> useCaseVehicleExeMap = Maps.newHashMap();
    
    private final ISecOcIbTool secOcIbTool;
    
    /**
     * {@link SecOcIbResultContainer} constructor. Initializes a IB-Result container.
     * 
     * @param secOcIbTool SecOc IB tool
     */
    SecOcIbResultContainer(ISecOcIbTool secOcIbTool) {
        this.secOcIbTool = secOcIbTool;
    }
    
    /**
     * Adds an {@link SecOcIbUpdateRunResult} to the container.
     * 
     * @param useCase 
     *            UseCase for which the {@link SecOcIbUpdateRunResult} was returned
     * @param result {@link SecOcIbUpdateRunResult}
     */
    public void add(CebasIbUseCase useCase, SecOcIbUpdateRunResult result) {
        // Always records false, replacing any earlier value for this use case.
        useCaseVehicleExeMap.put(useCase, false);        
        allRunResults.add(result);
        addSingleEcuResults(result);
    }
        
    private void addSingleEcuResults(SecOcIbUpdateRunResult result) {
        List<ICebasSingleEcuResult> allSingleResults = result.getRunResult(); 
        for (ICebasSingleEcuResult singleEcuResult : allSingleResults) {
            allSingleEcuResult.put(singleEcuResult.getDiogenesName(), singleEcuResult);            
        }        
    }

    private List<ICebasSingleEcuResult> getAllResultsFor(String diogenesName) {
        // Returns an empty list, never null, for an unknown name, so unknown ECUs yield
        // Optional.empty.
        return allSingleEcuResult.get(diogenesName);
    }

    /**
     * Returns the last known process result for {@link IbResult}.
     * 
     * @param diogenesName Ecu target name
     * @return Result of type {@link Optional<IbResult>}
     */
    public Optional<IbResult> getLastProcessRelevantIbResultFor(String diogenesName) {
        Optional<ICebasSingleEcuResult> lastResultFor = getLastProcessRelevantSecOcResultFor(diogenesName);
        if (lastResultFor.isPresent()) {
            ICebasSingleEcuResult secOcIbSingleEcuResult = lastResultFor.get();
            IbResult result = secOcIbTool.getIbResultFor((SecOcIbResultType)secOcIbSingleEcuResult.getType());
            // The tool may return null for a type, which also yields an empty result.
            return Optional.ofNullable(result);
        }
        return Optional.empty();
    }

    /**
     * Only the last relevant entry in add order counts. An earlier failed execution is ignored
     * when a later relevant entry exists.
     */
    private Optional<ICebasSingleEcuResult> getLastProcessRelevantSecOcResultFor(String diogenesName) {
        List<ICebasSingleEcuResult> allResultsFor = getAllResultsFor(diogenesName);
            List<ICebasSingleEcuResult> executedSecOCs = allResultsFor
            .stream()
            .filter(res -> isProcessRelevant((SecOcIbResultType)res.getType()))
            .collect(Collectors.toList());
            int size = executedSecOCs.size();
            if (size > 0) {
                return Optional.ofNullable(executedSecOCs.get(size -1));
            }
        return Optional.empty();
    }

    private boolean isProcessRelevant(SecOcIbResultType type) {
        // Counting "ECU is not usable" as relevant lets it override an earlier execution result
        // for that ECU.
        if (type.isSecOcIbExecutionType() || type == SecOcIbResultType.SEC_OC_IB_NOT_EXECUTED_ECU_IS_NOT_USABLE) {
            return true;
        }            
        return false;
    }
    
    /**
     * Calculate a single result from a set of Ecu results.
     * If one of the Ecu has finished with a fail, a fail will be returned.
     * If one of the Ecu has finished with a success, a success will be returned.
     * For all other cases an default is returned. 
     * 
     * @param diogenesNames List of Ecu names
     * @return Result
     */
    public IbResult calculateCommonIbResultFor(List<String> diogenesNames) {
        // The first ECU whose last relevant result failed returns FAIL at once. For example, [OK,
        // FAILED] gives FAIL, and [OK, no relevant result] gives SUCCESS. An empty name list gives
        // DEFAULT.
        boolean minOneWasSuccess = false;
        for (String diogenesName : diogenesNames) {
            Optional<ICebasSingleEcuResult> lastResultFor = getLastProcessRelevantSecOcResultFor(diogenesName);
            if (lastResultFor.isPresent()) {
                // The failure check comes before the OK check, so a failed type never counts as
                // success.
                if (lastResultFor.get().getType().hasFailed()) {
                    return new IbResult(IbResultType.FAIL);
                }
                if (lastResultFor.get().getType() == SecOcIbResultType.SEC_OC_IB_EXECUTION_OK) {
                    minOneWasSuccess = true;
                }
            }
        }        
        if (minOneWasSuccess) {
            return new IbResult(IbResultType.SUCCESS);
        }
        return new IbResult(IbResultType.DEFAULT);
    }    
}
