/*
 * Implements IGuiBlService as a factory. View-only methods forward their arguments to the
 * GuiProviderService found in ServiceRegistry.INSTANCE. Presenter methods first create the view
 * from the UI context's component factory, text block mapper and, where present, view model, then
 * wrap it in a new presenter together with that context. The provider is looked up on every call
 * and nothing is cached except the one EcuInitPresenterSupport owned by this instance. A few
 * presenters take the factory and mapper from the global GuiComponentService and
 * TextBlockMapperServiceAccess instead, and printWithoutDialog prints the current root panel
 * scaled to a page.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.errorhandling.ui.ErrorPresenter;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.ecuinit.EcuInitPresenter;
import com.ixtatia.ib.common.gui.views.ecuinit.EcuInitPresenterUiContext;
import com.ixtatia.ib.common.gui.views.ecuinit.IEcuInitPresenter;
import com.ixtatia.ib.common.gui.views.hwpartnumber.HardwarePartnumberManualEntryPresenter;
import com.ixtatia.ib.common.gui.views.hwpartnumber.HardwarePartnumberManualEntryUiContext;
import com.ixtatia.ib.common.gui.views.hwpartnumber.IHardwarePartnumberManualEntryPresenter;
import com.ixtatia.ib.common.gui.views.interrupt.IInterruptInformationPresenter;
import com.ixtatia.ib.common.gui.views.interrupt.InterruptInformationPresenter;
import com.ixtatia.ib.common.gui.views.interrupt.InterruptInformationUiContext;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.gui.views.progress.common.ProgressPresenter;
import com.ixtatia.ib.common.gui.views.progress.common.ProgressUiContext;
import com.ixtatia.ib.common.gui.views.progress.extended.IProgressExtendedPresenter;
import com.ixtatia.ib.common.gui.views.progress.extended.ProgressExtendedPresenter;
import com.ixtatia.ib.common.gui.views.progress.extended.ProgressExtendedUiContext;
import com.ixtatia.ib.common.gui.views.progress.search.IProgressSearchPresenter;
import com.ixtatia.ib.common.gui.views.progress.search.ProgressSearchPresenter;
import com.ixtatia.ib.common.gui.views.progress.search.ProgressSearchUiContext;
import com.ixtatia.ib.common.gui.views.taskpresenter.ITaskPresenter;
import com.ixtatia.ib.common.gui.views.taskpresenter.TaskPresenter;
import com.ixtatia.ib.common.gui.views.taskpresenter.TaskPresenterUiContext;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.precondition.ui.IPreconditionResultView;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.services.gui.GuiProviderService;
import com.ixtatia.ib.common.session.data.debugini.DebugIniSelectionDataModel;
import com.ixtatia.ib.common.session.data.debugini.IDebugIniSelectionView;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.domain.backend.maintenance.views.IMaintenanceView;
import com.ixtatia.ib.flash.guis.FlashProgrammingPresenter;
import com.ixtatia.ib.flash.guis.FlashProgrammingUiContext;
import com.ixtatia.ib.flash.guis.IPreFlashSaveCodingView;
import com.ixtatia.ib.flash.guis.flasherror.FlashErrorPresenter;
import com.ixtatia.ib.flash.guis.flasherror.FlashErrorUiContext;
import com.ixtatia.ib.flash.guis.flasherror.IFlashErrorPresenter;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui.Fbs4FallbackPresenter;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui.Fbs4FallbackViewUiContext;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui.IFbs4FallbackPresenter;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.online.IOnlineRequestView;
import com.ixtatia.ib.india.nrc.INrcMaskePresenter;
import com.ixtatia.ib.india.nrc.NrcMaskePresenter;
import com.ixtatia.ib.india.nrc.NrcMaskeUiContext;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.ISymptomVpPreconditionViewPresenter;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.SymptomVpPreconditionViewPresenter;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.SymptomVpPreconditionViewUiContext;
import com.ixtatia.ib.main.guis.ExchangedEcuViewPresenter;
import com.ixtatia.ib.main.guis.ExchangedEcuViewUiContext;
import com.ixtatia.ib.main.guis.IExchangedEcuViewPresenter;
import com.ixtatia.ib.main.guis.indiapreparation.IIndiaPreparationVehicleDataValidationPresenter;
import com.ixtatia.ib.main.guis.indiapreparation.IndiaPreparationVehicleDataValidationPresenter;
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
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.RedocumentationVedocEduWarnPresenter;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.RedocumentationVedocEduWarnViewUiContext;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.RedocumentationWarnPresenter;
import com.ixtatia.ib.main.onlineoffline.warnings.redoc.RedocumentationWarnViewUiContext;
import com.ixtatia.ib.scn.gui.IScnFallbackPresenter;
import com.ixtatia.ib.scn.gui.ScnFallbackPresenter;
import com.ixtatia.ib.scn.gui.ScnFallbackViewUiContext;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.dialog.IDialogProvider;
import com.ixtatia.ib.ui.views.state.GlobalStatePanel;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ui.RdsXusDownloadProgressUiContext;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.CopyToUsbPresenter;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.CopyToUsbProgressPresenter;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.CopyToUsbProgressUiContext;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.CopyToUsbUiContext;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.ICopyToUsbFileChooserSupport;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.ICopyToUsbPresenter;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui.ICopyToUsbProgressPresenter;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.IVpFallbackPresenter;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.VpFallbackPresenter;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.VpFallbackViewUiContext;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.IUpdateSwCalculationResultPresenter;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VpResultPresenter;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VpResultViewUiContext;
import com.ixtatia.ib.updatecalculation.vp.xus.IXusDownloadProgressPresenter;
import com.ixtatia.ib.updatecalculation.vp.xus.XusDownloadProgressPresenter;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JPanel;

/**
 * Creates the presenters of the process together with their views. The views come from the
 * registered {@link GuiProviderService}; component factory and text block mapper are taken from
 * the UI context, or from the global services where the context has none.
 */
class GuiBlService implements IGuiBlService {

	/**
	 * Used only by printWithoutDialog, to report a cancelled dialog or a failed print.
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(GuiBlService.class);

	/**
	 * Created with this service and returned by every getEcuInitPresenterSupport call, so all
	 * callers share one instance for the lifetime of this object.
	 */
	private final EcuInitPresenterSupport ecuInitPresenterSupport = new EcuInitPresenterSupport();

	@Override
	public IPreconditionResultView createPreconditionResultView(ComponentFactory componentFactory,
			ITextBlockMapper textBlockMapper) {
		// View-only factories like this one pass the caller's component factory and text block
		// mapper straight to the provider, so the caller chooses both.
		return getGuiProvider().createPreconditionResultView(componentFactory, textBlockMapper);
	}

	@Override
	public IMaintenanceView createMaintenanceView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper,
			boolean allowCoSkip) {
		// allowCoSkip is passed to the provider unchanged.
		return getGuiProvider().createMaintenanceView(componentFactory, textBlockMapper, allowCoSkip);
	}

	@Override
	public IVpFallbackPresenter createVpFallbackPresenter(VpFallbackViewUiContext uiContext) {
		// Uses the presenter's static create method rather than a constructor; the view is built
		// first from the context's factory, mapper and view model, then handed in.
		return VpFallbackPresenter.create(uiContext, getGuiProvider().createVpFallbackView(uiContext.getComponentFactory(),
				uiContext.getTextBlockMapper(), uiContext.getViewModel()));
	}

	@Override
	public IScnFallbackPresenter createScnFallbackPresenter(ScnFallbackViewUiContext uiContext) {
		// The context's view model goes into the view and the same context into the presenter, so
		// both work on one model.
		return new ScnFallbackPresenter(uiContext, getGuiProvider().createScnFallbackView(uiContext.getComponentFactory(),
				uiContext.getTextBlockMapper(), uiContext.getViewModel()));
	}

	@Override
	public IFbs4FallbackPresenter createFbs4FallbackPresenter(Fbs4FallbackViewUiContext uiContext) {
		// As with the other fallback presenters, the context's view model goes into the view and
		// the context into the presenter.
		return new Fbs4FallbackPresenter(uiContext, getGuiProvider().createFbs4FallbackView(
				uiContext.getComponentFactory(), uiContext.getTextBlockMapper(), uiContext.getViewModel()));
	}

	@Override
	public IViewManager getProxyViewManager(IViewManager presentedTaskManager) {
		return getGuiProvider().getProxyViewManager(presentedTaskManager);
	}

	@Override
	public IPreFlashSaveCodingView createPreFlashSaveCodingView(ComponentFactory componentFactory,
			ITextBlockMapper textBlockMapper) {
		return getGuiProvider().createPreFlashSaveCodingView(componentFactory, textBlockMapper);
	}

	@Override
	public IOnOffBusinessCaseHintView createOnOffBusinessCaseHintView(ComponentFactory componentFactory,
			ITextBlockMapper textBlockMapper) {
		return getGuiProvider().createOnOffBusinessCaseHintView(componentFactory, textBlockMapper);
	}

	@Override
	public IOnOffPreconditionDetailView createOnOffPreconditionDetailView(ComponentFactory componentFactory,
			ITextBlockMapper textBlockMapper) {
		return getGuiProvider().createOnOffPreconditionDetailView(componentFactory, textBlockMapper);
	}

	@Override
	public IErrorPresenter createErrorPresenter(ErrorViewUiContext uiContext) {
		// Error views need no view model, only the factory and mapper from the context.
		return new ErrorPresenter(uiContext,
				getGuiProvider().createErrorView(uiContext.getComponentFactory(), uiContext.getTextBlockMapper()));
	}

	@Override
	public IOnOffSpecialConfigDetailView createOnOffSpecialConfigDetailView(ComponentFactory componentFactory,
			ITextBlockMapper textBlockMapper) {
		return getGuiProvider().createOnOffSpecialConfigDetailView(componentFactory, textBlockMapper);
	}

	@Override
	public IDebugIniSelectionView createDebugIniSelectionView(ComponentFactory componentFactory,
			ITextBlockMapper draftMapper, DebugIniSelectionDataModel model) {
		// draftMapper is passed where the other methods pass a text block mapper, next to the
		// selection model.
		return getGuiProvider().createDebugIniSelectionView(componentFactory, draftMapper, model);
	}

	@Override
	public IOnlineOfflineMainViewMC createOnlineOfflineMainViewMC(ComponentFactory componentFactory,
			ITextBlockMapper textBlockMapper) {
		return getGuiProvider().createOnlineOfflineMainViewMC(componentFactory, textBlockMapper);
	}

	@Override
	public IOnlineOfflineParameterPanelMC createOnlineOfflineChoicePanel() {
		// The panel factories from here on take no arguments, so the provider alone chooses what
		// they are built with.
		return getGuiProvider().createOnlineOfflineChoicePanel();
	}

	@Override
	public IOnlineOfflinePreconditionPanel createOnlineOfflinePreconditionPanel() {
		return getGuiProvider().createOnlineOfflinePreconditionPanel();
	}

	@Override
	public IOnlineOfflineMaintenancePanel createOnlineOfflineMaintenancePanel() {
		return getGuiProvider().createOnlineOfflineMaintenancePanel();
	}

	@Override
	public IOnlineOfflineBusinessCaseHintPanel createOnlineOfflineBusinessCaseHintPanel() {
		return getGuiProvider().createOnlineOfflineBusinessCaseHintPanel();
	}

	@Override
	public IOnlineOfflineProcessSettingsPanel createOnlineOfflineProcessSettingsPanel() {
		return getGuiProvider().createOnlineOfflineProcessSettingsPanel();
	}

	@Override
	public IOnlineOfflineSpecialConfigPanel createOnlineOfflineSpecialConfigPanel() {
		return getGuiProvider().createOnlineOfflineSpecialConfigPanel();
	}

	@Override
	public IRedocumentationPanel createOnlineOfflineRedocumentationPanel() {
		return getGuiProvider().createOnlineOfflineRedocumentationPanel();
	}

	@Override
	public IRedocumentationVedocEduPanel createOnlineOfflineRedocumentationVedocEduPanel() {
		return getGuiProvider().createOnlineOfflineRedocumentationVedocEduPanel();
	}

	@Override
	public IOperationSequenceViewLayout createOperationSequenceLayout(final IOperationSequenceViewContent stateContent,
			final IOperationSequenceViewContent processContent) {
		// Places the state content and the process content in one layout;
		// createIbActionStepsStatePanel and createIbActionStepProcessPanel create those two
		// contents.
		return getGuiProvider().createOperationSequenceLayout(stateContent, processContent);
	}

	@Override
	public IOperationSequenceViewContent createIbActionStepsStatePanel() {
		return getGuiProvider().createIbActionStepsStatePanel();
	}

	@Override
	public IOperationSequenceViewContent createIbActionStepProcessPanel(IViewManager processView) {
		// The process panel is tied to the given view manager.
		return getGuiProvider().createIbActionStepProcessPanel(processView);
	}

	@Override
	public IHardwarePartnumberManualEntryPresenter createHwPartnumberEntryPresenter(
			final HardwarePartnumberManualEntryUiContext uiContext) {
		// Unlike most presenters here, the view gets the global component factory and text block
		// mapper, not those of the context; the context reaches only the presenter.
		return new HardwarePartnumberManualEntryPresenter(uiContext,
				getGuiProvider().createHwPartnumberEntryView(getComponentFactory(), getTextBlockMapper()));
	}

	@Override
	public INrcMaskePresenter createNrcMaskePresenter(final NrcMaskeUiContext uiContext) {
		// The factory and mapper are read once, so the main view, the SaCodes view and the code
		// list all share them; three provider calls make three views for one presenter.
		final ComponentFactory componentFactory = uiContext.getComponentFactory();
		final ITextBlockMapper textBlockMapper = uiContext.getTextBlockMapper();
		return new NrcMaskePresenter(uiContext, getGuiProvider().createNrcMaskeView(componentFactory, textBlockMapper),
				getGuiProvider().createNrcMaskeSaCodes(componentFactory, textBlockMapper),
				getGuiProvider().createNrcMaskeCodeList(componentFactory, textBlockMapper));
	}

	@Override
	public ICopyToUsbPresenter createCopyToUsbPresenter(final CopyToUsbUiContext uiContext) {
		// The copy-to-USB presenter and its progress presenter each get their own view from the
		// provider.
		return new CopyToUsbPresenter(uiContext,
				getGuiProvider().createCopyToUsbView(uiContext.getComponentFactory(), uiContext.getTextBlockMapper()));
	}

	@Override
	public ICopyToUsbProgressPresenter createCopyToUsbProgressPresenter(final CopyToUsbProgressUiContext uiContext) {
		return new CopyToUsbProgressPresenter(uiContext, getGuiProvider()
				.createCopyToUsbProgressView(uiContext.getComponentFactory(), uiContext.getTextBlockMapper()));
	}

	@Override
	public IProgressPresenter createProgressPresenter(final ProgressUiContext uiContext) {
		// Each call makes a new view, so two progress presenters never share one.
		return new ProgressPresenter(uiContext,
				getGuiProvider().createProgressView(uiContext.getComponentFactory(), uiContext.getTextBlockMapper()));
	}

	@Override
	public IProgressExtendedPresenter createProgressExtendedPresenter(final ProgressExtendedUiContext uiContext) {
		return new ProgressExtendedPresenter(uiContext, getGuiProvider()
				.createProgressExtendedView(uiContext.getComponentFactory(), uiContext.getTextBlockMapper()));
	}

	@Override
	public IProgressSearchPresenter createProgressSearchPresenter(final ProgressSearchUiContext uiContext) {
		// Of the progress variants, only the search variant passes a view model to its view.
		return new ProgressSearchPresenter(uiContext, getGuiProvider().createProgressSearchView(
				uiContext.getComponentFactory(), uiContext.getTextBlockMapper(), uiContext.getViewModel()));
	}

	@Override
	public IFlashErrorPresenter createFlashErrorPresenter(final FlashErrorUiContext uiContext) {
		// The flash error view is built from the context's factory and mapper, and the presenter
		// takes the context first.
		return new FlashErrorPresenter(uiContext,
				getGuiProvider().createFlashErrorView(uiContext.getComponentFactory(), uiContext.getTextBlockMapper()));
	}

	@Override
	public IXusDownloadProgressPresenter createXusDownloadProgressPresenter(
			final RdsXusDownloadProgressUiContext uiContext) {
		return new XusDownloadProgressPresenter(uiContext, getGuiProvider()
				.createRdsXusDownloadProgressView(uiContext.getComponentFactory(), uiContext.getTextBlockMapper()));
	}

	@Override
	public ITaskPresenter createTaskPresenter(final TaskPresenterUiContext uiContext) {
		// createTaskView takes the mapper before the factory, and both are the global ones rather
		// than the context's; this presenter takes the view first and the context second.
		return new TaskPresenter(getGuiProvider().createTaskView(getTextBlockMapper(), getComponentFactory()), uiContext);
	}

	@Override
	public IOnlineRequestView createOnlineRequestView(ComponentFactory componentFactory,
			ITextBlockMapper textBlockMapper) {
		return getGuiProvider().createOnlineRequestView(componentFactory, textBlockMapper);
	}

	@Override
	public GlobalStatePanel createGlobalStatePanel(ITextBlockMapper textBlockMapper,
			ComponentFactory componentFactory) {
		// The mapper comes before the factory here too, both passed through from the caller.
		return getGuiProvider().createGlobalStatePanel(textBlockMapper, componentFactory);
	}

	@Override
	public ICopyToUsbFileChooserSupport createCopyToUsbFileChooserSupport() {
		return getGuiProvider().createCopyToUsbFileChooserSupport();
	}

	@Override
	public IInterruptInformationPresenter createInterruptInformationPresenter(
			final InterruptInformationUiContext uiContext) {
		// The context's view name is passed to the view along with the factory and mapper.
		return new InterruptInformationPresenter(uiContext, getGuiProvider().createInterruptInformationView(
				uiContext.getViewName(), uiContext.getComponentFactory(), uiContext.getTextBlockMapper()));
	}

	@Override
	public IConfirmUserInterruptSupport createConfirmUserInterruptSupport(final ITextBlockMapper textBlockMapper) {
		// Only a text block mapper is needed; the provider returns the support object directly.
		return getGuiProvider().createConfirmUserInterruptSupport(textBlockMapper);
	}

	@Override
	public ISymptomVpPreconditionViewPresenter createSymptomVpPreconditionViewPresenter(
			final SymptomVpPreconditionViewUiContext uiContext) {
		// The SymptomVp presenters take the view first and the context second, the reverse of most
		// presenters here; the view gets the context's SymptomVp view model.
		return new SymptomVpPreconditionViewPresenter(
				getGuiProvider().createSymptomVpPreconditionView(uiContext.getComponentFactory(),
						uiContext.getTextBlockMapper(), uiContext.getSymptomVpPreconditionViewModel()),
				uiContext);
	}

	@Override
	public ISymptomVpEcuViewPresenter createSymptomVpEcuViewPresenter(final SymptomVpEcuViewUiContext uiContext) {
		return new SymptomVpEcuViewPresenter(getGuiProvider().createSymptomVpEcuView(uiContext.getComponentFactory(),
				uiContext.getTextBlockMapper(), uiContext.getSymptomVpEcuViewModel()), uiContext);
	}

	@Override
	public IRedocumentationWarnPresenter createRedocumentationWarnPresenter(
			final RedocumentationWarnViewUiContext uiContext) {
		return new RedocumentationWarnPresenter(uiContext, getGuiProvider()
				.createRedocumentationWarnView(uiContext.getComponentFactory(), uiContext.getTextBlockMapper()));
	}

	@Override
	public IRedocumentationVedocEduWarnPresenter createRedocumentationVedocEduWarnPresenter(
			final RedocumentationVedocEduWarnViewUiContext uiContext) {
		return new RedocumentationVedocEduWarnPresenter(uiContext, getGuiProvider()
				.createRedocumentationVedocEduWarnView(uiContext.getComponentFactory(), uiContext.getTextBlockMapper()));
	}

	@Override
	public IExchangedEcuViewPresenter createExchangedEcuPresenter(final ExchangedEcuViewUiContext uiContext) {
		return new ExchangedEcuViewPresenter(uiContext,
				getGuiProvider().createExchangedEcuView(uiContext.getComponentFactory(), uiContext.getTextBlockMapper()));
	}

	@Override
	public IExchangedEcuViewPresenter createExchangedEcuRetryPresenter(final ExchangedEcuViewUiContext uiContext) {
		// Uses the same presenter class as createExchangedEcuPresenter; only the view differs,
		// being the retry view.
		return new ExchangedEcuViewPresenter(uiContext, getGuiProvider()
				.createExchangedEcuRetryView(uiContext.getComponentFactory(), uiContext.getTextBlockMapper()));
	}

	@Override
	public IUpdateSwCalculationResultPresenter createUpdateSwCalculationResultPresenterVp(
			final VpResultViewUiContext uiContext) {
		// VP and TS results share VpResultPresenter; createUpdateSwCalculationResultPresenterTs
		// differs only in asking for the TS view.
		return new VpResultPresenter(uiContext,
				getGuiProvider().createVpResultView(uiContext.getComponentFactory(), uiContext.getTextBlockMapper()));
	}

	@Override
	public IUpdateSwCalculationResultPresenter createUpdateSwCalculationResultPresenterTs(
			final VpResultViewUiContext uiContext) {
		return new VpResultPresenter(uiContext,
				getGuiProvider().createTsResultView(uiContext.getComponentFactory(), uiContext.getTextBlockMapper()));
	}

	@Override
	public IIndiaPreparationVehicleDataValidationPresenter createIndiaPreparationVehicleDataValidationPresenter(
			final IndiaPreparationVehicleDataValidationUiContext uiContext) {
		return new IndiaPreparationVehicleDataValidationPresenter(uiContext,
				getGuiProvider().createIndiaPreparationView(uiContext.getComponentFactory(),
						uiContext.getTextBlockMapper()));
	}

	@Override
	public IEcuInitPresenter createEcuInitPresenter(final EcuInitPresenterUiContext uiContext) {
		// The context's view model shapes the view, and the presenter gets the context.
		return new EcuInitPresenter(uiContext, getGuiProvider().createEcuInitView(uiContext.getComponentFactory(),
				uiContext.getTextBlockMapper(), uiContext.getViewModel()));
	}

	@Override
	public IDialogProvider createDialogProvider(final IViewManager presentedTaskManager) {
		// The provider binds the dialogs to the given view manager.
		return getGuiProvider().createDialogProvider(presentedTaskManager);
	}

	/**
	 * Prints what the view manager shows, scaled to one page. The print dialog is shown only when
	 * asked for; if the user cancels it, nothing is printed.
	 */
	@Override
	public void printWithoutDialog(final IViewManager vm, final boolean withDialog) {
		// The panel is fetched once, before printing, and the Printable draws that same object, so
		// what it shows when the job renders is what gets printed.
		final JPanel rootPanel = vm.getRootDisplayPanelWithState();
		// Each call creates a fresh job on the default printer, unless the dialog changes the
		// printer.
		final PrinterJob printerJob = PrinterJob.getPrinterJob();
		printerJob.setPrintable(new Printable() {
			@Override
			public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
				// The printing system may call print several times for page 0; any index above 0
				// ends the job, so the output is always one page.
				if (pageIndex > 0) {
					return NO_SUCH_PAGE;
				}
				final Graphics2D g2d = (Graphics2D) graphics;
				// Moving the origin to the imageable area keeps the page margins.
				g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
				// The scale fits both width and height and never enlarges. Example: a 468 by 648
				// imageable area with a 936 by 600 panel gives min(1, min(0.5, 1.08)) = 0.5, while
				// a 200 by 100 panel gives 1. Math.max(1, ...) keeps a panel of width or height 0
				// from dividing by zero.
				final double scale = Math.min(1d, Math.min(pageFormat.getImageableWidth() / Math.max(1, rootPanel.getWidth()),
						pageFormat.getImageableHeight() / Math.max(1, rootPanel.getHeight())));
				g2d.scale(scale, scale);
				// printAll paints the panel and its children onto the scaled graphics.
				rootPanel.printAll(g2d);
				return PAGE_EXISTS;
			}
		});
		// printDialog returns false on cancel. The && keeps the dialog from opening when
		// withDialog is false, in which case printing starts directly.
		if (withDialog && !printerJob.printDialog()) {
			logger.info("Printing cancelled by the user.");
			return;
		}
		try {
			// print runs synchronously on the calling thread.
			printerJob.print();
		} catch (PrinterException e) {
			// A failure is logged with its cause and not rethrown, so callers get no sign that
			// printing failed.
			logger.error("Printing failed: " + e.getMessage(), e);
		}
	}

	@Override
	public FlashProgrammingPresenter createFlashProgrammingPresenter(final FlashProgrammingUiContext uiContext) {
		// The flash programming view takes the view data first, then the factory and mapper.
		return new FlashProgrammingPresenter(uiContext, getGuiProvider().createFlashProgrammingView(
				uiContext.getFlashProgrammingViewData(), uiContext.getComponentFactory(), uiContext.getTextBlockMapper()));
	}

	@Override
	public EcuInitPresenterSupport getEcuInitPresenterSupport() {
		return ecuInitPresenterSupport;
	}

	private static GuiProviderService getGuiProvider() {
		// Looked up anew on every call, so a provider registered later is used from the next call
		// on.
		return ServiceRegistry.INSTANCE.getService(GuiProviderService.class);
	}

	private static ComponentFactory getComponentFactory() {
		// This global factory and the mapper below serve createHwPartnumberEntryPresenter and
		// createTaskPresenter, which do not take them from their contexts.
		return ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
	}

	private static ITextBlockMapper getTextBlockMapper() {
		return ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
	}
}
