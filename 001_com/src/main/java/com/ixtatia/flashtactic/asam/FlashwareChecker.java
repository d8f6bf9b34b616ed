package com.ixtatia.flashtactic.asam;

import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.flashtactic.vp.copymodule.exception.InvalidChecksumException;

/**
 * this interface contains checks as Methods on Links to FlashWare
 */
public interface FlashwareChecker {
  
  /**
   * logs reason that FlashWare can not be loaded into ASAM
   * @param flashWare
   */
  void checkAndLogReasonFlashWareIsNotLoadable(IFlashWare flashWare);

  /**
   * Check md5 hashes of the folder containing the file given in FlashWare.linkPathAndFileName
   */
  void doMd5Check(IFlashWare flashWare, boolean doMd5Check) throws InvalidChecksumException;

}
