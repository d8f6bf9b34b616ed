/*
 * Holds the ECU and service client that error-statistics collection needs. It resolves an ECU's
 * name, builds circumstance-collection contexts from the stored ECU, and tries to start ECU
 * communication.
 */
package com.ixtatia.ib.common.util.errorstatistics;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.CircumstancesCollectionContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ErrorStatisticsCollectorContext {

  /**
   * Used for every per-ECU lookup; a new service client is fetched on each call through
   * getCommonEcuServiceClient.
   */
  private final ICommonServiceClient commonServiceClient;
  private final IEcuBl ecu;

  public ErrorStatisticsCollectorContext(IEcuBl ecu, ICommonServiceClient commonServiceClient) {
    this.ecu = ecu;
    this.commonServiceClient = commonServiceClient;
  }

	/**
	 * Gets the Diogenes name of the given ECU.
	 *
	 * @return the Diogenes name
	 */
	public String getDiogenesName(IEcuBl ecu) {
		// The name is looked up for the ECU passed in, which need not be the ECU stored in this
		// context.
		return getCommonEcuServiceClient(ecu).getDiogenesName();
	}

  public CircumstancesCollectionContext createCircumstancesCollectionContext() {
    // Always built from the ECU stored at construction, not from any ECU given to other methods.
    return new CircumstancesCollectionContext(ecu, commonServiceClient);
  }

  /**
   * Tries to start ASAM communication with the stored ECU. AsamAccessException and
   * EcuBlServiceException are swallowed, so callers carry on whether or not the start worked.
   */
  public void ensureCommuncation() throws ControlFlowException {
    try {
      final IAsamAccess asamAccess = getCommonEcuServiceClient(ecu).getAsamAccess();
      asamAccess.startCommunication();
    } catch (AsamAccessException | EcuBlServiceException e) {
      // nothing should happen here
    }
  }

	/**
	 * Looks up the ECU-specific client through the shared common service client.
	 */
	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

}
