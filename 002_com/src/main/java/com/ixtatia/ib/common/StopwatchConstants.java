/*
 * Holds string constants used as stopwatch keys; the private constructor blocks instantiation.
 */
package com.ixtatia.ib.common;

public final class StopwatchConstants {

    public static final String KPI_FLASH = "KPI.Flash";

    public static final String KPI_CODING = "KPI.Coding";

    private StopwatchConstants() {

    }

}
