package com.ixtatia.ib.common.errorhandling.model;

import com.ixtatia.ib.common.errorhandling.resolver.TextResolver;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import java.util.List;

/**
 * Messages grouped by type in two tiers. The "first" tier is always listed ahead of the normal
 * tier, and each tier keeps insertion order. Adding the same instance twice under the same type
 * stores it once.
 */
public class ErrorCodeMessages {

    private final Multimap<ErrorCodeMessageType, ErrorCodeMessage> messages = LinkedHashMultimap.create();
    private final Multimap<ErrorCodeMessageType, ErrorCodeMessage> messagesFirst = LinkedHashMultimap.create();

    /**
     * Adds ErrorCodeMessage to the list of messages.</br>
     * </br>
     * 
     * @param message
     *            the error message
     */
    public void addMessage(ErrorCodeMessage message) {
        if (message != null) {
            // null is ignored, and so is any message that TextResolver.containsMessage reports as
            // already present in this object.
            if (!TextResolver.containsMessage(this, message)) {
                messages.put(message.getType(), message);
            }
        }
    }

    /**
     * Adds ErrorCodeMessage to the list of first messages.</br>
     * </br>
     * 
     * @param message
     *            the error message
     */
    private void addMessageFirst(ErrorCodeMessage message) {
        // Same rules as addMessage, but files into the tier that getMessages lists first.
        if (message != null) {

            if (!TextResolver.containsMessage(this, message)) {

                messagesFirst.put(message.getType(), message);
            }
        }
    }

    /**
     * Creates ErrorCodeMessage object from the parameters and add that to the list of messages.</br>
     * </br>
     * 
     * @param type
     *            the message type
     * @param messageText
     *            the message
     */
    public void addMessage(ErrorCodeMessageType type, String messageText) {
        addMessage(new ErrorCodeMessage(type, messageText));
    }

    /**
     * Creates ErrorCodeMessage object from the parameters and add that to the list of first messages.</br>
     * </br>
     * 
     * @param type
     *            the message type
     * @param messageText
     *            the message
     */
    public void addMessageFirst(ErrorCodeMessageType type, String messageText) {
        addMessageFirst(new ErrorCodeMessage(type, messageText));
    }

    /**
     * Creates ErrorCodeMessage object from the parameters and add that to the list of messages.</br>
     * </br>
     * 
     * @param type
     *            the message type
     * @param textBlockId
     *            the id from the text block containing the message text
     */
    public void addMessage(ErrorCodeMessageType type, ITextBlock textBlockId) {
        addMessage(new ErrorCodeMessage(type, textBlockId));
    }

    /**
     * @return the list of all messages
     */
    public List<ErrorCodeMessage> getMessages() {
        // First-tier messages come first. The result is a new list, so edits to it do not change
        // this object, though the message objects are shared.
        List<ErrorCodeMessage> retList = Lists.newLinkedList(messagesFirst.values());
        retList.addAll(Lists.newLinkedList(messages.values()));
        return retList;
    }

    /**
     * Returns list of messages form given type.</br>
     * </br>
     * 
     * @param type
     *            the message type
     * @return the List of all messages of this type
     */
    public List<ErrorCodeMessage> getMessages(ErrorCodeMessageType type) {
        List<ErrorCodeMessage> retList = Lists.newLinkedList(messagesFirst.get(type));
        retList.addAll(Lists.newLinkedList(messages.get(type)));
        return retList;
    }

    /**
     * @return true if list is not empty
     */
    public boolean hasMessages() {
        return Check.isNotEmpty(messagesFirst) || Check.isNotEmpty(messages);
    }

    /**
     * Checks whether list has messages for given type.</br>
     * </br>
     * 
     * @param type
     *            the message type
     * @return true if list has messages with this type
     */
    public boolean hasMessages(ErrorCodeMessageType type) {
        return !messagesFirst.get(type).isEmpty() || !messages.get(type).isEmpty();
    }

    @Override
    public String toString() {
        // Prints the merged list, so the two tiers are not distinguished in the output.
        return "ErrorCodeMessages [messages=" + this.getMessages() + "]";
    }

}
