/*
 * Runs CertUpdateCalculator.calculate on a context whose hooks answer from the plain collections
 * of the test, then checks which ECUs were asked for tasks and what the result holds. Each test
 * fills the collections, calls calculate once or twice, and compares the recorded asks, the usages
 * of the result and the completed set. ECUs are proxies looked up by name, so equal names give one
 * object and sets compare them by identity.
 */
package com.ixtatia.ib.cebas.certrepl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.CebasUsage;
import com.ixtatia.ib.common.serviceclient.CebasUpdateCalculatorData;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * When certificates get replaced: an enabled candidate ECU with update tasks is in the result,
 * which then is to be performed; one without tasks is marked as analysed and not asked again,
 * while one with pending tasks, or whose calculation failed, is; a disabled ECU is never asked. The candidates are the whole
 * vehicle when the vehicle master needs a replacement, else the in-scope ECUs (with the vehicle
 * master when it needs an ECU certificate import) or the single target ECU, plus the debug.ini ECUs.
 * The calculation reads the ECUs through its context; here the context answers from plain data.
 */
class CertUpdateCalculatorTest {

	/**
	 * Maps each name to its ECU proxy; computeIfAbsent makes one name always give the same object,
	 * which the identity-based equals relies on.
	 */
	private final Map<String, IEcuBl> ecus = new HashMap<>();
	private final Map<IEcuBl, List<CertUpdateTask>> tasks = new HashMap<>();
	/**
	 * ECUs whose task calculation throws, kept apart from the disabled ones, which are never asked
	 * at all.
	 */
	private final Set<IEcuBl> failing = new HashSet<>();
	private final Set<IEcuBl> disabled = new HashSet<>();
	/**
	 * Handed to the context at construction; the calculator adds the ECUs found to need nothing,
	 * and the tests read it and clear it between runs.
	 */
	private final Set<IEcuBl> completed = new HashSet<>();
	/**
	 * Records each ask in order, so an ECU asked twice would show in the size.
	 */
	private final List<IEcuBl> askedForTasks = new ArrayList<>();
	private final List<IEcuBl> inScope = new ArrayList<>();
	private final List<IEcuBl> vehicle = new ArrayList<>();
	private final CertificateUpdateInfo vsmInfo = new CertificateUpdateInfo(null);
	private List<String> debugIniEcus = List.of();

	/**
	 * Must follow the ecus field, since field initializers run in declaration order and ecu()
	 * reads that map.
	 */
	private final IEcuBl vsm = ecu("VSM");

	private IEcuBl ecu(String name) {
		return ecus.computeIfAbsent(name, n -> (IEcuBl) Proxy.newProxyInstance(IEcuBl.class.getClassLoader(),
				new Class<?>[] { IEcuBl.class }, (proxy, method, args) -> switch (method.getName()) {
					// Identity equality and identity hash code let the proxies act as keys in the
					// maps and sets above; every other method answers null.
					case "equals" -> proxy == args[0];
					case "hashCode" -> System.identityHashCode(proxy);
					case "toString" -> n;
					default -> null;
				}));
	}

	/**
	 * Only getDiogenesname answers, with the ECU's toString, which here is its name; all other
	 * calls give null.
	 */
	private final ICebasContext cebasContext = (ICebasContext) Proxy.newProxyInstance(
			ICebasContext.class.getClassLoader(), new Class<?>[] { ICebasContext.class },
			(proxy, method, args) -> "getDiogenesname".equals(method.getName()) ? args[0].toString() : null);

	/**
	 * The context's package-private hooks are overridden, so every vehicle, scope and debug.ini
	 * lookup reads the collections above.
	 */
	private final CertUpdateCalculator calculator = new CertUpdateCalculator(
			new CertUpdateCalculatorContext(cebasContext, null, null, null, completed) {
				@Override
				CertificateUpdateInfo isAnyCertificateUpdateRequiredVehicleMaster() {
					return vsmInfo;
				}

				@Override
				IEcuBl getVsmEcu() {
					return vsm;
				}

				@Override
				String getVehicleMasterDiogenesName() {
					return "VSM";
				}

				@Override
				List<CertUpdateTask> buildCertificateUpdateTasksFor(IEcuBl targetEcu) throws EcuBlServiceException {
					// The ask is logged before the failure check, so failing ECUs also count as
					// asked.
					askedForTasks.add(targetEcu);
					if (failing.contains(targetEcu)) {
						throw new EcuBlServiceException("certificate not readable");
					}
					// An ECU without an entry yields no tasks.
					return tasks.getOrDefault(targetEcu, List.of());
				}

				@Override
				List<IEcuBl> getAllCebasRelevantSgsForVehicle() {
					return vehicle;
				}

				@Override
				List<IEcuBl> getCebasRelevantIbInScobeEcus() {
					return inScope;
				}

				@Override
				void createVehicleEcusIfNeeded(CebasIbUseCase useCase) {
				}

				@Override
				List<IEcuBl> createEcusIfNeeded(List<String> ecuCandidates, CebasIbUseCase useCase) {
					// Debug.ini names map through ecu(), so a name already in scope becomes the
					// same object and can be deduplicated.
					return ecuCandidates.stream().map(CertUpdateCalculatorTest.this::ecu).collect(Collectors.toList());
				}

				@Override
				Optional<List<String>> getBackendCertificateReplacementCebasEcusViaDebugIni() {
					return Optional.of(debugIniEcus);
				}

				@Override
				Optional<List<String>> getRootCertificateReplacementEtmEcusViaDebugIni() {
					// Only the backend-certificate debug.ini list is fed; the root-certificate
					// list and the import list stay empty.
					return Optional.empty();
				}

				@Override
				Optional<List<String>> getImportMissingEcuCertificateEtmEcusViaDebugIni() {
					return Optional.empty();
				}

				@Override
				boolean isDisabled(IEcuBl targetEcu) {
					return disabled.contains(targetEcu);
				}
			});

	private CertUpdateCalcResult calculateForAll() throws ControlFlowException {
		// INIT without a target ECU, so the candidates come from the vehicle or the scope.
		return calculator.calculate(new CebasUpdateCalculatorData(CebasIbUseCase.INIT));
	}

	private static Set<String> names(CertUpdateCalcResult result) {
		return result.getEcuDataList().stream().map(d -> d.getTargetEcu().toString()).collect(Collectors.toSet());
	}

	@Test
	void onlyEnabledEcusWithTasksAreReplacedAndTheOthersCountAsDone() throws ControlFlowException {
		inScope.addAll(List.of(ecu("WITH_TASKS"), ecu("NO_TASKS"), ecu("FAILING"), ecu("DISABLED")));
		tasks.put(ecu("WITH_TASKS"), List.of(CertUpdateTask.CebasCertReplaceTask));
		tasks.put(ecu("DISABLED"), List.of(CertUpdateTask.CebasCertReplaceTask));
		failing.add(ecu("FAILING"));
		disabled.add(ecu("DISABLED"));

		CertUpdateCalcResult result = calculateForAll();

		// Of four in-scope ECUs only WITH_TASKS lands in the result, even though DISABLED also has
		// tasks.
		assertEquals(Set.of("WITH_TASKS"), names(result));
		assertEquals(CebasUsage.CERT_REPL_FOR_TARGET_ECU, result.get(ecu("WITH_TASKS")).get().getCebasUsage());
		assertEquals(List.of(CertUpdateTask.CebasCertReplaceTask), result.get(ecu("WITH_TASKS")).get().getTasks());
		assertEquals(CebasUsage.CERT_UPDATE_PERFORM, result.getCebasUsage());
		assertFalse(askedForTasks.contains(ecu("DISABLED")));
		// Only NO_TASKS is marked done; FAILING is not, although it yielded no tasks either.
		assertEquals(Set.of(ecu("NO_TASKS")), completed);

		askedForTasks.clear();
		tasks.clear();
		// With all tasks removed the overall usage drops to not required, and NO_TASKS and
		// DISABLED are skipped.
		CertUpdateCalcResult again = calculateForAll();

		assertEquals(CebasUsage.CERT_UPDATE_NOT_REQUIRED, again.getCebasUsage());
		assertEquals(Set.of(ecu("WITH_TASKS"), ecu("FAILING")), new HashSet<>(askedForTasks),
				"the ECUs with pending tasks or a failed calculation are asked again");
	}

	@Test
	void vehicleMasterReplacementMakesTheWholeVehicleTheCandidates() throws ControlFlowException {
		vsmInfo.setAnyCertificationUpdateRequired(true);
		vehicle.addAll(List.of(vsm, ecu("VEHICLE_ECU")));
		inScope.add(ecu("IN_SCOPE"));
		debugIniEcus = List.of("DEBUG_ECU");

		calculateForAll();

		// The in-scope ECU and the debug.ini ECU are left out once the vehicle master needs a
		// replacement.
		assertEquals(Set.of(vsm, ecu("VEHICLE_ECU")), new HashSet<>(askedForTasks));
	}

	@Test
	void inScopeEcusAreTheCandidatesWithTheVehicleMasterOnlyForAnImportAndDebugIniEcusAdded() throws ControlFlowException {
		inScope.add(ecu("IN_SCOPE"));
		debugIniEcus = List.of("DEBUG_ECU", "IN_SCOPE");

		calculateForAll();
		assertEquals(Set.of(ecu("DEBUG_ECU"), ecu("IN_SCOPE")), new HashSet<>(askedForTasks));
		// IN_SCOPE comes both from the scope and from debug.ini, yet it is asked only once.
		assertEquals(2, askedForTasks.size(), "an ECU named twice is asked once");

		askedForTasks.clear();
		// Both ECUs had no tasks, so the first run marked them done; clearing completed makes them
		// candidates again, and the import flag adds the vehicle master.
		completed.clear();
		vsmInfo.setImportEcuCertificatesRequiredForEtm(true);
		calculateForAll();
		assertTrue(askedForTasks.contains(vsm));
	}

	@Test
	void aSingleTargetEcuIsTheOnlyCandidateBesidesTheDebugIniEcus() throws ControlFlowException {
		vsmInfo.setAnyCertificationUpdateRequired(true);
		vehicle.add(ecu("VEHICLE_ECU"));
		inScope.add(ecu("IN_SCOPE"));

		// Even with the vehicle-master flag set and the vehicle and scope filled, a POST_FLASH
		// call for one target asks only that ECU.
		calculator.calculate(new CebasUpdateCalculatorData(ecu("TARGET"), "TARGET", CebasIbUseCase.POST_FLASH));

		assertEquals(List.of(ecu("TARGET")), askedForTasks);
	}
}
