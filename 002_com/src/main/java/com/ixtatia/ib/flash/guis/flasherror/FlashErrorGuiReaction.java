/*
 * Holds the button the user chose in the flash error view as a mutable holder: the view sets the
 * reaction, and the caller reads it afterwards.
 */
package com.ixtatia.ib.flash.guis.flasherror;

/**
 * The reaction from the flash error view.
 */
public class FlashErrorGuiReaction {

    /**
     * The reaction enum from the GUI.
     */
    public enum ReactionType {
        /**
         * The user wants to retry (also sent when the countdown runs out).
         */
        YES_BUTTON,
        /**
         * The user does not want to retry.
         */
        NO_BUTTON
    }

    /**
     * Null until setReactionType is called, so a reader that runs first gets null.
     */
    private ReactionType reactionType;

    /**
     * Returns the reaction type from the GUI.
     *
     * @return the reaction type
     */
    public ReactionType getReactionType() {
        return reactionType;
    }

    /**
     * Sets the reaction type.
     *
     * @param reactionType
     *            The reaction type
     */
    public void setReactionType(ReactionType reactionType) {
        this.reactionType = reactionType;
    }
}
