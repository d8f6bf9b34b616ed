package com.ixtatia.ib.main.onlineoffline.checks;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;

/**
 * Dummy checker, always passing. used if precondition is not yet supported by OnOffPreconChecker factory
 */
class DummyChecker extends OnOffRuleChecker { 

    /**
     * The dummy never asks for the fallback check.
     */
    private static final boolean IS_FALLBACK_RELEVANT = false;

    DummyChecker(OnlineOfflineDataModel dataModel) {
        super(dataModel, IS_FALLBACK_RELEVANT);
    }

    @Override
    public CheckResult execute() {
        // Passes unconditionally, so an unsupported precondition never blocks anything.
        return CheckResult.PASSED;
    }
}
