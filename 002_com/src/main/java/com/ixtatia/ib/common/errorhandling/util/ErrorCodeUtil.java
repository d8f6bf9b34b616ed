/*
 * Static helpers for error codes: they recognise ids spelled "default" in any letter case, tell
 * whether a code is one of three author callback errors, and build a short callback description.
 * That description comes from the log book's last failed callback entry and exists only when that
 * entry has a control tree id property.
 */
package com.ixtatia.ib.common.errorhandling.util;

import com.ixtatia.ib.common.errorhandling.generated.BusinesscaseType;
import com.ixtatia.ib.common.errorhandling.generated.SourceType;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.extensions.MissingLogBookException;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logbook.generated.Property;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.Optional;

public final class ErrorCodeUtil {

    private static final IBProtocol logger = IBProtocol.getLogger(ErrorCodeUtil.class);
    
    private ErrorCodeUtil() {
    }

    /**
     * A null element gives false, because equalsIgnoreCase is called on the literal rather than on
     * the argument.
     */
    public static final boolean isDefault(String element) {
        return "default".equalsIgnoreCase(element);
    }

    public static final boolean isDefault(SourceType sourceType) {
        return "default".equalsIgnoreCase(sourceType.getId());
    }

    public static final boolean isDefault(BusinesscaseType businesscaseType) {
        return "default".equalsIgnoreCase(businesscaseType.getId());
    }

    /**
     * Check if it is an {@link IbErrorCodesCentral.AUTHOR_CB_UNHANDLEDEXEPTION} or AUTHOR_CB_ECU_ERROR or AUTHOR_CB_OTHER error
     *
     */
    public static boolean isCallBackError(String errorCode) {

        // Each code is compared by its string form, so a null or unknown errorCode gives false
        // rather than throwing.
        String cbUnhandeledException = IbErrorCodesCentral.AUTHOR_CB_UNHANDLEDEXEPTION.toString();
        String cbAuthorEcuError = IbErrorCodesCentral.AUTHOR_CB_ECU_ERROR.toString();
        String cbAuthorOther = IbErrorCodesCentral.AUTHOR_CB_OTHER.toString();
        if (cbUnhandeledException.equals(errorCode) || cbAuthorEcuError.equals(errorCode) || cbAuthorOther.equals(errorCode)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The result is "CB= ", then the ECU id with a trailing dot if it has a value, then the tree
     * id; for example, ECU id A and tree id 7 give "CB= A.7", and with no ECU id value it is "CB=
     * 7".
     */
    public static Optional<String> getCallBackInfos() {
        Optional<String> callbackInfo = Optional.empty();
        try {
            LogBookProvider logBookProvider = LogBookProvider.getInstanceByService();
            Optional<Entry> lastFailedCallback = logBookProvider.getLastFailedCallback();
            if (lastFailedCallback.isPresent()) {

                Property callControllTreeIdProp = logBookProvider.searchControlTreeIdProperty(lastFailedCallback.get());
                if (callControllTreeIdProp != null) {
                    // A tree id property whose value is null still yields a result, using the
                    // placeholder text in place of the id.
                    String callControllTreeId = callControllTreeIdProp.getValue() != null ? callControllTreeIdProp.getValue() : "unknown tree id";
                    logger.error(callControllTreeId);

                    Property ecuIdProp = logBookProvider.searchEcuIdProperty(lastFailedCallback.get());
                    String ecuId = (ecuIdProp != null && ecuIdProp.getValue() != null) ? ecuIdProp.getValue() + "." : "";
                    callbackInfo = Optional.of("CB= " + ecuId + callControllTreeId);
                }
            }
        } catch (MissingLogBookException e) {
            // A missing log book is not treated as an error here: it is logged at debug level and
            // the empty result is returned.
            logger.debug(e.getMessage());
        }
        return callbackInfo;
    }

}
