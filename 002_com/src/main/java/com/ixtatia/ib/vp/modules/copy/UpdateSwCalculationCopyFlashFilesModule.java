/*
 * Decides whether flash files must be gathered, copies those whose part number passes
 * MarkedForFlashPredicate from the search paths, and records the outcome in the module context.
 * run delegates to checkCopyAndExecuteIfRequired, which either skips copying and only initialises
 * the download-relevant ECUs, or builds the filter and hands it to executeCopyModule.
 * executeCopyModule repeats copyFlashfiles under the context's retry strategy, and
 * treatCopyStatusResult turns each completed copy into a controller result paired with a
 * ModuleResult. The module's only instance field is the context, which supplies every input and
 * receives every recorded result.
 */
package com.ixtatia.ib.vp.modules.copy;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.common.util.FilePathHelper;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.ixtatia.ib.vp.common.copymodule.CopyModuleResult;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.vp.common.copymodule.ID;
import com.ixtatia.ib.vp.common.copymodule.SearchPaths;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.ExecuteAndRetryStrategy;
import com.ixtatia.ib.vp.util.copy.IbCoreCopyModuleException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

/**
 * This class is for copying flash files
 */
public final class UpdateSwCalculationCopyFlashFilesModule {
	
	/**
	 * logger
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(UpdateSwCalculationCopyFlashFilesModule.class);
	
	/**
	 * Module context, necessary data and methods
	 */
	private final ICopyFlashFilesModuleContext moduleContext;
	
	/**
	 * Standard Constructor
	 * 
	 * @param copyFlashFilesModuleContext The Context for Copying the flash files
	 */
	public UpdateSwCalculationCopyFlashFilesModule(ICopyFlashFilesModuleContext copyFlashFilesModuleContext) {
		// The context is stored as given; the other methods read their inputs from it and report
		// their results to it.
		this.moduleContext = copyFlashFilesModuleContext;
	}
	
	/**
	 * @return {@link ModuleResult}
	 * @throws ControlFlowException
	 * @throws EcuBlServiceException
	 * 
	 */
	public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
		
		try {
			// Does all copying and evaluation; the controller result below only decides how the
			// ModuleResult is recorded.
			UpdateSwCalculationCopyModuleResult vpCopyModuleResult = checkCopyAndExecuteIfRequired();
            ModuleResult moduleResult = vpCopyModuleResult.getModuleResult();
            CopyModuleControllerResult vpControllerResult = vpCopyModuleResult.getCopyModuleControllerResult();
            logger.info("vpControllerResult=" + "  " + vpControllerResult.name());

            // The three named cases record the ModuleResult unchanged; any other enum value falls
            // through to default.
            switch (vpControllerResult) {
                case Passed:
                    moduleContext.addPostCopyFlashFilesResult(moduleResult);
                    break;
                case Md5_Mismatch_Copy_Flash_Files:
                    moduleContext.addPostCopyFlashFilesResult(moduleResult);
                    break;
                case Failed:
                    moduleContext.addPostCopyFlashFilesResult(moduleResult);
                    break;

                default:
                    logger.error("Unknown vpControllerResult");
                    // Any other controller value discards the computed ModuleResult and records
                    // and returns a FAILED result with ID.UNKNOWN_ERROR instead.
                    IbError error = IbErrorBuilder.withDefinition(ID.UNKNOWN_ERROR).build();
                    moduleResult = new ModuleResult(ModuleResultType.FAILED, error);
                    moduleContext.addPostCopyFlashFilesResult(moduleResult);

            }

            return moduleResult;
		}
		catch(UserAbortedCopyToUsbException e) {
			// UserAbortedCopyToUsbException is the only ControlFlowException turned into a result
			// here, and others propagate out of run; this path returns FAILED without calling
			// addPostCopyFlashFilesResult.
			logger.error("Exception in " + getClass().getName() + " - " + e.getMessage(), e);
			
			return new ModuleResult(ModuleResultType.FAILED, e);
		}
        
	}

	/*
	 * Zentrale Methode zum Kopieren der Files.
	 * Zunächst wird geschaut ob Files für die Programmierung 
	 * zur Verfügung stehen, danach werden die Files kopiert.
	 */
    private UpdateSwCalculationCopyModuleResult checkCopyAndExecuteIfRequired()
    		throws ControlFlowException, EcuBlServiceException {
    	
        // When the context reports no flash ware for programming, copying is skipped and only the
        // download-relevant ECUs are initialised.
        final boolean doCopyFlashWare = moduleContext.flashWareForProgrammingFound();
        
        UpdateSwCalculationCopyModuleResult copyModuleResult;
        if (doCopyFlashWare) {
        	
            try {
                // Only part numbers whose main part is in this set pass the filter, so flash ware
                // not marked for flashing is filtered out before copying.
                final Predicate<String> partnumberFilter = new MarkedForFlashPredicate(
                		moduleContext.getForAllEcusFlashwareToBeIncludedShouldFlashed());
                // Names whose latebounds the copy module should ignore; passed unchanged to every
                // copy attempt.
                final Collection<String> diogenesNamesForIgnoringLatebounds = moduleContext.readDiogenesNamesForIgnoringLatebounds();
                
                // A Failed result from the copy does not throw, so the USB copy below still runs;
                // only an exception skips it.
                copyModuleResult = executeCopyModule(partnumberFilter, diogenesNamesForIgnoringLatebounds);

                moduleContext.copyToUsb();
            } catch (IbCoreException e) {
                logger.error(moduleContext.getTitle(), "failed to copy flashWares", e);

                // Any IbCoreException from copying or copyToUsb becomes a Failed result; the error
                // it carries is used when present, otherwise calculateIbError supplies a default.
                IbError error = calculateIbError(e, "failed to copy flashWares");

                return new UpdateSwCalculationCopyModuleResult(CopyModuleControllerResult.Failed, new ModuleResult(ModuleResultType.FAILED, error));
            } finally {
                // Runs on every exit of the copy branch, including the early return above and a
                // propagating ControlFlowException or EcuBlServiceException, so the cache is
                // flushed even after a failure.
                moduleContext.flushCacheToAqua();
            }
        } else {
            logger.info("No new flash files available - copy action not necessary");
            try {
                // Even without copying, the download-relevant ECUs are initialised; a failure
                // there is the only way this branch returns Failed.
                moduleContext.initDownloadRelevantEcusVpOnline();
                copyModuleResult =  new UpdateSwCalculationCopyModuleResult(CopyModuleControllerResult.Passed, new ModuleResult(ModuleResultType.PASSED));
            } catch (AsamAccessException | FlashModulException e) {
            	logger.error(e.getMessage(), e);
            	copyModuleResult =  new UpdateSwCalculationCopyModuleResult(CopyModuleControllerResult.Failed, new ModuleResult(ModuleResultType.FAILED, e.getError()));
			}
        }
        return copyModuleResult;
    }
    
	/**
	 * calculate IbError, define default error of local area if down caller not set one
	 * @param originException used the error which came form down caller
	 * @param defaultErrorMessage custom defined if down caller not set an error
	 * @return IbError
	 */
    private IbError calculateIbError(IbCoreException originException, String defaultErrorMessage) {
    	
        // The default applies when the Optional is empty or holds null; for example, an exception
        // created without an IbError yields PREPARE_FLASH_CREATE_ECU_FLASHJOB_FAILED and logs the
        // default message.
        final boolean useDefaultIbError = !originException.getError().isPresent()||originException.getError().get()==null;
        if (useDefaultIbError) {
            logger.error(defaultErrorMessage);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesFlash.PREPARE_FLASH_CREATE_ECU_FLASHJOB_FAILED).build();
            return ibError;
        } else {
			return originException.getError().get();
		}
    }
    
    /*
     * Kopiert die Files, solange die Retry-Strategie weitere Versuche erlaubt
     */
	private UpdateSwCalculationCopyModuleResult executeCopyModule(final Predicate<String> shouldBeCopiedPredicate, final Collection<String> ignoreLateboundsForTheseDiogenesNames)
			throws ControlFlowException, IbCoreCopyModuleException, FlashModulException, EcuBlServiceException {

        try {
            // The strategy owns the attempt count; this method only asks shouldAttempt before each
            // try and reports errors through errorOccured.
            final ExecuteAndRetryStrategy retryStrategy = moduleContext.getExecuteAndRetryStrategy();

            while (retryStrategy.shouldAttempt()) {
                try {
                    CopyModuleResult copyStatusResult = copyFlashfiles(shouldBeCopiedPredicate, ignoreLateboundsForTheseDiogenesNames);
                    // Any attempt that completes returns at once, even when files are missing, so
                    // only an AsamAccessException or FlashModulException leads to another attempt.
                    return treatCopyStatusResult(copyStatusResult);
                } catch (AsamAccessException e) {
                    logger.warn(e.getMessage(), e);
                    // Reporting the error lets the strategy decide whether shouldAttempt allows
                    // another try.
                    retryStrategy.errorOccured(e);
                } catch (FlashModulException e) {
                    logger.warn(e.getMessage(), e);
                    retryStrategy.errorOccured(e);
                }
            }
        } catch (AsamAccessException e) {
            // Reached only by an AsamAccessException thrown outside an attempt's inner try, that
            // is by the strategy calls; it ends the loop with Failed carrying its error.
            logger.error(e.getMessage(), e);
            return new UpdateSwCalculationCopyModuleResult(CopyModuleControllerResult.Failed, new ModuleResult(ModuleResultType.FAILED, e.getError()));
        }

        // Reached when shouldAttempt returns false without any attempt completing, for example
        // once the strategy stops allowing retries after errors; reported as FAILED_FATAL rather
        // than FAILED.
        IllegalStateException e = new IllegalStateException("System Error - copy Module - never should reach this point");
        return new UpdateSwCalculationCopyModuleResult(CopyModuleControllerResult.Failed, new ModuleResult(ModuleResultType.FAILED_FATAL, e));
    }
    
    /*
     * Copy the filtered flash files from the search paths
     */
	private CopyModuleResult copyFlashfiles(final Predicate<String> shouldBeCopiedPredicate, final Collection<String> ignoreLateboundsForTheseDiogenesNames) throws IbCoreCopyModuleException, ControlFlowException {
		// Wall-clock start of one attempt, used only for the timing log.
		final long start = System.currentTimeMillis();

        // The context applies the part number predicate to select the flash ware list for this
        // attempt.
        final List<FwInfo> flashwareToFlash = moduleContext.filterFlashwares(shouldBeCopiedPredicate);

        final Collection<File> usbAndHddPaths = FilePathHelper.getUsbPaths();
        final Optional<File> highestPrioritySearchPath = moduleContext.getHighestPrioritySearchPaths();
        
        if (highestPrioritySearchPath.isPresent()) {
        	logger.info("User selected search paths " + highestPrioritySearchPath);
        }

        // An absent user selection is passed to SearchPaths as null.
        final SearchPaths allSearchPaths = new SearchPaths(usbAndHddPaths, highestPrioritySearchPath.orElse(null));
        // keepTimestamp and the latebound ignore list are forwarded unchanged; the returned
        // CopyModuleResult lists the FwInfos that could not be found.
        final CopyModuleResult result = moduleContext.getJavaCopyModule().copy(allSearchPaths, moduleContext.getKeepTimestamp(), flashwareToFlash, ignoreLateboundsForTheseDiogenesNames);

        final long stop = System.currentTimeMillis();

        // For example, start 1000 and stop 1250 logs "Time used for CopyModule: 250 ms."
        logger.info(String.format("Time used for CopyModule: %s ms.", stop - start));
        logger.debug("MBFKCa Result: " + result.toString());

        return result;

    }
    
    /*
     * Nach dem die Files kopiert wurden wird das Ergebnis des Kopierens ausgewertet
     */
    private UpdateSwCalculationCopyModuleResult treatCopyStatusResult(CopyModuleResult copyModuleResult) throws ControlFlowException, AsamAccessException, FlashModulException, EcuBlServiceException {

        // An empty missing list means every filtered flash ware was found; only then are the
        // download-relevant ECUs initialised and Passed returned.
        if (copyModuleResult.getMissingFwInfos().isEmpty()) {
            logger.info("No more flashwares to copy.");
            // An AsamAccessException or FlashModulException here reaches executeCopyModule's inner
            // catch, so an initialisation failure after a complete copy repeats the whole copy.
            moduleContext.initDownloadRelevantEcusVpOnline();
            return new UpdateSwCalculationCopyModuleResult(CopyModuleControllerResult.Passed, new ModuleResult(ModuleResultType.PASSED) );
        } else {
            // Missing files are not retried: a non-empty list ends the loop with Failed and an
            // IllegalStateException naming them.
            String message = "Flashwares not found in search paths: " + copyModuleResult.getMissingFwInfos();
            logger.error(message);
            return new UpdateSwCalculationCopyModuleResult(CopyModuleControllerResult.Failed,
                    new ModuleResult(ModuleResultType.FAILED, new IllegalStateException(message)));
        }
    }
    
	/**
	 * Exception to denote that user aborted copy-to-usb operation
	 *
	 */
	private static final class UserAbortedCopyToUsbException extends ControlFlowException {

		/**
		 * Constructor
		 * @param message
		 * @param cause
		 */
		private UserAbortedCopyToUsbException(String message, Throwable cause) {
			// As a ControlFlowException subclass it passes through the ControlFlowException throws
			// clauses up to run, which converts it into a FAILED result.
			super(message, cause);
		}
		
	}
	
	/**
	 * filter used to determine if flashfiles for give partnumber shall be copied or otherwise skipped
	 *
	 */
	private static final class MarkedForFlashPredicate implements Predicate<String> {
		
		/**
		 * Main part numbers admitted by test; kept by reference as supplied by the context.
		 */
		private final Set<String> toBeIncluded;
		
		/**
		 * Setup the search
		 * @param toBeIncluded only such partnumbers will be added to the result
		 */
		private MarkedForFlashPredicate(Set<String> toBeIncluded) {
			this.toBeIncluded = toBeIncluded;
		}

		@Override
		public boolean test(String partnumberRaw) {
			// Parsing comes first, so an invalid part number is rejected whatever the set
			// contains.
			SoftwarePartnumber softwarePartnumber = new SoftwarePartnumber(partnumberRaw);
			
			if(softwarePartnumber.isValid()) {
				// Membership is tested on getMainPart, so raw part numbers that differ outside the
				// main part get the same answer.
				boolean included = toBeIncluded.contains(softwarePartnumber.getMainPart());
				if(included) {
					logger.debug(String.format("Files for Partnumber %s are copied to FBV.", partnumberRaw));
				} else {
					logger.debug(String.format("Files for Partnumber %s will not be copied to FBV, because it is either 'not an enabled ecu' or marked by the author as 'not to be copied to FBV'.", partnumberRaw));
				}
				return included;
			} else {
				logger.debug(String.format("Files for Partnumber %s will not be copied to FBV, because it is not a valid partnumber.", partnumberRaw));
				// Invalid part numbers are always excluded and only logged at debug level.
				return false;
			}
		}
		
	}

}
