package com.ixtatia.ib.india.asc.fbs4.textblock;

/**
 * This interface declares the requirements of a TextBlockMapper.
 *
 */
public interface ITextBlockMapper {
	/**
	 * returns the text that is hidden behind the text block.
	 * @param textBlock the text block
	 * @return the text that is hidden behind the text block
	 */
	String getText(ITextBlock textBlock);
	
	/**
	 * returns the text that is hidden behind the text block formatted as Html.
	 * @param textBlock the text block
	 * @return the text that is hidden behind the text block
	 */
	String getTextAsHtml(ITextBlock textBlock);
	
	/**
	 * returns the text that is hidden behind the text block.
	 * @param textBlockId the id of the text block
	 * @param defaultText the text displayed when there is no text block fitting the id
	 * @return the text that is hidden behind the text block
	 */
	String getText(int textBlockId, String defaultText);
	
	/**
	 * returns the text that is hidden behind the text block.
	 * @param textBlockId the id of the text block, the default text in this case would be an empty string
	 * @return the text that is hidden behind the text block
	 */
	String getText(int textBlockId);
	
	/**
	 * Returns the text behind the text block with it's parameters replaced. Parameters must be specified within the
	 * text block as '{0}', '{1}', ..., '{n}' when n is number of the parameters minus 1.
	 * @param textBlock the textBlock with presumably parameters within it's text.
	 * @param parameters the parameter text blocks.
	 * @return the replaced text for the specified text block
	 */	
	String getText(ITextBlock textBlock, ITextBlock... parameters);
	
	/**
	 * Returns the text behind the text block with it's parameters replaced. Parameters must be specified within the
	 * text block as '{0}', '{1}', ..., '{n}' when n is number of the parameters minus 1.
	 * @param textBlock the textBlock with presumably parameters within it's text.
	 * @param parameters the strings that will take the place of the parameters in the text block's values
	 * @return the replaced text for the specified text block
	 */
	String getText(ITextBlock textBlock, String... parameters);
	
	/**
	 * Returns the text behind the text block with the given placeholders replaced by the parameters.
	 * @param textBlock the textBlock with presumably parameters within it's text.
	 * @param placeholderRegex an array of strings, whose content describes the sequence and format of placeholders present in the text block to be replaced.
	 * @param parameters the parameter text blocks whose texts will take the place of the placeholders
	 * @return the replaced text for the specified text block
	 */
	String getText(ITextBlock textBlock, String[] placeholderRegex, ITextBlock... parameters);
	
	/**
	 * Returns the text behind the text block formatted as Html with it's parameters replaced. Parameters must be specified within the
	 * text block as '{0}', '{1}', ..., '{n}' when n is number of the parameters minus 1.
	 * @param textBlock the textBlock with presumably parameters within it's text.
	 * @param parameters the parameter text blocks.
	 * @return the replaced text for the specified text block
	 */	
	String getTextAsHtml(ITextBlock textBlock, ITextBlock... parameters);

	/**
	 * Returns the text behind the text block formatted as Html with it's parameters replaced. Parameters must be specified within the
	 * text block as '{0}', '{1}', ..., '{n}' when n is number of the parameters minus 1.
	 * @param textBlock the textBlock with presumably parameters within it's text.
	 * @param parameters the strings that will take the place of the parameters in the text block's values
	 * @return the replaced text for the specified text block
	 */
	String getTextAsHtml(ITextBlock textBlock, String... parameters);

	/**
	 * Returns the text behind the text block formatted as Html with the given placeholders replaced by the parameters.
	 * @param textBlock the textBlock with presumably parameters within it's text.
	 * @param placeholderRegex an array of strings, whose content describes the sequence and format of placeholders present in the text block to be replaced.
	 * @param parameters the parameter text blocks whose texts will take the place of the placeholders
	 * @return the replaced text for the specified text block
	 */
	String getTextAsHtml(ITextBlock textBlock, String[] placeholderRegex, ITextBlock... parameters);
	
	/**
	 * Returns the text for the ID, or defaultText if none is found, with each '{i}' replaced by
	 * parameters[i] in index order. Parameter values are inserted literally.
	 */
	String getText(int textBlockId, String defaultText, String... parameters);
	
	/**
	 * Each placeholderRegex entry is a regular expression that is replaced by the parameter at the
	 * same position, so braces must be escaped, e.g. "\\{n\\}". TextBlockMapper replaces nothing
	 * when the two arrays differ in length or either one is null.
	 */
	String getText(int textBlockId, String defaultText, String[] placeholderRegex, String... parameters);
	
	/**
	 * returns the text that is hidden behind the text block with it's parameters replaced, formatted as HTML.
	 * @param textBlockId the id of the text block
	 * @param defaultText the text displayed when there is no text block fitting the id
	 * @param parameters the strings that will take the place of the parameters in the text block's values
	 * @return the text that is hidden behind the text block as Html
	 */
	String getTextAsHtml(int textBlockId, String defaultText, String... parameters);
	
	/**
	 * Same as getText(int, String, String[], String...), with the result enclosed in html tags
	 * unless it already starts with an html tag.
	 */
	String getTextAsHtml(int textBlockId, String defaultText, String[] placeholderRegex, String... parameters);
}
