/*
 * For every ECU with an update calculation response, runs the additional SCN coding demand check,
 * then records and returns a PASSED module result whenever the run completes. Control goes through
 * the context: the online test gates the loop, each ECU is filtered and checked, and each checked
 * ECU gets its own task result. Exceptions from the filter or the checker are not caught here, so
 * they end the run before the module result is recorded.
 */
package com.ixtatia.ib.main.modules.scncodingassessment;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Check if ecu has additional coding demand (determined after callback)
 */

public class AdditionalScnCodingDemandCheckModule implements IModule<ModuleResult>{

    private static final IBProtocol logger = IBProtocol.getLogger(AdditionalScnCodingDemandCheckModule.class);
    /**
     * Used as the log title; getClass means a subclass would log under its own simple name.
     */
    private final String title = this.getClass().getSimpleName();
    private final AdditionalScnCodingDemandCheckContext moduleContext;
    
    public AdditionalScnCodingDemandCheckModule(AdditionalScnCodingDemandCheckContext moduleContext)
    {
        this.moduleContext = moduleContext;               
    }

    @Override
    public ModuleResult run() throws ControlFlowException, EcuBlServiceException
    {
        if( moduleContext.shallRunModule() )
        {
            List<IEcuBl> ecusWithBackendUpdateCalcResponse = moduleContext.getEcusWithUpdateCalculationResponse();

            // An empty list simply skips the loop; the module result below is still recorded.
            for(IEcuBl ecu : ecusWithBackendUpdateCalcResponse)
            {
                logger.logSeparationShort(); // for Module Header
                if( moduleContext.shallCheckAdditionalCodingDemand(ecu))
                {
                    // The executed task is recorded whenever check returns normally, and the
                    // checker returns normally even when one of its steps fails, so this records
                    // that the check ran, not that demand was found.
                    moduleContext.checkAdditionalCodingDemandFor(ecu);                    
                    moduleContext.addTaskResult(MainTask.AdditionalScnCodingDemandCheckExecuted, ecu);
                }
            }
        }// run in Online Mode
        else
        {
            // In offline mode no ECU is examined, yet the PASSED module result below is still
            // stored.
            logger.info(title, "Skip additional ScnCoding demand check for Offline Mode");    
        }       
        
        logger.logSeparationLong(); // for Module Footer
        // PASSED regardless of how many ECUs were checked or what their checks found.
        ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);
        moduleContext.addTaskResult(MainTask.AdditionalScnCodingDemandCheckModule, moduleResult);
        return moduleResult;      
    }  

   

}
