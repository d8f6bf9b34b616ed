package com.ixtatia.ib.common;

import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Holds a set of values and an invert flag. contains() returns the XOR of the two, so one class
 * can represent "none", "all", "all except" and "only these".
 */
public abstract class AbstractSeparatedData<Type> {
    private static final String NO = "no";
    private static final String FALSE = "false";
    private static final String YES = "yes";
    private static final String YES_GERMAN = "ja";
    private static final String TRUE = "true";
    public static final String WILDCARD = "*";
    private static final String WILDCARD_EXCEPT_FOR = "* except for ";

    protected final Set<Type> values;
    private final boolean invertLogic;
    private final Separator separator;

    /**
     * The order of the checks matters. The yes/no keywords are tested before any list parsing, and
     * "* except for " before a plain "*". The yes/no keywords must be the whole input (any case),
     * so a list such as "Norway,Sweden" or "Truck" is parsed as a plain list.
     */
    AbstractSeparatedData(String separatedString, Separator separator) {
        this.separator = separator;
        // if missing, leave (nothing to do)
        if (separatedString == null || separatedString.isEmpty()) {
            // Null or empty input means nothing is contained.
            values = ImmutableSet.of();
            invertLogic = false;
        }
        // if NO or FALSE, leave (nothing to do)
        else if (StringUtils.equalsIgnoreCase(separatedString, NO)
                || StringUtils.equalsIgnoreCase(separatedString, FALSE)) {
            values = ImmutableSet.of();
            invertLogic = false;
        }
        // if YES or TRUE(ja|yes|true) , return all (wildCard)
        else if (StringUtils.equalsIgnoreCase(separatedString, YES_GERMAN)
                || StringUtils.equalsIgnoreCase(separatedString, YES)
                || StringUtils.equalsIgnoreCase(separatedString, TRUE)) {
            // A yes-like input means everything is contained: the set is empty and inverted.
            values = ImmutableSet.of();
            invertLogic = true;
        }
        // if wildcard with exceptions
        else if (separatedString.startsWith(WILDCARD_EXCEPT_FOR)) {
            // Example: "* except for a, b" yields {a, b} with inversion on, so contains("c") is
            // true and contains("a") is false. This prefix is matched case-sensitively and must
            // include the trailing space.
            values = convertToSpecificType(Splitter.on(this.separator.getSeparator()).trimResults().omitEmptyStrings()
                    .split(separatedString.substring(WILDCARD_EXCEPT_FOR.length())));
            invertLogic = true;
        }
        // if WILDCARD, return all (wildCard)
        else if (separatedString.equals(WILDCARD)) {
            values = ImmutableSet.of();
            invertLogic = true;
        }
        // otherwise, a plain list of values
        else {
            // Entries are trimmed and empty ones dropped, so "a,,b " gives {a, b}. Duplicates
            // collapse into one entry, and the first occurrence keeps its position.
            values = convertToSpecificType(Splitter.on(this.separator.getSeparator()).trimResults().omitEmptyStrings()
                    .split(separatedString));
            invertLogic = false;
        }
    }

    /**
     * Entries for which conversion returns empty are skipped, so the set can end up smaller than
     * the input list, or even empty.
     */
    private Set<Type> convertToSpecificType(Iterable<String> input) {
        LinkedHashSet<Type> result = Sets.newLinkedHashSet();
        for (String inputValue : input) {
            Optional<Type> conversionResult = convertSingleToSpecificType(inputValue);
            if (conversionResult.isPresent()) {
                result.add(conversionResult.get());
            }
        }
        return result;
    }

    protected abstract Optional<Type> convertSingleToSpecificType(String inputValue);

    public boolean contains(Type value) {
        // Returns true when exactly one of these holds: inversion is on, or the value is in the
        // set.
        if (invertLogic != values.contains(value)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        String result;
        if (invertLogic) {
            if (values.isEmpty()) {
                result = "SeparatedData [" + "*" + "]";
            } else {
                result = "SeparatedData [" + "* except for " + values + "]";
            }
        } else {
            result = "SeparatedData [" + values + "]";
        }
        return result;
    }

}
