/*
 * Wires a FlashBlockTypeCalculator to a new FlashBlockTypeCalculatorContext holding the given ECU
 * and common service client. Each build call yields a new calculator and context, and no state is
 * kept between calls.
 */
package com.ixtatia.ib.flash.datacontainer;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

class FlashBlockTypeCalculatorBuilder {

    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;

    FlashBlockTypeCalculatorBuilder(IEcuBl ecu, ICommonServiceClient commonServiceClient) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
    }

    FlashBlockTypeCalculator build() {
        FlashBlockTypeCalculatorContext c = new FlashBlockTypeCalculatorContext(ecu, commonServiceClient);
        return new FlashBlockTypeCalculator(c);
    }

}
