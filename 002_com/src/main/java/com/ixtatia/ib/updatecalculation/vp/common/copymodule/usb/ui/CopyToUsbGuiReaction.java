package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.FileLocation;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * The reaction from the GUI for USB save.
 */
public class CopyToUsbGuiReaction {

    /**
     * The reaction enum from the GUI.
     */
    public enum ReactionType {
        /**
         * The user wants to save the files to USB.
         */
        SAVE,
        /**
         * The user wants to continue without saving the files to USB.
         */
        CONTINUE
    }

    private ReactionType reactionType;
    private List<FileLocation> fileLocations;

    /**
     * Returns the reaction type from the GUI.
     *
     * @return the reaction type
     */
    public ReactionType getReactionType() {
        // An unset reaction counts as CONTINUE, so callers never get null and nothing is copied.
        return reactionType != null ? reactionType : ReactionType.CONTINUE;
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

    /**
     * Sets a list of file locations that should be saved to USB.
     *
     * @param fileLocations
     *            Files that should be saved to USB
     */
    public void setFileLocations(List<FileLocation> fileLocations) {
        this.fileLocations = fileLocations;
    }

    /**
     * Returns the file locations that should be saved to USB, or an empty list if none were set.
     *
     * @return the file locations
     */
    public List<FileLocation> getFileLocations() {
        // When unset, each call returns a new empty list, and additions to it are not stored.
        // Otherwise the stored list itself is returned.
        return fileLocations != null ? fileLocations : Lists.newArrayList();
    }
}
