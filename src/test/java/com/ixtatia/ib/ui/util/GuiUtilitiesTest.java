package com.ixtatia.ib.ui.util;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.swing.JToggleButton;

import org.junit.jupiter.api.Test;

/**
 * The check-box style toggle button: the tick follows the selection a click makes.
 */
class GuiUtilitiesTest {

    @Test
    void tickFollowsClickOnTheModel() {
        final JToggleButton button = new GuiUtilities(null, null).createCheckBoxStyleToggleButton();

        // A click selects through the model, not through JToggleButton.setSelected.
        button.getModel().setSelected(true);
        assertNotNull(button.getIcon());

        button.getModel().setSelected(false);
        assertNull(button.getIcon());
    }
}
