package com.ixtatia.ib.india.asc.dbl.asccshortcut;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionException;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.RequestData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticContext;

import java.util.List;

/**
 * Base for shortcuts that answer a DBL usecase locally instead of through a DBL round trip.
 * Subclasses read request values by id and append their response values as strings.
 */
abstract class DblTacticAsccShortcut {

    private static final IBProtocol logger = IBProtocol.getLogger(DblTacticAsccShortcut.class);

    /**
     * Processes the DBL request data and add response data to the {@code dblResponseData}
     * @param dblRequestData   the DBL request data
     * @param dblResponseData      the result data to be forwarded to the response dataModel
     * @param ibAsccTacticContext context to get additional call information
     * @throws IbBackendException if the backend call fails
     */
    public abstract void process(RequestData dblRequestData, List<SimpleData> dblResponseData,
                        IbAsccTacticContext ibAsccTacticContext) throws IbBackendException;

    /**
     * True when the regular DBL call is still expected in addition to the shortcut.
     */
    public abstract boolean shouldDoDblCallAsWell();

    protected String getRequestStringValue(RequestData dblRequestData, String paramName) {
        return getValue(dblRequestData, paramName, String.class);
    }

    /**
     * Returns the value of the first entry whose trimmed id equals paramName exactly
     * (case-sensitive) and whose value has the expected type. Entries with a null id or another
     * value type are skipped, and null comes back when nothing matches. For example, the id " fin
     * " matches "fin".
     */
    private <ValueType> ValueType getValue(RequestData dblRequestData, String paramName, Class<ValueType> expectedValueType ) {
        for (SimpleData simpleData : dblRequestData.getSimpleData()) {
            if (simpleData.getId() != null &&
                    simpleData.getId().trim().equals(paramName) &&
                    expectedValueType.isInstance(simpleData.getValue())) {
                return expectedValueType.cast(simpleData.getValue());
            }
        }
        return null;
    }

    protected void setResponseStringValue(List<SimpleData> dblResponseData, String paramName, String value) {
        // Every value is tagged "string". Adding the same paramName twice leaves two entries.
        SimpleData simpleData = new SimpleData(paramName, "string", value);
        dblResponseData.add(simpleData);
    }

    /**
     * get the Fin from vehicle and return it
     * @return fin from vehicle
     */
    protected String getFinFromVehicle() {
        String fin = null;
        // Without a session the FIN stays null. A session exception is only logged, so callers
        // must accept a null FIN.
        if (IbSessionHandler.isSessionAvailable()) {
            try {
                IbSession ibSession = IbSessionHandler.getSessionInstance();
                DataModel model = ibSession.getDataModel();
                IVehicleData vehicleData = model.getVehicleData();
                fin = vehicleData.getFinLoadedFromVehicle();
            } catch (IbSessionException e) {
                logger.error("No IbSession available. Unable to get Fin from VehicleData.", e);
            }
        }
        return fin;
    }
}
