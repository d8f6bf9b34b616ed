/*
 * Looks up requested flashfiles, delta files and DTLs in the XUS catalogue for one ddt and turns
 * the matching catalogue items (MetaDataGet) into CatalogueEntry objects. Each public search
 * queries the XusWS client, drops null or empty responses and null items, then picks a result: one
 * item per requested flashfile or DTL, or, for deltas, a candidate set filtered locally by
 * pattern. The xusUseCase fixed at construction decides the query style everywhere: RDS_OVER_XUS
 * searches by filename under "fw_legacy", while other use cases search by sha256 in location "i"
 * or fall back to the filename in "f". Web-service exceptions are logged and the affected request
 * yields nothing, so the search carries on.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.time.StringTracker;
import com.ixtatia.ib.generated.xus2.model.GetCatalogWithFilter200Response;
import com.ixtatia.ib.generated.xus2.model.MetaDataGet;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DeltaData;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ID;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.XusUseCase;
import com.ixtatia.ib.updatecalculation.vp.xus.service.DObject;
import com.ixtatia.ib.updatecalculation.vp.xus.service.DObjectBuilder;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWS;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;
import com.google.common.collect.Lists;

import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class XusCatalogueProcessor {

    private static final IBProtocol logger = IBProtocol.getLogger(XusCatalogueProcessor.class);

    /**
     * Window handed to StringTracker.isStringFresh in logCatalogueInfo; the catalogue info is
     * logged only when that check reports the message as fresh for this many minutes.
     */
    private static final int LOG_REPEAT_INTERVAL_MINUTES = 5;

    /**
     * Wrapped around a delta pattern because String.matches must match the whole string, so ".*" +
     * "17-1" + ".*" works as a "contains" test on a file name.
     */
    private static final String ANYSTRING = ".*";

    private final XusWS xus;
    /**
     * Chosen once per instance; every query method and the delta filter branch on it, so one
     * processor never mixes query styles.
     */
    private final XusUseCase xusUseCase;

    public XusCatalogueProcessor(XusWS xus, XusUseCase xusUseCAse) {
        this.xus = xus;
        this.xusUseCase = xusUseCAse;
    }

    /**
     * Requested files are handled in iteration order, and an entry is added only when the lookup
     * finds one, so missing files are left out and the result can be shorter than the input.
     * Catalogue info is logged first; a failure there is only logged and does not stop the search.
     */
    public Collection<CatalogueEntry> searchAvailableFlashfiles(String ddt,
                                                                Iterable<XusFile> requestedFlashfiles) {

        logCatalogueInfo(ddt);
        List<CatalogueEntry> catalogueEntries = Lists.newArrayList();

        for (XusFile xusFile : requestedFlashfiles) {
            Optional<CatalogueEntry> entry = searchForFlashfileInDdt(ddt, xusFile);

            // The Diogenes name comes from the requesting file's identifier, not from the
            // catalogue item.
            entry.ifPresent(e -> e.setDiognenesName(xusFile.getFileIdentifier().getDiogenesName()));
            entry.ifPresent(catalogueEntries::add);
        }

        return catalogueEntries;
    }

    private void logCatalogueInfo(String ddt) {
        try {
            // String.valueOf turns a null catalogue info into the text "null"; line breaks are
            // removed so the entry stays on one log line and the freshness check compares a
            // normalised string.
            String message = StringUtils.removeLineBreaks(String.valueOf(xus.getCatalogueInfo(ddt)));
            if (StringTracker.isStringFresh(message, LOG_REPEAT_INTERVAL_MINUTES, TimeUnit.MINUTES)) {
                logger.info("CatalogueInfo: " + message);
            }
        } catch (XusWebServiceException e) {
            logger.error("Could not log XUS CatalogueData.", e);
        }
    }

    private Optional<CatalogueEntry> searchForFlashfileInDdt(String ddt, XusFile xusFile) {
        // Each stage may empty the Optional: a failed or null query, then no usable item. The
        // rename runs on the chosen catalogue item before it is wrapped through
        // MetaDataGetUtil.copy.
        return queryCatalogue(ddt, xusFile)
                .flatMap(result -> selectFileitem(result, xusFile))
                .map(fileitem -> applyRenameIfNecessary(xusFile, fileitem))
                .map(fileitem -> new CatalogueEntry(MetaDataGetUtil.copy(fileitem)));
    }

    /**
     * Returns empty both for a null response and after a web-service error; on error the file is
     * also reported to AquaReport with the WEB_SERVICE_ERROR prefix, which the DTL search does not
     * do.
     */
    private Optional<GetCatalogWithFilter200Response> queryCatalogue(String ddt, XusFile xusFile) {
        try {
            String targetStateResponseFilename = xusFile.getFileIdentifier()
                    .getNameWithExtension();

            GetCatalogWithFilter200Response result;
            if (xusUseCase == XusUseCase.RDS_OVER_XUS) {
                // RDS-over-XUS: search always with the filename
                result = xus.queryStringInDdtWithRdsOverXus("fw_legacy", targetStateResponseFilename);
            } else {
                // search either with the sha256 or with the filename (if the sha256 is not present)
                String sha256 = xusFile.getFileIdentifier().getSha256();
                // A blank sha256 such as "  " counts as absent, so the search falls back to the
                // filename in location "f" and logs a warning.
                if (sha256 != null && !sha256.isBlank()) {
                    result = xus.queryStringInDdtAndLocation(ddt, sha256, "i");
                } else {
                    logger.warn("Searching with filename (because sha256 was not present): " + targetStateResponseFilename);
                    result = xus.queryStringInDdtAndLocation(ddt, targetStateResponseFilename, "f");
                }
            }

            return Optional.ofNullable(result);
        } catch (XusWebServiceException e) {
            logger.error(String.format("Could not search for %s.", xusFile.getFileIdentifier()), e);
            AquaReport.logXusAvailabilityFile(xusFile.getFileIdentifier().getNameWithExtension(),
                    AquaReport.Prefix.WEB_SERVICE_ERROR);

            return Optional.empty();
        }
    }

    /**
     * Empty or all-null item lists are logged as a possible MISSING_FLASHFILES_IN_CATALOGUE case
     * and yield empty. With several items, RDS_OVER_XUS picks by date through selectBestFileitem;
     * other use cases take the first non-null item.
     */
    private Optional<MetaDataGet> selectFileitem(GetCatalogWithFilter200Response searchResult, XusFile xusFile) {
        List<MetaDataGet> fileitems = searchResult.getFileitems();

        if (fileitems == null || fileitems.isEmpty()) {
            logMissingFlashfiles(searchResult, fileitems, xusFile);
            return Optional.empty();
        }

        List<MetaDataGet> filteredFileitems = filterNullFileitems(fileitems);

        if (filteredFileitems.isEmpty()) {
            logMissingFlashfiles(searchResult, filteredFileitems, xusFile);
            return Optional.empty();
        }

        if (filteredFileitems.size() > 1 && xusUseCase == XusUseCase.RDS_OVER_XUS) {
            String targetStateResponseFilename = xusFile.getFileIdentifier()
                    .getNameWithExtension();

            MetaDataGet selected = selectBestFileitem(filteredFileitems, targetStateResponseFilename);
            if (selected != null) {
                // The log lists the unfiltered items, null entries included, as the candidates.
                logger.debug(StringUtils.removeLineBreaks("Selected newest fileitem: "
                        + targetStateResponseFilename
                        + ": " + selected
                        + " ===> from these matches: " + fileitems));
            }
            return Optional.ofNullable(selected);
        } else if (filteredFileitems.size() > 1) {
            logger.debug("We have multiple fileitems: " + filteredFileitems);
        }

        // Reached with exactly one item, or with several outside RDS_OVER_XUS, where catalogue
        // order decides.
        return Optional.of(filteredFileitems.get(0));
    }

    /**
     * Builds a new list without the null elements and leaves the input list unchanged; how many
     * were dropped is logged at debug level.
     */
    private List<MetaDataGet> filterNullFileitems(List<MetaDataGet> fileitems) {
        int sizeBefore = fileitems.size();

        List<MetaDataGet> filtered = fileitems.stream().filter(Objects::nonNull)
                .collect(Collectors.toList());

        if (sizeBefore != filtered.size()) {
            logger.debug(String.format("fileitems contained null entries. Number of filtered null entries: %d)", sizeBefore - filtered.size()));
        }

        return filtered;
    }

    private MetaDataGet applyRenameIfNecessary(XusFile xusFile, MetaDataGet fileitem) {
        String targetStateResponseFilename = xusFile.getFileIdentifier()
                .getNameWithExtension();

        // A null sha256 is passed to the rename step as an empty string.
        String safeSha256 = Objects.toString(xusFile.getFileIdentifier().getSha256(), "");

        XusSearchWorkaround.renameIfNeccessary(safeSha256, targetStateResponseFilename, fileitem, xusUseCase);
        return fileitem;
    }


    /**
     * Picks in this order: newest creation date of a content file whose name equals targetFilename
     * ignoring case, else newest bundle creation date, else the first list element with a warning.
     * Example: A's matching content file is older than B's but A's bundle is newer; B wins because
     * content dates take precedence. Items whose d field gives no DObject add no dates but can
     * still be the fallback. The list must be non-empty, or get(0) throws
     * IndexOutOfBoundsException.
     */
    MetaDataGet selectBestFileitem(List<MetaDataGet> fileItemContainers, String targetFilename) {
        // Lowercased once so each content file name comparison is case-insensitive; a null target
        // turns off the content-date criterion.
        String lowercaseTargetFilename = (targetFilename == null) ? null : targetFilename.toLowerCase();

        MetaDataGet bestByContentDate = null;
        OffsetDateTime newestContentDate = null;

        MetaDataGet bestByBundleDate = null;
        OffsetDateTime newestBundleDate = null;

        for (MetaDataGet fileItemContainer : fileItemContainers) {
            Optional<DObject> optionalDObject = buildDObject(fileItemContainer);
            if (optionalDObject.isPresent()) {
                DObject dObject = optionalDObject.get();

                // by content date
                OffsetDateTime candidateContentDate = getNewestContentDateForFilename(dObject, lowercaseTargetFilename);
                if (candidateContentDate != null) {
                    // isAfter is strict, so when two items share the newest date the earlier one
                    // in the list is kept.
                    if (newestContentDate == null || candidateContentDate.isAfter(newestContentDate)) {
                        newestContentDate = candidateContentDate;
                        bestByContentDate = fileItemContainer;
                    }
                }

                // by bundle date
                OffsetDateTime candidateBundleDate = parseOffsetDateTime(dObject.getBundleFileCreationDate());
                if (candidateBundleDate != null) {
                    if (newestBundleDate == null || candidateBundleDate.isAfter(newestBundleDate)) {
                        newestBundleDate = candidateBundleDate;
                        bestByBundleDate = fileItemContainer;
                    }
                }
            }
        }

        // A content-date match wins even if another item has a newer bundle date.
        if (bestByContentDate != null) {
            return bestByContentDate;
        }

        if (bestByBundleDate != null) {
            return bestByBundleDate;
        }

        // Reached only when no item gave a parseable content or bundle date.
        MetaDataGet metaDataGet = fileItemContainers.get(0);

        logger.warn("Using the old behaviour for selecting the DObject from XUS catalogue matches, if we have multiple results for a " +
                "filename. This can lead to problems with 'non exact matches' -> due to bad data we got from the xus catalogue. " +
                "Now we use just the 'first' entry, which could be not the newest: " + metaDataGet);

        return metaDataGet;
    }

    /**
     * Returns the newest parseable creation date among content files whose name equals the target
     * ignoring case; null when either argument is null, the list is null or empty, nothing
     * matches, or no matching date parses.
     */
    private OffsetDateTime getNewestContentDateForFilename(DObject dObject, String lowercaseTargetFilename) {

        if (dObject == null || lowercaseTargetFilename == null) {
            return null;
        }

        List<DObject.ContentFile> contentFiles = dObject.getContentFiles();

        if (contentFiles == null || contentFiles.isEmpty()) {
            return null;
        }

        OffsetDateTime newest = null;
        for (DObject.ContentFile contentFile : contentFiles) {
            // Null content files and null names are skipped rather than failing the whole item.
            if (contentFile != null &&
                    contentFile.getContentFileName() != null &&
                    contentFile.getContentFileName().toLowerCase().equals(lowercaseTargetFilename)) {

                // the filename of the ContentFile matches the searched filename, lets check the date
                OffsetDateTime candidate = parseOffsetDateTime(contentFile.getContentFileCreationDate());
                if (candidate != null) {
                    if (newest == null || candidate.isAfter(newest)) {
                        newest = candidate;
                    }
                }
            }
        }

        return newest;
    }

    /**
     * Null, blank or unparseable text gives null, so bad catalogue dates count as missing and are
     * logged only at debug level.
     */
    private OffsetDateTime parseOffsetDateTime(String date) {
        // ISO-8601 date time with offset

        if (date == null || date.isBlank()) {
            return null;
        }

        try {
            return OffsetDateTime.parse(date);
        } catch (DateTimeParseException e) {
            logger.debug("Could not parse date: " + date, e);
            return null;
        }
    }

    /**
     * Written as a warning rather than thrown: a later CopyModuleException carrying the same ID is
     * what confirms the missing case. Null version or counts are printed as "null" by %d.
     */
    private void logMissingFlashfiles(GetCatalogWithFilter200Response searchResult, List<MetaDataGet> fileItemContainers, XusFile xusFile) {
        Integer version = searchResult.getVersion();
        Long count = searchResult.getCount();
        Integer deltacount = searchResult.getDeltacount();

        String message = String.format("Possible %s case (if CopyModuleException with %s is thrown later) -> version: %d  count: %d  deltacount: %d  " +
                        "fileitems: %s -> for file: %s",
                ID.MISSING_FLASHFILES_IN_CATALOGUE.toString(),
                ID.MISSING_FLASHFILES_IN_CATALOGUE.toString(),
                version,
                count,
                deltacount,
                fileItemContainers,
                xusFile);
        logger.warn(message);
    }

    /**
     * The d payload must be a Map, cast unchecked to String keys; otherwise, or when d or the item
     * is null, there is no DObject. DObjectBuilder.build may itself return empty.
     */
    private Optional<DObject> buildDObject(MetaDataGet fileitem) {
        if (fileitem != null && fileitem.getD() != null) {
            if (!(fileitem.getD() instanceof Map)) {
                return Optional.empty();
            }
            return new DObjectBuilder().build((Map<String, Object>) fileitem.getD());
        }

        return Optional.empty();
    }

    /**
     * Runs in two phases: first the distinct getCurrentSwWithoutZgs parts of all deltas are
     * queried (only under RDS_OVER_XUS) and the hits pooled into a Set; then each delta keeps the
     * pooled entries whose content file names or flash file EDLS name contain its pattern. deltas
     * is iterated twice, so it must be re-iterable. No rename is applied to delta entries.
     */
    public Collection<CatalogueEntry> searchAvailableDeltas(Iterable<DeltaData> deltas) {

        logger.debug("Search for a subset of possible deltas on XUS - will be refined afterwards with a local pattern search. DeltaData's:  " + deltas);

        // Pooling into a Set removes duplicate hits from different name parts, as far as
        // CatalogueEntry equality allows.
        Set<CatalogueEntry> possibleMatchingCatalogueEntries = Lists.newArrayList(deltas).stream()
                .flatMap(delta -> delta.getCurrentSwWithoutZgs().stream())
                .distinct()
                .flatMap(partOfDeltaNames -> {
                    try {
                        GetCatalogWithFilter200Response searchForFilenamePartInDdt = null;
                        if (xusUseCase == XusUseCase.RDS_OVER_XUS) {
                            searchForFilenamePartInDdt = xus.searchForDeltaStringInDdtWithRdsOverXus("fw_legacy", partOfDeltaNames);
                        } else {
                            logger.debug("Skipping delta search, because the use case is not RDS_OVER_XUS");
                        }

                        // Outside RDS_OVER_XUS no query is made, so every name part ends here and
                        // the candidate pool stays empty.
                        if (searchForFilenamePartInDdt == null) {
                            logger.info("searchForFilenamePartInDdt was null in searchAvailableDeltas (e.g. not RDS_OVER_XUS use case,...) " +
                                    "-> returning empty result for deltas.");
                            return Stream.empty();
                        }

                        List<MetaDataGet> fileitems = searchForFilenamePartInDdt.getFileitems();

                        if (fileitems == null) {
                            logger.warn("fileitems was null in searchAvailableDeltas(...) - returning empty result for deltas.");
                            return Stream.empty();
                        }

                        long nullFileitems = fileitems.stream().filter(Objects::isNull).count();

                        // Unlike the flashfile and DTL paths, which only drop null items, a single
                        // null item here discards that name part's whole response.
                        if (nullFileitems > 0) {
                            logger.debug("fileitems contained null entries in searchAvailableDeltas(...) - returning empty result for deltas.");
                            return Stream.empty();
                        }
                        return fileitems.stream();
                    } catch (XusWebServiceException e) {
                        logger.warn("Returning an empty result for unprocessable delta file name: " + partOfDeltaNames, e);
                        return Stream.empty();
                    }
                })
                .map(CatalogueEntry::new)
                .collect(Collectors.toSet());

        logger.debug(String.format("Possible delta file catalogue entries: %s", possibleMatchingCatalogueEntries));

        // local filtering for deltas: the delta pattern has to be part of a content file name or the flashfile name,
        // e.g. "17-1" for "x-y-z_17-1_abc.xyz"
        List<CatalogueEntry> matchingCatalogueEntries = Lists.newArrayList(deltas).stream()
                .flatMap(delta -> {
                    String deltaPattern = delta.getDeltaPatternAsString(); // e.g. 17-1

                    Stream<CatalogueEntry> entries = possibleMatchingCatalogueEntries.stream()
                            .filter(catalogueEntry -> {
                                if (xusUseCase == XusUseCase.RDS_OVER_XUS) {
                                    // RDS-over-XUS
                                    Optional<DObject> optionalDObject = catalogueEntry.getDObject();

                                    // Both pattern and names are lowercased, so the RDS_OVER_XUS
                                    // match ignores case.
                                    String pattern = ANYSTRING + deltaPattern.toLowerCase() + ANYSTRING;

                                    // Without a DObject the entry is judged by its flash file EDLS
                                    // name alone; a null name excludes it.
                                    if (optionalDObject.isEmpty()) {
                                        String flashFileEdlsName = catalogueEntry.getFlashFileEdlsName();

                                        if (flashFileEdlsName == null) {
                                            logger.debug("flashFileEdlsName was null in searchAvailableDeltas(...) - ignoring catalogue " +
                                                    "entry: " + catalogueEntry);
                                            return false;
                                        }

                                        String lowerCase = flashFileEdlsName.toLowerCase();
                                        return lowerCase.matches(pattern);
                                    }

                                    DObject dObject = optionalDObject.get();

                                    List<DObject.ContentFile> contents = dObject.getContentFiles();

                                    // A null content list excludes the entry; an empty list also
                                    // ends as no match.
                                    if (contents == null) {
                                        logger.debug("contentFiles was null in searchAvailableDeltas(...) - ignoring catalogue entry: " + catalogueEntry);
                                        return false;
                                    }

                                    boolean matches = false;

                                    for (DObject.ContentFile content : contents) {
                                        if (content == null || content.getContentFileName() == null) {
                                            continue;
                                        }
                                        // The first content file whose name contains the pattern
                                        // is enough to keep the entry.
                                        matches = content
                                                .getContentFileName()
                                                .toLowerCase()
                                                .matches(pattern);
                                        if (matches) {
                                            break;
                                        }
                                    }

                                    return matches;
                                } else {
                                    // This branch compares the raw pattern and name, so the match
                                    // is case-sensitive.
                                    String flashFileEdlsName = catalogueEntry.getFlashFileEdlsName();
                                    return flashFileEdlsName.matches(ANYSTRING + deltaPattern + ANYSTRING);
                                }
                            });

                    return entries;
                })
                .collect(Collectors.toList());

        logger.debug(String.format("Matching delta file catalogue entries: %s", matchingCatalogueEntries));

        return matchingCatalogueEntries;
    }

    /**
     * For each DTL with a file identifier, takes the first non-null catalogue item with no date
     * selection, applies the rename and wraps it directly rather than through
     * MetaDataGetUtil.copy. DTLs without an identifier, with no result or with no non-null items
     * are skipped; a web-service error is logged and the loop goes on to the next DTL.
     */
    public Collection<CatalogueEntry> searchAvailableDtls(String ddt,
                                                          Set<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> dtlsForDownload) {
        if (dtlsForDownload.isEmpty()) {
            // An empty input returns the shared immutable empty list without any web-service call.
            return Collections.emptyList();
        }

        logger.debug("Searching for " + dtlsForDownload.size() + " available DTLs.");
        List<CatalogueEntry> downloadableDtls = Lists.newArrayList();

        for (BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl dtl : dtlsForDownload) {
            // getFileIdentifier returns an Optional; DTLs without one cannot be searched and are
            // skipped.
            if (dtl.getFileIdentifier().isEmpty()) {
                continue;
            }
            FileIdentifier fileIdentifier = dtl.getFileIdentifier().get();
            try {
                GetCatalogWithFilter200Response searchResult = queryDtl(ddt, fileIdentifier);

                if (searchResult == null) {
                    logger.debug("searchResult was null in searchAvailableDtls(...) - skipping dtl: " + fileIdentifier);
                    continue;
                }

                List<MetaDataGet> fileitems = searchResult.getFileitems();

                if (fileitems == null || fileitems.isEmpty()) {
                    continue;
                }

                List<MetaDataGet> nonNullFileitems = filterNullFileitems(fileitems);
                if (nonNullFileitems.isEmpty()) {
                    continue;
                }

                // Only the first non-null catalogue item is used, without date selection.
                MetaDataGet fileitem = nonNullFileitems.get(0);

                XusSearchWorkaround.renameIfNeccessary(Objects.toString(fileIdentifier.getSha256(), ""), fileIdentifier.getNameWithExtension(),
                        fileitem, xusUseCase);

                downloadableDtls.add(new CatalogueEntry(fileitem));
            } catch (XusWebServiceException e) {
                logger.error(String.format("Could not search for %s.", fileIdentifier), e);
            }
        }

        return downloadableDtls;
    }

    /**
     * Uses the same query rules as queryCatalogue, but passes XusWebServiceException on to the
     * caller and may return null, which searchAvailableDtls checks.
     */
    private GetCatalogWithFilter200Response queryDtl(String ddt, FileIdentifier fileIdentifier) throws XusWebServiceException {
        GetCatalogWithFilter200Response searchResult;
        if (xusUseCase == XusUseCase.RDS_OVER_XUS) {
            searchResult = xus.queryStringInDdtWithRdsOverXus("fw_legacy", fileIdentifier.getNameWithExtension());
        } else {
            String sha256 = fileIdentifier.getSha256();
            if (sha256 != null && !sha256.isBlank()) {
                searchResult = xus.queryStringInDdtAndLocation(ddt, sha256, "i");
            } else {
                String filename = fileIdentifier.getNameWithExtension();
                logger.warn("Searching with filename (because sha256 was not present): " + filename);
                searchResult = xus.queryStringInDdtAndLocation(ddt, filename, "f");
            }
        }
        return searchResult;
    }
}
