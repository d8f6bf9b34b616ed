/*
 * Keeps the datastore's three kinds of records in in-memory collections with no database, so data
 * lives only as long as this object. Each nested access class owns one collection. The outer class
 * creates one instance of each and returns that same instance on every getter call, so writes made
 * through one reference are seen by later reads. Keys that were never written read as false or an
 * empty list, never null.
 */
package com.ixtatia.ib.datastore.impl;

import com.ixtatia.ib.datastore.DataStoreAccess;
import com.ixtatia.ib.datastore.OnlineOfflineAutoPrintDocuAccess;
import com.ixtatia.ib.datastore.OnlineOfflineHintsReadAccess;
import com.ixtatia.ib.datastore.OrderNumbersAccess;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class FallbackDataStoreAccess implements DataStoreAccess {

    public static class FallbackOnlineOfflineHintsReadAccess implements OnlineOfflineHintsReadAccess {

        /**
         * The row key is the user id and the column key is the business case, and each cell holds
         * the last flag written for that pair.
         */
        protected final Table<String, String, Boolean> onlineOfflineHintsTable = HashBasedTable.create();

        @Override
        public void setOnlineOfflineHintsRead(String userId, String ibBusinessCase, boolean isRead) {
            onlineOfflineHintsTable.put(userId, ibBusinessCase, isRead);
        }

        @Override
        public boolean isOnlineOfflineHintsRead(String userId, String ibBusinessCase) {
            // A pair that was never set reads as false.
            return Optional.ofNullable(onlineOfflineHintsTable.get(userId, ibBusinessCase)).orElse(false);
        }
    }

    public static class FallbackOrderNumbersAccess implements OrderNumbersAccess {

        /**
         * Maps each VIN to its order numbers in the order they were added, oldest first, and the
         * same number added twice appears twice.
         */
        protected final Map<String, List<String>> orderNumbersMap = new HashMap<>();

        @Override
        public void addOrderNumber(String orderNumber, String vin) {
            // The VIN's list is created on first use, so a VIN with no orders never gets an entry.
            orderNumbersMap.computeIfAbsent(vin, key -> new ArrayList<>())
                    .add(orderNumber);
        }

        @Override
        public List<String> getOrderNumbers(String vin) {
            return Optional.ofNullable(orderNumbersMap.get(vin)).orElse(Collections.emptyList());
        }
    }

    public static class FallbackOnlineOfflineAutoPrintDocuAccess implements OnlineOfflineAutoPrintDocuAccess {

        protected final Map<String, Boolean> onlineOfflineAutoPrintDocuMap = new HashMap<>();

        @Override
        public boolean isOnlineOfflineAutoPrintDocu(String userId) {
            return Optional.ofNullable(onlineOfflineAutoPrintDocuMap.get(userId)).orElse(false);
        }

        @Override
        public void setOnlineOfflineAutoPrintDocu(String userId, boolean autoPrintDocu) {
            onlineOfflineAutoPrintDocuMap.put(userId, autoPrintDocu);
        }

        /**
         * Writes false only for a user with no stored value, so an earlier
         * setOnlineOfflineAutoPrintDocu choice is kept.
         */
        @Override
        public void initAutoPrintDocuFor(String userId) {
            if(!onlineOfflineAutoPrintDocuMap.containsKey(userId)) {
                onlineOfflineAutoPrintDocuMap.put(userId, false);
            }
        }
    }

    private final FallbackOnlineOfflineHintsReadAccess testOnlineOfflineHintsReadAccess =
            new FallbackOnlineOfflineHintsReadAccess();
    private final FallbackOrderNumbersAccess testOrderNumbersAccess = new FallbackOrderNumbersAccess();
    private final FallbackOnlineOfflineAutoPrintDocuAccess testOnlineOfflineAutoPrintDocuAccess =
            new FallbackOnlineOfflineAutoPrintDocuAccess();

    @Override
    public OnlineOfflineHintsReadAccess getOnlineOfflineHintsReadAccess() {
        return testOnlineOfflineHintsReadAccess;
    }

    @Override
    public OrderNumbersAccess getOrderNumbersAccess() {
        return testOrderNumbersAccess;
    }

    @Override
    public OnlineOfflineAutoPrintDocuAccess getOnlineOfflineAutoPrintDocuAccess() {
        return testOnlineOfflineAutoPrintDocuAccess;
    }
}
