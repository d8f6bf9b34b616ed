package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

/**
 * Class to encapsulate user reaction responses.
 */
public class CopyToUsbProgressGuiReaction {
    
    /**
     * Reaction Types.
     */
    enum ReactionType {
        /*Continue with no further interaction*/
        CONTINUE,
    }
    
    private ReactionType reactionType;

    CopyToUsbProgressGuiReaction() {
    }

    /**
     * @return the reactionType
     */
    public ReactionType getReactionType() {
        // If no type was ever set, CONTINUE is returned, so callers never get null.
        return reactionType != null 
                ? reactionType 
                : ReactionType.CONTINUE;
    }

    /**
     * @param reactionType the reactionType to set
     */
    public void setReactionType(ReactionType reactionType) {
        this.reactionType = reactionType;
    }
}
