/*
 * Checks which ECUs the builder reports as needing an update. The builder reads the flashing
 * demand and the coding data of the target state response for each ECU in scope. The context is an
 * anonymous subclass that supplies the scope list and the name of each ECU, and the response
 * objects are proxies answering fixed values.
 */
package com.ixtatia.ib.updatecalculation.targetstate.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.ib.common.services.backend.response.ICodingInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IFlashInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.datacontainer.IScnData;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

/**
 * Which ECUs need an update: those the target state response lists with a flashing demand, and,
 * unless only flash results are wanted, those it gives coding data for.
 */
class EcusWithUpdateResponseBuilderTest {

    /**
     * Proxies equal only to themselves, so each can serve as a distinct map key.
     */
    private final IEcuBl flashEcu = fake(IEcuBl.class, Map.of());
    private final IEcuBl codingEcu = fake(IEcuBl.class, Map.of());
    private final IEcuBl upToDateEcu = fake(IEcuBl.class, Map.of());
    /**
     * The names the response refers to, looked up through getDiogenesName.
     */
    private final Map<IEcuBl, String> names = Map.of(flashEcu, "FLASH", codingEcu, "CODING", upToDateEcu, "UPTODATE");

    @Test
    void ecusWithFlashingOrCodingDemandNeedAnUpdate() {
        // With false both demands count; with true only the ECU named in the flash response
        // remains. The up-to-date ECU is in neither.
        assertEquals(List.of(flashEcu, codingEcu), build(response(), false));
        assertEquals(List.of(flashEcu), build(response(), true));
    }

    @Test
    void withoutTargetStateResponseNoEcuNeedsAnUpdate() {
        // A null response gives an empty list, not an exception.
        assertEquals(List.of(), build(null, false));
    }

    private List<IEcuBl> build(ISwUpdateInstructionResponse response, boolean addOnlyFlashResults) {
        // The second argument is null, and the overrides replace the lookups that would otherwise
        // need it.
        EcusWithUpdateResponseBuilderContext context =
                new EcusWithUpdateResponseBuilderContext(response, null, addOnlyFlashResults) {
                    @Override
                    public List<IEcuBl> getAllIbScopeEnabledEcus() {
                        return List.of(flashEcu, codingEcu, upToDateEcu);
                    }

                    @Override
                    String getDiogenesName(IEcuBl ecu) {
                        return names.get(ecu);
                    }
                };
        return new EcusWithUpdateResponseBuilder(context).build();
    }

    private static ISwUpdateInstructionResponse response() {
        IFlashInstructionResponse flash = fake(IFlashInstructionResponse.class,
                Map.of("getEcusWithUpdateCalculationResponse", List.of("FLASH")));
        IScnData scnData = fake(IScnData.class, Map.of());
        ICodingInstructionResponse coding = (ICodingInstructionResponse) Proxy.newProxyInstance(
                ICodingInstructionResponse.class.getClassLoader(), new Class<?>[] { ICodingInstructionResponse.class },
                (proxy, method, args) -> "CODING".equals(args[0]) ? Optional.of(scnData) : Optional.empty());
        // Only these two getters answer; every other method returns null.
        return fake(ISwUpdateInstructionResponse.class, Map.of("getFlashInstResp", flash, "getCodingInstResp", coding));
    }

    /** An object of the interface that answers the named methods with the given values. */
    private static <T> T fake(Class<T> type, Map<String, Object> answers) {
        // hashCode, equals and toString are answered by identity, so the proxies behave in lists,
        // sets and maps. Any other method returns the map entry for its name, or null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> switch (method.getName()) {
                    case "hashCode" -> System.identityHashCode(proxy);
                    case "equals" -> proxy == args[0];
                    case "toString" -> type.getSimpleName();
                    default -> answers.get(method.getName());
                }));
    }
}
