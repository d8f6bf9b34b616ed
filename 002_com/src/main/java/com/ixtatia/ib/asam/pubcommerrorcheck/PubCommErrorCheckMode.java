package com.ixtatia.ib.asam.pubcommerrorcheck;

/**
 * Defines here, where Public Communication Error check is needed, if it is allowed to open MMI (in case of Screen lock)
 * for the finding of the correct diagnostic communication channel to clear the screen lock.
 */
public enum PubCommErrorCheckMode {
  /**
   * Open MMI in case of Screen lock, to find the correct diagnostic communication channel for resetting the Screen
   * lock.
   */
  MMI,
  /**
   * Don't open MMI. IN other words Screen lock handling limited to OSB mode.
   */
  NO_MMI
}
