/*
 * Runs the session-init step that checks configuration versions. It reads a version-check
 * configuration from a plugin resource, compares the installed India version against the
 * configured minimum, then checks each configured file's version through VersionCheckUniversal.
 * Outcomes are recorded in the shared InitResultCollector. Each failing check becomes an
 * InitException with its own error definition. The India check runs first, so a failing India
 * version stops the task before any file is examined.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.PropertyAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.ixtatia.ib.main.versioncheck.VersionCheckConfig;
import com.ixtatia.ib.main.versioncheck.VersionCheckConfigReader;
import com.ixtatia.ib.main.versioncheck.VersionCheckResult;
import com.ixtatia.ib.main.versioncheck.VersionCheckUniversal;
import com.ixtatia.ib.main.versioncheck.VersionCheckerException;
import com.ixtatia.ib.main.versioncheck.indiaversion.IndiaVersion;
import com.ixtatia.ib.main.versioncheck.indiaversion.IndiaVersionParser;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

class VersionCheckInitTask extends SessionInitTask
{
	private static final IBProtocol logger = IBProtocol.getLogger(VersionCheckInitTask.class);

	/**
	 * Label under which every India version outcome, success or warning, is recorded.
	 */
	static final String TASK_DESCRIPTION_INDIAVERSIONCHECK = "India version check (config: india-version-config.xml)";

	/**
	 * Each check adds its outcome here before any exception is thrown, so a warning stays recorded
	 * even when the task fails.
	 */
	private final InitResultCollector initResultCollector;

	public VersionCheckInitTask(InitResultCollector initResultCollector)
	{
		super("Check Config File Versions");
		this.initResultCollector = initResultCollector;
	}

	@Override
	protected void checkPreconditions()
	{
	}

	@Override
	protected void run() throws Exception
	{
		// Reading the configuration is outside both try blocks, so an IOException or
		// VersionCheckerException from here leaves run() as it is, not as an InitException.
		VersionCheckConfig versionCheckConfig = readConfigFileToCheck();

		try
		{
			checkIndiaVersion(versionCheckConfig);
		}
		catch (VersionCheckerException e)
		{
			// Each check maps to its own error definition, so the two failures can be told apart
			// by error code.
			IbError error = IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.InitIndiaVersionCheck).build();
			throw new InitException("Failed to check India version.", error, e);
		}

		try
		{
			checkUniversalConfigVersions(versionCheckConfig);
		}
		catch (VersionCheckerException e)
		{
			IbError error = IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.InitFileVersionCheck).build();
			throw new InitException("File version check failed.", error, e);
		}
	}

	private VersionCheckConfig readConfigFileToCheck() throws IOException, VersionCheckerException
	{
		// Parent directory of the mappings path
		final String mappingsPath = GlobalSystemSettings.INSTANCE.getMappingsPath();
		// The parent of the mappings directory goes to the reader with the stream; for example,
		// /data/cfg/mappings gives /data/cfg. A path with no parent yields null.
		final Path path = Paths.get(mappingsPath).getParent();

		final URL url = new URL("platform:/plugin/com.ixtatia.fusoko.initialStartup/res/version-check-config.xml");
		try (InputStream is = url.openConnection().getInputStream())
		{
			return new VersionCheckConfigReader().parse(is, path);
		}
	}

	/**
	 * Equality is tested before isLowerOrEquals only to choose the message, and both give Success.
	 * A lower installed version is recorded as Warn and then thrown, which run() wraps into an
	 * InitException.
	 */
	void checkIndiaVersion(VersionCheckConfig versionCheckConfig) throws VersionCheckerException
	{
		final String expectedMinIndiaVsString = versionCheckConfig.getMinimalIndiaVersion();
		final String actualIndiaVsString = ServiceRegistry.INSTANCE.getService(PropertyAccess.class).getXentryVersion();

		IndiaVersion expectedMinIndiaVs = IndiaVersionParser.parse(expectedMinIndiaVsString);
		IndiaVersion actualIndiaVs = IndiaVersionParser.parse(actualIndiaVsString);

		logger.debug("Current India Version: " + actualIndiaVs +
			", expected: " + expectedMinIndiaVs + " or higher.");

		// validate
		if (expectedMinIndiaVs.equals(actualIndiaVs))
		{
			String msg = "India version matches expected value ('" + expectedMinIndiaVsString + "').";
			initResultCollector.addInitResult(TASK_DESCRIPTION_INDIAVERSIONCHECK, InitResultType.Success, msg);
		}
		else if (expectedMinIndiaVs.isLowerOrEquals(actualIndiaVs))
		{
			String msg = "India version ('" + actualIndiaVsString + "') surpasses expected value ('"
				+ expectedMinIndiaVsString + "').";
			initResultCollector.addInitResult(TASK_DESCRIPTION_INDIAVERSIONCHECK, InitResultType.Success, msg);
		}
		else
		{
			String msg = "India version mismatch! India should have a version equal to or higher than '" + expectedMinIndiaVsString
				+ "'" + ", but has version '" + actualIndiaVsString + "'.";
			initResultCollector.addInitResult(TASK_DESCRIPTION_INDIAVERSIONCHECK, InitResultType.Warn, msg);
			throw new VersionCheckerException(msg);
		}

	}

	/**
	 * Walks the results in order and stops at the first invalid one. It records a Warn entry whose
	 * message comes from either the caught exception or the expected and actual versions, then
	 * throws. Valid results add no entry, and results after the first failure are not looked at.
	 */
	private void checkVersions(List<VersionCheckResult> result) throws VersionCheckerException
	{
		for (VersionCheckResult r : result)
		{
			if (!r.isVersionValid())
			{
				String message;
				InitResultType type;
				if (r.getCaughtException() != null)
				{
					message = String.format("%s could not be read - Caught exception: %s",
						r.getCheckCandidate().getFile().getName(),
						r.getCaughtException());
					type = InitResultType.Warn;
				}
				else
				{
					message = String.format("%s should have a version equal to or higher than %s, but has version %s",
						r.getCheckCandidate().getFile().getName(),
						r.getCheckCandidate().getExpectedMinimumVersion().get(),
						r.getActualFileVersion().get());
					type = InitResultType.Warn;
				}
				initResultCollector.addInitResult("Fileversion Check (Configuration: version-check-config.xml)", type, message);
				throw new VersionCheckerException(message);
			}
		}
	}

	/**
	 * A ControlFlowException from reading the files passes through run() unwrapped, since only
	 * VersionCheckerException is caught there.
	 */
	private void checkUniversalConfigVersions(VersionCheckConfig versionCheckConfig) throws ControlFlowException, VersionCheckerException
	{
		List<VersionCheckResult> result = new VersionCheckUniversal().execute(versionCheckConfig);
		checkVersions(result);
	}
}
