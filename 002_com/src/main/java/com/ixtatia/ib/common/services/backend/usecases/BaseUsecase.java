package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IUserInformationBlService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerService;
import com.ixtatia.ib.common.services.backend.IbBackendRedoc;
import com.ixtatia.ib.common.services.backend.request.impl.BackendRequestDataFactory;
import com.ixtatia.ib.common.services.backend.request.impl.RequestClientDataImpl;
import com.ixtatia.ib.common.services.backend.validation.BackendRequestFormatValidator;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.BackendPreconditionException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.OnlineUsecase;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.Optional;

/**<pre>
 * Starting point for all Use Cases
 *
 *
 * @param <S> parameters the underlying gwc request type
 * @param <T> the result type, i.e. gwc response type
 */
abstract class BaseUsecase<S extends BackendRequestData, T> implements OnlineUsecase<T> {

    private static final IBProtocol logger = IBProtocol.getLogger(BaseUsecase.class);

    /**
     * Fixed per instance. requestData, response and the logbook entry are filled in by execute, so
     * getResponse returns null until a run has got past sendRequest.
     */
    private final Usecase usecase;
    private S requestData;
    private T response;
    /**
     * Stays empty until openLogbook finds a business layer service. The close methods finalize
     * nothing while it is empty.
     */
    private Optional<Entry> optAsccEntry;

    BaseUsecase(final Usecase usecase) {
        this.usecase = usecase;
        this.optAsccEntry = Optional.empty();
    }

    public T getResponse() {
        return response;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Usecase getUsecase() {
        return usecase;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final T execute() throws IbBackendException {
        // Order matters. The logbook is opened first so a failure in any later step is finalized
        // against it. Client metadata is attached before validation, so validation runs on the
        // request as it will be sent.
        try {
            openLogbook();

            // Create request in the context of each use case:
            requestData = createRequestData();

            // Add statistical metadata to request:
            addStatisticalMetadataToRequestData(requestData);

            // Validate request data in the context of the use case:
            wrapRequestValidationWithAquaLogging();

            // Send the request to the backend:
            response = sendRequest(requestData);

            // Validate raw response in the context of each use case:
            validateResponse(response);

            // Extract data from response:
            extractResponseData(response);

            closeLogbook();
            return response;
        } catch (IbBackendException e) {
            closeLogbook(e);
            throw e;
        }
    }

    /**
     * Adds generic client metadata for statistical analysis to the given request.
     *
     * @param rqData the request to enrich
     */
    public void addStatisticalMetadataToRequestData(final S rqData) {
        // Stays null for request types that do not implement HasFin.
        String fin = null;
        if (rqData instanceof BackendRequestData.HasFin) {
            fin = ((BackendRequestData.HasFin)rqData).getFin();
        }

        final RequestClientDataImpl clientData = (new RequestClientDataUtil(fin, null)).create();

        logger.debug("Add generic metadata (for statistical analysis) to request: " + clientData);
        // Runs before setClientData, so subclasses can adjust the client data before it is
        // attached to the request.
        postProcessStatisticalMetadata(clientData);
        rqData.setClientData(clientData);
    }

    abstract void postProcessStatisticalMetadata(final RequestClientDataImpl clientData);

    /**
     * {@inheritDoc}
     */
    @Override
    public abstract void checkPreconditions() throws BackendPreconditionException;

    /**
     * Ensures that the given input is valid before sending it to the backend.
     * <p>
     * If validation fails, the error is logged to the aqua logger and the
     * <code>BackendDataValidationException</code> is rethrown.
     *
     * @throws BackendDataValidationException if validation fails
     */
    private void wrapRequestValidationWithAquaLogging() throws IbBackendException {
        // Logs the failure under the usecase carried by the exception, not this.usecase. It then
        // rethrows so execute finalizes the logbook entry as failed.
        try {
            validateRequestData(requestData);
        } catch (final BackendDataValidationException e) {
            getAquaLogger().log(AquaDiagFunction.ASC, AquaProcessStep.ASC_USE_CASE_ERROR,
                    e.getUsecase().getAquaLoggingId(), e.getCode());
            throw e;
        }
    }

    /**
     * Ensures that the given input is valid before sending it to the backend.
     * <p>
     * If the given user input does not fulfill the requirements (e.g. its size is exceeded), a
     * <code>BackendDataValidationException</code> is thrown.
     */
    abstract void validateRequestData(S requestData) throws BackendDataValidationException;

    /**
     * Sends the request to the backend and returns the raw response.
     *
     * @param requestData the request data to send
     * @return the raw response of the backend
     * @throws IbBackendException if the backend request fails
     */
    abstract T sendRequest(S requestData) throws IbBackendException;

    /**
     * Creates the UACC request data object.
     *
     * @return UACC request data object
     */
    abstract S createRequestData();

    /**
     * Validates the format and consistency of the data obtained from the backend.
     * <p>
     * If the given backend response does not fulfill the requirements (e.g. its size is exceeded),
     * a <code>BackendDataValidationException</code> is thrown.
     *
     * @param response UACC response data
     */
    abstract void validateResponse(T response) throws BackendDataValidationException;

    /**
     * Extract data from UACC response data.
     *
     * @param response UACC response data
     */
    abstract void extractResponseData(T response);

    /**
     * These helpers look up services through the registry on every call and cache nothing.
     */
    protected static BackendRequestDataFactory getRequestDataFactory() {
        return getBackendBlService().getRequestDataFactory();
    }

    protected static BackendRequestFormatValidator getRequestDataValidator() {
        return getBackendBlService().getRequestDataValidator();
    }

    protected static IUserInformationBlService getUisBlService() {
        return getGlobalBlService().getUserInformationBlService();
    }

    protected static BackendBusinessLayerService getBackendBlService() {
        return getGlobalBlService().getBackendBlService();
    }

    private void openLogbook() {
        // Without a registered business layer service no entry is created, and the run proceeds
        // without logbook output.
        if (this.getBlService().isPresent()) {
            final BusinessLayerService blService = this.getBlService().get();

            final LogBookProvider logBookProvider = blService.getLogBookProvider();
            final Entry asccEntry = logBookProvider.createAndAdd2RootAsNewRoot(IbBackendRedoc.class.getCanonicalName());
            // Expects the usecase to have an aqua logging id whenever a business layer service is
            // present, since the value is taken with get() unchecked.
            blService.getPerformanceLoggingProvider()
                    .addPerformanceAsccInfos(asccEntry, this.usecase.getAquaLoggingId().get());

            this.optAsccEntry = Optional.ofNullable(asccEntry);
        }
    }

    private void closeLogbook() {
        if(this.optAsccEntry.isPresent() && this.getBlService().isPresent()) {
            final BusinessLayerService blService = this.getBlService().get();

            final LogBookProvider logBookProvider = blService.getLogBookProvider();

            logBookProvider.finalizeEntry(this.optAsccEntry.get(), true);
        }
    }

    private void closeLogbook(final Exception e) {
        if(this.optAsccEntry.isPresent() && this.getBlService().isPresent()) {
            final BusinessLayerService blService = this.getBlService().get();

            final LogBookProvider logBookProvider = blService.getLogBookProvider();

            logBookProvider.finalizeEntryException(this.optAsccEntry.get(), e, "Ascc usecase failed useCase=" + this.usecase.getDescription());
        }
    }

    private AquaLoggerInterface getAquaLogger() {
        return getGlobalBlService().getAquaLoggerAccess().getAquaLogger();
    }

    /**
     * The global service is looked up as required, whereas the business layer service below is
     * optional.
     */
    private static GlobalBusinessLayerService getGlobalBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }

    private Optional<BusinessLayerService> getBlService() {
        return ServiceRegistry.INSTANCE.getOptionalService(BusinessLayerService.class);
    }
}
