/*
 * Fills a UserInformationView once, at construction. First every caption and both values are set
 * to HTML text from the mapper. Then the values are replaced with the user's id and a "name, first
 * name" string when UserData supplies them. Apart from the view it returns from getView, the
 * controller keeps no state.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module.views.userinformation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;

public class UserInformationViewController {

	private static final IBProtocol Log = IBProtocol.getLogger(UserInformationViewController.class);
	private static final String thisClassName = UserInformationViewController.class.getSimpleName();
	
	private final UserInformationView userInfoView;
	
	public UserInformationViewController(final UserInformationView userInfoView, final UserData userData, final ITextBlockMapper tbMapper) {
		this.userInfoView = userInfoView;
		initView(userInfoView, userData, tbMapper);
	}

	/**
	 * Placeholders are written before the null check, so a missing UserData still leaves every
	 * label with the mapped no-information text.
	 */
	private void initView(final UserInformationView userInfoView, final UserData userData, final ITextBlockMapper tbMapper) {
		userInfoView.setTitleText(tbMapper.getTextAsHtml(OnlineOfflineTBID.USER_COMMON_INFORMATION));
		userInfoView.setUserNameRowText(tbMapper.getTextAsHtml(OnlineOfflineTBID.USER_NAME_OF_INSPECTOR));
		userInfoView.setUserNameText(tbMapper.getTextAsHtml(OnlineOfflineTBID.USER_NO_INFORMATION_AVAILABLE));
		userInfoView.setUserIdRowText(tbMapper.getTextAsHtml(OnlineOfflineTBID.USER_ID));
		userInfoView.setUserIdText(tbMapper.getTextAsHtml(OnlineOfflineTBID.USER_NO_INFORMATION_AVAILABLE));
		if (userData == null) {
			return;
		}
		
		final String userId = userData.getUserId();
		// A null or empty id keeps the placeholder and only logs at debug level.
		if (userId == null || userId.isEmpty()) {
			Log.debug(thisClassName + ": User Id is not available.");
		} else {
			userInfoView.setUserIdText(userId);
		}

		final String userName = userData.getUserName();
		// Only userName is checked here. For example, a userName of "X" with a first name of "Y"
		// shows as "X, Y".
		if (userName == null || userName.isEmpty()) {
			Log.debug(thisClassName + ": User Name is not available.");
		} else {
			final String userFullName = userName + ", " + userData.getUserFirstName();
			userInfoView.setUserNameText(userFullName);
		}
	}

	public UserInformationView getView() {
		return userInfoView;
	}

}
