/*
 * Keeps one process-wide, optionally set source of aqua parameters, which the logging strategy
 * factory reads when it chooses an external strategy.
 */
package com.ixtatia.ib.infrastructure.aqualogger;

import java.util.Optional;

public final class AquaParamHandler {
   private static AquaParamHandler instance = null;
   private IAquaParam aquaParam;

   private AquaParamHandler() {
   }

   /**
    * Singleton access with lazy instance creation.
    * @return the unique instance
    */
   public static synchronized AquaParamHandler getInstance() {
      if (instance == null) {
         instance = new AquaParamHandler();
      }
      return instance;
   }

   /**
    * Passing null clears the source, so getOptionalAquaParam becomes empty again.
    */
   public synchronized void setAquaParam(IAquaParam aquaParam) {
      this.aquaParam = aquaParam;
   }

   /**
    * Synchronized like the setter, so a reader always sees the value most recently set.
    */
   public synchronized Optional<IAquaParam> getOptionalAquaParam() {
      return Optional.ofNullable(aquaParam);
   }
}
