/*
 * Collects common request values from the current vehicle and session. Subclasses must call
 * prepare() before reading the protected fields, which stay null until then.
 */
package com.ixtatia.ib.common.services.ascc.request;

import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.List;

public class RequestBaseBuilder {
    private final ICommonServiceClient commonServiceClient = new CommonServiceClient();

    protected String modelSeries;
    protected List<String> codes;
    protected String sessionId;
    protected String finOrVin;

    protected void prepare() {
        IVehicleData vehicleData = commonServiceClient.getVehicleData();
        finOrVin = vehicleData.getFinLoadedFromVehicle();
        // Splits the code string on '|', so "A|B" gives [A, B]. Guava's Splitter keeps empty
        // entries here, so "A||B" gives three entries.
        codes = Lists.newArrayList(Splitter.on("|").split(vehicleData.getFdokData().getSACodeleiste().getCodeleisteAsStringWithPipes()));
        // Adds a "C" before the model range, so a range of "205" becomes "C205".
        modelSeries = "C" + vehicleData.getModelRange();
        sessionId = commonServiceClient.getIbSession().getSessionId();
    }

}
