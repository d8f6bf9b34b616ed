/*
 * Collects module results per task, accepting only the tasks passed to the constructor, and
 * reports which tasks failed or which mandatory tasks never reported. Results are stored in a list
 * multimap keyed by task. Both addResult and getResult reject unknown tasks with an
 * IllegalStateException. The two check methods build their task lists on demand and log them as
 * warnings when they are not empty.
 */
package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Set;

public class IbResultManager implements IIbResultManager {
	private static final IBProtocol logger = IBProtocol.getLogger(IbResultManager.class);

	private final ListMultimap<IIbTaskDefinition, ModulResult> resultMap = ArrayListMultimap.create();
	private final List<IIbTaskDefinition> tasks;

	public IbResultManager(List<IIbTaskDefinition> allowedResultIds) {
		// Copies the given list, so later changes to the caller's list do not change which tasks
		// are accepted.
		this.tasks = Lists.newCopyOnWriteArrayList(allowedResultIds);
	}

	@Override
	public void addResult(IIbTaskDefinition id, ModulResult result) {
		if (tasks.contains(id)) {
			// Repeated results for the same task are all kept, in the order they were added.
			resultMap.put(id, result);
		} else {
			throw createIllegalStateException(id);
		}
	}

	@Override
	public List<ModulResult> getResult(IIbTaskDefinition id) {
		if (tasks.contains(id)) {
			// For a known task with no results yet, Guava returns an empty view rather than null.
			return resultMap.get(id);
		} else {
			throw createIllegalStateException(id);
		}
	}

	/**
	 * Checks if all mandatory tasks are executed. Returns true if at least one mandatory task has no result.
	 */
	public boolean checkHasInCompleteTaskExecution() {
		List<IIbTaskDefinition> notExecutedTasks = getNotExecutedMandatoryTasks();
		boolean hasIncompleteTasks = notExecutedTasks.size() > 0;

		return hasIncompleteTasks;
	}

	public boolean checkHasFailedTaskErrors() {
		// Calling this also logs the failed tasks.
		if (getFailedTasks().size() > 0) {
			return true;
		}
		return false;
	}

	private List<IIbTaskDefinition> getFailedTasks() {
		List<IIbTaskDefinition> failedList = Lists.newArrayList();
		Set<IIbTaskDefinition> keySet = resultMap.keySet();
		for (IIbTaskDefinition task : keySet) {
			List<ModulResult> resultList = resultMap.get(task);
			for (ModulResult result : resultList) {
				if (result.getType().isError()) {
					// A task with two error results is added twice, so its id is logged twice.
					failedList.add(task);
				}
			}
		}
		log(failedList, "Failed");
		return failedList;
	}

	private List<IIbTaskDefinition> getNotExecutedMandatoryTasks() {
		List<IIbTaskDefinition> notExecutedMandatoryTasks = Lists.newArrayList();

		for (IIbTaskDefinition task : tasks) {
			// Any result counts as executed, even an error result.
			if (!resultMap.containsKey(task)) {
				if (task.isExecutionMandatory()) {
					notExecutedMandatoryTasks.add(task);
				}
			}
		}

		log(notExecutedMandatoryTasks, "Not executed mandatory");
		return notExecutedMandatoryTasks;
	}

	private IllegalStateException createIllegalStateException(IIbTaskDefinition id) {
		return new IllegalStateException("unknown ib result for manager" + getClass().getCanonicalName() + " Id="
				+ id.getId());
	}

	private void log(List<IIbTaskDefinition> loggableTasks, String message) {
		// Only log when list has elements
		if (!loggableTasks.isEmpty()) {
			logger.logSeparationLong();
			logger.warn(message + " Tasks");
			for (IIbTaskDefinition task : loggableTasks) {
				logger.warn(message + " task id=" + task.getId());
			}
		}
	}
}
