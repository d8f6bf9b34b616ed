package com.ixtatia.ib.main.versioncheck;

import com.google.common.base.Strings;

/**
 * Parses versions in several formats.
 */
public final class SemanticVersionParser {

	/**
	 * Prevents instantiation; this class only offers static methods.
	 */
	private SemanticVersionParser() {
	}

	/**
	 * <p>
	 * Parses a version from the format used within India (a.b.c.d_Ve)
	 * </p>
	 *
	 * @param input
	 *            the string to parse
	 * @return the parsed semantic version, if successful
	 * @throws VersionCheckerException
	 *             if the version couldn't be parsed
	 */
	static SemanticVersion parseIndiaVersion(String input) throws VersionCheckerException {
		if (Strings.isNullOrEmpty(input)) {
			throw new VersionCheckerException("Invalid India version! Can't be empty or null.");
		}
		if (!input.matches("\\d+(\\.\\d+){3}(?i)(_V\\d+)?")) {
			throw new VersionCheckerException(
					"Invalid India version! Should match 'a.b.c.d(_Ve)', but equals: " + input);
		}
		String mainVersionInput = input.split("_")[0];
		return parse(mainVersionInput);
	}

	/**
	 * Parses the specified string and returns the corresponding semantic version.
	 *
	 * @param input
	 *            the string that shall be parsed
	 * 
	 * @return the parsed semantic version
	 * @throws VersionCheckerException
	 *             if the string is invalid
	 */
	public static SemanticVersion parse(String input) throws VersionCheckerException {
		return parse(input, false);
	}

	/**
	 * Parses the specified string and returns the corresponding semantic version.
	 *
	 * @param input
	 *            the string that shall be parsed
	 * @param isPlaceholderAllowed
	 *            indicates if an asterisk ("*") is allowed as the last part of
	 *            the input for specifying the highest version on the branch.
	 *            <ul>
	 *            <li>"6.0.4.*" will return the maximum version on branch 6.0.4
	 *            <li>"6.2.*" will return the maximum version on branch 6.2
	 * </ul>
	 * @return the parsed semantic version
	 * @throws VersionCheckerException
	 *             if the string is invalid
	 */
	public static SemanticVersion parse(String input, boolean isPlaceholderAllowed) throws VersionCheckerException {
		if (Strings.isNullOrEmpty(input)) {
			throw new VersionCheckerException("Invalid version! Can't be empty or null.");
		}
		if (isPlaceholderAllowed) {
			// Accepts two to four numeric parts, or two or three followed by ".*", with no leading
			// zero in the first part. 6.2.* and 6.0.4.* pass; 6.* does not.
			if (!input.matches("[1-9]\\d*\\.\\d+((\\.\\d+){1,2}|(\\.\\d+)?\\.\\*)?")) {
				throw new VersionCheckerException(
						"Invalid version! Should match 2 digits followed by another 2 digits or an asterisk separated by dots only, but equals: "
								+ input);
			}
		} else {
			if (!input.matches("[1-9]\\d*(\\.\\d+){1,3}")) {
				throw new VersionCheckerException(
						"Invalid version! Should match 2 digits followed by another 2 digits or an asterisk separated by dots only, but equals: "
								+ input);
			}
		}

		String[] splitVersion = input.split("\\.");
		int[] version = new int[splitVersion.length];

		for (int i = 0; i < splitVersion.length; ++i) {
			String value = splitVersion[i];
			if ("*".equals(value)) {
				// MAX_VALUE puts the placeholder above any concrete number in that position, so
				// 6.2.* is higher than 6.2.999.
				version[i] = Integer.MAX_VALUE;
			} else {
				// A part beyond int range makes parseInt throw NumberFormatException, which is not
				// wrapped in VersionCheckerException.
				version[i] = Integer.parseInt(value);
			}
		}

		return new SemanticVersion(version);
	}
}
