/*
 * Turns an equipment-code change request into an asynchronous redocumentation call. process reads
 * the VIN, the added and deleted code lists, the doRedocumentation flag and whether the request
 * URL marks the NRC mask. It wraps them in a RedocEquipmentCodesData, validates it, sets a task
 * step and sends it through a provider built for Usecase.DO_REDOC_EQUIPMENT_CODES. Each reader
 * catches its own access failure and falls back to an empty list, false or a null request VIN, so
 * an access failure in one of them does not stop the send.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderAsync;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderFactory;
import com.ixtatia.ib.domain.backend.redocumentation.ServiceJobTaskStep;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocEquipmentCodesData;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.google.common.base.Splitter;
import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.ArrayList;
import java.util.List;

class RedocEquipmentCodes {
	private static final IBProtocol logger = IBProtocol.getLogger(RedocEquipmentCodes.class);
	/**
	 * Fallback identifier handed to IbAsccTacticUtil.determineFinToUse together with the VIN read
	 * from the request.
	 */
	private final String finFromVehicle;

	/**
	 * Marker searched for, case-sensitively, in the request folder URL by isNrcMask.
	 */
	private static final String HINT_NRC_MASKE = "NRCMaske";

	public RedocEquipmentCodes(final String finFromVehicle) {
        this.finFromVehicle = finFromVehicle;
    }
	
	public void process(final IbAsccRequestFolder requestFolder) throws IbBackendException {

        final String vin = getVin(requestFolder);
        final List<String> addedCodes = getAddedCodes(requestFolder);
        final List<String> deletedCodes = getDeletedCodes(requestFolder);
        boolean doRedocumentation = doRedocumentation(requestFolder);
        boolean isNrcMask = isNrcMask(requestFolder);

        //create data object for equipment codes
        RedocEquipmentCodesData redocEquipmentCodesData = new RedocEquipmentCodesData(addedCodes, deletedCodes, doRedocumentation);

        //create Redoc provider
        RedocumentationProviderAsync redocProvider = new RedocumentationProviderFactory(Usecase.DO_REDOC_EQUIPMENT_CODES, vin).buildAsync();
        
        //validate data
        RedocumentationDataValidator dataValidator = new RedocumentationDataValidator();
        // Validation only reports: an invalid container is logged and the same data is still sent
        // below.
        RedocumentationValidationDataContainer validatedEquipmentCodesData = dataValidator.validate(redocEquipmentCodesData);
        if(!validatedEquipmentCodesData.isValid()) {
        	validatedEquipmentCodesData.logStatus();
        }
        //redoc
        logger.debug("Starting " + RedocEquipmentCodes.class.getSimpleName() + "...");
        // AuthorRoutine is the default; only a request whose URL contains the NRC marker switches
        // to CodeInput.
        ServiceJobTaskStep taskStep = ServiceJobTaskStep.AuthorRoutine;
        // requests from the NRC mask are documented as code input
        if (isNrcMask) {
            taskStep = ServiceJobTaskStep.CodeInput;
        }
        logger.debug("Setting task step as: " + taskStep);
        redocEquipmentCodesData.addTaskStep(taskStep);

        redocProvider.sendRequestData(redocEquipmentCodesData);
    }


	private boolean doRedocumentation(IbAsccRequestFolder requestFolder) {
		// Stays false when the parameter cannot be read, so a missing flag is passed on as false.
		boolean retVal = false;
		try {
            retVal = IndiaAccessWithRelativePath.readBoolean(requestFolder, "doRedocumentation");
		} catch (IndiaAccessException e) {
			logger.debug("doRedocumentation parameter is not available",e);
		}
		
		logger.debug("DoRedocumentation: " + retVal);
		return retVal;
	}


	private List<String> getDeletedCodes(IbAsccRequestFolder requestFolder) {
		// Starts as an empty modifiable list and is replaced only when a non-blank value is read,
		// so blank or unreadable input yields an empty list.
		List<String> deletedCodes = new ArrayList<String>();
		try {
            String deletedCodesValue = IndiaAccessWithRelativePath.readString(requestFolder, "deletedCodes");
            deletedCodesValue = deletedCodesValue.trim();
            if (deletedCodesValue != null && !deletedCodesValue.isEmpty()) {
                // Only the whole string was trimmed: " A1;B2 " becomes [A1, B2], but "A1; B2"
                // keeps " B2" with its space and "A1;;B2" gives an empty middle entry; Guava
                // returns an unmodifiable list here.
                deletedCodes = Splitter.on(";").splitToList(deletedCodesValue);
				logger.debug("DeletedCodes: " + deletedCodes);
			} else {
				logger.debug("DeletedCodes: <No deleted codes> available");
			}
		} catch (IndiaAccessException e) {
			logger.debug("DeletedCodes: <No deleted codes> available", e);
		}
		return deletedCodes;
	}


	private List<String> getAddedCodes(IbAsccRequestFolder requestFolder) {
		// Same parsing as getDeletedCodes: a blank or unreadable value gives an empty list,
		// otherwise the trimmed string is split on semicolons.
		List<String> addedCodes = new ArrayList<String>();
		try {
            String addedCodesValue = IndiaAccessWithRelativePath.readString(requestFolder, "addedCodes");
            addedCodesValue = addedCodesValue.trim();
            if (addedCodesValue != null && !addedCodesValue.isEmpty()) {
                addedCodes = Splitter.on(";").splitToList(addedCodesValue);
                logger.debug("AddedCodes: " + addedCodes);
            } else {
                logger.debug("AddedCodes: <No added codes> available");
            }
        } catch (IndiaAccessException e) {
            logger.debug("AddedCodes: <No added codes> available", e);
        }
				return addedCodes;
	}


	private String getVin(final IbAsccRequestFolder requestFolder) {
        // Remains null if the vin item cannot be read, and determineFinToUse then receives null as
        // the request value.
        String vin = null;
		try {
            final StringVariableAtom vinAtom =
                (StringVariableAtom) requestFolder.getEnabledContentItem("vin",
                    StringVariableAtom.class, true);
			vin = vinAtom.getStringValue();
			logger.debug("VIN: " + vin);
        } catch (AtomException e) {
			logger.debug("No Vin available", e);
		}
		
		// The returned identifier is whatever determineFinToUse derives from the constructor
		// fallback and the request VIN, not the raw request value.
		return IbAsccTacticUtil.determineFinToUse(finFromVehicle, vin);
			
	}
	
	private boolean isNrcMask(IbAsccRequestFolder requestFolder) {
        // Example: a URL containing .../NRCMaske/... gives true, while "nrcmaske" in lower case
        // does not match.
        String url = requestFolder.getUrl().toString();
        return url.contains(HINT_NRC_MASKE);
	}
	
}
