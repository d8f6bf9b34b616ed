/*
 * Fills the UC_PROG_STEPS text block with the current and the maximum step through the given
 * mapper, and can strip the first word of the result.
 */
package com.ixtatia.ib.common.textblocks;

import com.ixtatia.ib.common.textblocks.textids.TBIDs;

import org.apache.commons.lang.StringUtils;

/**
 * Flash texts built from text blocks with a given text block mapper.
 */
public final class FlashTextUtil {

	private FlashTextUtil() {
	}

	/**
	 * Returns the text of the current flash step, with the placeholders {0} and {1} of the text
	 * block replaced by the current and the maximum flash step.
	 *
	 * @param removePrefix whether everything up to the first blank is removed
	 */
	public static String getProgStepText(final ITextBlockMapper textBlockMapper, final String currentFlashStep,
			final String maxFlashStep, final boolean removePrefix) {
		final String text = textBlockMapper.getText(TBIDs.UC_PROG_STEPS, currentFlashStep, maxFlashStep);
		// substringAfter gives "" when the text has no blank, so removePrefix then yields an empty
		// text; a text "X 3 / 7" would give "3 / 7".
		return removePrefix ? StringUtils.substringAfter(text, " ") : text;
	}
}
