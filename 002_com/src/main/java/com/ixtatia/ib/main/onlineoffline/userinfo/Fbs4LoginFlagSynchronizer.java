/*
 * Copies the user's login state into the authoring data as the FBS4 "has login been executed"
 * flag. The class listens for property changes, reduces a new LoginState to true only when
 * UserFullyAuthenticatedChecker passes, and writes that boolean through the authoring data access.
 */
package com.ixtatia.ib.main.onlineoffline.userinfo;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.LoginState;
import com.ixtatia.ib.common.util.UserFullyAuthenticatedChecker;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class Fbs4LoginFlagSynchronizer implements PropertyChangeListener {
	/** logger */
	private static final IBProtocol log = IBProtocol.getLogger(Fbs4LoginFlagSynchronizer.class);

	/** Messages */
	private static final String LOG_MSG_HASLOGINBEENEXECUTED = "Set authoring variable 'hasLoginBeenExecuted'";

	/** Authoring data access */
	private final IIbIndiaAuthoringDataAccess indiaAccess;

	/**
	 * indiaAccess may be null here; it is checked on each transfer instead, which then logs an
	 * error and writes nothing.
	 */
	public Fbs4LoginFlagSynchronizer(IIbIndiaAuthoringDataAccess indiaAccess) {
		this.indiaAccess = indiaAccess;
	}

	/**
	 * @param hasLoginBeenExecuted value to store in the authoring data
	 */
	public void transferFbs4LoginParameterToIndia(final boolean hasLoginBeenExecuted) {
		// A DataAccessException is logged and swallowed, so callers never learn that the write
		// failed.
		try {
			if (indiaAccess != null) {
				indiaAccess.setFbs4HasLoginBeenExecuted(hasLoginBeenExecuted);
				log.debug(LOG_MSG_HASLOGINBEENEXECUTED + " to: " + hasLoginBeenExecuted);
			} else
				log.error(LOG_MSG_HASLOGINBEENEXECUTED + " failed. Authoring data access not available (null) ");
		} catch (DataAccessException e) {
			log.error(LOG_MSG_HASLOGINBEENEXECUTED + " failed ", e.getLocalizedMessage());
		}
	}		

	/**
	 * @see OnlineOfflineDataModel
	 * 
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {

		// Only "userLoginState" changes coming from an OnlineOfflineDataModel are handled; any
		// other event is ignored.
		if (event.getPropertyName().equals("userLoginState") && event.getSource() != null && event.getSource() instanceof OnlineOfflineDataModel ) {

			// The new value must be a LoginState; any other type throws ClassCastException.
			LoginState loginState = (LoginState)event.getNewValue();
			// Any result other than PASSED stores false, so a partly authenticated user counts as
			// not logged in.
			transferFbs4LoginParameterToIndia(new UserFullyAuthenticatedChecker(loginState).execute() == IRuleChecker.CheckResult.PASSED);
		}
	}
}
