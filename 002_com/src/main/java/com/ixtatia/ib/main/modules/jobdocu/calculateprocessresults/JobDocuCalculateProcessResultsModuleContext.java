/*
 * Wires the job-documentation module to the common service client: it reads the business case and
 * ECU lists through the IB manager, and builds each calculator with a new context that carries the
 * SecOC all-runs container when a Cebas service client is present. The container is fetched anew
 * on every create call, and without a Cebas client both calculator contexts receive null for it.
 */
package com.ixtatia.ib.main.modules.jobdocu.calculateprocessresults;

import com.ixtatia.ib.cebas.secoc.SecOcIbResultContainer;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.EcuExchangeProvider;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResultsCalculator;
import com.ixtatia.ib.main.jobDocumentation.process.IbSingleEcuProcessResultCalculator;

import java.util.List;
import java.util.Optional;

public class JobDocuCalculateProcessResultsModuleContext {

    private final ICommonServiceClient commonServiceClient;

    public JobDocuCalculateProcessResultsModuleContext(final ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * Reads the provider through the data model, whereas the calculator contexts call
     * getEcuExchangeProvider on the service client itself.
     */
    public EcuExchangeProvider getEcuExchangeProvider() {
        return commonServiceClient.getDataModel().getEcuExchangeProvider();
    }

    public IbBusinessCase getProcessBusinessCase() {
        return commonServiceClient.getProcessBusinessCase();
    }

    public IbActionStepsManager getIbActionStepsManager() {
        return getIbManager().getIbActionStepsManager();
    }

    public List<IEcuBl> getAllIbScopeEcusIncludingDisabled() {
        return getIbManager().getEcuManager().getAllIbScopeEcusIncludingDisabled();
    }

    public List<IEcuBl> getAllSecOcRelevantEcusIncludingDisabled() {
        return getIbManager().getEcuManager().getAllSecOcRelevantEcusIncludingDisabled();
    }

    /**
     * Package-private factory used by the module; each call builds a new context and calculator.
     */
    IbSingleEcuProcessResultCalculator createIbSingleEcuProcessResultCalculator() {
        final IbSingleEcuProcessResultCalculatorContext c = new IbSingleEcuProcessResultCalculatorContext(
                getSecOcIbResContainer(), commonServiceClient);

        return new IbSingleEcuProcessResultCalculator(c);
    }

    IbProcessResultsCalculator createIbProcessResultsCalculator() {
        final IbProcessResultsCalculatorContext c =
                new IbProcessResultsCalculatorContext(getSecOcIbResContainer(), commonServiceClient);

        return new IbProcessResultsCalculator(c);
    }

    // -----------------------------------
    // Helpers, other
    // -----------------------------------
    private SecOcIbResultContainer getSecOcIbResContainer() {
        final Optional<SecOcIbResultContainer> optSecOcResult = getSecOcIbAllRunsResultContainer();
        final SecOcIbResultContainer secOcIbResContainer =
                optSecOcResult.isPresent() ? optSecOcResult.get() : null;
        return secOcIbResContainer;
    }

    private Optional<SecOcIbResultContainer> getSecOcIbAllRunsResultContainer() {

        final Optional<ICebasServiceClient> optSebasServiceClient = commonServiceClient.getCebasServiceClient();
        if (optSebasServiceClient.isPresent()) {
            // Optional.of throws NullPointerException if the Cebas client returns a null
            // container, so that client must supply a non-null one.
            return Optional.of(optSebasServiceClient.get().getSecOcIbAllRunsResultContainer());
        }
        return Optional.empty();
    }

    private IbManager getIbManager() {
        return commonServiceClient.getIbManager();
    }

}
