/*
 * Holds DoIP flash state for one ECU: a counter of activation attempts, which callers reset,
 * increment by one or by a given amount, and read, plus the DoIP use case that was last set.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.doip;

import com.ixtatia.ib.india.doip.DoipUseCase;

public class EcuFlashProcessDataDoip {
	private int tryActivateDoipIndex;
	private DoipUseCase useCase;

    public void resetActivateDoipTryIndex() {
        tryActivateDoipIndex = 0;
    }

    public void incrementActivateDoipTryIndex(int val) {
        tryActivateDoipIndex += val;
    }

    public void incrementActivateDoipTryIndex() {
        tryActivateDoipIndex++;
    }

    public int getTryActivateDoipIndex() {
        return tryActivateDoipIndex;
    }

    public void setDoipUseCase(DoipUseCase useCase) {
        this.useCase = useCase;
    }

    public DoipUseCase getDoipUseCase() {
        return this.useCase;
    }
}
