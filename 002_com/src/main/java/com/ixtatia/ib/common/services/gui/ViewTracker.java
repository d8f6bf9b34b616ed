/*
 * Accepts property change events as a view tracking service and ignores every one.
 */
package com.ixtatia.ib.common.services.gui;

import java.beans.PropertyChangeEvent;

/**
 * Default implementation.
 */
public class ViewTracker implements ViewTrackingService {

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    // do nothing
  }

}
