/*
 * Legacy context that removes a flashware when the debug.ini remove-flash-keys entry lists either
 * its flashware id with ZGS or the main part of its part number. An absent debug.ini, or one
 * without that entry, yields an empty list, so nothing is removed.
 */
package com.ixtatia.ib.updatecalculation.common.preparation;

import com.ixtatia.ib.common.PipeSeparatedValuesData;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

class FlashwareFilterByFingerprintContextLegacy extends FlashwareFilterByFingerprintContext {
    public FlashwareFilterByFingerprintContextLegacy(ICommonServiceClient commonServiceClient, IEcuBl ecu) {
        super(commonServiceClient, ecu);
    }

    @Override
    boolean checkFilterFlashwareKeyForVpRequestViaDebugIni(IEcuContextFlashware flashwareKey) {
        String flashWareId = flashwareKey.getPartnumber().getMainPart();
        String flashWareIdAndZgs = flashwareKey.getFlashWareIdAndZgs();
        List<String> removeFlashKeysFromVpDebugIniList = getRemoveFlashKeysFromVPRequestDebugIni();
        if (removeFlashKeysFromVpDebugIniList.contains(flashWareIdAndZgs)
                || removeFlashKeysFromVpDebugIniList.contains(flashWareId)) {
            // filter flashware for VP request via debug.ini
            return true;
        }
        return false;
    }

    private List<String> getRemoveFlashKeysFromVPRequestDebugIni() {
        Optional<PipeSeparatedValuesData> removeFlashKeysFromDebugIni = getRemoveFlashKeysFromDebugIni();
        return removeFlashKeysFromDebugIni
                .isPresent() ? removeFlashKeysFromDebugIni.get().toList() : Lists.newArrayList();
    }

    /**
     * Both levels are optional: no debug.ini, or a debug.ini without the entry, gives
     * Optional.empty and so the empty fallback list above.
     */
    private Optional<PipeSeparatedValuesData> getRemoveFlashKeysFromDebugIni() {
        Optional<DebugIni> optDebugIni = this.commonServiceClient.getDebugIni();
        return optDebugIni.isPresent() ? optDebugIni.get().getRemoveFlashKeysFromVP() : Optional.empty();
    }
}
