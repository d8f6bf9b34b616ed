/*
 * Holds task results in a list ordered by TaskResult's natural ordering and answers first, last
 * and error lookups over that order. The list constructor sorts once; the no-argument constructor
 * and later add calls leave the order to the caller. An error is a result whose isOk is false, and
 * each single-result lookup returns null when nothing matches.
 */
package com.ixtatia.ib.common.manager.task;

import com.ixtatia.ib.common.collection.Collections;

import java.util.ArrayList;
import java.util.List;

final class TaskResultArrayList extends ArrayList<TaskResult> implements TaskResultList {
    private static final long serialVersionUID = -6830700290264905969L;

    private static final TaskResult NO_RESULT = null;

    public TaskResultArrayList() {
        super();
    }

    /**
     * Sorting here requires TaskResult to be Comparable, so getFirst and getLast then give the
     * lowest and highest result in that ordering.
     */
    public TaskResultArrayList(final List<TaskResult> results) {
        super(Collections.asArrayList(results));
        java.util.Collections.sort(this);
    }

    @Override
    public TaskResult getFirst() {
        if (isEmpty()) return NO_RESULT;
        return this.get(0);
    }

    @Override
    public TaskResult getFirstError() {
        if (isEmpty()) return NO_RESULT;

        for (int i = 0; i < size(); i++) {
            if (!get(i).isOk()) return get(i);
        }

        return NO_RESULT;
    }

    @Override
    public TaskResult getLast() {
        if (isEmpty()) return NO_RESULT;
        return this.get(this.size() - 1);
    }

    @Override
    public TaskResult getLastError() {
        if (isEmpty()) return NO_RESULT;

        for (int i = this.size() - 1; i >= 0; i--) {
            if (!get(i).isOk()) return get(i);
        }

        return NO_RESULT;
    }

    @Override
    public TaskResultList getErrors() {
        final TaskResultArrayList errList = new TaskResultArrayList();
        if (!isEmpty()) {
            for (int i = 0; i < size(); i++) {
                if (!get(i).isOk()) errList.add(get(i));
            }
        }
        java.util.Collections.sort(errList);
        return errList;
    }
}
