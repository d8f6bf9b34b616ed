package com.ixtatia.ib.main.onlineoffline.userinfo;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;

import javax.swing.Action;
import javax.swing.JPanel;

/**
 * Interface to provide ability to interact with the
 * OnlineOfflineUserInfoPanel smoothly instead of
 * OnlineOfflinUserInfoNonAuthenticatedPanel and
 * OnlineOfflineUserInfoAuthenticatedPanel
 *
 */
public interface IOnlineOfflineUserInfoPanel {

	/**
	 * bind {@link Action} to userInfoPanel after update.
	 *
	 * @param logInOutAction
	 *            {@link Action}
	 */
	void bindAction(Action logInOutAction);

	/**
	 * update Panel according to the {@link OnlineOfflineDataModel} in use
	 *
	 * @param dataModel
	 *            {@link OnlineOfflineDataModel}
	 */
	void update(OnlineOfflineDataModel dataModel);

	/**
	 * Gives the Swing component to place in a layout. All other interaction goes through this
	 * interface.
	 */
	JPanel castToPanel();

}
