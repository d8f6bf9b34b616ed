package com.ixtatia.flashtactic.flash.datacontainer.flashware;

import com.ixtatia.flashtactic.common.types.PartnumberFourteen;
import com.ixtatia.flashtactic.common.types.PartnumberTen;
import com.ixtatia.flashtactic.common.types.SoftwarePartnumber;
import com.ixtatia.flashtactic.common.types.SoftwarePartnumberFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A builder for building flashware data out of a given string.<br>
 *
 */
public final class FlashWareDescBuilder {

	/**
	 * Partnumber of 10 digits.
	 */
	private static final String PARTNUMBER_PATTERN_10 = "([0-9]{10})";

	/**
	 * Two partnumbers of 10 digits with anything in between.
	 */
	private static final String PARTNUMBER_VALIDATOR_FULL = "(([0-9]{10}).*([0-9]{10}))";

	/**
	 * Partnumber of 14 digits with or without underscore.
	 */
	private static final String PARTNUMBER_PATTERN_14 = "([0-9]{10})(_?([0-9]{3}))";

	/** the pattern of a partnumber with 32 chars */
	private static final String PARTNUMBER_PATTERN_32 = "(([0-9]{10}_[0-9]{3})_([0-9]{10}_[0-9]{3})_([0-9]{2}))";

	/** the pattern of a partnumber with 46 chars */
	private static final String PARTNUMBER_PATTERN_46 = "(([0-9]{10}_[0-9]{3})_([0-9]{6})_([0-9]{10}_[0-9]{3})_([0-9]{6})_([0-9]{2}))";

	/**
	 * the index of the first group in the pattern
	 */
	private static final int PATTERN_GROUP_ONE = 1;

	/**
	 * the index of the second group in the pattern
	 */
	private static final int PATTERN_GROUP_TWO = 2;

	/**
	 * the index of the third group in the pattern
	 */
	private static final int PATTERN_GROUP_THREE = 3;

	/**
	 * the index of the fourth group in the pattern
	 */
	private static final int PATTERN_GROUP_FOUR = 4;

	/**
	 * the index of the fifth group in the pattern
	 */
	private static final int PATTERN_GROUP_FIVE = 5;

	/**
	 * the index of the sixth group in the pattern
	 */
	private static final int PATTERN_GROUP_SIX = 6;

	/**
	 * Private Constructor
	 */
	private FlashWareDescBuilder() {
		//hide public Constructor
	}

	/**
	 * Creates a FlashWareDescription out of the given origin path.
	 * 
	 * @param originBaseKey
	 *            the origin path
	 * @return the fully initialized FlashWareDescription object
	 */
	public static FlashWareDescription build(final String originBaseKey) {
		// If no pattern matches, the result is UNDEFINED with every other field null, which
		// isValid reports as false.
		final FlashWareDescription fwDesc;
		String searchFlashSessionKey = null;
		SoftwarePartnumber targetPartNumber = null;
		String targetSwStand = null;
		SoftwarePartnumber sourcePartnumber = null;
		String sourceSwStand = null;
		String deltaVersion = null;
		FlashLinkType flashLinkType = FlashLinkType.UNDEFINED;

		// strict or fuzzy flag for matching. strict means "verify the whole string".
		final boolean strictMode=false;
		// A delta key must be exactly the pattern: 10 digits_3 digits, then 10 digits_3 digits,
		// then 2 digits, so 14 + 1 + 14 + 1 + 2 = 32 chars. Group 1 is the whole key, group 2 the
		// target, group 3 the source and group 4 the delta version.
		final Matcher m32 = getMatcher(PARTNUMBER_PATTERN_32, originBaseKey,true);
		if (m32.matches()) {
			searchFlashSessionKey = m32.group(PATTERN_GROUP_ONE);
			targetPartNumber = new SoftwarePartnumberFactory(m32.group(PATTERN_GROUP_TWO)).createSoftwarePartnumber();
			sourcePartnumber = new SoftwarePartnumberFactory(m32.group(PATTERN_GROUP_THREE)).createSoftwarePartnumber();
			targetSwStand = null;
			sourceSwStand = null;
			deltaVersion = m32.group(PATTERN_GROUP_FOUR);
			flashLinkType = FlashLinkType.DELTA_SW_32;
		} else {
			// The 46-char form adds a 6-digit software stand after each part number: 14 + 1 + 6 +
			// 1 + 14 + 1 + 6 + 1 + 2 = 46. Groups 3 and 5 are the target and source stands.
			final Matcher m46 = getMatcher(PARTNUMBER_PATTERN_46, originBaseKey,true);
			if (m46.matches()) {
				searchFlashSessionKey = m46.group(PATTERN_GROUP_ONE);
				targetPartNumber = new SoftwarePartnumberFactory(m46.group(PATTERN_GROUP_TWO)).createSoftwarePartnumber();
				targetSwStand = m46.group(PATTERN_GROUP_THREE);
				sourcePartnumber = new SoftwarePartnumberFactory(m46.group(PATTERN_GROUP_FOUR)).createSoftwarePartnumber();
				sourceSwStand = m46.group(PATTERN_GROUP_FIVE);
				deltaVersion = m46.group(PATTERN_GROUP_SIX);
				flashLinkType = FlashLinkType.DELTA_SW_46;
			} else {
				// a string holding two partnumbers is no valid full software key
				Matcher whole = getMatcher(PARTNUMBER_VALIDATOR_FULL, originBaseKey,strictMode);
				// This is a fuzzy check. Any key holding two 10-digit runs anywhere, such as a
				// delta key with other separators, is not treated as full software and stays
				// UNDEFINED. A run of 20 or more digits also counts as two.
				if (!whole.matches()) {
					// The 14 pattern must be tried before the 10 pattern. Every 14 match also
					// contains 10 digits and would otherwise be typed FULL_SW_10. The underscore
					// is optional, so both 10+3 and 10_3 digits match, with any text around them.
					Matcher m14 = getMatcher(PARTNUMBER_PATTERN_14, originBaseKey,strictMode);
					if (m14.matches()) {
						// The leading .* added by getMatcher has no group, so group 1 is still the
						// 10-digit main part.
						searchFlashSessionKey = m14.group(PATTERN_GROUP_ONE);
						targetPartNumber = new PartnumberFourteen(searchFlashSessionKey, m14).build();
						flashLinkType = FlashLinkType.FULL_SW_14;
						targetSwStand = null;
						sourcePartnumber = null;
						sourceSwStand = null;
						deltaVersion = null;
					} else {
						Matcher m10 = getMatcher(PARTNUMBER_PATTERN_10, originBaseKey,strictMode);
						if (m10.matches()) {
							searchFlashSessionKey = m10.group(PATTERN_GROUP_ONE);
							targetPartNumber = new PartnumberTen(searchFlashSessionKey, m10).build();
							flashLinkType = FlashLinkType.FULL_SW_10;
							targetSwStand = null;
							sourcePartnumber = null;
							sourceSwStand = null;
							deltaVersion = null;
						}
					}
				}
			}
		}

		// build description
		fwDesc = buildFlashWareDescriptionObj(originBaseKey, searchFlashSessionKey, targetPartNumber, flashLinkType,
				targetSwStand, sourcePartnumber, sourceSwStand, deltaVersion);

		return fwDesc;
	}

	/**
	 * Creates a FlashWareDescription object.
	 * 
	 * @param originBaseKey
	 * @param searchFlashSessionKey
	 * @param targetPartNumber
	 * @param flashLinkType
	 * @param targetSwStand
	 * @param sourcePartnumber
	 * @param sourceSwStand
	 * @param deltaVersion
	 * @return the created description
	 */
	private static FlashWareDescription buildFlashWareDescriptionObj(final String originBaseKey,
			final String searchFlashSessionKey, final SoftwarePartnumber targetPartNumber,
			final FlashLinkType flashLinkType, final String targetSwStand,
			final SoftwarePartnumber sourcePartnumber, final String sourceSwStand, final String deltaVersion) {
		final FlashWareDescription fwDesc = new FlashWareDescription(originBaseKey);
		fwDesc.setSearchFlashSessionKey(searchFlashSessionKey);
		fwDesc.setTargetPartNumber(targetPartNumber);
		fwDesc.setSourcePartnumber(sourcePartnumber);
		fwDesc.setTargetSwStand(targetSwStand);
		fwDesc.setSourceSwStand(sourceSwStand);
		fwDesc.setDeltaVersion(deltaVersion);
		fwDesc.setFlashLinkType(flashLinkType);
		return fwDesc;
	}


	/**
	 * encapsulates {@link Pattern#matcher(CharSequence)}
	 * @param rxPattern
	 *            the regex to use
	 * @param value
	 *            the value to match
	 * @param useMatchesLogic
	 *            <code>true</code> anchors the pattern at the end only, <code>false</code> allows any
	 *            surrounding characters
	 * @return the Matcher
	 */
	private static Matcher getMatcher(final String rxPattern,String value,boolean useMatchesLogic) {
		// With useMatchesLogic true the pattern gets only a trailing $. Callers then use
		// matches(), which already requires the whole input to match. With false, the .* on both
		// sides lets the pattern sit anywhere in the value.
		String p;
		if(useMatchesLogic){
			p = rxPattern + "$";
		}
		else{
			p = ".*"+rxPattern+".*$";
		}
		// The pattern is compiled on every call. value must not be null; it is passed to
		// Pattern.matcher unchecked.
		Pattern pattern = Pattern.compile(p);
		Matcher m = pattern.matcher(value);
		return m;
	}

}
