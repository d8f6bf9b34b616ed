package com.ixtatia.ib.scn.datacontainer;

import asam.d.MCDDiagComPrimitive;

import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.softing.AsamSoftingImpl;
import com.ixtatia.ib.asam.softing.SoftingScnCodingReaderContext;
import com.ixtatia.ib.asam.softing.SoftingScnCodingReaderContextBuilder;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.AsamBusinessLayerService;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.scn.readerutil.IndiaScnCodingReaderCaesarUtil;
import com.ixtatia.ib.india.scn.readerutil.IndiaScnCodingReaderSoftingUtil;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.ixtatia.ib.scn.modules.VcdLoadUsecase;
import com.ixtatia.ib.scn.modules.checkcoding.LoadEcuVarCodeDomainsProgressBarContext;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.scn.util.ScnDiffModeProvider;
import com.google.common.collect.Multiset;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * related to the usecase {@link VcdLoadUsecase}
 *
 */
public class LoadEcuVarCodeDomainsContext {

  /**
   * ECU that every per-ECU service client lookup in this class resolves against. Those per-ECU
   * clients are fetched again on each call and are not cached.
   */
  private final IEcuBl ecu;
  private final VcdLoadUsecase vcdLoadUsecase;
  private final ICommonServiceClient commonServiceClient;
  private final IScnServiceClient scnServiceClient;
  private final ScnDiffModeProvider scnDiffModeProvider;
  /**
   * Null until createLoadEcuVarCodeDomainsProgressBarContext runs. The push, remove and
   * buildSoftingScnCodingReaderContext methods dereference it, so that method must be called
   * first.
   */
  private LoadEcuVarCodeDomainsProgressBarContext loadEcuVarCodeDomainsProgressBarContext;



  /**
   * Only stores references. No service is contacted during construction.
   */
  public LoadEcuVarCodeDomainsContext(IEcuBl ecu, VcdLoadUsecase usecase,
      ScnDiffModeProvider scnDiffModeProvider, ICommonServiceClient commonServiceClient,
      IScnServiceClient scnServiceClient) {
    this.ecu = ecu;
    this.vcdLoadUsecase = usecase;
    this.scnDiffModeProvider = scnDiffModeProvider;
    this.commonServiceClient = commonServiceClient;
    this.scnServiceClient = scnServiceClient;

  }

  public VcdLoadUsecase getVcdLoadUsecase() {
    return vcdLoadUsecase;
  }

  /**
   * See {@link IScnEcuServiceClient#isReadingVcdsRequired(VcdLoadUsecase)}
   * 
   * @return true if VCDs must be read from ECU for usecase
   * @throws ControlFlowException
   */
  public boolean isReadingVcdsFromEcuRequired() throws ControlFlowException {
    return getScnEcuServiceClient().isReadingVcdsRequired(vcdLoadUsecase);
  }

  /**
   * See {@link IScnEcuServiceClient#getTargetScnDataFromBackend()}
   */
  public Optional<IScnData> getTargetScnDataFromBackend() {
    return getScnEcuServiceClient().getTargetScnDataFromBackend();
  }

  /**
   * see {@link IScnEcuServiceClient#getVcdCodingBlackListDomains()}
   * 
   * @return a list of domain names as present in MCD db of the domains which may not be processed
   * @throws ControlFlowException
   */
  public List<String> getVcdCodingBlackListDomains() throws ControlFlowException {
    return getScnEcuServiceClient().getVcdCodingBlackListDomains();
  }

  /**
   * @return object which allows checking the Scn Coding Diff Mode
   */
  public ScnDiffModeProvider getScnDiffModeProvider() {
    return scnDiffModeProvider;
  }

  /**
   * see {@link IScnEcuServiceClient#getTriedSegmentsAtReading()}
   * 
   * @return a multi set whose elements are the different segments and the cardinality of an element
   *         represents how often a segment was read from ecu. A multiset is used to allow dups in
   *         elements, asserting robust behavior in case a segment is read twice from ecu.
   */
  public Multiset<Integer> getTriedSegmentsAtReading() {
    return getScnEcuServiceClient().getTriedSegmentsAtReading();
  }


  /**
   * Throws NullPointerException if the progress bar context has not been created yet.
   */
  public void pushLoadEcuVarCodeDomainsProgressBarView() {
    loadEcuVarCodeDomainsProgressBarContext.pushProgressBarView();
  }

  public void removeLoadEcuVarCodeDomainsProgressBarView() {
    loadEcuVarCodeDomainsProgressBarContext.removeProgressBarView();
  }

  public LoadEcuVarCodeDomainsProgressBarContext getLoadEcuVarCodeDomainsProgressBarContext() {
    return loadEcuVarCodeDomainsProgressBarContext;
  }

  /**
   * Replaces any earlier context. A view pushed through the old context can no longer be removed
   * through this object.
   */
  public void createLoadEcuVarCodeDomainsProgressBarContext() {
    loadEcuVarCodeDomainsProgressBarContext = createReadCodingProgressBarContext();
  }

  /**
   * See {@link #setSegmentNumberProcessName(String)}
   * 
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  public void setSegmentNumberProcessName() throws DataAccessException, ControlFlowException {
    // Uses the process name that the usecase carries.
    setSegmentNumberProcessName(vcdLoadUsecase.getProcessname());
  }

  /**
   * sets the supplied String as SegmentNumber.ProcessName. Must be called in order to read
   * segment-based ECU Variant Coding Domains
   * 
   * @param processName
   * @throws ControlFlowException
   * @throws DataAccessException
   */
  public void setSegmentNumberProcessName(String processName)
      throws DataAccessException, ControlFlowException {
    getScnEcuServiceClient().setSegmentNumberProcessName(processName);
  }


  /**
   * 
   * see {@link IScnEcuServiceClient#setSegmentNumberSuccessful(boolean)}
   * 
   * @param value
   * @throws DataAccessException
   * @throws ControlFlowException
   */
  public void setSegmentNumberSuccessful(boolean value)
      throws DataAccessException, ControlFlowException {
    getScnEcuServiceClient().setSegmentNumberSuccessful(value);
  }

  /**
   * 
   * see {@link IScnEcuServiceClient#setSegmentNumberCurrentSegmentNumber(int)}
   * 
   * @param value
   * @throws DataAccessException
   * @throws ControlFlowException
   */
  public void setSegmentNumberCurrentSegmentNumber(int value)
      throws DataAccessException, ControlFlowException {
    getScnEcuServiceClient().setSegmentNumberCurrentSegmentNumber(value);
  }

  public String getText(TBIDs tbid) {
    ITextBlockMapper textBlockMapper = commonServiceClient.getTextBlockMapper();
    return textBlockMapper.getText(tbid);
  }

  public IndiaScnCodingReaderCaesarUtil getScnCodingReaderCaesarUtil() {
    return getScnEcuServiceClient().getScnCodingReaderCaesarUtil();
  }

  public IndiaScnCodingReaderSoftingUtil getScnCodingReaderSoftingUtil() {
    return getScnEcuServiceClient().getScnCodingReaderSoftingUtil();
  }

  public String getCurrentEcuDiogenesName() {
    return getCommonEcuServiceClient().getDiogenesName();
  }


  public AquaLoggerInterface getAquaLogger() {
    return commonServiceClient.getAquaLogger();
  }

  /**
   * see {@link IScnEcuServiceClient#isSupportingSecureCoding()}
   * 
   * @return true if the ECU supports secure SCN coding
   * @throws ControlFlowException
   */
  public boolean isSupportingSecureCoding() throws ControlFlowException {
    return getScnEcuServiceClient().isSupportingSecureCoding();
  }

  public SupportToolPackageService getSupportToolService() {
    return getGlobalBlervice().getSupportToolPackageService();
  }

  /**
   * @return a fully initialized SoftingScnCodingReaderContext which is used for reading coding
   *         domains from ECU if an MCD database is supposed to be used. It internally uses the
   *         builder to create the object
   */
  public SoftingScnCodingReaderContext buildSoftingScnCodingReaderContext(
      AsamSoftingImpl asamSoftingImpl) {
    // The current progress bar text becomes the builder's default text, so the progress bar
    // context must exist before this is called.
    String defaultProgressBarText = loadEcuVarCodeDomainsProgressBarContext.getText();
    return new SoftingScnCodingReaderContextBuilder(asamSoftingImpl, defaultProgressBarText, this)
        .build();

  }

  /**
   * Attention: This resource has to be closed manually by client usually via a try-with block in
   * order to avoid resource leaks
   * 
   * @param mcdReadDumpService
   * @return a resource for executing a diag comm primitive which allows to parse the returned data
   *         and post-process it.
   * @throws EcuBlServiceException
   * @throws ControlFlowException
   */
  public IAsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByService(
      MCDDiagComPrimitive mcdReadDumpService) throws EcuBlServiceException, ControlFlowException {
    // Each call creates a new executer. The caller owns it and must close it.
    return getAsamBlService().getAsamAccess(ecu)
        .createDiagCommPrimitiveExecuterByService(mcdReadDumpService);
  }

  /**
   * @param indiaEnabledVarCodingDomainIds domains that might be read.
   * @param isSimpleCheckRecommended flag to indicate whether a simple check is recommended or the
   *        one specified in the usecase. See {@link VcdLoadUsecase}
   * @return a list of domain IDs which must be processed.
   */
  public List<String> calculateDomainIdsToUse(Collection<String> indiaEnabledVarCodingDomainIds,
      boolean isSimpleCheckRecommended) {
    EcuCodingDataContainer ecuCodingDataContainer = scnServiceClient
        .getScnEcuServiceClientFor(ecu).getEcuCodingDataContainer();
    // Builds a new DomainCalculator on every call. The result depends on the Diogenes name, the
    // enabled IDs, the simple-check flag and this ECU's coding data container.
    return new DomainCalculator(getDiogenesName(), indiaEnabledVarCodingDomainIds,
        isSimpleCheckRecommended, ecuCodingDataContainer).calculate();
  }

  public boolean isMbos() {
    return commonServiceClient.isMbos();
  }

  public String getBusinesscase() {
    // Returns the enum constant name of the business case, so the business case must not be null.
    return commonServiceClient.getProcessBusinessCase().name();
  }


  public String getLogTitleWithinDiogenesName() {
    // For a title "Load" and Diogenes name "X1" this yields "Load [X1]".
    return vcdLoadUsecase.getTitle() + " [" + getCurrentEcuDiogenesName() + "]";
  }

  /**
   * see {@link ICommonEcuServiceClient#getEcuVariantFromProvider()}
   * 
   * @return the ECU variant
   * @throws ControlFlowException
   */
  public String getEcuVariantFromProvider() throws ControlFlowException {
    return getCommonEcuServiceClient().getEcuVariantFromProvider();
  }

  /**
   * Always uses a maximum of 1, so initCsProgressBar never takes its indeterminate branch from
   * here.
   */
  private LoadEcuVarCodeDomainsProgressBarContext createReadCodingProgressBarContext() {
    IProgressPresenter progressPresenter = commonServiceClient.createProgressPresenter();
    initCsProgressBar(1, commonServiceClient.getTextBlockMapper(), progressPresenter);
    return new LoadEcuVarCodeDomainsProgressBarContext(progressPresenter);
  }


  private void initCsProgressBar(int maxValue, ITextBlockMapper textBlockMapper,
      IProgressPresenter progressPresenter) {
    progressPresenter.setMax(maxValue);
    // A maximum of zero switches the bar to indeterminate mode instead of counting.
    if (maxValue == 0) {
      progressPresenter.setIndeterminate(true);
    }
    // The text is the CHECK_CODING text block with " -" appended.
    String guiText = textBlockMapper.getText(TBIDs.CHECK_CODING) + " -";
    progressPresenter.setText(guiText);
    progressPresenter.setShowPercent(true);
  }

  /**
   * Returns the same value as getCurrentEcuDiogenesName; both delegate to the common ECU service
   * client.
   */
  public String getDiogenesName() {
    return getCommonEcuServiceClient().getDiogenesName();
  }


  /**
   * Resolved again on every call rather than held in a field.
   */
  private IScnEcuServiceClient getScnEcuServiceClient() {
    return scnServiceClient.getScnEcuServiceClientFor(ecu);
  }

  /**
   * Static method that goes through the global ServiceRegistry, independent of this instance's
   * service clients.
   */
  private static AsamBusinessLayerService getAsamBlService() {
    return getBlService().getAsamBlService();
  }


  private static BusinessLayerService getBlService() {
    return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
  }


  private GlobalBusinessLayerService getGlobalBlervice() {
    return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
  }

  private ICommonEcuServiceClient getCommonEcuServiceClient() {
    return commonServiceClient.getCommonEcuServiceClientFor(ecu);
  }

}
