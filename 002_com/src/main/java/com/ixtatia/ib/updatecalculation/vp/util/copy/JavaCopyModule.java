package com.ixtatia.ib.updatecalculation.vp.util.copy;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleResult;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Copymodule;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DownloadTarget;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SearchPaths;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;

/**
 * The {@link JavaCopyModule} is a wrapper around the {@link Copymodule}. This wrapper hides the
 * {@link CopyModuleException} and converts it to an {@link IbError}.
 * 
 * 
 */
public class JavaCopyModule {

	private static final IBProtocol logger = IBProtocol.getLogger(JavaCopyModule.class);

	private final JavaCopyModuleContext context;

	public JavaCopyModule(JavaCopyModuleContext context) {
		this.context = context;
	}

	/**
	 * Accesses build method of the copy module in order to create a new copymodule instance.<br>
	 * Further on the copymodule instance is taken to access copy method of the build copy module instance.
	 * 
	 * @param searchPaths
	 *            {@link SearchPaths}
	 * @param missingFwInfos
	 *            missing {@link FwInfo}
	 * @param loadLateboundsToRdsForTheseDiogenesNames
	 *            diogenes names whose flashware gets the latebound RDS download target
	 * @return the result of the copy module {@link CopyModuleResult}
	 * @throws IbCoreCopyModuleException
	 *             in case of an copy module failure
	 * @throws ControlFlowException
	 *             pass trough
	 */
	public CopyModuleResult copy(SearchPaths searchPaths, Collection<FwInfo> missingFwInfos,
			Collection<String> loadLateboundsToRdsForTheseDiogenesNames) throws IbCoreCopyModuleException, ControlFlowException {
		// Only CopyModuleException is translated; IbCoreCopyModuleException from building the
		// module and ControlFlowException pass through unchanged.
		try {
			logger.info(String.format("Configured constants: MinFreeSpace on disk = %s / MaxDiskUsage for FBV = %s",
					context.getMinFreeSpace(), context.getMaxFreeSpace()));

			// A fresh copy module is built for every call, so the disk limits and use case are
			// evaluated per copy.
			Copymodule copymodule = context.buildCopymodule();
			logger.debug("[JSON] Calling compymodule with 'loadLateboundsToRdsForTheseDiogenesNames': "
					+ loadLateboundsToRdsForTheseDiogenesNames);
			logger.debug(StringUtils.removeLineBreaks(String.format(
					"Calling copymodule.copy(...) with searchPaths=%s, missingFwInfos=%s, loadLateboundsToRdsForTheseDiogenesNames=%s",
					searchPaths, missingFwInfos, loadLateboundsToRdsForTheseDiogenesNames)));

			// Mutates the passed FwInfo objects before they are handed to the copy, so callers see
			// the changed targets afterwards.
			setCorrectDownloadTargets(missingFwInfos, loadLateboundsToRdsForTheseDiogenesNames);
			return copymodule.copy(searchPaths, missingFwInfos);
		} catch (CopyModuleException e) {
			logger.error(e.getMessage(), e);
			// The IbError is looked up only from the exception ID; the message travels separately
			// in the wrapping exception.
			IbError ibError = context.buildIbError(e);
			throw new IbCoreCopyModuleException(ibError, e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Diogenes names match case-insensitively, e.g. "Abc" in the list selects an FwInfo named
	 * "ABC"; FwInfos not listed keep their current target.
	 */
	private void setCorrectDownloadTargets(Collection<FwInfo> missingFwInfos,
			Collection<String> loadLateboundsToRdsForTheseDiogenesNames) {
		// The list from toList() is unmodifiable; an empty collection leaves every target
		// untouched.
		final Collection<String> lowerCaseIgnoreDioNames = loadLateboundsToRdsForTheseDiogenesNames
				.stream()
				.map(String::toLowerCase)
				.toList();

		missingFwInfos.forEach(fwInfo -> {
			String lowercaseDioName = fwInfo.getDiogenesName().toLowerCase();
			if(lowerCaseIgnoreDioNames.contains(lowercaseDioName)) {
				fwInfo.setDownloadTargetConfiguration(DownloadTarget.FLASHFILE_FBV_LATEBOUND_RDS);
			}
		});
	}

}
