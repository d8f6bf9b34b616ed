package com.ixtatia.ib.infrastructure.finlog;

import com.ixtatia.ib.common.io.IIniFileAccess;
import com.ixtatia.ib.common.io.IniFileHelper;
import com.ixtatia.ib.common.logger.FileNameLoggingUtil;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.string.Assignment;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinlogHeaderSection;
import com.ixtatia.ib.infrastructure.finlog.model.impl.FinLogAttribSection;
import com.ixtatia.ib.infrastructure.finlog.model.impl.FinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.impl.FinLogEcuSection;
import com.ixtatia.ib.infrastructure.finlog.model.impl.FinLogEtnSection;
import com.ixtatia.ib.infrastructure.finlog.model.impl.FinLogLoggingInfoSection;
import com.ixtatia.ib.infrastructure.finlog.model.impl.FinlogHeaderSection;
import com.dcx.inifile.Section;
import com.dcx.inifile.exception.IniFileException;
import com.google.common.collect.Maps;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 *
 * Builds a {@link IFinLogData} object from either a {@link Map} consisting of {@link Section}s, a FINLOG diff file that
 * is represented by a {@link IIniFileAccess} object or a {@link String}.
 *
 */
public class FinLogBuilder {

	private static final IBProtocol logger = IBProtocol.getLogger(FinLogBuilder.class);

	/**
	 * Use a compiled pattern to get better performance if method isSection is used within a loop.
	 */
	private static final Pattern sectionPattern = Pattern.compile("\\[.*\\]");

	private final IFinLogExtensionData extensionData;

	public FinLogBuilder(final IFinLogExtensionData extensionData) {
		this.extensionData = extensionData;
	}

	/**
	 * Builds a {@link IFinLogData} object from a {@link Map} that holds {@link Section}s as values.
	 * <p>
	 * No {@link IFinLogEcuSection}s will be created.
	 *
	 * @return A {@link IFinLogData} object.
	 */
	public IFinLogData build() {
		// An empty map means no sections are read in, but extension data is still applied to the
		// header.
		return build(new LinkedHashMap<>());
	}

	/**
	 * Builds a {@link IFinLogData} object from a {@link Map} that holds {@link Section}s as values.
	 *
	 * @param finLogEntries
	 *            The {@link Map} whose values must be {@link Section}s.
	 * @return A {@link IFinLogData} object.
	 */
	public IFinLogData build(final Map<String, Section> finLogEntries) {
		return init(finLogEntries, FinLogMode.MEMORY);
	}

	/**
	 * Builds a {@link IFinLogData} object from a the content of an FINLOG diff file. All Ini sections are stored as
	 * {@link Section} objects in a {@link Map} that holds these {@link Section}s as values. The keys of this {@link Map}
	 * are the name of the represented sections, e.g. [STEUERGERAETE2]. All {@link IFinLogEcuSection}s are created and
	 * added. This method uses the FINLOG string parameter.
	 *
	 * @param finlogString
	 *            The {@link String} that holds the FINLOG data.
	 * @return A {@link IFinLogData} object.
	 * @throws FinLogAccessException
	 */
	public IFinLogData build(final String finlogString) throws FinLogAccessException {
		final Map<String, Section> finLogEntries = new LinkedHashMap<>();
		try {
			// Use stream constructs in try-with-resources -> invoke finally block also in case of OOM
			try (BufferedReader in = new BufferedReader(new StringReader(finlogString))) {
				Section section = null;
				// ready() does not report the end of a string source, so the null check below is
				// what ends the loop.
				while (in.ready()) {
					String s = in.readLine();
					logger.debug("Current finlog line: " + s);
					if (s == null) {
						break;
					}
					// Trimming lets indented headers and keys match; the trimmed header, brackets
					// included, is both map key and section name.
					s = s.trim();
					// Lines that are neither a header nor contain '=' are skipped, for example
					// blank lines.
					if (this.isSection(s)) {
						section = new Section();
						section.setSectionName(s);
						// A repeated header replaces the earlier Section and its keys, while the
						// map keeps the first position.
						finLogEntries.put(s, section);
					} else if (s.contains("=")) {
						// Key lines before any header go into one default section, created on
						// first need and then reused.
						if (section == null) {
							section = this.getDefaultSectionContentMap(finLogEntries);
						}
						// This line is assumed to be key - value pair
						final Assignment assignment = new Assignment(s);
						section.setKeyValue(assignment.getKey(), assignment.getValue());
					}
				}
			}
		} catch (final IOException e) {
			throw new FinLogAccessException(FinLogMode.STORE_IN_MEMORY_MODE_MESSAGE
					+ " Error while reading finlog string.", e);
		}
		return init(finLogEntries, FinLogMode.MEMORY);
	}

	/**
	 * Builds a {@link IFinLogData} object from a the content of an FINLOG diff file. All Ini sections are stored as
	 * {@link Section} objects in a {@link Map} that holds these {@link Section}s as values. The keys of this {@link Map}
	 * are the name of the represented sections, e.g. [STEUERGERAETE2]. All {@link IFinLogEcuSection}s are created and
	 * added.
	 *
	 * @param iniFileAccess
	 *            The {@link IIniFileAccess} object that represents the FINLOG diff file.
	 * @return A {@link IFinLogData} object.
	 * @throws FinLogAccessException
	 */
	public IFinLogData build(final IIniFileAccess iniFileAccess) throws FinLogAccessException {

		Map<String, Section> finLogEntries = Maps.newLinkedHashMap();

		final File finLogFile = iniFileAccess.getFile();
		// A missing file is not an error: it yields empty data in MEMORY mode with no path.
		if (finLogFile == null || !finLogFile.exists()) {
			return init(finLogEntries, FinLogMode.MEMORY);
		}

		final IFinLogData finLogData;
		try {
			// Fill the map with the content of the FINLOG file
			final IniFileHelper fileAccess = new IniFileHelper(iniFileAccess);
			finLogEntries = fileAccess.readFile();
			// FILE mode keeps the absolute path so lookup errors in FinLogUtil can name the file.
			finLogData = init(finLogEntries, FinLogMode.FILE, finLogFile.getAbsolutePath());
		} catch (final IniFileException e) {
			throw new FinLogAccessException("Could not read finlog data from file "
					+ FileNameLoggingUtil.getLoggingFilePath(finLogFile), e);
		}
		return finLogData;
	}

	private FinLogData init(final Map<String, Section> finLogEntries, final FinLogMode mode) {
		return this.init(finLogEntries, mode, null);
	}

	private FinLogData init(final Map<String, Section> finLogEntries, final FinLogMode mode, final String finLogFilePath) {
		// Every section object below is built on this same map instance.
		final FinLogData finLogData = new FinLogData(finLogEntries);
		finLogData.setTransferMode(mode);
		finLogData.setFinLogFilePath(finLogFilePath);

		finLogData.setHeaderSection(new FinlogHeaderSection(finLogEntries));
		finLogData.setAttribSection(new FinLogAttribSection(finLogEntries));

		finLogData.setEtnSection(new FinLogEtnSection(finLogEntries));
		finLogData.setLoggingInfoSection(new FinLogLoggingInfoSection(finLogEntries));

		// Create the ECU sections. Note that there may also be FINLOG files without ECU sections/blocks.
		final List<IFinLogEcuSection> ecuSections = new ArrayList<>();
		int currentEcuSectionNumber = 0; // First ECU section can be found under "[ECU1]"
		boolean sectionFound;
		// ECU sections must be numbered without gaps from 1, because the loop stops at the first
		// missing number. With [ECU1], [ECU2] and [ECU4], only ECU1 and ECU2 get section objects,
		// and ECU4 stays in the map only.
		do {
			currentEcuSectionNumber = currentEcuSectionNumber + 1; // Start with 1 due to ECU1
			final String currentEcuSectionName = FinLogConstants.SECTION_PREFIX_ECU
					+ Integer.toString(currentEcuSectionNumber);
			// Map keys carry the brackets, while the section object is given the name without
			// them.
			if (finLogEntries.containsKey("[" + currentEcuSectionName + "]")) {
				sectionFound = true;
				final IFinLogEcuSection ecuSection = new FinLogEcuSection(finLogEntries, currentEcuSectionName);
				ecuSections.add(ecuSection);
			} else {
				sectionFound = false;
			}
		} while (sectionFound);

		finLogData.setEcuSections(ecuSections);

		// Runs after the header section is set, since it writes into that section.
		this.addAdditionalData(finLogData);

		return finLogData;
	}

	private void addAdditionalData(final FinLogData finLogData) {
		// Without extension data the header keeps only what was read, and a warning is logged.
		if (this.extensionData != null) {

			final IFinlogHeaderSection headerSection = finLogData.getHeaderSection();

			this.extensionData.getCatalogueFilename().ifPresent(catalogueFilename -> {
				headerSection.setCatalogueFilename(catalogueFilename);
			});
			this.extensionData.getCatalogueId().ifPresent(catalogueId -> {
				headerSection.setCatalogueId(catalogueId);
			});
			this.extensionData.getCatalogueTimestamp().ifPresent(catalogueTimestamp -> {
				headerSection.setCatalogueTimestamp(catalogueTimestamp);
			});

			// Release, timestamp and XUS mode are set unconditionally, unlike the optional
			// catalogue and RDS values.
			headerSection.setDiagnosisRelease(this.extensionData.getDpApiReleaseYear(),
					this.extensionData.getDpApiReleaseMonth());
			// Epoch seconds are stored as decimal text.
			headerSection.setAddOnServerTimestamp(String.valueOf(this.extensionData.getAllAddonsInstalledDateInEpochSeconds()));
			headerSection.setXusMode(this.extensionData.getXusMode());

			this.extensionData.getRdsXusVersion().ifPresent(x -> headerSection.setRdsXusVersion(x));
			this.extensionData.getRdsSystemNumber().ifPresent(x -> headerSection.setRdsSystemNumber(x));

			logger.debug("FinlogHeaderSection after adding additional data: " + headerSection);
		} else {
			logger.warn("Finlog extension data is null. Unable to extend Finlog");
		}
	}

	private boolean isSection(final String s) {
		// matches() needs the whole trimmed line bracketed, so "[ECU1]" is a header but "[ECU1] x"
		// is not.
		return sectionPattern.matcher(s).matches();
	}

	private Section getDefaultSectionContentMap(final Map<String, Section> finLogEntries) {
		// Creates the default section once; later key lines before a header reuse it.
		if (finLogEntries.get("") == null) {
			final Section sectionContent = new Section();
			sectionContent.setSectionName("");
			finLogEntries.put("", sectionContent);
		}
		return finLogEntries.get("");
	}
}
