/*
 * Builds the display texts for CAN muting and DTC switching per protocol by joining
 * FunctionalBaseText pieces with the UDS or KWP constant. The protocol constants come first
 * because the derived constants read their text while the enum initializes.
 */
package com.ixtatia.ib.asam.functional.texts;

public enum FunctionalText {

    UDS("UDS"),
    KWP("KWP"),
    /**
     * For example, getMuteCanText(UDS) joins "Mute CAN", " ", "UDS", " " and disable_nmt into
     * "Mute CAN UDS Disable Normal Message Transmission.".
     */
    MuteCanUdsText(getMuteCanText(UDS)),
    UnmuteCanUdsText(getUnmuteCanText(UDS)),
    DisableDtcUdsText(getDisableDtcText(UDS)),
    EnableDtcUdsText(getEnableDtcText(UDS)),
    MuteCanKWPText(getMuteCanText(KWP)),
    UnmuteCanKWPText(getUnmuteCanText(KWP)),
    DisableDtcKwpText(getDisableDtcText(KWP)),
    EnableDtcKwpText(getEnableDtcText(KWP));
    private final String text;

    FunctionalText(String text) {
        this.text = text;
    }

    private static String getSpace() {
        return FunctionalBaseText.SPACE.getText();
    }

    private static String getMuteCanText(FunctionalText prot) {
        return FunctionalBaseText.muteCan.getText() + getSpace() + prot.getText() + getSpace() + FunctionalBaseText.disable_nmt.getText();
    }

    private static String getUnmuteCanText(FunctionalText prot) {
        return FunctionalBaseText.unmuteCan.getText() + getSpace() + prot.getText() + getSpace() + FunctionalBaseText.enable_nmt.getText();
    }

    /**
     * The protocol text is appended right after "DTC" with no space between them, unlike the CAN
     * texts above.
     */
    private static String getDisableDtcText(FunctionalText prot) {
        return FunctionalBaseText.disable.getText() + getSpace() + FunctionalBaseText.DTC.getText() + prot.getText();
    }

    private static String getEnableDtcText(FunctionalText prot) {
        return FunctionalBaseText.enable.getText() + getSpace() + FunctionalBaseText.DTC.getText() + prot.getText();
    }

    public String getText() {
        return text;
    }
}
