package com.ixtatia.ib.india.controltree.util;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

/**
 * Holds only the ecu and logger. Each build() creates the rest.
 */
public class ControlTreeExecutorContextBuilder implements IBuilder<ControlTreeExecutorContext> {
    private final IEcuBl ecu;
    private final IBProtocol logger;

    /**
     * init ControlTreeExecutorContextBuilder.<br>
     * you should only create a contexts/executors for one logical unit
     * ecu/doip/bus per analysis/flash etc. 
     * 
     * @param ecu    the ecu of the context
     * @param logger information writer
     */
    public ControlTreeExecutorContextBuilder(IEcuBl ecu, IBProtocol logger) {
        this.ecu = ecu;
        this.logger = logger;
    }

    @Override
    public ControlTreeExecutorContext build() {
        // Each build creates a new CommonServiceClient, so two contexts from one builder never
        // share a client instance.
        CommonServiceClient csc = new CommonServiceClient();
        return new ControlTreeExecutorContext(csc, ecu, logger);
    }

}
