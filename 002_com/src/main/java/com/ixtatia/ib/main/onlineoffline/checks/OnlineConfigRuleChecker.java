/*
 * Checks that the connection data's online config state allows online use.
 */
package com.ixtatia.ib.main.onlineoffline.checks;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.data.OnlineConfigState;

class OnlineConfigRuleChecker extends OnOffRuleChecker {


    public OnlineConfigRuleChecker(OnlineOfflineDataModel onlineOfflineDataModel, boolean isFallbackRelevant) {
        super(onlineOfflineDataModel, isFallbackRelevant);
    }

    @Override
    public CheckResult execute() {
    	if(dataModel.getOnlineOfflineData().isOnline() || isFallbackRelevant()){
    		// Any state other than NOT_CAPABLE passes, including null; offline without fallback
    		// relevance also passes.
    		return dataModel.getConnectionData().getOnlineConfigState() != OnlineConfigState.NOT_CAPABLE 
    				? CheckResult.PASSED 
   					: CheckResult.FAILED;
    	} else {
    		return CheckResult.PASSED;
    	}
    }
}
