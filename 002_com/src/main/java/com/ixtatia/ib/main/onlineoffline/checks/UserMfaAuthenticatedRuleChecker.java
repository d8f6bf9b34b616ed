package com.ixtatia.ib.main.onlineoffline.checks;

import com.ixtatia.ib.common.util.LoginState;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;

/**
 * For applying user MFA-authenticated checks on dependencies to VSM binaries on
 * ONLINE&OFFLINE screen. it is aware that user may have set
 * state->"OFFLINE",state->"ONLINE&NO BINARIES" and sub-state->"OFFLINE
 * BINARIES"/"UNDEFINED"[option fallback applicable] or actually switched
 * offline just right now
 *
 */
class UserMfaAuthenticatedRuleChecker extends OnOffRuleChecker {


	public UserMfaAuthenticatedRuleChecker(OnlineOfflineDataModel onlineOfflineDataModel, boolean isFallbackRelevant) {
		super(onlineOfflineDataModel, isFallbackRelevant);
	}

	@Override
	public IRuleChecker.CheckResult execute() {

		// Offline without fallback always passes, whatever the MFA state.
		if (dataModel.getOnlineOfflineData().isOnline() || isFallbackRelevant()) {
			LoginState.MfaLoginState mfaLoginState = dataModel.getLoginState().getMfaLoginState();
			// Only AUTHENTICATED passes. Any other value, null included, fails.
			return mfaLoginState == LoginState.MfaLoginState.AUTHENTICATED ? IRuleChecker.CheckResult.PASSED
					: IRuleChecker.CheckResult.FAILED;
		} else {
			return IRuleChecker.CheckResult.PASSED;
		}
	}

}
