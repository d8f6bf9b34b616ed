/*
 * Reapplies the default LookAndFeel button style whenever a JButton fires a change of its text,
 * icon or action property; events from other sources or about other properties are ignored.
 */
package com.ixtatia.ib.ui.components.config;

import com.ixtatia.ib.ui.layout.LookAndFeel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;

/**
 * This class implements standard initialization of new buttons.
 */
public final class ButtonSizeAdapter implements PropertyChangeListener {
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
        
    if (!(evt.getSource() instanceof JButton))
      return;
    
    if (evt.getPropertyName().equals("text") || 
        evt.getPropertyName().equals("icon") || 
        "action".equals(evt.getPropertyName()))
      LookAndFeel.initDefaultButtonStyle((JButton) evt.getSource());        
  }
}
