package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The order of tasks to follow to create the ecu.
 */
class EcuCreationOrder {
	private final static IBProtocol logger = IBProtocol.getLogger(EcuCreationOrder.class);
	/**
	 * The same context instance backs both the regular and the final tasks.
	 */
	private final EcuCreationOrderContext context;
	private final List<AbstractEcuCreationTask> taskList;
	private final List<AbstractEcuCreationTask> finalTaskList;
	private final EcuCreatorResult ecuCreatorResult;

	/**
	 * @param taskList the tasks to execute
	 * @param finalTaskList the final tasks to execute
	 * @param ecuCreatorResult the ecu creator result
	 * @param context the {@link EcuCreationOrderContext}
	 */
	EcuCreationOrder(final List<AbstractEcuCreationTask> taskList, final List<AbstractEcuCreationTask> finalTaskList,
			final EcuCreatorResult ecuCreatorResult, final EcuCreationOrderContext context) {
		this.taskList = taskList;
		this.finalTaskList = finalTaskList;
		this.ecuCreatorResult = ecuCreatorResult;
		this.context = context;
	}

	/**
	 * Get the ecu creator result.
	 * 
	 * @return the ecu creator result
	 */
	public EcuCreatorResult getEcuCreatorResult() {
		return ecuCreatorResult;
	}

	public List<AbstractEcuCreationTask> getTasks() {
		return taskList;
	}

	public List<AbstractEcuCreationTask> getFinalTasks() {
		return finalTaskList;
	}

	/**
	 * Takes no action; exceptions passed here are ignored.
	 */
	public void handleException(Exception exception) {
	}

	/**
	 * Get the error context.
	 * 
	 * @return the {@link EcuCreationOrderErrorContext}
	 */
	public EcuCreationOrderErrorContext getErrorContext() {
		// A new error context is built on each call from the context's values at that moment.
		return new EcuCreationOrderErrorContext(context.getEcu(), context.getDiogenesName(), context.isDiogenesNameUseable());
	}

	/**
	 * Log all tasks that will be executed
	 */
	void logPreExecution() {
		// The tasks are listed in the order of taskList, which the builder sorts by priority. An
		// empty list logs only the header.
		logger.info("Attempting to execute the following tasks:\n" + String.join("\n", taskList.stream().map(x -> x.toString()).collect(Collectors.toList())));
	}

	/**
	 * Log all tasks that were executed + their result
	 */
	void logPostExecution() {
		// Only entries for this order's regular tasks are reported. Final tasks and other keys in
		// the result map are filtered out.
		Set<EcuInitTask> initTasks = taskList.stream().map(x -> x.getInitTask()).collect(Collectors.toSet());
		// Entries are sorted by ascending task priority so the log follows execution order. Each
		// line is prefixed with the entry value in brackets.
		logger.info("Attempted to execute the following tasks:\n" + String
				.join("\n",
						ecuCreatorResult.getMap().entrySet().stream().filter(x -> initTasks.contains(x.getKey()))
								.sorted((k, v) -> Integer.compare(k.getKey().getPriority(), v.getKey().getPriority()))
								.map(x -> "[" + x.getValue().toString() + "]\t" + x.toString()).collect(Collectors.toList())));
	}
}
