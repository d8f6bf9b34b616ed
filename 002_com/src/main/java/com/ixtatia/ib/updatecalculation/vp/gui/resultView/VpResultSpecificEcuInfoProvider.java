package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.google.common.collect.Sets;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import javax.swing.JPanel;

/**
 * Picks the first registered handler that is responsible for an ECU's result and lets it add rows.
 */
final class VpResultSpecificEcuInfoProvider {

	private static final IBProtocol logger = IBProtocol.getLogger(VpResultSpecificEcuInfoProvider.class);

	/**
	 * Insertion order is the lookup order, and the first responsible handler wins. Put specific
	 * handlers before general ones.
	 */
	private static final Set<Class<? extends IVpResultSpecificEcuInfoProvider>> ecuInfoHandlerSet = Sets
			.newLinkedHashSet();

	static {
		ecuInfoHandlerSet.add(EcuInfoProviderProgRecommended.class);
		ecuInfoHandlerSet.add(EcuInfoProviderNoNewFw.class);
		ecuInfoHandlerSet.add(EcuInfoProviderNoFittingFw.class);
		ecuInfoHandlerSet.add(EcuInfoProviderNoFittingFwTrEaCombi.class);
		ecuInfoHandlerSet.add(EcuInfoProviderHwNotDocumented.class);
		ecuInfoHandlerSet.add(EcuInfoProviderTrInvalid.class);
		ecuInfoHandlerSet.add(EcuInfoProviderDowngrade.class);
		ecuInfoHandlerSet.add(EcuInfoProviderDeviates.class);
		ecuInfoHandlerSet.add(EcuInfoProviderVpResultError.class);
		ecuInfoHandlerSet.add(EcuInfoProviderVpResultUnknown.class);
	}

	private VpResultSpecificEcuInfoProvider() {
	}

	/**
	 * Add additional information to UI depending on the instance of the
	 * FlashwareUpdateCalculationResult of the given {@link VpResultViewEcuData}
	 * object
	 *
	 * @param panel
	 *            target panel where the nicely formated information will be added
	 * @param ecuData
	 *            VP result data of the ECU
	 * @param row
	 *            index of the next unused row
	 * @param textBlockMapper
	 *            {@link ITextBlockMapper} instance
	 * @return index of the next unused row
	 */
	public static int addInfo(final JPanel panel, final VpResultViewEcuData ecuData, final int row,
			final ITextBlockMapper textBlockMapper) {

		// Creates a new instance of each handler class per call, so each needs an accessible
		// no-argument constructor. If no handler is responsible, the row is returned unchanged.
		final FlashwareUpdateCalculationResult vpResult = ecuData.getVpResult();
		logger.trace("search for ecu information handler responsible for VP-result: " + vpResult.name());

		int currentRow = row;
		for (final Class<? extends IVpResultSpecificEcuInfoProvider> handlerClass : ecuInfoHandlerSet) {
			IVpResultSpecificEcuInfoProvider handler;
			try {
				handler = handlerClass.getDeclaredConstructor().newInstance();
				logger.trace("Vp result ecu information handler " + handlerClass.getCanonicalName() + " created");

				if (!handler.isResponsibleFor(vpResult)) {
					continue;
				}
				logger.trace(handlerClass.getCanonicalName()
						+ " is responsible to show additional ecu information. Add additional info to panel.");
				currentRow = handler.addInfo(panel, ecuData, currentRow, textBlockMapper);
			} catch (InstantiationException | IllegalAccessException | IllegalArgumentException
					| InvocationTargetException | NoSuchMethodException | SecurityException e) {
				// A handler class that cannot be created is treated as a setup error, not skipped.
				throw new IllegalStateException(
						"could not create instance of IVpResultSpecificEcuInfoHandler class: "
								+ handlerClass.getCanonicalName(),
						e);
			}

			// Reached only after a responsible handler has added its rows, so at most one handler
			// runs.
			break;
		}
		return currentRow;
	}

}
