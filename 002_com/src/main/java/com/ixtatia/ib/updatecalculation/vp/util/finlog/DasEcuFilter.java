package com.ixtatia.ib.updatecalculation.vp.util.finlog;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.VpSpecialHandlingProperties;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

/**
 * This class has the purpose to filter DAS ECUs from a list of ECUs.
 */
public class DasEcuFilter // NOPMD
{
    private static final IBProtocol logger = IBProtocol.getLogger(DasEcuFilter.class);

	/** Contains the upper-case names of all DAS (non-Xentry) ECUs. */
	private final List<String> blacklistedEcus;

	public DasEcuFilter(final VpSpecialHandlingProperties vpSpecialHandlingProperties)
	{
		this(vpSpecialHandlingProperties.getNon_xentry_ecus());
	}
	
	private DasEcuFilter(CommaSeparatedValuesData csv)
	{
		final Iterable<String> values = csv.toList();
		// Empty entries are dropped and names upper-cased once here, so a lookup only has to
		// normalise the candidate.
		this.blacklistedEcus = Lists.newArrayList(Lists.newArrayList(values).stream()
				.filter(s -> { if (s.length() > 0) { return true; } else {return false;} } )
				.map(String::toUpperCase).collect(Collectors.toList()));
	}

	/**
	 * Returns a filtered list of the given ECUs without the DAS ECUs.
	 * 
	 * @param ecuWithPossibleDasEcus list of ecus, which can contain DAS ECUs
	 * @return the list of ECUs without DAS ECUs
	 */
	public List<String> removeDasEcus(final List<String> ecuWithPossibleDasEcus) {
		// Returns a new list that keeps the original spelling and order of the remaining entries;
		// the input list is not changed.
		return ecuWithPossibleDasEcus.stream().filter(this::isXentryEcu).collect(Collectors.toList());
	}

	private boolean isXentryEcu(final String ecu) {
		return !isDasEcu(ecu);
	}

	/**
	 * Checks whether the given ECU is contained in the DAS ECU blacklist.
	 * 
	 * @param ecu
	 * @return true if the ecu should be filtered out
	 */
	private boolean isDasEcu(final String ecu) {
		
		// Trimmed and upper-cased before lookup, so " abc" matches a configured "ABC"; a blank
		// name trims to empty and never matches.
		final boolean isInBlacklist = blacklistedEcus.contains(ecu.trim().toUpperCase());
		// Hits are logged at info, misses only at debug.
		if (isInBlacklist) {
			logger.info(ecu + " is a DAS ECU.");
		} else {
			logger.debug(ecu + " is no DAS ECU.");
		}

		return isInBlacklist;
	}

	@Override
	public String toString() {
		return String.format("DasEcuFilter [nonXentryEcus=%s]", blacklistedEcus);
	}
}
