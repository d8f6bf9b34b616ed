package com.ixtatia.ib.main.onlineoffline.userinfo;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.util.LoginState;
import com.ixtatia.ib.common.util.UserFullyAuthenticatedChecker;
import com.ixtatia.ib.india.login.IIbLoginListener;
import com.ixtatia.ib.india.login.IbLoginAsync;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.main.userinformation.UserInformationServiceConvenience;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;
import com.ixtatia.ib.ui.icon.IbIcons;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;

import org.apache.commons.lang.StringUtils;

/**
 * Login button action of the online-offline user info panel.
 * {@link LogInOutAction} can have three behaviors.
 * <p>
 * 1. Initial login; when the user is logged off or the login state is
 * unknown. This behavior invokes the login mechanism using
 * {@link IbLoginAsync} when the login action is triggered.
 * </p>
 * <p>
 * 2. Log in user; when the user is logged in but not fully authenticated. In
 * this case the button label is "Login user".
 * </p>
 * <p>
 * 3. Change user; when the user is logged in and fully authenticated. In this
 * case the button label is "Change user".
 * </p>
 * <p>
 * Both log in user and change user trigger a browser login.
 * </p>
 *
 */
class LogInOutAction extends AbstractAction implements PropertyChangeListener {
	enum ActionBehavior {
		INITIAL_LOGIN, LOGIN_USER, CHANGE_USER;
		static ActionBehavior fromValue(LoginState loginState) {
			// A new CommonLoginState value must be added here. Otherwise propertyChange throws
			// when the model reports it.
			switch (loginState.getCommonLoginState()) {
				case LOGGED_IN_ONLINE:
				case LOGGED_IN_ONLINE_MISSING_TOKEN:
				case LOGGED_IN_OFFLINE:
					// For all three logged-in states, only a FAILED full-authentication result
					// gives LOGIN_USER. Any other result gives CHANGE_USER.
					IRuleChecker.CheckResult checkResult = new UserFullyAuthenticatedChecker(loginState).execute();
					if (checkResult == IRuleChecker.CheckResult.FAILED) {
						return LOGIN_USER;
					}
					return CHANGE_USER;

				case LOGGED_OFF:
				case UNKNOWN:
					return INITIAL_LOGIN;

				default:
					throw new IllegalArgumentException("No login action behavior defined for online state: " + loginState);
			}
		}
	}

	private static final IBProtocol logger = IBProtocol.getLogger(LogInOutAction.class);
	private static final long serialVersionUID = 4608620934616967034L;
	private final ITextBlockMapper textBlockMapper;
	private final IbLoginAsync ibLogin;
	/**
	 * The constructor overwrites this. The default only remains if setActionBehavior reaches its
	 * default branch.
	 */
	private ActionBehavior behavior = ActionBehavior.CHANGE_USER;
	private final IIbLoginListener loginResultHandler;

	LogInOutAction(ActionBehavior initialBehavior, IbLoginAsync ibLogin, ITextBlockMapper textBlockMapper, IIbLoginListener loginResultHandler) {
		this.ibLogin = ibLogin;
		this.textBlockMapper = textBlockMapper;
		this.loginResultHandler = loginResultHandler;
		// textBlockMapper must already be assigned here, because setActionBehavior reads the
		// button label from it.
		setActionBehavior(initialBehavior);
		// The command key stays "btnLogin" for every behavior.
		putValue(ACTION_COMMAND_KEY, "btnLogin");
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		switch (behavior) {
			case INITIAL_LOGIN:
				logger.debug("Perform login from online-offline mask");
				logger.debug("call IbLoginAsync module runXdLogin");
				ibLogin.runXdLogin();
				break;
			// Falls through: LOGIN_USER and CHANGE_USER run the same browser login.
			case LOGIN_USER:
				// same as re-login
			case CHANGE_USER:
				logger.debug("Perform re-login from online-offline mask");
				UserInformationServiceAccess userInfoServiceAccess = ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);
				// MFA is read on each click, so the browser login uses the current requirement.
				boolean mfaRequired = new UserInformationServiceConvenience().isUserMfaRequired(userInfoServiceAccess);
				logger.debug("Register LoginResultHandler as listener to UIS"); //$NON-NLS-1$
				// Registered before the browser login starts, so the handler is listening when the
				// result arrives.
				userInfoServiceAccess.registerListener(loginResultHandler);
				logger.debug("call IbLoginAsync module runBrowserLogin");
				ibLogin.runBrowserLogin(mfaRequired);
				break;
			default:
				logger.warn("unsupported login/logout action behavior " + behavior.name() + ". action performed will be ignored.");
		}

	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only "userLoginState" changes coming from an OnlineOfflineDataModel update the behavior.
		// Other events are ignored.
		if (evt.getPropertyName().equals("userLoginState") &&
				evt.getSource() instanceof OnlineOfflineDataModel) {
			OnlineOfflineDataModel source = (OnlineOfflineDataModel) evt.getSource();
			// An unmapped login state throws IllegalArgumentException out of this listener and
			// leaves the behavior unchanged.
			setActionBehavior(ActionBehavior.fromValue(source.getLoginState()));
		}
	}

	private void setActionBehavior(ActionBehavior behavior) {
		switch (behavior) {
			case INITIAL_LOGIN:
				logger.debug("set online offline mask login button behavior to: " + behavior.name());
				// The label is the text before the first ".". For example, "Login user. Opens
				// browser" becomes "Login user", and text without a "." is used whole.
				// INITIAL_LOGIN and LOGIN_USER share this label, and all behaviors use the login
				// icon.
				putValue(NAME, StringUtils.substringBefore(
						textBlockMapper.getText(OnlineOfflineTBID.USER_INFO_BUTTON_LOGIN_USER), "."));
				putValue(LARGE_ICON_KEY, IbIcons.getLogin());
				this.behavior = behavior;
				break;
			case LOGIN_USER:
				logger.debug("set online offline mask login button behavior to: " + behavior.name());
				putValue(NAME, StringUtils.substringBefore(
						textBlockMapper.getText(OnlineOfflineTBID.USER_INFO_BUTTON_LOGIN_USER), "."));
				putValue(LARGE_ICON_KEY, IbIcons.getLogin());
				this.behavior = behavior;
				break;
			case CHANGE_USER:
				logger.debug("set online offline mask login button behavior to: " + behavior.name());
				putValue(NAME, StringUtils.substringBefore(
						textBlockMapper.getText(OnlineOfflineTBID.USER_INFO_BUTTON_CHANGE_USER), "."));
				putValue(LARGE_ICON_KEY, IbIcons.getLogin());
				// The behavior is stored only after the label and icon, so an unsupported value
				// changes neither.
				this.behavior = behavior;
				break;
			default:
				logger.warn("unsupported login/logout action behavior " + behavior.name());
		}

	}

}
