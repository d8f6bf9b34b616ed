package com.ixtatia.ib.common.textblocks;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.Strings;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;

/*
 * There are also three getText methods with parameters. The parameters must
 * have tags that work as placeholders like "{0}" and "{1}" in the String.
 */
public class TextBlockMapper implements ITextBlockMapper {

	/** Protocol for exceptions and errors */
	private static final IBProtocol logger = IBProtocol.getLogger(TextBlockMapper.class);

	@Override
	public String getText(ITextBlock textBlock) {
		return getText(textBlock.getID(), textBlock.getDefaultText());
	}

	/**
	 * Gets the text associated with the textId. The textId is converted to a
	 * <code>String</code> and the associate text of the database must have the same
	 * <code>String</code> with the textId. The textId 0 directly returns the
	 * defaultText, the textId -1 returns the defaultText prefixed with "## ".
	 * 
	 * @param textId      the textId
	 * @param defaultText the default text of the text block
	 * @return The translated text depending the locale language and chosen country
	 */
	@Override
	public String getText(final int textId, final String defaultText) {
		String retText;

		// This form is both the -1 result and the fallback for a missing database text. For id 42
		// and default "Start" with no entry the result is "## Start"; a null default gives "##
		// null".
		retText = "## " + defaultText;

		// 0 and -1 never reach the database.
		if (textId == 0L) {
			retText = defaultText;
		} else if (textId != -1L) {
			retText = getTextFromDatabase(String.valueOf(textId), retText);
		}

		return retText;
	}

	/**
	 * Gets the text associated with the textId using an empty default text.
	 * 
	 * @param textId The textId
	 * @return The translated text depending the locale language and chosen country
	 */
	@Override
	public String getText(int textId) {
		// With the empty default, a missing id yields "## ".
		return getText(textId, "");
	}

	@Override
	public String getTextAsHtml(ITextBlock textBlock) {
		String retText;

		retText = getText(textBlock);
		retText = toHtml(retText);

		return retText;
	}

	@Override
	public String getText(ITextBlock textBlock, ITextBlock... parameters) {
		String retText;
		String[] transParameters;

		transParameters = translateParameters(parameters);
		retText = getTextReplaceParameter(textBlock.getID(), textBlock.getDefaultText(), transParameters);

		return retText;
	}

	@Override
	public String getText(ITextBlock textBlock, String... parameters) {
		String retText;

		retText = getTextReplaceParameter(textBlock.getID(), textBlock.getDefaultText(), parameters);

		return retText;
	}

	public String getTextAsHtml(ITextBlock textBlock, String... parameters) {
		String retText;

		retText = getTextReplaceParameter(textBlock.getID(), textBlock.getDefaultText(), parameters);
		retText = toHtml(retText);

		return retText;
	}

	@Override
	public String getTextAsHtml(ITextBlock textBlock, ITextBlock... parameters) {
		String retText;

		retText = getText(textBlock, parameters);
		retText = toHtml(retText);

		return retText;
	}

	@Override
	public String getText(String text, String... parameters) {
		String retText;

		retText = getTextReplaceParameter(text, parameters);

		return retText;
	}

	@Override
	public String getText(int id, String defaultText, String... parameters) {
		String retText;

		retText = getTextReplaceParameter(id, defaultText, parameters);

		return retText;
	}

	@Override
	public String getTextAsHtml(int id, String defaultText, String... parameters) {
		String retText;

		retText = getText(id, defaultText, parameters);
		retText = toHtml(retText);

		return retText;
	}

	public String getText(ITextBlock textBlock, String[] placeholders, ITextBlock... parameters) {
		String retText;
		String[] transParameters;

		transParameters = translateParameters(parameters);
		retText = getTextReplaceParameter(textBlock.getID(), textBlock.getDefaultText(), placeholders, transParameters);

		return retText;
	}

	public String getTextAsHtml(ITextBlock textBlock, String[] placeholders, ITextBlock... parameters) {
		String[] transParameters;

		transParameters = translateParameters(parameters);
		String retText = getTextReplaceParameter(textBlock.getID(), textBlock.getDefaultText(), placeholders,
				transParameters);

		return toHtml(retText);
	}

	public String getText(int id, String defaultText, String[] placeholders, String... parameters) {
		String retText = getTextReplaceParameter(id, defaultText, placeholders, parameters);

		return retText;
	}

	public String getTextAsHtml(int id, String defaultText, String[] placeholders, String... parameters) {
		String retText = getTextReplaceParameter(id, defaultText, placeholders, parameters);

		return toHtml(retText);
	}

	private String getTextFromDatabase(final String textId, String defaultText) {
		String textFromDatabase = FuSoKoCommon.getTextBlockAsString(textId);

		// An empty database text counts as missing, so the caller's fallback is returned.
		if (!Strings.isNullOrEmpty(textFromDatabase)) {
			return textFromDatabase;
		}

		logger.error("No TextBlock found for: " + textId);
		logger.debug("Returning default text for ID: " + textId + " - Default Text: " + defaultText);

		return defaultText;
	}

	/**
	 * Replaces each tag (a regular expression) inside the text of the textId by
	 * the parameter with the same index. Nothing is replaced when the number of
	 * tags and parameters differ.
	 * 
	 * @param id          The textID
	 * @param defaultText The default text of the text block
	 * @param tags        The tags, must have the same size as parameters
	 * @param parameters  The parameters
	 * @return Text With tags replaced by the parameters
	 */
	private String getTextReplaceParameter(int id, final String defaultText, String[] tags, String... parameters) {

		String retText;

		if (defaultText != null) {
			retText = getText(id, defaultText);
		} else {
			retText = getText(id, "");
		}

		if ((parameters != null) && (tags != null)) {
			int parameterCount = parameters.length;
			// Mismatched lengths leave the text unchanged without a log entry.
			if (tags.length == parameterCount) {
				for (int i = 0; i < parameterCount; i++) {
					// Each tag is a regular expression, while quoteReplacement makes "$" and "\"
					// in parameters literal; a null parameter throws NullPointerException.
					retText = retText.replaceAll(tags[i], Matcher.quoteReplacement(parameters[i]));
				}
			}
		}

		return retText;
	}

	/**
	 * Replaces the tags "{0}", "{1}", ... inside the text by the parameter with
	 * the same index.
	 * 
	 * @param text       The text with tags inside to replace by the parameter values
	 * @param parameters The text parameters to replace the tags in the text
	 * @return Text With tags replaced by the parameters
	 */
	private String getTextReplaceParameter(String text, String... parameters) {

		String retText;

		// The text is used as given, not looked up; null becomes empty.
		retText = Strings.nullToEmpty(text);

		if (parameters != null) {
			int parameterCount = parameters.length;
			for (int i = 0; i < parameterCount; i++) {
				// Braces are escaped because "{" opens a regex quantifier.
				final String tagString = "\\{" + i + "\\}";
				retText = retText.replaceAll(tagString, Matcher.quoteReplacement(parameters[i]));
			}
		}

		return retText;
	}

	/**
	 * Replaces the tags "{0}", "{1}", ... inside the text of the textId by the
	 * parameter with the same index.
	 * 
	 * @param id          The textID
	 * @param defaultText The default text of the text block
	 * @param parameters  The parameters to replace the tags inside the text of
	 *                    the textId
	 * @return Text With tags replaced by the parameters
	 */
	private String getTextReplaceParameter(int id, final String defaultText, String... parameters) {
		String retText;

		if (defaultText != null) {
			retText = getText(id, defaultText);
		} else {
			retText = getText(id, "");
		}

		if (parameters != null) {
			int parameterCount = parameters.length;
			// Tags are replaced one after another, so a "{1}" inside the first parameter is
			// replaced by the second: text "{0}" with parameters "{1}" and "x" gives "x".
			for (int i = 0; i < parameterCount; i++) {
				final String tagString = "\\{" + i + "\\}";
				retText = retText.replaceAll(tagString, Matcher.quoteReplacement(parameters[i]));
			}
		}

		return retText;
	}

	/**
	 * Puts the text inside HTML tags unless it already starts with "&lt;html&gt;".
	 * 
	 * @param text The required text to wrap in html tags
	 * 
	 * @return String The HTML string
	 */
	private String toHtml(String text) {
		String retText = text;

		// The check ignores case but not leading characters, so "<HTML>x" stays as is while "
		// <html>x" is wrapped again; null passes through.
		if ((retText != null) && !retText.toLowerCase().startsWith("<html>")) {
			retText = "<html>" + retText + "</html>";
		}

		return retText;
	}

	/**
	 * Gets the text values for the {@link ITextBlock} parameters
	 * 
	 * @param parameters the text block parameters
	 * @return the text value
	 */
	private String[] translateParameters(ITextBlock... parameters) {
		// Null varargs yield null, which makes the replacing methods skip substitution and return
		// the looked-up text.
		String[] transParameters = null;
		if (parameters != null) {
			int parameterCount = parameters.length;
			transParameters = new String[parameterCount];
			for (int i = 0; i < parameterCount; i++) {
				transParameters[i] = getText(parameters[i]);
			}
		}
		return transParameters;
	}
	
	/**
	 * Joins the texts of the textBlocks with a space, skipping empty texts. Only
	 * use this function when the style of the text does not have to be changed. <br>
	 *<b>Example:</b> Text1 = "Success in" <br>
	 *Text2 = "General Coding" <br>
	 *Result => "Success in General Coding" <br>
	 *
	 * @param blocks the text blocks
	 * @return the joined text, empty if textblocks array is empty
	 */
	public String getTexts(ITextBlock... blocks) {
		String retText = ""; 
		List<String> texts = new LinkedList<>();
        // blocks must not be null. Missing texts come back as "## ..." and are kept; only null or
        // empty results, such as id 0 with an empty default, are skipped.
        for (ITextBlock textBlock : blocks) {
            String text = getText(textBlock);
            if (!Strings.isNullOrEmpty(text)) {
            	texts.add(text);
            }
        }
        if (!texts.isEmpty()) {
        	retText = String.join(" ", texts);
        }
        return retText;
	}
}
