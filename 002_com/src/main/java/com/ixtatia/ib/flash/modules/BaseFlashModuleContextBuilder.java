/*
 * Base for flash module context builders that gives subclasses their own common and flash service
 * clients, created per instance, and the ECU to work on, either passed in or taken from the flash
 * service.
 */
package com.ixtatia.ib.flash.modules;

import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;

public abstract class BaseFlashModuleContextBuilder {

    protected final CommonServiceClient commonServiceClient = new CommonServiceClient();

    protected final FlashServiceClient flashServiceClient = new FlashServiceClient();

    protected final IEcuBl ecu;

    public BaseFlashModuleContextBuilder(IEcuBl ecu) {
        super();
        this.ecu = ecu;
    }

    public BaseFlashModuleContextBuilder() {
        super();
        // Field initializers run before this body, so the client already exists here; an empty
        // list of ECUs to flash makes get(0) fail.
        this.ecu = flashServiceClient.getEcusToFlash().get(0);
    }

}
