/*
 * Fails when the maintenance data holds stop messages.
 */
package com.ixtatia.ib.main.onlineoffline.checks;

import com.ixtatia.ib.domain.backend.maintenance.MaintenanceUtils;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;

class StopMaintenanceRuleChecker extends OnOffRuleChecker {


	public StopMaintenanceRuleChecker(OnlineOfflineDataModel dataModel, boolean isFallbackRelevant) {
        super(dataModel, isFallbackRelevant);
    }

    @Override
    public CheckResult execute() {
    	if(dataModel.getOnlineOfflineData().isOnline() || isFallbackRelevant()){
			// The result is inverted compared with most checkers: finding stop messages gives
			// FAILED. Offline without fallback relevance skips the check.
			return MaintenanceUtils.hasStopMessages(dataModel.getMaintenanceDataModel().getMaintenanceData()) ? CheckResult.FAILED : CheckResult.PASSED;
    	} else {
    		return CheckResult.PASSED;
    	}
    }
}
