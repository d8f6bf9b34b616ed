package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.common.collection.Collections;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.File;
import java.util.Collection;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * This class allows to give searchpaths with two priorities. The high priority group can have more than one path
 * set, the even higher priority holds at most one path. Invalid paths are dropped.
 */
public class SearchPaths {

    /**
     * Null when no highest priority path was given or it was rejected by the filter.
     */
    private final File evenHigherPrioritySearchpath;
    private final Collection<File> highPrioritySearchpaths;

    /**
     * Constructor without any even higher priority path, only with high priority paths (e.g. vp data dir)
     * 
     * @param highPrioritySearchPaths may be null
     */
    public SearchPaths(Collection<File> highPrioritySearchPaths) {
        this(highPrioritySearchPaths, null);
    }
    
    /**
     * @param highPrioritySearchPaths may be null
     * @param highestPrioritySearchPath may be null
     */
    public SearchPaths(Collection<File> highPrioritySearchPaths, File highestPrioritySearchPath) {
        Predicate<File> validPathFilter = new ValidPathFilter(); 
        this.highPrioritySearchpaths = filterValidPaths(highPrioritySearchPaths, validPathFilter);
        
        // The same filter also decides for the single highest priority path; a rejected one leaves
        // the field null.
        if (validPathFilter.test(highestPrioritySearchPath)) {
            this.evenHigherPrioritySearchpath = highestPrioritySearchPath;
        } else {
            this.evenHigherPrioritySearchpath = null;
        }
    }

    public static SearchPaths emptySearchPaths() {
        // Neither group holds any path.
        return new SearchPaths(Lists.newArrayList(), null);
    }

    private Collection<File> filterValidPaths(Collection<File> paths, Predicate<File> validPathFilter) {
        // Collected into a set, so duplicate paths are dropped and the input order is lost.
        return makeNullSafe(paths).stream().filter(validPathFilter).collect(Collectors.toSet());
    }
    
    private Collection<File> makeNullSafe(Collection<File> paths) {
        @SuppressWarnings("null")
        final Collection<File> checkstylePathsCopy = Objects.requireNonNullElseGet(paths, Lists::newArrayList);
        return checkstylePathsCopy;
    }

    @SuppressWarnings({ "null", "nullness" })
    public Optional<File> getEvenHigherPrioritySearchPaths() {
        return Optional.ofNullable(evenHigherPrioritySearchpath);
    }

    public Collection<File> getHighPrioritySearchPaths() {
        return Objects.requireNonNullElseGet(highPrioritySearchpaths, Collections::emptyList);
    }

    public Collection<File> getAllPaths() {
        // A set union: a path present in both groups appears once, and the priority order is not
        // kept.
        final Collection<File> all = Sets.newHashSet();
        if (this.evenHigherPrioritySearchpath != null) {
            all.add(this.evenHigherPrioritySearchpath);
        }
        all.addAll(highPrioritySearchpaths);
        return all;
    }

    @Override
    public String toString() {
        return "SearchPaths [evenHigherPrioritySearchpath=" + getEvenHigherPrioritySearchPaths()
            + ", highPrioritySearchpaths=" + getHighPrioritySearchPaths() + "]";
    }
}
