package com.ixtatia.ib.india.flash;

import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;

/**
 * Both getters may throw ServiceNotFoundException. FbvPathProvider turns that into an empty result
 * instead of rethrowing it.
 */
public interface IIntegrationFrameWorkWrapper
{

	/**
	 * Returns the system setting.
	 * 
	 * @return the system setting
	 */
	public String getSystemSetting() throws ServiceNotFoundException;

	/**
	 * Returns the Log path.
	 * 
	 * @return the Log Path
	 */
	public String getLogPath() throws ServiceNotFoundException;

}
