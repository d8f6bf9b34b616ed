/*
 * Records task outcomes during a run and answers questions about them. Results go into one of two
 * stores: a multimap keyed by task for results without an ECU, and, for each task, a multimap
 * keyed by ECU; checkPreconditions lets each task use only the store that matches its isEcuRelated
 * flag. A runner name must be pushed with setRunnerName before any addResult, because each stored
 * result is stamped with the name on top of the stack. Queries return the latest result, all
 * results, or summaries of failed and never-run mandatory tasks, and the summaries log the ids
 * they find as warnings.
 */
package com.ixtatia.ib.common.manager.task;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public class IbResultManager implements TaskResultManager {
    
    private static final IBProtocol logger = IBProtocol.getLogger(IbResultManager.class);
    
    /**
     * Only ever incremented, so names stay unique within this manager even after pops; pushing
     * "Flash" then "Scn" gives "Flash_1" and "Scn_2".
     */
    private int runnerID = 0;
    
    private final Stack<String> runnerStack = new Stack<>();
    
    private final ListMultimap<IIbTaskDefinition, TaskResult> taskResults;
    
    private final Map<IIbTaskDefinition, ListMultimap<IEcuBl, TaskResult>> taskEcuResults;
    
    public IbResultManager () {
        taskResults = ArrayListMultimap.create();
        taskEcuResults = new HashMap<>();
    }
    
    @Override
    public void setRunnerName (String runnerName) {
        runnerStack.push(runnerName + "_" + ++runnerID);
    }
    
    @Override
    public void removeCurrentRunnerName () {
        // Must pair with an earlier setRunnerName; popping an empty stack throws
        // EmptyStackException.
        runnerStack.pop();
    }
    
    private String getCurrentRunnerName () {
        // Throws NoSuchElementException when no name has been pushed, so addResult fails before
        // anything is stored.
        String lastElement = runnerStack.lastElement();
        return lastElement;
    }
    
    @Override
    public void addResult (final IIbTaskDefinition task, final TaskResult taskResult) {
        
        checkPreconditions(task, false);
        // The passed instance itself is changed, so adding the same instance twice leaves it with
        // the later runner name and task.
        taskResult.setRunnerName(getCurrentRunnerName());
        taskResult.setTask(task);
        taskResults.put(task, taskResult);
    }
    
    @Override
    public void addResult (final IIbTaskDefinition task, final IEcuBl ecu, final TaskResult taskResult) {
        
        checkPreconditions(task, true);
        taskResult.setRunnerName(getCurrentRunnerName());
        taskResult.setTask(task);
        // The per-ECU multimap is created on a task's first ECU result, so a key in taskEcuResults
        // means at least one ECU result exists for that task.
        ListMultimap<IEcuBl, TaskResult> ecuResults = taskEcuResults.get(task);
        if (ecuResults == null) {
            ecuResults = ArrayListMultimap.create();
            taskEcuResults.put(task, ecuResults);
        }
        ecuResults.put(ecu, taskResult);
    }
    
    @Override
    public TaskResult getLastResult (final IIbTaskDefinition task) {
        
        checkPreconditions(task, false);
        
        final List<TaskResult> results = taskResults.get(task);
        if (Check.isNullOrEmpty(results)) {
            // One shared N_A result stands for "not executed"; wasExecuted() on it returns false.
            return NO_TASK_RESULT;
        }
        
        // Lists keep insertion order, so the last element comes from the most recent addResult for
        // this key.
        return results.get(results.size() - 1);
    }
    
    @Override
    public TaskResult getLastResult (final IIbTaskDefinition task, final IEcuBl ecu) {
        
        checkPreconditions(task, true);
        
        final ListMultimap<IEcuBl, TaskResult> ecuResults = taskEcuResults.get(task);
        if (Check.isNullOrEmpty(ecuResults)) {
            return NO_TASK_RESULT;
        }
        
        final List<TaskResult> results = ecuResults.get(ecu);
        if (Check.isNullOrEmpty(results)) {
            return NO_TASK_RESULT;
        }
        
        return results.get(results.size() - 1);
    }
    
    /**
     * Each task goes through getLastResult with an ECU, so every task in the set must be
     * ECU-related or IllegalStateException is thrown. Only NOK counts; the N_A returned for a task
     * never run on this ECU does not.
     */
    private final Map<IIbTaskDefinition, TaskResult> getFailedTasksLastResult (final Set<? extends IIbTaskDefinition> tasks,
            IEcuBl ecu) {
        
        final Map<IIbTaskDefinition, TaskResult> toRenameMap = new HashMap<>();
        
        for (final IIbTaskDefinition task : tasks) {
            final TaskResult lastResult = getLastResult(task, ecu);
            if (TaskResult.Type.NOK == lastResult.getType()) {
                toRenameMap.put(task, lastResult);
            }
        }
        return toRenameMap;
    }
    
    @Override
    public List<TaskResult> getResults (final IIbTaskDefinition task, final IEcuBl ecu) {
        
        checkPreconditions(task, true);
        
        final ListMultimap<IEcuBl, TaskResult> ecuResults = taskEcuResults.get(task);
        if (Check.isNullOrEmpty(ecuResults)) {
            return Collections.emptyList();
        }
        
        final List<TaskResult> results = ecuResults.get(ecu);
        return Collections.nullToEmpty(results);
    }
    
    private static void checkPreconditions (final IIbTaskDefinition task, boolean isEcuRelated) {
        
        // Example: FlashTask.FlashTidyUpModule is built with false, so using it with an ECU throws
        // with the text "Task FlashTask.FlashTidyUpModule should not be used be with an ECU."
        if (isEcuRelated != task.isEcuRelated()) {
            String errMsg;
            if (task.isEcuRelated()) {
                errMsg = " should always be used be with an ECU.";
            } else {
                errMsg = " should not be used be with an ECU.";
            }
            throw new IllegalStateException("Task " + task.getId() + errMsg);
        }
    }
    
    /**
     * True when at least one mandatory task in the set has no result in either store; optional
     * tasks are skipped.
     */
    public final boolean checkHasInCompleteTaskExecution (final Set<? extends IIbTaskDefinition> tasks) {
        
        final List<IIbTaskDefinition> notExecutedTasks = getNotExecutedMandatoryTasks(tasks);
        final boolean hasIncompleteTasks = notExecutedTasks.size() > 0;
        return hasIncompleteTasks;
    }
    
    /**
     * Looks at every stored result of each task, with and without an ECU, so one NOK anywhere in
     * its history counts even if a later result is OK.
     */
    public final boolean checkHasFailedTaskErrors (final Set<? extends IIbTaskDefinition> tasks) {
        
        if (getFailedTasks(tasks).size() > 0) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * With lastResult true, only each task's newest result for this ECU is checked; with false,
     * any NOK in this ECU's history counts. Example: NOK then OK for one ECU gives false and true
     * respectively.
     */
    public final boolean checkHasFailedTaskErrors (final Set<? extends IIbTaskDefinition> tasks, IEcuBl ecu, boolean lastResult) {
        
        if (lastResult) {
            if (getFailedTasksLastResult(tasks, ecu).size() > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            if (getFailedTasksForEcu(tasks, ecu).size() > 0) {
                return true;
            } else {
                return false;
            }
        }
    }
    
    private List<IIbTaskDefinition> getFailedTasks (final Set<? extends IIbTaskDefinition> tasks) {
        
        final List<IIbTaskDefinition> failedTasks = Lists.newArrayList();
        for (final IIbTaskDefinition task : tasks) {
            List<TaskResult> allTaskResults = Collections.emptyList();
            allTaskResults.addAll(taskResults.get(task));
            
            final ListMultimap<IEcuBl, TaskResult> multimap = taskEcuResults.get(task);
            if (!Check.isNullOrEmpty(multimap)) {
                allTaskResults.addAll(multimap.values());
            }
            
            // A task is added once per NOK result, so it can appear more than once; the callers
            // shown only test whether the list is empty.
            for (final TaskResult taskResult : allTaskResults) {
                if (TaskResult.Type.NOK == taskResult.getType()) {
                    failedTasks.add(task);
                }
            }
        }
        
        log(failedTasks, "Failed");
        
        return failedTasks;
    }
    
    private List<IIbTaskDefinition> getFailedTasksForEcu (final Set<? extends IIbTaskDefinition> tasks, final IEcuBl ecu) {
        
        final List<IIbTaskDefinition> failedTasks = Lists.newArrayList();
        for (final IIbTaskDefinition task : tasks) {
            List<TaskResult> allTaskResults = Collections.emptyList();
            
            final ListMultimap<IEcuBl, TaskResult> multimap = taskEcuResults.get(task);
            // Only this ECU's results are read; results for other ECUs and results without an ECU
            // are ignored.
            if (!Check.isNullOrEmpty(multimap) && multimap.containsKey(ecu)) {
                allTaskResults.addAll(multimap.get(ecu));
            }
            
            for (final TaskResult taskResult : allTaskResults) {
                if (TaskResult.Type.NOK == taskResult.getType()) {
                    failedTasks.add(task);
                }
            }
        }
        
        log(failedTasks, "Failed for ecu");
        
        return failedTasks;
    }
    
    private List<IIbTaskDefinition> getNotExecutedMandatoryTasks (final Set<? extends IIbTaskDefinition> tasks) {
        
        final List<IIbTaskDefinition> notExecutedMandatoryTasks = Lists.newArrayList();
        for (final IIbTaskDefinition task : tasks) {
            if (!task.isExecutionMandatory()) {
                continue;
            }
            
            // A task counts as executed once any result of any type exists for it in either store,
            // so a task whose only result is NOK is not reported here.
            if (!taskResults.containsKey(task) && !taskEcuResults.containsKey(task)) {
                notExecutedMandatoryTasks.add(task);
            }
        }
        
        log(notExecutedMandatoryTasks, "Not executed mandatory");
        
        return notExecutedMandatoryTasks;
    }
    
    private final static void log (final List<IIbTaskDefinition> loggableTasks, final String message) {
        // Nothing is logged for an empty list; otherwise a separator, a heading and one warning
        // per entry are written, e.g. "Failed task id=FlashTask.FlashDownloadModule".
        if (!loggableTasks.isEmpty()) {
            logger.logSeparationLong();
            logger.warn(message + " Tasks");
            for (final IIbTaskDefinition task : loggableTasks) {
                logger.warn(message + " task id=" + task.getId());
            }
        }
    }
    
    @Override
    public ListMultimap<IIbTaskDefinition, TaskResult> getTaskResults () {
        // Returns the live store, not a copy, so changes made through it affect later queries.
        return taskResults;
    }
    
    @Override
    public Map<IIbTaskDefinition, ListMultimap<IEcuBl, TaskResult>> getTaskEcuResults () {
        
        return taskEcuResults;
    }
    
    @Override
    public TaskResultList getTaskResultList (IEcuBl ecu) {
        
        // Gathers this ECU's results across all tasks; a task with no results for the ECU adds an
        // empty list.
        final TaskResultArrayList ecuTaskResults = new TaskResultArrayList();
        
        for (Map.Entry<IIbTaskDefinition, ListMultimap<IEcuBl, TaskResult>> e : taskEcuResults.entrySet()) {
            ecuTaskResults.addAll(e.getValue().get(ecu));
        }
        // Ordered by TaskResult.compareTo, that is by creation time; the sort is stable, so
        // results from the same millisecond keep the order in which the task map was iterated.
        java.util.Collections.sort(ecuTaskResults);
        return ecuTaskResults;
    }
    
    public TaskResultList getNonEcuTaskResultList () {
        
        final TaskResultArrayList ecuTaskResults = new TaskResultArrayList();
        
        for (IIbTaskDefinition tasks : taskResults.keySet()) {
            ecuTaskResults.addAll(taskResults.get(tasks));
        }
        java.util.Collections.sort(ecuTaskResults);
        return ecuTaskResults;
    }
    
    /**
     * Built once at class initialisation, so its timestamp is that moment, and this class never
     * sets its runner name or task.
     */
    private static final TaskResult NO_TASK_RESULT = new TaskResult(TaskResult.Type.N_A, null, "Not executed");
}
