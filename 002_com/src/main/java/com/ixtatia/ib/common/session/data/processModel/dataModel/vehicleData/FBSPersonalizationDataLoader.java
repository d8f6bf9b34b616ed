package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This class loads FBS4 - Personalized data from india and returns information.
 * 
 */
public class FBSPersonalizationDataLoader {

    private static final IBProtocol logger =
            IBProtocol.getLogger(FBSPersonalizationDataLoader.class);

    private final IIbCentralToolAccess centralToolAccess;

    public FBSPersonalizationDataLoader(IIbCentralToolAccess centralToolAccess) {
        this.centralToolAccess = centralToolAccess;
    }

    /**
     * This method interacts with centralToolAccess and requests if FBS is personalized
     * 
     * 
     * @return true if FBS is personalized, false otherwise or on a data access error
     * @throws ControlFlowException
     */
    public boolean load() throws ControlFlowException {
        // A DataAccessException is logged and reported as false, so callers cannot tell a failed
        // read from an ECU that is not personalized. ControlFlowException still reaches the
        // caller.
        try {
            boolean isFBS4Personalized = centralToolAccess.isFBSPersonalized();

            return isFBS4Personalized;
        } catch (DataAccessException e) {
            logger.error(e.getMessage(), e);
        }
        return false;
    } 

}
