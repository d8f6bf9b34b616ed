/*
 * Builds every view, panel and helper object the process asks for through GuiProviderService, and
 * makes a new instance on each call. Most methods pass the caller's component factory and text
 * block mapper straight into the matching constructor, plus a view model or data object where the
 * method takes one. The online/offline panels, the operation sequence state panel and the file
 * chooser support take no arguments. The class has no fields, so nothing is cached or shared
 * between calls, and the methods can be called in any order. getProxyViewManager returns the
 * manager it is given, so objects later built from that result use the caller's own view manager.
 */
package com.ixtatia.ib.common.services.gui;

import com.ixtatia.ib.common.errorhandling.ui.ErrorView;
import com.ixtatia.ib.common.errorhandling.ui.IErrorView;
import com.ixtatia.ib.common.gui.dialog.DialogProvider;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.hwpartnumber.HardwarePartnumberManualEntryView;
import com.ixtatia.ib.common.gui.views.hwpartnumber.IHardwarePartnumberManualEntryView;
import com.ixtatia.ib.common.precondition.ui.IPreconditionResultView;
import com.ixtatia.ib.common.precondition.ui.PreconditionResultView;
import com.ixtatia.ib.common.services.IConfirmUserInterruptSupport;
import com.ixtatia.ib.common.session.data.debugini.DebugIniSelectionDataModel;
import com.ixtatia.ib.common.session.data.debugini.DebugIniSelectionView;
import com.ixtatia.ib.common.session.data.debugini.IDebugIniSelectionView;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.domain.backend.maintenance.views.IMaintenanceView;
import com.ixtatia.ib.domain.backend.maintenance.views.MaintenanceView;
import com.ixtatia.ib.flash.guis.IPreFlashSaveCodingView;
import com.ixtatia.ib.flash.guis.PreFlashSaveCodingView;
import com.ixtatia.ib.flash.guis.flasherror.FlashErrorView;
import com.ixtatia.ib.flash.guis.flasherror.IFlashErrorView;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui.Fbs4FallbackView;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui.Fbs4FallbackViewModel;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui.IFbs4FallbackView;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.online.IOnlineRequestView;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.online.OnlineRequestView;
import com.ixtatia.ib.india.nrc.INrcMaskeCodeListView;
import com.ixtatia.ib.india.nrc.INrcMaskeSaCodesView;
import com.ixtatia.ib.india.nrc.INrcMaskeView;
import com.ixtatia.ib.india.nrc.NrcMaskeCodeListView;
import com.ixtatia.ib.india.nrc.NrcMaskeSaCodesView;
import com.ixtatia.ib.india.nrc.NrcMaskeView;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.ISymptomVpEcuView;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.ISymptomVpPreconditionView;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.SymptomVpEcuView;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.SymptomVpEcuViewModel;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.SymptomVpPreconditionView;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.SymptomVpPreconditionViewModel;
import com.ixtatia.ib.main.guis.ExchangeEcuRetryView;
import com.ixtatia.ib.main.guis.ExchangedEcuView;
import com.ixtatia.ib.main.guis.IExchangedEcuView;
import com.ixtatia.ib.main.guis.sequence.IOperationSequenceViewContent;
import com.ixtatia.ib.main.guis.sequence.IOperationSequenceViewLayout;
import com.ixtatia.ib.main.guis.sequence.IbActionStepProcessPanel;
import com.ixtatia.ib.main.guis.sequence.IbActionStepsStatePanel;
import com.ixtatia.ib.main.guis.sequence.OperationSequenceViewLayout;
import com.ixtatia.ib.main.onlineoffline.businesscasehint.IOnlineOfflineBusinessCaseHintPanel;
import com.ixtatia.ib.main.onlineoffline.businesscasehint.OnlineOfflineBusinessCaseHintPanel;
import com.ixtatia.ib.main.onlineoffline.businesscasehint.details.IOnOffBusinessCaseHintView;
import com.ixtatia.ib.main.onlineoffline.businesscasehint.details.OnOffBusinessCaseHintView;
import com.ixtatia.ib.main.onlineoffline.maintenance.IOnlineOfflineMaintenancePanel;
import com.ixtatia.ib.main.onlineoffline.maintenance.OnlineOfflineMaintenancePanel;
import com.ixtatia.ib.main.onlineoffline.maintenance.details.IOnOffMaintenanceDetailView;
import com.ixtatia.ib.main.onlineoffline.maintenance.details.OnOffMaintenanceDetailView;
import com.ixtatia.ib.main.onlineoffline.modul.IOnlineOfflineMainViewMC;
import com.ixtatia.ib.main.onlineoffline.modul.OnlineOfflineMainViewMC;
import com.ixtatia.ib.main.onlineoffline.onoffchoice.IOnlineOfflineParameterPanelMC;
import com.ixtatia.ib.main.onlineoffline.onoffchoice.IOnlineOfflineParameterPanelMbosMC;
import com.ixtatia.ib.main.onlineoffline.onoffchoice.OnOffParameterMbosPanel;
import com.ixtatia.ib.main.onlineoffline.onoffchoice.OnOffParameterPanel;
import com.ixtatia.ib.main.onlineoffline.precondition.IOnlineOfflinePreconditionPanel;
import com.ixtatia.ib.main.onlineoffline.precondition.OnlineOfflinePreconditionPanel;
import com.ixtatia.ib.main.onlineoffline.precondition.details.IOnOffPreconditionDetailView;
import com.ixtatia.ib.main.onlineoffline.precondition.details.OnOffPreconditionDetailView;
import com.ixtatia.ib.main.onlineoffline.processsettings.IOnlineOfflineProcessSettingsPanel;
import com.ixtatia.ib.main.onlineoffline.processsettings.OnlineOfflineProcessSettingsPanel;
import com.ixtatia.ib.main.onlineoffline.processsettings.details.IOnOffProcessSettingsDetailView;
import com.ixtatia.ib.main.onlineoffline.processsettings.details.OnOffProcessSettingsDetailView;
import com.ixtatia.ib.main.onlineoffline.redocumentation.IRedocumentationPanel;
import com.ixtatia.ib.main.onlineoffline.redocumentation.IRedocumentationVedocEduPanel;
import com.ixtatia.ib.main.onlineoffline.redocumentation.RedocumentationPanel;
import com.ixtatia.ib.main.onlineoffline.redocumentation.RedocumentationVedocEduPanel;
import com.ixtatia.ib.main.onlineoffline.repairorder.IOnlineOfflineRepairOrderPanel;
import com.ixtatia.ib.main.onlineoffline.repairorder.OnlineOfflineRepairOrderPanel;
import com.ixtatia.ib.main.onlineoffline.specialconfig.IOnlineOfflineSpecialConfigPanel;
import com.ixtatia.ib.main.onlineoffline.specialconfig.OnlineOfflineSpecialConfigPanel;
import com.ixtatia.ib.main.onlineoffline.specialconfig.details.IOnOffSpecialConfigDetailView;
import com.ixtatia.ib.main.onlineoffline.specialconfig.details.OnOffSpecialConfigDetailView;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.IRedocumentationVedocEduWarnView;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.IRedocumentationWarnView;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.RedocumentationVedocEduWarnView;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.RedocumentationWarnView;
import com.ixtatia.ib.scn.gui.IScnFallbackView;
import com.ixtatia.ib.scn.gui.ScnFallbackView;
import com.ixtatia.ib.scn.gui.ScnFallbackViewModel;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.dialog.IDialogProvider;
import com.ixtatia.ib.ui.views.flashprogramming.FlashProgrammingView;
import com.ixtatia.ib.ui.views.flashprogramming.IFlashProgrammingView;
import com.ixtatia.ib.ui.views.flashprogramming.IFlashProgrammingViewData;
import com.ixtatia.ib.ui.views.indiapreparation.IIndiaPreparationVehicleDataValidationView;
import com.ixtatia.ib.ui.views.indiapreparation.IndiaPreparationVehicleDataValidationView;
import com.ixtatia.ib.ui.views.interrupt.IInterruptInformationView;
import com.ixtatia.ib.ui.views.interrupt.InterruptInformationView;
import com.ixtatia.ib.ui.views.progress.common.IProgressView;
import com.ixtatia.ib.ui.views.progress.common.ProgressView;
import com.ixtatia.ib.ui.views.progress.ecuinit.EcuInitProgressView;
import com.ixtatia.ib.ui.views.progress.ecuinit.IEcuInitProgressView;
import com.ixtatia.ib.ui.views.progress.ecuinit.IEcuInitProgressViewModel;
import com.ixtatia.ib.ui.views.progress.extended.IProgressExtendedView;
import com.ixtatia.ib.ui.views.progress.extended.ProgressExtendedView;
import com.ixtatia.ib.ui.views.progress.search.IProgressSearchModel;
import com.ixtatia.ib.ui.views.progress.search.IProgressSearchView;
import com.ixtatia.ib.ui.views.progress.search.ProgressSearchView;
import com.ixtatia.ib.ui.views.progress.vp.IRdsXusDownloadProgressView;
import com.ixtatia.ib.ui.views.progress.vp.RdsXusDownloadProgressView;
import com.ixtatia.ib.ui.views.state.GlobalStatePanel;
import com.ixtatia.ib.ui.views.taskpresenter.ITaskPresenterView;
import com.ixtatia.ib.ui.views.taskpresenter.TaskPresenterView;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.CopyToUsbFileChooserSupport;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.CopyToUsbProgressView;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.CopyToUsbView;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.ICopyToUsbFileChooserSupport;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.ICopyToUsbProgressView;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.ICopyToUsbView;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.IVpFallbackView;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.VpFallbackView;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.VpFallbackViewModel;
import com.ixtatia.ib.updatecalculation.vp.gui.flashreason.FlashReasonModel;
import com.ixtatia.ib.updatecalculation.vp.gui.flashreason.FlashReasonView;
import com.ixtatia.ib.updatecalculation.vp.gui.flashreason.IFlashReasonView;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.IUpdateSwCalculationView;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VpResultView;

/**
 * Default GUI provider: creates the Swing views of the process with the given component factory and
 * text block mapper.
 */
public class GuiProvider implements GuiProviderService {

  /**
   * Each call returns a new PreconditionResultView built from the caller's component factory and
   * text block mapper. The provider keeps no reference to it, so the caller owns the view from
   * here on.
   */
  @Override
  public IPreconditionResultView createPreconditionResultView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new PreconditionResultView(componentFactory, textBlockMapper);
  }

  /**
   * Returns a new VpResultView typed only as IUpdateSwCalculationView, so callers depend on the
   * interface and not on the concrete class.
   */
  @Override
  public IUpdateSwCalculationView createVpResultView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new VpResultView(componentFactory, textBlockMapper);
  }

  /**
   * Builds the same VpResultView class with the same two arguments as createVpResultView. Only the
   * instance differs, so any change to VpResultView affects both result views.
   */
  @Override
  public IUpdateSwCalculationView createTsResultView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new VpResultView(componentFactory, textBlockMapper);
  }

  /**
   * The singleEscIdControl flag reaches MaintenanceView unchanged; this provider adds no default
   * and no check for it.
   */
  @Override
  public IMaintenanceView createMaintenanceView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper, final boolean singleEscIdControl) {
    return new MaintenanceView(componentFactory, textBlockMapper, singleEscIdControl);
  }

  /**
   * The three fallback factories share one pattern: the caller's view model is the third
   * constructor argument. The view therefore receives the very model object the caller holds, and
   * no copy is made here.
   */
  @Override
  public IVpFallbackView createVpFallbackView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper, final VpFallbackViewModel viewModel) {
    return new VpFallbackView(componentFactory, textBlockMapper, viewModel);
  }

  /**
   * Same pattern as createVpFallbackView, but with a ScnFallbackViewModel. The model type the
   * caller has decides which fallback method applies.
   */
  @Override
  public IScnFallbackView createScnFallbackView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper, final ScnFallbackViewModel viewModel) {
    return new ScnFallbackView(componentFactory, textBlockMapper, viewModel);
  }

  /**
   * Same pattern again for the Fbs4 fallback, passing the Fbs4FallbackViewModel exactly as given.
   */
  @Override
  public IFbs4FallbackView createFbs4FallbackView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper, final Fbs4FallbackViewModel viewModel) {
    return new Fbs4FallbackView(componentFactory, textBlockMapper, viewModel);
  }

  /**
   * Callers that ask for a proxy get the identical object back, and a null argument comes back as
   * null. Anything later built from the result therefore talks to the original view manager.
   */
  @Override
  public IViewManager getProxyViewManager(final IViewManager viewManager) {
    // The session works directly on the given view manager.
    return viewManager;
  }

  /**
   * Builds a new PreFlashSaveCodingView from the factory and mapper, with no further state added
   * by the provider.
   */
  @Override
  public IPreFlashSaveCodingView createPreFlashSaveCodingView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new PreFlashSaveCodingView(componentFactory, textBlockMapper);
  }

  /**
   * The OnOff detail views (business case hint, precondition, special config, process settings,
   * maintenance) each take the factory and mapper. The matching online/offline panels further down
   * take no arguments.
   */
  @Override
  public IOnOffBusinessCaseHintView createOnOffBusinessCaseHintView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new OnOffBusinessCaseHintView(componentFactory, textBlockMapper);
  }

  @Override
  public IOnOffPreconditionDetailView createOnOffPreconditionDetailView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new OnOffPreconditionDetailView(componentFactory, textBlockMapper);
  }

  /**
   * Only the model comes from the caller; the view's remaining constructor setting is decided
   * here.
   */
  @Override
  public IFlashReasonView createFlashReasonView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper, final FlashReasonModel model) {
    // The fourth constructor argument is fixed to false, so no caller of this provider can get a
    // FlashReasonView built with true.
    return new FlashReasonView(componentFactory, textBlockMapper, model, false);
  }

  /**
   * Builds a fresh ErrorView per request from the caller's factory and mapper.
   */
  @Override
  public IErrorView createErrorView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new ErrorView(componentFactory, textBlockMapper);
  }

  @Override
  public IOnOffSpecialConfigDetailView createOnOffSpecialConfigDetailView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new OnOffSpecialConfigDetailView(componentFactory, textBlockMapper);
  }

  @Override
  public IOnOffProcessSettingsDetailView createOnOffProcessSettingsDetailView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new OnOffProcessSettingsDetailView(componentFactory, textBlockMapper);
  }

  /**
   * The DebugIniSelectionDataModel is passed straight into the view, so the view and the caller
   * share that one model object.
   */
  @Override
  public IDebugIniSelectionView createDebugIniSelectionView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper, final DebugIniSelectionDataModel dataModel) {
    return new DebugIniSelectionView(componentFactory, textBlockMapper, dataModel);
  }

  /**
   * The three NRC factories take the same two arguments. The SaCodes and CodeList method names
   * drop the View suffix, but they still return views.
   */
  @Override
  public INrcMaskeView createNrcMaskeView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new NrcMaskeView(componentFactory, textBlockMapper);
  }

  @Override
  public INrcMaskeSaCodesView createNrcMaskeSaCodes(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new NrcMaskeSaCodesView(componentFactory, textBlockMapper);
  }

  @Override
  public INrcMaskeCodeListView createNrcMaskeCodeList(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new NrcMaskeCodeListView(componentFactory, textBlockMapper);
  }

  /**
   * The VedocEdu variant and the plain variant of the redocumentation warning are built by
   * separate methods with separate return types. A caller needing both must call both.
   */
  @Override
  public IRedocumentationVedocEduWarnView createRedocumentationVedocEduWarnView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new RedocumentationVedocEduWarnView(componentFactory, textBlockMapper);
  }

  @Override
  public IRedocumentationWarnView createRedocumentationWarnView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new RedocumentationWarnView(componentFactory, textBlockMapper);
  }

  /**
   * The main online/offline view needs the factory and mapper. The panels created by the following
   * methods are built from no arguments at all.
   */
  @Override
  public IOnlineOfflineMainViewMC createOnlineOfflineMainViewMC(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new OnlineOfflineMainViewMC(componentFactory, textBlockMapper);
  }

  /**
   * The choice panel and its Mbos variant come from two separate methods. Nothing here chooses
   * between them, so the caller selects by which method it calls.
   */
  @Override
  public IOnlineOfflineParameterPanelMC createOnlineOfflineChoicePanel() {
    return new OnOffParameterPanel();
  }

  @Override
  public IOnlineOfflineParameterPanelMbosMC createOnlineOfflineChoicePanelMbos() {
    return new OnOffParameterMbosPanel();
  }

  /**
   * Each of these no-argument panel factories returns a new instance on every call, so repeated
   * calls never share panel state.
   */
  @Override
  public IOnlineOfflinePreconditionPanel createOnlineOfflinePreconditionPanel() {
    return new OnlineOfflinePreconditionPanel();
  }

  @Override
  public IOnlineOfflineMaintenancePanel createOnlineOfflineMaintenancePanel() {
    return new OnlineOfflineMaintenancePanel();
  }

  @Override
  public IOnlineOfflineBusinessCaseHintPanel createOnlineOfflineBusinessCaseHintPanel() {
    return new OnlineOfflineBusinessCaseHintPanel();
  }

  @Override
  public IOnlineOfflineProcessSettingsPanel createOnlineOfflineProcessSettingsPanel() {
    return new OnlineOfflineProcessSettingsPanel();
  }

  @Override
  public IOnlineOfflineSpecialConfigPanel createOnlineOfflineSpecialConfigPanel() {
    return new OnlineOfflineSpecialConfigPanel();
  }

  @Override
  public IOnlineOfflineRepairOrderPanel createOnlineOfflineRepairOrderPanel() {
    return new OnlineOfflineRepairOrderPanel();
  }

  /**
   * Both redocumentation panels are reached through method names starting with
   * createOnlineOffline, although the classes they build carry no OnlineOffline prefix.
   */
  @Override
  public IRedocumentationPanel createOnlineOfflineRedocumentationPanel() {
    return new RedocumentationPanel();
  }

  @Override
  public IRedocumentationVedocEduPanel createOnlineOfflineRedocumentationVedocEduPanel() {
    return new RedocumentationVedocEduPanel();
  }

  /**
   * Returns an IndiaPreparationVehicleDataValidationView; the method name is shorter than the
   * class it builds.
   */
  @Override
  public IIndiaPreparationVehicleDataValidationView createIndiaPreparationView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new IndiaPreparationVehicleDataValidationView(componentFactory, textBlockMapper);
  }

  /**
   * Arguments are forwarded by position, so the result content must come first and the
   * action-steps content second. Either panel from createIbActionStepsStatePanel or
   * createIbActionStepProcessPanel fits, since both return IOperationSequenceViewContent.
   */
  @Override
  public IOperationSequenceViewLayout createOperationSequenceLayout(final IOperationSequenceViewContent resultViewContent, final IOperationSequenceViewContent ibActionStepsContent) {
    return new OperationSequenceViewLayout(resultViewContent, ibActionStepsContent);
  }

  /**
   * Builds the state panel with no arguments. It is one of the two IOperationSequenceViewContent
   * kinds this provider makes for createOperationSequenceLayout.
   */
  @Override
  public IOperationSequenceViewContent createIbActionStepsStatePanel() {
    return new IbActionStepsStatePanel();
  }

  /**
   * If the caller passes the result of getProxyViewManager, the panel receives the caller's
   * original manager, because that method returns its argument unchanged.
   */
  @Override
  public IOperationSequenceViewContent createIbActionStepProcessPanel(final IViewManager proxyViewManager) {
    return new IbActionStepProcessPanel(proxyViewManager);
  }

  /**
   * Builds a new manual hardware part number entry view from the factory and mapper.
   */
  @Override
  public IHardwarePartnumberManualEntryView createHwPartnumberEntryView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new HardwarePartnumberManualEntryView(componentFactory, textBlockMapper);
  }

  /**
   * The copy-to-USB pieces come from three methods. The view and the progress view take the
   * factory and mapper; the file chooser support further down takes nothing.
   */
  @Override
  public ICopyToUsbView createCopyToUsbView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new CopyToUsbView(componentFactory, textBlockMapper);
  }

  @Override
  public ICopyToUsbProgressView createCopyToUsbProgressView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new CopyToUsbProgressView(componentFactory, textBlockMapper);
  }

  /**
   * Three progress views are built with the same two arguments. Only createProgressSearchView also
   * takes a model, which goes to the view as given.
   */
  @Override
  public IProgressView createProgressView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new ProgressView(componentFactory, textBlockMapper);
  }

  @Override
  public IProgressExtendedView createProgressExtendedView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new ProgressExtendedView(componentFactory, textBlockMapper);
  }

  @Override
  public IProgressSearchView createProgressSearchView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper, final IProgressSearchModel progressSearchModel) {
    return new ProgressSearchView(componentFactory, textBlockMapper, progressSearchModel);
  }

  @Override
  public IEcuInitProgressView createEcuInitView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper, final IEcuInitProgressViewModel ecuInitProgressViewModel) {
    return new EcuInitProgressView(componentFactory, textBlockMapper);
  }

  @Override
  public IFlashErrorView createFlashErrorView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new FlashErrorView(componentFactory, textBlockMapper);
  }

  /**
   * Unlike most methods here, this one takes the mapper first and the factory second, and passes
   * them to TaskPresenterView in that same order. Swapping the parameters in a call would not
   * compile, because their types differ.
   */
  @Override
  public ITaskPresenterView createTaskView(final ITextBlockMapper textBlockMapper, final ComponentFactory componentFactory) {
    return new TaskPresenterView(textBlockMapper, componentFactory);
  }

  /**
   * The mapper parameter is named tbMapper here, but it sits in the same second position as
   * elsewhere and is passed on unchanged.
   */
  @Override
  public IOnlineRequestView createOnlineRequestView(final ComponentFactory componentFactory, final ITextBlockMapper tbMapper) {
    return new OnlineRequestView(componentFactory, tbMapper);
  }

  /**
   * Builds a new RdsXusDownloadProgressView from the factory and mapper.
   */
  @Override
  public IRdsXusDownloadProgressView createRdsXusDownloadProgressView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new RdsXusDownloadProgressView(componentFactory, textBlockMapper);
  }

  /**
   * Returns the concrete GlobalStatePanel type rather than an interface. Like createTaskView, it
   * takes the mapper first and the factory second, matching the constructor's order.
   */
  @Override
  public GlobalStatePanel createGlobalStatePanel(final ITextBlockMapper textBlockMapper, final ComponentFactory componentFactory) {
    return new GlobalStatePanel(textBlockMapper, componentFactory);
  }

  /**
   * A no-argument helper that goes with the two copy-to-USB views above; a new one is made on each
   * call.
   */
  @Override
  public ICopyToUsbFileChooserSupport createCopyToUsbFileChooserSupport() {
    return new CopyToUsbFileChooserSupport();
  }

  /**
   * The interrupted component name comes first, ahead of the factory and mapper, as the
   * constructor expects. It is passed on with no null or empty check here.
   */
  @Override
  public IInterruptInformationView createInterruptInformationView(final String interruptedComponent, final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new InterruptInformationView(interruptedComponent, componentFactory, textBlockMapper);
  }

  /**
   * ConfirmUserInterruptSupport comes from this class's own package, since no import names it. It
   * needs only the mapper, not a component factory.
   */
  @Override
  public IConfirmUserInterruptSupport createConfirmUserInterruptSupport(final ITextBlockMapper textBlockMapper) {
    return new ConfirmUserInterruptSupport(textBlockMapper);
  }

  /**
   * Both symptom views take their view model as the third argument. The view holds the caller's
   * model object itself, not a copy.
   */
  @Override
  public ISymptomVpPreconditionView createSymptomVpPreconditionView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper, final SymptomVpPreconditionViewModel viewModel) {
    return new SymptomVpPreconditionView(componentFactory, textBlockMapper, viewModel);
  }

  /**
   * Same pattern as the precondition view, with a SymptomVpEcuViewModel.
   */
  @Override
  public ISymptomVpEcuView createSymptomVpEcuView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper, final SymptomVpEcuViewModel viewModel) {
    return new SymptomVpEcuView(componentFactory, textBlockMapper, viewModel);
  }

  /**
   * Builds the standard exchanged ECU view.
   */
  @Override
  public IExchangedEcuView createExchangedEcuView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new ExchangedEcuView(componentFactory, textBlockMapper);
  }

  /**
   * Returns an ExchangeEcuRetryView under the same IExchangedEcuView type as
   * createExchangedEcuView. Callers cannot tell the two apart by return type, only by which method
   * they called.
   */
  @Override
  public IExchangedEcuView createExchangedEcuRetryView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new ExchangeEcuRetryView(componentFactory, textBlockMapper);
  }

  /**
   * The dialog provider is bound to the view manager passed in. Passing the getProxyViewManager
   * result gives it the caller's original manager.
   */
  @Override
  public IDialogProvider createDialogProvider(final IViewManager viewManager) {
    return new DialogProvider(viewManager);
  }

  @Override
  public IOnOffMaintenanceDetailView createOnOffMaintenanceDetailView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new OnOffMaintenanceDetailView(componentFactory, textBlockMapper);
  }

  /**
   * The view data comes first, before the factory and mapper, and reaches FlashProgrammingView in
   * that order.
   */
  @Override
  public IFlashProgrammingView createFlashProgrammingView(final IFlashProgrammingViewData data, final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    return new FlashProgrammingView(data, componentFactory, textBlockMapper);
  }
}
