/*
 * Comma-separated list parsed into integers, with the keyword and wildcard rules of the base
 * class.
 */
package com.ixtatia.ib.common;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.Optional;

public class CommaSeparatedIntegerData extends AbstractSeparatedData<Integer> {
    private static final IBProtocol logger = IBProtocol.getLogger(CommaSeparatedIntegerData.class);

    public CommaSeparatedIntegerData(String commaSeparatedString) {
        super(commaSeparatedString, Separator.COMMA);
    }

    @Override
    protected Optional<Integer> convertSingleToSpecificType(String inputValue) {
        // Each piece arrives already trimmed, so "1, x, 3" gives {1, 3}. A non-number such as "x",
        // or a value beyond int range such as "3000000000", is logged and dropped instead of
        // failing construction.
        try {
            return Optional.of(Integer.valueOf(inputValue));
        } catch (NumberFormatException e) {
            logger.warn(String.format("Ignoring value %s as input for CommaSeparatedIntegerData because it is not a number.",
                    inputValue), e);
            return Optional.empty();
        }
    }
}
