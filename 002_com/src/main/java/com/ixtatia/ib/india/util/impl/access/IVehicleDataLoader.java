/*
 * Defines a loader that fills an IVehicleData and records non-fatal problems for hasError and
 * getErrorMessage. The nested factory picks the implementation from
 * DataSourceManager.CURRENT_DATA_SOURCE. With INTEGRATION_FRAME_MANAGER selected, the public
 * factory returns an IFMVehicleDataLoader. That loader gets an IndiaVehicleDataLoader as its proxy
 * whenever a central tool access is passed.
 */
package com.ixtatia.ib.india.util.impl.access;

import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.VehicleDataException;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.IndiaException;

import java.util.Optional;

public interface IVehicleDataLoader {

  IVehicleData load() throws IndiaException;

  boolean hasError();

  String getErrorMessage();

  class Factory {

    private static IVehicleDataLoader createLoader(
                                                   final DataSourceManager.DATA_SOURCE dataSource,
                                                   final IIbCentralToolAccess centralToolAccess)
        throws VehicleDataException {
      IVehicleDataLoader vehicleDataLoader = null;
      switch (dataSource) {
      case INDIA:
        vehicleDataLoader = new IndiaVehicleDataLoader(centralToolAccess);
        break;
      case INTEGRATION_FRAME_MANAGER:
        vehicleDataLoader = new IFMVehicleDataLoader(optionalProxyLoaderForVin(centralToolAccess));
        break;
      // Reached only if DATA_SOURCE gains a constant that has no case here.
      default:
        throw new VehicleDataException("Could not get VehicleDataLoader for data source: " + dataSource);
      }

      return vehicleDataLoader;
    }

    private static Optional<IVehicleDataLoader> optionalProxyLoaderForVin(final IIbCentralToolAccess centralToolAccess) {
      // With a null central tool there is no proxy, so the IFM loader reads the FIN from the
      // vehicle context and has no model-list fallback.
      if (centralToolAccess != null) {
        return Optional.<IVehicleDataLoader>of(new IndiaVehicleDataLoader(centralToolAccess));
      }
      return Optional.empty();
    }

    public static IVehicleDataLoader createLoader(final IIbCentralToolAccess centralToolAccess)
        throws VehicleDataException {
      return createLoader(DataSourceManager.CURRENT_DATA_SOURCE, centralToolAccess);
    }
  }
}
