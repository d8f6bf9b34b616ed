package com.ixtatia.ib.india.scn;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.BusinessLayerService;

/**
 * Static entry points for the SCN flag and list reads. Each call is delegated to SyncScnProvider,
 * so the folder access happens inside ThreadUtil's worker-thread call.
 */
public final class IndiaHelperScnSync {
	private final static IBProtocol logger = IBProtocol.getLogger(IndiaHelperScnSync.class);

	private IndiaHelperScnSync() {
	}

	/**
	 * loads content of the SclFlag "Delta/Common" of the Ecu
	 * 
	 * @param deltaShowFolder
	 *            the folder used for deltaShowFlags
	 *
	 * @return the content
	 * @throws ControlFlowException
	 *             if a problems occurs
	 */
	static int loadScnDiffFlagShowDeep(SimpleInternalFolder deltaShowFolder)
			throws IndiaException, ControlFlowException {
		// Only this read declares IndiaException, which matches the exception class
		// SyncScnProvider hands to ThreadUtil for this call.
		return new SyncScnProvider().loadScnDiffFlagShowDeep(deltaShowFolder);
	}

	/**
	 * loads content of the SclFlag "Delta/Common" of the Ecu
	 * 
	 * @param deltaShowFolder
	 *            the folder used for deltaShowFlags
	 *
	 * @return the content
	 * @throws ControlFlowException
	 *             if a problems occurs
	 */
	static boolean loadScnDiffShowNotTranslated(SimpleInternalFolder deltaShowFolder) throws ControlFlowException {
		return new SyncScnProvider().loadScnDiffShowNotTranslated(deltaShowFolder);
	}

	/**
	 * loads content of the SclFlag "Delta/Common" of the Ecu
	 * 
	 * @param deltaShowFolder
	 *            the folder used for deltaShowFlags
	 *
	 * @return the content as boolean
	 * @throws ControlFlowException
	 *             if a problems occurs
	 */
	static boolean loadScnDiffDeltaShowBinary(SimpleInternalFolder deltaShowFolder) throws ControlFlowException {
		return new SyncScnProvider().loadScnDiffDeltaShowBinary(deltaShowFolder);
	}

	/**
	 * @param deltaShowFolder
	 *            the folder used for deltaShowFlags
	 * @param cFolder
	 *            the hidden folder
	 * @param isSofting
	 *            whether the Softing fragment type is resolved
	 * @return the hidden fragments
	 * @throws ControlFlowException
	 *             if a problems occurs
	 */
	static List<String> loadHiddenFragments(SimpleInternalFolder deltaShowFolder, Class<?> cFolder, boolean isSofting)
			throws ControlFlowException {
		return new SyncScnProvider().loadHiddenFragments(deltaShowFolder, cFolder, isSofting);
	}

	/**
	 * @param deltaShowFolder
	 *            the folder used for deltaShowFlags
	 * @param cFolder
	 *            the deep folder
	 * @param isSofting
	 *            whether the Softing domain type is resolved
	 * @return the vcd domains
	 * @throws ControlFlowException
	 *             if a problems occurs
	 */
	static List<String> loadVcdDeepFolder(SimpleInternalFolder deltaShowFolder, Class<?> cFolder, boolean isSofting)
			throws ControlFlowException {
		return new SyncScnProvider().loadVcdDeepFolder(deltaShowFolder, cFolder, isSofting);
	}

	/**
	 * This method returns list of vcd domain ids of blacklisted domains
	 * 
	 * @param ecu
	 *            the ecu whose blacklist is read
	 * @return the identifiers of the blacklisted domains
	 * @throws ControlFlowException
	 *             if a problems occurs
	 */
	public static List<String> getVcdCodingBlackListDomainsFor(IEcuBl ecu) throws ControlFlowException {
		// The Softing flag and the India data are resolved on the current thread before the
		// hand-off. The lambda only captures their values.
		boolean isSofting = isSofting(ecu);
		IbIndiaData indiaData = ServiceRegistry.INSTANCE.getService(BusinessLayerService.class).getIbIndiaData(ecu);
		
			return ThreadUtil
					.ensureOnWorkerThreadAndBlockingCurrentThread(() -> new AsyncScnProvider().getVcdCodingBlackListDomainsFor(indiaData, isSofting));
	}

	/**
	 * An AsamAccessException is logged and treated as non-Softing, so the result is false.
	 * ControlFlowException propagates.
	 */
	private static boolean isSofting(IEcuBl ecu) throws ControlFlowException {
		try {
			return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class).getEcuBlService(ecu).getAsamAccess().isSofting();
		} catch (AsamAccessException e) {
			logger.error(e.getMessage(), e);
		}
		return false;
	}
}
