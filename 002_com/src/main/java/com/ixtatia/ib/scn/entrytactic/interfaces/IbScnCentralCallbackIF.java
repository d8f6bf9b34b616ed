package com.ixtatia.ib.scn.entrytactic.interfaces;

/**
 *         <p>
 *         Callback that receives the SCN coding result.
 *         </p>
 */
interface IbScnCentralCallbackIF {
	
	/**
	 * @param codingResult
	 * 
	 * Sets the coding result
	 *  
	 */
	public void setScnResult(ICodingResult codingResult);
}
