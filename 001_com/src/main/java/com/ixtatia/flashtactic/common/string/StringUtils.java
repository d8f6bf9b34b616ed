package com.ixtatia.flashtactic.common.string;

public final class StringUtils {

    private static final String HTML_TAG_BEGIN = "<html>";
    private static final String HTML_TAG_END = "</html>";

    public static final String HTML_CENTER_TAG_BEGIN = "<center>";
    public static final String HTML_CENTER_TAG_END = "</center>";

    private StringUtils() {
        // don't construct me
    }

    /**
     * create a html string with center tag. If the input contains already some html tags the will be removed first
     * @param text the text to put in html with center tag
     * @return the html string
     */
    public static String asCenteredHtml(final String text) {
        // Outer html tags are stripped first to avoid nesting; a null text gives an empty centered
        // body.
        return HTML_TAG_BEGIN + HTML_CENTER_TAG_BEGIN + removeHtml(text) + HTML_CENTER_TAG_END + HTML_TAG_END;
    }

    /**
     * check if any of the strings are null or empty
     * @param strings the strings to check
     * @return true if any of the strings is null or empty
     */
    public static boolean isNullOrEmpty(final String... strings) {
        // Whitespace-only strings count as empty; an empty argument list returns false, unlike
        // isNullOrWhitespace.
        boolean returnValue = false;

        for (String string : strings) {
            if (string == null) {
                returnValue = true;
                break;
            }

            if (string.trim().isEmpty()) {
                returnValue = true;
                break;
            }
        }

        return returnValue;
    }

    /**
     * Conversion of byte array to hexadecimal string
     *
     * @param byteArrayInput
     *            byte array to convert
     * @return converted string
     */
    public static String byteArrayToHexString(final byte[] byteArrayInput) {
        final StringBuilder sb = new StringBuilder();
        if (byteArrayInput != null) {
            for (int i = 0; i < byteArrayInput.length; i++) {
                // Masking with 0xFF drops the sign extension, so byte -1 becomes "ff" instead of
                // "ffffffff".
                final String hexString = Integer.toHexString(0xFF & byteArrayInput[i]);
                // Single digits are padded, e.g. 0x0A gives "a" and is written as "0a".
                if (hexString.length() < 2) {
                    sb.append("0");
                }
                sb.append(hexString);
            }
        }

        // A null array gives an empty string; letters are upper-cased, so 0x0A ends up as "0A".
        return sb.toString().toUpperCase();
    }

    /**
     * check if the string contains html tags
     * @param text the string to check
     * @return true if there are html tags contained
     */
    public static boolean isInHtml(String text) {
        if (text == null) {
            return false;
        }
        // Only a leading <html>, in any case, counts; leading whitespace or tags further in give
        // false.
        return text.toLowerCase().startsWith(HTML_TAG_BEGIN);
    }

    /**
     * Convert string to html text
     * @param text the input string
     * @return html text string
     */
    public static String asHtml(final String text) {

        String result = text;

        // Null, empty and whitespace-only input is returned unchanged.
        if (!isNullOrEmpty(text)) {

            // Text already starting with <html> is kept as is, unless it holds nothing but the
            // tags.
            if (isInHtml(text)) {

                //this handles the case where there are only the html tags inside the string
                if (removeHtml(text).isEmpty()) result = "";

            } else {
                result = HTML_TAG_BEGIN + text + HTML_TAG_END; //Add html tags
            }
        }

        return result;
    }

    /**
     * Remove the html tags from the input.
     *
     * @param text the string to remove the tags from
     * @return the string without the tags
     */
    public static String removeHtml(String text) {

        String retText = text;

        if (retText == null) {
            retText = "";
        }

        // remove the html tags if the text starts with "<html>" and remove whitespace
        else {
            // Trimming first lets a tag preceded by whitespace still be detected.
            retText = retText.trim();
            if (retText.toLowerCase().startsWith(HTML_TAG_BEGIN)) {
                // replace matches only the lower-case tags and removes every occurrence, not just
                // the outer pair.
                retText = retText.replace(HTML_TAG_BEGIN, "");
                retText = retText.trim().replace(HTML_TAG_END, "");
                retText = retText.trim();
            }

        }

        return retText;
    }

    public static boolean isNullOrWhitespace(String... strings) {
        // Unlike isNullOrEmpty, a null or empty argument array yields true.
        if (strings != null && strings.length != 0) {
            for (String string : strings) {
                if (string == null || string.trim().isEmpty()) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }
}
