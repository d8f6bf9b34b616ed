/*
 * Builds a PUC request from a given list of ECUs and a context that supplies the VIN, the model
 * and the ECU diogenes names. build() rejects a null or empty ECU list with a BuilderException.
 * Otherwise it logs the names, turns each ECU into a request entry in list order, and passes the
 * entries, the current time and fixed mode and flash sequence values to the request data factory.
 */
package com.ixtatia.ib.common.services.backend.request.puc;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.services.backend.GetPUCRequestDataBuilderContext;
import com.ixtatia.ib.common.services.backend.request.impl.BackendRequestDataFactoryImpl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;

public class GetPUCRequestDataBuilder implements IBuilder<BackendRequestData.GetPUCRequestData> {
    private static final IBProtocol logger = IBProtocol.getLogger(GetPUCRequestDataBuilder.class);

    private final List<IEcuBl> ecus;
    private final GetPUCRequestDataBuilderContext context;

    public GetPUCRequestDataBuilder(List<IEcuBl> requestEcus,GetPUCRequestDataBuilderContext context) {
        this.ecus = requestEcus;
        this.context = context;
    }

    @Override
    public BackendRequestData.GetPUCRequestData build() throws BuilderException {
        // This is the only precondition. Without ECUs, no request is created and the caller gets a
        // BuilderException after an info log.
        if (Check.isNullOrEmpty(ecus)) {
            String message = "No request ecus given.";
            logger.info(message);
            throw new BuilderException(message);
        }
        logger.info("request ecus =[" + context.getDiogenesNamePipeSeparatedList(ecus) + "]");
        List<BackendRequestData.GetPUCRequestData.GetPUCRequestEcu> requestEcuData = createPUCRequestEcus();
        Date requestCreationTime = new Date();
        String vin = context.getVin();
        // Flash sequence type and mode are constants, so every PUC request built here uses MBOS
        // and serial.
        String flashSequenceType = "MBOS";
        String model = context.getModel();
        String mode = "serial";
        // The factory takes mode before model, and flash sequence type last.
        return new BackendRequestDataFactoryImpl().createGetPUCRequestData(requestEcuData, requestCreationTime, vin, mode, model, flashSequenceType);
    }

    private List<BackendRequestData.GetPUCRequestData.GetPUCRequestEcu> createPUCRequestEcus()  {
        List<BackendRequestData.GetPUCRequestData.GetPUCRequestEcu> pucEcus = Lists.newArrayList();
        for (IEcuBl ecu : ecus) {
            pucEcus.add(createEcuData(ecu));
        }
        return pucEcus;
    }

    private BackendRequestData.GetPUCRequestData.GetPUCRequestEcu createEcuData(IEcuBl ecu)  {
        // Each entry carries only the ECU's diogenes name from the context. The factory's second
        // argument is passed as null.
        return new BackendRequestDataFactoryImpl().createPUCRequestEcuData(context.getDiogenesName(ecu),
                null);
    }
}
