package com.ixtatia.ib.main.onlineoffline.warnings;

/**
 * Possible reaction of the user after an online-offline warn view (further referred as warnView) will be displayed for user interaction to continue.
 *
 */
public enum WarnViewUserReaction {
	/**
	 * In this warnViews situation, the user reaction will be 'Yes'. A button hits the 'Use productive', for instance.
	 */
	YES,
	/**
	 * In this warnViews situation, the user reaction will be 'No'. A button hits the 'Use education', for instance.
	 */
	NO,
	/**
	 * The user has left the warnView by navigating to the previous view.
	 */
	BACK,
	/**
	 * The user has left the warnView by navigating to the next view.
	 */
	NEXT;
}
