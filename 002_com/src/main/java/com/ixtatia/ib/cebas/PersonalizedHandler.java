package com.ixtatia.ib.cebas;

import com.ixtatia.ib.cebas.certrepl.CertUpdateCalcResult;
import com.ixtatia.ib.cebas.secoc.SecOcUpdateCalcResult;
import com.ixtatia.ib.cebas.tools.CebasTool;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesPersonalization;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CebasDemandException;
import com.ixtatia.ib.common.serviceclient.CebasUpdateCalcResult;
import com.ixtatia.ib.common.serviceclient.CebasUpdateCalculatorData;
import com.google.common.collect.Lists;

/**
 * Handles the state that the vsm as backend service is not personalized. <p>
 * Either no cebas demand is returned or a personalization error is thrown to inform the user about the missing personalization of the vsm.
 */
class PersonalizedHandler {

	private static final IBProtocol logger = IBProtocol.getLogger(CebasTool.class);
	private final PersonalizedContext context;
	private final String title = getClass().getSimpleName();

	PersonalizedHandler(PersonalizedContext c) {
		this.context = c;
	}

	/**
	 * Handles the not personalized service brick vsm state
	 *
	 * @param calculatorData input data to calculate cebas update demands for each of the controller
	 * @return cebas update calculation result without cebas demand
	 * @throws CebasDemandException
	 */
	CebasUpdateCalcResult handleNotPersonalized(CebasUpdateCalculatorData calculatorData) throws CebasDemandException {

		// The same message is used as the log text and as the exception text in both error
		// branches.
		String message = "Cebas methods can not be executed because vsm=" + context.getVsmDiogenesnameForCebasModel() +
				" is not personalized" + context.useCaseInfo(calculatorData.getUseCase());

		logger.warn(title, message);
		// Only an initial startup with the vsm as entry ECU is tolerated; it returns an empty
		// demand instead of failing.
		boolean skipCebasMethodsUseCase = context.isEntryEcuEqualToVsm() && context.isInitialStartup();

		if (skipCebasMethodsUseCase) {
			// Empty certificate, SecOc and list parts, so no cebas demand is reported.
			CebasUpdateCalcResult noCebasDemand = new CebasUpdateCalcResult(calculatorData, new CertUpdateCalcResult(), new SecOcUpdateCalcResult(), Lists.newArrayList());
			return noCebasDemand;

		} else if (context.isEntryEcuEqualToVsm()) {
			IbError ibError = context.buildNotPersonalizedIbError(IbErrorCodesPersonalization.VSM_NOT_PERSONALIZED_WRONG_BUSINESSCASE);
			PersonalizationException exception = new PersonalizationException(message, ibError);
			throw new CebasDemandException(exception);

		} else {
			IbError ibError = context.buildNotPersonalizedIbError(IbErrorCodesPersonalization.VSM_NOT_PERSONALIZED);
			PersonalizationException exception = new PersonalizationException(message, ibError);
			throw new CebasDemandException(exception);
		}
	}
}
