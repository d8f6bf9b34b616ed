/*
 * Runs the coding demand check for one ECU as three steps in order, each through
 * LegacyScnCodingDemandCheckContext: read the post-VP ECU context, run the backend online request,
 * then run the diff pre-coding comparison. A step that does not succeed logs a warning and ends
 * the check without any Aqua entry. Only when all three pass is the container's demand verdict
 * read, logged and written to the Aqua logger. EcuBlServiceException and BuilderException from
 * steps two and three are caught and logged, while ControlFlowException, and any exception from
 * step one, reach the caller.
 */
package com.ixtatia.ib.main.modules.scncodingassessment;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class LegacyScnCodingDemandChecker implements IScnCodingDemandChecker 
{
    private static final IBProtocol logger = IBProtocol.getLogger(LegacyScnCodingDemandChecker.class);
    private final String title = this.getClass().getSimpleName();
    private final LegacyScnCodingDemandCheckContext moduleContext;
    
    LegacyScnCodingDemandChecker(LegacyScnCodingDemandCheckContext moduleContext) 
    {
        this.moduleContext = moduleContext;               
    }

    /**
     * Determine Ecu with additional coding demand:    
     *   1) read the PostVp ecuContext
     *   2) execute the backend (AsccOnline) request based on the PostVp ecuContext
     *   3) compare the backend ScnData (MScnData) with the coded ScnVCDs read from the ecu
     *      if difference => AdditionalCoding demand
     */
    @Override
    public void check(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException 
    {
        String diogenesName = moduleContext.getDiogenesName(ecu);        
        // Every log line of one check carries the ECU name, e.g. ECU name ABC gives the title
        // LegacyScnCodingDemandChecker [ABC].
        String logTitle = title+ " ["+diogenesName+"]";
        
        logger.logSeparationLong();
        logger.info(logTitle, "step(1) - start read PostVp EcuContext for ecu");
        logger.logSeparationShort();        
        ScnReadPostVpEcuContextModule scnReadPostVpEcuContextModule = moduleContext.readScnPostVpEcuContext(ecu);
        // Step one runs outside the try below, so its exceptions are not caught in this method.
        ModuleResult scnReadPostVpEcuResult = scnReadPostVpEcuContextModule.run();

        if( ! scnReadPostVpEcuResult.isSuccess() )
        {
            logger.warn(logTitle, "step(1) - failed - read PostVp EcuContext for ecu");
            // A failed context read stops the check before steps two and three, and no Aqua result
            // is written.
            return;
        }
        logger.info(logTitle, "step(1) - succeeded - read PostVp EcuContext for ecu");     
                        
        try{
            //call Backend (AsccOnline) for IScnData/MScnData based on the PostVp ecuContext
            logger.logSeparationLong();
            logger.info(logTitle, "step(2) - start execute Backend (AsccOnline) Request (IScnData/ MScnData) based on (step1) POST_VP ecu Context for ecu");
            logger.logSeparationShort();
            // The backend request is based on the post-VP context that step one stored.
            ModuleResult onlineModuleResult = moduleContext.runOnlineModuleFor(ecu);
            if( ! onlineModuleResult.isSuccess() )
            {
                logger.warn(logTitle, "step(2) - failed- execute backend (AsccOnline) Request (IScnData/ MScnData)  for ecu");
                return;
            }
            logger.info(logTitle, "step(2) - succeeded- execute backend (AsccOnline) Request (IScnData/ MScnData) based on (step1) for ecu");
            
            logger.logSeparationLong();
            logger.info(logTitle, "step(3) - start compare the backend ScnData (MScnData) based on (step2) with current read ecu (coded ScnVCDs) for ecu");
            logger.logSeparationShort();
            // Builds and runs the diff pre-coding module; it is the only call in the try that can
            // throw BuilderException.
            ModuleResult moduleResult = moduleContext.runScnPreCodingModuleFor(ecu);
            if( ! moduleResult.isSuccess() )
            {
                logger.warn(logTitle, "step(3) - failed- compare the backend ScnData (MScnData) based on (step2) with current read ecu (coded ScnVCDs) for ecu");
                return;
            }
            logger.info(logTitle, "step(3) - succeeded- compare the backend ScnData (MScnData) based on (step2) with current read ecu (coded ScnVCDs) for ecu");
                      
            //check whether SCN coding demand is detected
            boolean hasAdditionalCodingDemandDetected = moduleContext.hasAdditionalCodingDemandDetected(ecu);
            logger.logSeparationShort();
            logger.info(logTitle, "Finished - additional ScnCoding demand check for ecu result="+hasAdditionalCodingDemandDetected);
            logger.logSeparationShort();
            // Reached only after all three steps succeed, so a FALSE entry means the comparison
            // ran and the container did not report demand together with backend data.
            doAquaLoggingAdditionalCodigDemandDetected(diogenesName, hasAdditionalCodingDemandDetected);         

        }// try
        catch(EcuBlServiceException|BuilderException e){
            // ControlFlowException is not caught here and leaves the method; the two caught types
            // end the check with a warning and no Aqua entry.
            logger.warn(logTitle, "(step2/3) failed - determine additional ScnCoding demand for ecu", e);
            return;
        }       
    }

    private void doAquaLoggingAdditionalCodigDemandDetected(String diogenesName, boolean hasAdditionalCodingDemandDetected)
    {
        // Writes the verdict as an upper-case string, so true becomes TRUE and false becomes
        // FALSE, under the SCN function and the SCN_CS_CHECK step for this ECU.
        moduleContext.getAquaLogger().log(AquaDiagFunction.SCN, 
                                          AquaProcessStep.SCN_CS_CHECK,                                             
                                          diogenesName,
                                          AquaItems.SCN_PRE_ADDITIONAL_CODING_DEMAND, 
                                          Boolean.toString(hasAdditionalCodingDemandDetected).toUpperCase());
    }

    
}
