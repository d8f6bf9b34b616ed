package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash;

/**
 * The ECU data holder for all ecu flash business common.
 *
 */
public class EcuDataFlash implements IEcuDataFlash {

    /**
     * Created once in the constructor and final, so the getter always returns the same non-null
     * instance.
     */
    private final EcuFlashProcessData ecuFlashProcessData;

    public EcuDataFlash() {
        ecuFlashProcessData = new EcuFlashProcessData();
    }

    /**
     * @return Return the ECUs process data.
     */
    @Override
    public EcuFlashProcessData getEcuFlashProcessData() {
        return ecuFlashProcessData;
    }
}
