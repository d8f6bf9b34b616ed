/*
 * Passes once the hints-read flag on the data model is set.
 */
package com.ixtatia.ib.main.onlineoffline.checks;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;

class HintsReadRuleChecker extends OnOffRuleChecker {


    public HintsReadRuleChecker(OnlineOfflineDataModel onlineOfflineDataModel, boolean isFallbackRelevant) {
        super(onlineOfflineDataModel, isFallbackRelevant);
    }

    @Override
    public CheckResult execute() {
    	// Offline and not fallback-relevant means PASSED regardless of the flag.
    	if(dataModel.getOnlineOfflineData().isOnline() || isFallbackRelevant()){
    		return dataModel.isHintsRead() ? CheckResult.PASSED : CheckResult.FAILED;
    	} else {
    		return CheckResult.PASSED;
    	}
    }
}
