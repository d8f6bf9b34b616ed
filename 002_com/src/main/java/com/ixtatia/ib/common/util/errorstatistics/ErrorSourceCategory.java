/*
 * Classifies an error source as USER or OTHER by matching its description text.
 */
package com.ixtatia.ib.common.util.errorstatistics;

import com.google.common.base.Strings;

public enum ErrorSourceCategory {
    USER("User"), OTHER("Other");

    private final String desc;

    private ErrorSourceCategory(final String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return desc;
    }

    public String getDescription() {
        return desc;
    }

    static ErrorSourceCategory byDescription(final String errorSource) {
        for (final ErrorSourceCategory category : ErrorSourceCategory.values()) {
            // The match is exact and case-sensitive, and null becomes empty, so "user" and null
            // both end up as OTHER.
            if (category.getDescription().equals(Strings.nullToEmpty(errorSource))) {
                return category;
            }
        }
        return OTHER;
    }
}
