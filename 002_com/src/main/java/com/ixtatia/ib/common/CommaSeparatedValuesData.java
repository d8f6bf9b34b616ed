/*
 * Comma-separated list of strings that keeps each trimmed, non-empty piece as it is.
 */
package com.ixtatia.ib.common;

import com.ixtatia.ib.common.primitives.Check;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Optional;
import java.util.Set;

public class CommaSeparatedValuesData extends AbstractSeparatedData<String> {

    public CommaSeparatedValuesData(String commaSeparatedString) {
        super(commaSeparatedString, Separator.COMMA);
    }

    @Override
    public boolean contains(String string) {
        // A null or empty query is rejected before the base check, so even "*" or "yes" never
        // matches an empty string.
        if (Check.isNullOrEmpty(string)) {
            return false;
        }
        return super.contains(string);
    }

    @Override
    protected Optional<String> convertSingleToSpecificType(String inputValue) {
        return Optional.of(inputValue);
    }

    /**
     * Both views are new copies of the values; the list keeps parse order, while the HashSet in
     * toSet does not.
     */
    public List<String> toList() {
        return Lists.newArrayList(values);
    }

    public Set<String> toSet() {
        Set<String> set = Sets.newHashSet();
        set.addAll(values);
        return set;
    }
}
