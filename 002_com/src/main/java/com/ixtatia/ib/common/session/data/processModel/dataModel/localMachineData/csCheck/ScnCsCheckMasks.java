package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck;

import com.ixtatia.ib.asam.varcoding.CsCheckMask;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.base.Splitter;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * holds the configured cs check masks and provides <code>getCsCheckMasksForActiveVariant</code>
 * which is able to retrieve the filter masks for each ecu and active variant
 * 
 * The mask keys are dot separated; the entry at index 4 is the diogenes name. A key with exactly five
 * entries applies to the diogenes name itself, longer keys apply to variants. A key containing the
 * keyword "exclude" applies to all variants not contained in the key.
 */
public class ScnCsCheckMasks extends CsCheckBase
{

	/**
	 * Index of the diogenes name in a dot-split mask key; a key with fewer than five entries makes
	 * get(FOUR) throw IndexOutOfBoundsException.
	 */
	private static final int FOUR = 4;
	private static final IBProtocol logger = IBProtocol.getLogger(ScnCsCheckMasks.class);

	private final Map<String, CsCheckMask> mapCsCheckSegmentFilterMask;
	private final Map<String, String> defectEntries;
	/**
	 * Null until the first getCsCheckMasksForActiveVariant call and replaced on every call, so
	 * getOverlappingMap and logErrorsIfAvailable only reflect the most recent lookup and must come
	 * after one.
	 */
	private Multimap<Integer, CsCheckMask> overlappingMap;

	ScnCsCheckMasks(CsCheckContext context, Map<String, CsCheckMask> mapCsCheckSegmentFilterMask,
			Map<String, String> defectEntries)
	{
		super(context);
		this.mapCsCheckSegmentFilterMask = mapCsCheckSegmentFilterMask;
		this.defectEntries = defectEntries;
	}

	/**
	 * getter for csCheckMasks
	 * 
	 * @param ecu
	 *            - ecu at which the csCheck is performed and which is used to control the processing of the csCheck
	 * @return - csCheckMasks List
	 */
	public List<CsCheckMask> getCsCheckMasksForActiveVariant(IEcuBl ecu) throws ControlFlowException
	{

		String diogenesName = getDiogenesName(ecu);
		String diogenesVariant = getEcuVariantFromProvider(ecu);

		return getCsCheckMasksForActiveVariant(diogenesName, diogenesVariant);
	}

	/**
	 * getter for csCheckMasks
	 * 
	 * @param diogenesName
	 *            - diogenesName of ecu
	 * @param diogenesVariant
	 *            - diogenesVariant of ecu
	 * @return - csCheckMasks
	 */
	List<CsCheckMask> getCsCheckMasksForActiveVariant(String diogenesName, String diogenesVariant)
	{
		List<CsCheckMask> matchingMasks = new ArrayList<CsCheckMask>();
		// Fresh per call, so conflicts from an earlier ECU are not carried over.
		overlappingMap = HashMultimap.create();

		List<CsCheckMask> csCheckMaskDefaultList = getDiogenesNameMaskList(diogenesName);
		List<CsCheckMask> csCheckMaskVariantList = getVariantMaskList(diogenesName, diogenesVariant);

		if (hasContents(csCheckMaskDefaultList))
		{
			matchingMasks.addAll(csCheckMaskDefaultList);
		}

		if (hasContents(csCheckMaskVariantList))
		{
			matchingMasks.addAll(csCheckMaskVariantList);
		}
		// at this point the caller should avoid processing of segments multiple times - find out and remove those
		// from overlappingSegments
		List<CsCheckMask> retList = removeOverlappingMasks(matchingMasks);

		return retList;

	}

	/**
	 * avoid double processing of segments which are spacing over device/variant
	 */
	private List<CsCheckMask> removeOverlappingMasks(List<CsCheckMask> matchingMasks)
	{
		List<CsCheckMask> retList = new ArrayList<CsCheckMask>();
		// find the overlapping ones and remove them from list
		for (CsCheckMask csCheckMask : matchingMasks)
		{
			Integer segNr = Integer.valueOf(csCheckMask.getSegNr());
			if (checkOverlappingSegments(segNr, csCheckMask, matchingMasks))
			{
				overlappingMap.put(segNr, csCheckMask);
			}
			else
			{
				retList.add(csCheckMask);
			}
		}

		return retList;
	}

	/**
	 * Only masks with the same segment number are compared; the identity check skips the mask
	 * itself but not an equal duplicate instance.
	 */
	private boolean checkOverlappingSegments(Integer segNr1, CsCheckMask csCheckMask1,
			List<CsCheckMask> matchingMasks)
	{
		for (CsCheckMask csCheckMask2 : matchingMasks)
		{
			// avoid self evidence
			if (csCheckMask1 == csCheckMask2)
			{
				continue;
			}
			Integer segNr2 = Integer.valueOf(csCheckMask2.getSegNr());
			// segmentnumbers equals?
			if (segNr1.equals(segNr2))
			{
				boolean overlapped = calcOverlap(csCheckMask1, csCheckMask2);
				if (overlapped)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * calc if csCheckMask1 overlaps with csCheckMask2 segment
	 * 
	 * @param csCheckMask1
	 * @param csCheckMask2
	 * @return true if overlapping
	 */
	private boolean calcOverlap(CsCheckMask csCheckMask1, CsCheckMask csCheckMask2)
	{
		boolean overlap;
		Integer csPos1 = csCheckMask1.getCsPos();
		Integer csPos2 = csCheckMask2.getCsPos();

		// The length of the mask that starts first decides the overlap; equal start positions
		// always overlap, whatever the lengths.
		if (csPos1 < csPos2)
		{
			overlap = calcOverlap(csCheckMask1, csPos1, csPos2);
		}
		else if (csPos2 < csPos1)
		{
			overlap = calcOverlap(csCheckMask2, csPos2, csPos1);
		}
		else
		{
			overlap = true; // start == start position
		}
		return overlap;
	}

	private boolean calcOverlap(CsCheckMask csCheckMask1, Integer csPos1, Integer csPos2)
	{
		// The mask string holds two characters per position. Example: mask "FF00" at position 10
		// covers 10 and 11, so a mask at 11 overlaps and one at 12 does not.
		int maskLen = csCheckMask1.getMask().length() / 2;
		boolean overlap = (csPos1 + maskLen) > csPos2;
		return overlap;
	}

	/**
	 * Returns false only for a non-null empty list; null counts as having contents, so callers
	 * must pass non-null lists before addAll.
	 */
	private boolean hasContents(List<CsCheckMask> list)
	{
		// if enclosing list is not empty, append the filters for the default diogenesname filters
		if (list != null && list.isEmpty())
		{
			return false;
		}
		return true;
	}

	private List<CsCheckMask> getDiogenesNameMaskList(String diogenesName)
	{
		List<CsCheckMask> retList = new ArrayList<CsCheckMask>();
		for (Map.Entry<String, CsCheckMask> entry : mapCsCheckSegmentFilterMask.entrySet())
		{
			String key = entry.getKey();
			List<String> maskEntries = Lists.newArrayList(Splitter.on(".").trimResults().split(key));

			// Keys with exactly five entries are the defaults for the diogenes name; longer keys
			// are handled in getVariantMaskList, so no key lands in both lists.
			if (maskEntries.get(FOUR).equals(diogenesName))
			{
				if (isDiogenesNameKey(key))
				{
					CsCheckMask csCheckMask = mapCsCheckSegmentFilterMask.get(key);
					retList.add(csCheckMask);
				}
			}
		}

		return retList;
	}

	private boolean isDiogenesNameKey(String key)
	{
		List<String> maskEntries = Lists.newArrayList(Splitter.on(".").trimResults().split(key));
		if (maskEntries.size() == 5)
		{
			return true;
		}
		return false;
	}

	private List<CsCheckMask> getVariantMaskList(String diogenesName, String diogenesVariant)
	{
		List<CsCheckMask> retList = new ArrayList<CsCheckMask>();
		for (Map.Entry<String, CsCheckMask> entry : mapCsCheckSegmentFilterMask.entrySet())
		{
			String key = entry.getKey();
			boolean variantMatches = variantMatches(diogenesVariant, key);
			List<String> maskEntries = Lists.newArrayList(Splitter.on(".").trimResults().split(key));

			// handle include or exclude of active configuration
			if (maskEntries.get(FOUR).equals(diogenesName) && !isDiogenesNameKey(key))
			{
				if (variantMatches)
				{
					CsCheckMask csCheckMask = mapCsCheckSegmentFilterMask.get(key);
					retList.add(csCheckMask);
				}
			}
		}

		return retList;
	}

	/**
	 * Both tests are substring checks over the whole key text, not a comparison with a single key
	 * entry. An exclude key matches every variant whose text does not appear in it.
	 */
	private boolean variantMatches(String diogenesVariant, String key)
	{
		boolean excludeVariantMatches = key.contains("exclude")
				&& !key.contains(diogenesVariant);
		boolean variantMatches = key.contains(diogenesVariant)
				&& !key.contains("exclude");
		if (variantMatches || excludeVariantMatches)
		{
			return true;
		}
		return false;
	}

	boolean hasConfigurationConflicts()
	{
		if (defectEntries.size() > 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns a copy, so callers cannot change the stored defect entries.
	 */
	public Map<String, String> getConfigurationConflicts()
	{
		Map<String, String> copiedMap = new LinkedHashMap<>();
		copiedMap.putAll(defectEntries);
		return copiedMap;
	}

	private boolean hasOverlappingSegmentConflicts()
	{
		if (overlappingMap.size() > 0)
		{
			return true;
		}
		return false;
	}

	public Multimap<Integer, CsCheckMask> getOverlappingMap()
	{
		Multimap<Integer, CsCheckMask> copiedMap = HashMultimap.create();
		copiedMap.putAll(overlappingMap);
		return copiedMap;
	}

	public void logErrorsIfAvailable(String logTitle)
	{
		if (hasConfigurationConflicts())
		{

			logger.error(logTitle, "Config Cs Mask Errors");
			for (Map.Entry<String, String> prop : getConfigurationConflicts().entrySet())
			{
				logger.error(logTitle,
						"ignored property key=" + prop.getKey() + " value=" + prop.getValue());
			}
		}

		if (hasOverlappingSegmentConflicts())
		{
			logger.error(logTitle, "Config overlapping segment Errors");
			for (Map.Entry<Integer, CsCheckMask> prop : getOverlappingMap().entries())
			{
				logger.error(logTitle,
						"ignored property key=" + prop.getKey() + " value=" + prop.getValue());
			}
		}
	}
}
