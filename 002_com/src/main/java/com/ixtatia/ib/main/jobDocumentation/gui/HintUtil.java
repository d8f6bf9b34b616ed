package com.ixtatia.ib.main.jobDocumentation.gui;

import com.ixtatia.ib.main.jobDocumentation.data.Hint;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Static helpers for hint lists; not instantiable.
 */
final class HintUtil {

    private HintUtil() {
    }

    /**
     * Generates a list of unique hints in which every hint code appears only once <br/>
     * and the hints of this list are sorted by code.
     * @param hints list of hints
     */

    public static List<Hint> getUniqueSortedList(final List<Hint> hints) {

        // Keyed by code, so for duplicate codes the first hint is kept and later ones are dropped.
        // The map loses input order, hence the sort below.
        List<Hint> uniqueHintList = hints.stream()
                .collect(Collectors.collectingAndThen(
                        Collectors.toMap(Hint::getCode, Function.identity(), (a, b) -> a),
                        map -> new ArrayList<>(map.values())));

        // Codes are compared by natural ordering, so a null code fails here.
        List<Hint> sortedHintList = uniqueHintList.stream()
                .sorted(Comparator.comparing(Hint::getCode))
                .collect(Collectors.toList());

        return sortedHintList;
    }

    /** Returns the hints that have a description. <br/>
     * @param hints list of hints
     * @return List with the hints which have a non-empty description **/
    public static List<Hint> filterHintsWithoutDescription(final List<Hint> hints) {
        // Keeps only hints whose description is neither null nor empty.
        return hints.stream().filter(c -> !Strings.isNullOrEmpty(c.getDescription())).collect(Collectors.toList());
    }

    public static List<String> getFormattedHintsList(final List<Hint> hintList) {
        // Builds one line per hint as "code: description". A null description shows as the text
        // "null".
        return hintList.stream().map(h -> h.getCode() + ": " + h.getDescription()).collect(Collectors.toList());
    }

}
