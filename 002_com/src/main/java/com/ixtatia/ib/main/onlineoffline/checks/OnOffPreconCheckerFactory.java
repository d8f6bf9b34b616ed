/*
 * Maps each online/offline precondition to the rule checker that evaluates it against the shared
 * data model. It checks up front that the model parts the chosen checker reads are present. The
 * checker carries the precondition's fallback flag. Preconditions without a case here get an
 * always-passing checker with fallback off and an error log entry. Only the static createChecker
 * is usable, since the constructor is private.
 */
package com.ixtatia.ib.main.onlineoffline.checks;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.precondition.OnOffPreconDef;

public class OnOffPreconCheckerFactory {

    private static final IBProtocol logger = IBProtocol.getLogger(OnOffPreconCheckerFactory.class);

    private OnOffPreconCheckerFactory() {
    }

    public static OnOffRuleChecker createChecker(OnOffPreconDef precondition, OnlineOfflineDataModel dataModel) {

        OnOffRuleChecker checker = null;
        // Both checks run for every precondition, because every checker reads the model and the
        // online data.
        Preconditions.checkNotNull(dataModel, new IllegalArgumentException(
                "Argument dataModel must notbe null!"));
        Preconditions.checkNotNull(dataModel.getOnlineOfflineData(),
                new IllegalArgumentException("OnlineOfflineData must not be null!"));

        // A null precondition throws NullPointerException here, since switching on a null enum
        // does so.
        switch (precondition) {
        case USER_ONLINE_AUTHENTICATED:
            checker = new UserOnlineAuthenticatedRuleChecker(dataModel, precondition.isFallbackRelevant());
            break;
        case MAINTENANCE_STOP_MESSAGE:
            // Only this case needs maintenance data, so it is checked here instead of for all
            // preconditions.
            Preconditions.checkNotNull(dataModel.getMaintenanceDataModel(),
                    new IllegalArgumentException("OnlineOfflineMaintenanceData must not be null!"));
            checker = new StopMaintenanceRuleChecker(dataModel, precondition.isFallbackRelevant());
            break;
        case FLASH_ACCESS_AUTHORITY:
            Preconditions.checkNotNull(dataModel.getConnectionData(),
                    new IllegalArgumentException("OnlineOfflineConnectionData must not be null!"));
            checker = new FlashAccessAuthorityRuleChecker(dataModel, precondition.isFallbackRelevant());
            break;
        case HINTS_READ:
            checker = new HintsReadRuleChecker(dataModel, precondition.isFallbackRelevant());
            break;
        case ONLINE_CONFIG:
            // Same guard as the flash case, since this checker also reads the connection data.
            Preconditions.checkNotNull(dataModel.getConnectionData(),
                    new IllegalArgumentException("OnlineOfflineConnectionData must not be null!"));
            checker = new OnlineConfigRuleChecker(dataModel, precondition.isFallbackRelevant());
            break;
        case REPAIR_ORDER_NUMBER:
            checker = new RepairOrderNumberRuleChecker(dataModel, precondition.isFallbackRelevant());
            break;
        default:
            // The fallback flag from the precondition is not passed on; the dummy checker always
            // uses false.
            checker = new DummyChecker(dataModel);

            logger.error("could not instantiate rule checker for online/offline precondition "
                    + precondition.name() + ". Use dummy checker instead (returning PASSED always)");
        }


        return checker;
    }

}
