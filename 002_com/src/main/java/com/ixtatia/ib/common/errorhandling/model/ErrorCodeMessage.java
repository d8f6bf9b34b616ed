package com.ixtatia.ib.common.errorhandling.model;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

/**
 * One typed message holding one or more texts, plus an optional pattern and optional nested
 * messages.
 */
public class ErrorCodeMessage {

    private ErrorCodeMessageType type;
    private Optional<String> pattern;
    private final List<MessageText> messageTextList;
    private Optional<ErrorCodeMessages> additionalMessages;

    /**
     * Creates a new ErrorCodeMessage with no specified type and an empty message list.
     */
    public ErrorCodeMessage() {
        // UNDEFINED instead of null, so getType never returns null. The type is the grouping key
        // in ErrorCodeMessages.
        type = ErrorCodeMessageType.UNDEFINED;
        this.pattern = Optional.empty();
        messageTextList = Lists.newLinkedList();
        additionalMessages = Optional.empty();
    }

    /**
     * Creates a new ErrorCodeMessage and add a free text to it.</br>
     * </br>
     * 
     * @param type
     *            the message type
     * @param messageText
     *            the content message
     */
    public ErrorCodeMessage(ErrorCodeMessageType type, String messageText) {
        // A null string becomes an empty FreeMessageText, not a null entry.
        this(type, new FreeMessageText(messageText));
    }

    /**
     * Creates a new ErrorCodeMessage and add a text block based text to it.</br>
     * </br>
     * 
     * @param type
     *            the message type
     * @param textBlockId
     *            the id from the text block containing the message text
     */
    public ErrorCodeMessage(ErrorCodeMessageType type, ITextBlock textBlockId) {
        // A null text block yields a TbIdBasedMessageText with id 0 and a logged warning.
        this(type, new TbIdBasedMessageText(textBlockId));
    }

    /**
     * Creates a new ErrorCodeMessage and add a messageText to it.</br>
     * </br>
     * 
     * @param type
     *            the message type
     * @param messageText
     *            the content message
     */
    public ErrorCodeMessage(ErrorCodeMessageType type, MessageText messageText) {
        // The type goes through setType, so null is stored as UNDEFINED. messageText is added as
        // given, unlike addMessageText, so a null can enter the list here.
        this.additionalMessages = Optional.empty();
        this.pattern = Optional.empty();
        setType(type);
        this.messageTextList = Lists.newLinkedList();
        messageTextList.add(messageText);
    }

    /**
     * @return <tt>true</tt> if this message has a pattern, or <tt>false</tt> otherwise
     * 
     */
    public boolean hasPattern() {
        return this.pattern.isPresent();
    }

    /**
     * @return the pattern
     */
    public Optional<String> getPattern() {
        return pattern;
    }

    /**
     * @param pattern
     *            the pattern to set
     */
    public void setPattern(String pattern) {
        // null clears the pattern and makes hasPattern return false.
        this.pattern = Optional.ofNullable(pattern);
    }

    /**
     * @return the message texts
     */
    public List<MessageText> getMessageTexts() {
        // Returns the live list; changes made by the caller alter this message.
        return messageTextList;
    }

    /**
     * @param messageText
     *            the message text to add; null is replaced by an "Unknown message" text
     */
    public void addMessageText(MessageText messageText) {
        messageTextList.add(messageText != null ? messageText : new FreeMessageText("Unknown message"));
    }

    /**
     * @return <tt>true</tt> if this message has additional messages, or <tt>false</tt> otherwise
     * 
     */
    public boolean hasAdditionalMessages() {
        return this.additionalMessages.isPresent();
    }

    /**
     * @return the additionalMessages
     */
    public Optional<ErrorCodeMessages> getAdditionalMessages() {
        return additionalMessages;
    }

    /**
     * @param additionalMessages
     *            the additionalMessages to set
     */
    public void setAdditionalMessages(ErrorCodeMessages additionalMessages) {
        // null clears the nested messages and makes hasAdditionalMessages return false.
        this.additionalMessages = Optional.ofNullable(additionalMessages);
    }

    /**
     * @return the type
     */
    public ErrorCodeMessageType getType() {
        return type;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(ErrorCodeMessageType type) {
        this.type = type != null ? type : ErrorCodeMessageType.UNDEFINED;
    }

    @Override
    public String toString() {
        return "ErrorCodeMessage [type=" + type + ", pattern=" + pattern + ", messageTextList=" + messageTextList + ", additionalMessages=" + additionalMessages + "]";
    }

}
