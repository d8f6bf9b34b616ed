/*
 * Fails when the repair order number is empty.
 */
package com.ixtatia.ib.main.onlineoffline.checks;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;

class RepairOrderNumberRuleChecker extends OnOffRuleChecker { 

    RepairOrderNumberRuleChecker(OnlineOfflineDataModel onlineOfflineDataModel, boolean isFallbackRelevant) {
        super(onlineOfflineDataModel, isFallbackRelevant);
    }

    @Override
    public CheckResult execute() {
    	// Unlike the other subclasses, this rule ignores the online state and the fallback flag,
    	// so it applies offline too.
    	return dataModel.getRepairOrderData().getRepairOrderNumber().isEmpty() ? CheckResult.FAILED : CheckResult.PASSED;
    }
}
