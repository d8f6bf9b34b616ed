/*
 * Reads the actual version of each configured file and pairs it with its candidate, giving one
 * result per candidate in the collection's iteration order. A file that cannot be loaded is
 * captured in its result as an exception and not thrown; only ControlFlowException escapes.
 */
package com.ixtatia.ib.main.versioncheck;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.XMLDataInfo;
import com.ixtatia.ib.common.session.data.XMLDataInfos;
import com.ixtatia.ib.india.car.IbRevisionsHelper;
import com.ixtatia.ib.india.util.impl.AsyncGrAtomUtilImpl;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class VersionCheckUniversal
{
	private static final IBProtocol logger = IBProtocol.getLogger(VersionCheckUniversal.class);

	public List<VersionCheckResult> execute(VersionCheckConfig versionCheckConfig) throws ControlFlowException
	{
		final List<VersionCheckResult> r = new ArrayList<>();
		final Collection<CheckCandidate> checkCandidates = versionCheckConfig.getCheckCandidates();
		for (final CheckCandidate cc : checkCandidates)
		{
			r.add(checkFileAgainstVersion(cc));
		}
		return r;
	}

	private VersionCheckResult checkFileAgainstVersion(final CheckCandidate checkCandidate) throws ControlFlowException
	{
		VersionCheckResult r;
		try
		{
			final String nameOfConfiguredFile = checkCandidate.getFile().getName();

			final AsyncGrAtomUtilImpl gratom = new AsyncGrAtomUtilImpl();
			final ContainerAtom ca = gratom.getObjectFromURL(checkCandidate.getRelativePath(), ContainerAtom.class);
			// A null container means nothing was loaded from the relative path. Throwing here
			// sends the case to the catch below, so the candidate gets an exception result, which
			// VersionCheckResult treats as valid.
			if (ca == null)
			{
				throw new UnsupportedEncodingException("Unable to find file at relative path: " + checkCandidate.getRelativePath());
			}
			final List<XMLDataInfo> dataInfos = IbRevisionsHelper.determineIBRevisions(ca, checkCandidate.getIndiaRevisionPath());
			final Map<String, String> xmlVersions = XMLDataInfos.getPvcsXmlRevisions(dataInfos);
			// The lookup uses only the file's bare name, not its path.
			String xmlVersion = xmlVersions.get(nameOfConfiguredFile);
			if (xmlVersion == null)
			{
				logger.warn("No valid version found for: " + checkCandidate + ", will use Integer.MAX_VALUE");
				// Integer.MAX_VALUE as a single segment is the value VersionUtil.compare accepts
				// without any comparison, so a file with no found revision passes.
				xmlVersion = String.valueOf(Integer.MAX_VALUE);
			}
			final Version version = new Version(xmlVersion);
			logger.debug(checkCandidate + " -- " + version);

			r = new VersionCheckResult(checkCandidate, version);
		}
		catch (UnsupportedEncodingException e)
		{
			r = new VersionCheckResult(checkCandidate, e);

		}
		logger.debug(r);
		return r;
	}
}
