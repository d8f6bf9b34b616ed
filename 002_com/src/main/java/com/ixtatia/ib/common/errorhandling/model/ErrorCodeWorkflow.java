/*
 * Describes how the application reacts to an error code: a reaction value and an optional retry
 * definition. A new instance starts with UNDEFINED and no retry definition, which is what
 * ErrorCodeDefinition and ErrorWorkflowDefinition hold until a setter is called.
 */
package com.ixtatia.ib.common.errorhandling.model;

import java.util.Optional;

public class ErrorCodeWorkflow {

    private ApplicationReactionType reaction;

    private Optional<ApplicationRetryDefinition> applicationRetryDefinition;

    public ErrorCodeWorkflow() {
        this.reaction = ApplicationReactionType.UNDEFINED;
        this.applicationRetryDefinition = Optional.empty();
    }

    /**
     * @return the reaction
     */
    public ApplicationReactionType getReaction() {
        return reaction;
    }

    /**
     * @param reaction
     *            the reaction to set
     */
    public void setReaction(ApplicationReactionType reaction) {
        // Stored as given; unlike the constructor default, null is not mapped to UNDEFINED here.
        this.reaction = reaction;
    }

    /**
     * @return the applicationRetryDefinition
     */
    public Optional<ApplicationRetryDefinition> getApplicationRetryDefinition() {
        return applicationRetryDefinition;
    }

    /**
     * @param applicationRetryDefinition
     *            the applicationRetryDefinition to set
     */
    public void setApplicationRetryDefinition(ApplicationRetryDefinition applicationRetryDefinition) {
        // Null clears the retry definition, which then reads back as Optional.empty().
        this.applicationRetryDefinition = Optional.ofNullable(applicationRetryDefinition);
    }

    @Override
    public String toString() {
        return "ErrorCodeWorkflow [reaction=" + reaction + ", applicationRetryDefinition=" + applicationRetryDefinition + "]";
    }
}
