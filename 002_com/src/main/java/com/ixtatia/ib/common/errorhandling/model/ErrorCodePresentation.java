/*
 * Holds presentation settings for an error code; its only state is a set of integers that is fixed
 * at construction, because the field is final and has no setter.
 */
package com.ixtatia.ib.common.errorhandling.model;

import com.ixtatia.ib.common.collection.Collections;

import java.util.Set;

public class ErrorCodePresentation {

    private final Set<Integer> suppressed1ClickSupportQuestions = Collections.emptySet();

    /**
     * @return the suppressed1ClickSupportQuestions
     */
    public Set<Integer> getSuppressed1ClickSupportQuestions() {
        return suppressed1ClickSupportQuestions;
    }

    @Override
    public String toString() {
        return "ErrorCodePresentation [suppressed1ClickSupportQuestions=" + suppressed1ClickSupportQuestions + "]";
    }

}
