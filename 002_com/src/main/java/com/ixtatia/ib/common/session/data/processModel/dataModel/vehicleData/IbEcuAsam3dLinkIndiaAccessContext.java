/*
 * Reaches the ASAM 3D link of one ECU. On each call it fetches the business-layer service from the
 * registry, then its India sub-service, then the India data held for this ECU, and finally that
 * data's access object.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.car.IIbIndiaDataAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public class IbEcuAsam3dLinkIndiaAccessContext {

    private final IEcuBl ecu;

    public IbEcuAsam3dLinkIndiaAccessContext(IEcuBl ecu) {
        this.ecu = ecu;
    }

    public ICAsam3dLink getActiveAsam3dLink() throws DataAccessException {
        return getIndiaDataAccess().getAsam3dLink();
    }

    private IIbIndiaDataAccess getIndiaDataAccess() {
        return getIndiaBlService().getIbIndiaData(ecu).getAccess();
    }

    /**
     * Returns the India service's text form, not a data access object.
     */
    public String getAccess() {
        return getIndiaBlService().toString();
    }

    private static IndiaBusinessLayerService getIndiaBlService() {
        return getBlService().getIndiaBlService();
    }

    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

}
