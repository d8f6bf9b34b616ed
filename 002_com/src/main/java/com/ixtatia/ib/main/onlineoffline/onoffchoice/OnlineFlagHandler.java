package com.ixtatia.ib.main.onlineoffline.onoffchoice;

import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineParameterData;
import com.google.common.collect.Collections2;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * The type Online flag handler helps to manage the global online flag of the
 * online component. The following two rules are the base of this class: 1) If
 * ONE set parameter is online -> the global flag is "true". 2) If no parameter
 * is set -> the global flag is "true".
 */
final class OnlineFlagHandler {
    /**
     * The constructor.
     */
    private OnlineFlagHandler() { }

    /**
     * Takes a set of parameter items in the given {@link OnlineOfflineData} and
     * sets the global state of the online selection using the rules defined in
     * the class description.
     *
     * @param onlineOfflineData the data object to be used
     */
    static void synchronizeGlobalFlag(OnlineOfflineData onlineOfflineData) {
        onlineOfflineData.setOnline(false);
        List<OnlineOfflineParameterData> parameters = onlineOfflineData.getParameters();
        // Rule 2: with no parameters at all, the global flag is online.
        if (parameters.isEmpty()) {
            onlineOfflineData.setOnline(true);
        } else {
            // Rule 1: e.g. three parameters with one online gives true, and all three offline
            // gives false.
            Collection<OnlineOfflineParameterData> onlineParameter =
                    Collections2.filter(parameters, parameter -> parameter.isOnline());
            onlineOfflineData.setOnline(!onlineParameter.isEmpty());
        }
    }

    /**
     * Returns the {@link OnlineOfflineParameterData} matching the given parameter key.
     * It searches through the existing parameter list in the given online
     * offline state object.
     *
     * @param onlineOfflineData the state object to be analyzed
     * @param paramKey          the parameter key of which the
     *                          {@link OnlineOfflineParameterData} shall be
     *                          retrieved
     * @return the Optional which contains the matching parameter object,
     * if any
     */
    static Optional<OnlineOfflineParameterData> getParameterBykey(
            OnlineOfflineData onlineOfflineData, String paramKey) {
        // Returns the first match only. A later parameter with a duplicate key is never found. A
        // null paramKey finds nothing, but every parameter key must be non-null.
        for (OnlineOfflineParameterData param : onlineOfflineData.getParameters()) {
            if (param.getKey().equals(paramKey)) {
                return Optional.of(param);
            }
        }
        return Optional.empty();
    }
}
