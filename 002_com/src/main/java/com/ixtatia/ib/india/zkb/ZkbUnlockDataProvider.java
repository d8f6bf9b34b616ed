/*
 * Builds the ECU connection and key-calculation model that a ZKB unlock needs, and packages them
 * as a ZkbUnlockData. createData first reads the seed and unlock service parameters from the
 * owning ZkbTactic and resolves them to diagnostic services. It wraps those services in a Renault
 * or Daimler IEcuComm, depending on the tactic's Renault flag. It then fills a KeyCalculationModel
 * from vehicle data and the ECU's variant info, and finally reads the seed from the ECU into that
 * model. Init failures and seed-read failures go to ZkbTacticUtil under different statistics
 * steps, so the two phases are reported separately.
 */
package com.ixtatia.ib.india.zkb;

import com.ixtatia.ib.asam.AsamEcuVariantInfo;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.india.tactic.SubTacticExecutorStandAlone;
import com.ixtatia.ib.zkb.EcuCommDaimler;
import com.ixtatia.ib.zkb.EcuCommException;
import com.ixtatia.ib.zkb.EcuCommRenault;
import com.ixtatia.ib.zkb.IEcuComm;
import com.ixtatia.ib.zkb.KeyCalculationModel;
import com.ixtatia.ib.zkb.util.DiagServiceResolver;
import com.google.common.base.Preconditions;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDataPrimitiveSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

/**
 * This class is responsible to create required data for {@link ZkbUnlockData} based on {@link EcuCommDaimler} or
 * {@link EcuCommRenault}
 *
 */
class ZkbUnlockDataProvider {

	private static final IBProtocol logger = IBProtocol.getLogger(ZkbUnlockDataProvider.class);

	private final ZkbTactic zkbTactic;

	private final TacticContext tacticContext;

	private final TacticListener tacticListener;

	ZkbUnlockDataProvider(ZkbTactic zkbTactic, TacticContext tacticContext, TacticListener tacticListener) {
		this.zkbTactic = zkbTactic;
		this.tacticContext = tacticContext;
		this.tacticListener = tacticListener;
	}

	/**
	 * Runs in two phases so that a failure in each is reported under its own process step. If init
	 * throws, finishTacticWithErrorOnInit is called and execution still falls through to the seed
	 * phase, which skips whatever is null. The returned ZkbUnlockData may therefore hold a null
	 * ecuComm or a null model. A RuntimeException from createAndInitEcuComm, such as a missing
	 * service parameter, is not caught here and leaves the method.
	 */
	ZkbUnlockData createData() {
		/*
		 * Create Ecu communication
		 */
		IEcuComm ecuComm = null;
		KeyCalculationModel keyCalculationModel = null;
		
		
		try {
			// init ecuComm
			ecuComm = createAndInitEcuComm();
			// create master ecu info
			keyCalculationModel = createAndInitKeyCalculationModel(ecuComm);
		
		} catch (EcuCommException | DiagServiceResolver.DiagServiceNotFoundException e) {
			logger.error("Cannnot create an valid UnlockModel");
			finishTacticWithErrorOnInit(e);
		} catch (ControlFlowException e) {
			finishTacticWithControlFlowException(e);
		}

		try {
			// If the comm was built but the model failed, the seed is still read from the ECU but
			// is not stored.
			if (ecuComm != null) {
				String seed = ecuComm.getSeed();
				if (keyCalculationModel != null) {
					keyCalculationModel.setSeed(seed);
				}
			}
		} catch (EcuCommException e) {
			logger.error("Cannnot create an valid UnlockModel");
			finishTacticWithErrorOnSeedRead(e);
		} catch (ControlFlowException e) {
			finishTacticWithControlFlowException(e);
		}

		return new ZkbUnlockData(ecuComm, keyCalculationModel);
	}

	/**
	 * to initialize master ecu information and diag services the following data are necessary:<br>
	 * isRenualt, seedService, unlockService (key for unlock)
	 * 
	 * @throws DiagServiceNotFoundException
	 */
	IEcuComm createAndInitEcuComm() throws DiagServiceResolver.DiagServiceNotFoundException {
		GrAtom seedServiceParameter;
		GrAtom unlockServiceKeyParameter;
		// Both parameters must resolve to non-null GrAtoms. A null makes checkNotNull throw a
		// NullPointerException carrying the matching configuration hint, which is logged and then
		// rethrown to the caller.
		try {
			seedServiceParameter = Preconditions.checkNotNull(getSeedParameter(zkbTactic.getSeedService()),
					getSeedErrorText());
			unlockServiceKeyParameter = Preconditions.checkNotNull(
					getKeyParameter(zkbTactic.getUnlockService()), getUnlockErrorText());
		} catch (RuntimeException e) {
			logger.debug(e.getMessage(), e);
			logger.error("Missing ZKB Service! Could not execute ZKB for unlocking ECU.", e);
			throw e;
		}

		// Resolving can throw DiagServiceNotFoundException, and this happens before any IEcuComm
		// is built.
		ICAsam3dDataPrimitiveSupport seedService = DiagServiceResolver.resolve(seedServiceParameter);
		ICAsam3dDataPrimitiveSupport unlockService = DiagServiceResolver.resolve(unlockServiceKeyParameter);

		String authorSeedServiceParameter = seedServiceParameter.getIdentifier();
		String authorUnlockServiceKeyParameter = unlockServiceKeyParameter.getIdentifier();

		ISubTacticExecutor subTacticExecutor = new SubTacticExecutorStandAlone(tacticContext, zkbTactic);

		logInitEcuComm(seedService, unlockService, authorSeedServiceParameter, authorUnlockServiceKeyParameter);

		// The Renault flag, read through the tactic, picks the implementation. True builds a
		// Renault comm, which alone receives the service postfix; false builds a Daimler comm.
		boolean isRenault = getIsRenaultAsBoolean();
		IEcuComm localEcuComm;
		if (isRenault) {
			logger.info("Configuring ecuComm for 'Renault'.");
			localEcuComm = new EcuCommRenault(subTacticExecutor, seedService, seedServiceParameter, unlockService,
					unlockServiceKeyParameter, getRenaultServicePostfixAsString());
		} else {
			logger.info("Configuring ecuComm for 'Daimler'.");
			localEcuComm = new EcuCommDaimler(subTacticExecutor, seedService, seedServiceParameter, unlockService,
					unlockServiceKeyParameter);
		}

		return localEcuComm;
	}

	/**
	 * Logs the resolved service ids and long names together with the parameter identifiers. The
	 * Renault postfix line is written only for Renault, directly after the flag line and ahead of
	 * the author lines.
	 */
	private void logInitEcuComm(ICAsam3dDataPrimitiveSupport seedService, ICAsam3dDataPrimitiveSupport unlockService,
			String authorSeedServiceParameter, String authorUnlockServiceKeyParameter) {
		String seedServiceId = seedService.getIdentifier();
		String seedServiceLongName = seedService.getLongName();
		String unlockServiceId = unlockService.getIdentifier();
		String unlockServiceLongName = unlockService.getLongName();

		final String message1 = "(ZKB): Renault SG: " + getIsRenaultAsBoolean();
		final String message2 = "(ZKB): Seed Service Author: " + authorSeedServiceParameter;
		String message21 = null;
		if (getIsRenaultAsBoolean()) {
			message21 = "(ZKB): Renault POSTFIX: " + getRenaultServicePostfixAsString();
		}
		final String message3 = "(ZKB): Unlock Service Author: " + authorUnlockServiceKeyParameter;
		final String message4 = "(ZKB): Seed Service Id: " + seedServiceId;
		final String message5 = "(ZKB): Seed Service LongName: " + seedServiceLongName;
		final String message6 = "(ZKB): Unlock Service Id:  " + unlockServiceId;
		final String message7 = "(ZKB): Unlock Service LongName: " + unlockServiceLongName;
		logger.info(message1);

		if (message21 != null) {
			logger.info(message21);
		}
		logger.info(message2);
		logger.info(message3);
		logger.info(message4);
		logger.info(message5);
		logger.info(message6);
		logger.info(message7);

	}

	private String getRenaultServicePostfixAsString() {
		Object renaultServicePostfix = zkbTactic.getRenaultServicePostfix();
		return zkbTactic.getRefObject(renaultServicePostfix, String.class);
	}

	/**
	 * Returns the tactic's isRenault setting converted by getRefObject to a Boolean. It is fetched
	 * again on every call rather than cached.
	 */
	private Boolean getIsRenaultAsBoolean() {
		Object isRenault = zkbTactic.getIsRenault();
		return zkbTactic.getRefObject(isRenault, Boolean.class);
	}

	/**
	 * Creates KeyCalculationModel, extracts from masterEcu variant and diogenesName
	 * 
	 * @return the initialized key calculation model
	 * @throws EcuCommException 
	 * @throws com.teradyne.ds.gradex.exception.ControlFlowException
	 */
	private KeyCalculationModel createAndInitKeyCalculationModel(IEcuComm ecuComm) throws EcuCommException, ControlFlowException {

		// Vehicle type and VIN come from ZkbTacticUtil, while variant, Diogenes name and access
		// type come from the ECU connection, so this needs an already built IEcuComm.
		KeyCalculationModel keyCalculationModel = new KeyCalculationModel(ZkbTacticUtil.getVehicleType(),
				ZkbTacticUtil.getVin());

		AsamEcuVariantInfo ecuAndVariantInfo = ecuComm.getEcuAndVariantInfo();
		
		keyCalculationModel.setVariant(ecuAndVariantInfo.getVariantName());

		// When the variant info carries the marker NO_ECU_IDENTIFIED, the Diogenes name falls back
		// to the one from the master tool; any other name is copied as is.
		if (ecuAndVariantInfo.getEcuDiogenesName().equals("NO_ECU_IDENTIFIED")) {
			keyCalculationModel.setDiogenesName(ZkbTacticUtil.getDiogenesNameFromMasterTool());
		} else {
			keyCalculationModel.setDiogenesName(ecuAndVariantInfo.getEcuDiogenesName());
		}

		keyCalculationModel.setAccessType(ecuComm.getAccessType());

		return keyCalculationModel;

	}

	/**
	 * Both parameter getters convert the tactic's configured reference to a GrAtom through
	 * getRefObject; a null result is rejected by the checks in createAndInitEcuComm.
	 */
	private GrAtom getSeedParameter(Object asam3dResponse) {
		return zkbTactic.getRefObject(asam3dResponse, GrAtom.class);

	}

	private GrAtom getKeyParameter(Object unlockServiceParameter) {
		return zkbTactic.getRefObject(unlockServiceParameter, GrAtom.class);
	}

	/**
	 * Reports under PRE_FLASH_CB_ZKB_TACTIC_INIT, while the seed-read variant below uses
	 * PRE_FLASH_CB_ZKB_TACTIC_READ_SEED, so the statistics tell the two failure points apart.
	 */
	private void finishTacticWithErrorOnInit(Exception e) {
		logger.error("ECU could not be unlocked. ECU Error on Init." + e.getMessage(), e);
		ZkbTacticUtil.handleStatisticsErrorAndExitTacticWithError(zkbTactic, tacticListener,
				AquaErrorStatisticsProcessStep.PRE_FLASH_CB_ZKB_TACTIC_INIT);
	}

	private void finishTacticWithErrorOnSeedRead(EcuCommException e) {
		logger.error("ECU could not be unlocked. ECU error on seed read. " + e.getMessage(), e);
		ZkbTacticUtil.handleStatisticsErrorAndExitTacticWithError(zkbTactic, tacticListener,
				AquaErrorStatisticsProcessStep.PRE_FLASH_CB_ZKB_TACTIC_READ_SEED);
	}
	
	/**
	 * ControlFlowExceptions from either phase are handed on unchanged, without the error logging
	 * used for the other failures.
	 */
	private void finishTacticWithControlFlowException(ControlFlowException exception) {
		ZkbTacticUtil.finishZkbTacticWithControlFlowException(zkbTactic, tacticListener, exception);
	}

	/**
	 * Both texts serve as checkNotNull messages, so they show up in the rethrown exception and its
	 * log entries.
	 */
	private String getUnlockErrorText() {
		return "Unlock service key parameter was null. Maybe the configured data is unknown or could not be found? Check configuration of the unlock service key parameter in INDIA.";
	}

	private String getSeedErrorText() {
		return "Seed response parameter was null. Maybe the configured data is unknown or could not be found? Check the configuration of the seed response parameter in INDIA.";
	}
}
