/*
 * Holds one flash-ware block read from the ECU. The part number and type are fixed when it is
 * built, while the status info byte and SW version YWP are set afterwards and may stay unset. The
 * getters wrap the nullable fields in Optional, so an unset value comes back empty;
 * EcuContextHelper turns an empty status into -1 and an empty version into null.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareType;

import java.util.Optional;

public class EcuContextSoftwareBlock implements IEcuContextSoftwareBlock {
    private final SoftwarePartnumber flashwareId;
    private final FlashWareType flashwareType;
    /**
     * Stays null until setStatusInfoByte is called; passing null clears it again.
     */
    private Long statusInfo;
    private String swVersionYwp;

    public EcuContextSoftwareBlock(SoftwarePartnumber flashwareId, FlashWareType flashwareType) {
        this.flashwareId = flashwareId;
        this.flashwareType = flashwareType;
    }

    @Override
    public SoftwarePartnumber getPartnumber() {
        return flashwareId;
    }

    @Override
    public FlashWareType getFlashwareType() {
        return flashwareType;
    }

    @Override
    public Optional<Long> getStatusInfoByte() {
        return Optional.ofNullable(statusInfo);
    }

    public void setStatusInfoByte(Long statusInfo) {
        this.statusInfo = statusInfo;
    }

    @Override
    public Optional<String> getSwVersionYwp() {
        return Optional.ofNullable(swVersionYwp);
    }

    public void setSwVersionYwp(String swVersionYwp) {
        this.swVersionYwp = swVersionYwp;
    }
}
