/*
 * Gives InterruptManager its access to the surrounding services and holds no state apart from the
 * logger. Every service is looked up from ServiceRegistry.INSTANCE when a method is called, not
 * when the context is created. The context reads the interrupt flag, the planned and processed
 * ECUs and the task results, and shows the interruption presenter, blocking until the user reacts.
 * It also drives the status-panel news ticker and turns ECU collections into sorted name lists for
 * display and logging.
 */
package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.common.gui.views.interrupt.IInterruptInformationPresenter;
import com.ixtatia.ib.common.gui.views.interrupt.InterruptInformationUiContext;
import com.ixtatia.ib.common.gui.views.interrupt.InterruptInformationUiContextBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.manager.task.IbResultManager;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.manager.task.TaskResultProvider;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GlobalStatePanelController;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.interrupt.InterruptInformationGuiReaction;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class InterruptManagerContext {
	
	/**
	 * Logger.
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(InterruptManagerContext.class);


	boolean isInterrupted() {
		return getGlobalBlService().getInterruptBlService().isInterrupted();
	}

	boolean hasAnyPlannedSequence() {
		return getIbActionStepsManager().hasSequences();
	}

	List<IEcuBl> getCurrentHandledEcus() {
		return getIbActionStepsManager().getCurrentEcus();
	}

	/**
	 * Module-level overload, used for results not tied to one ECU such as sequence creation.
	 */
	TaskResult getLastResult(IIbTaskDefinition taskDef) {
		TaskResultProvider taskResultProvider = getTaskResultProvider();
		return taskResultProvider.getLastResult(taskDef);
	}

	TaskResult getLastResult(IIbTaskDefinition taskDef, IEcuBl ecu) {
		TaskResultProvider taskResultProvider = getTaskResultProvider();
		return taskResultProvider.getLastResult(taskDef, ecu);
	}

	private IbResultManager getTaskResultProvider() {
		return getIbManager().getTaskResultManager();
	}

	/**
	 * Stops any running news ticker before presenting, then blocks the calling thread until the
	 * GUI reports a reaction.
	 */
	InterruptInformationGuiReaction.ReactionType showPresenterAndWait(InterruptCalculationResult result) throws ControlFlowException {
		IInterruptInformationPresenter presenter = createInterruptInformationPresenter(result);
		stopNewsTimerTask();
		presenter.present();
		return presenter.waitForGuiReaction().getReactionType();
	}
	
	void startNewsTimerTaskFor(List<String> textList) {
		getGlobalStatePanelController().startNewsTimerTaskFor(textList);
	}
	
	/**
	 * Long ECU names, sorted, for the interruption view.
	 */
	List<String> getEcunameList(Collection<IEcuBl> ecus) {
		return createSortedListFor(ecus, false);
	}
	
	/**
	 * Diogenes names, sorted and joined with "|". Example: names B, A give "A|B"; an empty
	 * collection gives an empty string.
	 */
	String getDiogenesnamePipeSeparatedList(Collection<IEcuBl> ecus) {
		List<String> ecunameList = createSortedListFor(ecus, true);
		return Joiner.on("|").join(ecunameList);
	}
	
	Set<IEcuBl> getAllPlannedEcus() {
		return getIbActionStepsManager().getAllPlannedEcus();
	}

	List<IEcuBl> getProcessedEcus() {
		return getIbActionStepsManager().getProcessedEcus();
	}

	void removeEcusFromSchedule(List<IEcuBl> ecusToRemoveFromSchedule) {
		getIbActionStepsManager().processInterruptFurtherEcuActionsFor(ecusToRemoveFromSchedule);
	}

	InterruptCalculationResult createInterruptCalculationResult() {
		return new InterruptCalculationResult();
	}

	ITextBlockMapper getTextBlockMapper() {
		return ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
	}
	
	// private methods

	private IbActionStepsManager getIbActionStepsManager() {
		return getIbManager().getIbActionStepsManager();
	}

	/**
	 * Sorting by natural String order makes the output independent of the iteration order of a
	 * set. Duplicate names are kept.
	 */
	private List<String> createSortedListFor(Collection<IEcuBl> ecus, boolean useDiogenesname) {
		List<String> ecuNameList = Lists.newArrayList();
		for (IEcuBl ecu : ecus) {
			ecuNameList.add(getName(ecu,useDiogenesname));
		}
		Collections.sort(ecuNameList);
		return ecuNameList;
	}

	private IInterruptInformationPresenter createInterruptInformationPresenter(InterruptCalculationResult result) {
		// The UI context bundles the view manager, the calculation result, the component factory
		// and the text mapper for the presenter.
		InterruptInformationUiContext uiContext = new InterruptInformationUiContextBuilder(getBlService().getViewManager(), result, getComponentFactory(), getTextBlockMapper()).build();
		return getGlobalBlService().getGuiBlService().createInterruptInformationPresenter(uiContext);
	}

	private void stopNewsTimerTask() {
		getGlobalStatePanelController().stopNewsTimerTask();
	}

	private IbManager getIbManager() {
		return getBlService().getIbManager();
	}

	private String getName(IEcuBl ecu, boolean useDiogenesname) {
		String name;
		if (useDiogenesname) {
			name = getBlService().getEcuBlService(ecu).getDiogenesName();
		} else {
			name = getBlService().getEcuBlService(ecu).getEcuNameLong();
		}
		return name;
	}

	private GlobalStatePanelController getGlobalStatePanelController() {
		return getBlService().getGlobalStatePanelController();
	}

	private ComponentFactory getComponentFactory() {
		return ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
	}

	private BusinessLayerService getBlService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}
	
	private GlobalBusinessLayerService getGlobalBlService() {
		return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
	}

	/**
	 * Marks the authoring data of each enabled in-scope ECU as interrupted. A DataAccessException
	 * for one ECU is logged, and the loop goes on with the remaining ECUs.
	 */
	final void notifyInScopeEcusOfInterruption() throws ControlFlowException {
		BusinessLayerService blService = getBlService();
		IndiaBusinessLayerService indiaBlService = blService.getIndiaBlService();
		List<IEcuBl> enabledInScopeEcus = blService.getEnabledIbScopeEcus();
		for (IEcuBl ecu : enabledInScopeEcus) {
			IIbIndiaAuthoringDataAccess authoringAccess = indiaBlService.getAuthoringAccess(ecu);
			try {
				authoringAccess.setProcessInterrupted(true);
			} catch (DataAccessException e) {
				logger.error("Failed to set 'processInterrupted' to 'true'.", e);
			}
		}
	}
}
