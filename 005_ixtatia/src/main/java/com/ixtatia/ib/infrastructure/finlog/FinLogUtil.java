package com.ixtatia.ib.infrastructure.finlog;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEtnSection;
import com.ixtatia.ib.infrastructure.finlog.model.impl.FinLogEcuSection;
import com.ixtatia.ib.infrastructure.finlog.model.impl.FinLogEtnSection;
import com.dcx.inifile.Section;

import java.util.Collections;
import java.util.Map;

/**
 *
 * Helper that holds useful functions regarding FINLOG.
 *
 */
public final class FinLogUtil {

	private static final IBProtocol logger = IBProtocol.getLogger(FinLogUtil.class);

	private static final String YES = "YES";
	private static final String NO = "NO";

	private static final String ONE = "1";
	private static final String ZERO = "0";

	/**
	 * Constructor.
	 */
	private FinLogUtil() {

	}

	/**
	 * Gives "YES" or "NO", the same text as FinLogConstants.VAL_YES and VAL_NO.
	 */
	public static String booleanToYesNoString(final boolean value) {
		return value ? YES : NO;
	}

	public static String booleanToOneZeroString(final boolean value) {
		return value ? ONE : ZERO;
	}

	/**
	 * Gets an existing ECUx-Section in the {@link IFinLogData} that matches the provided
	 * name or creates and initializes the next section.
	 *
	 * @param finLogData FINLOG data
	 * @param name Name of the section
	 * @return an existing ECUx section in FINLOG or a new section
	 */
	public static IFinLogEcuSection getOrCreateEcuSectionByName(final IFinLogData finLogData, final String name) {
		// The name is matched ignoring case; on a miss the next ECU number is created, see
		// createNextEcuSection.
		try {
			return getEcuSectionByName(finLogData, name);
		} catch (final FinLogAccessException e) {
			logger.debug(e.getMessage() + ". Creating new section with name '" + name + "'.", e);
			return createNextEcuSection(finLogData);
		}
	}

	/**
	 * <p>
	 * return the ECU-Section for a DiogenesName if it exist.
	 * </p>
	 * <p>
	 * There can be multiple ECU sections with same DiogenesName but the Method returns the first hit
	 * </p>
	 *
	 * @param finLogData FINLOG data
	 * @param diogenesName Name for the ECU
	 * @return {@link IFinLogEcuSection}
	 * @throws FinLogAccessException if no {@link Section} with the given name could be found.
	 */
	public static IFinLogEcuSection getEcuSectionByDiogenesName(final IFinLogData finLogData, final String diogenesName)
			throws FinLogAccessException {
		// The first match wins, ignoring case; sections without a Diogenes name are skipped.
		for (final IFinLogEcuSection ecuSection : finLogData.getEcuSections()) {
			final String sectionCandidateDiogenesName = ecuSection.getDiogenesName();
			if (sectionCandidateDiogenesName != null && sectionCandidateDiogenesName.equalsIgnoreCase(diogenesName)) {
				return ecuSection;
			}
		}

		final String exceptionMsg;
		// Only FILE mode can name a file; otherwise the message marks the data as memory only.
		if (finLogData.getTransferMode() == FinLogMode.FILE) {
			exceptionMsg = "Found no section for diogenesName = " + diogenesName + " in "
					+ (finLogData.getFinLogFilePath().isPresent() ? finLogData.getFinLogFilePath().get()
							: "(unknown filename)");
		} else {
			exceptionMsg = FinLogMode.STORE_IN_MEMORY_MODE_MESSAGE
					+ " Found no section for diogenesName = " + diogenesName;
		}
		throw new FinLogAccessException(exceptionMsg);
	}

	/**
	 * Gets an existing ECUx-Section in the {@link IFinLogData} that correspondents to
	 * the provided diogenesName name or creates and initializes the next section.
	 *
	 * @param finLogData FINLOG data
	 * @param diogenesName Name for the ECU
	 * @return an existing (first found) ECUx section in FINLOG or a new section
	 */
	public static IFinLogEcuSection getOrCreateEcuSectionForDiogenesName(final IFinLogData finLogData,
			final String diogenesName) {
		try {
			return getEcuSectionByDiogenesName(finLogData, diogenesName);
		} catch (final FinLogAccessException e) {
			logger.debug(e.getMessage() + ". Creating new section for ecu '"
					+ diogenesName + "'.", e);

			final IFinLogEcuSection finLogEcuSection = createNextEcuSection(finLogData);
			// Setting the name lets a later lookup for the same ECU find this section instead of
			// creating another.
			finLogEcuSection.setDiogenesName(diogenesName);
			return finLogEcuSection;
		}
	}

	public static IFinLogEtnSection createEtnSectionWithEmptySaCodesAndTtz() {
		// Backed by an immutable empty map; only the two overridden getters have fixed empty
		// values.
		final Map<String, Section> map = Collections.emptyMap();
		final IFinLogEtnSection etnSection = new FinLogEtnSection(map) {

			@Override
			public String getTTZ() {
				return "";
			}

			@Override
			public String getSaCode() {
				return "";
			}
		};
		return etnSection;
	}

	/**
	 * Gets the ECU-Section for a given name from the {@link IFinLogData}.
	 *
	 * @param finLogData FINLOG data
	 * @param name Name of the section
	 * @return The wanted ECUx-Section.
	 * @throws FinLogAccessException if no {@link Section} with the given name could be found.
	 */
	private static IFinLogEcuSection getEcuSectionByName(final IFinLogData finLogData, final String name)
			throws FinLogAccessException {
		for (final IFinLogEcuSection ecuSection : finLogData.getEcuSections()) {
			// Compares the section key, not the Diogenes name, ignoring case.
			final String sectionCandidateName = ecuSection.getSectionKey();
			if (sectionCandidateName != null && sectionCandidateName.equalsIgnoreCase(name)) {
				return ecuSection;
			}
		}

		final String exceptionMsg;
		if (finLogData.getTransferMode() == FinLogMode.FILE) {
			exceptionMsg = "Found no section for name = " + name + " in "
					+ (finLogData.getFinLogFilePath().isPresent() ? finLogData.getFinLogFilePath().get()
							: "(unknown filename)");
		} else {
			exceptionMsg = FinLogMode.STORE_IN_MEMORY_MODE_MESSAGE
					+ " Found no section for name = " + name;
		}
		throw new FinLogAccessException(exceptionMsg);
	}

	/**
	 * Creates and initializes the next ECUx section.
	 * This method numbers the section and adds the new section to the {@link IFinLogData}.
	 * This method is NOT thread-safe.
	 *
	 * @param finLogData FINLOG data
	 * @return the new {@link IFinLogEcuSection}
	 */
	private static FinLogEcuSection createNextEcuSection(final IFinLogData finLogData) {
		// Numbering follows the count, which FinLogBuilder keeps gap-free from 1: with ECU1 to
		// ECU3 loaded, the next is ECU4.
		final int numOfSectionsUntilNow = finLogData.getEcuSections().size();
		final String nextEcuSectionName = FinLogConstants.SECTION_PREFIX_ECU
				+ Integer.toString(numOfSectionsUntilNow + 1);

		final Map<String, Section> finLogEntries = finLogData.getFinLogEntries();
		final Section newEcuSection = new Section();
		// The map key and stored name carry brackets; the section object takes the bare name, as
		// in FinLogBuilder.
		newEcuSection.setSectionName("[" + nextEcuSectionName + "]");
		// Added to the entries map, which FinLogConverter writes, and to the section list so later
		// lookups see it.
		finLogEntries.put("[" + nextEcuSectionName + "]", newEcuSection);
		final FinLogEcuSection nextSection = new FinLogEcuSection(finLogEntries, nextEcuSectionName);

		finLogData.getEcuSections().add(nextSection);
		return nextSection;
	}
}
