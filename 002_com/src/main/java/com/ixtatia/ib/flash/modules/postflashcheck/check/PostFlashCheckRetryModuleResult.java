package com.ixtatia.ib.flash.modules.postflashcheck.check;

/**
 * Returned by PostFlashCheckRetryModule.run, and chosen only from the final FlashResult.
 */
public enum PostFlashCheckRetryModuleResult {
	
	/**
	 * The FlashResult is a download error, a callback cancel, a retry request
	 * or a failed reset
	 */
    ContinueToRetryOrFailEvaluation,
    
    /**
	 * The FlashResult is not in the error, retry or reset failed category
	 */
    ContinueToNextFlashStep
}
