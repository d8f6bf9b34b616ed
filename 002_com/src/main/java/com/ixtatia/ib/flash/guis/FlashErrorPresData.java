/*
 * Holds the data that a flash error display reads: problem flags, ECU names, the flash result,
 * boot mode, flashkeys and run counter state, all filled in through setters after construction.
 * The flashware list and error session info are fixed at construction. The string methods walk the
 * flashware list and keep only fingerprint identification entries that have a HW/SW mismatch, a
 * SW/SW mismatch or a CRC-invalid fingerprint. They join the GUI flashware IDs of those entries
 * with ", ". With no list present, they log an error and return an empty string.
 */
package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FingerprintMismatch;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FingerprintIdentificationImpl;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public class FlashErrorPresData {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashErrorPresData.class);

    /**
     * These mutable fields default to false or null until their setter runs, so readers may see
     * unset values if they run before the data is filled in.
     */
    private boolean bShowBatteryProblem;
    private boolean bShowDoipEthernetActivationProblem;
    private String strEcuName;
    private String diogenesName;
    private FlashResult res;
    private boolean bBootmode;
    private FlashWareList flashkeys;
    private boolean bRunCounter;

    /**
     * An empty Optional means no ECU context is available; each of the three string methods checks
     * for this before reading the list.
     */
    private final Optional<EcuContextFlashwareList> fwList;
    private final ErrorSessionInfo errorSessionInfo;

    public FlashErrorPresData(Optional<EcuContextFlashwareList> flashwareList, ErrorSessionInfo errorSessionInfo) {
        this.fwList = flashwareList;
        this.errorSessionInfo = errorSessionInfo;
    }

    /**
     * Returns false when no result has been set (null), when it is NOT_SET, or when it is either
     * fingerprint mismatch (HW/SW or SW/SW). It returns true for every other result.
     */
    public boolean showAbhilfeTexte() {
        if (res == null || res == FlashResult.NOT_SET || res == FlashResult.FW_MISMATCH_HWSW || res == FlashResult.FW_MISMATCH_SWSW) {
            return false;
        }
        return true;
    }

    public boolean isBShowDoipEthernetActivationProblem() {
        return bShowDoipEthernetActivationProblem;
    }

    public void setBShowDoipEthernetActivationProblem(boolean bShowDoipEthernetActivationProblem) {
        this.bShowDoipEthernetActivationProblem = bShowDoipEthernetActivationProblem;
    }

    public boolean isBShowBatteryProblem() {
        return bShowBatteryProblem;
    }

    public void setBShowBatteryProblem(boolean bShowBatteryProblem) {
        this.bShowBatteryProblem = bShowBatteryProblem;
    }

    public String getStrEcuName() {
        return strEcuName;
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    public void setDiogenesName(String diogenesName) {
        this.diogenesName = diogenesName;
    }

    public void setStrEcuName(String strEcuName) {
        this.strEcuName = strEcuName;
    }

    public FlashResult getRes() {
        return res;
    }

    public void setResult(FlashResult res) {
        this.res = res;
    }

    public boolean isBBootmode() {
        return bBootmode;
    }

    public void setBBootmode(boolean bBootmode) {
        this.bBootmode = bBootmode;
    }

    public FlashWareList getFlashkeys() {
        return flashkeys;
    }

    public void setFlashkeys(FlashWareList flashkeys) {
        this.flashkeys = flashkeys;
    }

    public boolean isRunCounter() {
        return bRunCounter;
    }

    public void setIsRunCounter(boolean bRunCounter) {
        this.bRunCounter = bRunCounter;
    }

    /**
     * Package-private and static, so it runs without an instance. Entries that are not
     * FingerprintIdentificationImpl are skipped silently. An empty list, or one where nothing
     * matches, yields "". For example, if entries with GUI IDs "A" and "B" both match, the result
     * is "A, B".
     */
    static String getStringOfMismatchFlashkeysInternal(List<IEcuContextFlashware> ecuContextFlashwareList,
            FingerprintMismatch fingerPrintMismatch) {
        List<String> resultList = Lists.newArrayList();

        for (IEcuContextFlashware anyTypeFlashkey : ecuContextFlashwareList) {

            if (anyTypeFlashkey instanceof FingerprintIdentificationImpl) {

                FingerprintIdentificationImpl flashkey = (FingerprintIdentificationImpl) anyTypeFlashkey;
                // for each flashkey: hasHwSwMismatch or hasSwSwMismatch, depending on the requested mismatch type
                checkMismatchAndAddToResultList(fingerPrintMismatch, resultList, flashkey);
            }
        }
        return Joiner.on(", ").join(resultList);
    }

    private static void checkMismatchAndAddToResultList(FingerprintMismatch fingerPrintMismatch,
            List<String> resultList,
            FingerprintIdentificationImpl flashkey) {
        // Only HWSW and SWSW add entries. Any other enum value logs an error and adds nothing, so
        // that flashkey is left out of the joined string.
        switch (fingerPrintMismatch) {
            case HWSW:
                if (flashkey.hasHwSwMismatch()) {
                    resultList.add(flashkey.getFlashwareIdGui());
                }
                break;
            case SWSW:
                if (flashkey.hasSwSwMismatch()) {
                    resultList.add(flashkey.getFlashwareIdGui());
                }
                break;
            default:
                logger.error("Unknown FingerprintMismatch: " + fingerPrintMismatch);
                break;
        }

    }

    /**
     * Delegates to the shared helper with HWSW. The empty string returned for a missing list
     * cannot be told apart from a list with no mismatches.
     */
    public String getStringOfHwSwMismatchFlashkeys() {

        if (fwList.isPresent()) {
            return getStringOfMismatchFlashkeysInternal(fwList.get(), FingerprintMismatch.HWSW);

        } else {
            logger.error("No EcuContext available.");
            return "";
        }
    }

    /**
     * Uses the same filtering and joining as the shared helper, but tests hasCrcInvalidFingerprint
     * instead of a mismatch type, so it is written out inline rather than added to the switch.
     */
    public String getStringOfInvalidFingerprintFlashkeys() {
        if (fwList.isPresent()) {
            List<String> resultList = Lists.newArrayList();

            for (IEcuContextFlashware anyTypeFlashkey : fwList.get()) {
                if (anyTypeFlashkey instanceof FingerprintIdentificationImpl) {
                    FingerprintIdentificationImpl flashkey = (FingerprintIdentificationImpl) anyTypeFlashkey;
                    if (flashkey.hasCrcInvalidFingerprint()) {
                        resultList.add(flashkey.getFlashwareIdGui());
                    }
                }
            }
            return Joiner.on(", ").join(resultList);

        } else {
            logger.error("No EcuContext available.");
            return "";
        }
    }

    /**
     * Wraps the same hasHwSwMismatch check that the HWSW switch branch performs, as a Predicate.
     */
    static Predicate<FingerprintIdentificationImpl> mismatchPredicateHwSw() {
        return flashware -> flashware.hasHwSwMismatch();
    }

    static Predicate<FingerprintIdentificationImpl> mismatchPredicateSwSw() {
        return flashware -> flashware.hasSwSwMismatch();
    }

    /**
     * Delegates to the shared helper with SWSW. A missing list gives "" after an error log, as in
     * the HW/SW variant.
     */
    public String getStringOfSwSwMismatchFlashkeys() {

        if (fwList.isPresent()) {
            return getStringOfMismatchFlashkeysInternal(fwList.get(), FingerprintMismatch.SWSW);

        } else {
            logger.error("No EcuContext available.");
            return "";
        }
    }

    public ErrorSessionInfo getErrorSessionInfo() {
        return errorSessionInfo;
    }
}
