/*
 * Checks SecOcIbTool.isSecOcIbRequiredFor against a context whose answers come from this test's
 * mutable fields. Each test sets the fields and then calls required. That wraps a name in a proxy
 * ECU whose toString is the name, and every overridden context method keys on that string. JUnit
 * makes a new instance for each test, so each test starts with empty lists and no silent ECU.
 */
package com.ixtatia.ib.cebas.secoc;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.ping.PingHistoryResult;

import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Whether an ECU's SecOC key is to be taught in: only a CEBAS ECU that answers, and only when it
 * is listed for the use case (debug.ini for init or post flash, flashware.ini for init only); the
 * vehicle master likewise. The ECU answers come from plain data here, as they need a live ECU.
 */
class SecOcIbToolTest {

	/**
	 * Only "ECU" and "VSM" count as CEBAS ECUs, so a name such as "OTHER" fails that check.
	 */
	private final Set<String> cebasEcus = new HashSet<>(Set.of("ECU", "VSM"));
	/**
	 * startCommunication throws for a name held here, so such an ECU behaves as one that gives no
	 * answer.
	 */
	private final Set<String> unreachable = new HashSet<>();
	/**
	 * Not final, so a test can replace the list between calls; the context reads the field anew on
	 * each call.
	 */
	private List<String> initDebugIni = List.of();
	private List<String> postFlashDebugIni = List.of();
	private List<String> initFlashwareIni = List.of();

	/**
	 * Only toString gives a value, the name; every other method of the proxy returns null, so the
	 * tool's answers can depend on the name alone.
	 */
	private static IEcuBl ecu(String name) {
		return (IEcuBl) Proxy.newProxyInstance(IEcuBl.class.getClassLoader(), new Class<?>[] { IEcuBl.class },
				(proxy, method, args) -> "toString".equals(method.getName()) ? name : null);
	}

	/**
	 * The context gets null constructor arguments; the overrides below answer every question from
	 * the fields above.
	 */
	private final SecOcIbTool tool = new SecOcIbTool(new SecOcManagerContext(null, null) {
		@Override
		public String getDiogenesName(IEcuBl targetEcu) {
			return targetEcu.toString();
		}

		@Override
		public void startCommunication(IEcuBl ecu) throws AsamAccessException {
			if (unreachable.contains(ecu.toString())) {
				throw new AsamAccessException("no answer", null);
			}
		}

		@Override
		public boolean isConfiguredAsCebasEcu(IEcuBl targetEcu) {
			return cebasEcus.contains(targetEcu.toString());
		}

		@Override
		public boolean isVehicleMaster(IEcuBl ecu) {
			// Only the name "VSM" makes the vehicle master.
			return "VSM".equals(ecu.toString());
		}

		@Override
		List<String> getSecOcInitEcuListFromDebugIni() {
			return initDebugIni;
		}

		@Override
		List<String> getSecOcPostFlashEcuListFromDebugIni() {
			return postFlashDebugIni;
		}

		@Override
		Collection<String> getExternalFlashWareIniInitSecOCIbEcus() {
			return initFlashwareIni;
		}

		@Override
		Optional<PingHistoryResult> getPingHistoryResultFor(CebasIbUseCase useCase) {
			// No use case has ping history here, so the lists above are the only sources that name
			// an ECU.
			return Optional.empty();
		}
	});

	private boolean required(String ecu, CebasIbUseCase useCase) throws Exception {
		return tool.isSecOcIbRequiredFor(ecu(ecu), useCase);
	}

	@Test
	void aListedCebasEcuIsTaughtInOnlyForTheUseCaseItIsListedFor() throws Exception {
		assertFalse(required("ECU", CebasIbUseCase.INIT), "not listed anywhere");

		// The init debug.ini list alone turns INIT on but leaves POST_FLASH off.
		initDebugIni = List.of("ECU");
		assertTrue(required("ECU", CebasIbUseCase.INIT));
		assertFalse(required("ECU", CebasIbUseCase.POST_FLASH));

		initDebugIni = List.of();
		postFlashDebugIni = List.of("ECU");
		assertTrue(required("ECU", CebasIbUseCase.POST_FLASH));
		// POST_FBS stays false even though the ECU is in the post flash list.
		assertFalse(required("ECU", CebasIbUseCase.POST_FBS), "only init and post flash have debug.ini lists");

		postFlashDebugIni = List.of();
		// The ECU is named only by flashware.ini, which turns on INIT and nothing else.
		initFlashwareIni = List.of("ECU");
		assertTrue(required("ECU", CebasIbUseCase.INIT));
		assertFalse(required("ECU", CebasIbUseCase.POST_FLASH), "flashware.ini counts for init only");
	}

	@Test
	void theVehicleMasterIsTaughtInWhenListedLikeAnyEcu() throws Exception {
		// The vehicle master is not taught in until a list names it, as for any other ECU.
		assertFalse(required("VSM", CebasIbUseCase.INIT));
		initFlashwareIni = List.of("VSM");
		assertTrue(required("VSM", CebasIbUseCase.INIT));
	}

	@Test
	void aNonCebasOrSilentEcuIsNeverTaughtIn() throws Exception {
		initDebugIni = List.of("OTHER", "ECU");
		initFlashwareIni = List.of("OTHER", "ECU");
		// "ECU" is listed in both init lists but is silent, and "OTHER" is listed but not CEBAS,
		// so both calls below must be false.
		unreachable.add("ECU");

		assertFalse(required("OTHER", CebasIbUseCase.INIT));
		assertFalse(required("ECU", CebasIbUseCase.INIT));
	}
}
