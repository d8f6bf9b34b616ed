/*
 * Turns a backend extended-vehicle-info response into an FdokData record, validates it and stores
 * it in the session data model. saveVehicleInformationData drives the path in this order: convert
 * the response, write the record to the central tool access, run isValid, set the final status,
 * add per-ECU VEDOC data, then attach the record to the vehicle data. The class holds no state
 * beyond its logger.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokData.FdokStatus;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public final class FdokDataHelper {

	private static final IBProtocol logger = IBProtocol.getLogger(FdokDataHelper.class);

	/**
	 * Marker compared, ignoring case, against FIN, theft flag and TTZ; a field equal to it counts
	 * as missing.
	 */
	private static final String NO_FIN_AVAILABLE = "NOTFOUND";

	private FdokDataHelper() {
	}

	/**
	 * Returns false for null input, or when FIN, theft flag or TTZ is empty or the marker; each
	 * such failure also sets FDOK_NOT_VALID. Missing SA codes or V-codes are only logged and do
	 * not affect the result.
	 */
	public static boolean isValid(FdokData fdokData) {
		boolean result = true;
		if ((null != fdokData)) {
			if (isInvalidFin(fdokData)) {
				fdokData.setFdokStatus(FdokStatus.FDOK_NOT_VALID);
				logger.warn("IbFdokData -> FIN INTERNAL not valid");
				result = false;
			}

			if (isInvalidDiesbkz(fdokData)) {
				fdokData.setFdokStatus(FdokStatus.FDOK_NOT_VALID);
				logger.warn("IbFdokData -> DIEBKZ");
				result = false;
			}
			if (isInvalidTtz(fdokData)) {
				fdokData.setFdokStatus(FdokStatus.FDOK_NOT_VALID);
				logger.warn("IbFdokData -> TTZ not valid");
				result = false;
			}
			if (isInvalidCodeleiste(fdokData)) {
				logger.warn("IbFdokData -> SACode not valid");

			}
			if (isInvalidVCodes(fdokData)) {
				logger.warn("IbFdokData -> VCodes not valid");

			}
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Null, or NOTFOUND in any case (the upper-cased form of FdokData.NOT_FOUND), counts as
	 * invalid; an empty string passes.
	 */
	private static boolean isInvalidVCodes(FdokData fdokData) {
		if (!Check.isNull(fdokData.getVcodes()) && !fdokData.getVcodes().toUpperCase().equals("NOTFOUND")) {
			return false;
		}
		return true;
	}

	/**
	 * The three field checks share one rule: the value must be non-null, non-empty and not the
	 * marker, e.g. a FIN of "notfound" fails.
	 */
	private static boolean isInvalidFin(FdokData fdokData) {
		if (!Check.isNullOrEmpty(fdokData.getFinInternal())
				&& !fdokData.getFinInternal().equalsIgnoreCase(NO_FIN_AVAILABLE)) {
			return false;
		}
		return true;
	}

	private static boolean isInvalidDiesbkz(FdokData fdokData) {
		if (!Check.isNullOrEmpty(fdokData.getDiebskz())
				&& !fdokData.getDiebskz().equalsIgnoreCase(NO_FIN_AVAILABLE)) {
			return false;
		}
		return true;
	}

	private static boolean isInvalidTtz(FdokData fdokData) {
		if (!Check.isNullOrEmpty(fdokData.getTtz()) && !fdokData.getTtz().equalsIgnoreCase(NO_FIN_AVAILABLE)) {
			return false;
		}
		return true;
	}

	/**
	 * The SA list is invalid when absent or empty; getCodeleiste returns a copy, so this check
	 * leaves the list unchanged.
	 */
	private static boolean isInvalidCodeleiste(FdokData fdokData) {
		if (!Check.isNull(fdokData.getSACodeleiste()) && !fdokData.getSACodeleiste().getCodeleiste().isEmpty()) {
			return false;
		}
		return true;
	}

	/**
	 * True for Y, YES or J in any case, and the converter writes J or N. Expects a non-null theft
	 * flag, because the flag is upper-cased without a check.
	 */
	public static boolean isVehicleStolen(final FdokData fdokData) {
		final String upperCaseDiebskz = fdokData.getDiebskz().toUpperCase();
		if ("Y".equals(upperCaseDiebskz) || "YES".equals(upperCaseDiebskz) || "J".equals(upperCaseDiebskz)) {
			return true;
		}
		return false;
	}

	/**
	 * Method transfer all read out fdok data to india and to ib session.
	 *
	 * @param dataModel
	 * @throws ControlFlowException
	 */
	public static void saveVehicleInformationData(DataModel dataModel,
			BackendResponseData.GetExtendedVehicleInfoResponse vehicleInfoResponse) throws ControlFlowException {
		FdokData fdData = fdokDataFromGetExtendedVehicleInfoResponse(vehicleInfoResponse);
		IIbCentralToolAccess centralToolAccess = getCentralToolAccess();
		writeFdokDataToIndia(fdData, centralToolAccess);
		// isValid may already have set FDOK_NOT_VALID; this step then sets ONLINE or NOT_VALID, so
		// the status matches the check either way.
		boolean bFdValid = isValid(fdData);
		if (bFdValid) {
			fdData.setFdokStatus(FdokStatus.FDOK_ONLINE);
		} else {
			fdData.setFdokStatus(FdokStatus.FDOK_NOT_VALID);
		}
		logger.info("FDOK Status", fdData.getFdokStatus().toString());
		
		// VEDOC data of ECUs,GWs or Nodes shown in command Vedoc Result (Only for Optibit)
		transferOptibitOnlyVedocData(vehicleInfoResponse, fdData);

		dataModel.getVehicleData().setFdokData(fdData);
	}

	/**
	 * A data access failure is logged as a warning and swallowed, so saving carries on.
	 */
	private static void writeFdokDataToIndia(FdokData fDocData, IIbCentralToolAccess centralToolAccess)
			throws ControlFlowException {
		try {
			centralToolAccess.setFdokData(fDocData);
		} catch (DataAccessException e) {
			logger.warn(e.getMessage(), e);
		}
	}

	/**
	 * Adds an entry for each ECU that has a non-empty name and either a serial number or at least
	 * one SCN plant. A later ECU with the same name replaces the earlier entry. An ECU with no
	 * serial number and a null plant list is skipped.
	 */
	public static void transferOptibitOnlyVedocData(BackendResponseData.GetExtendedVehicleInfoResponse response,
	        FdokData fdData) {
	    final Map<String, VedocEcuData> vedocEcuData = fdData.getVedocEcuData();
	    for (BackendCommons.IEcuResponseType ecuFromVedoc : response.getEcus()) {
	        String diogenesName = ecuFromVedoc.getDiogenesName();
	        if (Check.isNotEmpty(diogenesName)) {
	            final Optional<String> serialNumber =
	                    Optional.ofNullable(ecuFromVedoc.getSerialNumber());
	            final List<String> scnPlant = Collections.nullToEmpty(ecuFromVedoc.getScnPlant());
	            if (!serialNumber.isPresent() && scnPlant.isEmpty()) {
	                continue; // ignore ECU
	            }
	            VedocEcuData value = new VedocEcuDataBuilder().buildVedocEcuData(
	                    ecuFromVedoc, serialNumber, scnPlant
	            );
	            logger.trace("Created VedocEcuData: " + value);
	            vedocEcuData.put(diogenesName, value);
	        }
	    }
	}

    /**
     * Method creates a encapsulated {@link FdokData}.
     *
     * @param vehicleInfoResponse backend response
     */
    public static FdokData fdokDataFromGetExtendedVehicleInfoResponse(
            BackendResponseData.GetExtendedVehicleInfoResponse vehicleInfoResponse) { 
        // Copies FIN, TTZ, plant and release fields as given, logging most of them.
        logger.info("<b>Transfer vehicle data to india and ib session:</b>");
        String vCodes;
        final String carPackageReleaseId;
        final String diebskz;
        final FdokData fDocData = new FdokData();

        logger.info("Fin = " + vehicleInfoResponse.getFin());
        fDocData.setFinInternal(vehicleInfoResponse.getFin());

        logger.info("Ttz = " + vehicleInfoResponse.getTtz());
        fDocData.setTtz(vehicleInfoResponse.getTtz());

        logger.info("Plant = " + vehicleInfoResponse.getPlant());
        fDocData.setPlant(vehicleInfoResponse.getPlant());

        // The lock flag becomes J or N, a form that isVehicleStolen recognises.
        diebskz = vehicleInfoResponse.isVehicleMarkedAsLocked() ? "J" : "N";
        logger.info("Diebskz = " + diebskz);
        fDocData.setDiebskz(diebskz);

        StringBuilder sbVCodes = new StringBuilder();
        // The SA list takes every equipment code, while the V-code string below skips codes of
        // type partsIdent.
        final SACodeleiste saCodeLeiste = new SACodeleiste(vehicleInfoResponse.getEquipmentCodes()
                .stream().map(x -> x.getCode()).collect(Collectors.toList()));

        for (BackendResponseData.EquipmentCode eqCode : vehicleInfoResponse.getEquipmentCodes()) {
            String code = eqCode.getCode();
            String codeType = eqCode.getType();
             
            if (!"partsIdent".equals(codeType)) {
                // Each kept code gets a leading pipe, which is cut off below; e.g. codes A and B
                // give "|A|B", then "A|B".
                sbVCodes.append("|").append(code);	
            }
        }
        logger.info("SACodeleiste = " + saCodeLeiste);
        fDocData.setSACodeleiste(saCodeLeiste);
        // With no kept codes the builder stays empty and the value remains NotFound, which the
        // V-code check then treats as invalid.
        vCodes = FdokData.NOT_FOUND;
        if (sbVCodes.toString().length() > 0) {
            vCodes = sbVCodes.toString().substring(1);
        }
        logger.info("Vcodes = " + vCodes);
        fDocData.setVcodes(vCodes);

        carPackageReleaseId = vehicleInfoResponse.getCarPackageReleaseId();
        logger.info("CarPackageReleaseId = " + carPackageReleaseId);
        fDocData.setCarPackageReleaseId(carPackageReleaseId);
        fDocData.setCarPackageReleaseVersion(vehicleInfoResponse.getCarPackageReleaseVersion());

        return fDocData;
    }

    private static IIbCentralToolAccess getCentralToolAccess() {
        return ServiceRegistry.INSTANCE.getService(IndiaAccessSession.class).getCentralToolAccess();
    }

}
