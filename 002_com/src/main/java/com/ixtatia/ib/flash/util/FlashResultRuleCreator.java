/*
 * Builds the pass/fail rules that judge the results of flash steps. Each static factory returns a
 * new, stateless anonymous FlashResultRule whose isPassed maps one result type to true or false.
 * The class itself cannot be instantiated. Rules that compare constants by identity return false
 * for a null result. Rules that call a method on the result throw NullPointerException for null.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionControllerResult;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.modules.doipethernetactivation.PreFlashDoipEthernetActivationResult;
import com.ixtatia.ib.flash.modules.doipethernetdeactivation.PostFlashDoipEthernetDeactivationResult;
import com.ixtatia.ib.flash.modules.download.flash.FlashDownloadResult;
import com.ixtatia.ib.flash.modules.download.preflash.PreFlashDownloadSingleEcuAuthorCallbackResult;
import com.ixtatia.ib.flash.modules.ecupreparation.PreFlashEcuPreparationResult;
import com.ixtatia.ib.flash.modules.postflashcheck.check.PostFlashCheckRetryModuleResult;
import com.ixtatia.ib.flash.modules.postflashcheck.checkallmodules.PostFlashCheckFlashingAllFwModulesModuleResult;
import com.ixtatia.ib.flash.modules.postflashcheck.retry.PostFlashCheckRetryFlashingAllFwModulesModuleResult;
import com.ixtatia.ib.flash.modules.postflashreadecucontext.afterall.PostFlashReadEcuContextAfterAllResult;
import com.ixtatia.ib.flash.modules.stopstartecucom.StopStartEcuCommunicationModuleResult;
import com.ixtatia.ib.flash.modules.zkb.PreFlashZKBAuthorCallbackControllerResult;

public final class FlashResultRuleCreator {

	/**
	 * The constructor is private, so the class is reachable only through its static factories.
	 */
	private FlashResultRuleCreator() {
	}

	/**
	 * PASSED, IGNORE and ABNORMALITY all count as passed; any other constant, or null, fails.
	 */
	public static IFlashResultRule<CheckPreconditionControllerResult> createRule4CheckPreconditionControllerResult() {
		return new FlashResultRule<CheckPreconditionControllerResult>() {
			@Override
			public boolean isPassed(CheckPreconditionControllerResult checkResult) {
				if ((CheckPreconditionControllerResult.PASSED == checkResult)
						|| (CheckPreconditionControllerResult.IGNORE == checkResult)
						|| (CheckPreconditionControllerResult.ABNORMALITY == checkResult)) {
					return true;
				}
				return false;
			}
		};
	}

	/**
	 * A plain success passes, and so does a failure flagged as ignore-error.
	 */
	public static IFlashResultRule<ModuleResult> createRule4ModuleResult() {
		return new FlashResultRule<ModuleResult>() {
			@Override
			public boolean isPassed(ModuleResult checkResult) {
				// A null result throws NullPointerException here, because isSuccess is called on
				// it.
				return (checkResult.isSuccess() || checkResult.isFailedIgnoreError());
			}
		};
	}

	/**
	 * Applies the same test as createRule4ModuleResult.
	 */
	public static IFlashResultRule<ModuleResult> createRule4PreFlashSignaturePreparationResult() {
		return new FlashResultRule<ModuleResult>() {
			@Override
			public boolean isPassed(ModuleResult checkResult) {
				return (checkResult.isSuccess() || checkResult.isFailedIgnoreError());
			}
		};
	}

	/**
	 * Only full success passes; unlike the ModuleResult rules, an ignore-error failure is not
	 * accepted here.
	 */
	public static IFlashResultRule<PreFlashEcuPreparationResult> createRule4PreFlashEcuPreparationResult() {
		return new FlashResultRule<PreFlashEcuPreparationResult>() {
			@Override
			public boolean isPassed(PreFlashEcuPreparationResult checkResult) {
				return (checkResult.isSuccess());
			}
		};
	}

	/**
	 * Only the PASSED constant passes; null and every other constant fail.
	 */
	public static IFlashResultRule<PreFlashZKBAuthorCallbackControllerResult> createRule4PreFlashZkbCallback() {
		return new FlashResultRule<PreFlashZKBAuthorCallbackControllerResult>() {
			@Override
			public boolean isPassed(PreFlashZKBAuthorCallbackControllerResult checkResult) {
				if (PreFlashZKBAuthorCallbackControllerResult.PASSED == checkResult) {
					return true;
				}
				return false;
			}
		};
	}

	/**
	 * The rule passes solely on isSuccess, so a null result throws NullPointerException.
	 */
	public static IFlashResultRule<PreFlashDownloadSingleEcuAuthorCallbackResult> createRule4PreFlashDownloadSingleEcuAuthorCallbackResult() {
		return new FlashResultRule<PreFlashDownloadSingleEcuAuthorCallbackResult>() {
			@Override
			public boolean isPassed(PreFlashDownloadSingleEcuAuthorCallbackResult checkResult) {
				return (checkResult.isSuccess());
			}
		};
	}

	/**
	 * The rule fails when no module result is present. Otherwise only type PASSED passes, so
	 * FAILED_IGNORE_ERROR, which createRule4ModuleResultType accepts, fails here.
	 */
	public static IFlashResultRule<FlashDownloadResult> createRule4FlashDownloadResult() {
		return new FlashResultRule<FlashDownloadResult>() {
			@Override
			public boolean isPassed(FlashDownloadResult checkResult) {
				if (checkResult.getModuleResult().isPresent()) {
					ModuleResult moduleResult = checkResult.getModuleResult().get();
					// Only the type is compared; the isSuccess and isFailedIgnoreError flags of
					// the module result play no part in this rule.
					if (ModuleResultType.PASSED == moduleResult.getType()) {
						return true;
					}
					return false;
				}
				return false;
			}
		};
	}

	/**
	 * Ok and Ignore_Error pass; any other constant, or null, fails.
	 */
	public static IFlashResultRule<StopStartEcuCommunicationModuleResult> createRule4StopStartEcuCommunicationModuleResult() {
		return new FlashResultRule<StopStartEcuCommunicationModuleResult>() {
			@Override
			public boolean isPassed(StopStartEcuCommunicationModuleResult checkResult) {
				if ((checkResult == StopStartEcuCommunicationModuleResult.Ok)
						|| (checkResult == StopStartEcuCommunicationModuleResult.Ignore_Error)) {
					return true;
				}
				return false;
			}
		};
	}

	/**
	 * The rule judges by the result's type rather than by its isSuccess and isFailedIgnoreError
	 * methods: PASSED and FAILED_IGNORE_ERROR pass, and every other type fails.
	 */
	public static IFlashResultRule<ModuleResult> createRule4ModuleResultType() {
		return new FlashResultRule<ModuleResult>() {
			@Override
			public boolean isPassed(ModuleResult moduleResult) {
				ModuleResultType checkResult = moduleResult.getType();
				if ((checkResult == ModuleResultType.PASSED) || (checkResult == ModuleResultType.FAILED_IGNORE_ERROR)) {
					return true;
				}
				return false;
			}
		};
	}

	/**
	 * Only ContinueToNextFlashStep passes; every other retry outcome fails.
	 */
	public static IFlashResultRule<PostFlashCheckRetryModuleResult> createRule4PostFlashCheckRetryModuleResult() {
		return new FlashResultRule<PostFlashCheckRetryModuleResult>() {
			@Override
			public boolean isPassed(PostFlashCheckRetryModuleResult checkResult) {
				if (checkResult == PostFlashCheckRetryModuleResult.ContinueToNextFlashStep) {
					return true;
				}
				return false;
			}
		};
	}

	/**
	 * Default passes alongside Ok and Ignore_Error; any other constant, or null, fails.
	 */
	public static IFlashResultRule<PostFlashCheckFlashingAllFwModulesModuleResult> createRule4PostFlashCheckFlashingAllFwModulesModuleResult() {
		return new FlashResultRule<PostFlashCheckFlashingAllFwModulesModuleResult>() {
			@Override
			public boolean isPassed(PostFlashCheckFlashingAllFwModulesModuleResult checkResult) {
				if ((checkResult == PostFlashCheckFlashingAllFwModulesModuleResult.Ok)
						|| (checkResult == PostFlashCheckFlashingAllFwModulesModuleResult.Default)
						|| (checkResult == PostFlashCheckFlashingAllFwModulesModuleResult.Ignore_Error)) {
					return true;
				}
				return false;
			}
		};
	}

	/**
	 * The rule passes on success or on a failure marked ignore-error, both read from the result
	 * itself.
	 */
	public static IFlashResultRule<PostFlashReadEcuContextAfterAllResult> createRule4PostFlashReadEcuContextAfterAllResult() {
		return new FlashResultRule<PostFlashReadEcuContextAfterAllResult>() {
			@Override
			public boolean isPassed(PostFlashReadEcuContextAfterAllResult checkResult) {
				if (checkResult.isSuccess() || checkResult.isFailedIgnoreError()) {
					return true;
				}
				return false;
			}
		};
	}

	/**
	 * Only success passes; no ignore-error case is checked.
	 */
	public static IFlashResultRule<PostFlashCheckRetryFlashingAllFwModulesModuleResult> createRule4PostFlashCheckRetryFlashingAllFwModulesModuleResult() {
		return new FlashResultRule<PostFlashCheckRetryFlashingAllFwModulesModuleResult>() {
			@Override
			public boolean isPassed(PostFlashCheckRetryFlashingAllFwModulesModuleResult checkResult) {
				return (checkResult.isSuccess());
			}
		};
	}

	/**
	 * Unlike the other factories, this one is package-private, so only code in this package can
	 * obtain the rule; only success passes.
	 */
	static IFlashResultRule<ModuleResult> createRule4PreFlashSaveCodingResult() {
		return new FlashResultRule<ModuleResult>() {
			@Override
			public boolean isPassed(ModuleResult checkResult) {
				return checkResult.isSuccess();
			}
		};
	}
	
	/**
	 * Only PASSED passes; null and every other constant fail.
	 */
	public static IFlashResultRule<PreFlashDoipEthernetActivationResult> createRule4PreFlashDoipEthernetActivationResult() {
		return new FlashResultRule<PreFlashDoipEthernetActivationResult>() {
			@Override
			public boolean isPassed(PreFlashDoipEthernetActivationResult checkResult) {
				if (checkResult == PreFlashDoipEthernetActivationResult.PASSED) {
					return true;
				}
				return false;
			}
		};
	}
	
	/**
	 * Ok and Ignore_Error of the deactivation result pass; anything else, including null, fails.
	 */
	public static IFlashResultRule<PostFlashDoipEthernetDeactivationResult> createRule4PreFlashDoipEthernetDectivationResult() {
		return new FlashResultRule<PostFlashDoipEthernetDeactivationResult>() {
			@Override
			public boolean isPassed(PostFlashDoipEthernetDeactivationResult checkResult) {
				if ((checkResult == PostFlashDoipEthernetDeactivationResult.Ok)
						|| (checkResult == PostFlashDoipEthernetDeactivationResult.Ignore_Error)) {
					return true;
				}
				return false;
			}
		};
	}

}
