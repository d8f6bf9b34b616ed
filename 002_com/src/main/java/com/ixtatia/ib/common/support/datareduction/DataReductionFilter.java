/*
 * Decides whether session data should be transferred, based on a setting string such as "name" or
 * "name[key=value;...]". shouldTransferData splits the setting into a filter name and optional
 * config, looks the filter up case-insensitively, parses the config into a map, and lets the
 * chosen constant decide. NO_DATA always refuses and EVERYTHING always accepts.
 * FIN_END_NUMBER_FILTER accepts when a number taken from the vehicle's FIN leaves remainder 1
 * modulo a configurable factor.
 */
package com.ixtatia.ib.common.support.datareduction;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbSession;
import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum DataReductionFilter {
    NO_DATA("nodata") {
        @Override
        boolean evalShouldTransferData(Map<String, String> configProperties,
                                       IbSession session) {
            return false;
        }
    },
    EVERYTHING("everything") {
        @Override
        boolean evalShouldTransferData(Map<String, String> configProperties,
                                       IbSession session) {
            return true;
        }
    },
    FIN_END_NUMBER_FILTER("finendnumber") {
        @Override
        boolean evalShouldTransferData(Map<String, String> configProperties,
                                       IbSession session) {
            // Example: a FIN ending in 000123 with factor 10 gives 123 % 10 = 3, so no transfer;
            // one ending in 000121 gives 1, so transfer. A negative hashCode fallback gives a
            // remainder of 0 or less, which never equals 1.
            if ((getFinEndNumber(session) % getFactor(configProperties)) == 1) {
                return true;
            } else {
                return false;
            }
        }

        private long getFactor(Map<String, String> configProperties) {
            String factorString = configProperties.get("factor");
            if (factorString != null) {
                try {
                    final long value = Long.parseLong(factorString);
                    // Factors of 1 or less fall back to 2, which also keeps the modulo away from
                    // zero.
                    if (value <= 1) {
                        logger.info("Given factor " + factorString
                                + " was not valid, using 2 as default.");
                        return 2;
                    }
                    return value;
                } catch (final NumberFormatException e) {
                    logger.info("Given factor " + factorString
                            + " was not valid, using 2 as default.");
                    return 2;
                }
            } else {
                logger.info("No factor given - using 2 as default.");
                return 2;
            }
        }

        private long getFinEndNumber(IbSession session) {
            String finFromVedoc = session.getDataModel().getVehicleData()
                    .getFinLoadedFromVeDoc();
            String finFromVehicle = session.getDataModel().getVehicleData()
                    .getFinLoadedFromVehicle();
            // Prefers the VeDoc FIN; if both are null, null is passed on and yields 0.
            String fin = finFromVedoc != null ? finFromVedoc : finFromVehicle;
            return getFinEndNumber(fin);
        }

        // Requires at least one character before six trailing digits, so a bare six-digit string
        // does not match.
        private final Pattern FIN_WITH_END_NUMBER_PATTERN = Pattern
                .compile(".+(\\d{6})$");

        private long getFinEndNumber(String fin) {
            if (fin == null) {
                return 0;
            }
            Matcher matcher = FIN_WITH_END_NUMBER_PATTERN.matcher(fin);
            if (matcher.matches()) {
                // Group 1 holds exactly six digits, so the result lies in 0 to 999999 and cannot
                // overflow.
                return Long.parseLong(matcher.group(1));
            } else {
                // Without six trailing digits the String hash is used instead, and that hash may
                // be negative.
                return fin.hashCode();
            }
        }
    };

    private final String name;

    private static final IBProtocol logger = IBProtocol
            .getLogger(DataReductionFilter.class);

    private DataReductionFilter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    abstract boolean evalShouldTransferData(
            Map<String, String> configProperties, IbSession session);

    /**
     * Names match case-insensitively; an unknown name is logged and maps to NO_DATA, so nothing is
     * transferred.
     */
    private static DataReductionFilter getDataReductionFilter(String name) {
        for (DataReductionFilter candidate : values()) {
            if (candidate.getName().equalsIgnoreCase(name)) {
                return candidate;
            }
        }
        logger.error("No data reduction filter could be found for the name '"
                + name + "'. Using 'nodata'.");
        return NO_DATA;
    }

    /**
     * Group 1 is the lazily matched name and group 2 the optional text inside a trailing bracket
     * pair. For example, "finendnumber[factor=10]" yields "finendnumber" and "factor=10"; without
     * brackets, group 2 is null.
     */
    private static final Pattern SETTING_PATTERN = Pattern
            .compile("(.+?)(?:\\[(.+)\\])?$");

    public static boolean shouldTransferData(
            String dataReductionFilterSetting, IbSession session) {
        // A null setting means no transfer. An empty string fails the pattern, because the name
        // needs at least one character, and also yields false.
        if (dataReductionFilterSetting == null) {
            return false;
        } else {
            Matcher matcher = SETTING_PATTERN.matcher(dataReductionFilterSetting);
            if (matcher.matches()) {
                return shouldTransferData(matcher, session);
            } else {
                logger.error("No valid data reduction setting found - transferring nothing");
                return false;
            }
        }
    }

    private static boolean shouldTransferData(Matcher matcher,
                                              IbSession session) {
        String dataReductionFilterName = matcher.group(1);
        String configOrNull = matcher.group(2);
        return getDataReductionFilter(dataReductionFilterName)
                .evalShouldTransferData(parseConfig(configOrNull), session);

    }

    private static Map<String, String> parseConfig(String configOrNull) {
        if (configOrNull != null) {
            // Entries may be separated by ';', ',' or '|' and each needs '='. For example,
            // "factor=10;x=1" gives {factor=10, x=1}. An entry without '=' or a repeated key makes
            // Guava throw IllegalArgumentException.
            try {
                return Splitter.on(CharMatcher.anyOf(";,|"))
                        .withKeyValueSeparator('=').split(configOrNull);
            } catch (IllegalArgumentException e) {
                logger.error(
                        String.format("Did not understand config string %s",
                                configOrNull), e);
            }
        }
        // Absent or unparsable config gives an empty map, so FIN_END_NUMBER_FILTER falls back to
        // factor 2.
        return ImmutableMap.of();
    }
}
