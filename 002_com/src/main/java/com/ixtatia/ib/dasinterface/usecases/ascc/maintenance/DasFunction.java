/*
 * Pairs a function name with a list of category strings.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.maintenance;

import java.util.ArrayList;
import java.util.List;

/**
 * A function affected by a backend maintenance, with its categories.
 */
public class DasFunction {

    private String name;
    /**
     * Starts as an empty list, so callers can add to getCategories() directly. setCategories
     * stores the given list itself and accepts null.
     */
    private List<String> categories = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(final List<String> categories) {
        this.categories = categories;
    }
}
