/*
 * Parses a catalogue XML file with SAX and returns the entries accepted by a filter built from
 * requested flash files, delta patterns or a single zip filename. The constructor picks the file
 * that gets parsed: a zip input is extracted to a temporary file and flagged for deletion, while
 * any other file is parsed in place. Each search wraps its filter lambda in a new
 * CatalogueEntryHandler and runs parseCatalogue, so every search reads the whole file again.
 * cleanUpTempFile belongs after the last search, because any search after it would find the
 * extracted file gone.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.io.FileExtension;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DeltaData;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Optional;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

class SaxCatalogueProcessor {

    private static final IBProtocol logger = IBProtocol.getLogger(SaxCatalogueProcessor.class);
    /**
     * This is the file that is actually parsed: the extracted temporary copy for zip input,
     * otherwise the caller's own file.
     */
    private final File temporaryUnzippedCatalogueFile;
    /**
     * Set only when the constructor extracted a copy, so cleanUpTempFile never deletes a file the
     * caller passed in.
     */
    private boolean isTemporaryCopy;

    public SaxCatalogueProcessor(File catalogueFile) throws IOException {
        // Zip input is recognised by the file name's extension alone, not by its content.
        if (FileExtension.ZIP.isExtensionOf(catalogueFile.getName())) {
            final long start = System.currentTimeMillis();
            temporaryUnzippedCatalogueFile = CatalogueExtractor.extractTempCatalogFromZip(catalogueFile);
            final long stop = System.currentTimeMillis();
            final long duration = stop - start;
            logger.debug("Time used to unzip the temporary catalogue: " +
                    duration + " ms -> " +
                    temporaryUnzippedCatalogueFile + ". " +
                    "This catalogue file is registered for deletion on Java VM Exit.");
            // This is a fallback in case cleanUpTempFile is never called before the VM exits.
            temporaryUnzippedCatalogueFile.deleteOnExit();
            isTemporaryCopy = true;
        } else {
            temporaryUnzippedCatalogueFile = catalogueFile;
        }
    }

    public void cleanUpTempFile() {
        if (!isTemporaryCopy) {
            return;
        }
        try {
            // Files.delete throws if the file is already gone, so a second call logs a warning
            // instead of failing.
            Files.delete(temporaryUnzippedCatalogueFile.toPath());
        } catch (IOException e) {
            logger.warn("Could not delete temp file: " + temporaryUnzippedCatalogueFile, e);
        }
    }

    private List<CatalogueEntry> filterCatalogueEntries(final CatalogueEntryFilter filter)
            throws CatalogueProcessorException {
        try {
            final CatalogueEntryHandler handler = new CatalogueEntryHandler(filter);
            return parseCatalogue(handler);
        } catch (ParserConfigurationException | SAXException | IOException e) {
            // Wrap parser and IO failures in the processor's own exception.
            throw new CatalogueProcessorException(e.getMessage(), e);
        }
    }

    private List<CatalogueEntry> parseCatalogue(final CatalogueEntryHandler handler) throws ParserConfigurationException, SAXException, IOException {
        final SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
        // Do not resolve external entities or DTDs from the catalogue.
        saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        saxParserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        final SAXParser saxParser = saxParserFactory.newSAXParser();
        long start = System.currentTimeMillis();
        // The parser drives the handler's callbacks, and the handler keeps only the entries its
        // filter accepts.
        saxParser.parse(temporaryUnzippedCatalogueFile, handler);
        long stop = System.currentTimeMillis();
        final long duration = stop - start;
        logger.debug(String.format("Time used to parse Catalog with filter (%s): %d ms. The temporary unzipped catalog is: %s",
                handler.getFilter(),
                duration,
                temporaryUnzippedCatalogueFile));
        return handler.getCatalogueEntries();
    }

    /**
     * Unlike the search methods, parse failures give an empty result here instead of an exception,
     * and only the first matching entry's zip hash is returned.
     */
    public Optional<String> getMd5ChecksumsFor(final String filename) {
        try {
            final CatalogueEntryHandler handler = new CatalogueEntryHandler(createMatchingFilenameEntryHandler(filename));
            final List<CatalogueEntry> matchingEntries = parseCatalogue(handler);
            if (matchingEntries.isEmpty()) {
                return Optional.empty();
            } else {
                return Optional.ofNullable(matchingEntries.get(0).getZipHashvalue());
            }
        } catch (ParserConfigurationException | SAXException | IOException e) {
            return Optional.empty();
        }
    }

    private CatalogueEntryFilter createMatchingFilenameEntryHandler(final String filename) {
        return catalogueEntry -> {
            // The comparison ignores case, so an entry named "ABC.ZIP" matches a request for
            // "abc.zip".
            final boolean matches = catalogueEntry.getZipFilename().equalsIgnoreCase(filename);
            if (matches) {
                logger.debug(catalogueEntry.toString());
            }
            logger.debug("matches=" + matches + " for filename=" + filename + " and catalogueEntry.getZipFilename()=" + catalogueEntry.getZipFilename());
            return matches;
        };
    }

    public List<CatalogueEntry> searchAvailableFlashfiles(Iterable<RdsFile> requestedFlashfiles)
            throws CatalogueProcessorException {
        final CatalogueEntryFilter flashfileFilter = createFlashfileFilter(requestedFlashfiles);
        return filterCatalogueEntries(flashfileFilter);
    }

    private CatalogueEntryFilter createFlashfileFilter(Iterable<RdsFile> requestedFlashfiles) {
        return catalogueEntry -> {
            // An entry is kept when its flash file EDLS name equals any requested filename,
            // ignoring case. An empty request list rejects every entry, and only rejected entries
            // are logged.
            for (RdsFile requestedFlashfile : requestedFlashfiles) {
                if (requestedFlashfile.getFilename().equalsIgnoreCase(catalogueEntry.getFlashFileEdlsName())) {
                    return true;
                }
            }
            logger.debug(String.format("catalogueEntry=%s, requestedFlashfiles=%s", catalogueEntry, requestedFlashfiles));
            return false;
        };
    }

    public List<CatalogueEntry> searchAvailableDeltas(final Iterable<DeltaData> deltas)
            throws CatalogueProcessorException {
        final CatalogueEntryFilter deltafileFilter = createDeltaFileFilter(deltas);
        return filterCatalogueEntries(deltafileFilter);
    }

    private CatalogueEntryFilter createDeltaFileFilter(Iterable<DeltaData> deltas) {
        return catalogueEntry -> {
            for (DeltaData delta : deltas) {
                // The pattern is compiled again for each delta and each entry. matches() needs the
                // whole filename to fit, so "abc.*" accepts "ABC_1.bin" but not "xabc".
                final Pattern p = Pattern.compile(delta.getDeltaPatternAsString(), Pattern.CASE_INSENSITIVE);
                final String filename = catalogueEntry.getFlashFileEdlsName();
                if (p.matcher(filename).matches()) {
                    logger.debug(String.format("%s matches pattern %s", filename, delta.getDeltaPatternAsString()));
                    return true;
                }
            }
            return false;
        };
    }
}
