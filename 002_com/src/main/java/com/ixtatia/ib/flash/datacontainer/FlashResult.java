package com.ixtatia.ib.flash.datacontainer;

/**
 *     Enum for all possible flash results
 *
 *
 */
public enum FlashResult {
	
	
	/**
	 * Each constant carries a display text, whether a retry could change the outcome, and whether
	 * it counts as an error.
	 */
	DOIP_DEACTIVATION_SWITCH_TO_CAN_ERROR("DOIP DEACTIVATION switch back from ethernet to can failed", false, true),
	
	CAN_DTC_PREFLASH_HANDLING_ERROR("CAN DTC Preflash Handling", false, true),
	CAN_DTC_POSTFLASH_HANDLING_ERROR("CAN DTC Postflash Handling", false, true),
	
	CB_ZKB_FAILED("ECU ERROR (ZKB FAILED)", false, true),
	CB_READ_CONTEXT_FAILED("CB_READ_CONTEXT_FAILED", true, true),
	
	FINGERPRINT_ERROR("ECU ERROR (Fingerprint)", false, true),
	FINGERPRINT_ERROR_UNFLASHED("ECU (UNFLASHED) ERROR (Fingerprint)", false, true),
	FW_MISMATCH_HWSW("FW MISMATCH", false, true),
	FW_MISMATCH_SWSW("FW MISMATCH", false, true),
	BOOTMODE_VIA_CONTEXT("ECU IN BOOTMODE (ECU Context)", true, true),
	COMPARISON_FAILED("COMPARISION FAILED", true, true),
	DOWNLOAD_ERROR("DOWNLOAD ERROR", true, true),
	CB_POST_FLASH_OK_NOK_FAILED("CB_POST_FLASH_OK_NOK_FAILED", true, true),
	CB_RESET_FAILED("CB POST FLASH FAILED", true, true),
	
	/**
	 * NOT_SET is flagged as an error, so a result that was never set maps to a failure rather than
	 * to success.
	 */
	NOT_SET("NOT SET", false, true),
	OK("OK", false, false),
	
	SIM_OK("SIMULATION OK", false, false),
	SIM_NOK("SIMULATE NOK", true, true),
	/**
	 * RETRY_MODULE is neither an error nor ok, so it is the only constant that maps to
	 * PROG_NOT_SET.
	 */
	RETRY_MODULE("RETRY MODULE AFTER ERROR", false, false),
	
	IB_ERROR_CALLBACK_CANCEL("IB ERROR CALLBACK CANCEL", false, true),
	
	GET_CURRENT_CONTEXT_FAILED("GET_CURRENT_CONTEXT_FAILED", true, true),
	
	;
	
	private final String desc;
	private final boolean isRetryRelevant;
	private final boolean isError;
	
	
	private FlashResult (String desc, boolean isRetryRelevant, boolean isError){
		this.desc = desc;
		this.isRetryRelevant = isRetryRelevant;
		this.isError = isError;
	}
	
	@Override
	public String toString(){
		return desc;
	}
	
	/**
	 * Returns true if flash was ok
	 * @return if flash was successful
	 */
	public boolean isFlashOk(){
		// Only OK and SIM_OK count as success.
		return (this == OK || this == SIM_OK) ? true : false;
	}
	
	/**
	 * Returns true if flash was not ok and is marked as error/event
	 * @return true, if flash was not ok
	 */
	public boolean isFlashError(){
		return isError;
	}
	
	/**
	 * Returns true, if the retry of the module should provide other results than before
	 * @return true if the retry of the module should provide other results than before
	 */
	public boolean isRetryLoopRelevant(){
		return isRetryRelevant;
	}
	
	/**
	 * Returns true if the module had an fw mismatch SWSW or HWSW 
	 * @return true if the module had an fw mismatch SWSW or HWSW 
	 */
	public boolean isFwMismatch(){
		return (this == FW_MISMATCH_HWSW || this == FW_MISMATCH_SWSW) ? true : false;
	}
}
