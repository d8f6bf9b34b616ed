/*
 * Holds the catalogue entries chosen for download and looks up the expected MD5 and SHA-256 of a
 * content file by name. For a name, every content file of each entry's DObject whose name matches
 * ignoring case becomes a candidate with parsed content and bundle creation times. The greatest
 * candidate under a fixed ordering supplies the hashes. The no-argument constructor starts with an
 * empty mutable hash set, while the other keeps the given collection without copying it, so later
 * changes to that collection show in lookups.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.updatecalculation.vp.xus.service.DObject;
import com.google.common.collect.Sets;

import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.Collection;
import java.util.Comparator;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;

public class XusDownloadResultWithFileHashes {
    private final Collection<CatalogueEntry> catalogEntriesForDownload;

    public XusDownloadResultWithFileHashes() {
        this(Sets.newHashSet());
    }

    XusDownloadResultWithFileHashes(final Collection<CatalogueEntry> catalogEntriesForDownload) {
        this.catalogEntriesForDownload = catalogEntriesForDownload;
    }

    public Collection<CatalogueEntry> getCatalogEntriesForDownload() {
        return catalogEntriesForDownload;
    }

    /**
     * A null name returns empty without touching the entries.
     */
    public Optional<FileHash> getHashForFilename(final String filename) {
        if (filename == null) {
            return Optional.empty();
        }
        // Lowercased once here; candidate names are lowercased too, so the match ignores case.
        final String filenameLower = filename.toLowerCase();
        // Null dates, including unparseable ones, sort first, so under max a dated candidate beats
        // an undated one.
        final Comparator<Candidate> byContentDate = Comparator.comparing(Candidate::getContentDate, Comparator.nullsFirst(Comparator.naturalOrder()));
        final Comparator<Candidate> byBundleDate = Comparator.comparing(Candidate::getBundleDate, Comparator.nullsFirst(Comparator.naturalOrder()));
        final Comparator<Candidate> byMd5 = Comparator.comparing(Candidate::getContentFileMd5, Comparator.nullsLast(String::compareTo));
        final Comparator<Candidate> byName = Comparator.comparing(Candidate::getContentFileName, Comparator.nullsLast(String::compareTo));
        // Precedence is content creation time, then bundle creation time, then MD5, then file
        // name, so equal dates are still resolved by a fixed rule rather than by encounter order.
        final Comparator<Candidate> comparator = byContentDate.thenComparing(byBundleDate).thenComparing(byMd5).thenComparing(byName);

        // Entries without a DObject are skipped, and max yields empty when no content file
        // matches. The FileHash keeps the caller's spelling of the name, not the content file's
        // own spelling.
        return catalogEntriesForDownload.stream()
                .map(CatalogueEntry::getDObject)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .flatMap(dObject -> buildCandidatesForFilename(dObject, filenameLower))
                .max(comparator)
                .map(candidate -> new FileHash(
                        filename,
                        candidate.getContentFileMd5(),
                        candidate.getContentFileSha256()
                ));
    }

    private Stream<Candidate> buildCandidatesForFilename(final DObject dObject, final String filenameLower) {
        // Guards a present but null DObject, which yields no candidates.
        if (dObject == null) {
            return Stream.empty();
        }

        final Collection<DObject.ContentFile> contentFiles = dObject.getContentFiles();
        if (contentFiles == null || contentFiles.isEmpty()) {
            return Stream.empty();
        }

        // The bundle date is parsed once per DObject and shared by all of its candidates.
        final OffsetDateTime bundleDate = parseOffsetDateTime(dObject.getBundleFileCreationDate());
        return contentFiles.stream()
                .filter(Objects::nonNull)
                .filter(content ->
                        content.getContentFileName() != null &&
                            content.getContentFileName().toLowerCase().equals(filenameLower)
                )
                .map(content -> new Candidate(
                        content,
                        parseOffsetDateTime(content.getContentFileCreationDate()),
                        bundleDate
                ));
    }

    /**
     * Accepts only ISO-8601 text with an offset, as OffsetDateTime.parse requires. Null, blank or
     * unparseable text becomes null, which the comparators rank lowest.
     */
    private OffsetDateTime parseOffsetDateTime(final String date) {
        if (date == null || date.isBlank()) {
            return null;
        }

        try {
            return OffsetDateTime.parse(date);
        } catch (final DateTimeParseException dateTimeParseException) {
            return null;
        }
    }

    /**
     * Pairs a content file with its parsed times, so comparison does not reparse date strings.
     */
    private static final class Candidate {
        private final DObject.ContentFile contentFile;
        private final OffsetDateTime contentDate;
        private final OffsetDateTime bundleDate;

        private Candidate(final DObject.ContentFile contentFile, final OffsetDateTime contentDate, final OffsetDateTime bundleDate) {
            this.contentFile = contentFile;
            this.contentDate = contentDate;
            this.bundleDate = bundleDate;
        }

        private OffsetDateTime getContentDate() {
            return contentDate;
        }

        private OffsetDateTime getBundleDate() {
            return bundleDate;
        }

        /**
         * These getters return null when there is no content file, which the comparators rank with
         * nullsLast.
         */
        private String getContentFileMd5() {
            return contentFile == null ? null : contentFile.getContentFileMd5();
        }

        private String getContentFileSha256() {
            return contentFile == null ? null : contentFile.getContentFileSha256();
        }

        private String getContentFileName() {
            return contentFile == null ? null : contentFile.getContentFileName();
        }
    }

    @Override
    public String toString() {
        return "XusDownloadResultWithFileHashes [catalogEntriesForDownload=" + catalogEntriesForDownload + "]";
    }

    /**
     * Immutable result value. Its private constructor means it is created only by the hash lookup.
     */
    public static final class FileHash {
        private final String filename;
        private final String contentFileMd5;
        private final String contentFileSha256;

        private FileHash(final String filename, final String contentFileMd5, final String contentFileSha256) {
            this.filename = filename;
            this.contentFileMd5 = contentFileMd5;
            this.contentFileSha256 = contentFileSha256;
        }

        public String getFilename() {
            return filename;
        }

        public String getContentFileMd5() {
            return contentFileMd5;
        }

        public String getContentFileSha256() {
            return contentFileSha256;
        }

        @Override
        public String toString() {
            return "FileHash [filename=" + filename + ", contentFileMd5=" + contentFileMd5 + ", contentFileSha256=" + contentFileSha256 + "]";
        }
    }
}
