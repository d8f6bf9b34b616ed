package com.ixtatia.flashtactic.flash.util.ini;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Utility class for proper handling of {@link SwingUtilities}. Ensures proper logging of exceptions thrown in a
 * runnable.
 */
public final class IbSwingUtilitiesWithLogging {
  
  private static final Logger logger = LogManager.getLogger(IbSwingUtilitiesWithLogging.class);
  
  private IbSwingUtilitiesWithLogging() {
    // prohibit creation
  }
  
  /**
   * A RuntimeException from the runnable is logged on the EDT instead of reaching its default
   * handler.
   */
  public static void invokeLater(final Runnable what) {
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        invokeWithLogging(what, "invokeLater");
      }
    });
  }
  
  /**
   * On the EDT the runnable runs directly, because SwingUtilities.invokeAndWait throws an Error
   * when called from the EDT.
   */
  public static void invokeAndWait(final Runnable what) {
    if (SwingUtilities.isEventDispatchThread()) {
      invokeWithLogging(what, "invokeAndWait");
    } else {
      try {
        SwingUtilities.invokeAndWait(new Runnable() {
          @Override
          public void run() {
            invokeWithLogging(what, "invokeAndWait");
          }
        });
      } catch (InterruptedException | InvocationTargetException e) {
        // RuntimeExceptions are already logged inside. This handles interruption and other
        // throwables wrapped by invokeAndWait.
        logger.error("Error in EDT (invokeAndWait)", e);
      }
    }
    
  }
  
  /**
   * Only RuntimeExceptions are caught; Errors still propagate.
   */
  private static void invokeWithLogging(final Runnable what, final String invocationType) {
    try {
      what.run();
    } catch (RuntimeException e) {
      logger.error("Error in EDT (" + invocationType + ")", e);
    }
  }
  
  /**
   * Either calls {@link #invokeAndWait(Runnable)}, if not called from the EDT, or simply invokes the given runnable.
   * <br>
   * <br>
   * 
   * @param what
   */
  public static void invokeAndWaitTolerant(final Runnable what) {
    if (SwingUtilities.isEventDispatchThread()) {
      // This runs without the logging wrapper, so exceptions reach the caller.
      what.run();
    } else {
      invokeAndWait(what);
    }
  }
  
  /**
   * Either calls {@link #invokeLater(Runnable)}, if not called from the EDT, or simply invokes the given runnable. <br>
   * <br>
   * 
   * @param what
   */
  public static void invokeLaterTolerant(final Runnable what) {
    if (SwingUtilities.isEventDispatchThread()) {
      what.run();
    } else {
      invokeLater(what);
    }
  }
}
