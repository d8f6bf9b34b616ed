/*
 * Turns the cs check properties into two views. One is a ScnCsCheckExceptions built from the
 * accepted and in-analysis property values; the other is a ScnCsCheckMasks whose parsing is left
 * to CsCheckMaskPropertySupporter. Each exception property is split on "|" into entries, and each
 * entry is split on ";" into a diogenes name followed by variants. A null variant marks an entry
 * for the whole name. Both loaders share the hasConfigurationConflicts flag: handleError sets it,
 * the mask loader overwrites it, and the exceptions loader reads it. Their result therefore
 * depends on the order in which they are called.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck;

import com.ixtatia.ib.asam.varcoding.CsCheckMask;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.google.common.base.Splitter;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Reader which provides the functionality for validating the cs check properties
 * 
 * Reading these properties and providing data views for csCheckExceptions and csCheckMasks
 */
public class ScnCsCheckPropertyReader
{
	private static final IBProtocol logger = IBProtocol.getLogger(ScnCsCheckPropertyReader.class);
	private final Properties properties;
	/**
	 * When true, the first validation error throws an IllegalStateException; when false, it is
	 * only logged. The public constructor always passes false.
	 */
	private final boolean stringentMode;
	/**
	 * Nothing resets this flag to false before the exception properties are parsed. A true value
	 * from an earlier load or from the setter therefore carries into the next
	 * ScnCsCheckExceptions.
	 */
	private boolean hasConfigurationConflicts;

	/**
	 * @param properties
	 *            - cs check properties
	 * @param stringentMode
	 *            - throw on validation errors instead of logging them
	 */
	ScnCsCheckPropertyReader(Properties properties, boolean stringentMode)
	{
		this.properties = properties;
		this.stringentMode = stringentMode;
	}

	public ScnCsCheckPropertyReader(Properties properties)
	{
		this(properties, false);
	}

	/**
	 * read the given properties and create ScnCsCheckExceptions out of it
	 * 
	 * @return ScnCsCheckExceptions
	 */
	public ScnCsCheckExceptions loadCsCheckExceptions()
	{
		// An absent property gives null, which buildCsCheckErrorMapForProperty turns into an empty
		// map.
		String propErrorAccepted = properties.getProperty(CsCheckProperty.CSCHECK_ERROR_ACCEPTED.getPropertyId());
		final String propErrorInAnalysis = properties
				.getProperty(CsCheckProperty.CSCHECK_ERROR_IN_ANALYSIS.getPropertyId());

		ListMultimap<String, String> errorAcceptedMap = buildCsCheckErrorMapForProperty(propErrorAccepted);
		ListMultimap<String, String> errorInAnalysisMap = buildCsCheckErrorMapForProperty(propErrorInAnalysis);
		vaildateMaps(errorAcceptedMap.asMap(), errorInAnalysisMap.asMap());
		// Passes the flag as it stands now, after both maps have been built and cross-checked.
		return new ScnCsCheckExceptions(createCsCheckContext(), errorAcceptedMap,
				errorInAnalysisMap, hasConfigurationConflicts);
	}

	/**
	 * read the given properties and create ScnCsCheckMasks out of it
	 * 
	 * @return ScnCsCheckMasks
	 */
	public ScnCsCheckMasks loadCsCheckSegmentFilterMask()
	{
		CsCheckMaskPropertySupporter csCheckPropertySupporter = new CsCheckMaskPropertySupporter(properties);
		Map<String, CsCheckMask> mapCsCheckMasks = csCheckPropertySupporter.buildCsCheckMasks();
		// Replaces the flag outright, so a true value left by an earlier exceptions load can
		// become false here.
		hasConfigurationConflicts = csCheckPropertySupporter.hasDefectEntries();
		return new ScnCsCheckMasks(createCsCheckContext(), mapCsCheckMasks,
				csCheckPropertySupporter.getDefectEntries());
	}

	private CsCheckContext createCsCheckContext()
	{
		return new CsCheckContextBuilder().build();
	}

	/**
	 * Only names in the accepted map are iterated. That is enough because a redundancy requires
	 * the name to be in both maps.
	 */
	private void vaildateMaps(Map<String, Collection<String>> acceptedMap,
			Map<String, Collection<String>> inAnalysisMap)
	{
		for (Map.Entry<String, Collection<String>> entry : acceptedMap.entrySet()) {
			String diogenesName = entry.getKey();
			Collection<String> acceptedVariants = entry.getValue();
			Collection<String> inAnalysisVariants = inAnalysisMap.get(diogenesName);
			checkAndLogRedundantEntries(diogenesName, acceptedVariants, inAnalysisVariants);
		}

	}

	private void checkAndLogRedundantEntries(String diogenesName, Collection<String> acceptedVariants,
			Collection<String> inAnalysisVariants)
	{
		// A name that appears in only one map cannot be redundant, and asMap().get returns null
		// for it.
		if (acceptedVariants == null || inAnalysisVariants == null)
		{
			return;
		}

		for (String variant : acceptedVariants) {
			// A null variant also matches. A name-only entry in both properties leads to the
			// second message.
			if (inAnalysisVariants.contains(variant))
			{
				String message;
				if (variant != null)
				{
					message = "Validation error - redundant variant in config for " + diogenesName + " variant=" + variant;
				}
				else
				{
					message = "Validation error - redundant single diogenesname in config for " + diogenesName;
				}
				handleError(message);
			}
		}
	}

	private ListMultimap<String, String> buildCsCheckErrorMapForProperty(String propertyKey)
	{

		ListMultimap<String, String> retMap = ArrayListMultimap.create();
		if (Check.isNullOrEmpty(propertyKey))
		{
			return retMap;
		}

		// The text is lowercased before splitting, so all stored names and variants are lowercase.
		// Example: "EcuA;V1 | EcuB" gives the entries "ecua;v1" and "ecub".
		Iterable<String> configEntries = Splitter.on("|").trimResults().split(propertyKey.toLowerCase());

		for (String configEntry : configEntries)
		{
			// "ecua;v1;v2" becomes [ecua, v1, v2] with the name at index 0. An empty entry still
			// gives [""], so get(0) is always present.
			List<String> configEntryData = Lists.newArrayList(Splitter.on(";").trimResults().split(configEntry));
			String diogenesName = configEntryData.get(0);
			putToErrorMap(diogenesName, retMap, configEntryData);
		}

		return retMap;
	}

	private void putToErrorMap(String diogenesName, ListMultimap<String, String> retMap, List<String> configEntryData)
	{
		if (!diogenesName.isEmpty())
		{
			List<String> variants = Lists.newArrayList();
			if (isOnlyDiogenesName(configEntryData))
			{
				// A single null stands for the name with no variant restriction.
				variants.add(null);
			}
			else if (isNameWithVariants(configEntryData))
			{
				variants.addAll(configEntryData);
				// Removes the first element equal to the name, which is the name at index 0,
				// leaving only the variants.
				variants.remove(diogenesName);
				String emptyString = "";
				// Example: "ecua;;v1" leaves ["", "v1"], and the empty string is removed with an
				// error.
				if (variants.contains(emptyString))
				{ // do not accept empty variant entries
					String message = "Validation error - wrong config format empty variant(s) found for ecu=" +
							diogenesName + "- filtered out empty variants diogenesName=";
					variants.removeAll(Collections.singleton(emptyString));
					handleError(message);
				}

			}
			else
			{
				String message = "Validation error - wrong config format for ecu=" + diogenesName;
				handleError(message);
			}

			// Repeated entries for the same name add to its list, so duplicate variants are kept.
			retMap.putAll(diogenesName, variants);
			// Example: "ecua | ecua;v1" first gives [null, v1], which collapses to [null].
			clearVariantsfNecessary(retMap, diogenesName);
		}
		else
		{
			handleError("Validation error - wrong config format empty diogenesname found");
		}
	}

	private void clearVariantsfNecessary(ListMultimap<String, String> retMap,
			String diogenesName)
	{
		// get returns a live view, so the clear and add below change retMap itself.
		List<String> diogenesNameVariantList = retMap.get(diogenesName);
		if (diogenesNameVariantList.contains(null))
		{
			if (diogenesNameVariantList.size() > 1)
			{
				String message = "Validation error - wrong config format redundant variant and diogenesName entries for "
						+ diogenesName;
				handleError(message);
				logger.warn("we filter out all variants for ecu" + diogenesName);
				diogenesNameVariantList.clear();
				diogenesNameVariantList.add(null);
			}
		}
	}

	private void handleError(String message)
	{
		// The flag is set before any throw, so the reader records the conflict even in stringent
		// mode.
		setHasConfigurationConflicts(true);
		if (stringentMode)
		{
			throw new IllegalStateException(message);
		}
		else
		{
			logger.warn(message);
		}
	}

	private boolean isNameWithVariants(List<String> dataList)
	{
		if (dataList.size() > 1)
		{
			return true;
		}
		return false;
	}

	private boolean isOnlyDiogenesName(List<String> dataList)
	{
		if (dataList.size() == 1)
		{
			return true;
		}
		return false;
	}

	boolean hasConfigurationConflicts()
	{
		return hasConfigurationConflicts;
	}

	/**
	 * Public, so callers can clear the flag between loads.
	 */
	public void setHasConfigurationConflicts(boolean foundConfigConflicts)
	{
		this.hasConfigurationConflicts = foundConfigConflicts;
	}
}
