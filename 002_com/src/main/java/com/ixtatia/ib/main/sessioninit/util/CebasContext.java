/*
 * Gives Cebas code one object through which to reach session data and services. Most methods
 * delegate to the ICommonServiceClient passed in at construction, to the per-ECU service clients
 * it returns, or to the BusinessLayerService looked up in ServiceRegistry. The VSM ECU, its name
 * and the ETM flag are fixed at construction. The Flashware name list, the target backend id
 * provider and the task error manager are set later through package-private setters, so their
 * getters return null until those setters have run. Configured Cebas ECUs come from the last ping
 * result, are filtered by UrlFilterTool, and are then matched against the scope-enabled ECUs.
 */
package com.ixtatia.ib.main.sessioninit.util;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.AsamAccessCheckCebasRightsException;
import com.ixtatia.ib.asam.cebas.CebasMcdSDGsResolverContext;
import com.ixtatia.ib.asam.cebas.CebasMcdSDGsResolverContextBuilder;
import com.ixtatia.ib.asam.cebas.ITargetBackendIdProvider;
import com.ixtatia.ib.cebas.ICebas;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskExecutorContext;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.CebasTaskErrorManager;
import com.ixtatia.ib.cebas.tools.CebasProgressAdapter;
import com.ixtatia.ib.cebas.tools.EcuCreator;
import com.ixtatia.ib.cebas.tools.IEcuCreator;
import com.ixtatia.ib.cebas.tools.UrlFilterTool;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.ping.IPingAccess;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.IbModes;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.ecu.EcuCreatorAndInitializer;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContextBuilder;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.ping.IPingManager;
import com.google.common.base.Joiner;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class CebasContext implements ICebasContext {

  private static final IBProtocol logger = IBProtocol.getLogger(CebasContext.class);

  /**
   * Simple class name, passed as the first argument to the logger calls to tag their lines.
   */
  private final String title = this.getClass().getSimpleName();

  /**
   * Returned unchanged by getVsmDiogenesnameForCebasModel. It is not derived from vsmEcu here,
   * whereas getDiogenesName asks the service client for the VSM ECU's name.
   */
  private final String vsmDiogenesname;

  private final IEcuBl vsmEcu;

  private final boolean hasETM;

  /**
   * Null until setExtSecOCIbFlashwareIniDiogenesNames runs. The setter stores the passed
   * reference, and the getter returns that same reference.
   */
  private Collection<String> extSecOCIbFlashwareIniInitDiogenesNames;

  /**
   * Null until setTargetBackendIdProvider runs, so getTargetBackendIdProvider returns null before
   * then.
   */
  private ITargetBackendIdProvider targetBackendIdProvider;

  /**
   * Null until setCebasTaskErrorManager runs, so getCebasTaskErrorManager returns null before
   * then.
   */
  private CebasTaskErrorManager cebasTaskErrorManager;

  private final ICommonServiceClient commonServiceClient;

  /**
   * Package-private, so instances are created by code in this package, which is then expected to
   * call the setters.
   */
  CebasContext(IEcuBl vsmEcu, String vsmDiogenesname, boolean hasETM,
      ICommonServiceClient commonServiceClient) {
    this.vsmEcu = vsmEcu;
    this.vsmDiogenesname = vsmDiogenesname;
    this.hasETM = hasETM;
    this.commonServiceClient = commonServiceClient;
  }

  @Override
  public String getDiogenesName() {
    // Looks the name up through the VSM ECU's service client on each call. getIbErrorFor uses this
    // name to tag the errors it builds.
    return commonServiceClient.getCommonEcuServiceClientFor(vsmEcu).getDiogenesName();
  }

  void setExtSecOCIbFlashwareIniDiogenesNames(
      Collection<String> extSecOCIbFlashwareIniDiogenesNames) {
    this.extSecOCIbFlashwareIniInitDiogenesNames = extSecOCIbFlashwareIniDiogenesNames;
  }

  void setTargetBackendIdProvider(ITargetBackendIdProvider targetBackendIdProvider) {
    this.targetBackendIdProvider = targetBackendIdProvider;
  }

  void setCebasTaskErrorManager(CebasTaskErrorManager cebasTaskErrorManager) {
    this.cebasTaskErrorManager = cebasTaskErrorManager;
  }

  @Override
  public IEcuBl getVsmEcu() {
    return vsmEcu;
  }

  @Override
  public String getVsmDiogenesnameForCebasModel() {
    return vsmDiogenesname;
  }

  @Override
  public IViewManager getViewManager() {
    return commonServiceClient.getViewManager();
  }

  @Override
  public IProgressAdapter createCebasProgressAdapter() {
    // Returns a new adapter on every call, so callers do not share progress state.
    return new CebasProgressAdapter();
  }

  @Override
  public IbBusinessCase getIbBusinessCase() {
    return commonServiceClient.getProcessBusinessCase();
  }

  @Override
  public IEcuCreator getEcuCreator(boolean usePubCommErrorCheck) {
    // Passes the shared EcuUtilityContext and the flag to buildCopyOf, then wraps the result in an
    // EcuCreatorAndInitializer and an EcuCreator. The whole chain is built again on every call.
    EcuUtilityContextBuilder ecuUtilityDataBuilder = new EcuUtilityContextBuilder();
    final EcuUtilityContext filteredEcuUtilityData =
        ecuUtilityDataBuilder.buildCopyOf(getEcuUtilityContext(), usePubCommErrorCheck);
    final EcuCreatorAndInitializer ecuCreatorAndInitializer =
        new EcuCreatorAndInitializer(filteredEcuUtilityData);
    return new EcuCreator(ecuCreatorAndInitializer);
  }

  @Override
  public IEcuBl getEntryMasterEcu() {
    return commonServiceClient.getEcuManager().getInitialMasterEcu();
  }

  @Override
  public Collection<String> getExternalFlashWareIniSecOcIbInitEcus() {
    return this.extSecOCIbFlashwareIniInitDiogenesNames;
  }

  @Override
  public AquaLoggerInterface getAquaLogger() {
    return this.commonServiceClient.getAquaLogger();
  }

  @Override
  public ITargetBackendIdProvider getTargetBackendIdProvider() {
    return targetBackendIdProvider;
  }

  @Override
  public IbActionStepsManager getIbActionStepsManager() {
    return this.commonServiceClient.getIbManager().getIbActionStepsManager();
  }

  @Override
  public CebasTaskErrorManager getCebasTaskErrorManager() {
    return cebasTaskErrorManager;
  }

  @Override
  public boolean isMbos() {
    return this.commonServiceClient.isMbos();
  }

  @Override
  public boolean isVehicleETM() {
    return this.hasETM;
  }

  @Override
  public Optional<DebugIni> getDebugIni() {
    return this.commonServiceClient.getDebugIni();
  }

  @Override
  public EcuManager getEcuManager() {
    return this.commonServiceClient.getEcuManager();
  }

  @Override
  public IPingManager getPingManager() {
    return this.commonServiceClient.getIbManager().getPingManager();
  }

  @Override
  public boolean isCebasMode() {
    final IbModes ibModes = this.commonServiceClient.getIbModes();
    return ibModes.supports(IbMode.Cebas);
  }

  @Override
  public EcuUtilityContext getEcuUtilityContext() {
    return this.commonServiceClient.getEcuUtilityContext();
  }

  @Override
  public CebasMcdSDGsResolverContext buildCebasMcdSDGsResolverContext(final IEcuBl ecu)
      throws ControlFlowException {
    return new CebasMcdSDGsResolverContextBuilder(ecu, this.commonServiceClient).build();
  }

  @Override
  public Optional<String> readCebasETMEcuCertificateSubjectPublicKey(IEcuBl ecu)
      throws EcuBlServiceException, ControlFlowException {
    // With no Cebas service client present, the method returns an empty Optional rather than
    // throwing.
    final Optional<ICebasServiceClient> optCebasServiceClient =
        this.commonServiceClient.getCebasServiceClient();
    if (optCebasServiceClient.isPresent()) {
      try {
        final ICebasServiceClient cebasServiceClient = optCebasServiceClient.get();
        return cebasServiceClient.getCebasEcuServiceClientFor(ecu)
            .readCebasETMEcuCertificateSubjectPublicKey();
      } catch (AsamAccessException aae) {
        throw new EcuBlServiceException(aae.getMessage());
      }
    }
    return Optional.empty();
  }

  @Override
  public WorkflowBehavior showErrorAndWait(IbError ibError, boolean supportRetry)
      throws ControlFlowException {
    return this.commonServiceClient.createErrorPresenter(ibError).showErrorAndWait(supportRetry);
  }

  @Override
  public List<String> getAudiencesForEcuService(IEcuBl ecu, String serviceId)
      throws ControlFlowException, EcuBlServiceException {
    // The business layer service is fetched from the registry on each call, through getBlService.
    return getBlService().getAsamBlService().getAudiencesForEcuService(ecu, serviceId);
  }

  @Override
  public IInitialStartupProperties getInitialStartupProperties() {
    return this.commonServiceClient.getInitialStartupProperties();
  }

  @Override
  public ITextBlockMapper getTextBlockMapper() {
    return this.commonServiceClient.getTextBlockMapper();
  }

  @Override
  public IAsamService createServiceContext(final IEcuBl ecu) {
    // This overload builds a context from the name and ASAM access only; the overload below also
    // passes the long ECU name and the progress text.
    return new EcuServiceContext(getDiogenesname(ecu), getAsamAccess(ecu));
  }

  @Override
  public EcuServiceContext createServiceContext(final IEcuBl ecu, final String progress) {
    return new EcuServiceContext(getDiogenesname(ecu), getEcuNameLong(ecu), getAsamAccess(ecu),
        progress);
  }

  @Override
  public String getDiogenesname(final IEcuBl ecu) {
    return getCommonEcuServiceClientFor(ecu).getDiogenesName();
  }

  @Override
  public String getEcuNameLong(final IEcuBl ecu) {
    return getBlService().getEcuBlService(ecu).getEcuNameLong();
  }

  @Override
  public String getMbrSnr(final IEcuBl ecu) throws EcuContextException {
    // Reads the value from the ECU service client's context, which may throw EcuContextException.
    return getCommonEcuServiceClientFor(ecu).getContext().getMbSnr();
  }

  @Override
  public boolean isInterfaceConnected(final IEcuBl ecu) throws ControlFlowException {
    // This method and the two communication methods below get access through getAsamAccess. Any
    // EcuBlServiceException there surfaces as an unchecked IllegalStateException.
    return getAsamAccess(ecu).isInterfaceConnected();
  }

  @Override
  public void startCommunication(final IEcuBl ecu)
      throws AsamAccessException, ControlFlowException {
    getAsamAccess(ecu).startCommunication();
  }

  @Override
  public void stopCommunication(final IEcuBl ecu)
      throws AsamAccessException, ControlFlowException {
    getAsamAccess(ecu).stopCommunication();
  }

  @Override
  public boolean isMasterEcu(final IEcuBl ecu) {
    return getCommonEcuServiceClientFor(ecu).isMasterEcu();
  }

  @Override
  public boolean supports(final IbMode mode) {
    return false;
  }

  @Override
  public boolean isInScopeEcu(String diogenesName) throws ControlFlowException {
    // Returns false when no ECU carries the name. Otherwise it tests membership in the service
    // client's scope-enabled list, using the list's contains method.
    final Optional<IEcuBl> ecu = this.commonServiceClient.getEcuForDiogenesName(diogenesName);
    if (ecu.isPresent()) {
      return this.commonServiceClient.getAllIbScopeEnabledEcus().contains(ecu.get());
    }
    return false;
  }

  @Override
  public IIbCentralToolAccess getCentralToolAccess() {
    return this.commonServiceClient.getCentralToolAccess();
  }

  @Override
  public CebasTaskExecutorContext createCebasTaskExecutorContext() {
    return new CebasTaskExecutorContext(this.commonServiceClient);
  }

  @Override
  public IbError getIbErrorFor(IIbErrorDefinition errorDefinition) {
    // Errors built here are always tagged with the VSM ECU's name, whichever ECU the caller is
    // working on.
    return IbErrorBuilder.withDefinition(errorDefinition).withDiogenesName(getDiogenesName())
        .build();
  }

  @Override
  public List<IEcuBl> getCebasRelevantIbInScobeEcus() throws ControlFlowException {
    // Keeps the scope-enabled ECUs, in their list order, whose name is in the configured list. For
    // example, scope-enabled [A, B, C] with configured [C, A] gives [A, C]. Here the scope-enabled
    // ECUs come from the EcuManager rather than from the service client that isInScopeEcu uses.
    final List<String> configuredCebasVehicleEcus = getConfiguredCebasVehicleEcus();
    final List<IEcuBl> allIbScopeEnabledEcus = getEcuManager().getAllIbScopeEnabledEcus();

    return allIbScopeEnabledEcus.stream()
        .filter(ecu -> configuredCebasVehicleEcus.contains(getDiogenesname(ecu)))
        .collect(Collectors.toList());
  }

  @Override
  public List<String> getConfiguredCebasVehicleEcus() throws ControlFlowException {
    // The ping manager used here comes from the EcuUtilityContext, not from getPingManager. The
    // names are then passed to UrlFilterTool's filterDiogenesNamesWithoutDefinedUrl, which is
    // given this context.
    final var lastPingedCebasConfiguredEcus = getLastPingedCebasConfiguredEcus();
    final UrlFilterTool urlFilterTool = new UrlFilterTool(this);
    final var allCebasConfiguredVehiclePingEcus =
        urlFilterTool.filterDiogenesNamesWithoutDefinedUrl(lastPingedCebasConfiguredEcus);
    return allCebasConfiguredVehiclePingEcus;
  }

  @Override
  public boolean isDisabled(IEcuBl ecu) {
    return this.commonServiceClient.getEcuManager().isDisabled(ecu);
  }

  @Override
  public boolean isUsePingServiceAsDataSource() {
    return this.commonServiceClient.isUsePingServiceAsDataSource();
  }

  @Override
  public Optional<IPingAccess> getPingServiceAccess() {
    return this.commonServiceClient.getPingService().getPingServiceAccess();
  }

  @Override
  public boolean shouldSuppressCebasFunctions() {
    // Without a Cebas manager, functions are not suppressed.
    final Optional<ICebas> cebasManager = this.commonServiceClient.getIbManager().getCebasManager();
    if (cebasManager.isPresent()) {
      return cebasManager.get().shouldSuppressCebasFunctions();
    }
    return false;
  }

  @Override
  public boolean checkAfterSalesEnhancedRights(IEcuBl ecu)
      throws AsamAccessCheckCebasRightsException, ControlFlowException {
    // Unlike shouldSuppressCebasFunctions, a missing Cebas manager here is treated as an error
    // rather than as false.
    final Optional<ICebas> cebasManager = this.commonServiceClient.getIbManager().getCebasManager();
    if (cebasManager.isPresent()) {
      return cebasManager.get().checkAfterSalesEnhancedRights(ecu);
    }
    throw new IllegalStateException("Failed to get mandatory cebas manager");
  }


  /**
   * Logs the ping result and then returns the same list unchanged.
   */
  private List<String> getLastPingedCebasConfiguredEcus() {
    final var pingManager = getEcuUtilityContext().getPingManager();
    var cebasConfiguredList = pingManager.getLastPingedCebasConfiguredEcus();
    logLastPingedCebasConfiguredEcus(cebasConfiguredList);
    return cebasConfiguredList;
  }

  private void logLastPingedCebasConfiguredEcus(Collection<String> diogenesNames) {
    // An empty list logs a warning. Otherwise a debug line shows the count and the comma-joined
    // names, so ["A", "B"] gives "List size=2" and "=[A,B]".
    if (!diogenesNames.isEmpty()) {
      final String message =
          "Found cebas configured ecus [List size=" + diogenesNames.size() + "] in PING result =["
              + Joiner.on(",").join(diogenesNames) + "]";
      logger.debug(title, message);
    } else {
      logger.warn(title, "found no cebas configured ecus in PING result");
    }
  }

  /**
   * Turns the checked EcuBlServiceException into an unchecked IllegalStateException that keeps the
   * original as its cause, so the callers above need not declare it.
   */
  private IAsamAccess getAsamAccess(final IEcuBl ecu) {
    try {
      return getCommonEcuServiceClientFor(ecu).getAsamAccess();
    } catch (EcuBlServiceException e) {
      throw new IllegalStateException(e);
    }
  }

  private ICommonEcuServiceClient getCommonEcuServiceClientFor(final IEcuBl ecu) {
    return this.commonServiceClient.getCommonEcuServiceClientFor(ecu);
  }

  /**
   * Looks the service up in the registry on every call; no reference is kept in a field.
   */
  private static BusinessLayerService getBlService() {
    return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
  }

}
