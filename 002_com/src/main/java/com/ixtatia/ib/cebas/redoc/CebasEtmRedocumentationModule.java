/*
 * Runs CEBAS ETM redocumentation as a module step. Work happens only when the context reports a
 * vehicle ETM and a non-empty ECU set. In that case the step reads the VSM root CA subject key id,
 * builds the common asynchronous redocumentation context and runs CommonDoRedocAsyncModule. Caught
 * failures are only logged, and redocumentation data is cleared once the attempt ends. When run
 * returns normally, it reports PASSED.
 */
package com.ixtatia.ib.cebas.redoc;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsyncModule;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsyncModuleContext;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;
import java.util.Set;

public class CebasEtmRedocumentationModule implements IModule<ModuleResult>{
    
    private static final IBProtocol logger = IBProtocol.getLogger(CebasEtmRedocumentationModule.class);
    
    private final CebasEtmRedocumentationModuleContext moduleContext;

    public CebasEtmRedocumentationModule(CebasEtmRedocumentationModuleContext moduleContext){
        this.moduleContext = moduleContext;
    }
    
    @Override
    public ModuleResult run() throws ControlFlowException {
        // Both values are read from the CEBAS service client inside the context on each call.
        Set<IEcuBl> redocEcus = this.moduleContext.getEtmRedocEcus();
        boolean isVehicleEtm  = this.moduleContext.isVehicleEtm();
        
        // If isVehicleEtm is true but the ECU set is empty, only a debug line is logged and
        // nothing is cleared.
        if (isVehicleEtm && !redocEcus.isEmpty()) {
            try {
                Optional<String> vsmRootCACertificateSkId = this.moduleContext.getVSMRootCACertificateSkId();                
                // If the key id is absent, a warning is logged and redocumentation is skipped; the
                // finally block still clears the data.
                if(vsmRootCACertificateSkId.isPresent()) {
                    CommonDoRedocAsyncModuleContext commonDoRedocAsyncModuleContext = moduleContext.buildCommonDoRedocAsyncModuleContext(redocEcus, 
                            vsmRootCACertificateSkId.get());
                    // The redocumentation result is only logged and does not change what run
                    // returns.
                    ModuleResult moduleResultRedoc = new CommonDoRedocAsyncModule(commonDoRedocAsyncModuleContext).run();
                    logger.info("Redocumentation for SecOc Etm executed result=" + moduleResultRedoc.isSuccess());
                }
                else {
                    logger.warn("Could not perform redocumentation for SecOc Etm, vsm root ca certificate skid could not be read");
                }                          
            } catch (EcuBlServiceException | BuilderException e) {
                logger.warn("Redocumentation for SecOc Etm failed", e);
            } finally {
                // Clearing runs after a success, a missing key id, a caught failure or a
                // propagating exception, but only in the branch where redocumentation was
                // attempted.
                this.moduleContext.clearRedocData();
            }
        } else {
            logger.debug("Cebas etm redocumentation not necessary");
        }        
        
        // Returns PASSED whenever run completes normally, whatever happened above.
        ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);
        return moduleResult;
    }
}
