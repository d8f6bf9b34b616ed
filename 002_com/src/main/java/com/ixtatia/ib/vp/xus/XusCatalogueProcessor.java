/*
 * Looks up requested flash files, delta files and DTLs in the XUS catalogue through the XusWS
 * client and wraps the hits in CatalogueEntry objects. The use case fixed at construction picks
 * the query. RDS_OVER_XUS queries by file name against the "fw_legacy" value. Any other use case
 * queries the ddt by SHA-256 with location "i", or by file name with location "f" when no SHA-256
 * is given. Web service failures are logged and the affected file is skipped, so each search
 * returns only what was found.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.time.StringTracker;
import com.ixtatia.ib.generated.xus2.model.GetCatalogWithFilter200Response;
import com.ixtatia.ib.generated.xus2.model.MetaDataGet;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DeltaData;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.XusUseCase;
import com.ixtatia.ib.updatecalculation.vp.xus.service.DObject;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWS;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class XusCatalogueProcessor {

    private final static IBProtocol logger = IBProtocol.getLogger(XusCatalogueProcessor.class);

    private final XusWS xus;

    private final XusUseCase xusUseCase;

    public XusCatalogueProcessor(XusWS xus, XusUseCase xusUseCAse) {
        this.xus = xus;
        xusUseCase = xusUseCAse;
    }

    /**
     * Each requested file is searched on its own. Files without a hit are left out, so the result
     * can be shorter than the input but keeps its order. Each found entry receives the Diogenes
     * name of the requested file's identifier through setDiognenesName. Catalogue info is logged
     * once before the loop.
     */
    public Collection<CatalogueEntry> searchAvailableFlashfiles(String ddt, Iterable<XusFile> requestedFlashfiles) {
        logCatalogueInfo(ddt);

        List<CatalogueEntry> catalogueEntries = Lists.newArrayList();
        for (XusFile xusFile : requestedFlashfiles) {
            final Optional<CatalogueEntry> entry = searchForFlashfileInDdt(ddt, xusFile);
            entry.ifPresent(e -> e.setDiognenesName(xusFile.getFileIdentifier().getDiogenesName()));
            entry.ifPresent(catalogueEntries::add);
        }
        return catalogueEntries;
    }

    /**
     * Line breaks are stripped before the freshness check, so the text given to StringTracker and
     * the logged text are identical. A web service failure here is only logged and does not stop
     * the search.
     */
    private void logCatalogueInfo(String ddt) {
        try {
            String message = StringUtils.removeLineBreaks(String.valueOf(xus.getCatalogueInfo(ddt)));
            if(StringTracker.isStringFresh(message, 5, TimeUnit.MINUTES)){
                logger.info(message);
            }
        } catch (XusWebServiceException e) {
            logger.error("Could not log XUS CatalogueData.", e);
        }
    }

    /**
     * Returns empty in three cases: the query gives null, the result has no file items, or the web
     * service throws. Otherwise it returns an entry built from the first file item only.
     */
    private Optional<CatalogueEntry> searchForFlashfileInDdt(String ddt, XusFile xusFile) {
        try {
            GetCatalogWithFilter200Response searchResult = null;
            String targetStateResponseFilename = xusFile.getFileIdentifier().getNameWithExtension();
            // In this branch the ddt and the SHA-256 are not used; only the file name with
            // extension is sent.
            if (xusUseCase == XusUseCase.RDS_OVER_XUS) {
                searchResult = xus.queryStringInDdtWithRdsOverXus("fw_legacy", targetStateResponseFilename);
            } else {
                // Search with the SHA-256 checksum if the TargetState provides it, otherwise with the filename.
                final String sha256 = xusFile.getFileIdentifier().getSha256();
                if (sha256 != null && !sha256.isBlank()) {
                    searchResult = xus.queryStringInDdtAndLocation(ddt, sha256, "i");
                }
                else {
                    final String filename = targetStateResponseFilename;
                    logger.warn("Searching with filename (because sha256 was not present): " + filename);
                    searchResult = xus.queryStringInDdtAndLocation(ddt, filename, "f");
                }
            }

            if (searchResult == null) {
                return Optional.empty();
            }

            List<MetaDataGet> fileitems = searchResult.getFileitems();

            if (fileitems == null || fileitems.isEmpty()) {
                // The XUS does not contain the file.
                return Optional.empty();
            }
            // Extra file items are only written to the debug log; the first item is still the one
            // that is used.
            if (fileitems.size() > 1) {
                logger.debug("We have multiple fileitems: " + fileitems);
            }

            final MetaDataGet fileitem = fileitems.get(0);

            // Workaround: the search result may carry a different name for the same file, so the
            // name is reset if necessary.
            XusSearchWorkaround.renameIfNeccessary(xusFile.getFileIdentifier().getSha256(), targetStateResponseFilename, fileitem, xusUseCase);

            // The rename runs before MetaDataGetUtil.copy, so the entry is built from the
            // corrected name.
            return Optional.of(new CatalogueEntry(MetaDataGetUtil.copy(fileitem)));
        } catch (XusWebServiceException e) {
            logger.error(String.format("Could not search for %s.", xusFile.getFileIdentifier()), e);
            return Optional.empty();
        }
    }

    /**
     * Works in two phases. First, a coarse server search for each distinct name part from the
     * deltas' getCurrentSwWithoutZgs lists. Second, a local regex filter with each delta's
     * pattern. An entry that matches several deltas appears once for each of them in the returned
     * list. Outside RDS_OVER_XUS the first phase yields nothing, so the result is empty.
     */
    public Collection<CatalogueEntry> searchAvailableDeltas(String ddt, Iterable<DeltaData> deltas) {

        logger.debug("Search for a subset of possible deltas on XUS - will be refined afterwards with a local pattern search. DeltaData's:  " + deltas);

        // distinct() makes each name part trigger only one web service call. Collecting into a Set
        // drops duplicates as far as CatalogueEntry equality allows.
        final Set<CatalogueEntry> possibleMatchingCatalogueEntries = Lists.newArrayList(deltas).stream().flatMap(delta -> delta.getCurrentSwWithoutZgs().stream()).distinct()
                .flatMap(partOfDeltaNames -> {
                    try {
                        GetCatalogWithFilter200Response searchForFilenamePartInDdt;

                        if (xusUseCase == XusUseCase.RDS_OVER_XUS) {
                            searchForFilenamePartInDdt = xus.searchForDeltaStringInDdtWithRdsOverXus("fw_legacy", partOfDeltaNames);
                        } else {
                            searchForFilenamePartInDdt = null;
                            logger.debug("Skipping delta search, because the use case is not RDS_OVER_XUS");
                        }

                        // A null response ends only this name part's contribution; the other parts
                        // are still queried.
                        if (searchForFilenamePartInDdt == null) {
                            logger.info("searchForFilenamePartInDdt was null in searchAvailableDeltas (e.g. not RDS_OVER_XUS use case,...) -> returning empty result for deltas.");
                            return Stream.empty();
                        }

                        List<MetaDataGet> fileitems = searchForFilenamePartInDdt.getFileitems();

                        if (fileitems == null) {
                            logger.warn("fileitems was null in searchAvailableDeltas(...) - returning empty result for deltas.");
                            return Stream.empty();
                        }

                        // Every returned file item becomes a candidate here. Exact matching
                        // happens only in the second phase.
                        return fileitems.stream();

                    } catch (XusWebServiceException e) {
                        // swallow
                        logger.warn("Returning an empty result for unprocessable delta file name: " + partOfDeltaNames, e);
                    }
                    // Reached only after an exception was caught. The failing name part adds
                    // nothing, and the stream goes on with the next part.
                    return Stream.empty();
                }).map(CatalogueEntry::new).collect(Collectors.toSet());

        logger.debug(String.format("Possible delta file catalogue entries: %s", possibleMatchingCatalogueEntries));

        // Candidates are filtered once per delta, in the deltas' iteration order.
        final List<CatalogueEntry> matchingCatalogueEntries = Lists.newArrayList(deltas).stream().flatMap(
                delta -> {
                    final String deltaPattern = delta.getDeltaPatternAsString();
                    final Stream<CatalogueEntry> entries = possibleMatchingCatalogueEntries.stream().filter(
                            catalogueEntry -> {
                                if (xusUseCase == XusUseCase.RDS_OVER_XUS) {
                                    final Optional<DObject> optionalDObject = catalogueEntry.getDObject();
                                    // String.matches requires the whole string to match, so the
                                    // ".*" wrapping turns this into a contains test. The delta
                                    // pattern is used as a regex, not as plain text. Example:
                                    // pattern "Ab1" becomes ".*ab1.*" and matches the name
                                    // "x_ab1_v2.bin".
                                    final String pattern = ".*" + deltaPattern.toLowerCase() + ".*";
                                    // Without a DObject the catalogue entry's EDLS name is tested.
                                    // With one, each content file name is tested instead.
                                    if (!optionalDObject.isPresent()) {
                                        final String lowerCase = catalogueEntry.getFlashFileEdlsName().toLowerCase();
                                        return lowerCase.matches(pattern);
                                    } else {
                                        final DObject dObject = optionalDObject.get();
                                        final List<DObject.ContentFile> contents = dObject.getContentFiles();
                                        boolean matches = false;
                                        // Null contents and null names are skipped. The loop stops
                                        // at the first match, and a DObject with no usable names
                                        // gives false.
                                        for (DObject.ContentFile content : contents) {
                                            if (content == null || content.getContentFileName() == null) {
                                                continue;
                                            }
                                            matches = content.getContentFileName().toLowerCase().matches(pattern);
                                            if (matches) {
                                                break;
                                            }
                                        }
                                        return matches;
                                    }
                                } else {
                                    // Unlike the RDS_OVER_XUS branch, this match is case-sensitive
                                    // and tests only the EDLS name.
                                    String flashFileEdlsName = catalogueEntry.getFlashFileEdlsName();
                                    return flashFileEdlsName.matches(".*" + deltaPattern + ".*");
                                }
                            }
                    );
                    return entries;
                }
        ).collect(Collectors.toList());

        logger.debug(String.format("Matching delta file catalogue entries: %s", matchingCatalogueEntries));

        return matchingCatalogueEntries;
    }

    /**
     * An empty input returns the shared empty list without any web service call. DTLs without a
     * file identifier are skipped, and a failure for one DTL is logged and does not stop the
     * others.
     */
    public Collection<CatalogueEntry> searchAvailableDtls(String ddt, Set<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> dtlsForDownload) {
        if (dtlsForDownload.isEmpty()) {
            return Collections.emptyList();
        }

        logger.debug("Searching for " + dtlsForDownload.size() + " available DTLs.");

        List<CatalogueEntry> downloadableDtls = Lists.newArrayList();

        for (BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl dtl : dtlsForDownload) {
            if (dtl.getFileIdentifier().isEmpty()) {
                continue;
            }
            FileIdentifier fileIdentifier = dtl.getFileIdentifier().get();
            try {
                GetCatalogWithFilter200Response searchResult = queryDtl(ddt, fileIdentifier);
                if (searchResult == null) {
                    continue;
                }
                final List<MetaDataGet> fileitems = searchResult.getFileitems();

                if (fileitems == null || fileitems.isEmpty()) {
                    continue;
                }

                // As in the flash-file search, only the first file item is used. Here, though, the
                // entry wraps the file item itself rather than a MetaDataGetUtil copy.
                final MetaDataGet fileitem = fileitems.get(0);

                // Workaround: the search result may carry a different name for the same file, so the
                // name is reset if necessary.
                XusSearchWorkaround.renameIfNeccessary(fileIdentifier.getSha256(), fileIdentifier.getNameWithExtension(), fileitem, xusUseCase);

                downloadableDtls.add(new CatalogueEntry(fileitem));
            } catch (XusWebServiceException e) {
                logger.error(String.format("Could not search for %s.", fileIdentifier), e);
            }
        }
        return downloadableDtls;
    }

    /**
     * Uses the same query choice as the flash-file search: by name for RDS_OVER_XUS, otherwise by
     * SHA-256 with location "i" or by file name with location "f". It may return null, which
     * callers treat as not found.
     */
    private GetCatalogWithFilter200Response queryDtl(String ddt, FileIdentifier fileIdentifier) throws XusWebServiceException {
        GetCatalogWithFilter200Response searchResult;
        if (xusUseCase == XusUseCase.RDS_OVER_XUS) {
            searchResult = xus.queryStringInDdtWithRdsOverXus("fw_legacy", fileIdentifier.getNameWithExtension());
        } else {
            final String sha256 = fileIdentifier.getSha256();
            if (sha256 != null && !sha256.isBlank()) {
                searchResult = xus.queryStringInDdtAndLocation(ddt, sha256, "i");
            }
            else {
                final String filename = fileIdentifier.getNameWithExtension();
                logger.warn("Searching with filename (because sha256 was not present): " + filename);
                searchResult = xus.queryStringInDdtAndLocation(ddt, filename, "f");
            }
        }
        return searchResult;
    }
}
