package com.ixtatia.ib.common.textblocks;

/**
 * Implemented by the enumerations of text blocks. A text block is looked up by its ID in the text
 * database; its default text is shown when no text is found for the ID.
 */
public interface ITextBlock {
    /**
     * @return the unique ID of the text block
     */
    int getID();

    /**
     * @return the text shown if no text block is found for the ID
     */
    String getDefaultText();
}
