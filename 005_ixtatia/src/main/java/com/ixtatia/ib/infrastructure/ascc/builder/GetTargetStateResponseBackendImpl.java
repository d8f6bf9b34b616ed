/*
 * Collects per-ECU target-state results in memory and serves them through the backend response
 * interface. Callers fill it with the put and set methods, then ask for the flash or coding view.
 * Each view is an anonymous object that reads this instance's maps and field when its methods run,
 * not when the view is created. So entries put after a view was handed out still appear in it.
 */
package com.ixtatia.ib.infrastructure.ascc.builder;

import com.ixtatia.ib.infrastructure.ascc.response.AsccInformation;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.BackendInformation;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetCodingTargetStateResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetFlashTargetStateResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse;
import com.ixtatia.ib.infrastructure.backend.UpdateSoftware;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GetTargetStateResponseBackendImpl implements GetTargetStateResponse {

    /**
     * A LinkedHashMultimap keeps keys and values in insertion order and stores an identical
     * ECU/software pair only once, so putting the same list twice adds nothing.
     */
    private final Multimap<String, UpdateSoftware> fittingSwMap = LinkedHashMultimap.create();
    private final Multimap<String, UpdateSoftware> newSwMap = LinkedHashMultimap.create();
    /**
     * A plain map holds one coding entry per ECU name, so a second put for the same name replaces
     * the first.
     */
    private final Map<String, GetMScnResponse.EcuResponse> codingSwMap = Maps.newHashMap();
    /**
     * Stays null until setGetMScnResponse is called, and the coding view returns whatever it holds
     * at that moment.
     */
    private GetMScnResponse getMScnResponse;

    public void putCodingSwFor(String ecuDiogenesName, GetMScnResponse.EcuResponse codingSw) {
        codingSwMap.put(ecuDiogenesName, codingSw);
    }

    /**
     * Appends to any software already stored for this ECU. An empty list adds no key, so that ECU
     * is then missing from getEcusWithUpdateCalculationResponse.
     */
    public void putFittingSwFor(String ecuDiogenesName, List<UpdateSoftware> fittingSwListForEcu) {
        for (UpdateSoftware fittingSwForEcu : fittingSwListForEcu) {
            fittingSwMap.put(ecuDiogenesName, fittingSwForEcu);
        }
    }

    public void putNewSwFor(String ecuDiogenesName, List<UpdateSoftware> newSwListForEcu) {
        for (UpdateSoftware newSwForEcu : newSwListForEcu) {
            newSwMap.put(ecuDiogenesName, newSwForEcu);
        }
    }

    @Override
    public GetFlashTargetStateResponse getFlashTargetStateResponse() {
        return new GetFlashTargetStateResponse() {
            @Override
            public List<UpdateSoftware> getFittingSwFor(String ecuDiogenesName) {
                // The multimap returns an empty collection for an unknown name, so this yields an
                // empty list rather than null.
                Collection<UpdateSoftware> fittingSw = fittingSwMap.get(ecuDiogenesName);
                // The copy lets callers change the returned list without touching the stored
                // entries.
                return Lists.newArrayList(fittingSw);
            }

            @Override
            public List<UpdateSoftware> getNewSwFor(String ecuDiogenesName) {
                Collection<UpdateSoftware> newSw = newSwMap.get(ecuDiogenesName);
                return Lists.newArrayList(newSw);
            }

            @Override
            public List<String> getEcusWithUpdateCalculationResponse() {
                // Only ECUs with at least one fitting software are listed, in the order they were
                // first put. ECUs that have only new software are left out.
                Set<String> keySet = fittingSwMap.asMap().keySet();
                return Lists.newArrayList(keySet);
            }
        };
    }

    @Override
    public GetCodingTargetStateResponse getCodingTargetResponse() {
        return new GetCodingTargetStateResponse() {
            @Override
            public GetMScnResponse.EcuResponse getMScnEcuResponse(String diogenesName) {
                // Returns null for an ECU that never received a coding entry.
                return codingSwMap.get(diogenesName);
            }

            @Override
            public GetMScnResponse getMScnResponse() {
                return getMScnResponse;
            }
        };
    }

    @Override
    public BackendInformation getBackendInformation() {
        // A fresh instance is built on every call; nothing about it is kept in this object.
        return new AsccInformation();
    }

    public void setGetMScnResponse(GetMScnResponse getMScnResponse) {
        this.getMScnResponse = getMScnResponse;
    }

    public GetMScnResponse getGetMScnResponse() {
        return getMScnResponse;
    }
}
