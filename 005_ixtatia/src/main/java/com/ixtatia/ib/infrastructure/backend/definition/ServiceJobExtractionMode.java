package com.ixtatia.ib.infrastructure.backend.definition;

/**
 * A flag specifying how to process the service job, especially if it was found.
 *
 */
public enum ServiceJobExtractionMode {
  /**
   * Keeps the service job, even if it has been found during processing.
   */
  KeepWhenFound,
  /**
   * Delete the service job, when it has been found during processing.
   */
  DeleteWhenFound
}
