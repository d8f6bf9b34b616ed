/*
 * Checks redocumentation request data field by field and collects the results in a
 * RedocumentationValidationDataContainer, with one overloaded public validate method per input
 * type. Each overload creates a new container, either empty or seeded with a DIOGENESNAME entry by
 * createWithDiogenesName. It then passes each field with its RedocumentationRequestKey to
 * validateAndAddSingleData, or passes lists to validateAndAddListData or
 * validateAndAddScnListData. The key's own validate method decides whether a value is acceptable;
 * this class only chooses which fields to check, which to skip, and how to format the results.
 * Apart from three string constants it holds no fields, so every call builds and returns a
 * container of its own.
 */
package com.ixtatia.ib.domain.backend.redocumentation.validation;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.SetRedocVehicleInfoDasRequest;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.SetRedocVehicleInfoVinDataDasRequest;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.data.DasRedocEcuDataSingleScn;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.data.DasRedocEcuDataSoftware;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.data.DasRedocEcuDataSums;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.CebasEtmEcuRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.CebasEtmRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.CebasRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.FlashData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSEcuCodingData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSEcuCodingRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSEcuSoftwareData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSEcuSoftwareRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.NavigationData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.PartData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RadioCodeData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocAoTextData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocBatteryModuleExchangeData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocEcuSoftwareLegacy;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocEcuSoftwareMbos;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocEquipmentCodesData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocReessCodesData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocVehiclePartsSerialNumberData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.ScnData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.SerialNumberData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.SingleScnData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.SumsData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.VehicleAssemblyData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.VehicleMajorAssemblyData;
import com.google.common.base.Joiner;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stateless; each overload returns a fresh container, and the private helpers take that container
 * as a parameter and write into it.
 */
public class RedocumentationDataValidator {
    /**
     * Separator used to join list elements, and the engine id and part-number parts, into one
     * value string.
     */
    private static final String PIPE = "|";
    /**
     * Appended to each list element, and to each engine part, whose key rejects it. Only
     * validateAndAddListData and validateEngineData use the suffixes; validateAndAddScnListData
     * does not.
     */
    private static final String SUFFIX_INVALID = " (NOT VALID)";
    private static final String SUFFIX_VALID = " (VALID)";

    /**
     * Produces a container whose only entry is the DIOGENESNAME check of the given name.
     */
    public RedocumentationValidationDataContainer validate(final String diogenesName) {
        RedocumentationValidationDataContainer redocValidationDataContainer = createWithDiogenesName(
            diogenesName
        );

        return redocValidationDataContainer;
    }

    /**
     * Free-form validation: the map keys are stored as plain strings and never pass through a
     * RedocumentationRequestKey rule, and no DIOGENESNAME entry is added.
     */
    public RedocumentationValidationDataContainer validate(final Map<String, String> dynamicMap) {
        RedocumentationValidationDataContainer redocValidationDataContainer = new RedocumentationValidationDataContainer();

        for (Map.Entry<String, String> entry: dynamicMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            // The only rule applied here: a null or empty string is invalid, and anything else,
            // even whitespace, counts as valid.
            boolean isValid = (value != null) && (!value.isEmpty());

            // The String-keyed addSingleData overload is used here, unlike the key-typed one used
            // by validateAndAddSingleData.
            redocValidationDataContainer.addSingleData(key, value, isValid);
        }

        return redocValidationDataContainer;
    }

    /**
     * The SCN list is always checked, even when it is null (it then yields an empty, valid entry).
     * CVN and REFC are added only under the conditions below, so the container can lack them.
     */
    public RedocumentationValidationDataContainer validate(final ScnData dataToValidate) {
        RedocumentationValidationDataContainer redocValidationDataContainer = createWithDiogenesName(
            dataToValidate.getDiogenesName()
        );

        validateAndAddScnListData(dataToValidate.getScn(), redocValidationDataContainer);

        // CVN is gated by a flag on the data rather than by null, so a null CVN is still checked
        // when the flag is set.
        if (dataToValidate.isValidateCvn()) {
            validateAndAddSingleData(RedocumentationRequestKey.CVN, dataToValidate.getCvn(),
                                     redocValidationDataContainer);
        }

        // A null REFC is skipped entirely instead of being recorded as invalid.
        if (dataToValidate.getRefc() != null) {
            validateAndAddSingleData(RedocumentationRequestKey.REFC, dataToValidate.getRefc(),
                                     redocValidationDataContainer);
        }

        return redocValidationDataContainer;
    }

    /**
     * Each Optional field that is absent adds no entry at all, so a container from
     * SerialNumberData holds between zero and four entries besides DIOGENESNAME.
     */
    public RedocumentationValidationDataContainer validate(final SerialNumberData data) {
        RedocumentationValidationDataContainer redocValidationDataContainer = createWithDiogenesName(
            data.getDiogenesName()
        );

        // get() is called again instead of keeping the first result; this is only sound if the
        // getter returns an equivalent Optional each time.
        if (data.getSerialNumber().isPresent()) {
            validateAndAddSingleData(RedocumentationRequestKey.SERIAL_NUMBER,
                    data.getSerialNumber().get(), redocValidationDataContainer);
        }

        if (data.getHardwarePartNumber().isPresent()) {
            validateAndAddSingleData(RedocumentationRequestKey.HARDWARE_PARTNUMBER,
                    data.getHardwarePartNumber().get(), redocValidationDataContainer);
        }

        if (data.getManufacturerNumber().isPresent()) {
            validateAndAddSingleData(RedocumentationRequestKey.MANUFACTURER_NUMBER,
                    data.getManufacturerNumber().get(), redocValidationDataContainer);
        }

        if (data.getAssemblyDate().isPresent()) {
            validateAndAddSingleData(RedocumentationRequestKey.ASSEMBLY_DATE, data.getAssemblyDate().get(),
                                     redocValidationDataContainer);
        }

        return redocValidationDataContainer;
    }

    /**
     * All three navigation fields are checked unconditionally, so a null value reaches the key's
     * validate method and is recorded as it is.
     */
    public RedocumentationValidationDataContainer validate(final NavigationData data) {
        RedocumentationValidationDataContainer redocValidationDataContainer = createWithDiogenesName(
            data.getDiogenesName()
        );

        validateAndAddSingleData(RedocumentationRequestKey.HARDWARE_PARTNUMBER,
                                 data.getHardwarePartNumber(), redocValidationDataContainer);
        validateAndAddSingleData(RedocumentationRequestKey.MAJOR_NUMBERS, data.getMajorNumbers(),
                                 redocValidationDataContainer);
        validateAndAddSingleData(RedocumentationRequestKey.ESTAND_SW_ID, data.getEstandSwid(),
                                 redocValidationDataContainer);

        return redocValidationDataContainer;
    }

    /**
     * Serial number and PIN are both checked unconditionally, unlike the request-based overload,
     * which skips them when they are null.
     */
    public RedocumentationValidationDataContainer validate(final RadioCodeData data) {
        RedocumentationValidationDataContainer redocValidationDataContainer = createWithDiogenesName(
            data.getDiogenesName()
        );

        validateAndAddSingleData(RedocumentationRequestKey.SERIAL_NUMBER, data.getSerialNumber(),
                                 redocValidationDataContainer);
        validateAndAddSingleData(RedocumentationRequestKey.PIN, data.getPin(), redocValidationDataContainer);

        return redocValidationDataContainer;
    }

   /**
    * Added and deleted equipment codes become two separate list entries, and no DIOGENESNAME entry
    * is added.
    */
   public RedocumentationValidationDataContainer validate(final RedocEquipmentCodesData
                                                                      redocEquipmentCodesData) {
        RedocumentationValidationDataContainer redocValidationDataContainer = new RedocumentationValidationDataContainer();

        // A null list is accepted by validateAndAddListData and yields an empty value that is
        // marked valid.
        List<String> equipmentCodesAdded = redocEquipmentCodesData.getEquipmentCodesAdded();
        validateAndAddListData(RedocumentationRequestKey.ADDED_EQUIPMENT_SACODES,
                               equipmentCodesAdded, redocValidationDataContainer);

        List<String> equipmentCodesDeleted = redocEquipmentCodesData.getEquipmentCodesDeleted();
        validateAndAddListData(RedocumentationRequestKey.DELETED_EQUIPMENT_SACODES,
                               equipmentCodesDeleted, redocValidationDataContainer);

        return redocValidationDataContainer;
    }

    /**
     * validate request attributes for redoc-ReESS codes
     */
    public RedocumentationValidationDataContainer validate(final RedocReessCodesData data) {
        // Five unconditional single-value checks with no DIOGENESNAME entry. The battery number is
        // checked with its own BATTERY_NUMBER_IN_VEDOC key.
        RedocumentationValidationDataContainer redocValidationDataContainer = new RedocumentationValidationDataContainer();

        validateAndAddSingleData(RedocumentationRequestKey.REESS_CODE, data.getReessCode(),
                                 redocValidationDataContainer);
        validateAndAddSingleData(RedocumentationRequestKey.AGGREGATE_NUMBER,
                                 data.getAggregateNumber(), redocValidationDataContainer);
        validateAndAddSingleData(RedocumentationRequestKey.VIN, data.getVin(),
                                 redocValidationDataContainer);
        validateAndAddSingleData(RedocumentationRequestKey.TYPE_OF, data.getTypeOf(),
                                 redocValidationDataContainer);
        validateAndAddSingleData(RedocumentationRequestKey.BATTERY_NUMBER_IN_VEDOC,
                                 data.getBatteryNumberInVeDoc(), redocValidationDataContainer);

        return redocValidationDataContainer;
    }

    /**
     * Only the backend subject key identifier is checked, stored under the SKID key.
     */
    public RedocumentationValidationDataContainer validate(final CebasRedocData cebasRedocData) {
        RedocumentationValidationDataContainer redocValidationDataContainer = createWithDiogenesName(
            cebasRedocData.getDiogenesName()
        );

        validateAndAddSingleData(RedocumentationRequestKey.SKID, cebasRedocData.getBackendSubjectKeyIdentifier(),
                                 redocValidationDataContainer);

        return redocValidationDataContainer;
    }

    /**
     * No DIOGENESNAME entry here. The group SCN is skipped when it is null, but the single SCNs
     * always add their four list entries.
     */
    public RedocumentationValidationDataContainer validate(final SumsData sumsData) {
        RedocumentationValidationDataContainer redocValidationDataContainer = new RedocumentationValidationDataContainer();

        if (sumsData.getGroupScn() != null) {
            validateAndAddSingleData(RedocumentationRequestKey.GROUPSCN, sumsData.getGroupScn(),
                                     redocValidationDataContainer);
        }

        // Called even when getSingleScns() is null; validateSingleScns then still adds SCN,
        // PARTNUMBER, VARTAB and VCDEF_VARTAB entries with empty values.
        validateSingleScns(sumsData.getSingleScns(), redocValidationDataContainer);

        return redocValidationDataContainer;
    }

    /**
     * Both ETM fields are Optionals and are skipped when absent. The certificate chain id shares
     * the SKID key with the backend subject key identifier of CebasRedocData.
     */
    public RedocumentationValidationDataContainer validate(final CebasEtmRedocData
            cebasEtmRedocData) {
        RedocumentationValidationDataContainer redocValidationDataContainer = createWithDiogenesName(
            cebasEtmRedocData.getDiogenesName()
        );

        if (cebasEtmRedocData.getEtmCertificateChainId().isPresent()) {
            validateAndAddSingleData(RedocumentationRequestKey.SKID,
                                     cebasEtmRedocData.getEtmCertificateChainId().get(),
                                     redocValidationDataContainer);
        }

        // The public key is recorded under SPKEY, so it is checked by that key's rule, not by
        // SKID's.
        if (cebasEtmRedocData.getEtmPublicKey().isPresent()) {
            validateAndAddSingleData(RedocumentationRequestKey.SPKEY,
                                     cebasEtmRedocData.getEtmPublicKey().get(),
                                     redocValidationDataContainer);
        }

        return redocValidationDataContainer;
    }

    /**
     * Four release fields of the car package, all checked unconditionally, with no DIOGENESNAME
     * entry.
     */
    public RedocumentationValidationDataContainer validate(final MBOSRedocData mbosRedocData) {
        RedocumentationValidationDataContainer redocValidationDataContainer = new RedocumentationValidationDataContainer();

        validateAndAddSingleData(RedocumentationRequestKey.RELEASE_ID,
                mbosRedocData.getCarPackageReleaseId(), redocValidationDataContainer);
        validateAndAddSingleData(RedocumentationRequestKey.RELEASE_NAME,
                mbosRedocData.getCarPackageReleaseName(), redocValidationDataContainer);
        validateAndAddSingleData(RedocumentationRequestKey.RELEASE_VERSION,
                mbosRedocData.getCarPackageReleaseVersion(), redocValidationDataContainer);
        validateAndAddSingleData(RedocumentationRequestKey.MBOS_VERSION,
                mbosRedocData.getMbosRelease(), redocValidationDataContainer);

        return redocValidationDataContainer;
    }

    /**
     * validate request attributes for redoc-battery module exchange
     */
    public RedocumentationValidationDataContainer validate(final RedocBatteryModuleExchangeData data) {
        // The FIN is recorded under the VIN key and the aggregate id under the generic ID key, so
        // both are checked by those keys' rules.
        RedocumentationValidationDataContainer redocValidationDataContainer = new RedocumentationValidationDataContainer();

        validateAndAddSingleData(RedocumentationRequestKey.VIN, data.getFin(), redocValidationDataContainer);
        validateAndAddSingleData(RedocumentationRequestKey.ID, data.getAggregateId(), redocValidationDataContainer);
        validateAndAddSingleData(RedocumentationRequestKey.MODULE_REMOVED, data.getModuleRemoved(), redocValidationDataContainer);
        validateAndAddSingleData(RedocumentationRequestKey.MODULE_ADDED, data.getModuleAdded(), redocValidationDataContainer);
        validateAndAddSingleData(RedocumentationRequestKey.TYPE_OF, data.getTypeOf(), redocValidationDataContainer);
        // The added cells are the only list in this overload; they are joined into one value, and
        // the entry is valid only if every cell passes CELLS_ADDED.
        validateAndAddListData(RedocumentationRequestKey.CELLS_ADDED, data.getCellsAdded(), redocValidationDataContainer);

        return redocValidationDataContainer;
    }

    /**
     * Adds the VIN entry, then one entry per engine, each keyed by the string built in
     * validateEngineData, not by a RedocumentationRequestKey.
     */
    public RedocumentationValidationDataContainer validate(final VehicleMajorAssemblyData data) {
        RedocumentationValidationDataContainer redocValidationDataContainer = new RedocumentationValidationDataContainer();

        validateAndAddSingleData(RedocumentationRequestKey.VIN, data.getVin(), redocValidationDataContainer);

        List<VehicleAssemblyData> engineDataList = data.getEngineData();

        // Engines are processed in list order, and each call writes its own entry into the shared
        // container.
        engineDataList.stream()
            .forEach(ed -> validateEngineData(ed, redocValidationDataContainer));

        return redocValidationDataContainer;
    }

    /**
     * Combines the id and part-number checks of one assembly into a single string entry, keyed by
     * type and typeOf.
     */
    private static void validateEngineData(
            final VehicleAssemblyData ed,
            final RedocumentationValidationDataContainer redocValidationDataContainer
    ) {
        StringBuffer stringBuffer = new StringBuffer();
        // The underscore is added only when typeOf is non-empty. Type "T1" with typeOf "" gives
        // key "T1", and with typeOf "X" gives "T1_X".
        String ENGINE = ed.getType() + (ed.getTypeOf().isEmpty() ? ed.getTypeOf() : "_" + ed
                                                                    .getTypeOf());

        String id = ed.getId();
        RedocumentationRequestKey idRequestKey = RedocumentationRequestKey.ID;
        // The value string starts with the key's name(); with id "7" that passes, the first
        // segment reads "ID:7 (VALID)".
        boolean idValid = idRequestKey.validate(id);
        stringBuffer.append(idRequestKey.name() + ":" + id);
        stringBuffer.append(getValidSuffix(idValid));
        // The separator sits only between the two parts, so the whole value looks like "ID:7
        // (VALID)|PARTNUMBER:P9 (NOT VALID)".
        stringBuffer.append(PIPE);

        String partNumber = ed.getPartNumber();
        RedocumentationRequestKey partNumberRequestKey = RedocumentationRequestKey.PARTNUMBER;
        boolean partNumberValid = partNumberRequestKey.validate(partNumber);
        stringBuffer.append(partNumberRequestKey.name() + ":" + partNumber);
        stringBuffer.append(getValidSuffix(partNumberValid));

        // The entry is valid only if both parts pass; in the example above it is recorded as
        // invalid, though the id part still shows (VALID).
        boolean areAllValid = idValid && partNumberValid;
        redocValidationDataContainer.addSingleData(ENGINE,
                                                   stringBuffer.toString(), areAllValid);
    }

    /**
     * Used for list elements; string concatenation turns a null value into the text "null".
     */
    private static String appendValidSuffix(final boolean isValid, final String value) {
        return value + getValidSuffix(isValid);
    }

    private static String getValidSuffix(final boolean isValid) {
        return isValid ? SUFFIX_VALID : SUFFIX_INVALID;
    }

    /**
     * Splits single-SCN records into four parallel lists, one per field, and records each list
     * under its own key.
     */
    private static void validateSingleScns(
            final List<SingleScnData> singleScns,
            final RedocumentationValidationDataContainer
                        redocValidationDataContainer
    ) {
        // All four lists are filled through add, so the Collections helper used here must return a
        // list that can be changed.
        List<String> scns = Collections.emptyList();
        List<String> partnrs = Collections.emptyList();
        List<String> vartabs = Collections.emptyList();
        List<String> vcdefVartabs = Collections.emptyList();

        // A null input leaves all four lists empty, but the four entries are still added below.
        if (singleScns != null) {
            for (SingleScnData singleScnData: singleScns) {
                // Each field is collected only when it is non-null, so the lists can differ in
                // length, and a list position no longer lines up with a record. Two records where
                // only the second has a vartab give scns of size 2 and vartabs of size 1.
                if (singleScnData.getScn() != null) {
                    scns.add(singleScnData.getScn());
                 }
                 if (singleScnData.getPartNumber() != null) {
                     partnrs.add(singleScnData.getPartNumber());
                 }
                 if (singleScnData.getVartab() != null) {
                     vartabs.add(singleScnData.getVartab());
                 }
                if (singleScnData.getVcdefVartab() != null) {
                    vcdefVartabs.add(singleScnData.getVcdefVartab());
                }
            }
        }

         // PARTNUMBER is also used by the MBOS software overload, so the key alone does not tell
         // which source filled it.
         validateAndAddListData(RedocumentationRequestKey.SCN, scns, redocValidationDataContainer);
         validateAndAddListData(RedocumentationRequestKey.PARTNUMBER, partnrs,
                                redocValidationDataContainer);
         validateAndAddListData(RedocumentationRequestKey.VARTAB, vartabs,
                                redocValidationDataContainer);
         validateAndAddListData(RedocumentationRequestKey.VCDEF_VARTAB, vcdefVartabs,
                                redocValidationDataContainer);
    }

    /**
     * Mirrors several data-based overloads in one pass over request.getData(): every single field
     * is checked only when it is non-null, so a missing field leaves no entry instead of an
     * invalid one.
     */
    public RedocumentationValidationDataContainer validate(final SetRedocVehicleInfoDasRequest
                                                                       request) {
        RedocumentationValidationDataContainer redocValidationDataContainer = createWithDiogenesName(
            request.getDiogenesName()
        );

        // getData() is called again for every field; a null data object fails here before any
        // field is checked.
        String serialNumber = request.getData().getSerialNumber();
        if (serialNumber != null) {
            validateAndAddSingleData(RedocumentationRequestKey.SERIAL_NUMBER, serialNumber,
                                     redocValidationDataContainer);
        }

        String pin = request.getData().getPin();
        if (pin != null) {
            validateAndAddSingleData(RedocumentationRequestKey.PIN, pin, redocValidationDataContainer);
        }

        String hwPartNumber = request.getData().getHardwarePartNumber();
        if (hwPartNumber != null) {
            validateAndAddSingleData(RedocumentationRequestKey.HARDWARE_PARTNUMBER, hwPartNumber,
                                     redocValidationDataContainer);
        }

        String assemblyDate = request.getData().getAssemblyDate();
        if (assemblyDate != null) {
            validateAndAddSingleData(RedocumentationRequestKey.ASSEMBLY_DATE, assemblyDate,
                                     redocValidationDataContainer);
        }

        // Unlike validate(ScnData), a null SCN list adds no SCN entry at all.
        List<String> scns = request.getData().getScn();
        if (scns != null) {
            validateAndAddScnListData(scns, redocValidationDataContainer);
        }

        String cvn = request.getData().getCvn();
        if (cvn != null) {
            validateAndAddSingleData(RedocumentationRequestKey.CVN, cvn, redocValidationDataContainer);
        }

        // Within sums, the group SCN is skipped when it is null, while the single SCNs always
        // produce their four list entries once sums itself is present.
        DasRedocEcuDataSums sums = request.getData().getSums();
        if (sums != null) {
            if (sums.getGroupScn() != null) {
                validateAndAddSingleData(RedocumentationRequestKey.GROUPSCN, sums.getGroupScn(),
                                         redocValidationDataContainer);
            }

            List<DasRedocEcuDataSingleScn> singleScns = sums.getSingleScns();
            // The DAS records are first converted to SingleScnData so that the same four-list
            // logic as in validate(SumsData) applies.
            DasSingleScnToSingleScnDataConverter converter = new
                            DasSingleScnToSingleScnDataConverter(singleScns);
            List<SingleScnData> singleScnData = converter.convert();
            validateSingleScns(singleScnData, redocValidationDataContainer);
        }

        // Software part numbers are added only for a non-empty list, so an empty list leaves no
        // SOFTWARES entry, not an empty valid one.
        List<DasRedocEcuDataSoftware> softwares = request.getData().getSoftwares();
        if ((softwares != null) && !softwares.isEmpty()) {
            validateDasSoftwares(softwares, redocValidationDataContainer);
        }

        return redocValidationDataContainer;
    }

    /**
     * validate request attributes for redoc-flasher system
     */
    public RedocumentationValidationDataContainer validate(final FlashData data) {
        // The hardware part number is always checked; the software list is checked only when
        // Check.isNotEmpty accepts it.
        RedocumentationValidationDataContainer redocValidationDataContainer = createWithDiogenesName(
            data.getDiogenesName()
        );

        validateAndAddSingleData(RedocumentationRequestKey.HARDWARE_PARTNUMBER,
                                 data.getHardwarePartNumber(), redocValidationDataContainer);

        List<RedocEcuSoftwareLegacy> softwares = data.getSoftwares();

        if (Check.isNotEmpty(softwares)) {
            // Each legacy software supplies its part number through getPartNumberForValidation,
            // and all of them are judged by the SOFTWARES key.
            List<String> partnumbers = softwares
                                           .stream()
                                           .map(x -> x.getPartNumberForValidation())
                                           .collect(Collectors.toList());
            validateAndAddListData(RedocumentationRequestKey.SOFTWARES, partnumbers,
                                   redocValidationDataContainer);
        }

        return redocValidationDataContainer;
    }


    /**
     * Called only with a non-null, non-empty list; it collects each software's part number in
     * order and records them as one SOFTWARES entry.
     */
    private static void validateDasSoftwares(
            final List<DasRedocEcuDataSoftware> softwares,
            final RedocumentationValidationDataContainer
                        redocValidationDataContainer
    ) {
        // Nulls from getPartNumber stay in the list and are judged by the SOFTWARES key like any
        // other element.
        List<String> partnumbers = softwares
                                       .stream()
                                       .map(x -> x.getPartNumber())
                                       .collect(Collectors.toList());
        validateAndAddListData(RedocumentationRequestKey.SOFTWARES, partnumbers,
                               redocValidationDataContainer);
    }

    /**
     * Iterates through and validate each single value. If ALL are valid, then list-validation is
     * valid too.
     */
    private static void validateAndAddListData(
            final RedocumentationRequestKey key,
            final List<String> elements,
            final RedocumentationValidationDataContainer
                        redocValidationDataContainer
    ) {
        // Starts out true, so a null or empty list is recorded as valid, with an empty value
        // string.
        boolean areAllValid = true;
        List<String> allValuesWithSuffix = Collections.emptyList();
        List<String> invalidValuesWithoutSuffix = Collections.emptyList();

        // A null list skips the loop, giving value "" and a null invalid string.
        if (elements != null) {
            for (String element: elements) {
                boolean isElementValid = key.validate(element);

                // Every element, valid or not, appears in the value string in input order with its
                // suffix.
                allValuesWithSuffix.add(appendValidSuffix(isElementValid, element));

                if (!isElementValid) {
                    areAllValid = false;
                    // The invalid list holds the bare values, so callers can show just the
                    // rejected elements. For ["A","B"] with only "B" rejected, the value is "A
                    // (VALID)|B (NOT VALID)" and the invalid string is "B".
                    invalidValuesWithoutSuffix.add(String.valueOf(element));
                }
            }
        }

        // Guava's Joiner throws NullPointerException on a null part. A null element survives in
        // the value string as "null (NOT VALID)" through concatenation, and as "null" in the
        // invalid list.
        String joinedValuesWithSuffix = Joiner.on(PIPE).join(allValuesWithSuffix);

        String joinedInvalidValuesWithoutSuffix;

        // When nothing is rejected the invalid string is null rather than "", which tells a clean
        // list apart from one with an empty rejected value.
        if (invalidValuesWithoutSuffix.isEmpty()) {
            joinedInvalidValuesWithoutSuffix = null;
        } else {
            joinedInvalidValuesWithoutSuffix = Joiner.on(PIPE).join(invalidValuesWithoutSuffix);
        }

        // Always exactly one entry per key and call; if the same key is added twice for one
        // container, its handling is left to the container.
        redocValidationDataContainer.addListData(key, joinedValuesWithSuffix,
                                                 joinedInvalidValuesWithoutSuffix, areAllValid);
    }

    /**
     * same as validateAndAddListData except that for scn, valid values are not concatenated with
     * '(VALID)'
     */
    private static void validateAndAddScnListData(
            final List<String> scns,
            final RedocumentationValidationDataContainer
                        redocValidationDataContainer
    ) {
        // Always uses the SCN key; the caller passes only the values.
        RedocumentationRequestKey key = RedocumentationRequestKey.SCN;
        boolean areAllValid = true;
        List<String> validValues = Collections.emptyList();
        List<String> invalidValues = Collections.emptyList();

        if (scns != null) {
            for (String element: scns) {
                boolean isElementValid = key.validate(element);

                // Valid and rejected values go into separate lists instead of one suffixed list.
                if (!isElementValid) {
                    invalidValues.add(String.valueOf(element));
                    areAllValid = false;
                } else {
                    validValues.add(element);
                }
            }
        }

        // With no rejections the value is the pipe-joined valid SCNs, and the invalid string is
        // null, as in validateAndAddListData.
        if (areAllValid) {
            String joinedValidValues = Joiner.on(PIPE).join(validValues);
            redocValidationDataContainer.addListData(key, joinedValidValues, null, areAllValid);
        } else {
            // With any rejection, the valid SCNs are dropped and both the value and the invalid
            // string hold only the rejected ones. ["S1","X"] with "X" rejected yields "X" for
            // both.
            String joinedInvalidValues = Joiner.on(PIPE).join(invalidValues);
            redocValidationDataContainer.addListData(key, joinedInvalidValues, joinedInvalidValues,
                                                     areAllValid);
        }
    }

    /**
     * Seeds a new container with the DIOGENESNAME check, so that entry is added first and comes
     * before any other entry in the container.
     */
    private static RedocumentationValidationDataContainer createWithDiogenesName(
            final String
                    diogenesName
    ) {
        RedocumentationValidationDataContainer redocValidationDataContainer = new RedocumentationValidationDataContainer();
        validateAndAddSingleData(RedocumentationRequestKey.DIOGENESNAME, diogenesName,
                                 redocValidationDataContainer);

        return redocValidationDataContainer;
    }

    /**
     * Validates data value and adds key + value + valid-flag to the given
     * RedocumentationValidationDataContainer
     */
    private static void validateAndAddSingleData(
            final RedocumentationRequestKey key,
            final String value,
            final RedocumentationValidationDataContainer
                        redocValDataContainer
    ) {
        // The key alone decides validity; null handling is whatever that key's validate method
        // does.
        boolean isDataValid = key.validate(value);
        redocValDataContainer.addSingleData(key, value, isDataValid);
    }

   /**
    * Adds the VIN entry, then three part entries from validatePartData; the part data object is
    * used as returned, with no null check here.
    */
   public RedocumentationValidationDataContainer validate(final RedocVehiclePartsSerialNumberData
                                                                      data
    ) {
        RedocumentationValidationDataContainer redocValidationDataContainer = new RedocumentationValidationDataContainer();

        validateAndAddSingleData(RedocumentationRequestKey.VIN, data.getVin(), redocValidationDataContainer);

        PartData partData = data.getPartData();

        validatePartData(partData, redocValidationDataContainer);

        return redocValidationDataContainer;
    }

  /**
   * Two unconditional checks, VIN and AO text, with no DIOGENESNAME entry.
   */
  public RedocumentationValidationDataContainer validate(final RedocAoTextData data) {
        RedocumentationValidationDataContainer redocValidationDataContainer = new RedocumentationValidationDataContainer();

        validateAndAddSingleData(RedocumentationRequestKey.VIN, data.getVin(), redocValidationDataContainer);
        validateAndAddSingleData(RedocumentationRequestKey.AO_TEXT, data.getAoText(), redocValidationDataContainer);

        return redocValidationDataContainer;
    }

    /**
     * A single SSA version entry, with no DIOGENESNAME entry.
     */
    public RedocumentationValidationDataContainer validate(final CebasEtmEcuRedocData cebasEtmEcuRedocData) {
        RedocumentationValidationDataContainer redocValidationDataContainer = new RedocumentationValidationDataContainer();
        validateAndAddSingleData(RedocumentationRequestKey.SSA_VERSION_INFORMATION,cebasEtmEcuRedocData.getSSAVersion(),redocValidationDataContainer);
        return redocValidationDataContainer;
    }

    /**
     * Adds serial number, object number and VPD ident of one part as three separate single
     * entries, with no skipping of null values.
     */
    private static void validatePartData(
            final PartData partData,
            final RedocumentationValidationDataContainer
                        redocValidationDataContainer
    ) {
        validateAndAddSingleData(RedocumentationRequestKey.PART_SERIALNUMBER,
                                 partData.getSerialNumber(), redocValidationDataContainer);
        validateAndAddSingleData(RedocumentationRequestKey.PART_OBJECTNUMBER,
                                 partData.getObjectNumber(), redocValidationDataContainer);
        validateAndAddSingleData(RedocumentationRequestKey.PART_VPDIDENT,
                                 partData.getVpdIdent(), redocValidationDataContainer);
    }

   /**
    * All four fields are checked unconditionally, with no DIOGENESNAME entry.
    */
   public RedocumentationValidationDataContainer validate(final SetRedocVehicleInfoVinDataDasRequest
                                                                       request
    ) {
        RedocumentationValidationDataContainer redocValidationDataContainer = new RedocumentationValidationDataContainer();

        // getFinOrVin supplies either identifier, and both are judged by the VIN key.
        validateAndAddSingleData(RedocumentationRequestKey.VIN, request.getFinOrVin(),
                                 redocValidationDataContainer);
        validateAndAddSingleData(RedocumentationRequestKey.UNIT, request.getUnit(),
                                 redocValidationDataContainer);
        validateAndAddSingleData(RedocumentationRequestKey.CAESAR_NUMBER, request.getCaesarNumber(),
                                 redocValidationDataContainer);
        validateAndAddSingleData(RedocumentationRequestKey.MAX_SPEED, request.getMaxSpeed(),
                                 redocValidationDataContainer);

        return redocValidationDataContainer;
    }


    /**
     * Only the DIOGENESNAME entry is guaranteed; the five software lists are added only when the
     * software data is present and its flash list is non-empty.
     */
    public RedocumentationValidationDataContainer validate(final MBOSEcuSoftwareRedocData
                                                                mbosEcuSoftwareRedocData) {
        RedocumentationValidationDataContainer redocValidationDataContainer = createWithDiogenesName(
            mbosEcuSoftwareRedocData.getDiogenesName()
        );

        // An absent Optional skips all five list entries instead of recording them as invalid.
        if (mbosEcuSoftwareRedocData.getEcuSoftwareData().isPresent()) {
            MBOSEcuSoftwareData mbosEcuSoftwareData = mbosEcuSoftwareRedocData
                                                        .getEcuSoftwareData()
                                                        .get();
            // Each of the five lists below is mapped from this same list, so their positions
            // match: index i in every list comes from the i-th flash record, and nulls are kept.
            List<RedocEcuSoftwareMbos> ecuFlashDataList =
                    mbosEcuSoftwareData.getEcuFlashData();

            if (Check.isNotEmpty(ecuFlashDataList)) {
                // Software part numbers reuse the PARTNUMBER key, the same key validateSingleScns
                // uses for single-SCN part numbers.
                List<String> softwarePartNumbers = ecuFlashDataList
                                                       .stream()
                                                       .map(x -> x.getSoftwarePartnumber())
                                                       .collect(Collectors.toList());
                validateAndAddListData(RedocumentationRequestKey.PARTNUMBER, softwarePartNumbers, redocValidationDataContainer);

                List<String> applicationIds = ecuFlashDataList.stream()
                                                  .map(x -> x.getFlashwareApplicationId())
                                                  .collect(Collectors.toList());
                validateAndAddListData(RedocumentationRequestKey.FLASHWARE_APPLICATION_ID,
                        applicationIds, redocValidationDataContainer);

                List<String> flashwareVersions = ecuFlashDataList.stream()
                                                     .map(x -> x.getFlashwareVersion())
                                                     .collect(Collectors.toList());
                validateAndAddListData(RedocumentationRequestKey.FLASHWARE_VERSION,
                        flashwareVersions, redocValidationDataContainer);

                List<String> softwareIds = ecuFlashDataList.stream()
                                               .map(x -> x.getSoftwareId())
                                               .collect(Collectors.toList());
                validateAndAddListData(RedocumentationRequestKey.SOFTWARE_ID, softwareIds,
                                       redocValidationDataContainer);

                List<String> flashwareVersionsYWP = ecuFlashDataList.stream()
                                                        .map(x -> x.getSoftwareVersionYWP())
                                                        .collect(Collectors.toList());
                validateAndAddListData(RedocumentationRequestKey.SOFTWARE_VERSION_YWP,
                        flashwareVersionsYWP, redocValidationDataContainer);
            }
        }

        return redocValidationDataContainer;
    }

    /**
     * Two nested Optionals: absent coding data adds nothing, and within it each absent field is
     * skipped alone.
     */
    public RedocumentationValidationDataContainer validate(final MBOSEcuCodingRedocData
                                                                mbosEcuCodingRedocData) {
        RedocumentationValidationDataContainer redocValidationDataContainer = createWithDiogenesName(
            mbosEcuCodingRedocData.getDiogenesName()
        );

        // Only the DIOGENESNAME entry is certain; the bundle id and string hash entries each
        // depend on their own Optional.
        if (mbosEcuCodingRedocData.getMbosEcuCodingData().isPresent()) {
            MBOSEcuCodingData mbosEcuCodingData = mbosEcuCodingRedocData
                                                      .getMbosEcuCodingData()
                                                      .get();

            if (mbosEcuCodingData.getCodingBundleId().isPresent()) {
                validateAndAddSingleData(RedocumentationRequestKey.CODING_BUNDLE_ID,
                        mbosEcuCodingData.getCodingBundleId().get(), redocValidationDataContainer);
            }

            if (mbosEcuCodingData.getCodingStringHash().isPresent()) {
                validateAndAddSingleData(RedocumentationRequestKey.CODING_STRING_HASH,
                        mbosEcuCodingData.getCodingStringHash().get(), redocValidationDataContainer);
            }
        }

        return redocValidationDataContainer;
    }
}
