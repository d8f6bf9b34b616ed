package com.ixtatia.ib.india.flash;

import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The Class FbvPathProvider that provides the FBV system setting and the log
 * path.
 * 
 */
public class FbvPathProvider
{

	private static final Logger logger = LogManager.getLogger(FbvPathProvider.class);

	private IIntegrationFrameWorkWrapper ifm;

	public FbvPathProvider()
	{
		// Uses the framework-backed wrapper. The other constructor accepts any
		// IIntegrationFrameWorkWrapper, for example a test double.
		this(new IntegrationFrameWorkWrapperImpl());
	}

	public FbvPathProvider(IIntegrationFrameWorkWrapper ifm)
	{
		this.ifm = ifm;
	}

	/**
	 * Gets the FBV Path/ System Setting.
	 *
	 * @return the FBV Path
	 */
	public Optional<String> getFBV()
	{
		return getSystemSetting();
	}

	/**
	 * Gets the log path.
	 * 
	 * @return the log path
	 */
	public String getLog()
	{
		return getLogPath();
	}

	/**
	 * Returns the system setting retrieved from the integration framework
	 * wrapper.
	 * 
	 * @return the system setting, or empty if missing or unavailable
	 */
	private Optional<String> getSystemSetting()
	{
		String fbvPath = "";
		try
		{
			fbvPath = ifm.getSystemSetting();
			// Null and empty are both returned as an empty Optional, so callers never receive an
			// empty string.
			if (fbvPath == null || fbvPath.isEmpty())
				return Optional.empty();
			else
				return Optional.ofNullable(fbvPath);
		}
		catch (ServiceNotFoundException e)
		{
			// A missing service is logged and then treated like an unset setting: empty is
			// returned instead of throwing.
			logger.warn("Exception from GSS while reading key system.diag.sdflash.FBV ");
			logger.error(e.getMessage(), e);
		}
		return Optional.empty();
	}

	/**
	 * Returns the log path retrieved from the integration framework wrapper.
	 * 
	 * @return the Log Path
	 */
	private String getLogPath()
	{
		String logPath = "";
		try
		{
			// A missing service here yields the empty string, and a null from the wrapper is
			// returned as is.
			logPath = ifm.getLogPath();
		}
		catch (ServiceNotFoundException e)
		{
			// Only the warning is written; the exception itself is not logged.
			logger.warn("Exception from GSS while reading key system.xentry.logging.filepath");
		}
		return logPath;
	}

}
