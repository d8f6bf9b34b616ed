/*
 * Gives the process-results calculator read access to the business case, the exchange provider,
 * the action steps manager and per-ECU contexts by delegating each lookup to the common service
 * client, alongside an optional SecOC result container fixed at construction. A missing exchange
 * provider or container comes back as an empty Optional rather than null. Per-ECU lookups resolve
 * the ECU service client for the given ECU first, and the 'ECU init' context lookup falls back to
 * the pre-exchange context only in the EXCHANGE business case.
 */
package com.ixtatia.ib.main.modules.jobdocu.calculateprocessresults;

import com.ixtatia.ib.cebas.secoc.SecOcIbResultContainer;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.EcuExchangeProvider;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.types.IbBusinessCase;

import java.util.Optional;

public class IbProcessResultsCalculatorContext {

    private static final IBProtocol logger = IBProtocol.getLogger(IbProcessResultsCalculatorContext.class);


    private final SecOcIbResultContainer secOcIbResContainer;
    private final ICommonServiceClient commonServiceClient;

    /**
     * Package-private, so it is built by the module context in this package; secOcIbResContainer
     * may be null, which getOptSecOcIbResContainer reports as empty.
     */
    IbProcessResultsCalculatorContext(final SecOcIbResultContainer secOcIbResContainer,
            final ICommonServiceClient commonServiceClient) {
        this.secOcIbResContainer = secOcIbResContainer;
        this.commonServiceClient = commonServiceClient;
    }

    public IbBusinessCase getBusinessCase() {
        return commonServiceClient.getProcessBusinessCase();
    }

    public Optional<EcuExchangeProvider> getEcuExchangeProvider() {
        return Optional.ofNullable(commonServiceClient.getEcuExchangeProvider());
    }

    public IbActionStepsManager getIbActionStepsManager() {
        // The manager is looked up through the service client on every call rather than cached, so
        // it reflects whatever getIbManager returns at that moment.
        return commonServiceClient.getIbManager().getIbActionStepsManager();
    }

    public Optional<SecOcIbResultContainer> getOptSecOcIbResContainer() {
        return Optional.ofNullable(secOcIbResContainer);
    }

    public String getDiogenesName(final IEcuBl ecu) {
        return getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }

    public EcuContext getContext(final IEcuBl ecu) throws EcuContextException {
        return getCommonEcuServiceClientFor(ecu).getContext();
    }

    /*
     * Returns the 'ECU init' context. If it is not available and the business case is EXCHANGE,
     * the 'ECU pre exchange' context is returned instead; otherwise null.
     */
    public EcuContext getEcuContextInit(final IEcuBl ecu, final IbBusinessCase businessCase) {

        // Stays null when the init lookup fails outside EXCHANGE, or when both lookups fail, so
        // callers must handle a null result.
        EcuContext ecuContext = null;

        try {
            ecuContext = getCommonEcuServiceClientFor(ecu).getContextInit();
        } catch (EcuContextException e) {
            logger.error("No EcuContext 'ECU init' available.", e);
            // A null businessCase does not match here, so it behaves like any non-EXCHANGE case
            // and yields null after the first failure.
            if (IbBusinessCase.EXCHANGE == businessCase) {
                try {
                    ecuContext = getEcuContextPreExchange(ecu);
                } catch (EcuContextException e1) {
                    logger.error("No EcuContext 'ECU pre Exchange' available.", e1);
                }
            }
        }
        return ecuContext;
    }

    private EcuContext getEcuContextPreExchange(final IEcuBl ecu) throws EcuContextException {
        // Goes to the service client directly rather than through the private helper below; both
        // resolve the same ECU service client.
        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getEcuContextPreExchange();
    }

    private ICommonEcuServiceClient getCommonEcuServiceClientFor(final IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

}
