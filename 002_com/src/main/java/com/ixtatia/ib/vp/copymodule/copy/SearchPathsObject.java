/*
 * Sorts the high-priority folders of a SearchPaths by source type and keeps the groups for the
 * file search and for logging. The constructor only stores its argument, so init must be called
 * first. Until then every collection getter returns null and the top-folder getter returns an
 * empty Optional. init takes the top folder and filters the high-priority folders into .exf,
 * flashware.ini and debug.ini groups. It then builds two unions of those groups, one without the
 * top folder and one with it. logInitialSearchState writes file listings and the group contents to
 * the log.
 */
package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SearchPaths;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.SourceType;
import com.google.common.collect.Sets;

import java.io.File;
import java.util.Collection;
import java.util.Optional;

class SearchPathsObject {

    private static final IBProtocol logger = IBProtocol.getLogger(SearchPathsObject.class);

    private final SearchPaths searchPaths;

    private File highestPrioritySearchPath;
    private Collection<File> nonUserSelectedSearchPaths;
    private Collection<File> exfSearchPaths;
    private Collection<File> flashwareIniSearchPaths;
    private Collection<File> debugIniSearchPaths;
    private Collection<File> allSearchPaths;

    public SearchPathsObject(SearchPaths searchPaths) {
        this.searchPaths = searchPaths;
    }

    public Collection<File> getExfSearchPaths() {
        return this.exfSearchPaths;
    }

    public Collection<File> getFlashwareIniSearchPaths() {
        return this.flashwareIniSearchPaths;
    }

    public Collection<File> getDebugIniSearchPaths() {
        return this.debugIniSearchPaths;
    }

    public Collection<File> getAllSearchPaths() {
        return this.allSearchPaths;
    }

    public Optional<File> getHighestPrioritySearchPath() {
        return Optional.ofNullable(this.highestPrioritySearchPath);
    }

    public Collection<File> getNonUserSelectedSearchPaths() {
        return this.nonUserSelectedSearchPaths;
    }

    /**
     * Returns this so the call can be chained onto the constructor, as in new
     * SearchPathsObject(paths).init().
     */
    public SearchPathsObject init() {
        this.highestPrioritySearchPath = this.searchPaths.getEvenHigherPrioritySearchPaths().orElse(null);

        // The same high-priority collection is filtered three times. A folder that
        // SourceType.filter leaves out of all three results ends up in neither union.
        this.exfSearchPaths = SourceType.filter(SourceType.EXF, this.searchPaths.getHighPrioritySearchPaths());

        this.flashwareIniSearchPaths = SourceType.filter(SourceType.FLASHWARE_INI, this.searchPaths.getHighPrioritySearchPaths());
        this.debugIniSearchPaths = SourceType.filter(SourceType.DEBUG_INI, this.searchPaths.getHighPrioritySearchPaths());

        // A set keeps a folder only once even when it lands in more than one group.
        this.nonUserSelectedSearchPaths = Sets.newHashSet();
        this.nonUserSelectedSearchPaths.addAll(this.exfSearchPaths);
        this.nonUserSelectedSearchPaths.addAll(this.flashwareIniSearchPaths);
        this.nonUserSelectedSearchPaths.addAll(this.debugIniSearchPaths);

        // Unlike the set above, this union also holds the top folder when one is present.
        this.allSearchPaths = Sets.newHashSet();
        if (this.highestPrioritySearchPath != null) {
            this.allSearchPaths.add(this.highestPrioritySearchPath);
        }
        this.allSearchPaths.addAll(this.exfSearchPaths);
        this.allSearchPaths.addAll(this.flashwareIniSearchPaths);
        this.allSearchPaths.addAll(this.debugIniSearchPaths);
        return this;
    }

    void logInitialSearchState(final Collection<FwInfo> missingFlashware) {
        // The top folder may be null here; the single-file overload of listFolderContent turns
        // null into an empty listing.
        logger.info("Files from all search paths: " + SupportDriveListing.listFolderContent(this.allSearchPaths));
        logger.info("Files from user selected search path: " + SupportDriveListing.listFolderContent(this.highestPrioritySearchPath));
        logger.info(String.format("Listing of sources and missing flashwares -> "
                + "userSelected=%s -> .exf=%s -> flashware.ini=%s -> debug.ini=%s -> Missing Flashware= %s",
            this.getHighestPrioritySearchPath(), this.getExfSearchPaths(), this.getFlashwareIniSearchPaths(), this.getDebugIniSearchPaths(),
            missingFlashware));
    }

    @Override
    public String toString() {
        return "SearchPathsObject [userSelectedSearchPaths=" + this.getHighestPrioritySearchPath()
            + ", nonUserSelectedSearchPaths=" + this.nonUserSelectedSearchPaths
            + ", exfSearchPaths=" + this.exfSearchPaths
            + ", flashwareIniSearchPaths=" + this.flashwareIniSearchPaths
            + ", debugIniSearchPaths=" + this.debugIniSearchPaths
            + ", allSearchPaths=" + this.allSearchPaths + "]";
    }
}
