package com.ixtatia.ib.common.errorhandling.model;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

/**
 * Message text given directly as a string, with an optional url and placeholders kept in insertion
 * order.
 */
public class FreeMessageText implements MessageText {

    private final String message;
    private String url;

    private final List<MessageTextPlaceholder> placeholder;

    /**
     * Create a new empty FreeMessageText object.</br>
     * </br>
     */
    public FreeMessageText() {
        this("");
    }

    /**
     * Create a new FreeMessageText object with a given message.</br>
     * </br>
     * 
     * @param message
     *            the message
     */
    public FreeMessageText(String message) {
        // null becomes "", so getMessage never returns null.
        this.message = Strings.nullToEmpty(message);
        this.placeholder = Lists.newLinkedList();
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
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
        // null clears the url. An empty string still counts as having a url.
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
        return "FreeMessageText [message=" + message + ", url=" + url + ", placeholder=" + placeholder + "]";
    }

}
