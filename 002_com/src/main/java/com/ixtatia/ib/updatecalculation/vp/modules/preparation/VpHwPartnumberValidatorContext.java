/*
 * Thin facade over an ICommonServiceClient that supplies VpHwPartnumberValidator with what it
 * needs. It provides the manual entry presenter and the AquaLogger directly. For an ECU's long
 * name and its pre-flash EcuContext, it first resolves that ECU's own service client. It holds no
 * state besides the common client.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preparation;

import com.ixtatia.ib.common.gui.views.hwpartnumber.IHardwarePartnumberManualEntryPresenter;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

class VpHwPartnumberValidatorContext {

    private final ICommonServiceClient commonServiceClient;

    VpHwPartnumberValidatorContext(ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    public IHardwarePartnumberManualEntryPresenter getHwPartnumberEntryPresenter(String ecuNameLong) {
        return commonServiceClient.getHwPartnumberEntryPresenter(ecuNameLong);
    }

    public String getEcuNameLong(IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).getEcuNameLong();
    }

    public AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }

    /**
     * May throw EcuContextException, which the validator catches to skip the ECU instead of
     * failing.
     */
    public EcuContext getEcuContextPreFlashdataRequest(IEcuBl ecu) throws EcuContextException {
        return getCommonEcuServiceClient(ecu).getEcuDataCommon().getEcuContextPreFlashdataRequest();
    }

    /**
     * Shared by the two per-ECU lookups, so both resolve the ECU client the same way.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }
}
