package com.ixtatia.ib.common.services.gui;

import java.beans.PropertyChangeListener;

/**
 * Interface for ViewTrackers.
 *
 */
public interface ViewTrackingService extends PropertyChangeListener {

}
