/*
 * Gives ECU context reading one object for logbook entries, performance logging and business-layer
 * ECU calls, and each method passes straight through to one of these. Logbook calls go to the
 * LogBookProvider given at construction, and the performance call goes to the stored client. ECU
 * calls look up the BusinessLayerService in ServiceRegistry anew on every call, so that service
 * must be registered at call time but is never cached here. The constructor is package-private;
 * EcuContextReaderSyncContextBuilder supplies both collaborators.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.procedures.context;

import com.ixtatia.ib.common.abortutil.IbAbortCauseAbort;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.extensions.ScopeEnum;
import com.ixtatia.ib.common.serviceclient.IPerformanceLoggingServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.tactic.TacticException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.TacticResult;

public class EcuContextReaderSyncContext {

    /**
     * Used only by addPerformanceFunctionInfosAndAddToMap; every other logbook call goes through
     * logBookProvider.
     */
    private final IPerformanceLoggingServiceClient pLoggingServiceClient;
    private final LogBookProvider logBookProvider;

    /**
     * Package-private, so code outside this package obtains instances through the builder.
     */
    EcuContextReaderSyncContext(final IPerformanceLoggingServiceClient pLoggingServiceClient, final LogBookProvider logBookProvider) {
        this.pLoggingServiceClient = pLoggingServiceClient;
        this.logBookProvider = logBookProvider;
    }

    public void addEcuContext2Entry(final Entry ecuContextLogBookEntry, EcuContext ecuContext) {
        logBookProvider.addEcuContext2Entry(ecuContextLogBookEntry, ecuContext);
    }

    /**
     * Closes the entry with a success flag; the overload below closes it with a message text
     * instead.
     */
    public void finalizeEntry(final Entry ecuContextLogBookEntry, boolean success) {
        logBookProvider.finalizeEntry(ecuContextLogBookEntry, success);
    }
    public void finalizeEntry(Entry ecuContextLogBookEntry, String message) {
        logBookProvider.finalizeEntry(ecuContextLogBookEntry, message);
    }

    /**
     * Records the abort cause on the entry rather than a plain success or failure.
     */
    public void finalizeEntryAborted(Entry ecuContextLogBookEntry, IbAbortCauseAbort abortCause) {
        logBookProvider.finalizeEntryAborted(ecuContextLogBookEntry, abortCause);
    }

    public void finalizeEntryException(final Entry ecuContextLogBookEntry, final TacticException ex, final String label) {
        logBookProvider.finalizeEntryException(ecuContextLogBookEntry, ex, label);
    }

    /**
     * Returns the newly created root entry, which the other methods here then take as their entry
     * argument.
     */
    public Entry createAndAdd2RootAsNewRoot(final String label) {
        return logBookProvider.createAndAdd2RootAsNewRoot(label);
    }

    public void addScope(final Entry ecuContextLogBookEntry, final ScopeEnum scopeEnum) {
        logBookProvider.addScope(ecuContextLogBookEntry, scopeEnum);
    }

    /**
     * Passes the entry and the id on to the performance logging client, not to the logbook
     * provider.
     */
    public void addPerformanceFunctionInfosAndAddToMap(final Entry readEcuInfoLogEntry, final String ID_63_EcuInfo) {
        pLoggingServiceClient.addPerformanceFunctionInfosAndAddToMap(readEcuInfoLogEntry, ID_63_EcuInfo);
    }

    public void addDescription(final Entry ecuContextLogBookEntry, final String text, final String typeDescription) {
        logBookProvider.addDescription(ecuContextLogBookEntry, text, typeDescription);
    }

    public void addEcuInfos(final Entry babyLindaCallLogBookEntry, final boolean isMasterEcu, final String diogenesName) {
        logBookProvider.addEcuInfos(babyLindaCallLogBookEntry, isMasterEcu, diogenesName);
    }

    public void addFunctionInfos(final Entry ecuContextLogBookEntry, final String idCreateEcuContext) {
        logBookProvider.addFunctionInfos(ecuContextLogBookEntry, idCreateEcuContext);
    }

    /**
     * Runs the control tree for the ECU through the India business-layer service and returns its
     * result unchanged.
     */
    public ControlTreeResult callControlTree(final IEcuBl ecu, final IsLocalCallbacks authorCallBackTreeId) throws ControlFlowException {
        return getIndiaBlService().callControlTree(ecu, authorCallBackTreeId);
    }

    public String getDiogenesName(final IEcuBl ecu) throws ControlFlowException {
        return getIndiaBlService().getDiogenesName(ecu);
    }

    /**
     * Delegates to the variant that runs the firmware-info tactic within a communication error
     * check; both checked exceptions come from that service.
     */
    public TacticResult executeReadFwInfoTactic(final IEcuBl ecu) throws ControlFlowException, TacticException {
        return getIndiaBlService().executeReadFwInfoWithinPubCommErrorCheck(ecu);
    }

    public IIbIndiaAuthoringDataAccess getAuthoringAccess(final IEcuBl ecu) {
        return getIndiaBlService().getAuthoringAccess(ecu);
    }

    /**
     * Asks the business layer's ECU manager, so the answer reflects its current state, not a value
     * held here.
     */
    public boolean isMasterEcu(final IEcuBl ecu) {
        return getBlService().getEcuManager().isMasterEcu(ecu);
    }

    /**
     * Stores the context with the ECU manager, making it visible to other users of that manager.
     */
    public void setContext(final IEcuBl ecu, final EcuContext ecuContext) {
        getBlService().getEcuManager().setEcuContext(ecu, ecuContext);
    }

    /**
     * Reached through BusinessLayerService, so it also depends on the registry lookup below.
     */
    private static IndiaBusinessLayerService getIndiaBlService() {
        return getBlService().getIndiaBlService();
    }

    /**
     * Looked up on every call with no caching; the result depends on what the registry holds at
     * that moment.
     */
    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }
}
