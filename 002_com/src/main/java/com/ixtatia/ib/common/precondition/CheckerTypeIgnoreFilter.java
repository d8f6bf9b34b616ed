/*
 * Stream predicate that drops a precondition whose result among the given earlier results was
 * FAIL_IGNORE and keeps all others.
 */
package com.ixtatia.ib.common.precondition;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Predicate;

class CheckerTypeIgnoreFilter implements Predicate<Precondition> {

    private final List<PreconditionCheckResult> results;

    CheckerTypeIgnoreFilter(final List<PreconditionCheckResult> results) {
        // A null list is treated as empty, so every precondition then passes.
        this.results = results != null ? results : Lists.newArrayList();
    }

    @Override
    public boolean test(Precondition precondition) {
        for (PreconditionCheckResult preconditionCheckResult : results) {
            // Matching is by identity on the enum constant, and only a FAIL_IGNORE result rejects
            // it.
            if (precondition == preconditionCheckResult.getPrecondition()) {
                if (precondition.getCheckerType() == preconditionCheckResult.getPrecondition().getCheckerType()
                        && preconditionCheckResult.getResultType() == PreconditionCheckResult.Type.FAIL_IGNORE) { return false; }
            }
        }
        return true;
    }
}
