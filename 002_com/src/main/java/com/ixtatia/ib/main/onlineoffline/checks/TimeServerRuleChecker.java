package com.ixtatia.ib.main.onlineoffline.checks;

import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.data.OnlineConfigState;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;

/**
 * Checks if the time server is available
 */
class TimeServerRuleChecker extends OnOffRuleChecker {

	public TimeServerRuleChecker(final OnlineOfflineDataModel onlineOfflineDataModel,
			final boolean isFallbackRelevant) {
		super(onlineOfflineDataModel, isFallbackRelevant);
		// Checked here so execute can read the connection data without a null check.
		Preconditions.checkNotNull(onlineOfflineDataModel.getConnectionData(),
				new IllegalArgumentException("OnlineOfflineConnectionData must not be null!"));
	}

	@Override
	public IRuleChecker.CheckResult execute() {

		// if the application is not in online mode, we can pass the tests.
		// But if any test with a fallback should run, we need to execute the fallback, therefore it is necessary
		// to execute any test.
		if (!dataModel.getOnlineOfflineData().isOnline() && !isFallbackRelevant()) {
			return IRuleChecker.CheckResult.PASSED;
		}

		// Only the time server state counts. The online config state is not checked here, and any
		// value but NOT_CAPABLE passes.
		return (dataModel.getConnectionData().getTimeServerAvailableState() == OnlineConfigState.NOT_CAPABLE)
				? IRuleChecker.CheckResult.FAILED
				: IRuleChecker.CheckResult.PASSED;
	}
}
