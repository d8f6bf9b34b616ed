/*
 * Turns the cscheck.mask entries of a Properties object into CsCheckMask objects, keyed by their
 * full property name. buildCsCheckMasks collects each matching key and normalises its value to
 * upper case with spaces removed. It then validates the key's dotted structure (segment number,
 * position, name and an optional variant list) and checks that the value is hex. Finally it builds
 * the mask from the key's third and fourth dot parts. Failing entries are not thrown to the caller
 * but kept in defectEntries, so hasDefectEntries and getDefectEntries only give meaningful results
 * after buildCsCheckMasks has run.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck;

import com.ixtatia.ib.asam.varcoding.CsCheckMask;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.PropertyLoaderException;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import jakarta.xml.bind.DatatypeConverter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

class CsCheckMaskPropertySupporter
{
	/**
	 * A full key splits into 5 dot parts without a variant list or 6 with one, e.g.
	 * cscheck.mask.12.3.name; once the cscheck.mask. prefix is removed, 3 or 4 parts remain, which
	 * is what the two ENTRY constants check.
	 */
	private static final int PROPERTY_PARTS_WITHOUT_VARIANTS = 5;
	private static final int ENTRY_PARTS_WITH_VARIANTS = 4;
	private static final int ENTRY_PARTS_WITHOUT_VARIANTS = 3;
	private static final IBProtocol logger = IBProtocol.getLogger(CsCheckMaskPropertySupporter.class); 
	private static final String SPLITTER = ".";
	private static final String subPropertyCsCheckExclude = "exclude";
	
	private final Properties properties;
	/**
	 * Maps each rejected key to its normalised value; it is filled as a side effect of
	 * buildCsCheckMasks and never cleared, so a second build adds to it.
	 */
	private final Map<String,String> defectEntries = new LinkedHashMap<>();
	
	CsCheckMaskPropertySupporter(Properties properties)
	{
		this.properties = properties;
		
	}
	
	/**
	 * Returns an empty map after an info log when no key matches; a valid key whose value is empty
	 * after removing spaces is skipped without becoming a mask or a defect.
	 */
	Map<String,CsCheckMask> buildCsCheckMasks()
	{
		Map<String,CsCheckMask> retMap = new LinkedHashMap<>();
		
		String csCheckMaskMasterProperty = CsCheckProperty.CSCHECK_MASK.getPropertyId();
		List<String> propertyList = getPropertyList(csCheckMaskMasterProperty);
		
		if (!propertyList.isEmpty()) {
		
		for (String csCheckMaskSingleProperty : propertyList)
		{
			// The stored mask therefore keeps upper-case hex digits whatever case the property
			// used.
			String csCheckMaskContent = properties.getProperty(csCheckMaskSingleProperty).toUpperCase();
			//remove spaces from string
			String useCsCheckMask = csCheckMaskContent.replace(" ","");
			handleSingleProperty(retMap, csCheckMaskSingleProperty, useCsCheckMask);
		}
		
		return retMap;
		
		} else {
			logger.info("No contents for property="+csCheckMaskMasterProperty+" available");
		}
		return retMap;
	}

	private void handleSingleProperty(Map<String, CsCheckMask> retMap, String csCheckMaskSingleProperty, String csCheckMaskContent) 
	{
		try
		{
			// The key is checked before the value, so an invalid key is recorded as a defect even
			// when its value is empty.
			checkIfSinglePropertyKeyIsValid(csCheckMaskSingleProperty);
			boolean isMaskEntryDataValid = (csCheckMaskContent != null) && (!csCheckMaskContent.isEmpty());
			
			if (isMaskEntryDataValid)
			{
				CsCheckMask csCheckMask = createCsCheckMask(csCheckMaskSingleProperty, csCheckMaskContent);
				retMap.put(csCheckMaskSingleProperty, csCheckMask);
			}
		}
		catch (PropertyLoaderException e)
		{
			// The failure is recorded instead of rethrown, so one bad entry does not stop the
			// remaining properties from loading.
			putDefectEntry(csCheckMaskSingleProperty, csCheckMaskContent);
		}
	}

	private void putDefectEntry(String key, String value)
	{
		defectEntries.put(key, value);
	}

	/**
	 * Returns index 2 of the full dotted key, e.g. 12 in cscheck.mask.12.3.name; this relies on
	 * checkPosibleLenghts having guaranteed at least 5 parts.
	 */
	private String getSegementNumber(String csCheckMaskMasterProperty)
	{
		List<String> list = Splitter.on(SPLITTER).trimResults().splitToList(csCheckMaskMasterProperty);
		return list.get(2);
	}
	
	private String getCsPos(String csCheckMaskMasterProperty)
	{
		List<String> list = Splitter.on(SPLITTER).trimResults().splitToList(csCheckMaskMasterProperty);
		return list.get(3);
	}
	
	private CsCheckMask createCsCheckMask(String csCheckMaskSingleProperty, String mask) throws PropertyLoaderException
	{
		validateMaskContent(mask);
		String segNr = getSegementNumber(csCheckMaskSingleProperty);
		String csPosContent = getCsPos(csCheckMaskSingleProperty);
		// This parse cannot fail here, because checkMaskEntries already parsed the same part as an
		// int.
		int csPos = Integer.parseInt(csPosContent);
		
		return new CsCheckMask(csCheckMaskSingleProperty,segNr,csPos,mask);
	}

	private void validateMaskContent(String mask) throws PropertyLoaderException
	{
		try
		{
			// The parsed bytes are discarded; the call serves only to throw
			// IllegalArgumentException on an odd length or a non-hex character.
			DatatypeConverter.parseHexBinary(mask);
		}
		catch (IllegalArgumentException e)
		{
			int len = mask.length();
			
			String lenViolation = "- check length of mask len=" + mask.length();
			String message = "Invalid mask='" + mask + "'";
			
			// Only an odd length gets the length hint, e.g. ABC gives len=3, while an even-length
			// value with a non-hex character gets only the invalid-mask text.
			if (len % 2 != 0)
			{
				message = message + lenViolation;
			}
			throw new PropertyLoaderException(message, e);
		}
		
	}

	private void checkIfSinglePropertyKeyIsValid(String property) throws PropertyLoaderException
	{
		checkPosibleLenghts(property);
		// Strips the prefix so the remaining parts can be checked by position, e.g.
		// cscheck.mask.12.3.name.[a|b] becomes 12.3.name.[a|b].
		String segNr_CsPos_DiogenesName_Variants = calculateMapKey(property);
		
		List<String> maskEntries = Lists.newArrayList(Splitter.on(SPLITTER).trimResults().split(segNr_CsPos_DiogenesName_Variants));
		checkMaskEntries(segNr_CsPos_DiogenesName_Variants, maskEntries);
	}
	
		private String calculateMapKey(String csCheckMaskSingleProperty)
	{
		StringBuilder csMaskKey = new StringBuilder(CsCheckProperty.CSCHECK_MASK.getPropertyId());
		csMaskKey.append(SPLITTER);
		
		// replaceFirst treats its first argument as a regular expression, in which each dot
		// matches any character, and removes only the first match.
		return csCheckMaskSingleProperty.replaceFirst(csMaskKey.toString(), "");
	}

	private void checkPosibleLenghts(String property) throws PropertyLoaderException
	{
		
		List<String> maskEntries = Lists.newArrayList(Splitter.on(SPLITTER).trimResults().split(property));
		int size = maskEntries.size();
		
		if (size != PROPERTY_PARTS_WITHOUT_VARIANTS && size != 6) 
		{
			throw new PropertyLoaderException("Config Error invalid size error value="+size+" property Key="+ property);
		}
		
	}

	/**
	 * Checks segment number, position, name and then the part count, in that order, and throws for
	 * the first part that is empty or not an int; 3 parts are accepted as they are, while 4 parts
	 * require the fourth to be a variant list.
	 */
	private void checkMaskEntries(String property, List<String> maskEntries)throws PropertyLoaderException
	{
		String segNum = maskEntries.get(0);
		
		if (isContentValid(segNum))
		{
			checkIntProperty(property, "segmentNumber", segNum);
			String csPos = maskEntries.get(1);
			
			if (isContentValid(csPos))
			{
				checkIntProperty(property, "csPos", csPos);
				String diogenesname = maskEntries.get(2);
				
				if (isContentValid(diogenesname))
				{
					int size = maskEntries.size();
					if (size == ENTRY_PARTS_WITHOUT_VARIANTS)	
					{	return; }
					
					if (size == ENTRY_PARTS_WITH_VARIANTS)
					{
						String variants = maskEntries.get(3);
						checkVariants(property,"variants", variants);
						return;
					}
					
					
					//invalid variant size 
					
					String message = getPropertConfigErrorMessage(property, "variant size", Integer.toString(size));
					throw new PropertyLoaderException(message);
				} 
				
				
				//invalid diogenes name
				String message = getPropertConfigErrorMessage(property, "Diogenesname", diogenesname);
				throw new PropertyLoaderException(message);
			}
			
			//invalid csPos int
			String message = getPropertConfigErrorMessage(property, "csPos", csPos);
			throw new PropertyLoaderException(message);
		}
		
		
		String message = getPropertConfigErrorMessage(property, "segmentNumber", segNum);
		throw new PropertyLoaderException(message);
	}

	private String getPropertConfigErrorMessage(String property, String propertyPart, String propertyVal)
	{
		String message = "Config Error invalid property"+property+" part="+propertyPart+" value="+propertyVal;
		return message;
	}

	private void checkIntProperty(String property, String propertyPart, String propertyVal) throws PropertyLoaderException
	{
		try
		{
			Integer.parseInt(propertyVal);
		}
		catch (NumberFormatException e)
		{
			throw new PropertyLoaderException(getPropertConfigErrorMessage(property, propertyPart, propertyVal), e);
		}
	}

	/**
	 * The variant part must start with exclude or [; in the exclude form every occurrence of that
	 * word is removed before the bracket check, so exclude[a|b] leaves [a|b].
	 */
	private void checkVariants(String propertyKey, String propertyPart, String variants) throws PropertyLoaderException
	{
		//check if we have key == . exclude .[]
		boolean startsWithExcludeVariants = variants.startsWith(subPropertyCsCheckExclude);
		boolean startsWithVariants = variants.startsWith("[");
		
		if (startsWithExcludeVariants)
		{
			//check excludeVariants contents
			String removeExcludeFromVariants = variants.replace(subPropertyCsCheckExclude, "");
			checkVariantsValid(propertyKey, propertyPart, removeExcludeFromVariants);
		}
		else if (startsWithVariants)
		{
			//check .[] variants contents
			checkVariantsValid(propertyKey, propertyPart, variants);
		} else
		{
			String message = getPropertConfigErrorMessage(propertyKey, propertyPart, variants);
			throw new PropertyLoaderException(message);
		}
	}

	/**
	 * Takes the text between the first [ and the first ], splits it on | with trimming and rejects
	 * any empty piece, so [a|b] passes while [] and [a||b] throw.
	 */
	private void checkVariantsValid(String propertyKey, String propertyPart, String variants) throws PropertyLoaderException
	{
		String message = getPropertConfigErrorMessage(propertyKey, propertyPart, variants);
		//strip [ and ] from variants string
		int indexOfBracket1 = variants.indexOf("[");
		int indexOfBracket2 = variants.indexOf("]");
		
		if ((indexOfBracket1 > -1) && (indexOfBracket2 > -1))
		{
			String variantsContent = variants.substring(indexOfBracket1+1, indexOfBracket2);
			List<String> allVariants = Lists.newArrayList(Splitter.on("|").trimResults().split(variantsContent));
			
			if (Check.isNotEmpty(allVariants))
			{
			for (String variantContent : allVariants)
			{
				if (!isContentValid(variantContent)) {
					//invalid variant content config error
					throw new PropertyLoaderException(message);
				}
			}
			
			return;
			}
			
			//invalid variants config error
			throw new PropertyLoaderException(message);
		}
		
		
		//variants contain no brackets config error
		throw new PropertyLoaderException(message);
		
	}
	
	/**
	 * Matching uses contains, not startsWith, so any key that holds the prefix anywhere is picked
	 * up; the order follows the Properties key set.
	 */
	private List<String> getPropertyList(String propertyKey)
	{		
		List<String> retList = new ArrayList<>();
		Set<String> propertyNames = properties.stringPropertyNames();
				
		for (String propertyCandidate : propertyNames)
		{
			boolean propertyCandidateMatches = propertyCandidate.contains(propertyKey);
			if (propertyCandidateMatches)
			{
				retList.add(propertyCandidate);
			}
		}
		
		return retList;
	}

	private boolean isContentValid(String content)
	{
		if ((content != null ) && (!content.isEmpty()))
		{
			return true;
		} else 
		{
			
			return false;
		}
	}

	boolean hasDefectEntries()
	{
		
		if (defectEntries.size() > 0)
		{
			return true;
		} else
		{
			return false;
		}
	}
	
	/**
	 * Returns a copy, so callers cannot alter the recorded defects.
	 */
	public Map<String,String> getDefectEntries()
	{
		Map<String,String> copiedMap = new LinkedHashMap<>();
		copiedMap.putAll(defectEntries);
		return copiedMap;
	}
	
}
