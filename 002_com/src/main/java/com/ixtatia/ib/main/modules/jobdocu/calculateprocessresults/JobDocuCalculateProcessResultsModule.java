/*
 * Builds the process result container for job documentation: it merges the IB-scope ECUs with the
 * SecOC-relevant ECUs into one list, then runs the per-ECU calculator and the common calculator
 * over that same list and packages both results with the process business case. Both calculators
 * are created anew by the module context on each run.
 */
package com.ixtatia.ib.main.modules.jobdocu.calculateprocessresults;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.main.jobDocumentation.process.IbEcuSingleProcessResult;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResultContainer;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResults;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResultsCalculator;
import com.ixtatia.ib.main.jobDocumentation.process.IbSingleEcuProcessResultCalculator;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class JobDocuCalculateProcessResultsModule implements IModule<IbProcessResultContainer> {

    private final JobDocuCalculateProcessResultsModuleContext moduleContext;

    public JobDocuCalculateProcessResultsModule(final JobDocuCalculateProcessResultsModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public IbProcessResultContainer run() throws ControlFlowException {
        final IbBusinessCase businessCase = moduleContext.getProcessBusinessCase();

        // addAll below changes the list obtained here, so getAllIbScopeEcusIncludingDisabled must
        // return a modifiable list.
        final List<IEcuBl> relevantEcusIncludingDisabled = moduleContext.getAllIbScopeEcusIncludingDisabled();
        // Nulls are dropped and ECUs already present are skipped, e.g. IB scope [A, B] plus SecOC
        // [B, null, C] gives [A, B, C]; the contains check sees the list as it was before this
        // addAll, so an ECU repeated within the SecOC list is added once per occurrence.
        relevantEcusIncludingDisabled.addAll(moduleContext.getAllSecOcRelevantEcusIncludingDisabled().stream()
                .filter(Objects::nonNull)
                .filter(ecu -> !relevantEcusIncludingDisabled.contains(ecu))
                .collect(Collectors.toList()));
        // Both calculators get the same merged list, so the per-ECU map and the common results
        // cover the same ECUs.
        final Map<IEcuBl, IbEcuSingleProcessResult> ibEcuSingleProcessResults =
                calculateSingleEcuProcessResults(relevantEcusIncludingDisabled);
        final IbProcessResults commonIbProcessResults = calculateCommonIbProcessResults(relevantEcusIncludingDisabled);

        final IbProcessResultContainer ibProcessResultContainer =
                new IbProcessResultContainer(businessCase, commonIbProcessResults, ibEcuSingleProcessResults);

        return ibProcessResultContainer;

    }

    private Map<IEcuBl, IbEcuSingleProcessResult> calculateSingleEcuProcessResults(
            final List<IEcuBl> allIbScopeEcusIncludingDisabled) throws ControlFlowException {
        final IbSingleEcuProcessResultCalculator ecuProcessResultCalculator =
                moduleContext.createIbSingleEcuProcessResultCalculator();
        final Map<IEcuBl, IbEcuSingleProcessResult> ibEcuSingleProcessResult =
                ecuProcessResultCalculator.calculate(allIbScopeEcusIncludingDisabled);
        return ibEcuSingleProcessResult;
    }

    private IbProcessResults calculateCommonIbProcessResults(final List<IEcuBl> allIbScopeEcusIncludingDisabled)
            throws ControlFlowException {
        final IbProcessResultsCalculator processResultCalculator =
                moduleContext.createIbProcessResultsCalculator();
        final IbProcessResults ibProcessResults = processResultCalculator.calculate(allIbScopeEcusIncludingDisabled);
        return ibProcessResults;
    }
}
