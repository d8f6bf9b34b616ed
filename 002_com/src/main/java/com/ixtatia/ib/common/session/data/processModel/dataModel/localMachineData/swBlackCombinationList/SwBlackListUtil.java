package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.swBlackCombinationList;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Searches the software combination blacklist for entries matching a given
 * model, diogenesName and fitting software, taking configured preconditions
 * into account.
 */
public final class SwBlackListUtil {

	private static final IBProtocol logger = IBProtocol.getLogger(SwBlackListUtil.class);

	private static final String FW_NR_SEPARATOR = "|";

	private SwBlackListUtil() {
		// avoid instances for utility class
	}

	/**
	 * @param value - pipe separated flashware value
	 * @return values in ascending order
	 */
	static List<String> getSortedBlackListValueData(String value) {
		// Segments are trimmed but empty ones are kept. "B | A" gives [A, B] after sorting, "A||B"
		// gives ["", A, B], and "" gives [""].
		List<String> list = Lists.newArrayList(Splitter.on(FW_NR_SEPARATOR).trimResults().split(value));
		// Plain string order, so "10" sorts before "9".
		Collections.sort(list);
		return list;
	}

	/**
	 * @param list flashware values
	 * @return values joined with the pipe separator
	 */
	static String transformFWListListToPipedSeparatedString(List<String> list) {
		return String.join(FW_NR_SEPARATOR, list);
	}

	/**
	 * @param value pipe separated flashware value
	 * @return value as sorted pipe separated string
	 */
	static String getSortedBlackListValueDataAsString(String value) {
		List<String> sortedBlackList = getSortedBlackListValueData(value);
		return transformFWListListToPipedSeparatedString(sortedBlackList);
	}

	/**
	 * @param swCombiBlacklistProperties
	 * @param model
	 * @param diogenesName
	 * @param fittingSw
	 * @param currentEcuFlashware The flashware value currently installed on the ECU
	 * @return matchesList - SWBlackListData entries containing the sw input
	 */
	public static List<SwBlackListData> findMatches(SwCombinationBlacklistProperties swCombiBlacklistProperties,
			String model, String diogenesName, String fittingSw, Set<String> currentEcuFlashware) {
		List<SwBlackListData> matchesList = Lists.newArrayList();
		List<SwBlackListData> foundBlackListData = swCombiBlacklistProperties.getDataFor(diogenesName, model);
		// fittingSw must not be null, because the splitter rejects null input.
		List<String> sortedFittingSwData = getSortedBlackListValueData(fittingSw);
		// Wraps the fitting software in an entry so both sides go through the same sorted join
		// before comparison.
		SwBlackListData ecuTempCompareElement = createTempCompareElement(model, diogenesName, sortedFittingSwData);

		for (SwBlackListData blackListData : foundBlackListData) {
			if (checkBlackListMatch(ecuTempCompareElement, blackListData, currentEcuFlashware)) {
				matchesList.add(blackListData);
			}
		}
		return matchesList;
	}

	private static SwBlackListData createTempCompareElement(String model, String diogenesName,
			List<String> sortedFittingSwData) {
		return new SwBlackListData("PropKeyNotrelevant", "PropValueNotrelevant", diogenesName, model, null, null,
				sortedFittingSwData, Sets.newHashSet());
	}

	/**
	 * Check the blackListpreconditions if they are not set or contain the
	 * currentEcuFlashware and if the blackList matches the ecuTempCompareElement
	 * 
	 * @param ecuTempCompareElement The Black List entry that contains the flashware
	 *                              from the ECU
	 * @param blackListData         The Black List entry from the properties file
	 * @param currentEcuFlashware   The flashware value currently installed on the
	 *                              ECU
	 * @return true if ECU matches blacklist, otherwise false
	 */
	private static boolean checkBlackListMatch(SwBlackListData ecuTempCompareElement, SwBlackListData blackListData,
			Set<String> currentEcuFlashware) {

		boolean currentFlashwareInPreconditions;
		// Without readable current flashware the preconditions are treated as met, and only the
		// software list decides.
		if (currentEcuFlashware == null) {
			logger.info("Current ECU flashware could not be read for precondition matching.");
			currentFlashwareInPreconditions = true;
		} else {
			// Sorted so that the order of the input set cannot affect equality with a precondition
			// list.
			List<String> currentFlashwares = Lists.newArrayList(currentEcuFlashware);
			currentFlashwares.sort(Comparator.naturalOrder());
			Set<List<String>> preconditions = blackListData.getSortedPreconditionValues();
			if (preconditions.isEmpty()) {
				logger.info("No configured preconditions.");
				currentFlashwareInPreconditions = true;
			} else {
				// The whole current set must equal one precondition list. A subset or superset
				// does not match, so {A} does not meet the precondition [A, B].
				currentFlashwareInPreconditions = preconditions.contains(currentFlashwares);
				if (currentFlashwareInPreconditions) {
					logger.info(String.format("Current flashware(s) %s contained in blacklist preconditions.",
							currentFlashwares));
				}
			}
		}

		// Both strings come from sorted lists, so configured "B|A" and fitting "A|B" both become
		// "A|B" and match.
		String propertyConfiguredBlackListData = blackListData.getSortedBlackListDataAsString();
		String ecuFittingBlackListData = ecuTempCompareElement.getSortedBlackListDataAsString();
		if (currentFlashwareInPreconditions && propertyConfiguredBlackListData.equals(ecuFittingBlackListData)) {
			return true;
		}

		return false;
	}

}
