/*
 * Reapplies the pure Swing default button style each time a JButton source fires a "text" or
 * "icon" property change. Any other source or property is ignored.
 */
package com.ixtatia.ib.ui.factories;

import com.ixtatia.ib.ui.layout.LookAndFeel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;

/**
 * Adapter for specific initialization of pure swing buttons.
 */
final class PureSwingButtonSizeAdapter implements PropertyChangeListener {

	@Override
	public void propertyChange(final PropertyChangeEvent event) {
		if (event.getSource() instanceof JButton && (event.getPropertyName().equals("text") || event.getPropertyName().equals("icon"))) {
			LookAndFeel.initPureSwingDefaultButtonStyle((JButton) event.getSource());
		}
	}

}
