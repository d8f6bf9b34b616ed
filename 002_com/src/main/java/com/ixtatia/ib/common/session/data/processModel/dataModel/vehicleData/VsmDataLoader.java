package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * class to load VsmData with the help of VsmDataLoaderContext
 */
public class VsmDataLoader {
  private final VsmDataLoaderContext context;
  private static final IBProtocol logger = IBProtocol.getLogger(VsmDataLoader.class);

  /**
   * Constructor to create new VsmDataLoader with VsmDataLoaderContext
   *
   * @param context used to fetch the vsm data
   */
  public VsmDataLoader(VsmDataLoaderContext context) {
    this.context = context;
  }

  /**
   * gets VsmData from commonserviceclient and returns optional of {@link VsmData}
   *
   * @return optional of vsmdata, empty if the data could not be accessed
   * @throws ControlFlowException in case of control flow error
   */
  public Optional<VsmData> load() throws ControlFlowException {
    // A DataAccessException is logged only at debug level and becomes an empty Optional. A
    // ControlFlowException propagates to the caller, and a null result from the context also
    // yields an empty Optional.
    try {
      final VsmData vsmData = context.fetchVsmData();
      logger.info("VsmDataLoader", "vsmData=" + vsmData);
      return Optional.ofNullable(vsmData);
    } catch (DataAccessException e) {
      logger.debug(e.getMessage(), e);
    }

    return Optional.empty();
  }
}
