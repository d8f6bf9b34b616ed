package com.ixtatia.ib.common.string;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.google.common.base.Preconditions;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Hex;

/**
 * A class to provide specific String utility methods.<br>
 * If you are looking for String-methods which can handle null values safely,
 * look at <a>https://commons.apache.org/proper/commons-lang/</a>
 *
 */
public final class StringUtils {

	private static final IBProtocol logger = IBProtocol.getLogger(StringUtils.class);

	private static final char PIPE_CHARACTER = '|';

	private StringUtils() {
	}

	/**
	 * This method marks the given string as html.<br>
	 * <br>
	 * The supplied string is processed in the following way:
	 * <ul>
	 * <li>If the text is <code>null</code> or whitespace only, it is returned
	 * unchanged.</li>
	 * <li>If the text is already marked as html, it is returned unchanged,
	 * except if the string consists exclusively of html-tags, then an empty
	 * string is returned.</li>
	 * <li>Otherwise the html-tags are added.</li>
	 * </ul>
	 *
	 * @param text
	 *            The text to transform to html
	 * @return as html marked string
	 *
	 * @Clarity
	 * @Performance
	 */
	public static String asHtml(String text) {

		String result = text;
		if (!isNullOrWhitespace(text)) {
			// Check if String is already in HTML
			if (isInHtml(text)) {
				// Return empty String if there is no further content.
				if (removeHtml(text).isEmpty()) {
					// Text made only of the tags, e.g. "<html> </html>", becomes "".
					result = "";
				}
				// Otherwise the HTML tags stay untouched
			} else {
				// The text is wrapped as it is, without trimming.
				result = "<html>" + text + "</html>";
			}
		}
		return result;
	}

	/**
	 * Centers the text on the x axis
	 *
	 * @param text
	 *            text to center. If it is in html, it will be transformed to
	 *            plain text
	 * @return the html centered text
	 */
	public static String asCenteredHtml(String text) {
		// removeHtml turns null into "", so null gives "<html><center></center></html>".
		return "<html><center>" + removeHtml(text) + "</center></html>";
	}

	/**
	 * This method trims the supplied string and removes the surrounding html
	 * tags, if it starts with one.
	 *
	 * @param text
	 *            The text from which to remove the html artifacts.
	 * @return The text without the html tags, an empty string for <code>null</code>.
	 *
	 * @Clarity
	 * @Performance
	 */
	public static String removeHtml(String text) {
		String retText = text;

		if (retText == null) {
			retText = "";
		} else {
			retText = retText.trim();
			// Only this prefix test ignores case; the replace calls below are case-sensitive and
			// remove every occurrence, not only the leading one.
			if (retText.toLowerCase().startsWith("<html>")) {
				retText = retText.replace("<html>", "");
				// Strip opening tag, trim, strip closing tag, trim: " <html> a </html> " gives
				// "a".
				retText = retText.trim().replace("</html>", "");
				retText = retText.trim();
			}
		}

		return retText;
	}

	/**
	 * This method checks, whether a String is marked to be in Html.
	 *
	 * @param text
	 *            The text to check.
	 * @return <code>true</code>, if the text is marked to be in Html. <br>
	 *         <code>false</code> otherwise.
	 *
	 * @Clarity
	 * @Performance
	 */
	private static boolean isInHtml(String text) {
		if (text == null) {
			return false;
		}
		// Does not trim, so " <html>x</html>" is not seen as html here, while removeHtml trims
		// first.
		return text.toLowerCase().startsWith("<html>");
	}

	/**
	 * This method produces the supplied text marked as HTML-Hyperlink.
	 *
	 * @param text
	 *            The text to be marked as HTML-Hyperlink.
	 * @param link
	 *            The Hyperlink to be added to the text.
	 * @return HTML-markup and text with Hyperlink information.
	 *
	 * @Clarity
	 * @Performance
	 */
	public static String createHtmlStringWithLink(String text, String link) {
		return "<a href=\"" + link + "\">" + text + "</a>";
	}

	/**
	 * This method produces the supplied text marked as HTML with a specific font.
	 *
	 * @param text
	 *            The text to be marked as HTML.
	 * @param fontName
	 *            The HTML-specific name of the font.
	 * @param fontSize
	 *            The HTML-specific size of the font.
	 * @return HTML-markup and text with specific font.
	 *
	 * @Clarity
	 * @Performance
	 */
	public static String addHtmlFontToText(String text, String fontName, int fontSize) {

		// Existing html is stripped first so the result has one html wrapper, e.g.
		// ("<html>Hi</html>", "Arial", 3) gives "<html><font face="Arial"
		// size="3">Hi</font></html>".
		String formattedtext = StringUtils.removeHtml(text);
		formattedtext = "<font face=\"" + fontName + "\" size=\"" + fontSize + "\">" +
				formattedtext + "</font>";
		formattedtext = StringUtils.asHtml(formattedtext);
		return formattedtext;
	}

	/**
	 * This method checks, whether the content of the string is either
	 * <code>null</code> or whitespace (<code>String.trim() = ""</code>).
	 *
	 * @param strings
	 *            One ore more strings to check for <code>null</code> or only
	 *            white space {@link String#trim()}
	 *
	 * @return <code>true</code>, if no string is given or at least one string is either
	 *         <code>null</code> or contains only whitespace characters
	 *         {@link String#trim()}<br>
	 *         <code>false</code> otherwise.
	 *
	 */
	public static boolean isNullOrWhitespace(String... strings) {
		// No arguments, or a null array, count as whitespace, so isNotWhitespace() with no
		// arguments is false.
		if ((strings == null) || (strings.length == 0)) {
			return true;
		}

		for (String string : strings) {
			if ((string == null) || (string.trim().isEmpty())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Checks whether any of the strings is null or empty; a string of only whitespace counts as
	 * empty. No arguments give false, unlike isNullOrWhitespace.
	 *
	 * @param strings
	 *            the strings to check
	 * @return <code>true</code>, if any of the strings is null or empty
	 */
	public static boolean isNullOrEmpty(String... strings) {
		for (String string : strings) {
			if ((string == null) || string.trim().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This method checks, whether the content of the string is as the opposite of
	 * {@link #isNullOrWhitespace(String...)}
	 *
	 * @param strings
	 *            the strings to check whether they are not null and not only whitespace
	 * @return <code>true</code>, if all strings are not <code>null</code> and not only whitespace<br>
	 *         <code>false</code> otherwise.
	 *
	 */
	public static boolean isNotWhitespace(String... strings) {
		return !isNullOrWhitespace(strings);
	}

	/**
	 * This checks if any of the given Strings is null.
	 *
	 * @param strings
	 *            One ore more strings to check for <code>null</code>
	 *
	 * @return <code>true</code>, if at least one string is <code>null</code>.<br>
	 *         <code>false</code> otherwise.
	 *
	 */
	public static boolean isNull(String... strings) {

		boolean returnValue = false;

		// A bare null argument is taken as a null array and throws NullPointerException; unlike
		// isNullOrWhitespace, no arguments gives false.
		for (String s : strings) {
			if (s == null) {
				returnValue = true;
				break;
			}
		}

		return returnValue;
	}

	public static String exceptionInfoAsString(Throwable ex) {
		String exceptionAsString;

		if (ex == null) {
			exceptionAsString = "(exception was null)"; //$NON-NLS-1$
		} else if (ex.getStackTrace() == null || ex.getStackTrace().length <= 0) {
			exceptionAsString = ex.toString();
		} else {
			// StringWriter.close declares IOException, which is why it is caught below.
			try (StringWriter errors = new StringWriter(); PrintWriter printWriter = new PrintWriter(errors);) {
				ex.printStackTrace(printWriter);
				exceptionAsString = errors.toString();
			} catch (IOException | RuntimeException e) {
				String message = String.format(
						"Could not convert exception to String. Unconverted exception: type=%s, message=%s", //$NON-NLS-1$
						ex.getClass(), ex.getMessage());
				logger.warn(message, e);
				exceptionAsString = ex.toString();
			}
		}

		return exceptionAsString;
	}

	/**
	 * Concatenates the string representations of the parts without a separator,
	 * <code>null</code> parts are written as "(null)".
	 */
	public static String concat(Object... parts) {
		// Example: concat("a", null, 1) gives "a(null)1".
		return concatWithSeparator("", parts);
	}

	private static String concatWithSeparator(String separator, Object[] parts) {
		StringBuilder sb = new StringBuilder();
		boolean isFirst = true;
		for (Object part : parts) {
			if (!isFirst) {
				sb.append(separator);
			}

			if (part == null) {
				sb.append("(null)");
			} else {
				sb.append(part.toString());
			}

			isFirst = false;
		}

		return sb.toString();
	}

	/**
	 * Appends the given string before the last extension separator.
	 * If there is no extension separator or it lies before a directory
	 * separator, the value is appended to the end.
	 */
	public static String appendToPathBeforeExtension(String path, String partToAppend) {
		// Examples with "_1": "dir/file.txt" gives "dir/file_1.txt", "a.tar.gz" gives
		// "a.tar_1.gz", "dir.v2/file" gives "dir.v2/file_1".
		int extensionSeparator = findExtensionSeparator(path);

		if (extensionSeparator < 0) {
			return concat(path, partToAppend);
		}

		return concat(path.substring(0, extensionSeparator), partToAppend, path.substring(extensionSeparator));
	}

	/**
	 * Finds the last dot in the path, or -1 if there is none or a forward- or
	 * backward-slash follows it.
	 */
	private static int findExtensionSeparator(String path) {
		// A leading dot counts as the separator: "dir/.hidden" with "_1" gives "dir/_1.hidden".
		int lastDot = path.lastIndexOf('.');
		int lastForwardSlash = path.lastIndexOf('/');
		int lastBackwardSlash = path.lastIndexOf('\\');

		int result;

		if (lastDot < 0) {
			result = -1;
		} else if (lastForwardSlash > lastDot) {
			result = -1;
		} else if (lastBackwardSlash > lastDot) {
			result = -1;
		} else {
			result = lastDot;
		}

		return result;
	}

	/**
	 * Returns a new String that is composed of repetitions of the original String.
	 * @param block the block to repeat
	 * @param repeatCount number of times the original should be repeated
	 * @return string built
	 */
	public static String repeatString(String block, int repeatCount) {
		// A zero or negative count gives "".
		Preconditions.checkNotNull(block, "The block to repeat may not be null.");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < repeatCount; i++) {
			sb.append(block);
		}
		return sb.toString();
	}

	/**
	 * Uses the same "(null)" marker as concat.
	 */
	public static String safeToString(Object what) {
		if (what == null) {
			return "(null)";
		}

		return what.toString();

	}

	/**
	 * Replaces a part of a string with another String.
	 *
	 * @param source
	 *            - the String that should be cut in pieces.
	 * @param startingPoint
	 *            - The index of the part that shall be replaced.
	 * @param endingPoint
	 *            - The end of the part that shall be replaced.
	 * @param replacement
	 *            - The String that shall replace the part.
	 * @return The built string.
	 */
	public static String replaceSubstring(String source, int startingPoint, int endingPoint, String replacement) {
		// Start is inclusive and end exclusive: ("abcdef", 1, 3, "X") gives "aXdef". Indices
		// outside the string throw StringIndexOutOfBoundsException.
		return concat(source.substring(0, startingPoint), replacement,
				source.substring(endingPoint));
	}

	/**
	 * The lookbehind skips newlines already preceded by <br> or <br/> in any case. "<br />" with a
	 * space is not matched. $1 keeps the newline after the inserted tag.
	 */
	private static final String NEWLINES_TO_BR_REGEX = "(?<!\\<[bB][rR]\\/?\\>)(\\n)";

	private static final String NEWLINES_TO_BR_REPLACEMENT = "<br/>$1";

	private static final Pattern NEWLINES_TO_BR_PATTERN = Pattern.compile(NEWLINES_TO_BR_REGEX, Pattern.DOTALL);

	private static final String NEWLINES_NORMALIZE_REGEX = "\\r\\n";
	private static final String NEWLINES_NORMALIZE_REPLACEMENT = "\n";
	private static final Pattern NEWLINES_NORMALIZE_PATTERN = Pattern.compile(NEWLINES_NORMALIZE_REGEX,
			Pattern.DOTALL);

	/**
	 * replace newlines with the html newline tag. Newlines in combination with
	 * &lt;br/&gt; ignored
	 *
	 * @param input
	 *            The String containing newlines that should be replaced with
	 *            html-newlines.<br>
	 * @return The html-marked text which contains newlines, if the supplied
	 *         String is null then the method returns "".
	 *
	 * @Clarity
	 * @Performance
	 */
	public static String replaceNewlinesWithBr(String input) {
		if (input == null) {
			return "";
		}

		// CRLF must be reduced first; otherwise "\r\n" would become "\r<br/>\n". A lone "\r" is
		// left untouched.
		Matcher matcherNewlineNormalizer = NEWLINES_NORMALIZE_PATTERN.matcher(input);
		String normalized = matcherNewlineNormalizer.replaceAll(NEWLINES_NORMALIZE_REPLACEMENT);

		Matcher matcher = NEWLINES_TO_BR_PATTERN.matcher(normalized);
		return matcher.replaceAll(NEWLINES_TO_BR_REPLACEMENT);
	}

	private static final Pattern TRAILING_NUMBERS_PATTERN = Pattern.compile(".*?(\\d+)$");

	public static Optional<Integer> parseTrailingInteger(String input) {
		// The reluctant prefix lets the group take every trailing digit: "v12" gives 12, "a007"
		// gives 7, "x-5" gives 5, "12a" gives empty. A null input throws NullPointerException.
		Matcher matcher = TRAILING_NUMBERS_PATTERN.matcher(input);
		if (matcher.matches()) {
			String matchedGroup = matcher.group(1);

			try {
				// Example: "x9999999999" exceeds int range and gives empty.
				int parsedInt = Integer.parseInt(matchedGroup);
				return Optional.ofNullable(parsedInt);
			} catch (NumberFormatException e) {
				logger.debug("Ignoring Exception", e);
				// ignore error, the number is just too large
			}
		}

		return Optional.empty();
	}

	/**
	 * Formats a list of objects into a string by calling <code>String.valueOf(obj)</code>
	 * for every object and joining them using the separator.
	 */
	private static <T> String formatListAsString(List<T> list, String separator) {
		StringBuilder sb = new StringBuilder();

		// A null list gives "".
		if (list != null) {
			boolean first = true;
			for (T elem : list) {
				if (!first) {
					sb.append(separator);
				}

				// null elements print as "null", unlike concat, which writes "(null)".
				sb.append(String.valueOf(elem));

				first = false;
			}
		}

		return sb.toString();
	}

	/**
	 * Formats a list of objects into a string by calling <code>String.valueOf(obj)</code>
	 * for every object and joining them using ", ".
	 */
	public static <T> String formatListCommaSeparated(List<T> list) {
		return formatListAsString(list, ", ");
	}

	public static List<String> splitPipeSeparatedString(String string) {
		if (Check.isNullOrEmpty(string)) {
			return Lists.newArrayList();
		}

		// Trims pieces and drops empty ones: " a | |b " gives [a, b]. Always returns a new list.
		return Lists.newArrayList(Splitter.on(PIPE_CHARACTER).trimResults().omitEmptyStrings().split(string));
	}

	/**
	 * Converts a byte into a 2-digit hex string
	 */
	public static String byteToHexString(byte input) {
		// Negative bytes print as unsigned and in upper case: (byte) -1 gives "FF".
		return String.format("%02X", input);
	}

	/**
	 * Formats the bytes as a hex string, optionally inserting a separator between the bytes.
	 */
	public static String formatHexByteArray(byte[] hexByteArray, String separatorAfterEveryByte) {
		StringBuffer buf = new StringBuffer();
		if (hexByteArray != null) {
			// This encoding is lower case, unlike byteToHexString. The separator goes only between
			// bytes: {0x0A, 0xFF} with ":" gives "0a:ff". A null array gives "".
			String hexString = Hex.encodeHexString(hexByteArray);

			if (separatorAfterEveryByte != null) {
				for (int i = 0; i < hexString.length(); i++) {
					if (i > 0 && (i % 2) == 0) {
						buf.append(separatorAfterEveryByte);
					}

					buf.append(hexString.charAt(i));
				}
			} else {
				buf.append(hexString);
			}
		}
		return buf.toString();
	}

	/**
	 * @param str
	 *            - String to be shortened
	 * @param maxLength
	 *            - new length of String
	 * @return shorted string
	 */
	public static String limitLength(String str, int maxLength) {
		// A null string, or a negative maxLength on any string, throws.
		if (str.length() > maxLength) {
			return str.substring(0, maxLength);
		} else {
			return str;
		}
	}

	/**
	 * Function to prepend a 0 in front of single digit months. Month 0 is treated as 1.
	 *
	 * @param month - The month to be prepended.
	 * @return 2-digit representation of the month.
	 */
	public static String padMonthToTwoDigits(int month) {
	    StringBuilder twoDigitMonthBuilder = new StringBuilder(2);
	    // Month 0 becomes "01"; values of 10 and above are appended unchanged, e.g. 12 gives "12".
	    if (month == 0) {
	        month++;
	    }
	    if (month < 10) {
	        twoDigitMonthBuilder.append("0");
	    }
	    twoDigitMonthBuilder.append(month);
	    return twoDigitMonthBuilder.toString();
	}

	/**
	 * Function to prepend a customized prefix to years below 100 to create a 4 digit year
	 *
	 * @param year - The YEAR.
	 * @param prefixPadding - The prefix prepended to years below 100.
	 * @return 4-digit representation of the YEAR
	 */
	public static String padYearToFourDigits(int year, String prefixPadding) {
	    StringBuilder fourDigitYearBuilder = new StringBuilder(4);
	    // The prefix is added as given, with no length check: (24, "20") gives "2024", but (5,
	    // "20") gives "205".
	    if (year < 100) {
	         fourDigitYearBuilder.append(prefixPadding);
	    }
	    fourDigitYearBuilder.append(year);
	    return fourDigitYearBuilder.toString();
	}

	/**
	 * Takes the input, replaces any line breaks with a space and shortens
	 * runs of two or more whitespace characters to two spaces.
	 *
	 * @param input - The input for removing the line breaks
	 * @return Text without line breaks and with shortened whitespace.
	 */
	public static <T> String removeLineBreaks(T input) {

		if (input == null) {
			return null;
		}

		// Line breaks become spaces before runs are shortened, so "a\n\nb" gives "a  b". Any run
		// of two or more whitespace characters, tabs included, becomes exactly two spaces. null
		// returns null.
		String withoutLineBreaks = input.toString().replaceAll("\\r?\\n", " ");
		String multipleSpacesShortened = withoutLineBreaks.replaceAll("\\s{2,}", "  ");
		return multipleSpacesShortened;

	}

	public static String convertToByteString(byte[] value) {
		return convertToByteString(value, -1);
	}

	public static String convertToByteString(byte[] value, int limitChars) {

		if (value != null) {

			int length = value.length;
			StringBuffer buf = new StringBuffer();
			// If the text shall be limited and the input is more then the charactes to display, then use the given length
			boolean isLimited = value.length > limitChars && limitChars > 0;
			int printMaxChars = isLimited ? limitChars : length;

			for (int i = 0; i < printMaxChars; i++) {
				buf.append(value[i]);

				// This is to avoid that the last buffer element will be followed by a "," comma
				if (i < printMaxChars - 1) {
					buf.append(",");
				}
			}

			String retStr = buf.toString();
			String limitedText = isLimited ? ".,.,." : "";

			return "{" + retStr + limitedText + "}";
		}
		return null;
	}

	public static String concatOptionalValueInBrackets(String mainString, Optional<String> bracketContent) {

		StringBuffer buffer = new StringBuffer();

		if (mainString != null) {
			buffer.append(mainString);
			// A null main string gives "" whatever the bracket content. ("A", Optional.of("b"))
			// gives "A (b)".
			if (bracketContent != null && bracketContent.isPresent()) {
				buffer.append(" (" + bracketContent.get() + ")");
			}
		}
		return buffer.toString();
	}

}
