package com.ixtatia.ib.main.modules.sequencecreation;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.datacontainer.IbActionSteps;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.types.IbActionType;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The plan check: ECUs of one shared hardware domain must not be planned both in a programming or coding step and in a VUM
 * step, whichever place an ECU takes inside a step that holds several ECUs.
 */
class IbActionStepsCheckerTest {

	private final IEcuBl ezs = fake(IEcuBl.class, Map.of());
	private final IEcuBl hu = fake(IEcuBl.class, Map.of());
	private final IEcuBl ic = fake(IEcuBl.class, Map.of());
	private final Map<IEcuBl, String> diogenesNames = Map.of(ezs, "EZS213", hu, "HU", ic, "IC");

	private final IbActionStepsChecker checker = new IbActionStepsChecker(new IbActionStepsCheckerContext(null, null) {
		@Override
		public Multimap<String, String> getSharedHardwareDomains() {
			return ImmutableMultimap.of("DOMAIN_HEADUNIT", "HU", "DOMAIN_HEADUNIT", "IC");
		}

		@Override
		public String getDiogenesName(IEcuBl ecu) {
			return diogenesNames.get(ecu);
		}
	});

	@Test
	void aDomainEcuThatIsNotTheFirstOfItsVumStepConflictsWithCodingOfItsDomain() {
		IbActionSteps steps = new IbActionSteps(null);
		steps.add(step(IbActionType.VUM, ezs, hu));
		steps.add(step(IbActionType.CODING, ic));

		assertThrows(IbActionStepsCheckerException.class, () -> checker.check(steps));
	}

	private IIbActionStep step(IbActionType type, IEcuBl... ecus) {
		return fake(IIbActionStep.class, Map.of("getActionType", type, "getEcus", List.of(ecus), "getFirstDiogenesName",
				diogenesNames.get(ecus[0])));
	}

	/** An object of the interface that answers the named methods with the given values. */
	private static <T> T fake(Class<T> type, Map<String, Object> answers) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> switch (method.getName()) {
					case "hashCode" -> System.identityHashCode(proxy);
					case "equals" -> proxy == args[0];
					case "toString" -> type.getSimpleName();
					default -> answers.get(method.getName());
				}));
	}
}
