/*
 * Stream predicate that keeps only the preconditions whose checker type is the one given at
 * construction, compared by enum identity.
 */
package com.ixtatia.ib.common.precondition;

import java.util.function.Predicate;

class CheckerTypeFilter implements Predicate<Precondition> {

    private final PreconditionCheckerType type;

    CheckerTypeFilter(final PreconditionCheckerType type) {
        this.type = type;
    }

    @Override
    public boolean test(Precondition precondition) {
        if (precondition.getCheckerType() == type) { return true; }
        return false;
    }
}
