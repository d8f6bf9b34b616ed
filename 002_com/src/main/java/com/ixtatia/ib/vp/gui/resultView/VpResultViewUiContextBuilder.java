package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

/**
 * Builder class for building the context object for the {@link VpResultView} interface.
 *
 */
public class VpResultViewUiContextBuilder {

	private final UpdateSwCalcResultViewCommonModel commonModel;
	private final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel;
	private final UpdateSwCalcResultViewEcuInfoModel ecuInfoModel;

	/**
	 * Default constructor of the VpResultViewUiContextBuilder
	 *
	 * @param commonModel
	 *            An {@link UpdateSwCalcResultViewCommonModel} for holding the common model informations for the view
	 * @param instructionInfoModel
	 *            An {@link UpdateSwCalcResultViewInstructionInfoModel} for holding informations about the processing
	 * @param ecuInfoModel
	 *            An {@link UpdateSwCalcResultViewEcuInfoModel} for holding the informations regarding the Ecu for which
	 *            the update calc has been run.
	 */
	public VpResultViewUiContextBuilder(
			final UpdateSwCalcResultViewCommonModel commonModel,
			final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel,
			final UpdateSwCalcResultViewEcuInfoModel ecuInfoModel) {
		// The three models are stored as given and passed into every context built. Contexts from
		// the same builder therefore share the same model instances.
		this.commonModel = commonModel;
		this.instructionInfoModel = instructionInfoModel;
		this.ecuInfoModel = ecuInfoModel;
	}

	/**
	 * Build the context object as {@link VpResultViewUiContext} with additional informations from the service registry
	 *
	 * @return An {@link VpResultViewUiContext} for the instantiation of this UI
	 */
	public VpResultViewUiContext build() {
		// Services are looked up on each call, so every context gets the services registered at
		// that moment. The view manager comes from BusinessLayerService; the component factory and
		// text mapper come from GlobalBusinessLayerService.
		final GlobalBusinessLayerService globalBusinessLayerService = ServiceRegistry.INSTANCE
				.getService(GlobalBusinessLayerService.class);
		final BusinessLayerService businessLayerService = ServiceRegistry.INSTANCE
				.getService(BusinessLayerService.class);
		final IViewManager viewManager = businessLayerService.getViewManager();
		final ComponentFactory componentFactory = globalBusinessLayerService.getComponentFactory();
		final ITextBlockMapper textBlockMapper = globalBusinessLayerService.getTextBlockMapper();
		final VpResultViewUiContext uiContext = new VpResultViewUiContext(
				viewManager,
				componentFactory,
				textBlockMapper,
				this.commonModel,
				this.instructionInfoModel,
				this.ecuInfoModel);
		return uiContext;
	}
}
