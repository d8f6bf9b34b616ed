/*
 * MBOS context in which the debug.ini removal rule does not apply: its check always returns false,
 * so only the fingerprint check can drop a flashware, and the flag and name lookups come from the
 * base class.
 */
package com.ixtatia.ib.updatecalculation.common.preparation;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;

class FlashwareFilterByFingerprintContextMbos extends FlashwareFilterByFingerprintContext {
    public FlashwareFilterByFingerprintContextMbos(ICommonServiceClient commonServiceClient, IEcuBl ecu) {
        super(commonServiceClient, ecu);
    }

    @Override
    boolean checkFilterFlashwareKeyForVpRequestViaDebugIni(IEcuContextFlashware ignore) {
        return false;
    }
}
