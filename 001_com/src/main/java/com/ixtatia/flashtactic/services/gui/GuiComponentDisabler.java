package com.ixtatia.flashtactic.services.gui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Handles enabling and disabling of related GUI components.
 */
public class GuiComponentDisabler {
    /**
     * Keeps insertion order and allows duplicates. A component added twice is toggled twice and
     * stays registered until removed.
     */
    private final List<Component> componentsToDisable = new ArrayList<Component>();

    public GuiComponentDisabler() {
        // Default constructor
    }

    /**
     * Constructor for initialization.
     * 
     * @param components
     *            GUI components to enable/disable
     */
    GuiComponentDisabler(final Component... components) {
        Collections.addAll(componentsToDisable, components);
    }

    /**
     * Adds passed components to disabler so that they are enabled or disabled properly.
     * 
     * @param components
     *            Components to enable/disable
     */
    public void addComponents(final Component... components) {
        Collections.addAll(componentsToDisable, components);
    }

    /**
     * Removes passed components from disabler.
     * 
     * @param components
     *            Components to remove from GUI handling.
     */
    void removeComponents(final Component... components) {
        // Removes every equal occurrence. Components that were never added are ignored.
        componentsToDisable.removeAll(Arrays.asList(components));
    }

    /**
     * Disables every registered component in insertion order. When nothing is registered, nothing
     * changes.
     */
    public void disableAll() {
        for (final Component component : componentsToDisable) {
            component.setEnabled(false);
        }
    }

    public void reenableAll() {
        for (final Component component : componentsToDisable) {
            // No earlier state is saved, so every component is enabled here, even one that was
            // already disabled before disableAll.
            component.setEnabled(true);
        }
    }
}
