/*
 * Declares the lookups that turn text blocks, or raw IDs with a fallback text, into display texts,
 * each as plain text or as HTML. Parameters fill the placeholders either as strings or as further
 * text blocks, and some overloads take their own placeholder patterns as a placeholderRegex array.
 * The overloads differ only in these parameter types, so the static types at the call site pick
 * the one that is bound; a String[] passed after a text block binds to the String varargs form,
 * not to the placeholderRegex form.
 */
package com.ixtatia.ib.common.textblocks;

/**
 * Maps text blocks to the texts of the text database. Parameters in a text are written as
 * placeholders "{0}", "{1}", ... unless other placeholders are given.
 */
public interface ITextBlockMapper {

	String getText(ITextBlock textBlock);

	String getTextAsHtml(ITextBlock textBlock);

	String getText(int textBlockId, String defaultText);

	String getText(int textBlockId);

	String getText(ITextBlock textBlock, ITextBlock... parameters);

	String getText(ITextBlock textBlock, String... parameters);

	String getText(ITextBlock textBlock, String[] placeholderRegex, ITextBlock... parameters);

	String getTextAsHtml(ITextBlock textBlock, ITextBlock... parameters);

	String getTextAsHtml(ITextBlock textBlock, String... parameters);

	String getTextAsHtml(ITextBlock textBlock, String[] placeholderRegex, ITextBlock... parameters);

	/**
	 * Replaces the placeholders of the given text itself by the parameters.
	 */
	String getText(String text, String... parameters);

	String getText(int textBlockId, String defaultText, String... parameters);

	String getText(int textBlockId, String defaultText, String[] placeholderRegex, String... parameters);

	String getTextAsHtml(int textBlockId, String defaultText, String... parameters);

	String getTextAsHtml(int textBlockId, String defaultText, String[] placeholderRegex, String... parameters);

	/**
	 * Joins the texts of the blocks with a blank, leaving out empty texts.
	 */
	String getTexts(ITextBlock... blocks);
}
