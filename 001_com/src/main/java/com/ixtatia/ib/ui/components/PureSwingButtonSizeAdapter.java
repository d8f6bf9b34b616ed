package com.ixtatia.ib.ui.components;

import com.ixtatia.ib.ui.layout.LookAndFeel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;

/**
 * Propagate button size changes if the text or icon label is updated.
 *
 */
final class PureSwingButtonSizeAdapter implements PropertyChangeListener {

	/**
	 * {@inheritDoc}
	 *
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Events from any source other than a JButton are ignored.
		if (!(event.getSource() instanceof JButton)) {
			return;
		}

		// Only text and icon changes restyle the button; all other property changes pass through.
		if (event.getPropertyName().equals("text") || event.getPropertyName().equals("icon")) {
			LookAndFeel.initPureSwingDefaultButtonStyle((JButton) event.getSource());
		}
	}

}
