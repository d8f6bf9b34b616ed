/*
 * Builds a view of a software-update instruction response that is narrowed to the ECUs being
 * updated through the VUM path. build reads the original response and that ECU list from the
 * context, turns the ECUs into Diogenes names, and wraps the flash and coding parts in views that
 * filter their list methods by those names. Per-name lookups, vehicle instructions and the detail
 * map pass straight through to the original, so only the list-returning methods change. The views
 * hold references to the original parts and filter again on each call instead of caching results.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.getvui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.response.ICodingInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IFlashInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IVehicleInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.scn.datacontainer.IScnData;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class GetVuiSwUpdateInstructionResponseBuilder {

    private static final IBProtocol logger = IBProtocol.getLogger(GetVuiModule.class);
    /**
     * Simple class name, passed as the tag of each log line written here.
     */
    private final String title = getClass().getSimpleName();
    private final GetVuiSwUpdateInstructionResponseBuilderContext context;

    public GetVuiSwUpdateInstructionResponseBuilder(GetVuiSwUpdateInstructionResponseBuilderContext context) {
        this.context = context;
    }

    public ISwUpdateInstructionResponse build() {
        ISwUpdateInstructionResponse originalSwUpdateInstructionResponse = context.getSwUpdateInstructionResponse();
        List<IEcuBl> ecusToUpdateViaVum = context.getEcusToUpdateViaVum();

        // These names are the keys that every filter below checks membership against, in the order
        // of the ECU list; if the ECU list is empty, every filtered list comes back empty.
        List<String> vumDiogenesnames = ecusToUpdateViaVum.stream().map(e -> context.getDiogenesName(e)).toList();
        logger.info(title, "Now we filter the complete swUpdateInstructionResponse for the current update from the ECUs: " + vumDiogenesnames);

        FilteredFlashInstructionResponse filteredFlashInstResp = buildFilteredFlashInstResp(originalSwUpdateInstructionResponse, vumDiogenesnames);
        FilteredCodingInstructionResponse filteredCodInstResp = buildFilteredCodInstResp(originalSwUpdateInstructionResponse, vumDiogenesnames);

        // The detail map is taken from the original unchanged, so getDtls and getDtl still answer
        // for ECUs outside the VUM set.
        return new FilteredSwUpdateInstructionResponse(
                originalSwUpdateInstructionResponse,
                filteredFlashInstResp,
                filteredCodInstResp,
                originalSwUpdateInstructionResponse.getDtls()
        );
    }

    private FilteredFlashInstructionResponse buildFilteredFlashInstResp(
            ISwUpdateInstructionResponse response,
            List<String> vumDiogenesNames
    ) {
        IFlashInstructionResponse originalFlashInstRep = response.getFlashInstResp();
        return new FilteredFlashInstructionResponse(originalFlashInstRep, vumDiogenesNames);
    }

    private FilteredCodingInstructionResponse buildFilteredCodInstResp(
            ISwUpdateInstructionResponse response,
            List<String> vumDiogenesNames
    ) {
        ICodingInstructionResponse originalCodInstRep = response.getCodingInstResp();
        return new FilteredCodingInstructionResponse(originalCodInstRep, vumDiogenesNames);
    }


    /**
     * Wrapper returned by build: the flash and coding parts come from the filtered views, while
     * ECU responses and vehicle instructions are delegated unchanged to the original.
     */
    private static final class FilteredSwUpdateInstructionResponse implements ISwUpdateInstructionResponse {
        private final ISwUpdateInstructionResponse originalSwUpdateInstructionResponse;
        private final FilteredFlashInstructionResponse filteredFlashInstResp;
        private final FilteredCodingInstructionResponse filteredCodInstResp;
        private final Map<String, Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl>> dtlMap;

        private FilteredSwUpdateInstructionResponse(
                ISwUpdateInstructionResponse originalSwUpdateInstructionResponse,
                FilteredFlashInstructionResponse filteredFlashInstResp,
                FilteredCodingInstructionResponse filteredCodInstResp,
                Map<String, Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl>> map
        ) {
            this.originalSwUpdateInstructionResponse = originalSwUpdateInstructionResponse;
            this.filteredFlashInstResp = filteredFlashInstResp;
            this.filteredCodInstResp = filteredCodInstResp;
            this.dtlMap = map;
        }

        @Override
        public BackendResponseData.GetTargetStateResponse.TargetStateEcu getEcuResponse(String diogenesName) {
            return originalSwUpdateInstructionResponse.getEcuResponse(diogenesName);
        }

        @Override
        public IVehicleInstructionResponse getVehicleInstResp() {
            return originalSwUpdateInstructionResponse.getVehicleInstResp();
        }

        @Override
        public IFlashInstructionResponse getFlashInstResp() {
            return filteredFlashInstResp;
        }

        @Override
        public ICodingInstructionResponse getCodingInstResp() {
            return filteredCodInstResp;
        }

        /**
         * Returns what the map holds for this name; a name missing from the map yields an empty
         * Optional.
         */
        @Override
        public Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> getDtl(String diogenesName) {
            return dtlMap.getOrDefault(diogenesName, Optional.empty());
        }

        @Override
        public Map<String, Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl>> getDtls() {
            // Returns the same map instance received at construction, with no filtering applied.
            return dtlMap;
        }
    }

    /**
     * Filters only the two list methods. For example, with names [A, C] and an original list [A,
     * B, C], getEcusWithUpdateCalculationResponse gives [A, C], yet getUpdateApplicationFor("B")
     * still returns the original's data for B.
     */
    private static final class FilteredFlashInstructionResponse implements IFlashInstructionResponse {
        private final IFlashInstructionResponse originalFlashInstResp;
        private final List<String> diogenesNamesToUse;

        private FilteredFlashInstructionResponse(IFlashInstructionResponse originalFlashInstRep, List<String> diogenesNamesToUse) {
            this.originalFlashInstResp = originalFlashInstRep;
            this.diogenesNamesToUse = diogenesNamesToUse;
        }

        @Override
        public List<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication> getUpdateApplicationFor(String diogenesName) {
            return originalFlashInstResp.getUpdateApplicationFor(diogenesName);
        }

        @Override
        public List<String> getEcusWithUpdateCalculationResponse() {
            // Keeps the original order and any duplicate entries; Stream.toList returns an
            // unmodifiable list.
            return originalFlashInstResp.getEcusWithUpdateCalculationResponse().stream()
                    .filter(diogenesName -> doFilter(diogenesNamesToUse, diogenesName))
                    .toList();
        }

        @Override
        public List<BackendResponseData.GetTargetStateResponse.TargetStateEcu> getTargetStateEcus() {
            // Membership is checked on each ECU's Diogenes name, by the same rule as the name list
            // above.
            return originalFlashInstResp.getTargetStateEcus().stream()
                    .filter(ecu -> doFilter(diogenesNamesToUse, ecu.getDiogenesname()))
                    .toList();
        }

        @Override
        public Optional<Boolean> isFlashable(String diogenesName) {
            return originalFlashInstResp.isFlashable(diogenesName);
        }

        @Override
        public Optional<Boolean> hasFlashDemand(String diogenesName) {
            return originalFlashInstResp.hasFlashDemand(diogenesName);
        }
    }

    /**
     * Same scheme as the flash view: only getScnDataList is narrowed, while getScnData, isCodeable
     * and hasCodingDemand answer for any name.
     */
    private static final class FilteredCodingInstructionResponse implements ICodingInstructionResponse {
        private final ICodingInstructionResponse originalCodInstResp;
        private final List<String> diogenesNamesToUse;

        private FilteredCodingInstructionResponse(ICodingInstructionResponse originalCodInstRep, List<String> diogenesNamesToUse) {
            this.originalCodInstResp = originalCodInstRep;
            this.diogenesNamesToUse = diogenesNamesToUse;
        }

        @Override
        public Optional<IScnData> getScnData(String diogenesName) {
            return originalCodInstResp.getScnData(diogenesName);
        }

        @Override
        public List<IScnData> getScnDataList() {
            List<IScnData> originalScnDataList = originalCodInstResp.getScnDataList();

            // Each entry's name is read through its ECU data, and the entry is kept only if that
            // name appears in the VUM names.
            List<IScnData> filteredScnDataList = originalScnDataList.stream()
                    .filter(scnData -> doFilter(diogenesNamesToUse, getDiogenesName(scnData)))
                    .toList();

            return filteredScnDataList;
        }

        private String getDiogenesName(IScnData iScnData) {
            return iScnData.getMScnData().getEcuData().getDiogenesName();
        }

        @Override
        public Optional<Boolean> isCodeable(String diogenesName) {
            return originalCodInstResp.isCodeable(diogenesName);
        }

        @Override
        public Optional<Boolean> hasCodingDemand(String diogenesName) {
            return originalCodInstResp.hasCodingDemand(diogenesName);
        }
    }

    /**
     * Exact match through equals while scanning the list from the start; both filtered views use
     * this check.
     */
    private static boolean doFilter(List<String> diogenesNamesToUse, String diogenesName) {
        return diogenesNamesToUse.contains(diogenesName);
    }
}
