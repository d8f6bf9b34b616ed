package com.ixtatia.ib.main.onlineoffline.checks;

import com.ixtatia.ib.common.util.UserFullyAuthenticatedChecker;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;

/**
 * For applying user fully authenticated checks on dependencies to VSM binaries
 * on ONLINE&OFFLINE screen. it is aware that user may have set
 * state->"OFFLINE",state->"ONLINE&NO BINARIES" and sub-state->"OFFLINE
 * BINARIES"/"UNDEFINED"[option fallback applicable] or actually switched
 * offline just right now
 */
public class UserFullyAuthenticatedRuleChecker extends UserFullyAuthenticatedChecker {

	private final OnlineOfflineDataModel dataModel;

	private final boolean isFallbackRelevant;

	public UserFullyAuthenticatedRuleChecker(OnlineOfflineDataModel onlineOfflineDataModel, boolean isFallbackRelevant) {
		super(onlineOfflineDataModel.getLoginState());
		this.dataModel = onlineOfflineDataModel;
		this.isFallbackRelevant = isFallbackRelevant;
	}

	@Override
	public IRuleChecker.CheckResult execute() {

		// Offline without fallback passes outright. Otherwise the check uses a fresh checker built
		// from the login state read now, not the state passed to super at construction.
		if (dataModel.getOnlineOfflineData().isOnline() || isFallbackRelevant) {
			return new UserFullyAuthenticatedChecker(dataModel.getLoginState()).execute();
		} else {
			return IRuleChecker.CheckResult.PASSED;
		}

	}

}
