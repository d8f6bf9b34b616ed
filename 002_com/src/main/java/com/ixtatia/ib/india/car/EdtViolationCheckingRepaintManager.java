package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.logger.IBProtocol;

import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

/**
 * Logs Swing repaint and invalidation requests made outside the event dispatch thread. It never
 * blocks or reroutes them; the request still goes to the default manager.
 */
final class EdtViolationCheckingRepaintManager extends RepaintManager {

  private static final IBProtocol logger = IBProtocol.getLogger(EdtViolationCheckingRepaintManager.class);

  @Override
  public synchronized void addInvalidComponent(JComponent component) {
    check(component);
    super.addInvalidComponent(component);
  }

  @Override
  public void addDirtyRegion(JComponent component, int x, int y, int w, int h) {
    check(component);
    super.addDirtyRegion(component, x, y, w, h);
  }

  private void check(JComponent component) {

    // no violation because we are within the EDT
    if (SwingUtilities.isEventDispatchThread()) {
      return;
    }
    // component does not need to be shown so no need to update it
    if (!component.isShowing()) {
      return;
    }
    // The stack trace is captured only after both cheap checks pass, because it is costly.
    final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    final String stackTraceAsString = extractStackTraceAsString(stackTrace);
    // is the wrong access within the IB-context
    if (violationIsWithinIB(stackTraceAsString)) {
      logger.error("Code should be called in EDT. Violation was called from: " + stackTraceAsString);
    }
  }

  private boolean violationIsWithinIB(final String stackTrace) {
    // A plain substring match, so any collected frame in a com.ixtatia.ib package counts.
    return stackTrace.contains("com.ixtatia.ib");
  }

  /**
   * Skips frames before the first one mentioning javax.swing.JComponent, which drops getStackTrace
   * and this manager's own methods. If no such frame exists, the result is empty and no violation
   * is logged.
   */
  private String extractStackTraceAsString(StackTraceElement[] stackTrace) {
	StringBuilder sb = new StringBuilder();
	boolean collect = false;
	for (StackTraceElement stackTraceElement : stackTrace) {
		if (!collect && stackTraceElement.toString().contains("javax.swing.JComponent")) {
			collect = true;
		}
		if (collect) {
	      sb.append(stackTraceElement.toString()).append(" ### ");
		}
	}
	return sb.toString();
  }
  
}
