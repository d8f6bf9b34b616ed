package com.ixtatia.ib.infrastructure.finlog;

import com.ixtatia.ib.common.logger.FileNameLoggingUtil;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.dcx.inifile.Section;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Set;

/**
 * Write a FinLog instance to a FinLog file.
 */
public class FinLogWriter {

    private static final IBProtocol logger = IBProtocol.getLogger(FinLogWriter.class);

    /**
     * Stores the data in the target FinLog file from the given {@link IFinLogData}. If no target FinLog file is given
     * an {@link FinLogAccessException} will be thrown.
     *
     * @throws FinLogAccessException
     *             if no target file is given or data could not be stored to file
     * @param finLogData
     * @param targetFinLogFile
     */
    public void save(final IFinLogData finLogData, final File targetFinLogFile) throws FinLogAccessException {
        // A null target means the data is held in memory only, so saving fails with an exception
        // instead of being skipped without notice.
        if (targetFinLogFile != null) {
            saveTo(finLogData, targetFinLogFile);
        } else {
            throw new FinLogAccessException(
                    "FINLOG data stored in memory only. No FINLOG file used. Storing FINLOG data not possible.");
        }
    }

    /**
     * Stores the data from the given {@link IFinLogData} to the given targetFinLogFile.
     *
     * @param finLogData
     * @param targetFinLogFile
     *            the file to which the data will be stored
     * @throws FinLogAccessException
     *             if the data could not be written to the file
     */
    private void saveTo(final IFinLogData finLogData, final File targetFinLogFile) throws FinLogAccessException {
        // getParentFile returns null for a bare file name; the file is then opened relative to the
        // working directory and no directory is created.
        final File parentDir = targetFinLogFile.getParentFile();
        // A failed mkdirs is only logged. Opening the stream below then fails, and that failure is
        // reported as a FinLogAccessException.
        if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) {
            logger.error("Could not create parent directory of targetFinLogFile " + targetFinLogFile);
        }
        // With append set to false, an existing file is truncated, so each save replaces the whole
        // file. The text is encoded with the platform default charset, so the bytes depend on the
        // host.
        try (Writer fileWriter = new OutputStreamWriter(new FileOutputStream(targetFinLogFile, false),
                Charset.defaultCharset());) {
            writeTo(finLogData, fileWriter);
        } catch (final IOException e) {
            throw new FinLogAccessException("Could not write finlog contents to file "
                    + FileNameLoggingUtil.getLoggingFilePath(targetFinLogFile), e);
        }
    }

    /**
     * Dumps the given {@link IFinLogData} to the given {@link Writer}, typically an {@link OutputStreamWriter} for the
     * target FINLOG file.
     *
     * @param finLogData
     * @param targetWriter
     *            the target writer to write the {@link IFinLogData} into.
     * @throws IOException
     */
    private void writeTo(final IFinLogData finLogData, final Writer targetWriter) throws IOException {
        // Closing the BufferedWriter also closes the OutputStreamWriter it wraps.
        try (BufferedWriter bufWriter = new BufferedWriter(targetWriter);) {

            // Sections are written in this map's iteration order. Only the section's own name is
            // written, never the map key.
            final Set<Map.Entry<String, Section>> sectionEntries = finLogData.getFinLogEntries().entrySet();
            for (final Map.Entry<String, Section> sectionEntry : sectionEntries) {

                final Section section = sectionEntry.getValue();
                // The section name is written verbatim on its own line, and no brackets or other
                // markers are added here.
                bufWriter.write(section.getSectionName());
                bufWriter.newLine();

                for (final String sectionKey : section.getKeysSet()) {
                    // Values are written unescaped, and a null value appears as the text "null".
                    bufWriter.write(sectionKey + "=" + section.getValue(sectionKey));
                    bufWriter.newLine();
                }
                // A blank line ends every section, including the last one.
                bufWriter.newLine();
            }
            bufWriter.flush();

        }
    }
}
