/*
 * A list of task results with lookups for its two ends and for failed results.
 */
package com.ixtatia.ib.common.manager.task;

import java.util.List;

public interface TaskResultList extends List<TaskResult> {

    TaskResult getFirst();

    TaskResult getFirstError();

    TaskResult getLast();

    TaskResult getLastError();

    TaskResultList getErrors();

}
