package com.ixtatia.flashtactic.asam;

import asam.d.MCDDbFlashSession;

/**
 * service for getting size of a flash session in bytes
 */
public interface FlashSessionSizeCalculator {
  
  /**
   * @param mcdDbFlashSession flash session whose size in bytes is requested
   * @return size of flash session in bytes
   */
  public long getSizeOfFlashSession(MCDDbFlashSession mcdDbFlashSession) throws AsamAccessException;

}
