package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareType;

import java.util.Optional;

/**
 * Static Fachschicht representing software block from the INDIA ECU context.
 */
public interface IEcuContextSoftwareBlock {

    /**
     * Returns ECU partnumber if it exist atomically in INDIA or is possible to retrieve it.
     */
    SoftwarePartnumber getPartnumber();

    /**
     * Returns type of software block if it exist atomically in INDIA or is possible to retrieve it of under given path.
     */
    FlashWareType getFlashwareType();

    /**
     * Returns status info byte of software block if it exist atomically in INDIA or is possible to retrieve it of under given path.
     */
    Optional<Long> getStatusInfoByte();

    /**
     * Returns software block version in format YWP. For V850 and FLS RHEs it will <code>empty</code> - there is no SwVersionYWP node present
     * atomically. For RH850 it is a segment-by-segment determined software version by split of softwareVersion node (under
     * <i>FlashStatusGroup.FlashStatus</i>) like below:<br>
     * NIssue:Y1:W1:P1:V1:--V2:lSub:Y2:W2:P2:V2:--V3<br>
     * If the data is determined wrong it returns <code>empty</code>.
     */
    Optional<String> getSwVersionYwp();
}
