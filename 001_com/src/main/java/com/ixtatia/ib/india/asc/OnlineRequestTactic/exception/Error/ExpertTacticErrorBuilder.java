/*
 * Fluent builder for ExpertTacticError: withDefinition creates the error at once from the given
 * definition, withProcessName may then be chained, and build returns that same error instance.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.OnlineRequestTacticErrorCodes;

import java.util.Optional;

public final class ExpertTacticErrorBuilder {

    private final ExpertTacticError error;
    private Optional<String> processName;

    private ExpertTacticErrorBuilder(final OnlineRequestTacticErrorCodes errorDef) {
        this.error = new ExpertTacticError(errorDef);
        this.processName = Optional.empty();
    }

    public static ExpertTacticErrorBuilder withDefinition(final OnlineRequestTacticErrorCodes errorDef) {
        return new ExpertTacticErrorBuilder(errorDef);
    }

    public ExpertTacticErrorBuilder withProcessName(final String processName) {
        // ofNullable lets a null name set the field back to empty instead of throwing.
        this.processName = Optional.ofNullable(processName);
        return this;
    }

    public ExpertTacticError build() {
        return this.error;
    }
}
