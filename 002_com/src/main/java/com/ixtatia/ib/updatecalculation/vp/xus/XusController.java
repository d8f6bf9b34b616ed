/*
 * Prepares and starts downloads for a collection of catalogue entries. If usable space on the
 * drive holding fbv is smaller than the summed file sizes of the entries, it asks the cleaner to
 * free that amount first. It then hands the entries and the download directory to the status
 * request handler, whose returned tuple is treated as the files that are in the catalogue but not
 * downloadable. From that tuple it counts the remaining main flashfiles and logs the count through
 * the registry's media source logger. It returns a search result built from the entries not named
 * among the RDS-target flashfiles, together with the tuple.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.Tuple;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.generated.xus2.model.DownloadInfo;
import com.ixtatia.ib.generated.xus2.model.DownloadInfoRds;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DiskspaceCalculator;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.MediaSourceLogger;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.AquaLoggingConstants;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.XusCopymodule;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.SISizes;
import com.ixtatia.ib.updatecalculation.vp.util.copy.CopyModuleSizeConstants;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.io.FilenameUtils;

/**
 * A XusController requests the download URLs for a set of catalogue entries and starts the downloads.
 * Before starting, it frees up disk space if the needed space for the files is not available.
 */
class XusController {

    private static final IBProtocol logger = IBProtocol.getLogger(XusController.class);

    private final XusStatusRequestHandler xusStatusRequestHandler;
    /**
     * Its drive is the one measured for usable space before any download is requested.
     */
    private final File fbv;
    /**
     * Called with the full needed byte count, and only when usable space falls short of it.
     */
    private final XusCopymodule.FbvCleaner fbvCleaner;


    XusController(final XusStatusRequestHandler statusHandler, final File fbv, final XusCopymodule.FbvCleaner fbvCleaner) {
        this.xusStatusRequestHandler = statusHandler;
        this.fbv = fbv;
        this.fbvCleaner = fbvCleaner;
    }

    /**
     * Starts the downloads for the given catalogue entries and logs the number of downloadable main flashfiles.
     * The returned result contains the available entries without those whose names are in
     * {@code filesWithRdsAsTarget}, together with the files that are in the catalogue but not downloadable.
     *
     * @param availableForDownload
     * @param filesWithRdsAsTarget
     * @param downloadDir
     * @return
     * @throws XusWebServiceException
     * @throws CopyModuleException
     * @throws ControlFlowException
     * @throws DataAccessException
     */
    public XusSearchResult startDownloadThreads(final Collection<CatalogueEntry> availableForDownload,
                                          final Collection<Flashfile> filesWithRdsAsTarget,
                                          final File downloadDir)
            throws XusWebServiceException, CopyModuleException, ControlFlowException, DataAccessException {

        // Runs first because it frees space and starts the downloads, and its result feeds both
        // the logged count and the returned search result. With empty input it skips cleanup and
        // the handler and yields two empty collections.
        Tuple<Collection<DownloadInfo>, Collection<DownloadInfoRds>> inCatalogueButNotDownloadable =
                requestAndStartDownloads(availableForDownload, downloadDir);

        // An entry counts here only if it is a main flashfile and its lowercased EDLS name matches
        // no base name from the tuple's first collection.
        Collection<CatalogueEntry> downloadable = filterDownloadable(availableForDownload, inCatalogueButNotDownloadable);

        // The logger is looked up from the shared service registry on every call.
        final MediaSourceLogger mediaSourceLogger = ServiceRegistry.INSTANCE.getService(MediaSourceLogger.class);
        // For example, three main entries, one of which shares its name with an undownloadable
        // destination, log a count of 2.
        mediaSourceLogger.logInCache(AquaLoggingConstants.RDS_NUMBER_OF_SW, countAvailableOnRds(downloadable));

        // Names are lowercased on both sides so matching ignores case. The set gives fast lookups
        // and collapses duplicate names.
        final Set<String> ignoredLowercaseLateboundNames = filesWithRdsAsTarget.stream().map(Flashfile::getFlashfilenameWithExtension).map(String::toLowerCase).collect(Collectors.toSet());

        // Filters the full input, not the downloadable subset, so undownloadable entries stay in
        // the result unless their name is ignored. Collecting to a set drops entries that are
        // equal under CatalogueEntry equality.
        Set<CatalogueEntry> availableForDownloadWithoutIgnoredLatebounds = availableForDownload.stream().filter(ce -> !ignoredLowercaseLateboundNames.contains(ce.getFlashFileEdlsName().toLowerCase())).collect(Collectors.toSet());
        return new XusSearchResult(availableForDownloadWithoutIgnoredLatebounds, inCatalogueButNotDownloadable);

    }

    private Collection<CatalogueEntry> filterDownloadable(final Collection<CatalogueEntry> availableInCatalogue,
            final Tuple<Collection<DownloadInfo>, Collection<DownloadInfoRds>> inCatalogueButNotDownloadable) {
        // Empty input returns a fresh empty list without reading the tuple.
        if (availableInCatalogue.isEmpty()) {
            return Lists.newArrayList();
        }

        final Collection<DownloadInfo> unavailableFbv = inCatalogueButNotDownloadable.get_1();
        final Collection<DownloadInfoRds> unavailableRds = inCatalogueButNotDownloadable.get_2();

        // getBaseName drops the directory and the last extension, so a destination such as
        // dir/abc.zip yields abc, which is compared against the entry's EDLS name.
        final List<String> lowercaseUnavailableNamesFbv = unavailableFbv.stream()
                .map(rdsDownloadResponse -> FilenameUtils.getBaseName(rdsDownloadResponse.getDest()))
                .collect(Collectors.toList());
        final List<String> lowercaseUnavailableNamesRds = unavailableRds.stream()
                .map(r -> FilenameUtils.getBaseName(r.getPath()))
                .collect(Collectors.toList());

        final List<String> allUnavailable = Lists.newArrayList();
        allUnavailable.addAll(lowercaseUnavailableNamesFbv);
        allUnavailable.addAll(lowercaseUnavailableNamesRds);

        // Entries that are not main flashfiles are excluded whatever their availability.
        return availableInCatalogue.stream()
                .filter(CatalogueEntry::isMainFlashfile)
                .filter(ce -> !lowercaseUnavailableNamesFbv.contains(ce.getFlashFileEdlsName().toLowerCase()))
                .collect(Collectors.toList());
    }

    private int countAvailableOnRds(final Collection<CatalogueEntry> availableInCatalogAndSearch) {
        // Counts the main flashfiles among the given entries. The caller passes a list already
        // limited to main flashfiles, so this filter leaves the count unchanged.
        return (int) availableInCatalogAndSearch
                .stream()
                .filter(CatalogueEntry::isMainFlashfile)
                .count();
    }

    private Tuple<Collection<DownloadInfo>, Collection<DownloadInfoRds>> requestAndStartDownloads(final Collection<CatalogueEntry> availableCatalogueEntries,
            final File downloadDir) throws XusWebServiceException, CopyModuleException, ControlFlowException, DataAccessException {

        // Returning early avoids the disk check, the cleanup and the web request when there is
        // nothing to download.
        if (availableCatalogueEntries.isEmpty()) {
            return new Tuple<>(Lists.newArrayList(), Lists.newArrayList());
        }
        // Space is freed before the handler starts downloads, so the downloads do not begin on a
        // drive that is too full.
        cleanUpSpaceForFiles(availableCatalogueEntries);
        return this.xusStatusRequestHandler.requestDownloadUrlsAndStartDownloads(availableCatalogueEntries, downloadDir);
    }

    private void cleanUpSpaceForFiles(final Collection<CatalogueEntry> requestedForDownload) throws CopyModuleException {
        // 1 GiB
        DiskspaceCalculator calc = new DiskspaceCalculator(1073741824L, CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV);
        // The calculator is built with a 1 GiB first argument and the FBV disk usage limit. How
        // these shape the usable figure is decided inside DiskspaceCalculator.
        long usableSpaceOnDisk = calc.getUsableSpaceOnDrive(fbv);
        long neededSpaceForXusFiles = calculateNeededSpace(requestedForDownload);

        // The comparison is strict, so equal space needs no cleanup. For example, 5 GB needed and
        // 3 GB usable calls clean with 5 GB, the full need rather than the 2 GB difference.
        if (usableSpaceOnDisk < neededSpaceForXusFiles) {
            logger.info(String.format("Needed space for XUS download & unzip: %s. We only have %s space left on disk --> CleanUp will be started.",
                    SISizes.format(neededSpaceForXusFiles), SISizes.format(usableSpaceOnDisk)));
            this.fbvCleaner.clean(neededSpaceForXusFiles);
        }
    }

    private long calculateNeededSpace(final Collection<CatalogueEntry> catalogueEntries) {
        // Sums the byte sizes of all entries. An empty collection gives 0.
        return catalogueEntries.stream()
                .mapToLong(CatalogueEntry::getFilesizeInBytes)
                .sum();
    }

}
