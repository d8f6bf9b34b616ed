/*
 * Orders a map of ecus to symptom lists by relative path depth. Entries are ranked by the smallest
 * absolute depth among their symptoms, and each ecu's symptom list is re-sorted in place. The
 * result is a new LinkedHashMap whose iteration order is that ranking. The symptom lists inside it
 * are the same list objects as in the input, now reordered. The class is a static-only utility
 * with no state.
 */
package com.ixtatia.ib.vp.sympflash;

import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Ecu;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedCommonSymptom;
import com.google.common.collect.Ordering;
import com.google.common.primitives.Ints;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;

final class EcuSymptomsSorter {

    private EcuSymptomsSorter() {
        // utility class, private constructor
    }

    /**
     * Each symptom list must be non-empty and mutable, because the comparator reads a minimum with
     * get() and the lists are cleared and refilled.
     */
    public static Map<Ecu, List<MappedCommonSymptom>> sort(final Map<Ecu, List<MappedCommonSymptom>> aSdflashSympEcuMap) {
        // It is necessary because we want to get the entries sorted by their values
        Ordering<Map.Entry<Ecu, List<MappedCommonSymptom>>> ecuSymptomRelativePathDepthComperator = new Ordering<Map.Entry<Ecu, List<MappedCommonSymptom>>>() {
            @Override
            public int compare(Map.Entry<Ecu, List<MappedCommonSymptom>> first, Map.Entry<Ecu, List<MappedCommonSymptom>> second) {

                // Entries are compared by the smallest absolute relative path depth of their symptoms.
                Optional<MappedCommonSymptom> minFirst = first.getValue()
                    .stream()
                    .min(Comparator.comparingInt(i -> Math.abs(i.getRelativePathDepth())));
                Optional<MappedCommonSymptom> minSecond = second.getValue()
                    .stream()
                    .min(Comparator.comparingInt(i -> Math.abs(i.getRelativePathDepth())));
                // Example: depths {3, -1} give minimum 1 and {2} gives 2, so the first entry sorts
                // before the second; an empty list would make get() throw NoSuchElementException.
                return Ints.compare(Math.abs(minFirst.get().getRelativePathDepth()), Math.abs(minSecond.get().getRelativePathDepth()));
            }
        };

        // immutableSortedCopy sorts stably, so entries with equal minimum depth keep the input
        // map's iteration order.
        List<Map.Entry<Ecu, List<MappedCommonSymptom>>> resultList = ecuSymptomRelativePathDepthComperator
            .immutableSortedCopy(aSdflashSympEcuMap.entrySet());

        resultList.forEach(new Consumer<Map.Entry<Ecu, List<MappedCommonSymptom>>>() {
            @Override
            public void accept(final Map.Entry<Ecu, List<MappedCommonSymptom>> ecuEntry) {
                // The sorted copy is taken before clear; taken afterwards, it would be built from
                // an empty list.
                List<MappedCommonSymptom> sortedSymptoms = sortSymptoms(ecuEntry.getValue());
                // Refilling instead of replacing keeps the list object the input map already
                // refers to.
                ecuEntry.getValue().clear();
                ecuEntry.getValue().addAll(sortedSymptoms);
            }
        });

        // it is necessary to keep the sorting order
        return resultList.stream().collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue,(v1, v2) -> v1, LinkedHashMap::new));
    }

    /**
     * Returns a new immutable list and leaves the argument unchanged; the caller copies it back
     * into the original list.
     */
    private static List<MappedCommonSymptom> sortSymptoms(List<MappedCommonSymptom> aSdflashSymp) {
        Ordering<MappedCommonSymptom> symptomRelativePathDepthComperator = new Ordering<MappedCommonSymptom>() {
            @Override
            public int compare(MappedCommonSymptom first, MappedCommonSymptom second) {
                int relativePathDepthFirst = first.getRelativePathDepth();
                int relativePathDepthSecond = second.getRelativePathDepth();
                // f.e. first is zero and second has a value
                if (!(relativePathDepthFirst != 0 && relativePathDepthSecond != 0)) {
                    return relativePathDepthFirst == 0 ? -1 : 1;
                }
                // With the same sign, the smaller magnitude comes first: -1 before -3, and 1
                // before 2.
                if (Integer.signum(relativePathDepthFirst) == Integer.signum(relativePathDepthSecond)) {
                    return Ints.compare(Math.abs(relativePathDepthFirst), Math.abs(relativePathDepthSecond));
                } else {
                    // With different signs, negative depths sort before positive ones.
                    return Ints.compare(relativePathDepthFirst, relativePathDepthSecond);
                }
            }
        };

        // Example: depths [2, -3, 0, -1, 1] come out as [0, -1, -3, 1, 2].
        return symptomRelativePathDepthComperator.immutableSortedCopy(aSdflashSymp);
    }

}
