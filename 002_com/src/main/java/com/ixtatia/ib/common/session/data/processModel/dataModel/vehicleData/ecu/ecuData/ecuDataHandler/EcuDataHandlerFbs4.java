/*
 * Stores an FBS4 result and a personalized flag, and reports the stored result only while the flag
 * is true.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;

/*
 * The data handler for all ecu fbs4.
 */
public class EcuDataHandlerFbs4 implements IEcuDataHandlerFbs4 {

    private static final IBProtocol logger = IBProtocol.getLogger(EcuDataHandlerFbs4.class);

    private FBS4ResultType fbs4Result = FBS4ResultType.UNDEFINED;
    private boolean personalized;

    @Override
    public FBS4ResultType getFbs4Result() {
        // With personalized false, which is its default, a stored UNDEFINED or any other value
        // reads as FAIL.
        return personalized ? fbs4Result : FBS4ResultType.FAIL;
    }

    @Override
    public void setFbs4Result(final FBS4ResultType resultType) {
        if (resultType == null) {
            // The null is still stored after this warning; the new Throwable puts the caller's
            // stack trace in the log.
            logger.warn("A null Fbs4ResultType will be set to EcuDataHandlerFbs4. This should never happen!",
                    new Throwable());
        }
        fbs4Result = resultType;
    }

    @Override
    public void setPersonalized(boolean personalized) {
        this.personalized = personalized;
    }

}
