/*
 * Turns the current online-offline data model into a detail view model with one entry per
 * pre-condition definition, keyed by that definition's presentation. A definition's result comes
 * either from the online configuration state in the connection data or from its rule checker. Its
 * visibility comes from the pre-condition utility, given that result. A fresh map is built on
 * every call, so the returned model is a snapshot of the data model at that moment.
 */
package com.ixtatia.ib.main.onlineoffline.precondition.details;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.checks.OnOffPreconCheckerFactory;
import com.ixtatia.ib.main.onlineoffline.data.OnlineConfigState;
import com.ixtatia.ib.main.onlineoffline.precondition.OnOffPreconDef;
import com.ixtatia.ib.main.onlineoffline.precondition.OnOffPreconditionUtility;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Builder to serve the model for the pre condition detail view
 *
 */
final class OnOffPreconditionDetailViewModelBuilder {

    /**
     * Private, so the class is used only through its static build method.
     */
    private OnOffPreconditionDetailViewModelBuilder() {

    }

    static IOnOffPreconditionDetailViewModel build(final OnlineOfflineDataModel onOffDataModel) {
        final Map<OnOffPreconDefPresentation, OnOffPreconditionStateModel> resultStateMap = Maps.newHashMap();

        for (final OnOffPreconDef preconDef : OnOffPreconDef.values()) {
            final OnOffPreconditionResult preconditionResult = getResult(preconDef, onOffDataModel);
            // HashMap put: if two definitions shared a presentation, the one later in values()
            // order would replace the earlier entry.
            resultStateMap
                    .put(
                            preconDef.getOnOffPreconDefPresentation(),
                            new OnOffPreconditionStateModel(preconditionResult, getVisibility(preconDef,
                                    preconditionResult, onOffDataModel)));
        }

        return new OnOffPreconditionDetailViewModel(resultStateMap);
    }

    /**
     * The online configuration is mapped from the connection data, all other pre-conditions are checked by their
     * rule checker.
     */
    private static OnOffPreconditionResult getResult(final OnOffPreconDef preconDef,
            final OnlineOfflineDataModel onOffDataModel) {
        switch (preconDef) {
            case ONLINE_CONFIG:
                return mapOnlineConfigState(onOffDataModel.getConnectionData().getOnlineConfigState());
            default:
                // Any checker outcome other than PASSED becomes FAILED, so UNKNOWN can only arise
                // for ONLINE_CONFIG.
                return OnOffPreconCheckerFactory.createChecker(preconDef, onOffDataModel).execute() == IRuleChecker.CheckResult.PASSED
                        ? OnOffPreconditionResult.PASSED
                        : OnOffPreconditionResult.FAILED;
        }
    }

    private static boolean getVisibility(final OnOffPreconDef preconDef,
            final OnOffPreconditionResult preconditionResult, final OnlineOfflineDataModel onOffDataModel) {
        return OnOffPreconditionUtility.requireShowPrecondition(preconDef, preconditionResult, onOffDataModel);
    }

    /**
     * CAPABLE maps to PASSED and NOT_CAPABLE to FAILED. Every other state maps to UNKNOWN, which
     * the content panel shows as a question mark.
     */
    private static OnOffPreconditionResult mapOnlineConfigState(final OnlineConfigState onlineConfigState) {
        switch (onlineConfigState) {
            case CAPABLE:
                return OnOffPreconditionResult.PASSED;
            case NOT_CAPABLE:
                return OnOffPreconditionResult.FAILED;
            default:
                return OnOffPreconditionResult.UNKNOWN;
        }
    }

}
