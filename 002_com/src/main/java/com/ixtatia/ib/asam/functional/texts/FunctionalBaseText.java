/*
 * Holds the basic text pieces, which the last two constants join into longer phrases during enum
 * initialization.
 */
package com.ixtatia.ib.asam.functional.texts;

public enum FunctionalBaseText {

    SPACE(" "),
    muteCan("Mute CAN"),
    unmuteCan("Unmute CAN"),
    DTC("DTC"),
    disable("Disable"),
    enable("Enable"),
    nmt("Normal Message Transmission."),
    /**
     * These constants read disable, SPACE and nmt while the enum is still initializing, so those
     * three must stay declared above them. For example, disable_nmt becomes "Disable Normal
     * Message Transmission.".
     */
    disable_nmt(getDisable_nmt()),
    enable_nmt(getEnable_nmt());

    private final String text;

    FunctionalBaseText(String text) {
        this.text = text;
    }


    private static String getDisable_nmt() {
        return disable.getText() + SPACE.getText() + nmt.getText();
    }

    private static String getEnable_nmt() {
        return enable.getText() + SPACE.getText() + nmt.getText();
    }

    public String getText() {
        return text;
    }
}
