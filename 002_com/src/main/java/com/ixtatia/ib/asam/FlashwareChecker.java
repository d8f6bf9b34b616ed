/*
 * Contract for checking a flashware's linked file and logging why it cannot be loaded.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;

interface FlashwareChecker {

   void checkAndLogReasonFlashWareIsNotLoadable(IFlashWare flashWare);
}
