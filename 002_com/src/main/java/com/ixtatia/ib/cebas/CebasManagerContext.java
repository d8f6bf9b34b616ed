/*
 * Holds the collaborators a CebasManager works with: the CebasTool, a SecOcManager and a
 * CertificateManager built in the constructor over the same ICebasContext and tool, the
 * CebasEcuManager, and a fixed suppression flag. Most methods forward to one of these. Others
 * build a new object on each call, such as the update calculator, CebasTaskManager, error handler
 * and IbError instances, so per-call work shares only what these fields hold.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.cebas.certrepl.CertificateManager;
import com.ixtatia.ib.cebas.certrepl.CertificateManagerContext;
import com.ixtatia.ib.cebas.certrepl.CertificateUpdateExecuteData;
import com.ixtatia.ib.cebas.certrepl.CertificateUpdateResultContainer;
import com.ixtatia.ib.cebas.certrepl.CertificateUpdateSingleEcuResult;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.secoc.SecOcEtmRedocData;
import com.ixtatia.ib.cebas.secoc.SecOcIbResultContainer;
import com.ixtatia.ib.cebas.secoc.SecOcIbSingleEcuResult;
import com.ixtatia.ib.cebas.secoc.SecOcIbUpdateExecuteData;
import com.ixtatia.ib.cebas.secoc.SecOcManager;
import com.ixtatia.ib.cebas.secoc.SecOcManagerContext;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskManager;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskManagerContext;
import com.ixtatia.ib.cebas.tools.CebasEcuManager;
import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.ICebasSingleEcuResult;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.ecd.ErrorCodeDefChecker;
import com.ixtatia.ib.common.serviceclient.CebasDemandException;
import com.ixtatia.ib.common.serviceclient.CebasUpdateCalcResult;
import com.ixtatia.ib.common.serviceclient.CebasUpdateCalculatorData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * The CebasManager context.
 *
 */
class CebasManagerContext {

  private final CebasTool cebasTool;
  private final SecOcManager secOcManager;
  private final CertificateManager certReplManager;
  private final CebasEcuManager cebasEcuManager;
  /**
   * Set once at construction; the builder computes it before this context exists.
   */
  private final boolean shouldSuppressCebasFunctions;
  private final ICebasContext cebasContext;

  /**
   * The SecOc and certificate managers each get their own context object, but both wrap the same
   * cebasContext and cebasTool, so all three share one tool instance.
   */
  public CebasManagerContext(final ICebasContext cebasContext,
                             final CebasTool cebasTool,
                             final CebasEcuManager cebasEcuManager,
                             final boolean shouldSuppressCebasFunctions) {

    this.cebasContext = cebasContext;
    this.cebasTool = cebasTool;
    this.secOcManager = buildSecOcManager(cebasContext, cebasTool);
    this.certReplManager = buildCertReplManager(cebasContext, cebasTool);
    this.cebasEcuManager = cebasEcuManager;
    this.shouldSuppressCebasFunctions = shouldSuppressCebasFunctions;
  }

  public ICebasContext getCebasContext() {
    return cebasContext;
  }

  private SecOcManager buildSecOcManager(final ICebasContext cebasContext, final CebasTool cebasTool) {
    final SecOcManagerContext context = new SecOcManagerContext(cebasContext, cebasTool);
    return new SecOcManager(context);
  }

  private CertificateManager buildCertReplManager(final ICebasContext cebasContext, final CebasTool cebasTool) {
    final CertificateManagerContext context = new CertificateManagerContext(cebasContext, cebasTool);
    return new CertificateManager(context);
  }

  public CebasTool getCebasTool() {
    return cebasTool;
  }

  public IEcuBl getEntryMasterEcu() {
    return cebasContext.getEntryMasterEcu();
  }

  public IEcuBl getVsmEcu() {
    return cebasContext.getVsmEcu();
  }

  public CertificateUpdateResultContainer getCertificateReplacementAllRunsResultContainer() {
    return certReplManager.getCertificateUpdateAllRunsResultContainer();
  }

  public SecOcIbResultContainer getSecOcIbAllRunsResultContainer() {
    return secOcManager.getSecOcIbAllRunsResultContainer();
  }

  public CebasUpdateCalcResult calculateCebasDemand(final CebasUpdateCalculatorData input) throws ControlFlowException, CebasDemandException {
    // A new calculator per call, given both managers so the demand covers certificate updates and
    // SecOc alike.
    final CebasUpdateCalculatorContext context = new CebasUpdateCalculatorContext(cebasContext, cebasTool, certReplManager, secOcManager);
    final CebasUpdateCalculator calculator = new CebasUpdateCalculator(context);
    return calculator.calculate(input);
  }

  public CertificateUpdateSingleEcuResult performCertificateUpdateFor(final CertificateUpdateExecuteData certUpdateExeData) throws ControlFlowException {
    return certReplManager.perfromCertificateUpdateFor(certUpdateExeData);
  }

  public SecOcIbSingleEcuResult performSecOcIbIfRequiredFor(final SecOcIbUpdateExecuteData exeData) throws ControlFlowException {
    return secOcManager.performSecOcIbIfRequiredFor(exeData);
  }

  public CebasEcuManager getCebasEcuManager() {
    return this.cebasEcuManager;
  }

  public boolean shouldSuppressCebasFunctions() {
    return shouldSuppressCebasFunctions;
  }

  public IbError getIbError(final CebasTaskKey cebasTaskKey, final IEcuBl ecu, final Exception e) throws ControlFlowException {
    // Resolves the error through the error manager of cebasContext, keyed by task type, ECU and
    // exception.
    return cebasContext.getCebasTaskErrorManager().getIbError(cebasTaskKey, ecu, e);
  }

  public String getDiogenesName(final IEcuBl ecu) {
    return cebasContext.getDiogenesname(ecu);
  }

  /**
   * These three redoc methods all forward to the SecOc manager, which owns the redoc data.
   */
  public Optional<SecOcEtmRedocData> getEtmRedocDataFor(IEcuBl ecu) {
    return secOcManager.getEtmRedocDataFor(ecu);
  }

  public Set<IEcuBl> getEtmRedocEcus() {
    return secOcManager.getEtmRedocEcus();
  }

  public void clearRedocData() {
    secOcManager.clearRedocData();
  }

  public IAsamService createEcuServiceContext(final IEcuBl ecu) {
    return cebasContext.createServiceContext(ecu);
  }

  /**
   * Each call returns a new task manager over a new CebasTaskManagerContext.
   */
  public CebasTaskManager createCebasTaskManager() {
    return new CebasTaskManager(new CebasTaskManagerContext(cebasContext));
  }

  public AquaLoggerInterface getAquaLogger() {
    return cebasContext.getAquaLogger();
  }

  /**
   * Depends only on the error's code definition, checked by ErrorCodeDefChecker.
   */
  public boolean hasDefaultErrorCodeSourceFor(final IbError ibError) {
    return ErrorCodeDefChecker.hasDefaultErrorCodeSource(ibError.getErrorCodeDefinition());
  }

  /**
   * Wraps the exception in a BackendErrorDefinition and names the error with the context-wide
   * getDiogenesName of cebasContext, not the per-ECU lookup that getDiogenesName(ecu) uses.
   */
  public IbError buildIbErrorFor(final IbBackendException exc) {
    return IbErrorBuilder.withDefinition(new BackendErrorDefinition(exc))
        .withDiogenesName(cebasContext.getDiogenesName())
        .build();
  }

  /**
   * Same construction as buildIbErrorFor, for any error definition.
   */
  IbError buildErrorwithDefinition(IIbErrorDefinition definition) {
    return IbErrorBuilder.withDefinition(definition).withDiogenesName(cebasContext.getDiogenesName()).build();
  }

  /**
   * Display is left to the tool.
   */
  void showErrorView(final IbError ibError) throws ControlFlowException {
    cebasTool.showErrorView(ibError);
  }

  IProgressAdapter createCebasProgressAdapter() {
    return this.cebasTool.createCebasProgressAdapter();
  }

  /**
   * Forwards only to the SecOc manager; the certificate manager takes no part.
   */
  public void doFinallyBlocks(CebasIbUseCase cebasUsecase, List<ICebasSingleEcuResult> runResult) {
    secOcManager.doFinallyBlocks(cebasUsecase, runResult);
  }

  public void markAnalysisAsCompletedForCertUpdate(IEcuBl targetEcu) {
    certReplManager.markAnalysisAsCompletedForCertUpdate(targetEcu);
  }

  /**
   * Taken from the ECU manager of cebasContext, not from the CebasEcuManager field.
   */
  List<IEcuBl> getAllIbScopeEnabledEcus() {
    return cebasContext.getEcuManager().getAllIbScopeEnabledEcus();
  }

  public CebasFunctionsErrorHandler createErrorhandler(CebasUpdateCalcResult cebasUpdateCalcResult)  {
    // The handler receives this context itself, so it can reach every collaborator above along
    // with the calculation result.
    return new CebasFunctionsErrorHandler(this, cebasUpdateCalcResult);
  }
}
