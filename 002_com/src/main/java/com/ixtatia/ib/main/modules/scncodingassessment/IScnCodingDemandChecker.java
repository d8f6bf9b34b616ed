/*
 * Single-method contract for running the additional coding demand check on one ECU; the builder
 * supplies LegacyScnCodingDemandChecker as the implementation.
 */
package com.ixtatia.ib.main.modules.scncodingassessment;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

interface IScnCodingDemandChecker 
{
    void check(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException;
}
