package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

/**
 * builds the simulation texts used to describe what is currently happening 
 *
 *
 */
final class EcuInitDescriptionBuilder {

	private EcuInitDescriptionBuilder() {

	}

	/**
	 * build the simulation text string
	 *
	 * @return the string
	 */
	public static String build(final String ecuDiogenesOrShortName) {

		final ITextBlockMapper textMapper = getGlobalBlService().getTextBlockMapper();

		final String initEcuHeaderText = textMapper.getText(TBIDs.INITIALIZATION_IN_PROGRESS) + " "
				+ textMapper.getText(TBIDs.CAN_TAKE_A_LONG_TIME) + " "
				+ textMapper.getText(TBIDs.WAIT);

		final String initEcuText = getText(ecuDiogenesOrShortName);

		// The result is two parts joined by the platform line separator. The first is the three
		// header texts joined by spaces, the second is the ECU text.
		return initEcuHeaderText + System.lineSeparator() + initEcuText;
	}

	/**
	 * helper method to build "init ecu" part of the description
	 *
	 * @param diogenesOrEcuName
	 * @return
	 */
	private static String getText(final String diogenesOrEcuName) {

		final ITextBlockMapper textMapper = getGlobalBlService().getTextBlockMapper();

		String errorText;

		// Null and empty names take the same path.
		if (diogenesOrEcuName == null || diogenesOrEcuName.isEmpty()) {

			final String text = textMapper.getText(TBIDs.INITIALIZING_ECU);
			// With no name, each quoted one-digit placeholder like ''{0}'' is removed instead of
			// filled. A two-digit one like ''{12}'' would not match.
			errorText = text.replaceAll("''\\{\\d}''", "");
		} else {
			errorText = textMapper.getText(TBIDs.INITIALIZING_ECU, new String[] { diogenesOrEcuName });
		}

		return errorText;
	}

	private static GlobalBusinessLayerService getGlobalBlService() {
		return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
	}

}
