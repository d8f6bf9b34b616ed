/*
 * Looks up the telematics CD names that fit one hardware number and one or more software numbers
 * in a properties file. The constructor stores the inputs and records a format error code.
 * searchTelematicCds checks the flashway, loads the file, looks up one key per software number and
 * intersects the comma-separated name lists it finds. Problems found along the way overwrite the
 * shared error field, which getTelematicCdsResult reports together with the inputs.
 */
package com.ixtatia.ib.updatecalculation.vp.util.pkw.telematic;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Strings;
import com.google.common.base.Splitter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * ListOfCdis_CDI via HardwareSNr+SoftwareSnr
 */
class SearchValidTelematikCDsInPropertyFile {

    private static final IBProtocol logger = IBProtocol.getLogger(SearchValidTelematikCDsInPropertyFile.class);

    private final String hardwareSnr;
    private final String softwareSnr;
    private final String flashWay;
    private final String diogenesName;
    /**
     * Holds the last problem recorded, or null if none was recorded. It is first set by the format
     * checks at construction and can then be replaced by file or key lookup failures during the
     * search.
     */
    private IIbErrorDefinition error;

    SearchValidTelematikCDsInPropertyFile(String hardwareSnr, String softwareSnr, String flashWay,
        String diogenesName) {
        this.hardwareSnr = Strings.nullToEmpty(hardwareSnr);
        this.softwareSnr = Strings.nullToEmpty(softwareSnr);
        this.flashWay = Strings.nullToEmpty(flashWay);
        this.diogenesName = Strings.nullToEmpty(diogenesName);
        // The format checks read the stored fields, so this call has to follow the assignments
        // above.
        this.error = checkForErrorsWithConstructorParameters();
    }

    /**
     * Return a collection of strings containing the common CDs for the corresponding HardwareSnr/SoftwareSnr(s)
     */
    Collection<String> searchTelematicCds(File file) {
        // An unusable flashway returns an empty set without reading the file and without setting
        // an error code. Format errors found by the constructor do not stop the search.
        if (isFlashwayInvalid()) {
            logger.warn(String.format("Invalid flashway (we only consider 2 as 'valid'): '%s'", flashWay));
            return Collections.emptySet();
        }

        Properties properties = loadPropertiesFile(file);
        // For example, software "1234567890_001|0987654321" with hardware "1111111111" produces
        // the keys "1111111111.1234567890" and "1111111111.0987654321".
        List<String> softwareSnrs = splitSoftwareSnrsToSearchableSnrs(this.softwareSnr);
        Set<String> cdGroupValues = getCdGroupsFor(this.hardwareSnr, softwareSnrs, properties);
        Set<String> intersectedCdNames = getIntersectsionOfCdGroupValues(cdGroupValues);

        logResult(intersectedCdNames);

        return intersectedCdNames;
    }

    /**
     * Builds a new snapshot on each call from the stored inputs and the current error code, so
     * calling it before searchTelematicCds reports only format errors.
     */
    public TelematicCdsResult getTelematicCdsResult() {
        TelematicCdsResult tcr = new TelematicCdsResult();
        tcr.setDiogenesName(this.diogenesName);
        tcr.setHardwareSnr(this.hardwareSnr);
        tcr.setSoftwareSnr(this.softwareSnr);
        tcr.setErrorCode(error);

        return tcr;
    }

    /**
     * Splits the flashway on pipes. Every part must be "1" or "2", and at least one part must be
     * "2". So "2" and "1|2" pass, while "1", "2|3" and "" (a single empty part) fail.
     */
    private boolean isFlashwayInvalid() {
        String[] parts = this.flashWay.split("\\|");
        boolean containsTwo = false;
        for (String part : parts) {
            if ((!"1".equals(part)) && (!"2".equals(part))) {
                logger.debug(String.format("Undefined flashway part(s) (only 1 & 2 are allowed): '%s'",
                    this.flashWay));
                return true;
            }
            if ("2".equals(part)) {
                containsTwo = true;
            }
        }
        if (!containsTwo) {
            logger.debug("Given flashway-parameter does not contain flashway 2");
            return true;
        }
        return false;
    }

    private void logResult(Set<String> intersectedCdNames) {
        if ((intersectedCdNames != null) && !intersectedCdNames.isEmpty()) {
            logger.info("Common CD name(s): " + intersectedCdNames);
        } else {
            logger.info("No common CD name(s) found.");
        }
    }

    /**
     * The first non-null group seeds the set and later groups narrow it with retainAll. The loop
     * stops as soon as the set is empty, because an empty set would otherwise be reseeded by the
     * next group. Names are split on commas without trimming. For example, "A,B" and "B,C" give
     * {B}.
     */
    private Set<String> getIntersectsionOfCdGroupValues(Set<String> cdGroupsAsStrings) {
        Set<String> intersectedCdNames = new HashSet<>();

        for (String cdGroupAsString : cdGroupsAsStrings) {
            if (cdGroupAsString != null) {
                Set<String> cdNames = new HashSet<>(Arrays.asList(cdGroupAsString.split(",")));
                if (intersectedCdNames.isEmpty()) {
                    intersectedCdNames.addAll(cdNames);
                } else {
                    intersectedCdNames.retainAll(cdNames);
                }
            }
            if (intersectedCdNames.isEmpty()) {
                break;
            }
        }

        return intersectedCdNames;
    }

    /**
     * A missing key sets VP_RES_FW_NOT_FOUND, but the remaining software numbers are still looked
     * up. Equal values collapse in the set, which leaves the intersection unchanged.
     */
    private Set<String> getCdGroupsFor(String hardwareSnr, List<String> softwareSnrs, Properties properties) {
        Set<String> cdNames = new HashSet<>();

        for (String softwareSnr : softwareSnrs) {
            String key = hardwareSnr + '.' + softwareSnr;
            String value = properties.getProperty(key);
            if (value != null) {
                cdNames.add(value);
            } else {
                this.error = IbErrorCodesFlash.VP_RES_FW_NOT_FOUND;
            }
        }
        return cdNames;
    }

    /**
     * On a missing or unreadable file the matching error code is set and an empty Properties is
     * returned. Every later lookup then misses, and with at least one software number the code is
     * replaced by VP_RES_FW_NOT_FOUND.
     */
    private Properties loadPropertiesFile(File file) {
        Properties properties = new Properties();
        try (FileInputStream fis = new FileInputStream(file)) {
            properties.load(fis);
        } catch (FileNotFoundException fnfe) {
            this.error = IbErrorCodesFlash.VP_RES_CDI_FILE_NOT_FOUND;
            logger.error("Could not load Telematics_cdinfo_cdi.properties", fnfe);
        } catch (IOException ioe) {
            this.error = IbErrorCodesFlash.VP_RES_CDI_FILE_ACCESS_DENIED;
            logger.error("Could not load Telematics_cdinfo_cdi.properties", ioe);
        }
        return properties;
    }

    /**
     * Drops empty parts, trims each one and cuts everything from the first underscore, so "
     * 1234567890_001 |" gives ["1234567890"]. A hyphen suffix, as in "1234567890-001", is kept
     * whole.
     */
    private List<String> splitSoftwareSnrsToSearchableSnrs(String softwareSnr) {
        return Splitter.on('|')
            .omitEmptyStrings()
            .trimResults()
            .splitToList(softwareSnr)
            .stream()
            .map(snr -> snr.replaceAll("_.*", ""))
            .collect(Collectors.toList());
    }

    /**
     * The hardware number is valid only as exactly ten digits, such as "1234567890". An empty
     * stored value fails.
     */
    private boolean isHardwareSnrInvalid() {

        // invalid must not be null
        if (!Pattern.matches("\\d{10}", this.hardwareSnr)) {
            logger.info("Invalid format of Hardware-Part-Nummber: " + this.hardwareSnr);
            return true;
        }
        return false;

    }

    /**
     * Accepts one or more ten-digit numbers joined by pipes, each optionally followed by "_" or
     * "-" and three digits, such as "1234567890_001|0987654321". The whole string must match.
     */
    private boolean isSoftwareSnrInvalid() {
        // invalid must not be null

        if (!Pattern.matches("^\\d{10}([_-]\\d{3})?(\\|\\d{10}([_-]\\d{3})?)*", this.softwareSnr)) {
            logger.info("Invalid format of Software-Part-Nummber(s): " + this.softwareSnr);
            return true;
        }
        return false;

    }

    /**
     * The hardware check comes first, so when both numbers are malformed only the hardware error
     * code is returned. Null means both checks passed.
     */
    private IIbErrorDefinition checkForErrorsWithConstructorParameters() {
        IIbErrorDefinition e;
        if (isHardwareSnrInvalid()) {
            e = IbErrorCodesFlash.VP_RES_INVALID_HW_PART_NUMMBER;
        } else if (isSoftwareSnrInvalid()) {
            e = IbErrorCodesFlash.VP_RES_INVALID_SW_PART_NUMMBER;
        } else {
            e = null;
        }
        return e;
    }
}
