/*
 * Bundles the calls that an ECU context read needs behind one package-private object. Log book
 * entries go to the injected LogBookProvider, and performance info goes to the performance logging
 * client. The ping data source flag comes from the common service client. ECU, control tree,
 * authoring and tactic calls go to the BusinessLayerService, which is looked up in ServiceRegistry
 * on every call and never cached. Only the three injected clients are held as state. Error and
 * result objects are built fresh on each call.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.abortutil.IbAbortCauseAbort;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.extensions.ScopeEnum;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IPerformanceLoggingServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextHelper;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextHelperContext;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.tactic.TacticException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.TacticResultType;

class EcuContextReaderSyncContext {
    private final ICommonServiceClient commonServiceClient;
    private final IPerformanceLoggingServiceClient pLoggingServiceClient;
    private final LogBookProvider logBookProvider;

    /**
     * Stores the three collaborators exactly as given; the shown code builds this through
     * EcuContextReaderSyncContextBuilder, and every log book and performance method later calls
     * into them directly.
     */
    EcuContextReaderSyncContext (final ICommonServiceClient commonServiceClient, 
	        final IPerformanceLoggingServiceClient pLoggingServiceClient, 
	        final LogBookProvider logBookProvider) {
    	
        this.commonServiceClient = commonServiceClient;
        this.pLoggingServiceClient = pLoggingServiceClient;
        this.logBookProvider = logBookProvider;
    }

    public void addEcuContext2Entry(final Entry ecuContextLogBookEntry, final EcuContext ecuContext) {
        this.logBookProvider.addEcuContext2Entry(ecuContextLogBookEntry, ecuContext);
    }

    public void finalizeEntry(final Entry ecuContextLogBookEntry, final boolean success) {
        this.logBookProvider.finalizeEntry(ecuContextLogBookEntry, success);
    }

    public void finalizeEntry(final Entry ecuContextLogBookEntry, final String message) {
        this.logBookProvider.finalizeEntry(ecuContextLogBookEntry, message);
    }

    public void finalizeEntryAborted(final Entry ecuContextLogBookEntry, final IbAbortCauseAbort abortCause) {
        this.logBookProvider.finalizeEntryAborted(ecuContextLogBookEntry, abortCause);
    }

    public void finalizeEntryException(final Entry readEcuInfoTacticLogBookEntry, final TacticException e, final String errorMessage) {
        this.logBookProvider.finalizeEntryException(readEcuInfoTacticLogBookEntry, e, errorMessage);
    }

    /**
     * Returns the entry the provider creates, so callers can pass it to the addScope, add*Infos
     * and finalizeEntry* methods of this class.
     */
    public Entry createAndAdd2RootAsNewRoot(final String rootName) {
        return this.logBookProvider.createAndAdd2RootAsNewRoot(rootName);
    }

    public void addScope(final Entry logBookEntry, final ScopeEnum scope) {
        logBookProvider.addScope(logBookEntry, scope);
    }

    public void addPerformanceFunctionInfosAndAddToMap(final Entry logBookEntry, final String functionId) {
        this.pLoggingServiceClient.addPerformanceFunctionInfosAndAddToMap(logBookEntry, functionId);
    }

    public void addDescription(final Entry logBookEntry, final String functionId, final String longDesc) {
        this.logBookProvider.addDescription(logBookEntry, functionId, longDesc);
    }

    public void addEcuInfos(final Entry logBookEntry, final boolean isMasterEcu, final String diogenesName) {
        this.logBookProvider.addEcuInfos(logBookEntry, isMasterEcu, diogenesName);
    }

    public void addFunctionInfos(final Entry logBookEntry, final String functionId) {
        this.logBookProvider.addFunctionInfos(logBookEntry, functionId);
    }

    /**
     * Goes through the India business layer service, fetched afresh from the registry, and passes
     * ControlFlowException from that call on unchanged.
     */
    public ControlTreeResult callControlTree(final IEcuBl ecu, final IsLocalCallbacks authorCallBackTreeId) throws ControlFlowException {
        return getIndiaBlService().callControlTree(ecu, authorCallBackTreeId);
    }

    public String getDiogenesName(final IEcuBl ecu) {
        return getBlService().getDiogenesName(ecu);
    }

    /**
     * Reads the ping-as-data-source setting anew on each call rather than once at construction, so
     * a changed setting takes effect at the next tactic run.
     */
    public TacticResult executeReadFwInfoTactic(final IEcuBl ecu) throws ControlFlowException, TacticException {
        final boolean usePingResultForEcuContext = this.commonServiceClient.isUsePingServiceAsDataSource();
        return getIndiaBlService().executeReadFwInfoWithinPubCommErrorCheck(ecu, usePingResultForEcuContext);
    }

    public IIbIndiaAuthoringDataAccess getAuthoringAccess(final IEcuBl ecu) {
        return getIndiaBlService().getAuthoringAccess(ecu);
    }

    /**
     * Both this and setContext go through the ECU manager of the currently registered business
     * layer service.
     */
    public boolean isMasterEcu(final IEcuBl ecu) {
        return getBlService().getEcuManager().isMasterEcu(ecu);
    }

    public void setContext(final IEcuBl ecu, final EcuContext ecuContext) {
        getBlService().getEcuManager().setEcuContext(ecu, ecuContext);
    }

    /**
     * Creates a new EcuContextHelper per call, so no helper state carries over between loads; all
     * three checked exceptions propagate to the caller.
     */
    public EcuContext loadEcuContextByRefEcuInfoTool(final EcuContextHelperContext ecuContextHelperContext) 
            throws ControlFlowException, EcuBlServiceException, EcuContextException {
        return new EcuContextHelper(ecuContextHelperContext).loadEcuContextByRefEcuInfoTool();
    }

    /**
     * Always uses ECU_CONTEXT_ERROR; the name is attached only when not null, so a null name
     * yields an error without one, while an empty string is still attached.
     */
    public IbError buildEcuContextError(final String diogenesName) {
        IbErrorBuilder builder = IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_CONTEXT_ERROR);
        if(diogenesName != null) {
            builder = builder.withDiogenesName(diogenesName);
        }
        return builder.build();
    }

    /**
     * Only the callback tree id is set; the context, error and control tree fields start as null
     * and the error flag as false.
     */
    public EcuContextResult createEcuContextResult(final IsLocalCallbacks isLocalCallbacks) {
        return new EcuContextResult(isLocalCallbacks);
    }

    /**
     * Returns the simple name of the runtime class of the given object, not a value it holds; a
     * null argument throws NullPointerException.
     */
    public String getSimpleName(final TacticResultType tacticResultType) {
        return tacticResultType.getClass().getSimpleName();
    }

    private static IndiaBusinessLayerService getIndiaBlService() {
        return getBlService().getIndiaBlService();
    }

    /**
     * Each call asks the registry again, so any replacement of the registered service is picked up
     * immediately.
     */
    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

}
