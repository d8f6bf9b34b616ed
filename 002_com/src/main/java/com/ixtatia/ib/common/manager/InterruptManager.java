/*
 * Reacts once to a user interruption of the running process. It flags the in-scope ECUs as
 * interrupted and works out, from the last planning result, which planned ECUs can still be
 * dropped. It then shows the outcome to the user and waits, removes the droppable ECUs from the
 * schedule, and may start a ticker message. All data and GUI access goes through
 * InterruptManagerContext. The one-shot flag and exitAllOtherRunners are instance state, so after
 * the first processing every call returns the stored answer instead of evaluating again.
 */
package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs_IbInterruption;
import com.ixtatia.ib.ui.views.interrupt.InterruptInformationGuiReaction;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

@SuppressWarnings("boxing")
public class InterruptManager {
	
	/**
	 * Logger.
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(InterruptManager.class);
	
	private final InterruptManagerContext context;

	/**
	 * Set before any processing step runs, so even if processing throws, later calls never run it
	 * again.
	 */
	private boolean isIbInterruptionAlreadyProcessed;

	/**
	 * Stays false until the user continues. It becomes true only when no planned ECU is left after
	 * the removal, and is then returned by every later call.
	 */
	private boolean exitAllOtherRunners;
	
	public InterruptManager(InterruptManagerContext context) {
		this.context = context;
		isIbInterruptionAlreadyProcessed = false;
	}
	
	/**
	 * Processes an interruption once, if the process has been interrupted.
	 * 
	 * @return true in case that all other runners shall be exited
	 * @throws ControlFlowException
	 */
	public boolean processIbInterruptionIfRequired() throws ControlFlowException {
		if (context.isInterrupted() && !isIbInterruptionAlreadyProcessed) {
			isIbInterruptionAlreadyProcessed  = true;
			// first mark all in scope ecus IsProcessInterrupt=true
			context.notifyInScopeEcusOfInterruption();
			
			// secondly we gather all ecus already modified 
			// with all relevant data we decide if flow may proceed - and show the relevant infos to the user
			return processIbInterruptByUser();
		}
		// Reached before an interruption, where it is still false, and on every call after the
		// first processing.
		return this.exitAllOtherRunners;
	}

	private boolean processIbInterruptByUser() throws ControlFlowException {
		InterruptCalculationResult result = evaluateInterruptResult();
		
		boolean doExitCurrentRunner = handleResultAndShowView(result);

		// Runs after the view because showPresenterAndWait stops the news timer before presenting;
		// a ticker started earlier would be stopped there.
		startTickerIfRequired(result.getUseCase());
		
		return doExitCurrentRunner;
	}

	private void startTickerIfRequired(IbInterruptUseCase useCase) {
		if (useCase.isTickerRequired()) {
			ITextBlockMapper textBlockMapper = context.getTextBlockMapper();
			List<String> textMessageList = Lists.newArrayList();
			textMessageList.add(textBlockMapper.getText(TBIDs_IbInterruption.PROCESS_IS_INTERRUPTED));
			textMessageList.add(textBlockMapper.getText(TBIDs_IbInterruption.WAIT_UNTIL_REMAINING_PROCESS_STEPS_DONE));
			context.startNewsTimerTaskFor(textMessageList);
		}
	}

	private boolean handleResultAndShowView(InterruptCalculationResult result) throws ControlFlowException{
		Set<IEcuBl> furtherTodos = result.getFurtherTodos();

		// Only CONTINUE_BUTTON gets past the switch; any other reaction throws, so this initial
		// value is always overwritten when the method returns.
		boolean doExitCurrentRunner = true;

		InterruptInformationGuiReaction.ReactionType reactionType = context.showPresenterAndWait(result);
		switch (reactionType) {
		case CONTINUE_BUTTON:
			List<IEcuBl> ecusToRemoveFromSchedule = result.getEcusToRemoveFromSchedule();
			processInterruptFurtherEcuActionsFor(ecusToRemoveFromSchedule);
			doExitCurrentRunner = calculateExitTheCurrentRunner(furtherTodos);
			this.exitAllOtherRunners = furtherTodos.isEmpty();
			break;
		default:
			throw new IllegalStateException("unkown useCase=" + reactionType.name());
		}
		return doExitCurrentRunner;
	}

	/**
	 * Four outcomes: no sequence-module result yet gives 04, a failed result gives 05, a
	 * successful result without sequences gives 04, and otherwise the ECU lists are computed and
	 * 01, 02 or 03 is chosen.
	 */
	private InterruptCalculationResult evaluateInterruptResult() {
		InterruptCalculationResult result = context.createInterruptCalculationResult();
		Optional<ModuleResult> sequencesPlanned = getSequencesPlanned();
		
		if(sequencesPlanned.isPresent()) {
			if(sequencesPlanned.get().isSuccess()) {
				boolean hasPlannedSequences = context.hasAnyPlannedSequence();
	
				if (hasPlannedSequences) {
					List<IEcuBl> ecusToRemoveFromSchedule = calculateEcusToRemoveFromSchedule();
					result.setEcusToRemoveFromSchedule(ecusToRemoveFromSchedule);
					result.setEcunamesToRemoveFromScheduleList(context.getEcunameList(ecusToRemoveFromSchedule));
					
					Set<IEcuBl> furtherTodos = calculateFurtherTodos(ecusToRemoveFromSchedule);
					result.setFurtherTodos(furtherTodos);
					
					IbInterruptUseCase useCase = calculateIbInterrupt(ecusToRemoveFromSchedule, furtherTodos);
					result.setUseCase(useCase);
				} else {
					logger.info("After planning phase - there are no planned Steps available - we can leave immediately");
					result.setUseCase(IbInterruptUseCase.USECASE_04_INTERRUPT_NO_PLANNED_STEPS_AVAILABLE);
				}
			} else {
				logger.info("After planning phase - There exists errors while we planned Steps - we can leave immediately");
				result.setUseCase(IbInterruptUseCase.USECASE_05_INTERRUPT_STEPS_PLANNING_ERRORS);
			}
		} else {
			logger.info("Before planning phase - There are still no planned Steps available - we can leave immediately");
			result.setUseCase(IbInterruptUseCase.USECASE_04_INTERRUPT_NO_PLANNED_STEPS_AVAILABLE);
		}
		return result;
	}

	private Optional<ModuleResult> getSequencesPlanned() {
		// Module-level result of sequence creation; an empty Optional means planning has not
		// produced a result yet.
		TaskResult createdSequencesResult = context.getLastResult(MainTask.CreateSequenceModule);
		Optional<ModuleResult> createdSequencesModuleResult = createdSequencesResult.getModuleResult();
		return createdSequencesModuleResult;
	}

	private IbInterruptUseCase calculateIbInterrupt(List<IEcuBl> ecusToPlanOut, Set<IEcuBl> furtherTodos) {
		IbInterruptUseCase useCase;
		if (ecusToPlanOut.isEmpty()) {
			// meaning no more deletable ecus have been found
			useCase = IbInterruptUseCase.USECASE_01_INTERRUPT_NOT_POSSIBLE_ALL_ECUS_MODIFIED;
		} else if (furtherTodos.isEmpty()) {
			// there exists no further steps for the remaining planned ecus
			useCase = IbInterruptUseCase.USECASE_02_INTERRUPT_NO_REMAINING_TODOS;	
		} else {
			useCase = IbInterruptUseCase.USECASE_03_INTERRUPT_COMPLETE_REMAINING_STEPS;
		}
		return useCase;
	}
	
	private boolean calculateExitTheCurrentRunner(Set<IEcuBl> furtherTodos) {
		List<IEcuBl> currentEcus = context.getCurrentHandledEcus();
		return furtherTodos.stream().filter(todoEcu -> currentEcus.contains(todoEcu)).findAny().isEmpty();
	}
	
	private void processInterruptFurtherEcuActionsFor(List<IEcuBl> ecusToRemoveFromSchedule) {
		logger.info("After planning phase - There are planned Steps available");
		// An empty list skips the schedule call entirely.
		if (!ecusToRemoveFromSchedule.isEmpty()) {
			context.removeEcusFromSchedule(ecusToRemoveFromSchedule);
		}
	}

	private Set<IEcuBl> calculateFurtherTodos(List<IEcuBl> ecusToRemoveFromSchedule) {
		// removeAll works directly on the set the context returns. Example: planned {A,B,C} minus
		// [A] gives {B,C}.
		Set<IEcuBl> todoEcus = context.getAllPlannedEcus();
		todoEcus.removeAll(ecusToRemoveFromSchedule);
		return todoEcus;

	}

	/**
	 * Two filters are applied. First, ECUs in the processed list stay in the schedule. Then any
	 * ECU whose flash download or CS write has already run also stays. Example: planned {A,B,C},
	 * processed [B], and C was flashed, so only [A] is removed.
	 */
	private List<IEcuBl> calculateEcusToRemoveFromSchedule() {
		logger.info("After planning phase - start build plan out ecus");
		Set<IEcuBl> allPlannedEcus = context.getAllPlannedEcus();
		List<IEcuBl> modifiedEcus = context.getProcessedEcus();
		if (!modifiedEcus.isEmpty()) {
			logger.info("Found still modified ecus - which we may not plan out");
			logger.info("still modified ecus=" + context.getDiogenesnamePipeSeparatedList(modifiedEcus));
		}
		
		// Order follows the iteration order of the planned set; the names are sorted only for
		// logging and display.
		List<IEcuBl> ecusToRemoveFromScheduleCandidates = allPlannedEcus.stream().filter(e -> !modifiedEcus.contains(e)).collect(Collectors.toList());

		String ecuDiogenesNamesToRemoveCandidateList = context.getDiogenesnamePipeSeparatedList(ecusToRemoveFromScheduleCandidates);
		
		logger.debug("calculation -  remove from schedule (planout) candidates=" + ecuDiogenesNamesToRemoveCandidateList);
		
		List<IEcuBl> ecusToRemoveFromSchedule = ecusToRemoveFromScheduleCandidates.stream().filter(e-> checkRemoveEcuFromSchedule(e)).collect(Collectors.toList());
		
		String ecuDiogenesNamesToRemoveFromScheduleList = context.getDiogenesnamePipeSeparatedList(ecusToRemoveFromSchedule);
		
		logger.info("calculation result - ecu diogenesnames to remove from schedule (planout) =" + ecuDiogenesNamesToRemoveFromScheduleList);
		logger.info("After planning phase - finished build ecus to remove from schedule (planout)");
		return ecusToRemoveFromSchedule;
	}

	// an ecu already flashed or written with a CS must stay in the schedule
	private boolean checkRemoveEcuFromSchedule(IEcuBl ecu) {
		// Returns true only if neither task ran; the flash check comes first, so the CS check is
		// skipped for an ECU that was already flashed.
		if (checkRemoveEcuFromSchedule(FlashTask.FlashDownloadModule, ecu)) {
			return false;	
		} else if (checkRemoveEcuFromSchedule(ScnTask.WriteCsModule, ecu)) {
			return false;
		}
		return true;
	}

	private boolean checkRemoveEcuFromSchedule(IIbTaskDefinition taskDef, IEcuBl ecu) {
		// True when the last result of this task for this ECU reports it was executed, which the
		// caller treats as "keep in schedule".
		TaskResult lastResult = context.getLastResult(taskDef, ecu);
		return lastResult.wasExecuted();
	}
}
