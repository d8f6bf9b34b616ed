/*
 * Runs the VP step for one ECU. It creates an executor suited to the VP method and runs it through
 * a VpModule. It then copies the ECU's fitting flashware sizes from the FINLOG into its authoring
 * data. Executor and catalogue failures become a DO_VP_ERROR result instead of propagating, while
 * ControlFlowException still passes through.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.RdsCatalogueNotAvailableException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class DoVpModule implements IModule<VpModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(DoVpModule.class);
  
    private final DoVpModuleContext moduleContext;
    
    private final String diogenesName;
    private final IIbIndiaAuthoringDataAccess authoringAccess;
    
    /**
     * Constructor
     * 
     * @param moduleContext
     */
    public DoVpModule(DoVpModuleContext moduleContext) {
        // The name and the authoring access are resolved once, for the ECU the context was built
        // for, and are reused by both helper methods.
        diogenesName = moduleContext.getDiogenesName();
        authoringAccess = moduleContext.getAuthoringAccess();
        
        this.moduleContext = moduleContext;
    }

    
    /**
     * The Do VP module, which catches and handles the expected exceptions:<br>
     * {@link VpExecutorException}<br>
     * {@link RdsCatalogueNotAvailableException}<br>
     */
    @Override
    public VpModuleResult run() throws ControlFlowException {
        VpModuleResult moduleResult;
        
        
        try {
            // May throw VpExecutorException when the executor context fails its validity check or
            // the VP method is neither ONLINE nor FALLBACK.
            IVpExecutor vpExecutor = moduleContext.createVpExecutor();
            VpModule vpModule = new VpModule(vpExecutor, moduleContext.getVpModuleContext());
            moduleResult = vpModule.run();
            
            // Runs only after vpModule.run() returns normally; if either caught exception occurs,
            // the sizes are neither read nor written.
            String fittingFlashwareSizes = readFittingFlashwareSizesForDiogenesNameFromFinlog(moduleContext.getFinLogData());
            writeFittingFlashwareSizesToEcuInIndia(fittingFlashwareSizes);
        } catch (VpExecutorException e) {
            logger.error(e.getMessage(), e);
            // No IbError is attached here, only the exception.
            moduleResult = new VpModuleResult(VpControllerResult.DO_VP_ERROR, e, null);
        } catch (RdsCatalogueNotAvailableException e) {
            logger.error(e.getMessage(), e);
            // The error definition comes from the code carried by the exception, tagged with this
            // ECU's name.
            IbError ibError = IbErrorBuilder.withDefinition(e.getRdsErrorCode()).
                                            withDiogenesName(moduleContext.getDiogenesName()).
                                            build();
            moduleResult = new VpModuleResult(VpControllerResult.DO_VP_ERROR, e, ibError);
        }

        return moduleResult;
    }

    
    private String readFittingFlashwareSizesForDiogenesNameFromFinlog(IFinLogData finLog) {
        String fittingFlashwareSizes;
        // The FINLOG section is looked up by the name captured in the constructor.
        Optional<IFinLogEcuSection> ecuSection = finLog.getEcuSection(diogenesName);
        
        if(ecuSection.isPresent()) {
            fittingFlashwareSizes = ecuSection.get().getFittingFlashWareSizes();
        } else {
            logger.debug(String.format("ECU with diogenes name '%s' has no Finlog section.", diogenesName));
            // With no section, an empty string is still written to the authoring data in the next
            // step.
            fittingFlashwareSizes = "";
        }
        
        return fittingFlashwareSizes;
    }
    
    /**
     * A DataAccessException is only logged, so a failed write never changes the module result.
     */
    private void writeFittingFlashwareSizesToEcuInIndia(String fittingFlashwareSizes) throws ControlFlowException {
        try {
            authoringAccess.setVpFittingFlashwareSizes(fittingFlashwareSizes);
            // Reads the value back so the log shows what was actually stored.
            String sizes = authoringAccess.getVpFittingFlashwareSizes();
            logger.debug("VP Fitting Flashware Sizes were set to: " + sizes + " for ECU with diogenes name: " + diogenesName);
        } catch (DataAccessException e) {
            String msg = String.format("Could not write 'VP Fitting Flashware Sizes' (%s) for ECU with diogenes name '%s'.", fittingFlashwareSizes, diogenesName);
            logger.warn(msg, e);
        }
    }
}
