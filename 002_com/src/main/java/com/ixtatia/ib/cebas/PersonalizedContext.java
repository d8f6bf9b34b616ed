/*
 * Wraps a CebasUpdateCalculatorContext so callers see only the vsm name, start-up flags, use case
 * info and a builder for the not-personalized error. Most methods delegate one to one;
 * buildNotPersonalizedIbError also composes user texts from the text block mapper.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

/**
 * Context abstracts access to the {@link CebasUpdateCalculatorContext}
 */
class PersonalizedContext {

	private final CebasUpdateCalculatorContext c;

	PersonalizedContext(CebasUpdateCalculatorContext c) {
		this.c = c;
	}

	/**
	 * @return Diogenesname of vsm
	 */
	String getVsmDiogenesnameForCebasModel() {
		return c.getVsmDiogenesnameForCebasModel();
	}

	boolean isEntryEcuEqualToVsm() {
		return c.isEntryEcuEqualToVsm();
	}

	boolean isInitialStartup() {
		return c.isInitialStartup();
	}

	/**
	 * @return ib error for not personalized service brick
	 */
	IbError buildNotPersonalizedIbError(IIbErrorDefinition definition) {
		String diogenesName = getVsmDiogenesnameForCebasModel();

		// The IbError obtained from the wrapped context gets the error and remedy messages added
		// to it in place, and that same object is returned.
		IbError ibError = c.getIbErrorFor(definition);
		ITextBlockMapper textBlockMapper = c.getTextBlockMapper();
		// error text
		String errorText = textBlockMapper.getText(TBIDs.FBS4_NOT_PERSONALIZED, new String[]{diogenesName});
		ibError.getErrorCodeDefinition().getErrorCodeMessages().addMessage(ErrorCodeMessageType.ERROR, errorText);

		// remedy text
		String remedyText1 = textBlockMapper.getText(TBIDs.CHANGE_TO_INSTALLATION_OF_CONTROL_UNIT, new String[]{diogenesName});
		ibError.getErrorCodeDefinition().getErrorCodeMessages().addMessage(ErrorCodeMessageType.REMEDY, remedyText1);

		// The second remedy text embeds the menu item name, so the menu item text is looked up
		// first and passed as the placeholder argument.
		String menueItemText = textBlockMapper.getText(TBIDs.DOCU_UC_MANUAL_IS);
		String remedyText2 = textBlockMapper.getText(TBIDs.CHOOSE_MENU_ITEM, new String[]{menueItemText});
		ibError.getErrorCodeDefinition().getErrorCodeMessages().addMessage(ErrorCodeMessageType.REMEDY, remedyText2);
		return ibError;
	}

	public String useCaseInfo(CebasIbUseCase useCase) {
		return c.getUseCaseInfo(useCase);
	}
}
