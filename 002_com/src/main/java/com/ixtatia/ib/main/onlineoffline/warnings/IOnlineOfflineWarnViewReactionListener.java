package com.ixtatia.ib.main.onlineoffline.warnings;

import java.util.EventListener;

/**
 * This callback listener get called, if the user has reacted on the messages shown the warning view. That means, the user has pressed any button or has navigate
 * to another view. The listener get called after the view will be un-loaded. 
 *
 */
public interface IOnlineOfflineWarnViewReactionListener extends EventListener {

	/**
	 * Called, if the user has reacted on the warning view and has left the view.
	 * 
	 * @param warnViewId
	 *            The warnView, on which the user has reacted. Not null.
	 * @param reaction
	 *            The reaction of the user. Not null.
	 */
	void onlineOfflineWarnViewEvent(OnlineOfflineWarnViewId warnViewId, WarnViewUserReaction reaction);

}
