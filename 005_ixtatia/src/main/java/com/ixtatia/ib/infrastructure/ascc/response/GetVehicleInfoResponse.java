/*
 * Holds vehicle master data for the backend interface: identifiers, series, plant, ECUs, equipment
 * codes, lock and certificate-chain values. Three constructors feed one all-fields constructor.
 * One takes explicit values, one builds from a VehicleResponseType, and the no-argument one leaves
 * every field null or false. List getters hide the null case and return unmodifiable views. The
 * getValidated methods wrap single values with validators for callers that need per-field checks,
 * while isValid checks the whole object.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.xmlBind.zbl_190.VehicleResponseType;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.EquipmentCodeValidator;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.FinValidator;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ListValidator;
import com.ixtatia.ib.infrastructure.ascc.wrapper.EcuResponseTypeWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.EquipmentCodeWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IGetVehicleInfoResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IGetVehicleInfoResponse.IEcuResponseType;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IGetVehicleInfoResponse.IEquipmentCode;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IGetVehicleInfoResponse.IEquipmentCode.CodeType;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class GetVehicleInfoResponse extends Response implements IGetVehicleInfoResponse
{
    private final String fin;
    private final String vin;
    private final String ttz;
    private final String series;
    private final String plant;
    private final List<IEcuResponseType> ecus;
    private final List<IEquipmentCode> equipmentCodes;
    private final boolean vehicleMarkedAsLocked;
    private final boolean vehicleInVedoc;
    private final String certificateChainId;

    /**
     * Stores the given lists by reference without copying, so a caller changing them later changes
     * what the getters expose.
     */
    public GetVehicleInfoResponse(String fin, String vin, String ttz, String series, String plant, List<IEcuResponseType> ecuList,
            List<IEquipmentCode> equipmentCodes, boolean vehicleMarkedAsLocked, boolean vehicleInVedoc, String certificateChainId)
    {
        this.fin = fin;
        this.vin = vin;
        this.ttz = ttz;
        this.series = series;
        this.plant = plant;
        this.ecus = ecuList;
        this.equipmentCodes = equipmentCodes;
        this.vehicleMarkedAsLocked = vehicleMarkedAsLocked;
        this.vehicleInVedoc = vehicleInVedoc;
        this.certificateChainId = certificateChainId;
    }

    /**
     * ECUs are wrapped one by one in EcuResponseTypeWrapper. vehicleInVedoc is always true on this
     * path, because the data came from that reply.
     */
    public GetVehicleInfoResponse(VehicleResponseType responseType, boolean vehicleMarkedAsLocked, String certificateChainId)
    {
        this(
                responseType.getFin(),
                responseType.getVin(),
                responseType.getTtz(),
                responseType.getSeries(),
                responseType.getPlant(),

                responseType.getEcus().stream()
                        .map(EcuResponseTypeWrapper::new)
                        .collect(Collectors.toList()),

                Stream.concat(
                        Stream.concat(
                                Stream.concat(
                                        responseType.getEquipmentCodes().stream()
                                                .map(EquipmentCodeWrapper::new),
                                        responseType.getInteriorEquipments().stream()
                                                .map(EquipmentCodeWrapper::new)
                                ),
                                responseType.getPaintCodes().stream()
                                        .map(x -> new EquipmentCodeWrapper(x, CodeType.PAINT))
                        ),
                        responseType.getSalesCountries().stream()
                                .map(EquipmentCodeWrapper::new)
                )
                        .collect(Collectors.toList()),

                vehicleMarkedAsLocked,
                true,
                certificateChainId);
    }

    /**
     * Leaves every reference null and both flags false; the list getters still return empty lists,
     * but toString prints "null".
     */
    public GetVehicleInfoResponse()
    {
        this(null, null, null, null, null, null, null, false, false, null);
    }

    @Override
    public String getFin()
    {
        return fin;
    }

    @Override
    public String getVin()
    {
        return vin;
    }

    @Override
    public String getTtz()
    {
        return ttz;
    }

    public Validated<String> getValidatedFin()
    {
        return Validated.of(fin, new FinValidator());
    }

    /**
     * Checks the VIN with the same FinValidator class used for the FIN.
     */
    public Validated<String> getValidatedVin()
    {
        return Validated.of(vin, new FinValidator());
    }

    public Validated<String> getValidatedTtz()
    {
        // Wraps the TTZ without a field-specific validator.
        return Validated.of(ttz);
    }

    @Override
    public String getSeries()
    {
        return series;
    }

    @Override
    public String getPlant()
    {
        return plant;
    }

    @Override
    public List<IEcuResponseType> getEcus()
    {
        // ecus can be null after the no-argument constructor, so it passes through nullToEmpty
        // before the unmodifiable wrapper; callers get a read-only view and cannot change the
        // stored list.
        final List<IEcuResponseType> nonNullEcus = Collections.nullToEmpty(ecus);
        return java.util.Collections.unmodifiableList(nonNullEcus);
    }

    @Override
    public List<IEquipmentCode> getEquipmentCodes()
    {
        final List<IEquipmentCode> nonNullEqCodes = Collections.nullToEmpty(equipmentCodes);
        return java.util.Collections.unmodifiableList(nonNullEqCodes);
    }

    public Validated<List<IEquipmentCode>> getValidatedEquipmentCodes()
    {
        // Uses the same null handling as getEquipmentCodes, then applies EquipmentCodeValidator to
        // each element through ListValidator.
        final List<IEquipmentCode> nonNullEqCodes = Collections.nullToEmpty(equipmentCodes);

        return Validated.of(
                java.util.Collections.unmodifiableList(nonNullEqCodes),
                new ListValidator(new EquipmentCodeValidator()));
    }

    @Override
    public boolean isVehicleMarkedAsLocked()
    {
        return vehicleMarkedAsLocked;
    }

    @Override
    public boolean isVehicleInVedoc()
    {
        return vehicleInVedoc;
    }

    public String getCertificateChainId()
    {
        return certificateChainId;
    }

    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder("GetVehicleInfoResponse [fin=");
        builder.append(fin);
        builder.append(", vin=");
        builder.append(vin);
        builder.append(", ttz=");
        builder.append(ttz);
        builder.append(", series=");
        builder.append(series);
        builder.append(", plant=");
        builder.append(plant);
        builder.append(", ecus=");
        // Prints the raw fields, not the getters, so null lists show as "null" rather than "[]".
        builder.append(ecus);
        builder.append(", equipmentCodes=");
        builder.append(equipmentCodes);
        builder.append(", vehicleMarkedAsLocked=");
        builder.append(vehicleMarkedAsLocked);
        builder.append(", vehicleInVedoc=");
        builder.append(vehicleInVedoc);
        builder.append(", certificateChainId=");
        builder.append(certificateChainId);
        builder.append("]");
        return builder.toString();
    }

    @Override
    public boolean isValid()
    {
        return Validated
                .of(this, new ComplexTypeValidator())
                .isValid();
    }
}
