package com.ixtatia.ib.india.asc.fbs4.textblock;

import com.ixtatia.ib.common.services.FuSoKoCommonInterface;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.google.common.base.Strings;

import java.util.regex.Matcher;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <code>TextBlockMapper</code> is responsible for handling TextBlocks, meaning pulling a text block from the database,
 * replacing its placeholders with suitable text-blocks and prepare everything for an html based display by
 * enclosing the result with html-tags.<p>
 * <p>
 * To use this text block mapper you can use the method:
 * <ul>
 * <li>getText(ITextBlock)
 * <li>getText(ITextBlock... parameters)
 * </ul>
 * If html is needed you can use:
 * <ul>
 * <li>getTextAsHtml(ITextBlock)
 * <li>getTextAsHtml(ITextBlock... parameters)
 * </ul>
 * </p>
 *
 */
public class TextBlockMapper implements ITextBlockMapper {
	private static final Logger logger = LogManager.getLogger(TextBlockMapper.class);

	public static final String CONST_ERROR_STR = "ERROR_TBID_";
	
	/**
	 * returns the text of the required text block
	 *
	 * @param textBlock text block whose text must be returned
	 * @return the string of the text block
	 */
	public String getText(ITextBlock textBlock){
		// textBlock must not be null. Its default text is what is shown when the database has no
		// entry.
		return getText(textBlock.getID(), textBlock.getDefaultText());
	}	
	
	/**
	 * This method returns the text for the text block ID.
	 * 
	 * <ul>
	 *   <li>For the default text block ID the default text is returned as is.</li>
	 *   <li>For the unknown text block ID, or if no text is found in the database, the default text prefixed
	 *   with "## " is returned.</li>
	 * </ul>
	 * @param textBlockId textBlockId whose text must be returned
	 * @param defaultText default text that shall be set in case no text is found 
	 * @return a request text as "String"
	 */
	public String getText(int textBlockId, String defaultText) {
		// The prefixed default is the result for UNKNOWN_TEXTBLOCK_ID and also the fallback passed
		// to the lookup. For example, ID 7833 with default "" and no stored text gives "## ".
		String retText = "## "+defaultText;
		
		// ID 0 skips both the prefix and the lookup.
		if (textBlockId==ITextBlock.DEFAULT_TEXTBLOCK_ID){
			retText = defaultText;
		} else if (textBlockId!=ITextBlock.UNKNOWN_TEXTBLOCK_ID){	
			// The lookup key is the decimal ID string, e.g. "7833".
			retText = getTextFromDatabase(String.valueOf(textBlockId), retText);
		}
		return retText;
	}	
	
	@Override
	public String getText(int textBlockId) {
		// With an empty default, a missing text is returned as "## ".
		return getText(textBlockId, "");
	}	
	

	/**
	 * returns the text of the required text block enclosed with html tags.
	 *
	 * @param textBlock text block whose text must be returned
	 * @return the string of the text block
	 */
	public String getTextAsHtml(ITextBlock textBlock){
		String retText = getText(textBlock);
		retText = toHtml(retText);
		return retText;
	}
	
	/**
	 * <p>returns a string with the required text block replaced by the parameters
	 *
	 * <b>e.g.</b>
	 * <code><pre>
	 * 1) TB1 = "tb1 placeholder: {0}"
	 * 2) newtb1Value="TB2"
	 * 3) getText(tb1, newtb1Value) will return "tb1 placeholder: TB2"
	 * </pre></code></p>
	 *
	 * @param textBlock text block whose text must be returned
	 * @param parameters the valid parameters (text blocks) for the placeholders
	 * @return the string of the text block
	 */
	public String getText(ITextBlock textBlock, ITextBlock... parameters) {
		// Parameter blocks are resolved first. Each one that is missing comes back as "## " plus
		// its own default.
		String[] transParameters = translateParameters(parameters);
		return getTextReplaceParameter(textBlock.getID(), textBlock.getDefaultText(), transParameters);
	}
	
	/**
	 * <p>returns a string with each required text block replaced by the parameters

	 * <b>e.g.</b>
	 * <code><pre>
	 * 1) TB1 = "tb1 placeholder: {0}"
	 * 2) newtb1Value="TB2"
	 * 3) getText(tb1, newtb1Value) will return "tb1 placeholder: TB2"
	 * </pre></code></p>
	 *
	 * @param textBlock text block whose text must be returned
	 * @param parameters the valid parameter values for the the place holders
	 * @return the string of the text block
	 */
	public String getText(ITextBlock textBlock, String... parameters) {
		return getTextReplaceParameter(textBlock.getID(), textBlock.getDefaultText(), parameters);
	}
	
	/**
	 * see #getText(ITextBlock, String...)
	 */
	public String getTextAsHtml(ITextBlock textBlock, String... parameters) {
		String retText = getTextReplaceParameter(textBlock.getID(), textBlock.getDefaultText(), parameters);
		retText = toHtml(retText);
		return retText;
	}
	
	/**
	 * <p>returns a string with the required text block replaced by the parameters and enclosed with html tags.
	 *
	 * <b>e.g.</b>
	 * <code><pre>
	 * 1) TB1 = "tb1 placeholder: {0}"
	 * 2) newtb1Value="TB2"
	 * 3) getTextAsHtml(tb1, newtb1Value) will return "&lt;html&gt;tb1 placeholder: TB2&lt;/html&gt;"
	 * </pre></code></p>
	 *
	 * @param textBlock text block whose text must be returned
	 * @param parameters the valid parameters (text blocks) for the placeholders
	 * @return the string of the text block
	 */
	public String getTextAsHtml(ITextBlock textBlock, ITextBlock... parameters) {
		// The text is resolved with parameters first, so toHtml wraps the final string.
		String retText = getText(textBlock, parameters);
		retText = toHtml(retText);
		return retText;
	}
	
	public String getText(int textBlockId, String defaultText, String... parameters) {
		return getTextReplaceParameter(textBlockId, defaultText, parameters);
	}	
	
	public String getTextAsHtml(int textBlockId, String defaultText, String... parameters) {
		String retText = getText(textBlockId, defaultText, parameters);
		retText = toHtml(retText);
		return retText;
	}	
	
	/**
	 * <p>returns a string with the required text block replaced by the parameters. Only the placeholders specified
	 * are replaced
	 *
	 * <b>e.g.</b>
	 * <code><pre>
	 * 1) TB1 = "tb1 placeholder: {n}"
	 * 2) newtb1Value="TB2"
	 * 3) getText(tb1, new String[] {"\\{n\\}"}, newtb1Value) will return "tb1 placeholder: TB2"
	 * </pre></code></p>
	 *
	 * @param textBlock text block whose text must be returned
	 * @param placeholderRegex an array of strings, whose content describes the sequence and format of placeholders present in the text block to be replaced.
	 * @param parameters the valid parameters (text blocks) for the placeholders
	 * @return the string of the text block
	 */
	public String getText(ITextBlock textBlock, String[] placeholderRegex, ITextBlock... parameters) {
		String[] transParameters = translateParameters(parameters);
		return getTextReplaceParameter(textBlock.getID(), textBlock.getDefaultText(), placeholderRegex, transParameters);
	}

	/**
	 * <p>returns a string with the required text block replaced by the parameters and enclosed with html tags.
	 * Only the placeholders specified are replaced
	 *
	 * <b>e.g.</b>
	 * <code><pre>
	 * 1) TB1 = "tb1 placeholder: {n}"
	 * 2) newtb1Value="TB2"
	 * 3) getTextAsHtml(tb1, new String[] {"\\{n\\}"}, newtb1Value) will return "&lt;html&gt;tb1 placeholder: TB2&lt;/html&gt;"
	 * </pre></code></p>
	 *
	 * @param textBlock text block whose text must be returned
	 * @param placeholderRegex an array of strings, whose content describes the sequence and format of placeholders present in the text block to be replaced.
	 * @param parameters the valid parameters (text blocks) for the placeholders
	 * @return the string of the text block
	 */
	public String getTextAsHtml(ITextBlock textBlock, String[] placeholderRegex, ITextBlock... parameters) {
		String[] transParameters = translateParameters(parameters);
		String retText = getTextReplaceParameter(textBlock.getID(), textBlock.getDefaultText(), placeholderRegex, transParameters);
		return toHtml(retText);
	}
	
	public String getText(int textBlockId, String defaultText, String[] placeholderRegex, String... parameters) {
		return getTextReplaceParameter(textBlockId, defaultText, placeholderRegex, parameters);
	}	

	public String getTextAsHtml(int textBlockId, String defaultText, String[] placeholderRegex, String... parameters) {
		String retText = getTextReplaceParameter(textBlockId, defaultText, placeholderRegex, parameters);
		return toHtml(retText);
	}

	/**
	 * Retrieves the requested text from the text block service. If no text is found, an error is logged
	 * and the default text is returned.
	 * 
	 * @param textId the id of the text block
	 * @param defaultText the text returned when no text is found
	 * @return String requested text block
	 */
	private String getTextFromDatabase(String textId, String defaultText) {
		// The service is fetched from the registry on every call.
		String textFromDatabase = ServiceRegistry.INSTANCE.getService(FuSoKoCommonInterface.class).getTextBlockAsString(textId);
		// A null or empty stored text counts as missing, so an empty text block is never returned
		// from the database.
		if (!Strings.isNullOrEmpty(textFromDatabase)) {
			return textFromDatabase;
		}
		logger.error("No TextBlock found for: " + textId);
		logger.debug("Returning default text for ID: " + textId + " - Default Text: " + defaultText);
		return defaultText;
	}
	
	/**
	 * Returns the text of the text block and replaces the placeholders "({0},{1},{2},{3},...)"
	 * with the parameters provided. 
	 * 
	 * @param id the ID of the text block
	 * @param defaultText the text used when no text block with id can be found
	 * @param parameter the strings that will take the place of the placeholders
	 * @return text including the parameters
	 */
	public String getTextBlockDBWithParametersAndDefault(int id, String defaultText, String... parameter){	
		// A null default is treated as "", so the result is "## " and never "## null".
		String retText = null;
		if (defaultText != null) {
			retText = getText(id, defaultText);
		} else {
			retText = getText(id, "");
		}
		
		// A null array returns the text with its placeholders intact. An empty array does the
		// same.
		if (parameter==null) return retText;
		int i = 0;
		int parameterCount = parameter.length;
		for(i=0; i<parameterCount; i++){
			// For example, "{0} of {1}" with "3", "5" gives "3 of 5". quoteReplacement keeps '$'
			// and '\' in values literal. Each pass works on the result of the previous one, so a
			// value containing "{1}" inserted for {0} is replaced again by parameter 1.
			retText = retText.replaceAll("\\{"+i+"\\}", Matcher.quoteReplacement(parameter[i]));
		}
		return retText;	
	}
	
	/*
	 * returns the text behind the text block with the given placeholders replaced by the parameters. Nothing is
	 * replaced if the number of placeholders differs from the number of parameters.
	 * 
	 * @param id id of the text block whose text is returned
	 * @param defaultText the text found when no text block with id can be found
	 * @param placeholderRegex the array of strings, containing placeholders from the text block to be replaced for the corresponding parameters
	 * @param parameter the strings that will take the place of the parameters. The sequence of the strings must be identical to that of the placeholder return in parameter two.
	 */
	private String getTextReplaceParameter(int id, String defaultText, String[] placeholderRegex, String... parameter) {
		String retText = null;
		// A null default is treated as "", as in getTextBlockDBWithParametersAndDefault.
		if (defaultText != null) {
			retText = getText(id, defaultText);
		} else {
			retText = getText(id, "");
		}
		
		if (parameter==null) return retText;
		if (placeholderRegex==null) return retText;
		int i = 0;
		int parameterCount = parameter.length;
		// When the counts differ, nothing is replaced, not even the placeholders that do have a
		// partner.
		if (placeholderRegex.length != parameterCount) return retText;
		for(i=0; i<parameterCount; i++){
			// The entry is a regular expression, not a literal, and every match is replaced.
			retText = retText.replaceAll(placeholderRegex[i], Matcher.quoteReplacement(parameter[i]));
		}
		return retText;
	}

	
	/*
	 * returns the text behind the text block with it's parameters replaced. Parameters must be specified within the
	 * text block as '{0}', '{1}', ..., '{n}' when n is number of the parameters minus 1.
	 * 
	 * @param id id of the text block whose text is returned
	 * @param defaultText the text found when no text block with id can be found
	 * @param parameter the parameters that will take the place of the parameters described in the text block. The sequence when specifying them here must match that of the ones stated in the text block.
	 */
	private String getTextReplaceParameter(int id, String defaultText, String... parameter) {
		String retText = null;
		// A null default is treated as "".
		if (defaultText != null) {
			retText = getText(id, defaultText);
		} else {
			retText = getText(id, "");
		}
		
		if (parameter==null) return retText;
		int i = 0;
		int parameterCount = parameter.length;
		for(i=0; i<parameterCount; i++){
			// Same index-order replacement as getTextBlockDBWithParametersAndDefault, including
			// re-replacement of inserted "{i}" values.
			retText = retText.replaceAll("\\{"+i+"\\}", Matcher.quoteReplacement(parameter[i]));
		}
		return retText;
	}
	
	/**
	 * This method place html tags to the text.
	 *
	 * @param text the text that must be enclosed with html tags
	 * @return the text enclosed with html tags
	 */
	public String toHtml(String text) {
		String retText = text;
		// The check ignores case, so "<HTML>x</HTML>" stays unchanged while "x" becomes
		// "<html>x</html>". Null is returned as null. Leading spaces before the tag mean the text
		// is wrapped again.
		if (retText!=null&&!retText.toLowerCase().startsWith("<html>")){
			retText = "<html>"+retText+"</html>";	
		}
		return retText;
	}

	/**
	 * Translates the specified text blocks into strings
	 * @param parameters the text blocks to be translated into strings
	 * @return the translated parameters in a string array
	 */
	private String[] translateParameters(ITextBlock... parameters){
		String[] transParameters = null;
		// A null array yields null, which makes getTextReplaceParameter skip replacement.
		if(parameters != null){
			int parameterCount = parameters.length;
			transParameters = new String[parameterCount];
			for(int i=0; i<parameterCount; i++){
				// Each parameter is resolved with its own default, so missing texts carry the "##
				// " prefix.
				transParameters[i] = getText(parameters[i]);
			}			
		}
		return transParameters;
	}
		
}
