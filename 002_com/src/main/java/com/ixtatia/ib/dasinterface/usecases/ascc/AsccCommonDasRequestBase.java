/*
 * Holds the tracking, client and vehicle parts that ASCC requests share. Any of them may be null
 * until the preprocessor fills in the missing objects and values.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc;

import com.ixtatia.ib.dasinterface.DasPreProcessor;
import com.ixtatia.ib.dasinterface.usecases.CommonDasRequest;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.Client;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.ClientSessionTracking;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.VehicleRequest;

/**
 * The DasPreProcessor annotation names AsccCommonDasRequestPreProcessor, which creates missing
 * tracking and client objects and fills default values.
 */
@DasPreProcessor(values = AsccCommonDasRequestPreProcessor.class)
public class AsccCommonDasRequestBase extends CommonDasRequest {

    private ClientSessionTracking tracking;
    private Client client;
    private VehicleRequest vehicle;

    public ClientSessionTracking getTracking() {
        return tracking;
    }

    public void setTracking(ClientSessionTracking tracking) {
        this.tracking = tracking;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public VehicleRequest getVehicle() {
        return vehicle;
    }

    public void setVehicle(VehicleRequest vehicle) {
        this.vehicle = vehicle;
    }
}
