package com.ixtatia.ib.india.commons.gui.components.defaults;

/**
 * A <code>ButtonPanelElement</code> is an enumeration of known buttons located in the {@link ButtonPanel}.
 *
 */
public enum ButtonPanelElement {
    NEXT("btnNext"),
    YES("btnYes"),
    NO("btnNo"),
    EXIT("btnExit"),
    BACK("btnBack"),
    CANCEL("btnCancel"),
    EVENT_LOG("btnEventLog"),
    RETRY("btnRetry"),
    LOAD("btnLoad"),
    SAVE("btnSave"),
    REFRESH("btnRefresh");
    
    private final String buttonGuiName;
    
    private ButtonPanelElement(String buttonGuiName) {
        this.buttonGuiName = buttonGuiName;
    }
    
    public String getButtonGuiName() {
        return buttonGuiName;
    }
    
    /**
     * This method should be preferred to the {@link ButtonPanelElement#valueOf(String)} method
     * @param actionCommand
     * @return
     */
    public static ButtonPanelElement fromActionCommand(String actionCommand) {
        for (ButtonPanelElement elem : values()) {
            // Action commands are enum names, so matching is exact and case-sensitive. An unknown
            // command throws IllegalArgumentException, and a null command fails on equals.
            if (actionCommand.equals(elem.name())) {
                return elem;
            }
        }
        throw new IllegalArgumentException("unsupported action command found: " + actionCommand);
    }
    
    public String getActionCommand() {
        // Renaming a constant changes its action command.
        return name();
    }
}
