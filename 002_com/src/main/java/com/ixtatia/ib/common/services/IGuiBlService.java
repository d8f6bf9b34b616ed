/*
 * Factory contract for the GUI pieces, so callers get views, panels and presenters through one
 * interface and never name their concrete classes. Three creation styles recur. Views are built
 * from a ComponentFactory plus an ITextBlockMapper. Presenters are built from one UiContext object
 * of their own type. The online/offline panels are created with no arguments. A few methods take
 * an IViewManager and return something tied to it, and the operation sequence methods fit
 * together: create the two content panels first, then hand both to createOperationSequenceLayout.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.ecuinit.EcuInitPresenterUiContext;
import com.ixtatia.ib.common.gui.views.ecuinit.IEcuInitPresenter;
import com.ixtatia.ib.common.gui.views.hwpartnumber.HardwarePartnumberManualEntryUiContext;
import com.ixtatia.ib.common.gui.views.hwpartnumber.IHardwarePartnumberManualEntryPresenter;
import com.ixtatia.ib.common.gui.views.interrupt.IInterruptInformationPresenter;
import com.ixtatia.ib.common.gui.views.interrupt.InterruptInformationUiContext;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.gui.views.progress.common.ProgressUiContext;
import com.ixtatia.ib.common.gui.views.progress.extended.IProgressExtendedPresenter;
import com.ixtatia.ib.common.gui.views.progress.extended.ProgressExtendedUiContext;
import com.ixtatia.ib.common.gui.views.progress.search.IProgressSearchPresenter;
import com.ixtatia.ib.common.gui.views.progress.search.ProgressSearchUiContext;
import com.ixtatia.ib.common.gui.views.taskpresenter.ITaskPresenter;
import com.ixtatia.ib.common.gui.views.taskpresenter.TaskPresenterUiContext;
import com.ixtatia.ib.common.precondition.ui.IPreconditionResultView;
import com.ixtatia.ib.common.session.data.debugini.DebugIniSelectionDataModel;
import com.ixtatia.ib.common.session.data.debugini.IDebugIniSelectionView;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.domain.backend.maintenance.views.IMaintenanceView;
import com.ixtatia.ib.flash.guis.FlashProgrammingPresenter;
import com.ixtatia.ib.flash.guis.FlashProgrammingUiContext;
import com.ixtatia.ib.flash.guis.IPreFlashSaveCodingView;
import com.ixtatia.ib.flash.guis.flasherror.FlashErrorUiContext;
import com.ixtatia.ib.flash.guis.flasherror.IFlashErrorPresenter;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui.Fbs4FallbackViewUiContext;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui.IFbs4FallbackPresenter;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.online.IOnlineRequestView;
import com.ixtatia.ib.india.nrc.INrcMaskePresenter;
import com.ixtatia.ib.india.nrc.NrcMaskeUiContext;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.ISymptomVpPreconditionViewPresenter;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.SymptomVpPreconditionViewUiContext;
import com.ixtatia.ib.main.guis.ExchangedEcuViewUiContext;
import com.ixtatia.ib.main.guis.IExchangedEcuViewPresenter;
import com.ixtatia.ib.main.guis.indiapreparation.IIndiaPreparationVehicleDataValidationPresenter;
import com.ixtatia.ib.main.guis.indiapreparation.IndiaPreparationVehicleDataValidationUiContext;
import com.ixtatia.ib.main.guis.sequence.IOperationSequenceViewContent;
import com.ixtatia.ib.main.guis.sequence.IOperationSequenceViewLayout;
import com.ixtatia.ib.main.onlineoffline.businesscasehint.IOnlineOfflineBusinessCaseHintPanel;
import com.ixtatia.ib.main.onlineoffline.businesscasehint.details.IOnOffBusinessCaseHintView;
import com.ixtatia.ib.main.onlineoffline.maintenance.IOnlineOfflineMaintenancePanel;
import com.ixtatia.ib.main.onlineoffline.modul.IOnlineOfflineMainViewMC;
import com.ixtatia.ib.main.onlineoffline.onoffchoice.IOnlineOfflineParameterPanelMC;
import com.ixtatia.ib.main.onlineoffline.precondition.IOnlineOfflinePreconditionPanel;
import com.ixtatia.ib.main.onlineoffline.precondition.details.IOnOffPreconditionDetailView;
import com.ixtatia.ib.main.onlineoffline.processsettings.IOnlineOfflineProcessSettingsPanel;
import com.ixtatia.ib.main.onlineoffline.redocumentation.IRedocumentationPanel;
import com.ixtatia.ib.main.onlineoffline.redocumentation.IRedocumentationVedocEduPanel;
import com.ixtatia.ib.main.onlineoffline.specialconfig.IOnlineOfflineSpecialConfigPanel;
import com.ixtatia.ib.main.onlineoffline.specialconfig.details.IOnOffSpecialConfigDetailView;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.IRedocumentationVedocEduWarnPresenter;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.IRedocumentationWarnPresenter;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.RedocumentationVedocEduWarnViewUiContext;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.RedocumentationWarnViewUiContext;
import com.ixtatia.ib.scn.gui.IScnFallbackPresenter;
import com.ixtatia.ib.scn.gui.ScnFallbackViewUiContext;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.dialog.IDialogProvider;
import com.ixtatia.ib.ui.views.state.GlobalStatePanel;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ui.RdsXusDownloadProgressUiContext;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.CopyToUsbProgressUiContext;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.CopyToUsbUiContext;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.ICopyToUsbFileChooserSupport;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.ICopyToUsbPresenter;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.ICopyToUsbProgressPresenter;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.IVpFallbackPresenter;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.VpFallbackViewUiContext;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.IUpdateSwCalculationResultPresenter;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VpResultViewUiContext;
import com.ixtatia.ib.updatecalculation.vp.xus.IXusDownloadProgressPresenter;

public interface IGuiBlService {
	/**
	 * The caller supplies the component factory and text-block mapper, so it decides which widgets
	 * and text lookup the view uses; the same pair recurs in the other view factories.
	 */
	IPreconditionResultView createPreconditionResultView(ComponentFactory componentFactory,
			ITextBlockMapper textBlockMapper);

	/**
	 * Besides the usual factory and mapper, allowCoSkip is handed over at creation time.
	 */
	IMaintenanceView createMaintenanceView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper,
			boolean allowCoSkip);

	/**
	 * Each presenter factory takes a single context object of its own type, so adding an input to
	 * a presenter changes its UiContext class, not this signature.
	 */
	IVpFallbackPresenter createVpFallbackPresenter(VpFallbackViewUiContext vpFallbackViewUiContext);

	IScnFallbackPresenter createScnFallbackPresenter(ScnFallbackViewUiContext scnFallbackViewUiContext);

	IFbs4FallbackPresenter createFbs4FallbackPresenter(Fbs4FallbackViewUiContext fbs4FallbackViewUiContext);

	/**
	 * Takes the view manager that presents tasks and returns an IViewManager of the same type, so
	 * the result can be passed wherever the original is accepted.
	 */
	IViewManager getProxyViewManager(IViewManager presentedTaskManager);

	IPreFlashSaveCodingView createPreFlashSaveCodingView(ComponentFactory componentFactory,
			ITextBlockMapper textBlockMapper);

	IOnOffBusinessCaseHintView createOnOffBusinessCaseHintView(ComponentFactory componentFactory,
			ITextBlockMapper textBlockMapper);

	IOnOffPreconditionDetailView createOnOffPreconditionDetailView(ComponentFactory componentFactory,
			ITextBlockMapper textBlockMapper);

	/**
	 * Builds the error presenter from its context object alone, like the other presenter
	 * factories.
	 */
	IErrorPresenter createErrorPresenter(ErrorViewUiContext uiContext);

	IOnOffSpecialConfigDetailView createOnOffSpecialConfigDetailView(ComponentFactory componentFactory,
			ITextBlockMapper textBlockMapper);

	/**
	 * draftMapper is an ITextBlockMapper like the others; the data model is the extra input that
	 * gives the debug ini selection view its data.
	 */
	IDebugIniSelectionView createDebugIniSelectionView(ComponentFactory componentFactory, ITextBlockMapper draftMapper,
			DebugIniSelectionDataModel model);

	/**
	 * Builds the main online/offline view with the usual factory and mapper pair.
	 */
	IOnlineOfflineMainViewMC createOnlineOfflineMainViewMC(ComponentFactory componentFactory,
			ITextBlockMapper textBlockMapper);

	/**
	 * Unlike the view factories above, this and the following panel factories take no component
	 * factory or text-block mapper. This one returns the parameter panel type despite its method
	 * name.
	 */
	IOnlineOfflineParameterPanelMC createOnlineOfflineChoicePanel();

	IOnlineOfflinePreconditionPanel createOnlineOfflinePreconditionPanel();

	IOnlineOfflineMaintenancePanel createOnlineOfflineMaintenancePanel();

	IOnlineOfflineBusinessCaseHintPanel createOnlineOfflineBusinessCaseHintPanel();

	IOnlineOfflineProcessSettingsPanel createOnlineOfflineProcessSettingsPanel();

	IOnlineOfflineSpecialConfigPanel createOnlineOfflineSpecialConfigPanel();

	/**
	 * Two redocumentation panel variants are offered, each with its own return interface.
	 */
	IRedocumentationPanel createOnlineOfflineRedocumentationPanel();
	
	IRedocumentationVedocEduPanel createOnlineOfflineRedocumentationVedocEduPanel();

	/**
	 * Both arguments have the same type, so the order is the only thing that tells them apart: the
	 * first is the state content, the second the process content. Swapping them still compiles.
	 */
	IOperationSequenceViewLayout createOperationSequenceLayout(final IOperationSequenceViewContent stateContent,
			final IOperationSequenceViewContent processContent);

	/**
	 * Supplies the state content for createOperationSequenceLayout; it needs no arguments.
	 */
	IOperationSequenceViewContent createIbActionStepsStatePanel();

	/**
	 * Supplies the process content for createOperationSequenceLayout, bound to the view manager
	 * that shows the process views.
	 */
	IOperationSequenceViewContent createIbActionStepProcessPanel(IViewManager processView);

	/**
	 * From here on, most presenter factories follow the one-context-in, one-presenter-out pattern.
	 */
	IHardwarePartnumberManualEntryPresenter createHwPartnumberEntryPresenter(final HardwarePartnumberManualEntryUiContext uiContext);

	INrcMaskePresenter createNrcMaskePresenter(final NrcMaskeUiContext uiContext);

	/**
	 * The copy-to-USB flow has three factories: this presenter, its progress presenter, and
	 * createCopyToUsbFileChooserSupport, each with a separate type.
	 */
	ICopyToUsbPresenter createCopyToUsbPresenter(final CopyToUsbUiContext uiContext);

	ICopyToUsbProgressPresenter createCopyToUsbProgressPresenter(final CopyToUsbProgressUiContext uiContext);

	/**
	 * Three progress presenter variants, plain, extended and search, each with its own context
	 * type, so a context for one cannot be passed to another.
	 */
	IProgressPresenter createProgressPresenter(final ProgressUiContext uiContext);

	IProgressExtendedPresenter createProgressExtendedPresenter(final ProgressExtendedUiContext uiContext);

	IProgressSearchPresenter createProgressSearchPresenter(final ProgressSearchUiContext uiContext);

	IFlashErrorPresenter createFlashErrorPresenter(final FlashErrorUiContext uiContext);

	/**
	 * The XUS download progress presenter takes an RdsXusDownloadProgressUiContext, a context type
	 * from the copy module package.
	 */
	IXusDownloadProgressPresenter createXusDownloadProgressPresenter(final RdsXusDownloadProgressUiContext uiContext);

	ITaskPresenter createTaskPresenter(final TaskPresenterUiContext uiContext);

	/**
	 * Another view built from the usual factory and mapper pair.
	 */
	IOnlineRequestView createOnlineRequestView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper);

	/**
	 * The argument order is reversed here, with the mapper first and the factory second, unlike
	 * the other view factories.
	 */
	GlobalStatePanel createGlobalStatePanel(ITextBlockMapper textBlockMapper,
			ComponentFactory componentFactory);

	ICopyToUsbFileChooserSupport createCopyToUsbFileChooserSupport();

	IInterruptInformationPresenter createInterruptInformationPresenter(final InterruptInformationUiContext uiContext);

	/**
	 * Needs only the text-block mapper, with no component factory or context object.
	 */
	IConfirmUserInterruptSupport createConfirmUserInterruptSupport(final ITextBlockMapper textBlockMapper);

	ISymptomVpPreconditionViewPresenter createSymptomVpPreconditionViewPresenter(final SymptomVpPreconditionViewUiContext uiContext);

	/**
	 * Returns ISymptomVpEcuViewPresenter from this package, which exposes only show and hide.
	 */
	ISymptomVpEcuViewPresenter createSymptomVpEcuViewPresenter(final SymptomVpEcuViewUiContext uiContext);
	
	IRedocumentationWarnPresenter createRedocumentationWarnPresenter(final RedocumentationWarnViewUiContext uiContext);

	IRedocumentationVedocEduWarnPresenter createRedocumentationVedocEduWarnPresenter(final RedocumentationVedocEduWarnViewUiContext uiContext);

	/**
	 * This method and createExchangedEcuRetryPresenter share the same context and return types;
	 * only the method chosen selects the normal or the retry variant.
	 */
	IExchangedEcuViewPresenter createExchangedEcuPresenter(final ExchangedEcuViewUiContext uiContext);

	IExchangedEcuViewPresenter createExchangedEcuRetryPresenter(final ExchangedEcuViewUiContext uiContext);

	/**
	 * This method and the Ts variant below share VpResultViewUiContext and the result presenter
	 * type; the method name is the only selector.
	 */
	IUpdateSwCalculationResultPresenter createUpdateSwCalculationResultPresenterVp(final VpResultViewUiContext uiContext);

	IUpdateSwCalculationResultPresenter createUpdateSwCalculationResultPresenterTs(final VpResultViewUiContext uiContext);

	IIndiaPreparationVehicleDataValidationPresenter createIndiaPreparationVehicleDataValidationPresenter(
			final IndiaPreparationVehicleDataValidationUiContext uiContext);

	IEcuInitPresenter createEcuInitPresenter(final EcuInitPresenterUiContext uiContext);

	/**
	 * Binds a dialog provider to the given view manager, the same kind of argument
	 * getProxyViewManager takes.
	 */
	IDialogProvider createDialogProvider(final IViewManager presentedTaskManager);

	/**
	 * Acts on the given view manager with a boolean withDialog flag, and returns nothing to the
	 * caller.
	 */
	void printWithoutDialog(final IViewManager vm, final boolean withDialog);

	/**
	 * Unlike the other presenter factories, it returns the concrete FlashProgrammingPresenter
	 * class, not an interface.
	 */
	FlashProgrammingPresenter createFlashProgrammingPresenter(
			final FlashProgrammingUiContext uiContext);

	/**
	 * Takes no arguments and returns a support type from this package, alongside
	 * createEcuInitPresenter, which builds the presenter from its context.
	 */
	EcuInitPresenterSupport getEcuInitPresenterSupport();
}
