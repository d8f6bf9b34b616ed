/*
 * Names each panel button: the constructor argument becomes the Swing component name, and the
 * constant's own name serves as the action command.
 */
package com.ixtatia.ib.ui.views.base;

public enum ButtonPanelElement {

    NEXT("btnNext"), YES("btnYes"), NO("btnNo"), EXIT("btnExit"), BACK("btnBack"), CANCEL("btnCancel"),
    EVENT_LOG("btnEventLog"), RETRY("btnRetry"), LOAD("btnLoad"), SAVE("btnSave"), REFRESH("btnRefresh");

    private final String buttonGuiName;

    ButtonPanelElement(String buttonGuiName) {
        this.buttonGuiName = buttonGuiName;
    }

    public String getButtonGuiName() {
        return buttonGuiName;
    }

    /**
     * Exact, case-sensitive match on the constant name; an unknown command throws
     * IllegalArgumentException and a null one throws NullPointerException.
     */
    static ButtonPanelElement fromActionCommand(String actionCommand) {
        for (ButtonPanelElement elem : values()) {
            if (actionCommand.equals(elem.name())) {
                return elem;
            }
        }
        throw new IllegalArgumentException("unsupported action command found: " + actionCommand);
    }

    public String getActionCommand() {
        return name();
    }

}
