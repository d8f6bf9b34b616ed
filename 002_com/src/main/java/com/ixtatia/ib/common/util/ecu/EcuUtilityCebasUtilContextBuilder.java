/*
 * Builds an EcuUtilityCebasUtilContext from the ICebas manager given at construction and a new
 * CommonServiceClient. Each build() call creates its own service client and context.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.cebas.ICebas;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;

public class EcuUtilityCebasUtilContextBuilder implements IBuilder<EcuUtilityCebasUtilContext> {

    private final ICebas cebasManager;

    public EcuUtilityCebasUtilContextBuilder(ICebas cebasManager){
        this.cebasManager = cebasManager;
    }

    @Override
    public EcuUtilityCebasUtilContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        EcuUtilityCebasUtilContext context = new EcuUtilityCebasUtilContext(cebasManager, commonServiceClient);
        return context;
    }
}
