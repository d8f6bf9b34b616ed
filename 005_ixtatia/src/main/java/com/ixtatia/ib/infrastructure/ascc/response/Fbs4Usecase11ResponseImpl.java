package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Implementation of {@code Response} for {@code Fbs4Usecase11Request}.
 */
public final class Fbs4Usecase11ResponseImpl extends Response implements BackendResponseData.Fbs4Usecase11Response {
    /**
     * The map is kept as given, not copied; each getUserRights call builds a new list from its
     * entries at that moment.
     */
    private final Map<String, Boolean> userRights;

    /**
     * Wrapper for {@code UserRight}.
     */
    private static class UserRightWrapper implements BackendResponseData.Fbs4Usecase11Response.UserRight {
        private final Map.Entry<String, Boolean> fbs4Recht;

        /**
         * Creates a {@code UserRight}.
         * 
         * @param fbs4Recht the response item from BackendServer
         */
        public UserRightWrapper(final Map.Entry<String, Boolean> fbs4Recht) {
            this.fbs4Recht = fbs4Recht;
        }

        @Override
        public String getUsecase() {
            return fbs4Recht.getKey();
        }

        @Override
        public String getValue() {
            // The Boolean is turned into the text "true" or "false".
            return fbs4Recht.getValue().toString();
        }

        @Override
        public String toString() {
            return "UserRight [getValue()=" + getValue() + ", getUC()=" + getUsecase() + "]";
        }
    }

    /**
     * Creates a response.
     * 
     * @param userRights the user rights as a map use case and a bool indicating the user right
     */
    public Fbs4Usecase11ResponseImpl(final Map<String, Boolean> userRights) {
        this.userRights = userRights;
    }

    @Override
    public List<UserRight> getUserRights() {
        // Null and empty maps are treated alike and both give the empty list from Collections, so
        // callers need no null check.
        if (Check.isNullOrEmpty(userRights)) {
            return Collections.<UserRight>emptyList();
        }
        // One wrapper per entry, in the map's own iteration order; the map implementation
        // therefore decides the order of the list.
        return userRights.entrySet().stream().map(UserRightWrapper::new).collect(Collectors.toList());
    }

    @Override
    public String toString() {
        return "Fbs4Usecase11Response [getUserRights()=" + getUserRights() + "]";
    }
}
