/*
 * Creates the battery module exchange context. It picks a VIN from the vehicle's FIN and the
 * request folder's VIN, and builds an asynchronous redocumentation provider for the battery module
 * exchange use case with that VIN. The provider is then paired with the same request folder.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderAsync;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderFactory;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

class RedocBatteryModuleExchangeContextBuilder {

    private final String finFromVehicle;
    private final IbAsccRequestFolder ibAsccRequestFolder;

    RedocBatteryModuleExchangeContextBuilder(String finFromVehicle,
                                             IbAsccRequestFolder ibAsccRequestFolder) {
        this.finFromVehicle = finFromVehicle;
        this.ibAsccRequestFolder = ibAsccRequestFolder;
    }

    /**
     * The chosen VIN only configures the provider. The context keeps reading its own VIN from the
     * folder, and process validates that value.
     */
    public RedocBatteryModuleExchangeContext build() throws IbBackendException {
        final String stringValue = ibAsccRequestFolder.getStringValueForIdentifier("VIN");
        String vin = IbAsccTacticUtil.determineFinToUse(finFromVehicle, stringValue);
        RedocumentationProviderAsync redocProvider = new RedocumentationProviderFactory(Usecase.DO_REDOC_BATTERY_MODULE_EXCHANGE, vin).buildAsync();
        return new RedocBatteryModuleExchangeContext(redocProvider, ibAsccRequestFolder);
    }
}
