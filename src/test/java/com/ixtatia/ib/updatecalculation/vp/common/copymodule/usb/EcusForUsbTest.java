/*
 * Checks EcusForUsb with a context whose two lookups are overridden per ECU. One lookup gives an
 * ECU's flash data container, with a single new flashware of a chosen status. The other says
 * whether the ECU is marked for the copy, and throws for the unreadable one. Four proxy ECUs cover
 * the cases.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashingStatus;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.india.exception.DataAccessException;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The copy-to-USB decision: an ECU goes to the USB disk when one of its new flashwares is to be
 * flashed and its data asks for the copy; an ECU whose data cannot be read stays out.
 */
class EcusForUsbTest {

    /**
     * Four distinct identities; the overrides below tell them apart only by ==.
     */
    private final IEcuBl toFlash = fake(IEcuBl.class, Map.of());
    private final IEcuBl notToFlash = fake(IEcuBl.class, Map.of());
    private final IEcuBl withoutContainer = fake(IEcuBl.class, Map.of());
    private final IEcuBl unreadable = fake(IEcuBl.class, Map.of());

    /**
     * The context's constructor argument is null; both overrides replace the lookups that would
     * use it.
     */
    private final EcusForUsb ecusForUsb = new EcusForUsb(new EcusForUsbContext(null) {
        @Override
        Optional<EcuFlashDataContainer> getFlashDataContainer(IEcuBl ecu) {
            // This ECU has no flash data, unlike every other ECU.
            if (ecu == withoutContainer) {
                return Optional.empty();
            }
            // Only notToFlash gets NotToBeFlashed; every other ECU with a container gets a Planned
            // flashware.
            FlashingStatus status = ecu == notToFlash ? FlashingStatus.NotToBeFlashed : FlashingStatus.Planned;
            return Optional.of(container(fake(IFlashWare.class, Map.of("getFlashingStatus", status))));
        }

        @Override
        boolean shouldCopyFlashwareToUsbAsync(IEcuBl ecu) throws DataAccessException {
            // The unreadable ECU fails the lookup instead of answering.
            if (ecu == unreadable) {
                throw new DataAccessException("unreadable");
            }
            // Only toFlash asks for the copy.
            return ecu == toFlash;
        }
    });

    @Test
    void ecusWithFlashRelevantNewFlashwareAreFlashed() {
        // toFlash has a Planned flashware; notToFlash's is NotToBeFlashed, and withoutContainer
        // has no container.
        assertEquals(Set.of(toFlash), Set.copyOf(ecusForUsb.getEcusToFlash(List.of(toFlash, notToFlash, withoutContainer))));
    }

    @Test
    void onlyEcusMarkedForTheCopyGoToUsb() {
        // The exception for unreadable does not reach the caller; that ECU is just left out, and
        // so is the unmarked one.
        assertEquals(List.of(toFlash), ecusForUsb.filterEcusMarkedWithCopyToUsb(List.of(toFlash, notToFlash, unreadable)));
    }

    /**
     * A new one-element list on each call, holding the given flashware.
     */
    private static EcuFlashDataContainer container(IFlashWare newFlashware) {
        return new EcuFlashDataContainer(null) {
            @Override
            public FlashWareList getNewFlashWares() {
                FlashWareList list = new FlashWareList();
                list.add(newFlashware);
                return list;
            }
        };
    }

    /** An object of the interface that answers the named methods with the given values. */
    private static <T> T fake(Class<T> type, Map<String, Object> answers) {
        // hashCode, equals and toString are answered by identity, so the ECU proxies compare and
        // hash as distinct objects. Other methods answer from the map, or null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> switch (method.getName()) {
                    case "hashCode" -> System.identityHashCode(proxy);
                    case "equals" -> proxy == args[0];
                    case "toString" -> type.getSimpleName();
                    default -> answers.get(method.getName());
                }));
    }
}
