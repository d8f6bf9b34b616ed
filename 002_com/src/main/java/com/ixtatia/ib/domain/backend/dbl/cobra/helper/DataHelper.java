package com.ixtatia.ib.domain.backend.dbl.cobra.helper;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper for cobra data objects.
 */
public final class DataHelper {

    private DataHelper() {
    }

    /**
     * Return the value for the Id in the ArrayList.
     * @param data data the value is looked in
     * @param id id to whom the value is returned
     * @return value or empty string if there is no value for the id
     */
    public static Object getValue(ArrayList<SimpleData> data, String id) {
        // The first SimpleData whose id matches exactly wins; later duplicates are ignored.
        for (SimpleData actData : data) {
            if (actData.getId().equals(id)) {
                return actData.getValue();
            }
        }
        return "";
    }

    /**
     * Creates BigInteger from string.
     * @param number string to create BigInteger from
     * @return BigInteger
     */
    public static BigInteger getBigInteger(String number) {
        // The string must fit in a long. Null, non-numeric input, or values beyond the long range
        // throw NumberFormatException.
        return BigInteger.valueOf(Long.parseLong(number));
    }

    /**
     * Evaluates whether the data contains the given name.
     * @param data    collection of datas
     * @param name    name to check for
     * @return true if name is found
     */
    public static boolean containsName(List<SimpleData> data, String name) {
        // A null or empty list yields false. Both the stored id and the searched name are trimmed
        // before comparing.
        if (data != null && !data.isEmpty()) {
            for (SimpleData actData : data) {
                if (actData.getId().trim().equals(name.trim())) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Remove the simpleData element which include the name from the simpleDataList.
     * @param simpleDataList all SimpleData elemets
     * @param name value of name, which is looking for
     * @return SimpleData which has the same value of name
     */
    public static SimpleData removeElementByName(List<SimpleData> simpleDataList, String name) {
        // Only the stored id is trimmed, so name must be given without surrounding spaces. Only
        // the first match is removed.
        int index = -1;
        for (int i = 0; i < simpleDataList.size(); i++) {
            if (simpleDataList.get(i).getId().trim().equals(name)) {
                index = i;
                break;
            }
        }
        return simpleDataList.remove(index);
    }
}
