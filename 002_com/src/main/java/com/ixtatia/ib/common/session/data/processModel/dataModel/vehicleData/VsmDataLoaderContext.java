package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * class VsmDataLoaderContext to store CommonServiceClient attribute of {@link ICommonServiceClient}
 * interface
 */
public class VsmDataLoaderContext {
  /**
   * The constructor is package-private, so code outside this package obtains instances through
   * VsmDataLoaderContextBuilder.
   */
  private final ICommonServiceClient commonServiceClient;

  /**
   * constructor of VsmDataLoaderContext
   *
   * @param commonServiceClient used to fetch the vsm data
   */
  VsmDataLoaderContext(ICommonServiceClient commonServiceClient) {
    this.commonServiceClient = commonServiceClient;
  }

  /**
   * calls commonServiceClient to fetch vsmData
   *
   * @return {@link VsmData} object
   * @throws DataAccessException in case of error occurs during fetching {@link VsmData}
   * @throws ControlFlowException in case of error occurs during fetching {@link VsmData}
   */
  VsmData fetchVsmData() throws DataAccessException, ControlFlowException {
    // Both exceptions pass through unchanged. Only VsmDataLoader decides which of them to absorb.
    return commonServiceClient.fetchVsmData();
  }
}
