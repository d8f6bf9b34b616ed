package com.ixtatia.ib.common.logger;

import com.ixtatia.ib.common.string.StringUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This is a minimal utility class which helps to log the stack trace where it
 * was called.
 * <p>
 * It can {@link #logWithStackTrace(String) log} the call stack together with a
 * message and it can create and return the
 * {@link #getCallStackInOneLine(String) callstack} in a String.
 */
public final class StackTraceLogger {

  private static final Logger logger = LogManager.getLogger(StackTraceLogger.class);

  /**
   * No instances of this class, please!
   */
  private StackTraceLogger() {
  }

  /**
   * Logs the given message on level info. The current call stack will be
   * written beneath, one line per call.
   *
   * @param message
   */
  public static void logWithStackTrace(String message) {
    StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    StringBuilder stackTraceBuilder = new StringBuilder();
    // Starts at 2 to skip Thread.getStackTrace and this method, so the output begins at the
    // caller.
    for (int i = 2; i < stackTrace.length; i++) {
      stackTraceBuilder.append("\n    at ").append(stackTrace[i]);
    }
    // The placeholders put off building the string until info is enabled.
    logger.info("{}{}", message, stackTraceBuilder);
  }

  /*
   * The call stack will be joined into one line, each element preceded by the
   * given separator ("###" if null).
   *
   * @return complete stackTrace of caller method in a String.
   */
  public static String getCallStackInOneLine(String separatorString) {
    String separatorStringCopyForCheckstyle;
    // A null separator falls back to "###".
    if (separatorString == null) {
      separatorStringCopyForCheckstyle = "###";
    } else {
      separatorStringCopyForCheckstyle = separatorString;
    }
    StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    StringBuilder stackTraceBuilder = new StringBuilder();
    // Starts at 2 for the same reason, leaving out getStackTrace and this method.
    for (int i = 2; i < stackTrace.length; i++) {
      stackTraceBuilder.append(separatorStringCopyForCheckstyle).append(stackTrace[i]);
    }
    return StringUtils.removeLineBreaks(stackTraceBuilder.toString());
  }

}
