package com.ixtatia.ib.common.gui.components.defaults;

/**
 * Identifiers for all button elements of the button panel, accessible using a String identifier.
 *
 */
public enum ButtonPanelElement {

    /**
     * The GUI name is only used for Component.setName. Action commands use the enum name instead.
     */
    NEXT("btnNext"), YES("btnYes"), NO("btnNo"), EXIT("btnExit"), BACK("btnBack"), CANCEL("btnCancel"), EVENT_LOG(
            "btnEventLog"), SUPPORT("btnSupport"), SUPPORT_DATA("btnSupportData"), RETRY("btnRetry"), LOAD("btnLoad"), SAVE(
            "btnSave"), REFRESH("btnRefresh");

    private final String buttonGuiName;

    /** Create ButtonPanelElement using the given GUI button name. */
    ButtonPanelElement(String buttonGuiName) {
        this.buttonGuiName = buttonGuiName;
    }

    /** @return the name of the button in the GUI */
    public String getButtonGuiName() {
        return buttonGuiName;
    }

    /**
     * Convert action command back to Button-Panel element.
     *
     * @param actionCommand
     *            the action command to convert
     * @return the identifier for the defined action command
     * @throws IllegalArgumentException
     *             in case no element matches the action command
     */
    public static ButtonPanelElement fromActionCommand(String actionCommand) {
        // The comparison is against the enum name, not the GUI name. "EVENT_LOG" resolves, but
        // "btnEventLog" throws. A null command throws NullPointerException.
        for (ButtonPanelElement elem : values()) {
            if (actionCommand.equals(elem.name())) {
                return elem;
            }
        }

        throw new IllegalArgumentException("unsupported action command found: " + actionCommand);
    }

    /**
     * An action command, which is useful when handling a specific action. For example, when listening to all events from
     * buttons, the action command provides the needed ID to identify the button which was pressed.
     *
     * @return an action command based on the enum name. Can be converted back to Button-Panel element.
     * @see #fromActionCommand(String)
     */
    public String getActionCommand() {
        // Because this returns name(), it round-trips through fromActionCommand.
        return name();
    }

}
