/*
 * Declares the creation methods for the application's views, panels, dialogs and GUI helpers, so
 * callers depend only on view interfaces. Most methods take a ComponentFactory for building
 * components and an ITextBlockMapper for looking up texts by text-block id. Some also take a view
 * model or data object, and the online/offline panel methods take no arguments at all. The
 * interface defines the call shapes only; how views are built is left to each implementation.
 */
package com.ixtatia.ib.common.services.gui;

import com.ixtatia.ib.common.errorhandling.ui.IErrorView;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.hwpartnumber.IHardwarePartnumberManualEntryView;
import com.ixtatia.ib.common.precondition.ui.IPreconditionResultView;
import com.ixtatia.ib.common.services.IConfirmUserInterruptSupport;
import com.ixtatia.ib.common.session.data.debugini.DebugIniSelectionDataModel;
import com.ixtatia.ib.common.session.data.debugini.IDebugIniSelectionView;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.domain.backend.maintenance.views.IMaintenanceView;
import com.ixtatia.ib.flash.guis.IPreFlashSaveCodingView;
import com.ixtatia.ib.flash.guis.flasherror.IFlashErrorView;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui.Fbs4FallbackViewModel;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui.IFbs4FallbackView;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.online.IOnlineRequestView;
import com.ixtatia.ib.india.nrc.INrcMaskeCodeListView;
import com.ixtatia.ib.india.nrc.INrcMaskeSaCodesView;
import com.ixtatia.ib.india.nrc.INrcMaskeView;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.ISymptomVpEcuView;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.ISymptomVpPreconditionView;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.SymptomVpEcuViewModel;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.SymptomVpPreconditionViewModel;
import com.ixtatia.ib.main.guis.IExchangedEcuView;
import com.ixtatia.ib.main.guis.sequence.IOperationSequenceViewContent;
import com.ixtatia.ib.main.guis.sequence.IOperationSequenceViewLayout;
import com.ixtatia.ib.main.onlineoffline.businesscasehint.IOnlineOfflineBusinessCaseHintPanel;
import com.ixtatia.ib.main.onlineoffline.businesscasehint.details.IOnOffBusinessCaseHintView;
import com.ixtatia.ib.main.onlineoffline.maintenance.IOnlineOfflineMaintenancePanel;
import com.ixtatia.ib.main.onlineoffline.maintenance.details.IOnOffMaintenanceDetailView;
import com.ixtatia.ib.main.onlineoffline.modul.IOnlineOfflineMainViewMC;
import com.ixtatia.ib.main.onlineoffline.onoffchoice.IOnlineOfflineParameterPanelMC;
import com.ixtatia.ib.main.onlineoffline.onoffchoice.IOnlineOfflineParameterPanelMbosMC;
import com.ixtatia.ib.main.onlineoffline.precondition.IOnlineOfflinePreconditionPanel;
import com.ixtatia.ib.main.onlineoffline.precondition.details.IOnOffPreconditionDetailView;
import com.ixtatia.ib.main.onlineoffline.processsettings.IOnlineOfflineProcessSettingsPanel;
import com.ixtatia.ib.main.onlineoffline.processsettings.details.IOnOffProcessSettingsDetailView;
import com.ixtatia.ib.main.onlineoffline.redocumentation.IRedocumentationPanel;
import com.ixtatia.ib.main.onlineoffline.redocumentation.IRedocumentationVedocEduPanel;
import com.ixtatia.ib.main.onlineoffline.repairorder.IOnlineOfflineRepairOrderPanel;
import com.ixtatia.ib.main.onlineoffline.specialconfig.IOnlineOfflineSpecialConfigPanel;
import com.ixtatia.ib.main.onlineoffline.specialconfig.details.IOnOffSpecialConfigDetailView;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.IRedocumentationVedocEduWarnView;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.IRedocumentationWarnView;
import com.ixtatia.ib.scn.gui.IScnFallbackView;
import com.ixtatia.ib.scn.gui.ScnFallbackViewModel;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.dialog.IDialogProvider;
import com.ixtatia.ib.ui.views.flashprogramming.IFlashProgrammingView;
import com.ixtatia.ib.ui.views.flashprogramming.IFlashProgrammingViewData;
import com.ixtatia.ib.ui.views.indiapreparation.IIndiaPreparationVehicleDataValidationView;
import com.ixtatia.ib.ui.views.interrupt.IInterruptInformationView;
import com.ixtatia.ib.ui.views.progress.common.IProgressView;
import com.ixtatia.ib.ui.views.progress.ecuinit.IEcuInitProgressView;
import com.ixtatia.ib.ui.views.progress.ecuinit.IEcuInitProgressViewModel;
import com.ixtatia.ib.ui.views.progress.extended.IProgressExtendedView;
import com.ixtatia.ib.ui.views.progress.search.IProgressSearchModel;
import com.ixtatia.ib.ui.views.progress.search.IProgressSearchView;
import com.ixtatia.ib.ui.views.progress.vp.IRdsXusDownloadProgressView;
import com.ixtatia.ib.ui.views.state.GlobalStatePanel;
import com.ixtatia.ib.ui.views.taskpresenter.ITaskPresenterView;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.ICopyToUsbFileChooserSupport;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.ICopyToUsbProgressView;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.ICopyToUsbView;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.IVpFallbackView;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.VpFallbackViewModel;
import com.ixtatia.ib.updatecalculation.vp.gui.flashreason.FlashReasonModel;
import com.ixtatia.ib.updatecalculation.vp.gui.flashreason.IFlashReasonView;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.IUpdateSwCalculationView;

public interface GuiProviderService
{

  /**
   * Follows the common pattern: the factory supplies components and the mapper supplies texts,
   * both passed in by the caller.
   */
  IPreconditionResultView createPreconditionResultView(
          ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  /**
   * This method has the same parameters and return type as createTsResultView. The variant is
   * chosen by which method is called, not by the returned type.
   */
  IUpdateSwCalculationView createVpResultView(ComponentFactory componentFactory,
          ITextBlockMapper textBlockMapper);

  IUpdateSwCalculationView createTsResultView(ComponentFactory componentFactory,
          ITextBlockMapper textBlockMapper);

  /**
   * This is the only creation method with a boolean switch next to the factory and mapper.
   * singleEscIdControl is handed to the implementation as given.
   */
  IMaintenanceView createMaintenanceView(ComponentFactory componentFactory,
          ITextBlockMapper textBlockMapper, final boolean singleEscIdControl);

  /**
   * The three fallback-view methods each take the view model type belonging to their own view, in
   * addition to the factory and mapper.
   */
  IVpFallbackView createVpFallbackView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper, VpFallbackViewModel viewModel);

  IScnFallbackView createScnFallbackView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper, ScnFallbackViewModel viewModel);

  IFbs4FallbackView createFbs4FallbackView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper, Fbs4FallbackViewModel viewModel);

  /**
   * Creates a proxy of viewManager which handles threading.
   */
  IViewManager getProxyViewManager(final IViewManager viewManager);

  /**
   * Creates a dialog view panel which allows saving flash coding related files.
   */
  IPreFlashSaveCodingView createPreFlashSaveCodingView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  /**
   * Detail views like this one take a factory and mapper. The matching online/offline panel
   * methods further down take neither.
   */
  IOnOffBusinessCaseHintView createOnOffBusinessCaseHintView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  IOnOffPreconditionDetailView createOnOffPreconditionDetailView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  /**
   * Besides the factory and mapper, the caller supplies the FlashReasonModel the view works with.
   */
  IFlashReasonView createFlashReasonView(ComponentFactory componentFactory,
          ITextBlockMapper textBlockMapper, FlashReasonModel model);

  IErrorView createErrorView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  IOnOffSpecialConfigDetailView createOnOffSpecialConfigDetailView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  IOnOffProcessSettingsDetailView createOnOffProcessSettingsDetailView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  /**
   * The caller supplies the DebugIniSelectionDataModel in addition to the usual factory and
   * mapper.
   */
  IDebugIniSelectionView createDebugIniSelectionView(ComponentFactory componentFactory,
          ITextBlockMapper textBlockMapper, DebugIniSelectionDataModel dataModel);

  /**
   * This and the two following NRC methods share the same parameters. Only this one ends in
   * "View"; the other two are named createNrcMaskeSaCodes and createNrcMaskeCodeList.
   */
  INrcMaskeView createNrcMaskeView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  INrcMaskeSaCodesView createNrcMaskeSaCodes(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  INrcMaskeCodeListView createNrcMaskeCodeList(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  /**
   * The two redocumentation warning views have identical parameters but different return
   * interfaces.
   */
  IRedocumentationVedocEduWarnView createRedocumentationVedocEduWarnView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  IRedocumentationWarnView createRedocumentationWarnView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  IOnlineOfflineMainViewMC createOnlineOfflineMainViewMC(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  /**
   * These online/offline panel methods up to createOnlineOfflineRedocumentationVedocEduPanel take
   * no factory or mapper from the caller. Anything they need must come from the implementation
   * itself.
   */
  IOnlineOfflineParameterPanelMC createOnlineOfflineChoicePanel();

  IOnlineOfflineParameterPanelMbosMC createOnlineOfflineChoicePanelMbos();

  IOnlineOfflinePreconditionPanel createOnlineOfflinePreconditionPanel();

  IOnlineOfflineMaintenancePanel createOnlineOfflineMaintenancePanel();

  IOnlineOfflineBusinessCaseHintPanel createOnlineOfflineBusinessCaseHintPanel();

  IOnlineOfflineProcessSettingsPanel createOnlineOfflineProcessSettingsPanel();

  IOnlineOfflineSpecialConfigPanel createOnlineOfflineSpecialConfigPanel();

  IOnlineOfflineRepairOrderPanel createOnlineOfflineRepairOrderPanel();

  IRedocumentationPanel createOnlineOfflineRedocumentationPanel();

  IRedocumentationVedocEduPanel createOnlineOfflineRedocumentationVedocEduPanel();

  /**
   * Uses the same factory-and-mapper pattern as the other views.
   */
  IIndiaPreparationVehicleDataValidationView createIndiaPreparationView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  /**
   * Both parameters have the same type, so the compiler cannot catch them being swapped. The
   * result content comes first and the action-steps content second.
   */
  IOperationSequenceViewLayout createOperationSequenceLayout(final IOperationSequenceViewContent resultViewContent,
          final IOperationSequenceViewContent ibActionStepsContent);

  /**
   * Returns content of the type that createOperationSequenceLayout accepts.
   */
  IOperationSequenceViewContent createIbActionStepsStatePanel();

  /**
   * The only content method that takes a view manager. It receives one from the caller instead of
   * creating its own.
   */
  IOperationSequenceViewContent createIbActionStepProcessPanel(IViewManager proxyViewManager);

  /**
   * Factory-and-mapper pattern, like the neighbouring creation methods.
   */
  IHardwarePartnumberManualEntryView createHwPartnumberEntryView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  ICopyToUsbView createCopyToUsbView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  ICopyToUsbProgressView createCopyToUsbProgressView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  IProgressView createProgressView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  IProgressExtendedView createProgressExtendedView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  /**
   * The caller supplies the IProgressSearchModel the search progress view works with.
   */
  IProgressSearchView createProgressSearchView(
          ComponentFactory componentFactory, ITextBlockMapper textBlockMapper,
          IProgressSearchModel progressSearchModel);

  /**
   * The caller supplies the IEcuInitProgressViewModel in addition to the factory and mapper.
   */
  IEcuInitProgressView createEcuInitView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper,
          IEcuInitProgressViewModel ecuInitProgressViewModel);

  IFlashErrorView createFlashErrorView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  /**
   * The parameter order is reversed here: the mapper comes first and the factory second. Because
   * the types differ, a swap fails to compile.
   */
  ITaskPresenterView createTaskView(ITextBlockMapper textBlockMapper, ComponentFactory componentFactory);

  IOnlineRequestView createOnlineRequestView(ComponentFactory componentFactory,
          ITextBlockMapper tbMapper);

  IRdsXusDownloadProgressView createRdsXusDownloadProgressView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  /**
   * Returns the concrete GlobalStatePanel class, which GlobalStatePanelController wraps. The
   * mapper again comes before the factory.
   */
  GlobalStatePanel createGlobalStatePanel(ITextBlockMapper textBlockMapper, ComponentFactory componentFactory);

  /**
   * Takes no arguments.
   */
  ICopyToUsbFileChooserSupport createCopyToUsbFileChooserSupport();

  /**
   * The name of the interrupted component comes first, before the factory and mapper.
   */
  IInterruptInformationView createInterruptInformationView(
          String interruptedComponent, ComponentFactory componentFactory,
          ITextBlockMapper textBlockMapper);

  /**
   * ConfirmUserInterruptSupport implements the returned interface with a constructor taking such a
   * mapper. Its showConfirmInterruptDialog throws PropertyVetoException unless the user answers
   * yes.
   */
  IConfirmUserInterruptSupport createConfirmUserInterruptSupport(ITextBlockMapper textBlockMapper);

  /**
   * The two symptom views each take their own view model type.
   */
  ISymptomVpPreconditionView createSymptomVpPreconditionView(
          ComponentFactory componentFactory, ITextBlockMapper textBlockMapper,
          SymptomVpPreconditionViewModel viewModel);

  ISymptomVpEcuView createSymptomVpEcuView(ComponentFactory componentFactory,
          ITextBlockMapper textBlockMapper, SymptomVpEcuViewModel viewModel);

  /**
   * This method has the same signature and return type as createExchangedEcuRetryView. The variant
   * is picked only by which method is called.
   */
  IExchangedEcuView createExchangedEcuView(
          ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  IExchangedEcuView createExchangedEcuRetryView(
          ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

  /**
   * ConfirmUserInterruptSupport passes null for the view manager here through the GUI
   * business-layer service, so implementations must accept null.
   */
  IDialogProvider createDialogProvider(IViewManager viewManager);

  IOnOffMaintenanceDetailView createOnOffMaintenanceDetailView(ComponentFactory componentFactory,
          ITextBlockMapper textBlockMapper);

  /**
   * The data object comes first, followed by the factory and mapper.
   */
  IFlashProgrammingView createFlashProgrammingView(IFlashProgrammingViewData data,
          ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

}
