/*
 * Builds a dot-separated result identifier for each constant, such as "Result.OK" or
 * "Result.NOK.Abortion", and offers helpers that append free text to the NOK or Exception
 * identifier.
 */
package com.ixtatia.ib.common.logger;

import com.google.common.base.Joiner;

public enum ResultDefinition {
    OK(getPath(getPrefix(), "OK")),
    NOK(getPath(getPrefix(), "NOK")),
    /**
     * Relies on NOK being declared above: getNokPrefix reads NOK's id while the constants are
     * still being created, so this one becomes "Result.NOK.Abortion".
     */
    NOK_ABORTION(getPath(getNokPrefix(), "Abortion")),
    NOK_USER_ABORTION(getPath(getNokPrefix(), "UserAbortion")),
    EXCEPTION(getPath(getPrefix(), "Exception")),
    ECU_ERROR(getPath(getNokPrefix(), "EcuError"));

    /**
     * A compile-time constant, so getPath can already use it while the constants above are being
     * built.
     */
    private static final String POINT = ".";
    private final String id;

    ResultDefinition(final String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    private static String getPrefix() {
        return "Result";
    }

    private static String getNokPrefix() {
        return ResultDefinition.NOK.getId();
    }

    public static String getNokWith(final String... description) {
        return getWith(ResultDefinition.NOK, description);
    }

    public static String getExceptionWith(final String... description) {
        return getWith(ResultDefinition.EXCEPTION, description);
    }

    /**
     * Example: getNokWith("Timeout", "Ecu") gives "Result.NOK.Timeout.Ecu"; with no arguments the
     * result ends in a bare point, "Result.NOK.".
     */
    private static String getWith(final ResultDefinition def, final String... description) {
        return def.getId() + POINT + Joiner.on(POINT).join(description);
    }

    private static String getPath(final String... name) {
        return Joiner.on(POINT).join(name);
    }

    @Override
    public String toString() {
        return getId();
    }

}
