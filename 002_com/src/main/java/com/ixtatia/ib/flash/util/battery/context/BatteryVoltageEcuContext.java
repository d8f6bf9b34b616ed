/*
 * Reads the battery voltage through the ECUs that are to be flashed, trying them one at a time in
 * list order. For each ECU it gets that ECU's service client from the common service client and
 * asks its ASAM access for the voltage under the ECU's Diogenes name. The first value that comes
 * back is returned at once. An ECU that throws is logged as a warning and skipped, and if every
 * ECU fails or none are given the result is -1.
 */
package com.ixtatia.ib.flash.util.battery.context;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.util.battery.AsamBatteryVoltageMeasurementAdapter;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class BatteryVoltageEcuContext {

    private static final IBProtocol logger = IBProtocol.getLogger(BatteryVoltageEcuContext.class);

    private final List<IEcuBl> ecusToFlash;
    private final ICommonServiceClient commonServiceClient;

    /**
     * Package-private, so code outside this package gets instances through
     * BatteryVoltageEcuContextBuilder; the list is kept by reference, not copied.
     */
    BatteryVoltageEcuContext(final List<IEcuBl> ecusToFlash,
                    ICommonServiceClient commonServiceClient) {
        this.ecusToFlash = ecusToFlash;
        this.commonServiceClient = commonServiceClient;
    }

    public float tryToGetCurrentBatteryVoltage() throws ControlFlowException {
        // List order decides which reading wins: if the first ECU answers 12.4, that value is
        // returned and the second ECU is never asked.
        for (IEcuBl ecuBl : ecusToFlash) {
            try {
                ICommonEcuServiceClient ecuServiceClient =
                                commonServiceClient.getCommonEcuServiceClientFor(ecuBl);
                return ecuServiceClient.getAsamAccess()
                                .getBatteryVoltage(ecuServiceClient.getDiogenesName());
            } catch (AsamAccessException | EcuBlServiceException e) {
                String title = AsamBatteryVoltageMeasurementAdapter.class.getSimpleName();
                logger.warn(title, "Could not retrieve battery Voltage for ecu=" + commonServiceClient
                                .getCommonEcuServiceClientFor(ecuBl).getDiogenesName(), e);
            }
        }
        // Sentinel for "no reading", reached when ecusToFlash is empty or every ECU threw.
        return -1f;
    }

}
