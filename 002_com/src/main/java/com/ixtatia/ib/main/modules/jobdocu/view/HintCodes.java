/*
 * Enum of hint codes, each bound to the task definitions it depends on; its task ids drive
 * hint-code matching, and getValues exposes all constants as IHintCodes.
 */
package com.ixtatia.ib.main.modules.jobdocu.view;

import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.google.common.collect.Lists;

import java.util.EnumSet;
import java.util.List;
import java.util.stream.Collectors;

public enum HintCodes implements IHintCodes {

    E_01(EnumSet.of(TargetStateTask.UNEXPECTED_RESPONSE_ECUS));

    private final EnumSet<? extends IIbTaskDefinition> tasks;

    HintCodes(EnumSet<? extends IIbTaskDefinition> tasks) {
        this.tasks = tasks;
    }

    @Override
    public List<String> getTaskIdList() {
        // Ids come out in EnumSet order, which is the tasks' declaration order.
        List<String> taskIdList = tasks.stream().map(task -> task.getId()).collect(Collectors.toList());
        return taskIdList;
    }

    /**
     * Returns a new mutable list on each call, so callers can change it without touching the enum.
     */
    public static List<IHintCodes> getValues() {
        return Lists.newArrayList(values());
    }
}
