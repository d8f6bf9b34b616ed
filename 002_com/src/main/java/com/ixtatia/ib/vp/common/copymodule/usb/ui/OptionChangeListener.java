/*
 * Callback that receives the newly selected copy-to-USB option.
 */
package com.ixtatia.ib.vp.common.copymodule.usb.ui;

interface OptionChangeListener {

    void optionChanged(CopyToUsbOptionsElement selectedOption);

}
