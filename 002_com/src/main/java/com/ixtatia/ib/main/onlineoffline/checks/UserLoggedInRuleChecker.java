package com.ixtatia.ib.main.onlineoffline.checks;

import com.ixtatia.ib.common.util.LoginState;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;

/**
 * For applying user logged-in checks on dependencies to VSM binaries on
 * ONLINE&OFFLINE screen. it is aware that user may have set
 * state->"OFFLINE",state->"ONLINE&NO BINARIES" and sub-state->"OFFLINE
 * BINARIES"/"UNDEFINED"[option fallback applicable] or actually switched
 * offline just right now
 */
class UserLoggedInRuleChecker extends OnOffRuleChecker {


	public UserLoggedInRuleChecker(OnlineOfflineDataModel onlineOfflineDataModel, boolean isFallbackRelevant) {
		super(onlineOfflineDataModel, isFallbackRelevant);
	}

	@Override
	public IRuleChecker.CheckResult execute() {
		
		// Offline without fallback always passes, whatever the login state.
		if (dataModel.getOnlineOfflineData().isOnline() || isFallbackRelevant()) {
			LoginState.CommonLoginState commonLoginState = dataModel.getLoginState().getCommonLoginState();
			// Only LOGGED_OFF fails. UNKNOWN and every logged-in state pass. A null state throws
			// NullPointerException from the switch.
			switch (commonLoginState) {
			case LOGGED_OFF:
				return IRuleChecker.CheckResult.FAILED;
			default:
				return IRuleChecker.CheckResult.PASSED;
			}
		} else {
			return IRuleChecker.CheckResult.PASSED;
		}
	}

}
