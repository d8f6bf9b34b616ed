/*
 * Gives the save coding module its ECU operations, the use-case check and the user query. ECU
 * name, tree calls and task results go to the ECU context held in the working data. The use case
 * and the GUI view come from services looked up in ServiceRegistry.INSTANCE on each call. The
 * component factory and text block mapper are kept only to build that view.
 */
package com.ixtatia.ib.flash.modules.savecoding;

import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiProviderService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.flash.guis.IPreFlashSaveCodingPresenter;
import com.ixtatia.ib.flash.guis.IPreFlashSaveCodingView;
import com.ixtatia.ib.flash.guis.PreFlashSaveCodingGuiReaction;
import com.ixtatia.ib.flash.guis.PreFlashSaveCodingPresenter;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PreFlashSaveCodingModuleContext {

	private final ComponentFactory componentFactory;
	private final ITextBlockMapper iTextBlockMapper;
	private final PreFlashSaveCodingWorkingData saveCodingWorkingData;

	PreFlashSaveCodingModuleContext(ComponentFactory componentFactory, ITextBlockMapper iTextBlockMapper,
			PreFlashSaveCodingWorkingData saveCodingWorkingData) {
		this.componentFactory = componentFactory;
		this.iTextBlockMapper = iTextBlockMapper;
		this.saveCodingWorkingData = saveCodingWorkingData;
	}

	/**
	 * Reads the use case through the IndiaAccessSession service rather than any client held here,
	 * so the registry must provide that service when run asks.
	 */
	boolean isUseCaseProg() throws DataAccessException, ControlFlowException {
		return getCentralToolAccess().isUseCaseProg();
	}

	String getDiogenesName() {
		return saveCodingWorkingData.getEcuContext().getDiogenesName();
	}

	ControlTreeResult callControlTreeForEcu(ITreeIdent treeId) throws ControlFlowException {
		final PreFlashSaveCodingEcuContext ecuContext = saveCodingWorkingData.getEcuContext();
		return ecuContext.callControlTreeForEcu(treeId);
	}

	/**
	 * Builds a new view and presenter on every call, using the working data's view manager. The
	 * reaction is read only after present() returns.
	 */
	PreFlashSaveCodingGuiReaction presentViewAndGetGuiReaction() throws ControlFlowException {
		final IPreFlashSaveCodingView preFlashSaveCodingView = createPreFlashSaveCodingView();
		final IPreFlashSaveCodingPresenter preFlashSaveCodingPresenter = new PreFlashSaveCodingPresenter(
													saveCodingWorkingData.getViewManager(), preFlashSaveCodingView);
		preFlashSaveCodingPresenter.present();
		final PreFlashSaveCodingGuiReaction guiReaction = preFlashSaveCodingPresenter.getReaction();
		return guiReaction;
	}

	private IPreFlashSaveCodingView createPreFlashSaveCodingView() {
		return ServiceRegistry.INSTANCE.getService(GuiProviderService.class).createPreFlashSaveCodingView(componentFactory, iTextBlockMapper);
	}

	private IIbCentralToolAccess getCentralToolAccess() {
		return ServiceRegistry.INSTANCE.getService(IndiaAccessSession.class).getCentralToolAccess();
	}

	/**
	 * Forwards to the ECU context, which writes the result on the flash-side client for that ECU.
	 */
	void addTaskResult(FlashTask task, TaskResult taskResult) {
		saveCodingWorkingData.getEcuContext().addTaskResult(task, taskResult);
	}

}
