package com.ixtatia.ib.flash.datacontainer;

import java.util.Arrays;
import java.util.List;

/**
 * Collection of classifications of {@link FlashResult}s
 */
final class FlashResultClassification {

	private FlashResultClassification() {
	}

	/**
	 * Common errors that can occur while executing a flash
	 */
	static final List<FlashResult> COMMON_ERRORS = Arrays.asList(FlashResult.CB_POST_FLASH_OK_NOK_FAILED, FlashResult.CB_RESET_FAILED,
			FlashResult.SIM_NOK, FlashResult.CB_PRE_FLASH_FAILED, FlashResult.CAN_DTC_PREFLASH_HANDLING_ERROR);

	/**
	 * A failed post flash occurs in case of these error situations
	 */
	static final List<FlashResult> POST_FLASH_FAILED_ERRORS = Arrays.asList(FlashResult.DOIP_DEACTIVATION_SWITCH_TO_CAN_ERROR,
			FlashResult.BOOTMODE_VIA_CONTEXT,
			FlashResult.COMPARISON_FAILED,
			FlashResult.DOWNLOAD_ERROR,
			FlashResult.FW_MISMATCH_HWSW,
			FlashResult.FW_MISMATCH_SWSW,
			FlashResult.CB_READ_CONTEXT_FAILED,
			FlashResult.CAN_DTC_POSTFLASH_HANDLING_ERROR,
			FlashResult.IB_ERROR_CALLBACK_CANCEL,
			FlashResult.COMPARISON_FAILED_BACKWARDS,
			FlashResult.GET_CURRENT_CONTEXT_FAILED);

	/**
	 * FlashResults that are relevant for usage in retry mechanisms of the flash
	 */
	static final List<FlashResult> RETRY_LOOP_RELEVANTS = Arrays.asList(FlashResult.BOOTMODE_VIA_CONTEXT, FlashResult.COMPARISON_FAILED,
			FlashResult.DOWNLOAD_ERROR, FlashResult.CB_POST_FLASH_OK_NOK_FAILED, FlashResult.CB_RESET_FAILED,
			FlashResult.SIM_NOK, FlashResult.CB_READ_CONTEXT_FAILED, FlashResult.GET_CURRENT_CONTEXT_FAILED);

}
