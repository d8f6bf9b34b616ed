/*
 * Splits a zip archive into numbered zip files named basename_N.zip in the output file's
 * directory. Each part holds whole entries whose compressed sizes add up to roughly the requested
 * part size. splitZipArchive checks the extension and rejects part sizes below one hundredth of
 * the archive length, then counts the parts in a first pass over the entries. When one part is
 * enough, the archive is copied unchanged; otherwise splitIntoParts walks the entries once, and
 * writeEntriesToPart fills one part at a time and returns the entry that did not fit, so the next
 * part starts with it.
 */
package com.ixtatia.ib.common.io.zip;

import com.ixtatia.ib.common.io.FileExtension;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FilenameUtils;

final class ZipFileSplitter {
    private static final int MAX_NUM_OF_PARTS = 100;
    private static final int DEFAULT_BUFFER_SIZE = 4096;
    private static final String ZIP_PART_FORMAT = "%s_%d.zip";
    private static final FileExtension EXT = FileExtension.ZIP;
    private static final IBProtocol logger = IBProtocol.getLogger(ZipFileSplitter.class);

    private ZipFileSplitter() {}

    public static void splitZipArchive(
        File zipFile,
        File outZipFile,
        long approxPartSizeBytes) throws IOException {
        String basename = FilenameUtils.getBaseName(outZipFile.getName());
        Path basePath = outZipFile.getParentFile() != null ? outZipFile.getParentFile().toPath() : Paths.get("");
        String extension = FilenameUtils.getExtension(zipFile.getName());

        if (!extension.equals(EXT.get())) {
            throw new IllegalArgumentException("The archive to split must end with " + EXT.getWithDot());
        }

        try (ZipFile inputZip = new ZipFile(zipFile)) {
            // Integer division: a 1,000,050-byte archive gives 10,000, so any approxPartSizeBytes
            // below 10,000 is rejected here.
            long maxAllowedPartSize = zipFile.length() / MAX_NUM_OF_PARTS;
            if (maxAllowedPartSize > approxPartSizeBytes) {
                throw new IllegalArgumentException("Please select a minimum part size over "
                    + maxAllowedPartSize + " bytes, otherwise there will be over "
                    + MAX_NUM_OF_PARTS + " parts.");
            }

            long totalParts = calculateRequiredNumberOfParts(approxPartSizeBytes, inputZip);
            totalParts = Math.min(totalParts, inputZip.size()); // If there are <10 files, we need at most 10 parts.

            logger.debug("Split requires " + totalParts + " parts");
            // When everything fits in one part, the archive is copied byte for byte to
            // basename_1.zip; Files.copy throws if that file already exists.
            if (totalParts == 1) {
                Path outFile = basePath.resolve(String.format(ZIP_PART_FORMAT, basename, 1));
                Files.copy(zipFile.toPath(), outFile);
                logger.debug("Copied " + zipFile.toString() + " to " + outFile.toString() + " (pass-though)");
            } else {
                splitIntoParts(approxPartSizeBytes, basename, basePath, inputZip);
            }
        }
    }

    private static void splitIntoParts(
        long approxPartSizeBytes,
        String basename,
        Path basePath,
        ZipFile zf) throws IOException {
        final Enumeration<? extends ZipEntry> enumeration = zf.entries();
        int currPart = 1;
        ZipEntry overflowZipEntry = null;
        // The loop keeps going while an entry carried over from a full part is still unwritten,
        // even after the enumeration is used up, and each pass writes exactly one part file.
        while (overflowZipEntry != null || enumeration.hasMoreElements()) {
            final Path outFilePart = basePath.resolve(String.format(ZIP_PART_FORMAT, basename, currPart++));
            overflowZipEntry = writeEntriesToPart(overflowZipEntry, zf, outFilePart, enumeration, approxPartSizeBytes);
            logger.debug("Wrote " + outFilePart);
        }
    }

    /**
     * Simulates greedy packing by compressed size: with a limit of 100 and entries of 60, 50 and
     * 30, the 50 opens a second part (60+50>100) and the 30 joins it (50+30), giving 2.
     */
    private static long calculateRequiredNumberOfParts(long approxPartSizeBytes, ZipFile zf) {
        final Enumeration<? extends ZipEntry> enumeration = zf.entries();
        long partSize = 0;
        long totalParts = 1;

        while (enumeration.hasMoreElements()) {
            long nextSize = enumeration.nextElement().getCompressedSize();
            if (partSize + nextSize > approxPartSizeBytes) {
                partSize = 0;
                totalParts++;
            }
            partSize += nextSize;
        }
        return totalParts;
    }

    private static ZipEntry writeEntriesToPart(
        ZipEntry overflowZipEntry,
        ZipFile inZipFile,
        Path outFilePart,
        Enumeration<? extends ZipEntry> enumeration,
        long approxPartSizeBytes) throws IOException {
        // Passing false opens the file for truncation, so an existing part file with the same name
        // is overwritten.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(outFilePart.toFile(), false))) {
            ZipEntry entry;
            long partSize = 0;
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            // there is a ZipEntry left to write if the last part overflowed
            ZipEntry tempOverflowZipEntry = overflowZipEntry;

            while (tempOverflowZipEntry != null || enumeration.hasMoreElements()) {
                entry = tempOverflowZipEntry != null ? tempOverflowZipEntry : enumeration.nextElement();
                tempOverflowZipEntry = null;
                long entrySize = entry.getCompressedSize();

                // The part size is only allowed to exceed the chosen part size if it is empty yet.
                // This allows to write soft limit of part size while still having at least one entry in every part.
                if (partSize + entrySize > approxPartSizeBytes && partSize != 0) {
                    return entry;
                }

                partSize += entrySize;
                // Clearing the copied compressed size lets ZipOutputStream record the size it
                // actually produces when recompressing, instead of checking its output against the
                // source archive's value.
                entry.setCompressedSize(-1);
                zos.putNextEntry(entry);
                try (InputStream is = inZipFile.getInputStream(entry)) {
                    int bytesRead;
                    while ((bytesRead = is.read(buffer)) != -1) {
                        zos.write(buffer, 0, bytesRead);
                    }
                }
            }
        }

        // Returning null tells splitIntoParts that no entry is pending for a further part.
        return null;
    }

}
