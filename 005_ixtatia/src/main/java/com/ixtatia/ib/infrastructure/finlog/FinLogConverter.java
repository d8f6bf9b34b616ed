package com.ixtatia.ib.infrastructure.finlog;

import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.dcx.inifile.Section;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;
import java.util.Set;

/**
 *
 * Responsible for converting the finlog data to a {@link String} representation.
 */
public class FinLogConverter {

	/**
	 * Converts the provided FINLOG data to its {@link String} representation.
	 *
	 * @param finLogData
	 *            The FINLOG data.
	 * @return the FINLOG as a {@link String}.
	 * @throws IOException
	 */
	public String convertToString(final IFinLogData finLogData) throws IOException {

		try (StringWriter writer = new StringWriter()) {
			writeTo(writer, finLogData);
			// StringWriter.close has no effect, so its text is still readable after writeTo closed
			// it.
			return writer.toString();
		}
	}

	private void writeTo(final Writer writer, final IFinLogData finLogData) throws IOException {
		// Use stream constructs in try-with-resources -> invoke finally block also in case of OOM
		try (BufferedWriter bufWriter = new BufferedWriter(writer)) {
			// Sections are written in the map's iteration order, and the stored name, brackets
			// included, is the header line.
			final Set<Map.Entry<String, Section>> sectionEntries = finLogData.getFinLogEntries().entrySet();
			for (final Map.Entry<String, Section> sectionEntry : sectionEntries) {
				final Section section = sectionEntry.getValue();

				bufWriter.write(section.getSectionName());
				bufWriter.newLine();

				final Set<String> sectionKeys = section.getKeysSet();
				for (final String sectionKey : sectionKeys) {
					bufWriter.write(sectionKey + "=" + section.getValue(sectionKey));
					bufWriter.newLine();
				}
				bufWriter.newLine(); // empty line between two sections
			}
			bufWriter.flush();
		}
	}
}
