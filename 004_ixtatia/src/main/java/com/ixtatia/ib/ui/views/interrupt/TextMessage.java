package com.ixtatia.ib.ui.views.interrupt;

import com.ixtatia.ib.common.primitives.Strings;

import java.util.Optional;

/**
 * Class describes textmessages which bring the user important information as
 * notes, warnings or explanations to support understanding of applications
 * stepwise execution.
 *
 */
public class TextMessage {

    private final String text;
    private final IInterruptInformationView.IconDef iconDef;

    /**
     * Creates a new <code>TextMessage</code> instance.
     *
     * @param text
     * @param iconDef
     */
    public TextMessage(String text, IInterruptInformationView.IconDef iconDef) {
        // Both arguments may be null; the getters turn null into an empty string and an empty
        // Optional.
        this.text = text;
        this.iconDef = iconDef;
    }

    /**
     * Return message text
     * @return the text
     */
    public String getText() {
        // Null text comes back as an empty string, so callers never get null.
        return Strings.nullToEmpty(this.text);
    }

    /**
     * Return icon
     * @return iconDef iconDef.
     */
    public Optional<IInterruptInformationView.IconDef> getIconDef() {
        // A missing icon is an empty Optional; the content panel maps it back to null for the
        // heading.
        return Optional.ofNullable(this.iconDef);
    }

}
