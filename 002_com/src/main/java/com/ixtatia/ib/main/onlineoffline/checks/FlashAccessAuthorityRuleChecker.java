/*
 * Checks that the connection data grants flash access authority.
 */
package com.ixtatia.ib.main.onlineoffline.checks;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;

class FlashAccessAuthorityRuleChecker extends OnOffRuleChecker {


    public FlashAccessAuthorityRuleChecker(OnlineOfflineDataModel onlineOfflineDataModel, boolean isFallbackRelevant) {
        super(onlineOfflineDataModel, isFallbackRelevant);
    }

    @Override
    public CheckResult execute() {
    	// When offline and not fallback-relevant, the check passes without looking at the
    	// connection data.
    	if(dataModel.getOnlineOfflineData().isOnline() || isFallbackRelevant()){
    		return dataModel.getConnectionData().isFlashAccessAuthority() ? CheckResult.PASSED : CheckResult.FAILED;
    	} else {
    		return CheckResult.PASSED;
    	}
    }
}
