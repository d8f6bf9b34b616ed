/*
 * Declares a single accessor through which a response hands back its flash result.
 */
package com.ixtatia.ib.flash.entrytactic.interfaces;

import com.ixtatia.ib.flash.datacontainer.IbFlashResult;

public interface IIbFlashResponse {
    IbFlashResult getFlashResult();

}
