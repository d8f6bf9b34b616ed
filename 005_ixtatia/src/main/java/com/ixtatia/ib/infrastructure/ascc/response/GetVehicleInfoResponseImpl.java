/*
 * Internal view of a vehicle-information answer, built from the service's vehicle record or left
 * empty when the vehicle is not released. The public constructor wraps service types in backend
 * interface wrappers and merges four code lists into one, then delegates to the private all-fields
 * constructor. The no-arg constructor leaves every field null and both flags false. List getters
 * turn a null list into an empty read-only one, while scalar getters can return null.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.xmlBind.zbl_199.AggregateResponseType;
import com.ixtatia.ascc.xmlBind.zbl_199.VehicleResponseType;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.infrastructure.ascc.wrapper.AggregateResponseTypeWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.EcuResponseTypeWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.EquipmentCodeWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendCommons.IEcuResponseType;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.EquipmentCode;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetVehicleInfoResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IAggregateResponseType;

import java.util.List;
import java.util.stream.Stream;

import static com.ixtatia.ib.common.collection.Collections.nullToEmpty;
import static java.util.Collections.unmodifiableList;
import static java.util.stream.Collectors.toList;

public class GetVehicleInfoResponseImpl extends Response implements GetVehicleInfoResponse {

    private final String fin;
    private final String vin;
    private final String ttz;
    private final String series;
    private final String plant;

    private final List<IEcuResponseType> ecus;
    private final List<EquipmentCode> equipmentCodes;

    private final boolean vehicleMarkedAsLocked;
    /**
     * True only for an instance built from a vehicle record, because the public field-copying
     * constructor hard-codes it; the no-arg constructor leaves it false.
     */
    private final boolean vehicleInVedoc;
    private final String certificateChainId;
    private final List<IAggregateResponseType> aggregates;

    private GetVehicleInfoResponseImpl(final String fin, final String vin, final String ttz,
                                       final String series, final String plant,
                                       final List<IEcuResponseType> ecus,
                                       final List<EquipmentCode> equipmentCodes,
                                       final boolean vehicleMarkedAsLocked,
                                       final boolean vehicleInVedoc,
                                       final String certificateChainId, final List<IAggregateResponseType> aggregates) {
        this.fin = fin;
        this.vin = vin;
        this.ttz = ttz;
        this.series = series;
        this.plant = plant;
        this.ecus = ecus;
        this.equipmentCodes = equipmentCodes;
        this.vehicleMarkedAsLocked = vehicleMarkedAsLocked;
        this.vehicleInVedoc = vehicleInVedoc;
        this.certificateChainId = certificateChainId;
        this.aggregates = aggregates;
    }

    /**
     * Expects a non-null vehicle record whose list getters return lists, and a non-null aggregates
     * list to iterate.
     */
    public GetVehicleInfoResponseImpl(final VehicleResponseType responseType,
                                      final boolean vehicleMarkedAsLocked,
                                      final String certificateChainId,
                                      final List<AggregateResponseType> aggregates) {
        // ECUs keep their order. Equipment codes are joined in the order equipment, interior
        // equipment, paint, sales countries, and only paint entries get the explicit PAINT type.
        // Example: 2 equipment codes, 1 interior, 1 paint and 3 countries give a list of 7, with
        // the paint entry fourth and the countries fifth to seventh.
        this(responseType.getFin(),
             responseType.getVin(),
             responseType.getTtz(), responseType.getSeries(), responseType.getPlant(),
             responseType.getEcus().stream().map(EcuResponseTypeWrapper::new).collect(toList()),
             Stream.concat(
                     Stream.concat(
                             Stream.concat(
                                     responseType.getEquipmentCodes().stream().map(EquipmentCodeWrapper::new),
                                     responseType.getInteriorEquipments().stream().map(EquipmentCodeWrapper::new)
                             ),
                             responseType.getPaintCodes().stream().map(
                                     x -> new EquipmentCodeWrapper(x, EquipmentCode.CodeType.PAINT))
                     ),
                     responseType.getSalesCountries().stream().map(EquipmentCodeWrapper::new)
             ).collect(toList()),
             vehicleMarkedAsLocked,
             true,
             certificateChainId, wrapAggregates(aggregates));
    }

    /**
     * Wraps each service aggregate in input order, one wrapper per entry.
     */
    private static List<IAggregateResponseType> wrapAggregates(List<AggregateResponseType> aggregates) {
        List<IAggregateResponseType> wrappedAggregates = Collections.emptyList();
        for (AggregateResponseType aggregate : aggregates) {
            wrappedAggregates.add(new AggregateResponseTypeWrapper(aggregate));
        }
        return wrappedAggregates;
    }

    /**
     * Used when the vehicle is not released: identity fields, lists and chain id are null, and the
     * lock and in-VeDoc flags are false.
     */
    public GetVehicleInfoResponseImpl() {
        this(null, null, null, null, null, null, null, false, false, null, null);
    }

    @Override
    public String getFin() {
        return fin;
    }

    @Override
    public String getVin() {
        return vin;
    }

    @Override
    public String getTtz() {
        return ttz;
    }

    @Override
    public String getSeries() {
        return series;
    }

    @Override
    public String getPlant() {
        return plant;
    }

    @Override
    public List<IEcuResponseType> getEcus() {
        // Returns a fresh read-only view on each call, so a no-arg instance yields an empty list
        // and callers cannot change the stored list through it.
        final List<IEcuResponseType> nonNullEcus = nullToEmpty(ecus);
        return unmodifiableList(nonNullEcus);
    }

    @Override
    public List<EquipmentCode> getEquipmentCodes() {
        final List<EquipmentCode> nonNullEqCodes = nullToEmpty(equipmentCodes);
        return unmodifiableList(nonNullEqCodes);
    }

    @Override
    public boolean isVehicleMarkedAsLocked() {
        return vehicleMarkedAsLocked;
    }

    @Override
    public boolean isVehicleInVedoc() {
        return vehicleInVedoc;
    }

    public String getCertificateChainId() {
        return certificateChainId;
    }

    @Override
    public List<IAggregateResponseType> getAggregates() {
        List<IAggregateResponseType> nonNullAggregates = nullToEmpty(aggregates);
        return unmodifiableList(nonNullAggregates);
    }

    /**
     * Prints the raw fields, so an empty response shows null where the list getters would return
     * empty lists.
     */
    @Override
    public String toString() {
        return "GetVehicleInfoResponse [fin=" + fin + ", vin=" + vin + ", ttz=" + ttz + ", series=" + series
                + ", plant=" + plant + ", ecus=" + ecus + ", equipmentCodes=" + equipmentCodes
                + ", vehicleMarkedAsLocked=" + vehicleMarkedAsLocked + ", vehicleInVedoc=" + vehicleInVedoc
                + ", certificateChainId=" + certificateChainId + ", aggregates=" + aggregates + "]";
    }

}
