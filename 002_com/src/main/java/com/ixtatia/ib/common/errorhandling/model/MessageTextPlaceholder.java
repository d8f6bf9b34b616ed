package com.ixtatia.ib.common.errorhandling.model;

/**
 * A text to insert into a message at position orderIndex. Neither argument is checked, so negative
 * or repeated indices and a null text pass through.
 */
public class MessageTextPlaceholder {

    private final int orderIndex;

    private final MessageText text;

    /**
     * Create a new Messageplaceholder with the given order index and text.
     */
    public MessageTextPlaceholder(int orderIndex, MessageText text) {
        this.orderIndex = orderIndex;
        this.text = text;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    /**
     * @return the text
     */
    public MessageText getText() {
        return text;
    }

    @Override
    public String toString() {
        return "MessageTextPlaceholder [orderIndex=" + orderIndex + ", text=" + text + "]";
    }

}
