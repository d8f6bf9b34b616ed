/*
 * Derives groups of search folders from a SearchPaths object: an optional highest-priority path,
 * plus the high-priority paths split by source type into exf, flashware.ini and debug.ini groups.
 * The constructor only stores the source. init() fills every other field, so the getters,
 * logInitialSearchState and toString report nulls or fail until it has run. The three groups are
 * merged into a non-user-selected set and, with the highest-priority path added, into a set of all
 * paths that logInitialSearchState lists from disk.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SearchPaths;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.SourceType;
import com.google.common.collect.Sets;

import java.io.File;
import java.util.Collection;
import java.util.Optional;

/**
 * Container class, which initializes all relevant search paths objects via
 * the init() method.<br>
 * Note:<br>
 * Constructor only sets the search paths objects, but the initialization is executed by calling {@code init()}.
 */
class SearchPathsObject {

    private static final IBProtocol logger = IBProtocol.getLogger(SearchPathsObject.class);

    private final SearchPaths searchPaths;
    /**
     * Stays null when SearchPaths gives no such path, and is exposed only as Optional.
     */
    private File highestPrioritySearchPath;
    /**
     * A HashSet, so a folder in several groups appears once and the order is lost.
     */
    private Collection<File> nonUserSelectedSearchPaths;
    private Collection<File> exfSearchPaths;
    private Collection<File> flashwareIniSearchPaths;
    private Collection<File> debugIniSearchPaths;
    /**
     * Same union as nonUserSelectedSearchPaths plus the highest-priority path, when present.
     */
    private Collection<File> allSearchPaths;

    public SearchPathsObject(SearchPaths searchPaths) {
        this.searchPaths = searchPaths;
    }

    private Collection<File> getExfSearchPaths() {
        return exfSearchPaths;
    }

    private Collection<File> getFlashwareIniSearchPaths() {
        return flashwareIniSearchPaths;
    }

    private Collection<File> getDebugIniSearchPaths() {
        return debugIniSearchPaths;
    }

    public Optional<File> getHighestPrioritySearchPath() {
        return Optional.ofNullable(highestPrioritySearchPath);
    }

    public Collection<File> getNonUserSelectedSearchPaths() {
        return nonUserSelectedSearchPaths;
    }

    /**
     * Rebuilds every field from searchPaths on each call. It returns this so it can be chained,
     * e.g. new SearchPathsObject(p).init().
     */
    public SearchPathsObject init() {
        this.highestPrioritySearchPath = searchPaths.getEvenHigherPrioritySearchPaths().orElse(null);

        // Each group filters a fresh call to getHighPrioritySearchPaths.
        exfSearchPaths =
                SourceType.filter(SourceType.EXF, searchPaths.getHighPrioritySearchPaths());
        flashwareIniSearchPaths =
                SourceType.filter(SourceType.FLASHWARE_INI, searchPaths.getHighPrioritySearchPaths());
        debugIniSearchPaths =
                SourceType.filter(SourceType.DEBUG_INI, searchPaths.getHighPrioritySearchPaths());

        nonUserSelectedSearchPaths = Sets.newHashSet();
        nonUserSelectedSearchPaths.addAll(exfSearchPaths);
        nonUserSelectedSearchPaths.addAll(flashwareIniSearchPaths);
        nonUserSelectedSearchPaths.addAll(debugIniSearchPaths);

        allSearchPaths = Sets.newHashSet();
        if (highestPrioritySearchPath != null) {
            allSearchPaths.add(highestPrioritySearchPath);
        }
        allSearchPaths.addAll(exfSearchPaths);
        allSearchPaths.addAll(flashwareIniSearchPaths);
        allSearchPaths.addAll(debugIniSearchPaths);
        return this;
    }

    /**
     * Needs init() first, since allSearchPaths is null before it. Each listing walks the full
     * folder trees on disk.
     */
    void logInitialSearchState(Collection<FwInfo> missingFlashware) {
        logger.info("Files from all search paths: "
                + SupportDriveListing.listFolderContent(allSearchPaths));

        // A null highest-priority path is handled by the File overload, which then lists nothing.
        logger.info("Files from user selected search path: "
                + SupportDriveListing.listFolderContent(highestPrioritySearchPath));

        logger.info(String.format(
                "Listing of sources and missing flashwares" + "["
                + "Sources=" + "[userSelected = %s], " + "[.exf = %s], " + "[flashware.ini = %s], "
                        + "[debug.ini = %s]]"
                        + ", " + "[Missing Flashwares = %s]",
                getHighestPrioritySearchPath(), getExfSearchPaths(), getFlashwareIniSearchPaths(),
                getDebugIniSearchPaths(), missingFlashware));
    }

    @Override
    public String toString() {
        return "SearchPathsObject [userSelectedSearchPaths=" + getHighestPrioritySearchPath() + ", nonUserSelectedSearchPaths=" + nonUserSelectedSearchPaths
                        + ", exfSearchPaths=" + exfSearchPaths + ", flashwareIniSearchPaths=" + flashwareIniSearchPaths
                        + ", debugIniSearchPaths=" + debugIniSearchPaths + ", allSearchPaths=" + allSearchPaths + "]";
    }
}
