package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;
import com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks.EcuCreationTask;
import com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks.EcuCreationTaskAddEcuCebasRelevantInitStatusFor;
import com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks.EcuCreationTaskAddEcuToPropertiesMap;
import com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks.EcuCreationTaskCheckAsam3dLink;
import com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks.EcuCreationTaskCheckAuthoredDataUsable;
import com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks.EcuCreationTaskCheckCommunicationAndVariantUsable;
import com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks.EcuCreationTaskCheckDiogenesNameIsUseableAndLogToAquaIfInvalid;
import com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks.EcuCreationTaskCheckEcuIndiaToolEnabled;
import com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks.EcuCreationTaskCheckForCebas;
import com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks.EcuCreationTaskCheckIfDependantEcuViaPing;
import com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks.EcuCreationTaskCheckIndiaURLForEcuUsable;
import com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks.EcuCreationTaskCheckJavaEcuContextUsable;
import com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks.EcuCreationTaskCheckProgrammableEcuVariant;
import com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks.EcuCreationTaskExecuteAllInitCbsForEcu;
import com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks.EcuCreationTaskInitProgrammingUseCase;
import com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks.EcuCreationTaskReadEcuContext;
import com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks.EcuCreationTaskResetIndiaVariables;
import com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks.EcuCreationTaskRunCebasFunctionsIfRequired;
import com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks.EcuCreationTaskSetEcuInitialized;
import com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks.InitGlobalPingTaskIfNecessary;
import com.ixtatia.ib.india.car.IbEcuToolIF;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

/**
 * Builder for building {@link EcuCreationOrder}s from a {@link EcuCreationRecipe}.
 */
final class EcuCreationOrderBuilder {

	/**
	 * Private Constructor.
	 */
	private EcuCreationOrderBuilder() {
	}

	/**
	 * Build an {@link EcuCreationOrder} using an {@link IbEcuToolIF}.
	 *
	 * @param recipe                     the {@link EcuCreationRecipe}
	 * @param ecuCreatorResult           the {@link EcuCreatorResult}
	 * @param ibEcuTool                  the {@link IbEcuToolIF}
	 * @param ecuUtilityContext          the {@link EcuUtilityContext}
	 * @param ecuUtilityChecker          the {@link EcuUtilityChecker}
	 * @param optEcuToCreateDiogenesName the optional name of the ecu to create.
	 * @return the {@link EcuCreationOrder}
	 */
	static EcuCreationOrder build(final EcuCreationRecipe recipe, final EcuCreatorResult ecuCreatorResult, final IbEcuToolIF ibEcuTool, final EcuUtilityContext ecuUtilityContext, final EcuUtilityChecker ecuUtilityChecker,
			final String optEcuToCreateDiogenesName) {
		// This variant has a tool, checker and name but no creation purpose, so the purpose is
		// passed as null.
		EcuCreationOrderContext context = getContext(ecuCreatorResult, ibEcuTool, ecuUtilityContext, ecuUtilityChecker, optEcuToCreateDiogenesName, null);
		// The master flag comes from the recipe and is set after the context is built.
		context.setMasterEcu(recipe.isMasterEcu());
		// Regular and final tasks get the same context object, so both see the same creation
		// state.
		EcuCreationOrder ecuCreationOrder = new EcuCreationOrder(getTasks(recipe.getInitTasks(), context), getFinalTasks(recipe.getFinalTasks(), context), ecuCreatorResult, context);
		return ecuCreationOrder;
	}

	/**
	 * Build an {@link EcuCreationOrder} for a {@link CreationPurpose}.
	 *
	 * @param recipe            the {@link EcuCreationRecipe}
	 * @param ecuCreatorResult  the {@link EcuCreatorResult}
	 * @param ecuUtilityContext the {@link EcuUtilityContext}
	 * @param creationPurpose   the purpose of why this ECU is needed.
	 * @return the {@link EcuCreationOrder}
	 */
	static EcuCreationOrder build(final EcuCreationRecipe recipe, final EcuCreatorResult ecuCreatorResult, final EcuUtilityContext ecuUtilityContext, final CreationPurpose creationPurpose) {
		// This variant has only a creation purpose. The tool, checker and ECU name are null, so
		// tasks must not rely on them here.
		EcuCreationOrderContext context = getContext(ecuCreatorResult, null, ecuUtilityContext, null, null, creationPurpose);
		context.setMasterEcu(recipe.isMasterEcu());
		EcuCreationOrder ecuCreationOrder = new EcuCreationOrder(getTasks(recipe.getInitTasks(), context), getFinalTasks(recipe.getFinalTasks(), context), ecuCreatorResult, context);
		return ecuCreationOrder;
	}

	/**
	 * Build all tasks that belong to an {@link EcuCreationOrder} based on a {@link EcuCreationOrderContext}
	 *
	 * @param tasks   the tasks to be executed
	 * @param context the {@link EcuCreationOrderContext}
	 * @return the tasks to be executed, sorted by priority
	 */
	private static List<AbstractEcuCreationTask> getTasks(final EnumSet<EcuInitTask> tasks, final EcuCreationOrderContext context) {
		// The list is added to and sorted below, so it must be mutable. An empty EnumSet yields an
		// empty list.
		List<AbstractEcuCreationTask> r = Collections.emptyList();
		// An EnumSet iterates in enum declaration order, so the list starts in that order.
		for (EcuInitTask t : tasks) {
			r.add(getTask(t, context));
		}
		// List.sort is stable, so tasks with equal priority keep enum declaration order. For
		// example, with priorities (A=2, B=1, C=2) the result is B, A, C.
		r.sort(Comparator.comparing(AbstractEcuCreationTask::getPriority));
		return r;
	}

	/**
	 * Build all final tasks that belong to an {@link EcuCreationOrder} based on a {@link EcuCreationOrderContext}
	 *
	 * @param finalTasks the final tasks to be executed
	 * @param context    the {@link EcuCreationOrderContext}
	 * @return the final tasks to be executed, sorted by priority
	 */
	private static List<AbstractEcuCreationTask> getFinalTasks(final EnumSet<EcuInitTask> finalTasks, final EcuCreationOrderContext context) {
		// Final tasks are built and sorted exactly like regular tasks. Only the recipe set they
		// come from differs.
		return getTasks(finalTasks, context);
	}

	/**
	 * Build a task based on a {@link EcuInitTask} and the {@link EcuCreationOrderContext}
	 *
	 * @param t       the init task
	 * @param context the context of the {@link EcuCreationOrder}
	 * @return the {@link AbstractEcuCreationTask}
	 */
	private static AbstractEcuCreationTask getTask(final EcuInitTask t, final EcuCreationOrderContext context) {
		// Each EcuInitTask constant maps to exactly one task class, and every task receives the
		// constant and the shared context.
		AbstractEcuCreationTask task;
		switch (t) {
			case resetIndiaVariables:
				task = new EcuCreationTaskResetIndiaVariables(t, context);
				break;
			case initGlobalPingIfNecessary:
				task = new InitGlobalPingTaskIfNecessary(t, context);
				break;
			case checkIfDependantEcuFoundViaPing:
				task = new EcuCreationTaskCheckIfDependantEcuViaPing(t, context);
				break;
			case createEcuIfNecessary:
				task = new EcuCreationTask(t, context);
				break;
			case checkEcuIndiaToolEnabled:
				task = new EcuCreationTaskCheckEcuIndiaToolEnabled(t, context);
				break;
			case checkAsam3dLink:
				task = new EcuCreationTaskCheckAsam3dLink(t, context);
				break;
			case checkCommunicationAndVariantUsable:
				task = new EcuCreationTaskCheckCommunicationAndVariantUsable(t, context);
				break;
			case checkDiogenesNameIsUseableAndLogToAquaIfInvalid:
				task = new EcuCreationTaskCheckDiogenesNameIsUseableAndLogToAquaIfInvalid(t, context);
				break;
			case checkIndiaURLForEcuUsable:
				task = new EcuCreationTaskCheckIndiaURLForEcuUsable(t, context);
				break;
			case checkJavaEcuContextUsable:
				task = new EcuCreationTaskCheckJavaEcuContextUsable(t, context);
				break;
			case checkAuthoredDataUsable:
				task = new EcuCreationTaskCheckAuthoredDataUsable(t, context);
				break;
			case addEcuToPropertiesMap:
				task = new EcuCreationTaskAddEcuToPropertiesMap(t, context);
				break;
			case checkForCebasModeIfVsmIsUsableForFurtherIb:
				task = new EcuCreationTaskCheckForCebas(t, context);
				break;
			case addEcuCebasRelevantInitStatus:
				task = new EcuCreationTaskAddEcuCebasRelevantInitStatusFor(t, context);
				break;
			case initProgrammingUseCase:
				task = new EcuCreationTaskInitProgrammingUseCase(t, context);
				break;
			case executeAllInitCbsForEcu:
				task = new EcuCreationTaskExecuteAllInitCbsForEcu(t, context);
				break;
			case checkProgrammableEcuVariant:
				task = new EcuCreationTaskCheckProgrammableEcuVariant(t, context);
				break;
			case readEcuContext:
				task = new EcuCreationTaskReadEcuContext(t, context);
				break;
			case ecuInitialized:
				task = new EcuCreationTaskSetEcuInitialized(t, context);
				break;
			case runCebasMethodsIfRequired:
				task = new EcuCreationTaskRunCebasFunctionsIfRequired(t, context);
				break;
			default:
				// A new EcuInitTask constant without a case here fails at build time with this
				// exception, before any task runs.
				throw new IllegalStateException("EcuCreationTask not implemented for EcuInitTask: " + t.toString());
		}
		return task;
	}

	/**
	 * Build a context for an {@link EcuCreationOrder}.
	 *
	 * @param ecuCreatorResult           all data required for creating an Ecu
	 * @param ibEcuTool                  the {@link IbEcuToolIF}
	 * @param ecuUtilityContext          the {@link EcuUtilityContext}
	 * @param ecuUtilityChecker          the {@link EcuUtilityChecker}
	 * @param optEcuToCreateDiogenesName the optional name of the ecu to create.
	 * @param creationPurpose            the purpose of why this ECU is needed.
	 * @return the {@link EcuCreationOrderContext}
	 */
	private static EcuCreationOrderContext getContext(final EcuCreatorResult ecuCreatorResult, final IbEcuToolIF ibEcuTool, final EcuUtilityContext ecuUtilityContext, final EcuUtilityChecker ecuUtilityChecker,
			final String optEcuToCreateDiogenesName, final CreationPurpose creationPurpose) {
		// The builder accepts null for any argument not used by the calling build variant.
		EcuCreationOrderContextBuilder builder = new EcuCreationOrderContextBuilder(ecuCreatorResult, ibEcuTool, ecuUtilityContext, ecuUtilityChecker, optEcuToCreateDiogenesName, creationPurpose);
		EcuCreationOrderContext context = builder.build();
		return context;
	}
}
