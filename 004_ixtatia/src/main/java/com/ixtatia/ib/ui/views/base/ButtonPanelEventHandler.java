/*
 * ActionListener on every panel button that builds one ButtonPanelEvent per click and passes it to
 * each registered listener in the order they were added.
 */
package com.ixtatia.ib.ui.views.base;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

class ButtonPanelEventHandler implements ActionListener {

    private final ButtonPanel buttonPanel;
    /**
     * Duplicates are allowed: a listener added twice is called twice, and one remove drops only
     * its first entry.
     */
    private final List<ButtonPanelEventListener> buttonPanelEventListeners = new ArrayList<>();

    ButtonPanelEventHandler(ButtonPanel buttonPanel) {
        this.buttonPanel = buttonPanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        ButtonPanelEvent buttonBarEvent = new ButtonPanelEvent(buttonPanel, actionEvent);
        // Listeners must not add or remove listeners from within buttonPressed, because the
        // for-each over the ArrayList would then throw ConcurrentModificationException.
        for (ButtonPanelEventListener listener : buttonPanelEventListeners) {
            listener.buttonPressed(buttonBarEvent);
        }
    }

    void addActionListener(ButtonPanelEventListener listener) {
        buttonPanelEventListeners.add(listener);
    }

    void removeActionListener(ButtonPanelEventListener listener) {
        buttonPanelEventListeners.remove(listener);
    }

}
