/*
 * Gives the ECU checkers one access point to services, ping results, ECU data and error
 * construction. Some calls pass through to the wrapped EcuUtilityContext. Others fetch
 * BusinessLayerService or GlobalBusinessLayerService from ServiceRegistry.INSTANCE on each call,
 * with no caching here. The IbError builders add a diogenes name only when it is non-null, and the
 * one-argument overload hands error building to the business layer service instead.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.cebas.ICebas;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesEcu;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuContextAccess;
import com.ixtatia.ib.india.car.IIbIndiaDataAccess;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.ping.IPingManager;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Provide the context for the EcuUtilityChecker
 */
public class EcuUtilityCheckerContext {
    
    /**
     * The only field; it is never reassigned, and every pass-through call reads it.
     */
    private final EcuUtilityContext ecuUtilityContext;
    
    /**
     * Constructor.
     */
    public EcuUtilityCheckerContext(EcuUtilityContext ecuUtilityContext) {
        this.ecuUtilityContext = ecuUtilityContext;
    }
    
    /**
     * Get the context with all required CEBAS related methods, or {@code null} without a CEBAS manager
     */
    public EcuUtilityCebasContext getEcuUtilityCebasContext() {
        // An absent CEBAS manager becomes null rather than an empty Optional, so callers must
        // null-check. A new wrapper is made each time.
        final Optional<ICebas> cebasManager = this.ecuUtilityContext.getIbManager().getCebasManager();
        return cebasManager.isPresent() ? new EcuUtilityCebasContext(cebasManager.get()) : null;
    }
    
    /**
     * Get the utility for EcuTools
     */
    public IbEcuToolUtility getIbEcuToolUtility() {
        return this.ecuUtilityContext.getIbEcuToolUtility();
    }
    
    /**
     * Get the PingManager
     */
    public IPingManager getPingManager() {
        return this.ecuUtilityContext.getPingManager();
    }
    
    /**
     * Get the synchronous Pub Comm Error Check executor
     */
    public Optional<IPubCommErrorCheckExecutorSync> getGlobalPubCommErrorCheckExecutorSync() {
        return ecuUtilityContext.getGlobalPubCommErrorCheckExecutorSync();
    }
    
    /**
     * Get SgInterface Checker
     */
    public SgInterfaceChecker getSgInterfaceChecker() {
        // Passing this lets the SG interface checker reuse these same lookups; a new instance is
        // made per call.
        return new SgInterfaceChecker(this);
    }
    
    /**
     * Get aquaLogger instance
     */
    public AquaLoggerInterface getAquaLogger() {
        // The global service is resolved from the registry on every call.
        return getGlobalBlService().getAquaLoggerAccess().getAquaLogger();
    }
    
    /**
     * Constructs an {@link IbError} for a disabled India tool.
     */
    public IbError buildIbErrorForDisabledTool() {
        // Unlike the overload that takes an ECU, this error has a process name but no diogenes
        // name.
        return IbErrorBuilder.withDefinition(IbErrorCodesEcu.ECU_INDIATOOL_DISABLED)
                .withProcessName("IB.Central.Check.Ecu")
                .build();
    }
    
    /**
     * @return true, if the last Ping execution contains the given diogenesName.
     */
    public boolean foundEcuViaLastPingResult(String diogenesName) {
        // Exact contains on the collection the business layer service holds from the last ping, so
        // the name must match exactly.
        return getBlService().getLastPingedEcus().contains(diogenesName);
    }
    
    /**
     * Check variant
     */
    public void checkCurrentVariant(IEcuBl ecu) throws ControlFlowException, AsamAccessException, EcuBlServiceException {
        // The variant is read from the provider through the ECU's service, then validated by the
        // wrapped context. Exceptions from either step propagate.
        final String currentVariant = getBlService().getEcuBlService(ecu).getEcuVariantFromProvider(ecu);
        this.ecuUtilityContext.checkVariantValid(ecu, currentVariant);
    }
    
    /**
     * This takes a different path from the two-argument overload: the business layer service
     * builds the error, not IbErrorBuilder here.
     */
    IbError buildIbErrorFor(IIbErrorDefinition errorDefinition) {
        return getBlService().buildIbErrorFor(errorDefinition);
    }
    
    IbError buildIbErrorFor(IIbErrorDefinition errorDefinition, String diogenesName) {
        IbErrorBuilder builder = IbErrorBuilder.withDefinition(errorDefinition);
        // A null name gives an error without a diogenes name instead of failing.
        if (diogenesName != null) {
            builder = builder.withDiogenesName(diogenesName);
        }
        return builder.build();
    }
    
    String getDiogenesName(final IEcuBl ecu) {
        return this.ecuUtilityContext.getDiogenesName(ecu);
    }
    
    void initAsamLink(IEcuBl ecu, long delayBetweenStopAndStartComm, boolean requireStopStartComm)
            throws AsamAccessException, ControlFlowException, EcuBlServiceException {
        ecuUtilityContext.initAsamLink(ecu, delayBetweenStopAndStartComm, requireStopStartComm);
    }
    
    void checkAsam3dLink(final IEcuBl ecu) throws EcuBlServiceException {
        this.ecuUtilityContext.checkAsam3dLink(ecu);
    }
    
    IEcuContextAccess getEcuContextAccess(final IEcuBl ecu) throws ControlFlowException {
        return getIndiaBlService().getEcuContextAccess(ecu);
    }
    
    long getDelayBetweenStopAndStartComm(final IEcuBl ecu) throws ControlFlowException {
        // The delay is returned exactly as the India data holds it, with no conversion.
        final long delayBeetweenStartAndStopComm = getIndiaData(ecu).getDelay();
        return delayBeetweenStartAndStopComm;
    }
    
    /**
     * Constructs an {@link IbError} for a disabled India tool of the given ECU.
     *
     * @param ecu The ECU object.
     */
    public IbError buildIbErrorForDisabledTool(IEcuBl ecu) {
        // The diogenes name comes from the wrapped context at build time.
        return IbErrorBuilder.withDefinition(IbErrorCodesEcu.ECU_INDIATOOL_DISABLED)
                .withProcessName("IB.Central.Check.Ecu")
                .withDiogenesName(getDiogenesName(ecu))
                .build();
    }
    
    IIbIndiaDataAccess getIndiaDataAccess(IEcuBl ecu) {
        // Resolves the ECU's India data through the India business layer service each time, then
        // returns its access object.
        return getIndiaData(ecu).getAccess();
    }
    
    boolean useEthernet(IEcuBl ecu) throws ControlFlowException {
        return getIndiaData(ecu).useEthernet();
    }
    
    IbError buildIbErrorFor(IIbErrorDefinition errorDefinition, IbCoreException e) {
        // Passes a null name, so only the exception's meta information is attached.
        return buildIbErrorFor(errorDefinition, e, null);
    }
    
    IbError buildIbErrorFor(IIbErrorDefinition errorDefinition, IbCoreException e, String diogenesName) {
        // Meta information is taken from the given exception before the optional name is added.
        IbErrorBuilder builder = IbErrorBuilder.withDefinition(errorDefinition).withMetaInformation(e);
        if (diogenesName != null) {
            builder = builder.withDiogenesName(diogenesName);
        }
        return builder.build();
    }
    
    private IbIndiaData getIndiaData(IEcuBl ecu) {
        return getIndiaBlService().getIbIndiaData(ecu);
    }
    
    /**
     * Static and uncached; it resolves the business layer service first.
     */
    private static IndiaBusinessLayerService getIndiaBlService() {
        return getBlService().getIndiaBlService();
    }
    
    /**
     * Every call asks the ServiceRegistry singleton again, so a service replaced there is seen on
     * the next lookup.
     */
    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }
    
    private static GlobalBusinessLayerService getGlobalBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }
}
