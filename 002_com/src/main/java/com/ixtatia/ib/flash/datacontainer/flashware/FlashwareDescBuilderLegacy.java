/*
 * Derives a flashware description from a key by trying regex patterns in a fixed order: a
 * 32-character delta key, a 46-character delta key, a guard against keys holding two 10-digit
 * runs, a 10-digit part number with a 3-digit suffix, and finally a bare 10-digit part number.
 * Both delta patterns always demand the whole key. The others follow strict mode, where the
 * pattern must cover the whole key, while in lenient mode it may sit anywhere. A key matching
 * nothing yields link type UNDEFINED with all part fields null.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

import com.ixtatia.ib.common.types.SoftwarePartnumber;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FlashwareDescBuilderLegacy implements FlashWareDescBuilder {

    private static final int _6 = 6;
    private static final int _5 = 5;
    private static final int _4 = 4;
    private static final int _3 = 3;

    /**
     * Pattern suffixes give the matched length: 10 digits, 14 with "_NNN", and delta forms of 32
     * and 46 characters; the validator spans two 10-digit runs with anything between.
     */
    private static final String PARTNUMBER_PATTERN_10 = "([0-9]{10})";
    private static final String PARTNUMBER_VALIDATOR_FULL = "(([0-9]{10}).*([0-9]{10}))";
    private static final String PARTNUMBER_PATTERN_14 = "([0-9]{10}_[0-9]{3})";
    private static final String PARTNUMBER_PATTERN_32 = "(([0-9]{10}_[0-9]{3})_([0-9]{10}_[0-9]{3})_([0-9]{2}))";
    private static final String PARTNUMBER_PATTERN_46 = "(([0-9]{10}_[0-9]{3})_([0-9]{6})_([0-9]{10}_[0-9]{3})_([0-9]{6})_([0-9]{2}))";

    /** {@inheritDoc} */
    @Override
    public FlashWareDescription buildStrict(final String originBaseKey) {
        return doBuild(originBaseKey, true);
    }

    /** {@inheritDoc} */
    @Override
    public FlashWareDescription build(final String originBaseKey) {
        return doBuild(originBaseKey, false);
    }

    private FlashWareDescription doBuild(final String originBaseKey, boolean strictMode) {
        String searchFlashSessionKey;

        SoftwarePartnumber targetPartNumber;
        SoftwarePartnumber sourcePartnumber;

        String targetSwStand;
        String sourceSwStand;

        String deltaVersion;
        FlashLinkType flashLinkType;

        // identify target search key for delta flashware 32
        Matcher matcher32 = getMatcher(PARTNUMBER_PATTERN_32, originBaseKey, true); // force strict
        // E.g. "1234567890_001_0987654321_002_03" gives target "1234567890_001", source
        // "0987654321_002", delta version "03" and the whole key as search key; this form carries
        // no software stands.
        if (matcher32.matches()) {
            // Assign values to the fields
            searchFlashSessionKey = matcher32.group(1);
            targetPartNumber = new SoftwarePartnumber(matcher32.group(2));
            sourcePartnumber = new SoftwarePartnumber(matcher32.group(3));
            targetSwStand = null;
            sourceSwStand = null;
            deltaVersion = matcher32.group(4);
            flashLinkType = FlashLinkType.DELTA_SW_32;
        } else {

            // identify target search key for delta flashware 46
            Matcher matcher46 = getMatcher(PARTNUMBER_PATTERN_46, originBaseKey, true); // force strict
            // Groups 3 and 5 are the 6-digit stands after the target and source part numbers,
            // which the 32 form lacks.
            if (matcher46.matches()) {
                // Assign values to the fields
                searchFlashSessionKey = matcher46.group(1);
                targetPartNumber = new SoftwarePartnumber(matcher46.group(2));
                targetSwStand = matcher46.group(3);
                sourcePartnumber = new SoftwarePartnumber(matcher46.group(4));
                sourceSwStand = matcher46.group(5);
                deltaVersion = matcher46.group(6);
                flashLinkType = FlashLinkType.DELTA_SW_46;
            } else {

                // do validation to avoid unnecessary processing of specific yet obviously not relevant partnumbers
                // we match sequences of at least 2 (!!!) times 10 numeric digits
                Matcher matcherDelta = getMatcher(PARTNUMBER_VALIDATOR_FULL, originBaseKey, strictMode); // respect strict mode
                // A match means two part numbers without a delta layout, and the key is rejected;
                // e.g. lenient "x_1234567890_001_0987654321_002_03.bin" fails both whole-key delta
                // patterns, hits this guard and ends UNDEFINED.
                boolean isValdidationError = matcherDelta.matches();

                // process only if no validation error
                if (!isValdidationError) {
                    Matcher matcher14 = getMatcher(PARTNUMBER_PATTERN_14, originBaseKey, strictMode); // respect strict mode
                    // Tried before the 10-digit pattern so a "_NNN" suffix stays in the part
                    // number; lenient mode finds "1234567890_001" in "fw_1234567890_001.bin",
                    // while strict mode rejects that key.
                    if (matcher14.matches()) {
                        searchFlashSessionKey = matcher14.group(1);
                        targetPartNumber = new SoftwarePartnumber(searchFlashSessionKey);
                        flashLinkType = FlashLinkType.FULL_SW_14;
                        targetSwStand = null;
                        sourcePartnumber = null;
                        sourceSwStand = null;
                        deltaVersion = null;
                    } else {

                        Matcher matcher10 = getMatcher(PARTNUMBER_PATTERN_10, originBaseKey, strictMode); // respect strict mode
                        // The part number serves as search key too; in lenient mode the greedy
                        // leading ".*" makes a longer digit run yield its last 10 digits.
                        if (matcher10.matches()) {
                            searchFlashSessionKey = matcher10.group(1);
                            targetPartNumber = new SoftwarePartnumber(searchFlashSessionKey);
                            flashLinkType = FlashLinkType.FULL_SW_10;
                            targetSwStand = null;
                            sourcePartnumber = null;
                            sourceSwStand = null;
                            deltaVersion = null;
                        } else {
                            // no search key could be found
                            searchFlashSessionKey = null;
                            targetPartNumber = null;
                            flashLinkType = FlashLinkType.UNDEFINED;
                            targetSwStand = null;
                            sourcePartnumber = null;
                            sourceSwStand = null;
                            deltaVersion = null;
                        }

                    }
                } else {
                    // several partnumbers matched, no search key could be found
                    searchFlashSessionKey = null;
                    targetPartNumber = null;
                    flashLinkType = FlashLinkType.UNDEFINED;
                    targetSwStand = null;
                    sourcePartnumber = null;
                    sourceSwStand = null;
                    deltaVersion = null;
                }
            }
        }

        // Null fields go straight to the builder, so every branch reaches this single build call
        // with its own mix of set and null values.
        FlashWareDescription.Builder builder = new FlashWareDescription.Builder(originBaseKey)
                .searchFlashSessionKey(searchFlashSessionKey)
                .targetPartNumber(targetPartNumber)
                .sourcePartnumber(sourcePartnumber)
                .targetSwStand(targetSwStand)
                .sourceSwStand(sourceSwStand)
                .deltaVersion(deltaVersion)
                .flashLinkType(flashLinkType);

        // ZGS values come from the part number objects only when those exist, so full-software and
        // UNDEFINED keys get no source ZGS.
        if (targetPartNumber != null) {
            builder.targetZgs(targetPartNumber.getZgsOrDefault());
        }
        if (sourcePartnumber != null) {
            builder.sourceZgs(sourcePartnumber.getZgsOrDefault());
        }

        return builder.build();
    }

    /*
     * This method prepare a matcher for a certain value for search pattern
     * Performs an extended search if necessary (strictMode = false)
     * Performs an exact match search if necessary (strictMode = true)
     */
    private Matcher getMatcher(String pattern, String value, boolean strictMode) {
        // Strict mode anchors only the end, which matches() already demands; lenient mode wraps
        // the pattern in ".*" so it can match inside a longer name. The pattern is compiled on
        // every call.
        final String patternToUse;
        if (strictMode) {
            patternToUse = pattern + "$";
        } else {
            patternToUse = ".*" + pattern + ".*$";
        }

        Pattern searchPattern = Pattern.compile(patternToUse);
        Matcher matcher = searchPattern.matcher(value);
        return matcher;
    }
}
