/*
 * Sends two flash-job failures, one for each ECU, through FlashDownloadModuleErrorHandler with a
 * context subclass that stubs each hook. It then reads back the EcuFlashProcessData that the
 * context maps to each ECU. Both handlers share one context, so the test shows that each
 * description is stored with the ECU it was reported for.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.ib.asam.AccessMediumType;
import com.ixtatia.ib.common.errorhandling.IbErrorHandlingAction;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.ixtatia.ib.flash.util.FlashModulStep;
import com.ixtatia.ib.flash.util.FlashProgrammingExecuter;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

/**
 * A flash error that the author callback answers with its default action is kept as the ECU's
 * download error, with the description of that ECU's error.
 */
class FlashDownloadModuleErrorHandlerTest {

	/** A service interface that answers null to all methods. */
	private static <T> T answeringNull(Class<T> type) {
		// Every call on the proxy, equals and hashCode included, goes to this handler and returns
		// null, so the test tells ECUs apart only with ==.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> null));
	}

	private final IEcuBl ecuA = answeringNull(IEcuBl.class);
	/**
	 * A second, separate proxy, so the identity check in getEcuFlashProcessData can tell the two
	 * ECUs apart.
	 */
	private final IEcuBl ecuB = answeringNull(IEcuBl.class);
	private final EcuFlashProcessData dataA = new EcuFlashProcessData();
	private final EcuFlashProcessData dataB = new EcuFlashProcessData();

	/** Wire access, a callback that answers DEFAULT, StMin already increased, no error statistic. */
	private final FlashDownloadModuleContext moduleContext = new FlashDownloadModuleContext(null, null, null, null, null, null) {
		@Override
		AccessMediumType getAccessMediumType() {
			return AccessMediumType.Wire;
		}

		@Override
		ErrorAuthorCallbackData createErrorAuthorCallbackData(FlashModulException exception,
				FlashProgrammingExecuter flashProgrammingExecuter) {
			// The callback data carries the exception that is passed in, so each failure keeps its
			// own message.
			return new ErrorAuthorCallbackData(60, "State60FlashDownload", exception, "IB.Flash.Download");
		}

		@Override
		IbErrorHandlingAction runErrorAuthorCallbackCaller(IEcuBl ecuBlToFlash, ErrorAuthorCallbackData data) {
			return IbErrorHandlingAction.DEFAULT;
		}

		@Override
		boolean isIncreaseStMinComparameter(IEcuBl ecuBl) {
			return true;
		}

		@Override
		void addFlashErrorFlashjobSync(IEcuBl ecuBl, FlashModulException e, ErrorAuthorCallbackData data) {
		}

		@Override
		EcuFlashProcessData getEcuFlashProcessData(IEcuBl ecu) {
			// Any ECU other than ecuA maps to dataB.
			return ecu == ecuA ? dataA : dataB;
		}
	};

	private void failFlashjob(IEcuBl ecu, String message) throws Exception {
		// A new handler for each failure over the same context. The exception names the Flashjob
		// step and the given message, with null for the other two arguments.
		new FlashDownloadModuleErrorHandler(moduleContext).handleFlashModulException(
				new FlashModulException(FlashModulStep.Flashjob, null, message, null), ecu, null);
	}

	@Test
	void eachEcuKeepsTheDescriptionOfItsOwnDownloadError() throws Exception {
		failFlashjob(ecuA, "Negative Response received: 7F3672");
		// The two messages differ only in their last characters, so the assertions can tell which
		// one each ECU kept.
		failFlashjob(ecuB, "Negative Response received: 7F3622");

		// Only ecuA's overall result is checked; both descriptions are looked up under
		// DOWNLOAD_ERROR.
		assertEquals(FlashResult.DOWNLOAD_ERROR, dataA.getOverallFlashResult());
		assertEquals("Negative Response received: 7F3672",
				dataA.getErrorDescription(FlashResult.DOWNLOAD_ERROR).get().getMessage());
		assertEquals("Negative Response received: 7F3622",
				dataB.getErrorDescription(FlashResult.DOWNLOAD_ERROR).get().getMessage());
	}
}
