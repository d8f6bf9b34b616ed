/*
 * Reads SCN difference display settings and lists of identifiers out of configuration folders
 * through IndiaHelperAsync. Three readers look up one named item in the delta-show folder and take
 * its value only if it has the expected value type. Two loaders resolve each item of a sub-folder
 * to a fragment or coding-domain type chosen by isSofting and collect the identifiers. A last path
 * reads the ECU's blacklist folder from IbIndiaData. Every IndiaException is logged and swallowed,
 * so callers get a default or the identifiers collected so far instead of an exception.
 */
package com.ixtatia.ib.india.scn;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.impl.IndiaHelperAsync;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.scn.util.BlacklistFolder;
import com.teradyne.ds.gradex.asam3d.Asam3dVarCodingDomain;
import com.teradyne.ds.gradex.asam3d.paramtype.Asam3dParameterSupport;
import com.teradyne.ds.gradex.atom.AbstractFolder;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxVarCodingDomain;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dVCFragment;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.IntegerValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class AsyncScnProvider {

	private final static IBProtocol logger = IBProtocol.getLogger(AsyncScnProvider.class);

	/**
	 * Names of the items looked up in the delta-show folder, one for each flag reader below.
	 */
	private static final String DELTA_SHOW_DEEP = "Delta_Show_ Deep";
	private static final String DELTA_SHOW_NOT_TRANSLATED = "Delta_Show_NotTranslated";
	private static final String DELTA_SHOW_BINARY = "Delta_Show_Binary";

	/**
	 * loads content of the SclFlag "Delta/Common" of the Ecu
	 * 
	 * @param deltaShowFolder
	 *            the folder used for deltaShowFlags
	 *
	 * @return the content, -1 if not available
	 */
	int loadScnDiffFlagShowDeep(SimpleInternalFolder deltaShowFolder) {
		// what is the content of the flag

		int iDisplayModeShowDeep = -1;
		try {
			Object folderObj = IndiaHelperAsync.getEnabledContentItem(deltaShowFolder, DELTA_SHOW_DEEP, Object.class);
			// Any other result type, including null, keeps the -1 default; for example, a
			// BooleanValue stored under this name still returns -1.
			if (folderObj instanceof IntegerValue) {
				iDisplayModeShowDeep = ((IntegerValue) folderObj).getIntegerValue();
			}
		} catch (IndiaException e) {
			logger.error(e.getMessage(), e);
		}

		return iDisplayModeShowDeep;

	}

	/**
	 * loads content of the SclFlag "Delta/Common" of the Ecu
	 * 
	 * @param deltaShowFolder
	 *            the folder used for deltaShowFlags
	 *
	 * @return the content
	 */
	boolean loadScnDiffShowNotTranslated(SimpleInternalFolder deltaShowFolder) {

		// what is the content of the SclFlag?
		boolean bShowNotTranslated = false;
		try {
			Object folderObj = IndiaHelperAsync.getEnabledContentItem(deltaShowFolder, DELTA_SHOW_NOT_TRANSLATED,
					Object.class);
			// An item that is not a BooleanValue leaves false, the same value a read failure
			// gives, so callers cannot tell a missing flag from an explicit false.
			if (folderObj instanceof BooleanValue) {
				bShowNotTranslated = ((BooleanValue) folderObj).getBooleanValue();
			}
		} catch (IndiaException e) {
			logger.error(e.getMessage(), e);
		}

		return bShowNotTranslated;

	}

	/**
	 * loads content of the SclFlag "Delta/Common" of the Ecu
	 * 
	 * @param deltaShowFolder
	 *            the folder used for deltaShowFlags
	 *
	 * @return the content as boolean
	 */
	boolean loadScnDiffDeltaShowBinary(SimpleInternalFolder deltaShowFolder) {

		// what is the content of the SclFlag?
		boolean showBinary = false;
		try {
			Object folderObj = IndiaHelperAsync.getEnabledContentItem(deltaShowFolder, DELTA_SHOW_BINARY, Object.class);
			if (folderObj instanceof BooleanValue) {
				showBinary = ((BooleanValue) folderObj).getBooleanValue();
			}
		} catch (IndiaException e) {
			logger.error(e.getMessage(), e);
		}

		return showBinary;

	}
	/**
	 * isSofting selects the type each item is resolved to: ICAsam3dVCFragment when true,
	 * Asam3dParameterSupport otherwise.
	 */
	List<String> loadHiddenFragments(SimpleInternalFolder deltaShowFolder, Class<?> cFolder, boolean isSofting) {
		List<String> fragmentBlackList = new ArrayList<>();
		AbstractFolder fragmentHiddenFolder;
		try {
			fragmentHiddenFolder = (AbstractFolder) IndiaHelperAsync.getEnabledContentItem(deltaShowFolder, cFolder);

			Collection<Object> contents = IndiaHelperAsync.getContents(fragmentHiddenFolder, Object.class);
			// Each item is resolved on its own; one that fails to resolve is logged and skipped,
			// so the list can hold fewer entries than the folder has items.
			for (Object object : contents) {
				if (isSofting) {
					try {
						ICAsam3dVCFragment fragment = IndiaHelperAsync.resolveRecursively(object,
								ICAsam3dVCFragment.class);
						fragmentBlackList.add(fragment.getIdentifier());
					} catch (IndiaException e) {
						logger.error(e.getMessage(), e);
					}
				} else {
					try {
						Asam3dParameterSupport fragment = IndiaHelperAsync.resolveRecursively(object,
								Asam3dParameterSupport.class);
						fragmentBlackList.add(fragment.getIdentifier());
					} catch (IndiaException e) {
						logger.error(e.getMessage(), e);
					}
				}
			}

		} catch (IndiaException e) {
			// This catch is reached only when the folder or its contents cannot be read, which
			// happens before any item is added, so the result is then empty.
			logger.error(e.getMessage(), e);
		}
		return fragmentBlackList;
	}

	/**
	 * Follows the same pattern as loadHiddenFragments, but isSofting picks
	 * Asam3dDcxVarCodingDomain when true and Asam3dVarCodingDomain otherwise. Failures are logged
	 * with a fixed message rather than the exception's own.
	 */
	List<String> loadVcdDeepFolder(SimpleInternalFolder deltaShowFolder, Class<?> cFolder, boolean isSofting) {
		List<String> arrayWithVcdsFromVcdDeep = new ArrayList<>();
		AbstractFolder vcdDeepFolder;
		try {
			vcdDeepFolder = (AbstractFolder) IndiaHelperAsync.getEnabledContentItem(deltaShowFolder, cFolder);

			Collection<Object> contents = IndiaHelperAsync.getContents(vcdDeepFolder, Object.class);
			for (Object object : contents) {
				if (isSofting) {
					try {
						Asam3dDcxVarCodingDomain asam3dVarCodingDomain = IndiaHelperAsync.resolveRecursively(object,
								Asam3dDcxVarCodingDomain.class);
						String vcdId = asam3dVarCodingDomain.getIdentifier();
						arrayWithVcdsFromVcdDeep.add(vcdId);
					} catch (IndiaException e) {
						logger.error("ScnDiff - Authoring Error", e);
					}
				} else {
					try {
						Asam3dVarCodingDomain asam3dVarCodingDomain = IndiaHelperAsync.resolveRecursively(object,
								Asam3dVarCodingDomain.class);
						String vcdId = asam3dVarCodingDomain.getIdentifier();
						arrayWithVcdsFromVcdDeep.add(vcdId);
					} catch (IndiaException e) {
						logger.error("ScnDiff - Authoring Error", e);
					}
				}
			}

		} catch (IndiaException e) {
			logger.error("ScnDiff - Authoring Error", e);
		}
		return arrayWithVcdsFromVcdDeep;
	}

	/**
	 * This method will find black listed VCD domains using folder
	 * 
	 * @param folder
	 *            the blacklist folder
	 * @param isSofting
	 *            whether the Softing domain type is resolved
	 * @return the identifiers of the black listed domains
	 */
	private List<String> getVcdCodingBlacklist(AbstractFolder folder, boolean isSofting) {
		List<String> vcdCodingBlackList = new ArrayList<>();

		try {
			// Unlike the two loaders above, only enabled items are taken, and a null collection
			// yields an empty list.
			Collection<?> colEnabledContents = IndiaHelperAsync.getEnabledContents(folder, Object.class);

			if (colEnabledContents != null) {
				for (Object obj : colEnabledContents) {
					if (isSofting) {
						try {
							Asam3dDcxVarCodingDomain vcd = IndiaHelperAsync.resolveRecursively(obj,
									Asam3dDcxVarCodingDomain.class);
							vcdCodingBlackList.add(vcd.getIdentifier());
						} catch (IndiaException e) {
							logger.error(e.getMessage(), e);
						}
					} else {
						try {
							Asam3dVarCodingDomain vcd = IndiaHelperAsync.resolveRecursively(obj,
									Asam3dVarCodingDomain.class);
							vcdCodingBlackList.add(vcd.getIdentifier());
						} catch (IndiaException e) {
							logger.error(e.getMessage(), e);
						}
					}

				}
			}
		} catch (IndiaException e) {
			logger.error(e.getMessage(), e);
		}
		return vcdCodingBlackList;
	}

	/**
	 * Reads the blacklist folder first and then collects identifiers from it. A folder read that
	 * fails with DataAccessException is logged as a warning, and the lookup proceeds with a null
	 * folder.
	 */
	public List<String> getVcdCodingBlackListDomainsFor(IbIndiaData indiaData, boolean isSofting) {
		BlacklistFolder blackListVCDFolder = getBlackListFolder(indiaData);
		List<String> blackListDomains = getVcdCodingBlacklist(blackListVCDFolder, isSofting);
		return blackListDomains;
	}

	private BlacklistFolder getBlackListFolder(IbIndiaData indiaData) {
		BlacklistFolder blackListVCDFolder = null;
		try {
			blackListVCDFolder = indiaData.getRemoveVcdsFolderAsync();
		} catch (DataAccessException e) {
			logger.warn(e.getMessage(), e);
		}
		return blackListVCDFolder;
	}
}
