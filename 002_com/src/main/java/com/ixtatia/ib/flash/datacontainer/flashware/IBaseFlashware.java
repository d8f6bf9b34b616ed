/*
 * Declares the access every flashware view shares: the part number, several id strings for
 * different uses, the flashware type with its setter, and the optional software version YWP.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

import com.ixtatia.ib.common.types.SoftwarePartnumber;

import java.util.Optional;

public interface IBaseFlashware {

    SoftwarePartnumber getPartnumber();

    String getFlashWareIdAndZgs();

    String getFlashWareId();

    FlashWareType getFlashwareType();

    void setFlashwareType(FlashWareType flashwareType);

    String getFlashwareIdGui();

    String getFlashwareIdLogging();

    Optional<String> getSwVersionYwp();

    /** flashware part number and optionally software version YWP */
    String getFlashwareIdAndZgsWithOptionalSwVersionYwp();

}
