/*
 * Supplies LegacyScnCodingDemandChecker with the three steps of its check and with the final
 * verdict. It builds the module that reads the post-VP ECU context, runs the online module with
 * the POST_VP use case, and runs the SCN diff pre-coding module; each is built fresh per call from
 * the given ECU. hasAdditionalCodingDemandDetected then reads the outcome from the ECU's coding
 * data container, which the checker does only after all three steps succeed.
 */
package com.ixtatia.ib.main.modules.scncodingassessment;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.ixtatia.ib.scn.modules.VcdLoadUsecase;
import com.ixtatia.ib.scn.modules.getecuid.ContextPartnumberChecker;
import com.ixtatia.ib.scn.modules.getecuid.ScnContextAquaLoggerModule;
import com.ixtatia.ib.scn.modules.getecuid.ScnContextAquaLoggerModuleContext;
import com.ixtatia.ib.scn.modules.online.OnlineModule;
import com.ixtatia.ib.scn.modules.online.OnlineModuleContext;
import com.ixtatia.ib.scn.modules.online.OnlineModuleContextBuilder;
import com.ixtatia.ib.scn.modules.scnDiffPreCoding.ScnDiffPreCodingModule;
import com.ixtatia.ib.scn.modules.scnDiffPreCoding.ScnDiffPreCodingModuleContext;
import com.ixtatia.ib.scn.modules.scnDiffPreCoding.ScnDiffPreCodingModuleContextBuilder;
import com.ixtatia.ib.scn.request.ScnOnlineUscase;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class LegacyScnCodingDemandCheckContext extends BaseScnCodingDemandCheckContext {

    LegacyScnCodingDemandCheckContext(ICommonServiceClient commonServiceClient,
            IMainServiceClient mainServiceClient, IScnServiceClient scnServiceClient) 
    {
        super(commonServiceClient, mainServiceClient, scnServiceClient);
    }

    /**
     * Read ecuContext (after postVP step) before backend callback phase
     */
    ScnReadPostVpEcuContextModule readScnPostVpEcuContext(IEcuBl ecu) 
    {
        // A new partnumber checker is made for each read and handed to the Aqua logger module
        // created below.
        ContextPartnumberChecker checker = new ContextPartnumberChecker();
        // The read module gets the ECU, both clients and the Aqua logger module, so it can store
        // the read context and log through that module.
        ScnReadPostVpEcuContextModuleContext scnReadPostVpEcuContextModuleContext = 
            new ScnReadPostVpEcuContextModuleContext(ecu, commonServiceClient,
                                                     scnServiceClient, createAquaLoggerModule(ecu, checker));
        
        return new ScnReadPostVpEcuContextModule(scnReadPostVpEcuContextModuleContext);
    }

    boolean hasAdditionalCodingDemandDetected(IEcuBl ecu) {
        EcuCodingDataContainer codingDataEcu = getEcuCodingDataContainerEcu(ecu);        
        // Demand counts only when the container both flags it and holds target SCN data from the
        // backend; a flag without backend data, or backend data without a flag, yields false.
        if(codingDataEcu.hasAdditionalCodingDemandDetected() && codingDataEcu.getTargetScnDataFromBackend().isPresent()){
            return true;
        }

        return false;
    }
    
    private ScnContextAquaLoggerModule createAquaLoggerModule(IEcuBl ecu, ContextPartnumberChecker checker){
        // Takes the ECU's name the same way getDiogenesName does in the base class.
        String diogenesnName = commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
        ScnContextAquaLoggerModuleContext aquaLoggerContext = new ScnContextAquaLoggerModuleContext(diogenesnName, commonServiceClient.getAquaLogger(), checker);
        ScnContextAquaLoggerModule aquaLoggerModule = new ScnContextAquaLoggerModule(aquaLoggerContext);
        return aquaLoggerModule;
    }


    ModuleResult runOnlineModuleFor(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException 
    {
        // The online module context is built from the ECU and the POST_VP use case alone, not from
        // this object's clients.
        OnlineModuleContext moduleContext = new OnlineModuleContextBuilder(ecu, ScnOnlineUscase.POST_VP).build();
        return new OnlineModule(moduleContext).run();      
    }

    ModuleResult runScnPreCodingModuleFor(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException, BuilderException 
    {
        // This module is the comparison step of the checker; a BuilderException from build
        // propagates here and is caught by the checker.
        ScnDiffPreCodingModuleContextBuilder diffBuilder = new ScnDiffPreCodingModuleContextBuilder(ecu, VcdLoadUsecase.SCN_PRE_ADDITIONAL_CODING_DEMAND);
        ScnDiffPreCodingModuleContext diffModuleContext = diffBuilder.build();
        ScnDiffPreCodingModule module = new ScnDiffPreCodingModule(diffModuleContext);
        return module.run();
    }

    
}
