package com.ixtatia.ib.common.errorhandling.model;

import java.util.List;
import java.util.Optional;

/**
 * Contract shared by FreeMessageText and TbIdBasedMessageText. Both keep placeholders in insertion
 * order, drop null ones, and treat only a null url as absent.
 */
public interface MessageText {

    /**
     * Returns <tt>true</tt> if this message has an url, or <tt>false</tt> otherwise.
     * 
     * @return <tt>true</tt> if this message has an url, or <tt>false</tt> otherwise
     * 
     */
    boolean hasUrl();

    /**
     * Sets the referenced url.</br>
     * </br>
     * 
     * @param url
     *            referenced url
     * 
     */
    void setUrl(String url);

    /**
     * @return the url
     */
    Optional<String> getUrl();

    /**
     * Returns <tt>true</tt> if this message has a placeholder, or <tt>false</tt> otherwise.
     * 
     * @return <tt>true</tt> if this message has a placeholder, or <tt>false</tt> otherwise
     * 
     */
    boolean hasPlaceholder();

    /**
     * @return the placeholder
     */
    List<MessageTextPlaceholder> getPlaceholder();

    /**
     * Adds a placeholder for this message.</br>
     * </br>
     * 
     * @param placeholder
     *            placeholder to add
     * 
     */
    void addPlaceholder(MessageTextPlaceholder placeholder);

}
