/*
 * Static helper that copies the values, sorts the copy and picks the middle, leaving the caller's
 * collection unchanged.
 */
package com.ixtatia.ib.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Median of a collection of values.
 */
public final class Median {

    private Median() {
    }

    /**
     * For an even number of values the mean of the two middle values, e.g. 1, 2, 4, 9 gives 3.
     *
     * @param values the values, not empty
     * @return the median
     * @throws IllegalArgumentException if there are no values
     */
    public static double median(final Collection<Double> values) {
        if (values.isEmpty()) {
            throw new IllegalArgumentException("No values to calculate the median of");
        }
        // Copying keeps the input unsorted and works for any Collection, even one that cannot be
        // sorted in place.
        final List<Double> sorted = new ArrayList<>(values);
        Collections.sort(sorted);
        final int middle = sorted.size() / 2;
        // Odd size, e.g. 3 values: middle is 1, the second sorted value.
        if (sorted.size() % 2 == 1) {
            return sorted.get(middle);
        }
        // Even size, e.g. 4 values: middle is 2, so the values at indexes 1 and 2 are averaged.
        return (sorted.get(middle - 1) + sorted.get(middle)) / 2d;
    }
}
