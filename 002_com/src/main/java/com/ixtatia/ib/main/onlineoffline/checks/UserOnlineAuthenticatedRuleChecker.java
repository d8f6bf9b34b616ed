/*
 * Passes when the data model reports the user as online authenticated.
 */
package com.ixtatia.ib.main.onlineoffline.checks;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;

public class UserOnlineAuthenticatedRuleChecker extends OnOffRuleChecker {

	public UserOnlineAuthenticatedRuleChecker(OnlineOfflineDataModel onlineOfflineDataModel, boolean isFallbackRelevant) {
		super(onlineOfflineDataModel, isFallbackRelevant);
	}

	@Override
	public CheckResult execute() {

    	// Offline and not fallback-relevant means PASSED, so authentication is demanded only
    	// online or under fallback.
    	if(dataModel.getOnlineOfflineData().isOnline() || isFallbackRelevant()){
			return dataModel.isOnlineAuthenticated() ? CheckResult.PASSED : CheckResult.FAILED;
    	} else {
    		return CheckResult.PASSED;
    	}
	}
	
}
