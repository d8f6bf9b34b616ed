/*
 * Decides whether the Zenzefi precondition holds and logs a state table either way.
 * checkPrecondition picks one of two checks. The restrictive path asks the access object only for
 * its overall state. The non-restrictive path needs the logged-in user id to equal the active
 * Zenzefi user and Zenzefi to be running. logTable then collects the access values into
 * label/value rows and writes them at debug level on success, or at error level after the user
 * details on failure; each row queries the access object again.
 */
package com.ixtatia.ib.common.zenzefi;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.india.zenzefi.IZenzefiAccess;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Encapsulates the logic and the log output around zenzefi usage.
 * 
 */
public class ZenzefiStateProvider {

	private static final IBProtocol logger = IBProtocol.getLogger(ZenzefiStateProvider.class);
	private final IZenzefiAccess access;
	private final UserInformationServiceAccess uisa;

	public ZenzefiStateProvider(IZenzefiAccess access, UserInformationServiceAccess uisa) {
		this.access = access;
		this.uisa = uisa;
	}

	/**
	 * Checks the zenzefi state. The check depends on the flag restrictive. If
	 * false only the user value and running state is checked. If true the overall state is
	 * used.
	 * 
	 * @param checkRestrictive
	 * @return the boolean result of the check.
	 */
	public boolean checkPrecondition(boolean checkRestrictive) {
		boolean zenzefiStateOk = checkZenzefiState(checkRestrictive);
		logTable(zenzefiStateOk);
		return zenzefiStateOk;
	}

	private boolean checkZenzefiState(boolean checkRestrictive) {
		if (checkRestrictive) {
			return access.isNiceAndShinyOverallState();
		} else {
			return checkNonRestrictive();
		}
	}

	private boolean checkNonRestrictive() {
		// Both values are fetched before the test, so isZenZefiRunning is queried even when the
		// user check has already failed.
		boolean checkUser = checkUser();
		boolean isZenzefRunning = access.isZenZefiRunning();
		if (checkUser && isZenzefRunning) {
			return true;
		} else {
			return false;
		}
	}

	private void logUser() {
		// Re-runs the user comparison on its own. When the restrictive overall state fails while
		// the users match, only the table is written.
		if (!checkUser()) {
			logger.error("Zenzefi user is not equal to loggedin User");
			logger.info("logginUser=" + getLoggedInUser());
			logger.info("ZenzefiUser=" + access.activeUserInZenZefi());
		}

	}

	private boolean checkUser() {
		String loggedInUser = getLoggedInUser();
		String activeUserInZenZefi = access.activeUserInZenZefi();
		// Because equals is called on the Zenzefi value, a null logged-in id makes the user
		// invalid.
		boolean validUser = activeUserInZenZefi.equals(loggedInUser);
		return validUser;
	}

	private String getLoggedInUser() {
		try {
			return uisa.getId();
		} catch (UserInformationException e) {
			// A failed id lookup becomes null, so checkUser reports a mismatch instead of passing
			// the exception on.
			return null;
		}
	}

	private void logTable(boolean zenzefiStateOk) {
		List<String[]> tableContent = getZenzefiResults();
		if (zenzefiStateOk) {
			logger.logDebugTable("ZenzefiState", tableContent, 1);
		} else {
			logUser();
			logger.logErrorTable("ZenzefiState", tableContent, 1);
		}
	}

	private List<String[]> getZenzefiResults() {
		List<String[]> tableContent = Lists.newArrayList();
		tableContent.add(new String[] { "<i>activeUserInZenZefi</i>", access.activeUserInZenZefi() });
		tableContent.add(new String[] { "<i>lastKnownErrorMessage</i>", access.lastKnownErrorMessage() });
		tableContent.add(new String[] { "<i>lastKnownErrorState</i>", Integer.toString(access.lastKnownErrorState()) });
		tableContent.add(new String[] { "<i>isCebasPKIRunning</i>", getResultText(access.isCebasPKIRunning()) });
		tableContent.add(new String[] { "<i>isNiceAndShinyOverallState</i>",
				getResultText(access.isNiceAndShinyOverallState()) });
		tableContent.add(new String[] { "<i>isZenZefiRunning</i>", getResultText(access.isZenZefiRunning()) });
		tableContent.add(new String[] { "<i>isZenZefiUpdating</i>", Boolean.toString(access.isZenZefiUpdating()) });
		tableContent.add(new String[] { "<i>userOwnsCebasEnhancedRight</i>",
				getResultText(access.userOwnsCebasEnhancedRight()) });
		tableContent.add(new String[] { "<i>userOwnsCebasStandardRight</i>",
				getResultText(access.userOwnsCebasStandardRight()) });
		tableContent.add(new String[] { "<i>userOwnsFlashRight</i>", getResultText(access.userOwnsFlashRight()) });
		return tableContent;
	}

	private String getResultText(boolean value) {
		// Example: true gives "true [OK]", false gives "false [NOK]".
		String result = value ? "[OK]" : "[NOK]";
		return Boolean.toString(value) + " " + result;
	}

}
