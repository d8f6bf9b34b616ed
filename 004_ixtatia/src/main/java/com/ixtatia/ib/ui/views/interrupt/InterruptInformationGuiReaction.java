/*
 * Mutable holder for the one reaction chosen on the interrupt information view; the reaction stays
 * null until setReactionType is called.
 */
package com.ixtatia.ib.ui.views.interrupt;

/**
 * Reaction of the user on the interrupt information view, handed back by its presenter.
 */
public class InterruptInformationGuiReaction {

    /**
     * The buttons the user can react with; the view offers only the continue button.
     */
    public enum ReactionType {
        CONTINUE_BUTTON
    }

    private ReactionType reactionType;

    public ReactionType getReactionType() {
        return reactionType;
    }

    /**
     * Accepts null, which clears the reaction again.
     */
    public void setReactionType(ReactionType reactionType) {
        this.reactionType = reactionType;
    }
}
