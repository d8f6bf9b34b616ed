/*
 * Plain mutable holder filled by the view and read by the caller; both fields stay null until set.
 * ReactionType has only CONTINUE_BUTTON, so a set reaction always means continue.
 */
package com.ixtatia.ib.common.gui.views.hwpartnumber;

/**
 * The user's reaction on the hardware partnumber entry view: which button was pressed and the
 * partnumber entered.
 */
public class HardwarePartnumberManualEntryGuiReaction {

	/**
	 * The buttons of the view.
	 */
	public enum ReactionType {
		CONTINUE_BUTTON
	}

	private ReactionType reactionType;
	private String hwPartnumber;

	public ReactionType getReactionType() {
		return reactionType;
	}

	public void setReactionType(ReactionType reactionType) {
		this.reactionType = reactionType;
	}

	public String getHwPartnumber() {
		return hwPartnumber;
	}

	public void setHwPartnumber(String hwPartnumber) {
		this.hwPartnumber = hwPartnumber;
	}
}
