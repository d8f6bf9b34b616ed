package com.ixtatia.ib.main.modules.cachembosrelease;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.controltree.global.ControlTreeResultException;
import com.ixtatia.ib.india.controltree.global.GlobalCallback;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Writes the MBOS release from the redoc data to INDIA and marks it when the quality check failed.
 * It then runs the pre-redocumentation global callback and stores the outcome as this module's
 * task result.
 */
public class CacheMbosReleaseModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(CacheMbosReleaseModule.class);
    
    private static final String FALLBACK_MBOSRELEASE = "";
    /**
     * Appended to the MBOS release when the quality check did not pass.
     */
    private static final String MBOSRELEASE_ERROR_SUFFIX = "*";
    
	private final CacheMbosReleaseModuleContext context;
	
    public CacheMbosReleaseModule(CacheMbosReleaseModuleContext context) {
        this.context = context;
    }
    
	@Override
	public ModuleResult run() throws ControlFlowException {
	    
	    Optional<String> optMbosRelease = this.context.getMbosRelease();
	    // An absent release falls back to FALLBACK_MBOSRELEASE, so a value is always written.
	    String mbosReleaseToCache = optMbosRelease.orElse(FALLBACK_MBOSRELEASE);
	    
	    boolean isQualityCheckResultPassed = this.context.getResultOfQualityCheck();
        // On a failed check the suffix is appended, e.g. "R1" becomes "R1*", and the marked value
        // also replaces the release in the redoc data. On a passed check the redoc data is not
        // touched.
        if (!isQualityCheckResultPassed) {
            mbosReleaseToCache += MBOSRELEASE_ERROR_SUFFIX;
            
            this.context.setMbosReleaseInRedocData(mbosReleaseToCache);
        }
	    
	    // A failed write is only logged by the context, so the callback below still runs.
	    this.context.writeMbosReleaseToIndia(mbosReleaseToCache);
	    
	    ModuleResult moduleResult = this.runCallbackPreRedocumentation();
		
	    // Stored even when the callback failed with FAILED_IGNORE_ERROR.
	    this.context.addTaskResult(moduleResult);
		
		return moduleResult;
	}
	
	/**
	 * Runs the global callback for Pre-Redocumentation and logs on exceptions.
	 * 
	 * Return logic:
	 * PASSED -> global callback was executed successfully
	 * FAILED_IGNORE_ERROR -> the global callback threw an exception
	 * 
	 * @return 
	 * 			a {@code PASSED} result if the callback was executed successfully <br>
	 * 			a {@code FAILED_IGNORE_ERROR} result if the callback threw an exception
	 * 
	 * @throws ControlFlowException 
	 */
    private ModuleResult runCallbackPreRedocumentation() throws ControlFlowException {
		GlobalCallback callback = GlobalCallback.PRE_REDOCUMENTATION;

        try {
            logger.info("Starting global callback: " + callback);
            this.context.executeGlobalCallback(callback);
            logger.info("Executed global callback: " + callback);
            return new ModuleResult(ModuleResultType.PASSED);
		} catch (ControlTreeResultException | DataAccessException e) {
            logger.error("Error during execution of global callback: " + callback, e);
            return new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR, e);
		}
	}
}
