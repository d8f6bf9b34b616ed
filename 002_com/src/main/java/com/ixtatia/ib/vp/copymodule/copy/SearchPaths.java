/*
 * Holds the folders to search in two groups: one optional top-priority folder and a collection of
 * high-priority folders. The constructor runs every candidate through ValidPathFilter, so only
 * existing directories whose content can be listed are kept. A null collection becomes empty, and
 * an invalid or missing top folder leaves that field null. The getters expose the two groups, and
 * getAllPaths merges them into one set.
 */
package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.common.collection.Collections;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.File;
import java.util.Collection;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class SearchPaths {

    private File evenHigherPrioritySearchpath = null;
    private final Collection<File> highPrioritySearchpaths;

    public SearchPaths(Collection<File> highPrioritySearchPaths) {
        this(highPrioritySearchPaths, null);
    }

    public SearchPaths(Collection<File> highPrioritySearchPaths, File highestPrioritySearchPath) {
        Predicate<File> validPathFilter = new ValidPathFilter();
        this.highPrioritySearchpaths = filterValidPaths(highPrioritySearchPaths, validPathFilter);
        // ValidPathFilter returns false for null, so the one-argument constructor leaves the top
        // folder unset.
        if (validPathFilter.test(highestPrioritySearchPath)) {
            this.evenHigherPrioritySearchpath = highestPrioritySearchPath;
        }
    }

    /**
     * Collecting into a set drops duplicate folders and does not keep the input order.
     */
    private Collection<File> filterValidPaths(Collection<File> paths, Predicate<File> validPathFilter) {
        return makeNullSafe(paths)
                .stream()
                .filter(validPathFilter)
                .collect(Collectors.toSet());
    }

    private Collection<File> makeNullSafe(Collection<File> paths) {
        Collection<File> checkstylePathsCopy;
        if (paths == null) {
            checkstylePathsCopy = Lists.newArrayList();
        } else {
            checkstylePathsCopy = paths;
        }
        return checkstylePathsCopy;
    }

    public Optional<File> getEvenHigherPrioritySearchPaths() {
        return Optional.ofNullable(evenHigherPrioritySearchpath);
    }

    public Collection<File> getHighPrioritySearchPaths() {
        if (highPrioritySearchpaths == null) {
            return Collections.emptyList();
        } else {
            return highPrioritySearchpaths;
        }
    }

    /**
     * A new set is built on each call. A top folder that equals one of the high-priority folders
     * appears only once.
     */
    public Collection<File> getAllPaths() {
        Collection<File> all = Sets.newHashSet();
        if (evenHigherPrioritySearchpath != null) {
            all.add(evenHigherPrioritySearchpath);
        }
        all.addAll(highPrioritySearchpaths);
        return all;
    }

    @Override
    public String toString() {
        return "SearchPaths [evenHigherPrioritySearchpath=" + getEvenHigherPrioritySearchPaths()
            + ", highPrioritySearchpaths=" + getHighPrioritySearchPaths()
            + "]";
    }
}
