package com.ixtatia.ib.zkb.util;

import java.util.regex.Matcher;

/**
 * Hilfsklasse zur Ersetzung von Variablen in Textbausteinen
 * 
 * 
 */
public final class TextblockVariableResolver {

	private  TextblockVariableResolver() {
	}

	/**
	 * Ohne retainQuotes werden direkt umschließende " bzw. '' mit ersetzt.
	 */
	 static String resolve(final String textblockWithParameters, final boolean retainQuotes,
            final String... parameters) {

        String formattedString = textblockWithParameters;

        // Placeholders are replaced in index order. A value inserted for {0} that contains "{1}"
        // is itself replaced in the next pass.
        for (int i = 0; i < parameters.length; i++) {
            final String parameterString = getReplacementRegularExpression(retainQuotes, i);
            // quoteReplacement keeps $ and \ in values literal instead of treating them as group
            // references.
            formattedString = formattedString.replaceAll(parameterString, Matcher.quoteReplacement(parameters[i]));
        }

	    return formattedString;
	}

	/**
	 * Ersetzt alle Variablen im Format "{i}" im übergebenen Template durch die übergebenen Parameter.
	 * 
	 * @param textblockWithParameters Template mit Variablen
	 * @param parameters Werte für {0}, {1}, ...
	 * @return Text mit ersetzten Variablen
	 */
	public static String resolve(final String textblockWithParameters, final String... parameters) {
        return resolve(textblockWithParameters, true, parameters);
	}

    private static String getReplacementRegularExpression(final boolean retainQuotes, final int i) {

        final String parameterString;
        if (retainQuotes) {
            parameterString = "\\{" + i + "\\}";
        } else {
            // Quotes are optional on each side on their own. With "X", "\"{0}\"" becomes "X". ''
            // means two single quotes, so a single ' stays.
            parameterString = "(\"|'')?\\{" + i + "\\}(\"|'')?";
        }
        return parameterString;
    }
}
