/*
 * Checks the enablement and visibility handlers and the component disabler. Each handler keeps a
 * list of checkers per property name; on a property change it runs only that property's checkers
 * and enables or shows its target only if all of them pass. The disabler turns a set of components
 * off and back on.
 */
package com.ixtatia.ib.ui.components.enablement;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.ui.components.enablement.IRuleChecker.CheckResult;

import java.beans.PropertyChangeEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * A component or action is enabled (shown) only while every checker of the changed property passes.
 */
class EnablementRulesTest {

    /**
     * Holds the result the vin checker returns, so a test can flip it between calls.
     */
    private final AtomicReference<CheckResult> vinCheck = new AtomicReference<>(CheckResult.PASSED);
    /**
     * IRuleChecker is used as a lambda target here, answering with whatever vinCheck holds.
     */
    private final IRuleChecker vinChecker = vinCheck::get;
    private final IRuleChecker alwaysPasses = () -> CheckResult.PASSED;

    /**
     * Only the property name matters to the handlers here; the values are placeholders.
     */
    private static PropertyChangeEvent change(String property) {
        return new PropertyChangeEvent(new Object(), property, null, "x");
    }

    @Test
    void componentFollowsTheCheckersOfTheChangedPropertyOnly() {
        JButton next = new JButton();
        ComponentEnablementHandler handler = new ComponentEnablementHandler(next);
        handler.addPropertyChecker("vin", vinChecker);
        // Two checkers on the same property, so a pass requires both.
        handler.addPropertyChecker("vin", alwaysPasses);

        vinCheck.set(CheckResult.FAILED);
        handler.propertyChange(change("vin"));
        assertFalse(next.isEnabled());

        vinCheck.set(CheckResult.PASSED);
        // No checkers are registered for this name, so the earlier FAILED state stays although vin
        // would now pass.
        handler.propertyChange(change("baumuster"));
        assertFalse(next.isEnabled(), "a property without checkers leaves the state as it is");

        handler.propertyChange(change("vin"));
        assertTrue(next.isEnabled());
    }

    @Test
    void actionIsEnabledOnlyWhenAllCheckersPass() throws Exception {
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // not needed
            }
        };
        ActionEnablementHandler handler = new ActionEnablementHandler(action);
        handler.addPropertyChecker("vin", vinChecker);

        vinCheck.set(CheckResult.FAILED);
        handler.propertyChange(change("vin"));
        // An empty invokeAndWait waits until work queued earlier on the event thread, such as the
        // handler's update, has run.
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(action.isEnabled());

        vinCheck.set(CheckResult.PASSED);
        handler.propertyChange(change("vin"));
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(action.isEnabled());
    }

    @Test
    void componentIsHiddenWhileACheckerFails() {
        JLabel hint = new JLabel();
        ComponentVisibilityHandler handler = new ComponentVisibilityHandler(hint);
        handler.addPropertyChecker("vin", vinChecker);

        vinCheck.set(CheckResult.FAILED);
        handler.propertyChange(change("vin"));
        assertFalse(hint.isVisible());

        vinCheck.set(CheckResult.PASSED);
        // execute runs the vin checkers without a property change event and gives the same
        // outcome.
        handler.execute("vin");
        assertTrue(hint.isVisible());
    }

    @Test
    void disablerReenablesAllComponentsWhateverTheirStateBefore() {
        JButton alreadyDisabled = new JButton();
        alreadyDisabled.setEnabled(false);
        JButton enabled = new JButton();
        GuiComponentDisabler disabler = new GuiComponentDisabler();
        disabler.addComponents(alreadyDisabled, enabled);

        disabler.disableAll();
        assertFalse(enabled.isEnabled());

        // Reenabling ignores each component's earlier state: the button that was disabled before
        // is enabled as well.
        disabler.reenableAll();
        assertTrue(alreadyDisabled.isEnabled());
        assertTrue(enabled.isEnabled());
    }
}
