/*
 * Builds the Swing view for flash programming by gathering view data from the module context and
 * then creating the view with the GUI adapter. build delegates to buildView, which needs at least
 * one ECU in the list and logs the ECU's name when there is exactly one. The view is created
 * inside a runnable passed to invokeAndWait and handed back through a one-element list, because a
 * lambda cannot assign a local variable.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.guis.FlashProgrammingView;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class FlashProgrammingViewBuilder implements IBuilder<FlashProgrammingView>{
	private static final IBProtocol logger = IBProtocol.getLogger( FlashProgrammingViewBuilder.class );
	private final FlashDownloadModuleContext moduleContext;
	private final FlashProgrammingGuiAdapter flashProgrammingGuiAdapter;
	private final List<IEcuBl> ecusToFlash;

	public FlashProgrammingViewBuilder(final FlashDownloadModuleContext moduleContext,
										final FlashProgrammingGuiAdapter flashProgrammingGuiAdapter){
		// Guava's Lists.newArrayList copies the context's sequential ECUs, so the builder keeps
		// its own list.
		this(moduleContext, Lists.newArrayList(moduleContext.getSequentialEcuToFlash()), flashProgrammingGuiAdapter);
	}

	public FlashProgrammingViewBuilder(final FlashDownloadModuleContext moduleContext,
										final List<IEcuBl> ecusToFlash,
										final FlashProgrammingGuiAdapter flashProgrammingGuiAdapter){
		this.flashProgrammingGuiAdapter = flashProgrammingGuiAdapter;
		this.moduleContext = moduleContext;
		this.ecusToFlash = ecusToFlash;
	}

	@Override
	public FlashProgrammingView build() throws ControlFlowException{
		final FlashProgrammingView flashProgrammingView = buildView();
		return flashProgrammingView;
	}

	private FlashProgrammingView buildView() throws ControlFlowException{
		final FlashProgrammingViewData flashProgrammingViewData = (FlashProgrammingViewData) new FlashProgrammingViewEcuDataBuilder( moduleContext ).build();
		// Both branches build the same view and differ only by the log line. An empty list falls
		// through to the exception below.
		if(ecusToFlash.size() == 1){
			logger.info( "create ProgrammingView for ecu=" + moduleContext.getDiogenesName(ecusToFlash.get(0)));
			return buildView(flashProgrammingViewData);
		} else if(ecusToFlash.size() > 1){
			return buildView(flashProgrammingViewData);
		}
		throw new IllegalStateException("No FlashView available");
	}

	private FlashProgrammingView buildView(final FlashProgrammingViewData viewData){
		final List<FlashProgrammingView> views = Lists.newArrayList();
		// The view is constructed inside the runnable, and the list receives it from there.
		IbSwingUtilitiesWithLogging.invokeAndWait(() -> views.add(new FlashProgrammingView(viewData, flashProgrammingGuiAdapter)));
		// If the runnable never added a view, for example because construction failed, the list is
		// empty and no view can be returned.
		if(views.isEmpty()){
			throw new IllegalStateException("No FlashView available");
		}
		return views.get(0);
	}

}
