/*
 * Splits an existing ZIP into several archives named basename_N.zip, placed beside the output
 * file. splitZipArchive checks the source extension and the requested size, then
 * calculateRequiredNumberOfParts pre-counts parts from compressed entry sizes; a count of one
 * copies the source unchanged, otherwise splitIntoParts creates numbered parts in turn. All
 * writeEntriesToPart calls share one entry enumeration, and an entry that would overflow a part is
 * returned and opens the next part.
 */
package com.ixtatia.ib.common.io;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FilenameUtils;

/**
 * A simple class to split a single ZIP archive into multiple ZIP archives.
 *
 * For the output file /dir/file.zip requesting 100 MB parts, this class will output
 * file_1.zip file_2.zip etc. in the directory of the output file.
 */
public final class ZipSplitter {

    private static final int MAX_NUM_OF_PARTS = 100;
    private static final int DEFAULT_BUFFER_SIZE = 4096;
    private static final String ZIP_PART_FORMAT = "%s_%d.zip";

    private static final String EXT = "zip";
    private static final IBProtocol logger = IBProtocol.getLogger(ZipSplitter.class);

    private ZipSplitter() {
        // Utility class - should not be used
    }

    /**
     * @param zipFile a {@link File} instance that references an existing zip
     * source
     * @param outZipFile a {@link File} instance that references the output
     * archive, e.g. "it/file.zip"
     * @param approxPartSizeBytes the requested size of the output files in
     * bytes (although the last archive will usually be smaller)
     * @throws IOException
     */
    public static void splitZipArchive(File zipFile, File outZipFile, long approxPartSizeBytes) throws IOException {
        String basename = FilenameUtils.getBaseName(outZipFile.getName());
        // A bare file name has no parent, so parts are then written relative to the working
        // directory.
        Path basePath = (outZipFile.getParentFile() != null) ? outZipFile.getParentFile().toPath() : Paths.get("");
        String extension = FilenameUtils.getExtension(zipFile.getName());
        if (!extension.equals(EXT)) {
            throw new IllegalArgumentException("The archive to split must end with ." + EXT);
        }
        try (ZipFile zf = new ZipFile(zipFile)) {
            // Caps the part count at 100: for a 5,000,000 byte source the minimum is 50,000, so a
            // 40,000 byte request is rejected.
            long minRequiredSize = zipFile.length() / MAX_NUM_OF_PARTS;
            if (minRequiredSize > approxPartSizeBytes) {
                throw new IllegalArgumentException("Please select a minimum part size over " + minRequiredSize
                        + " bytes, otherwise there will be over 100 parts.");
            }
            long totalParts = calculateRequiredNumberOfParts(approxPartSizeBytes, zf);
            // There can be no more parts than entries; an empty archive gives zero, takes the
            // split branch and writes no part file.
            totalParts = Math.min(totalParts, zf.size());
            logger.debug("Split requires " + totalParts + " parts");
            if (totalParts == 1) {
                Path outFile = basePath.resolve(String.format(ZIP_PART_FORMAT, basename, 1));
                java.nio.file.Files.copy(zipFile.toPath(), outFile);
                logger.debug("Copied " + zipFile.toString() + " to " + outFile.toString() + " (pass-though)");
            } else {
                splitIntoParts(approxPartSizeBytes, basename, basePath, zf);
            }
        }
    }

    private static void splitIntoParts(long approxPartSizeBytes, String basename, Path basePath, ZipFile zf)
            throws IOException {
        Enumeration<? extends ZipEntry> enumeration = zf.entries();
        int currPart = 1;
        ZipEntry overflowZipEntry = null;
        // The pending overflow entry keeps the loop going after the enumeration is exhausted, so
        // the last entry still gets its own part.
        while (overflowZipEntry != null || enumeration.hasMoreElements()) {
            Path outFilePart = basePath.resolve(String.format(ZIP_PART_FORMAT, basename, currPart++));
            overflowZipEntry = writeEntriesToPart(overflowZipEntry, zf, outFilePart, enumeration, approxPartSizeBytes);
            logger.debug("Wrote " + outFilePart);
        }
    }

    private static long calculateRequiredNumberOfParts(long approxPartSizeBytes, ZipFile zf) {
        Enumeration<? extends ZipEntry> enumeration = zf.entries();
        long partSize = 0;
        long totalParts = 1;
        // The update adds the size after any reset, so the overflowing entry opens the new part;
        // with a 100 byte limit, sizes 60, 50 and 30 give 60, then a reset to part 2 holding 50,
        // then 80, so 2 parts.
        for (long nextSize; enumeration.hasMoreElements(); partSize += nextSize) {
            nextSize = enumeration.nextElement().getCompressedSize();
            if (partSize + nextSize > approxPartSizeBytes) {
                partSize = 0;
                totalParts++;
            }
        }
        return totalParts;
    }

    private static ZipEntry writeEntriesToPart(ZipEntry overflowZipEntry, ZipFile inZipFile, Path outFilePart,
            Enumeration<? extends ZipEntry> enumeration, long approxPartSizeBytes) throws IOException {
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(outFilePart.toFile(), false))) {
            long partSize = 0;
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            ZipEntry tempOverflowZipEntry = overflowZipEntry;
            while (tempOverflowZipEntry != null || enumeration.hasMoreElements()) {
                ZipEntry entry = (tempOverflowZipEntry != null) ? tempOverflowZipEntry : enumeration.nextElement();
                tempOverflowZipEntry = null; // reset after first use
                long entrySize = entry.getCompressedSize();
                // The partSize check lets an entry larger than the limit fill an empty part on its
                // own instead of being handed back forever; otherwise the unwritten entry is
                // returned to start the next part.
                if (partSize + entrySize > approxPartSizeBytes && partSize != 0) {
                    return entry;
                }
                partSize += entrySize;
                ZipEntry outEntry = new ZipEntry(entry);
                // The stream recompresses the data, so the source's compressed size is cleared; a
                // preset size that differs from the new one would be rejected when the entry
                // closes.
                outEntry.setCompressedSize(-1);
                zos.putNextEntry(outEntry);
                try (InputStream is = inZipFile.getInputStream(entry)) {
                    for (int bytesRead = 0; (bytesRead = is.read(buffer)) != -1;) {
                        zos.write(buffer, 0, bytesRead);
                    }
                }
            }
            return null;
        }
    }
}
