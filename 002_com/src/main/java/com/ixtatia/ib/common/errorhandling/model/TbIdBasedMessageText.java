package com.ixtatia.ib.common.errorhandling.model;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

/**
 * Message text that refers to a text block by numeric id, with an optional default message, url
 * and placeholders.
 */
public class TbIdBasedMessageText implements MessageText {

    private static final IBProtocol logger = IBProtocol.getLogger(TbIdBasedMessageText.class);

    private final int id;
    private String defaultMessage;
    private String url;
    private final List<MessageTextPlaceholder> placeholder;

    /**
     * Create a new empty TextBlockMessage object.</br>
     * </br>
     */
    public TbIdBasedMessageText() {
        // id 0 is also what a null ITextBlock produces, so an id of 0 does not tell an empty
        // object from a null text block.
        this.id = 0;
        this.placeholder = Lists.newLinkedList();
    }

    /**
     * Create a new TextBlockMessage object from a given id.</br>
     * </br>
     * 
     * @param id
     *            the id from the text block containing the message text
     */
    public TbIdBasedMessageText(int id) {
        this.id = id;
        this.placeholder = Lists.newLinkedList();
    }

    /**
     * Create a new TextBlockMessage object from an id with an default message.
     * 
     * @param id
     *            the id from the text block containing the message text
     * @param defaultMessage
     *            the message text
     * 
     */
    public TbIdBasedMessageText(int id, String defaultMessage) {
        this.id = id;
        this.defaultMessage = defaultMessage;
        this.placeholder = Lists.newLinkedList();
    }

    /**
     * Create a new TextBlockMessage object from an id and default text.
     * 
     * @param tbId
     *            the id from the text block containing the message text
     * 
     */
    public TbIdBasedMessageText(ITextBlock tbId) {
        // A null text block is logged and gives id 0 and no default message instead of throwing.
        if (tbId == null) {
            this.id = 0;
            logger.warn("Text block id could not be set as an error code message. It is null");
        } else {
            this.id = tbId.getID();
            // The text block's default text becomes the default message. If it is null,
            // hasDefaultMessage reports false.
            this.defaultMessage = tbId.getDefaultText();
        }
        this.placeholder = Lists.newLinkedList();
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @return the default message
     */

    public Optional<String> getDefaultMessage() {
        return Optional.ofNullable(defaultMessage);
    }

    /**
     * @param defaultMessage
     *            the defaultMessage to set
     */
    public void setDefaultMessage(String defaultMessage) {
        // null clears the default message.
        this.defaultMessage = defaultMessage;
    }

    /**
     * @return <tt>true</tt> if there is a default message, <tt>false</tt> otherwise
     */
    public boolean hasDefaultMessage() {
        // An empty string counts as a present default message.
        return defaultMessage != null;
    }

    /**
     * @return the url
     */
    @Override
    public Optional<String> getUrl() {
        return Optional.ofNullable(url);
    }

    /**
     * @param url
     *            the url to set
     */
    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return <tt>true</tt> if has url, <tt>false</tt> otherwise
     */
    @Override
    public boolean hasUrl() {
        return url != null;
    }

    /**
     * Returns whether the placeholder list is not empty.</br>
     * </br>
     * 
     * @return <tt>true</tt> if placeholder list is not empty, <tt>false</tt> otherwise
     */
    @Override
    public boolean hasPlaceholder() {
        return !placeholder.isEmpty();
    }

    /**
     * Adds a Placeholder to the placeholder List.</br>
     * </br>
     * 
     * @param placeholder
     *            the to add placeholder
     */
    @Override
    public void addPlaceholder(MessageTextPlaceholder placeholder) {
        // null placeholders are dropped without notice.
        if (placeholder != null) {
            this.placeholder.add(placeholder);
        }
    }

    /**
     * Returns the placeholder list.</br>
     * </br>
     * 
     * @return the placeholder list
     */
    @Override
    public List<MessageTextPlaceholder> getPlaceholder() {
        // Returns the live list; adding to it directly bypasses the null check in addPlaceholder.
        return this.placeholder;
    }

    @Override
    public String toString() {
        return "TbIdBasedMessageText [id=" + id + ", defaultMessage=" + defaultMessage + ", url=" + url + ", placeholder=" + placeholder + "]";
    }

}
