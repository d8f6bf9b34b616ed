package com.ixtatia.ib.main.modules.jobdocu.view;

import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Picks the hint codes whose required tasks all occurred.
 */
public class HintCodeResolver {

    /**
     * Returns a list of {@code HintCodes} for which all associated tasks are listed in the given list of tasks.
     * @param hintCodesProvider allows access to all defined hint codes
     * @param tasks the list of tasks to which the hint codes shall match
     * @return the list of fitting hint codes, never {@code null}
     */
    public List<IHintCodes> getFittingForTaskList(IHintCodeDefProvider hintCodesProvider,
        List<IIbTaskDefinition> tasks) {
        // Only ids are compared, so two task definitions with the same id count as the same task.
        List<String> taskIds = tasks.stream().map(task -> task.getId()).collect(Collectors.toList());
        return getFittingForTaskIdList(hintCodesProvider, taskIds);
    }

    /**
     * Returns a list of {@code HintCodes} for which all associated task ids are listed in the given list of task ids.
     * @param hintCodesProvider allows access to all defined hint codes
     * @param taskIds the list of task ids to which the hint codes shall match
     * @return the list of fitting hint codes, never {@code null}
     */
    public List<IHintCodes> getFittingForTaskIdList(IHintCodeDefProvider hintCodesProvider,
        List<String> taskIds) {
        // The result keeps the provider's order. A hint code with an empty task list always
        // matches, because containsAll of an empty list is true. Duplicate ids in taskIds make no
        // difference. For example, taskIds [A, B] match codes requiring [A] or [A, B], but not [A,
        // C].
        List<IHintCodes> hintCodes = hintCodesProvider.getValue().stream()
            .filter(hintCode -> taskIds.containsAll(hintCode.getTaskIdList()))
            .collect(Collectors.toList());
        return hintCodes;
    }
}
