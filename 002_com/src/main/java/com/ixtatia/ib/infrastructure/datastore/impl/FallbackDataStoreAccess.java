/*
 * Keeps the same data in memory instead of a database. Hint read flags sit in a Guava table keyed
 * by user and business case, and order numbers sit in lists keyed by VIN. Nothing is persisted or
 * shared between instances, and no method throws DataStoreException.
 */
package com.ixtatia.ib.infrastructure.datastore.impl;

import com.ixtatia.ib.infrastructure.datastore.DataStoreAccess;
import com.ixtatia.ib.infrastructure.datastore.OnlineOfflineHintsReadAccess;
import com.ixtatia.ib.infrastructure.datastore.OrderNumbersAccess;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Provides the fallback implementation of a data store for IB related data.
 */
public class FallbackDataStoreAccess implements DataStoreAccess {

    private final FallbackOnlineOfflineHintsReadAccess testOnlineOfflineHintsReadAccess = new FallbackOnlineOfflineHintsReadAccess();
    private final FallbackOrderNumbersAccess testOrderNumbersAccess = new FallbackOrderNumbersAccess();

    @Override
    public OnlineOfflineHintsReadAccess getOnlineOfflineHintsReadAccess() {
        return testOnlineOfflineHintsReadAccess;
    }

    @Override
    public OrderNumbersAccess getOrderNumbersAccess() {
        return testOrderNumbersAccess;
    }

    public static class FallbackOnlineOfflineHintsReadAccess implements OnlineOfflineHintsReadAccess {

        /**
         * The row key is the user ID, the column key is the business case, and the value is the
         * read flag.
         */
        protected final Table<String,String, Boolean> onlineOfflineHintsTable = HashBasedTable.create();

        @Override
        public void setOnlineOfflineHintsRead(String userId, String ibBusinessCase, boolean isRead) {
            // Clearing stores false instead of removing the entry, which reads back the same as a
            // pair that was never set.
            onlineOfflineHintsTable.put(userId, ibBusinessCase, isRead);
        }

        @Override
        public boolean isOnlineOfflineHintsRead(String userId, String ibBusinessCase) {
            // default value if no record was found
            return Optional.ofNullable(onlineOfflineHintsTable.get(userId, ibBusinessCase)).orElse(false);
        }
    }

    public static class FallbackOrderNumbersAccess implements OrderNumbersAccess {

        protected final Map<String, List<String>> orderNumbersMap = new HashMap<>();

        @Override
        public void addOrderNumber(String orderNumber, String vin) {
            // The list for a VIN is created on its first add. Numbers keep insertion order, and
            // duplicates are kept.
            orderNumbersMap.computeIfAbsent(vin, k -> new ArrayList<>()).add(orderNumber);
        }

        @Override
        public List<String> getOrderNumbers(String vin) {
            // Returns the stored list itself, so changes the caller makes reach the map; an
            // unknown VIN gets an immutable empty list.
            return Optional.ofNullable(orderNumbersMap.get(vin)).orElse(Collections.emptyList());
        }
    }
}
