package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

/**
 * Should be thrown if any error occur by copying Flashfiles
 *
 */
public class CopyModuleException extends Exception {

      /**
       * The id given at construction is stored unchanged and returned by getId. Nothing checks it
       * for null.
       */
      private final ID id;

      /**
       * Creates a new {@link CopyModuleException} with the given message
       */
      public CopyModuleException(final String message, final ID id) {
            super(message);
            this.id = id;
      }

      /**
       * Creates a new {@link CopyModuleException} with the given message and cause
       */
      public CopyModuleException(final String message, final Throwable cause, final ID id) {
            super(message, cause);
            this.id = id;
      }

      public ID getId() {
            return id;
      }
}
