/*
 * Pipe-separated list of strings that keeps each trimmed, non-empty piece as it is.
 */
package com.ixtatia.ib.common;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

public class PipeSeparatedValuesData extends AbstractSeparatedData<String> {

    public PipeSeparatedValuesData(String separatedString) {
        super(separatedString, Separator.PIPE);
    }

    @Override
    public boolean contains(String string) {
        // A null or empty query never matches, even when the input was "*" or a yes keyword.
        if (string == null || string.isEmpty()) {
            return false;
        } else {
            return super.contains(string);
        }
    }

    @Override
    protected Optional<String> convertSingleToSpecificType(String inputValue) {
        return Optional.of(inputValue);
    }

    public List<String> toList() {
        return Lists.newArrayList(values);
    }
}
