/*
 * Checks BackendRequestDataFactoryImpl in two ways. A reflective sweep calls every factory method
 * that returns a request interface, with arguments made by argumentFor. Direct calls then check
 * where a few request kinds keep the values they were given.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.asam.cebas.GetCertificateEntryResultData;
import com.ixtatia.ib.asam.cebas.models.TrustModelCsrSupplierSignatureData;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCsrData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.SACodeleiste;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The backend request factory: each request it makes carries the use case of its request type,
 * and the values given for it end up where that type reads them.
 */
class BackendRequestDataFactoryImplTest {

	/**
	 * Byte arrays are compared by content with assertArrayEquals, so distinct values are enough to
	 * tell the fields apart.
	 */
	private static final byte[] CERTIFICATE = { 1, 2 };
	private static final byte[] ECU_CSR = { 3, 4 };
	/**
	 * The list test expects these two codes back as a plain list.
	 */
	private static final SACodeleiste CODES = new SACodeleiste(List.of("A01", "B02"));

	private final BackendRequestDataFactoryImpl factory = new BackendRequestDataFactoryImpl();

	/**
	 * Only the last argument, the certificate bytes, is set; the certificate test expects exactly
	 * these bytes as the SKI.
	 */
	private static GetCertificateEntryResultData certificateEntry() {
		return new GetCertificateEntryResultData(null, null, null, null, CERTIFICATE);
	}

	/** A value for each parameter: distinct strings, and real objects where the factory reads into them. */
	private static Object argumentFor(Class<?> type, int index) {
		if (type == String.class) {
			// The index makes each string distinct, for example "value2" for the third parameter.
			return "value" + index;
		} else if (type == boolean.class) {
			return false;
		} else if (type == List.class) {
			return List.of();
		} else if (type == Date.class) {
			return new Date();
		} else if (type == TrustModelEcuCsrData.class) {
			return new TrustModelEcuCsrData(ECU_CSR);
		} else if (type == GetCertificateEntryResultData.class) {
			return certificateEntry();
		} else if (type == SACodeleiste.class) {
			return CODES;
		}
		// Any other parameter type gets null, so such a parameter is never set in the sweep.
		return null;
	}

	@Test
	void everyRequestCarriesTheUseCaseOfItsRequestType() throws Exception {
		int checked = 0;
		// getMethods also lists public methods inherited from super-interfaces.
		for (Method create : BackendRequestDataFactory.class.getMethods()) {
			Class<?> requestType = create.getReturnType();
			// Skips methods whose return type is not an interface extending BackendRequestData.
			if (!requestType.isInterface() || !BackendRequestData.class.isAssignableFrom(requestType)) {
				continue;
			}
			Class<?>[] parameterTypes = create.getParameterTypes();
			Object[] arguments = new Object[parameterTypes.length];
			for (int i = 0; i < arguments.length; i++) {
				arguments[i] = argumentFor(parameterTypes[i], i);
			}
			// An exception thrown by the factory arrives as InvocationTargetException and fails
			// the test.
			BackendRequestData request = (BackendRequestData) create.invoke(factory, arguments);

			// Each request interface must declare a static usecase field; getField throws
			// NoSuchFieldException if one is missing. The method name is the failure message.
			assertEquals(requestType.getField("usecase").get(null), request.getUsecase(), create.getName());
			checked++;
		}
		// More than 30 requests must pass, so a filter that skipped nearly every method would not
		// go unnoticed.
		assertTrue(checked > 30, "all typed requests were checked: " + checked);
	}

	@Test
	void certificateRequestTakesTheCertificateAsSkiAndTheSupplierDataOnlyAsAPair() {
		BackendRequestData.GetEcuCertificatesRequestData withSupplier = factory.createGetEcuCertificatesRequestData(
				"A1234567890", new TrustModelEcuCsrData(ECU_CSR), certificateEntry(),
				new TrustModelCsrSupplierSignatureData(new byte[] { 5 }, new byte[] { 6 }));
		// With a null hardware part number and no supplier data, the three optional getters below
		// must all be empty.
		BackendRequestData.GetEcuCertificatesRequestData withoutSupplier = factory.createGetEcuCertificatesRequestData(
				null, new TrustModelEcuCsrData(ECU_CSR), certificateEntry(), null);

		assertArrayEquals(CERTIFICATE, withSupplier.getSki());
		assertArrayEquals(ECU_CSR, withSupplier.getCsrEcuPublicKey());
		assertEquals("A1234567890", withSupplier.getHardwarePartNumber().get());
		assertArrayEquals(new byte[] { 5 }, withSupplier.getCsrSupplierPublicKey().get());
		assertArrayEquals(new byte[] { 6 }, withSupplier.getCsrSupplierSignatureData().get());
		assertFalse(withoutSupplier.getCsrSupplierPublicKey().isPresent());
		assertFalse(withoutSupplier.getCsrSupplierSignatureData().isPresent());
		assertFalse(withoutSupplier.getHardwarePartNumber().isPresent());
	}

	@Test
	void targetStateEcuEntryKeepsEachValueInItsPlace() {
		// The true and false flags end up as flashalways and codealways, and "190512" as the
		// hardware version.
		BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuData ecu = factory.createTargetStateRequestEcuData(
				"A1234567890", List.of(), "ECU_A", true, false, "190512", null);

		assertEquals("ECU_A", ecu.getEcuDiogenesName());
		assertEquals("A1234567890", ecu.getHardwarePartNumber());
		assertEquals("190512", ecu.getHardwareYwpVersion());
		assertTrue(ecu.getFlashalways());
		assertFalse(ecu.getCodealways());
	}

	@Test
	void codeListsAndTheSymptomAreSentAsLists() {
		// Arrays.asList and the lists returned compare by List equality, element by element.
		List<String> codes = Arrays.asList("A01", "B02");

		assertEquals(codes, factory.createGetMScnRequestData("FIN", null, null, "FIN", "2020-01-01", false, false,
				CODES, "PKW", "223", "223.1").getCodes());
		assertEquals(codes, factory.createGetTargetStateRequestData(List.of(), "request", "session", new Date(), null,
				false, false, "VIN", CODES).getCodes());
		// The single symptom string comes back wrapped in a one-element list.
		assertEquals(List.of("symptom"), factory.createGetSussRequestData("symptom", null, null).getSymptomIds());
	}
}
