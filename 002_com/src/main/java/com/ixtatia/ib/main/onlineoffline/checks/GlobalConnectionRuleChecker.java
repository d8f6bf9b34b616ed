package com.ixtatia.ib.main.onlineoffline.checks;

import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.data.OnlineConfigState;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;

/**
 * Checks if a global connection exists.
 */
class GlobalConnectionRuleChecker extends OnOffRuleChecker {

	public GlobalConnectionRuleChecker(final OnlineOfflineDataModel onlineOfflineDataModel,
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

		final OnlineConfigState timeServerAvailableState = dataModel.getConnectionData().getTimeServerAvailableState();
		final OnlineConfigState onlineConfigState = dataModel.getConnectionData().getOnlineConfigState();

		// Either state being NOT_CAPABLE fails the check. Any other value of both passes.
		return (timeServerAvailableState == OnlineConfigState.NOT_CAPABLE
				|| onlineConfigState == OnlineConfigState.NOT_CAPABLE)
						? IRuleChecker.CheckResult.FAILED
						: IRuleChecker.CheckResult.PASSED;
	}
}
