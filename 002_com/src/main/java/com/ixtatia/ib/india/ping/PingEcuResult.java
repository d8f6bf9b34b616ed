package com.ixtatia.ib.india.ping;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.PingEcuStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains Ping-related data for one ECU
 * 
 */
public class PingEcuResult {

    private static final IBProtocol logger = IBProtocol.getLogger(PingEcuResult.class);

    private final IEcuBl ecu;
    private final String diogenesName;
    private PingEcuInformation beforePing;
    private PingEcuInformation afterPing;
    private PingDetectionType detectionType;
    /**
     * Set from outside through setCurrentEcuPingStatus and never derived from beforePing or
     * afterPing.
     */
    private PingEcuStatus ecuPingStatus;

    /**
     * Constructor for EcuResult
     * 
     * @param diogenesName
     * @param ecu
     */
    public PingEcuResult(final String diogenesName, final IEcuBl ecu) {
        this.diogenesName = diogenesName;
        this.ecu = ecu;
    }

    public IEcuBl getEcu() {
        return ecu;
    }

    /**
     * Sets the ECU information before Ping was executed
     * 
     * @param beforePing
     */
    public void setBeforePing(final PingEcuInformation beforePing) {
        this.beforePing = beforePing;
    }

    /**
     * Gets the ECU information before ping was executed
     * 
     * @return
     */
    public PingEcuInformation getBeforePing() {
        return beforePing;
    }

    /**
     * Sets the ECU information after ping was executed
     * 
     * @param afterPing
     */
    public void setAfterPing(final PingEcuInformation afterPing) {
        this.afterPing = afterPing;
    }

    /**
     * Checks if the diogenes name has changed before ping and after ping may f.e a sdsp ecu is availably before update artifacts<br>
     * 
     * @return
     *         -1 : can't calculate (values null, no compare) <br>
     *         0 : both values are equal<br>
     *         1 : both values are unequal
     */
    public int hasDiogenesNameChanged() {

        // Stays -1 unless both before and after information are set.
        int returnVal = -1;

        String diogenesNameBeforePing = "";
        String diogenesNameAfterPing = "";

        if (beforePing != null && afterPing != null) {
            diogenesNameBeforePing = beforePing.getDiogenesName();
            diogenesNameAfterPing = afterPing.getDiogenesName();

            // Requires a non-null diogenes name before ping. The comparison is exact and
            // case-sensitive.
            final boolean diogenesNamesEqual = ((diogenesNameBeforePing.equals(diogenesNameAfterPing)));

            if (diogenesNamesEqual) {
                returnVal = 0;
            } else {
                returnVal = 1;
            }
        }
        return returnVal;

    }

    /**
     * Gets the ECU information after ping was executed
     * 
     * @return
     */
    public PingEcuInformation getAfterPing() {
        return afterPing;
    }

    /**
     * 
     * @return True if the difference list is not empty
     */
    public boolean checkDifferencesBeforeAfterPing() {
        // Recomputes the list on every call. When either side is missing it logs "can't calculate
        // Differences" and returns false.
        final List<String> calculateDifferences = calculateDifferencesbeforeAfterPingList();

        return (!calculateDifferences.isEmpty());

    }

    void logDifferences() {
        // When either side is missing, this logs both "can't calculate Differences" and "no
        // Differences available".
        final List<String> calculateDifferencesbeforeAfterPingList = calculateDifferencesbeforeAfterPingList();

        if (!calculateDifferencesbeforeAfterPingList.isEmpty()) {
            for (String differenceLog : calculateDifferencesbeforeAfterPingList) {
                logger.info(differenceLog);
            }
        } else {
            logger.info("no Differences available");
        }

    }

    /**
     * Collects descriptions of the diogenes name and variant changes between before and after ping
     * 
     * @return The list of difference messages (empty if nothing changed or no comparison is possible)
     */
    private List<String> calculateDifferencesbeforeAfterPingList() {
        String difference;
        final List<String> diffList = new ArrayList<String>();

        if (beforePing != null && afterPing != null) {

            final String diogenesNameBeforePing = beforePing.getDiogenesName();
            final String diogenesNameAfterPing = afterPing.getDiogenesName();
            difference = "";
            final boolean diogenesNamesEqual = ((diogenesNameAfterPing.equals(diogenesNameBeforePing)));

            if (!diogenesNamesEqual) {
                difference = "diogenesName changed from value=" + diogenesNameBeforePing + " to value=" + diogenesNameAfterPing;
                diffList.add(difference);
            }

            final String variantBeforePing = beforePing.getVariantFromPing();
            final String variantAfterPing = afterPing.getVariantFromPing();
            // Variant texts are never null, so equals cannot throw here. An entry missing on one
            // side only counts as a variant change, because the placeholder differs from a real
            // name.
            final boolean variantNamesEqual = ((variantAfterPing.equals(variantBeforePing)));

            if (!variantNamesEqual) {
                difference = "variant changed from value=" + variantBeforePing + " to value=" + variantAfterPing;
                diffList.add(difference);
            }
        } else {
            logger.info("can't calculate Differences");
        }

        return diffList;

    }

    /**
     * Sets the detectiontype of the ecu<br>
     * <br>
     * 
     * @param detectionType
     */
    public void setDetectionType(final PingDetectionType detectionType) {
        this.detectionType = detectionType;
    }

    /**
     * Returns the detectiontype of the ecu
     * 
     * @return detectionType The detection type
     */
    public PingDetectionType getDetectionType() {
        return detectionType;
    }

    /**
     * Checks if this is a new ECU<br>
     * 
     * @return
     *         True if a new ping entry has been found for this ECU
     */
    public boolean isNew() {
        return PingDetectionType.ECU_NEW.equals(detectionType);
    }

    /**
     * Checks if this is a removed ECU <br>
     * 
     * @return True if the ping entry has been removed for this ECU, False otherwise
     */
    public boolean isRemoved() {
        return PingDetectionType.ECU_REMOVED.equals(detectionType);
    }

    /**
     * Checks if this is a still available ECU<br>
     * 
     * @return
     *         True if a Ping entry is available after ping for this ECU, False otherwise
     */
    public boolean isAvailable() {
        return PingDetectionType.ECU_STILL_AVAILABLE_AFTER_PING.equals(detectionType);
    }

    /**
     * Returns the diogenesName of an ECU which can be used to e.g.get URLs<br>
     * <br>
     * New ECU: The DiogenesName <b>after</b> ping<br>
     * Removed ECU: The DiogenesName <b>before</b> ping<br>
     * Available: The DiogenesName that was used before ping
     * 
     * @return The name
     */
    public String getLastValidUsedDiogenesName() {
        // Returns null until a detection type has been set.
        if (detectionType == null) {
            return null;
        }
        String retResult;
        switch (detectionType) {
        case ECU_NEW:
            // A new ECU requires afterPing to be set, otherwise this throws NullPointerException.
            retResult = getAfterPing().getDiogenesName();
            break;

        case ECU_REMOVED:
            // A removed ECU requires beforePing to be set.
            retResult = getBeforePing().getDiogenesName();
            break;

        case ECU_STILL_AVAILABLE_AFTER_PING:
            // Uses the name given to the constructor, not either ping information.
            retResult = this.diogenesName;
            break;

        default:
            // Reached only if a constant is added without a matching case.
            throw new IllegalStateException("Unknown detection type: " + detectionType);
        }
        return retResult;
    }

    /**
     * The ECU name from the same ping information that {@link #getLastValidUsedDiogenesName()}
     * uses; for an ECU still available the name found after the ping.
     */
    public String getLastValidUsedEcuName() {
        if (detectionType == null) {
            return null;
        }
        return detectionType == PingDetectionType.ECU_REMOVED ? getBeforePing().getEcuName() : getAfterPing().getEcuName();
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    public void setCurrentEcuPingStatus(final PingEcuStatus ecuPingStatus) {
        this.ecuPingStatus = ecuPingStatus;
    }

    public PingEcuStatus getEcuPingStatus() {
        return ecuPingStatus;
    }

}
