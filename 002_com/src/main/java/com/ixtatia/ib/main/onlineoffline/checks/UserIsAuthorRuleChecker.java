/*
 * Rule checker that passes only when the connection data marks the user as an author. It is built
 * only through create, which checks that the model and its connection data are not null, so
 * execute can read them without guards.
 */
package com.ixtatia.ib.main.onlineoffline.checks;

import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;

public final class UserIsAuthorRuleChecker implements IRuleChecker {

	private final OnlineOfflineDataModel dataModel;

	private UserIsAuthorRuleChecker(OnlineOfflineDataModel dataModel) {
		this.dataModel = dataModel;
	}

	public static UserIsAuthorRuleChecker create(OnlineOfflineDataModel dataModel) {
		Preconditions.checkNotNull(dataModel, new IllegalArgumentException("Argument dataModel must not be null!"));
		// Checking the connection data here moves the failure to creation time instead of the
		// first execute call.
		Preconditions.checkNotNull(dataModel.getConnectionData(),
				new IllegalArgumentException("Argument dataModel.getConnectionData() must not be null!"));

		return new UserIsAuthorRuleChecker(dataModel);
	}

	@Override
	public CheckResult execute() {
		// The flag is read on each execute, so a change in the connection data changes the next
		// result.
		boolean userIsAuthor = dataModel.getConnectionData().isUserIsAuthor();

		return userIsAuthor ? CheckResult.PASSED : CheckResult.FAILED;
	}
}
