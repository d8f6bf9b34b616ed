package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The three folder parts of a ten digit part number (3-3-4 digits); an underscore-and-digits
 * suffix is allowed and dropped: "1234567890_2" gives 123, 456 and 7890.
 */
public final class SnrParts {

	private static final Pattern SNR_PARTS_PATTERN = Pattern.compile("([0-9]{3})([0-9]{3})([0-9]{4})(_[0-9]+)?");

	private final String part1;
	private final String part2;
	private final String part3;

	private SnrParts(String part1, String part2, String part3) {
		this.part1 = part1;
		this.part2 = part2;
		this.part3 = part3;
	}

	public static SnrParts create(String snr) {
		Matcher matcher = SNR_PARTS_PATTERN.matcher(snr);
		if (!matcher.matches()) {
			throw new IllegalArgumentException("SNR must be 10 numbers long, but was: " + snr);
		}
		return new SnrParts(matcher.group(1), matcher.group(2), matcher.group(3));
	}

	public String getPart1() {
		return part1;
	}

	public String getPart2() {
		return part2;
	}

	public String getPart3() {
		return part3;
	}
}
