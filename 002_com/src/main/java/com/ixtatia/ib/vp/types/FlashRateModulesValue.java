package com.ixtatia.ib.vp.types;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.Optional;

/**
 * Values are looked up by their display name, ignoring case.
 */
public enum FlashRateModulesValue {

    // It is rate modules every time, an ECU had been flashed.
    ALWAYS("Always"),

    // It is rate modules every time an ecu had been flashed, if the whole
    // Modules variable is flashed
    ALLMODULES("AllModules"),

    // Do not rate modules
    NONE("None"),

    // rate modules Depending on the Prioritylist.
    // See Prioritylist on which ECUs it is rate modules then.
    BYPRIORITY("ByPriority");

    private final String name;

    private FlashRateModulesValue(String name) {
        this.name = name;
    }

    /**
     * @param key
     * @return the RateModulesValue for the given key
     */
    public static Optional<FlashRateModulesValue> getFlashRateModulesValue(String key) {
        // A null key matches nothing, because equalsIgnoreCase(null) is false, so it ends in the
        // error log and an empty result.
        for (FlashRateModulesValue value : values()) {
            if (value.name.equalsIgnoreCase(key)) {
                return Optional.of(value);
            }
        }

        // Unknown keys are logged, not thrown; callers must handle the empty Optional.
        logger.error("Found no RateModulesValue for key = " + key);
        return Optional.empty();
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    // PRIVATE
    //
    /////////////////////////////////////////////////////////////////////////////////////////

    // is logger reference
    private static final IBProtocol logger = IBProtocol.getLogger(FlashRateModulesValue.class);
}
