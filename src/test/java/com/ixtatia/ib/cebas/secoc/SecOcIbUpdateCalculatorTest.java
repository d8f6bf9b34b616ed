/*
 * Drives SecOcIbUpdateCalculator.calculate with a CebasUpdateCalculatorData input and a context
 * whose answers come from the fields below. ecu caches one proxy per name, so each name yields the
 * same instance every time, and result.get(ecu(...)) can find the calculator's entry. askedForNeed
 * records, in order, each ECU that hasSecOcIbUpdateDemand was asked about. This lets a test see
 * which candidates were dropped before that question.
 */
package com.ixtatia.ib.cebas.secoc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.CebasUsage;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.serviceclient.CebasUpdateCalculatorData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Which ECUs get a SecOC teach-in and why: the ping-detected ECUs that exist and are CEBAS ECUs,
 * the debug.ini ECUs of the use case and, at init, the flashware.ini ECUs; of these the enabled
 * ones the SecOC tool finds in need, each with the sources that named it. The ECU answers come
 * from plain data here, as they need a live ECU.
 */
class SecOcIbUpdateCalculatorTest {

	/**
	 * Cache keyed by name; getOrCreateEcu and createEcusIfNeeded both go through it, so the
	 * calculator and the assertions share instances.
	 */
	private final Map<String, IEcuBl> ecus = new HashMap<>();
	private final Set<String> cebasEcus = new HashSet<>();
	private final Set<String> disabled = new HashSet<>();
	private final Set<String> inNeed = new HashSet<>();
	/**
	 * Kept as a list, not a set, so an assertion also checks the order and that no ECU is asked
	 * twice.
	 */
	private final List<String> askedForNeed = new ArrayList<>();
	private List<String> initDebugIni = List.of();
	private List<String> postFlashDebugIni = List.of();
	private List<String> initFlashwareIni = List.of();

	/**
	 * equals compares by reference and hashCode by identity, which agree with each other, so a
	 * proxy works as a map or set key. toString gives the name, and every other method gives null.
	 */
	private IEcuBl ecu(String name) {
		return ecus.computeIfAbsent(name, n -> (IEcuBl) Proxy.newProxyInstance(IEcuBl.class.getClassLoader(),
				new Class<?>[] { IEcuBl.class }, (proxy, method, args) -> switch (method.getName()) {
					case "equals" -> proxy == args[0];
					case "hashCode" -> System.identityHashCode(proxy);
					case "toString" -> n;
					default -> null;
				}));
	}

	/**
	 * Only getDiogenesname gives a value: the toString of its first argument, so an ECU's name is
	 * its proxy's name.
	 */
	private final ICebasContext cebasContext = (ICebasContext) Proxy.newProxyInstance(
			ICebasContext.class.getClassLoader(), new Class<?>[] { ICebasContext.class },
			(proxy, method, args) -> "getDiogenesname".equals(method.getName()) ? args[0].toString() : null);

	private final SecOcIbUpdateCalculator calculator = new SecOcIbUpdateCalculator(
			new SecOcIbUpdateCalculatorContext(cebasContext, null, null) {
				@Override
				List<String> getSecOcInitEcuListViaDebugIni() {
					return initDebugIni;
				}

				@Override
				List<String> getSecOcPostFlashEcuListViaDebugIni() {
					return postFlashDebugIni;
				}

				@Override
				Collection<String> getExternalFlashWareIniInitSecOCIbEcus() {
					return initFlashwareIni;
				}

				@Override
				Optional<IEcuBl> getOrCreateEcu(String diogenesName, CebasIbUseCase useCase, CreationPurpose purpose) {
					// The name "MISSING" yields no ECU, and every other name yields its cached
					// proxy.
					return "MISSING".equals(diogenesName) ? Optional.empty() : Optional.of(ecu(diogenesName));
				}

				@Override
				boolean hasSecOcIbUpdateDemand(IEcuBl targetEcu, CebasIbUseCase useCase) {
					// The question is recorded before it is answered, so the record also covers
					// ECUs that are not in need.
					askedForNeed.add(targetEcu.toString());
					return inNeed.contains(targetEcu.toString());
				}

				@Override
				boolean isConfiguredAsCebasEcu(IEcuBl ecu) {
					return cebasEcus.contains(ecu.toString());
				}

				@Override
				List<IEcuBl> createEcusIfNeeded(List<String> ecuCandidates, CebasIbUseCase useCase) {
					// Creates every candidate and drops none, so any filtering seen in the result
					// is the calculator's own.
					return ecuCandidates.stream().map(SecOcIbUpdateCalculatorTest.this::ecu).collect(Collectors.toList());
				}

				@Override
				boolean isDisabled(IEcuBl ecu) {
					return disabled.contains(ecu.toString());
				}
			});

	/**
	 * The varargs are copied into an ArrayList; with no varargs the ping list is empty.
	 */
	private SecOcUpdateCalcResult calculate(CebasIbUseCase useCase, SecOCEcuPingDataModel... pingDetected)
			throws ControlFlowException {
		CebasUpdateCalculatorData input = new CebasUpdateCalculatorData(useCase);
		input.setPingDetectedSecOCIbEcus(new ArrayList<>(List.of(pingDetected)));
		return calculator.calculate(input);
	}

	/**
	 * Collectors.toMap throws on a duplicate key, so this also checks that each ECU appears only
	 * once in the result.
	 */
	private static Map<String, List<SecOcIbReqSourceType>> sourcesByEcu(SecOcUpdateCalcResult result) {
		return result.getEcuDataList().stream()
				.collect(Collectors.toMap(d -> d.getTargetEcu().toString(), SecOcEcuCalcData::getSources));
	}

	@Test
	void pingDetectedCebasEcusInNeedAreTaughtInWithTheirPingData() throws ControlFlowException {
		// Trace: PING_A is CEBAS, enabled and in need, so it is taught in. PING_B is asked but not
		// in need. NOT_CEBAS is in need but not CEBAS. MISSING yields no ECU. PING_DISABLED is
		// disabled, so none of the last three is asked.
		cebasEcus.addAll(Set.of("PING_A", "PING_B", "PING_DISABLED"));
		inNeed.addAll(Set.of("PING_A", "NOT_CEBAS", "PING_DISABLED"));
		disabled.add("PING_DISABLED");
		SecOCEcuPingDataModel pingA = new SecOCEcuPingDataModel("PING_A", "LL_A", List.of());

		SecOcUpdateCalcResult result = calculate(CebasIbUseCase.POST_FLASH, pingA,
				new SecOCEcuPingDataModel("PING_B", "LL_B", List.of()),
				new SecOCEcuPingDataModel("NOT_CEBAS", "LL_C", List.of()),
				new SecOCEcuPingDataModel("MISSING", "LL_D", List.of()),
				new SecOCEcuPingDataModel("PING_DISABLED", "LL_E", List.of()));

		assertEquals(CebasUsage.SEC_OC_IB_FOR_EXTERNAL_PING_ECUS, result.getCebasUsage());
		assertEquals(Map.of("PING_A", List.of(SecOcIbReqSourceType.EXTERNAL_DETECTION_VIA_PING_FOR_SECOC_IB)),
				sourcesByEcu(result));
		// The result keeps the very ping data object it was given, not a copy.
		assertSame(pingA, result.get(ecu("PING_A")).get().getSecOCDataModel());
		assertEquals(List.of("PING_A", "PING_B"), askedForNeed, "only existing, enabled CEBAS ECUs are asked");
	}

	@Test
	void iniListedEcusAreTaughtInForTheirUseCase() throws ControlFlowException {
		inNeed.addAll(Set.of("DEBUG_INIT", "DEBUG_POST", "FLASHWARE"));
		initDebugIni = List.of("DEBUG_INIT");
		postFlashDebugIni = List.of("DEBUG_POST");
		// DEBUG_INIT is in both init lists, so it gets both sources: debug.ini first, then
		// flashware.ini, because list equality checks order.
		initFlashwareIni = List.of("FLASHWARE", "DEBUG_INIT");

		assertEquals(Map.of(
				"DEBUG_INIT", List.of(SecOcIbReqSourceType.INIT_DEBUG_INI_CONFIG_ECU_FOR_SECOC_IB,
						SecOcIbReqSourceType.FLASHWARE_INI_CONFIG_ECU_FOR_SECOC_IB),
				"FLASHWARE", List.of(SecOcIbReqSourceType.FLASHWARE_INI_CONFIG_ECU_FOR_SECOC_IB)),
				sourcesByEcu(calculate(CebasIbUseCase.INIT)));
		// At POST_FLASH only the post flash debug.ini list counts; the flashware.ini ECUs are
		// ignored even though they are in need.
		assertEquals(Map.of("DEBUG_POST", List.of(SecOcIbReqSourceType.POST_DEBUG_INI_CONFIG_ECU_FOR_SECOC_IB)),
				sourcesByEcu(calculate(CebasIbUseCase.POST_FLASH)));
		// POST_FBS has no list of its own, so nothing is taught in.
		assertEquals(Map.of(), sourcesByEcu(calculate(CebasIbUseCase.POST_FBS)));
	}
}
