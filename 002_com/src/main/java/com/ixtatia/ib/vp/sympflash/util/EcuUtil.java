package com.ixtatia.ib.vp.sympflash.util;

import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.vp.sympflash.model.Ecu;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * This util class contains some methods to interact with lists of ecus
 *
 */
public final class EcuUtil {
    /**
     * CONSTRUCTOR
     */
    private EcuUtil() {
    }

    /* public METHODS */

    /**
     * This method checks the lastEcuList for
     *
     * 1. new ecus because they don't have a representative in lastEcuList 2. changed ecus because they have new part
     * numbers
     *
     * WARNING! This method doesn't check for ECUs that disappeared or got removed. Please make sure that this case is
     * not relevant.
     *
     * @param lastEcuList
     * @param newEcuList
     * @return Returns a new list that only contains ECUs that differentiate from the old ones to the new ones.
     */
    public static List<Ecu> getNewOrChangedEcus(List<Ecu> lastEcuList, List<Ecu> newEcuList) {

        // A fresh list is returned on every call; neither input list is modified.
        List<Ecu> deltaList = Lists.newArrayList();

        for (Ecu newEcu : newEcuList) {

            // ECUs are matched only by exact, case-sensitive diogenes name. ECUs present only in
            // lastEcuList never show up in the result.
            Optional<Ecu> oldEcu = getEcuByDiogenesName(lastEcuList, newEcu.getDiogenesName());

            // new ecu ?
            if (oldEcu.isPresent()) {
                // The new instance is added, not the old one, so callers get the current part
                // numbers.
                if (hasChangedPartNumbers(oldEcu.get(), newEcu)) {
                    deltaList.add(newEcu);
                }
            } else {
                // An empty lastEcuList makes every ECU from newEcuList count as new.
                deltaList.add(newEcu);
            }
        }

        return deltaList;
    }

    /**
     * This method takes the changed part numbers from newEcu and put them into oldEcu.
     *
     * @param oldEcu
     * @param newEcu
     */
    public static void setChangedPartNumbers(final Ecu oldEcu, final Ecu newEcu) {
        // The old ECU's software list is cleared and refilled in place; no new list is assigned.
        oldEcu.getSoftwarePartnumbers().clear();
        oldEcu.getSoftwarePartnumbers().addAll(newEcu.getSoftwarePartnumbers());
        oldEcu.setHardwarePartnumber((newEcu.getHardwarePartnumber()));
        // The programming result goes back to DEFAULT so a result obtained with the previous part
        // numbers is not kept.
        oldEcu.setProgrammingResult(new IbResult(IbResultType.DEFAULT));
    }

    /* PRIVATE methods */
    /**
     * This method checks if two ECUs have different part numbers.
     *
     * @param ecu1
     * @param ecu2
     * @return true if part numbers have changed
     */
    private static boolean hasChangedPartNumbers(Ecu ecu1, Ecu ecu2) {
        // Only main part plus ZGS is compared. Both lists are sorted so that a different order
        // alone is not a change, but equals below still compares case-sensitively and counts
        // duplicates.
        List<String> swSnrEcu1 = ecu1.getSoftwarePartnumbers().stream().map(x -> x.getMainPartAndZgs())
                .collect(Collectors.toList());
        List<String> swSnrEcu2 = ecu2.getSoftwarePartnumbers().stream().map(x -> x.getMainPartAndZgs())
                .collect(Collectors.toList());

        swSnrEcu1.sort(String.CASE_INSENSITIVE_ORDER);
        swSnrEcu2.sort(String.CASE_INSENSITIVE_ORDER);

        if (ecu1.getHardwarePartnumber().equals(ecu2.getHardwarePartnumber()) && swSnrEcu1.equals(swSnrEcu2)) {
            return false;
        }
        return true;
    }

    /**
     *
     * @param lastEcuList
     * @param diogenesName
     * @return the Optional<ECU> if a ECU with the diogenesName was found or Optional.empty()
     */
    public static Optional<Ecu> getEcuByDiogenesName(final List<Ecu> lastEcuList, final String diogenesName) {
        return lastEcuList.stream().filter(x -> x.getDiogenesName().equals(diogenesName))
                .reduce(StreamUtil.toOnlyElement());
    }
}
