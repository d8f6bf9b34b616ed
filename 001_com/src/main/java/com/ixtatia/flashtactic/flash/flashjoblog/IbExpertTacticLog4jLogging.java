package com.ixtatia.flashtactic.flash.flashjoblog;

import java.io.File;
import java.util.Optional;

/**
 * A wrapper to instantiate injectable the logging {@link Log4jLogging}
 * class. This wrapper hides the {@link Log4jLogging} implementation and
 * shows only API methods.
 * 
 */ 
public enum IbExpertTacticLog4jLogging {
   /**
    * No constants are declared; the enum only holds one shared Log4jLogging, so every caller
    * drives the same appender state.
    */
   ;

   private static final Log4jLogging log4jlogging = new Log4jLogging(IbExpertTacticLog4jLogging.class.getName());

   public static void start(File logFile) {
      log4jlogging.start(logFile);
   }

   public static Optional<File> stopAndRename(File renamedFile) {
      return log4jlogging.stopAndRename(renamedFile);
   }

   public static void stop() {
      log4jlogging.stop();
   }
}
