/*
 * Checks redocumentation data of several shapes field by field and records each field's value with
 * a pass or fail flag in a RedocumentationValidationDataContainer. Each validate overload either
 * starts from the container returned by the inherited validateDiogenesName or from a new empty
 * one. It then adds one entry per checked field, leaving the actual rule to the matching
 * RedocumentationRequestKey's validate. List-valued fields are folded into a single entry by
 * private helpers that join elements with "|". Some helpers tag every element inline with its
 * state, while the list form of validateData reports only the failing elements. The DAS request
 * overload reuses the same helpers, after converting DAS single-SCN entries into SingleScnData.
 */
package com.ixtatia.ib.domain.ascc.redocumentation;

import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.SetRedocVehicleInfoDasRequest;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.data.DasRedocEcuDataSingleScn;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.data.DasRedocEcuDataSoftware;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.data.DasRedocEcuDataSums;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.CebasEtmRedocData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.CebasRedocData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.FlashData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.NavigationData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.RadioCodeData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.RedocEcuSoftware;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.RedocEquipmentCodesData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.RedocReessCodesData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.ScnData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.SerialNumberData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.SingleScnData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.SumsData;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Declares no fields of its own, so each validate call builds and returns a new container and
 * shares nothing with other calls apart from what ValidatorBase holds.
 */
class RedocumentationDataValidator extends ValidatorBase 
{
	/**
	 * The use case is handed straight to ValidatorBase; nothing else is set up here.
	 */
	public RedocumentationDataValidator(Usecase redocUseCase)
	{
		super(redocUseCase);
	}

	/**
	 * Checks only the diogenes name and returns the container that validateDiogenesName produced,
	 * with no further entries.
	 */
	public RedocumentationValidationDataContainer validate(String diogenesName)
	{
		RedocumentationValidationDataContainer redocValidationDataContainer = validateDiogenesName(diogenesName);

		return redocValidationDataContainer;
	}


	/**
	 * validates dynamic data
	 */
	public RedocumentationValidationDataContainer validate(Map<String ,String> dynamicMap)
	{
		// Entries are added under the raw map keys rather than under request keys, and no diogenes
		// name check is made. A value counts as valid only when it is non-null and non-empty, so
		// "" gives false. Entries follow the map's entrySet iteration order.
		RedocumentationValidationDataContainer redocValidationDataContainer = new RedocumentationValidationDataContainer();
		for(Map.Entry<String, String> entry : dynamicMap.entrySet())
		{	
			String key = entry.getKey();
			String value = entry.getValue();
			boolean isValid = value != null && !value.isEmpty();
			
			redocValidationDataContainer.add(key, value, isValid);
		}
		return redocValidationDataContainer;
	}

	/**
	 * Adds the hardware part number entry, then exactly one SOFTWARES entry built from all
	 * software part numbers.
	 */
	public RedocumentationValidationDataContainer validate(FlashData dataToValidate)
	{
		RedocumentationValidationDataContainer redocValidationDataContainer = validateDiogenesName(dataToValidate.getDiogenesName());

		String hardwarePartNumber = dataToValidate.getHardwarePartNumber();
		boolean isPartnumberValid = RedocumentationRequestKey.HARDWARE_PARTNUMBER.validate(hardwarePartNumber);
		redocValidationDataContainer.add(RedocumentationRequestKey.HARDWARE_PARTNUMBER, hardwarePartNumber, isPartnumberValid);

		List<RedocEcuSoftware> softwares = dataToValidate.getSoftwares();

		StringBuffer partNumberBuf = new StringBuffer();
		boolean isSoftwaresValid = true;
		// For a null or empty software list the SOFTWARES entry is still added, with an empty
		// string and valid set to true.
		if( softwares != null && !softwares.isEmpty() ) 
		{
			// Uses getPartNumberForValidation here, while the DAS path in validateDasSoftwares
			// uses getPartNumber.
			List<String> partNumbers = softwares.stream().map(x -> x.getPartNumberForValidation()).collect(Collectors.toList());
			Iterator<String> iterator = partNumbers.iterator();
			isSoftwaresValid = validateSoftwarePartnumbers(iterator, partNumberBuf);
		}
		
		redocValidationDataContainer.add(RedocumentationRequestKey.SOFTWARES, partNumberBuf.toString(), isSoftwaresValid);
		return redocValidationDataContainer;
	}

	/**
	 * The SCN list goes through the list form of validateData, so only failing SCNs are shown if
	 * any fail. CVN and REFC are always added, even when null; their validity then depends
	 * entirely on the key.
	 */
	public RedocumentationValidationDataContainer validate(ScnData dataToValidate)
	{
		RedocumentationValidationDataContainer redocValidationDataContainer = validateDiogenesName(dataToValidate.getDiogenesName());

		//validate scn number
		RedocumentationRequestKey scnKey = RedocumentationRequestKey.SCN;
		List<String> scnNumber = dataToValidate.getScn();

		validateData(scnKey, scnNumber, redocValidationDataContainer);

		//validate cvn
		RedocumentationRequestKey cvnKey = RedocumentationRequestKey.CVN;
		String cvn = dataToValidate.getCvn();
		boolean isCvnValid = cvnKey.validate(cvn);
		redocValidationDataContainer.add(cvnKey, cvn, isCvnValid);


		//validate refc
		RedocumentationRequestKey refcKey = RedocumentationRequestKey.REFC;
		String refC = dataToValidate.getRefc();
		boolean isRefcValid = refcKey.validate(refC);
		redocValidationDataContainer.add(refcKey, refC, isRefcValid);
		return redocValidationDataContainer;
	}


	/**
	 * Each field is an Optional, and an absent one adds no entry at all. The result therefore
	 * holds the diogenes name result plus only the fields that are present.
	 */
	public RedocumentationValidationDataContainer validate(SerialNumberData dataToValidate)
	{

		RedocumentationValidationDataContainer redocValidationDataContainer = validateDiogenesName(dataToValidate.getDiogenesName());

		if(dataToValidate.getSerialNumber().isPresent())
		{
			//validate serial number
			RedocumentationRequestKey serialNumberKey = RedocumentationRequestKey.SERIAL_NUMBER;
			String serialNumber = dataToValidate.getSerialNumber().get();
			validateData(serialNumberKey, serialNumber, redocValidationDataContainer);
		}

		if( dataToValidate.getHardwarePartNumber().isPresent() )
		{
			//validate hardware part number
			RedocumentationRequestKey hwPartNumberKey = RedocumentationRequestKey.HARDWARE_PARTNUMBER;
			String hwPartNumber = dataToValidate.getHardwarePartNumber().get();
			validateData(hwPartNumberKey, hwPartNumber, redocValidationDataContainer);
		}


		if(dataToValidate.getManufacturerNumber().isPresent())
		{
			//validate manufacturer number
			RedocumentationRequestKey manufacturerNumberKey = RedocumentationRequestKey.MANUFACTURER_NUMBER;
			String manufacturerNumber = dataToValidate.getManufacturerNumber().get();
			validateData(manufacturerNumberKey, manufacturerNumber, redocValidationDataContainer);
		}

		if(dataToValidate.getAssemblyDate().isPresent())
		{
			//validate assembly date
			RedocumentationRequestKey assemblyDateKey = RedocumentationRequestKey.ASSEMBLY_DATE;
			String assemblyDate = dataToValidate.getAssemblyDate().get();
			validateData(assemblyDateKey, assemblyDate, redocValidationDataContainer);
		}
		return redocValidationDataContainer;
	}

	/**
	 * All three fields are added unconditionally, so null values still reach the key validators
	 * and appear in the container.
	 */
	public RedocumentationValidationDataContainer validate(NavigationData dataToValidate)
	{
		RedocumentationValidationDataContainer redocValidationDataContainer = validateDiogenesName(dataToValidate.getDiogenesName());	

		//validate hardware part number
		RedocumentationRequestKey hwPartNumberKey = RedocumentationRequestKey.HARDWARE_PARTNUMBER;
		String hwPartNumber = dataToValidate.getHardwarePartNumber();
		boolean isHwPartNumberValid = hwPartNumberKey.validate(hwPartNumber);
		redocValidationDataContainer.add(hwPartNumberKey, hwPartNumber, isHwPartNumberValid);


		//validate major numbers
		RedocumentationRequestKey majorNumbersKey = RedocumentationRequestKey.MAJOR_NUMBERS;
		String majorNumbers = dataToValidate.getMajorNumbers();
		boolean isMajorNumbersValid = majorNumbersKey.validate(majorNumbers);
		redocValidationDataContainer.add(majorNumbersKey, majorNumbers, isMajorNumbersValid);


		//validate estand swid
		RedocumentationRequestKey estandSwidKey = RedocumentationRequestKey.ESTAND_SW_ID;
		String estandSwId = dataToValidate.getEstandSwid();
		boolean isEstandSwIdValid = estandSwidKey.validate(estandSwId);
		redocValidationDataContainer.add(estandSwidKey, estandSwId, isEstandSwIdValid);
		return redocValidationDataContainer;
	}


	/**
	 * Serial number and PIN are both added unconditionally, with no presence check.
	 */
	public RedocumentationValidationDataContainer validate(RadioCodeData dataToValidate)
	{
		RedocumentationValidationDataContainer redocValidationDataContainer = validateDiogenesName(dataToValidate.getDiogenesName());

		//validate serial number
		RedocumentationRequestKey serialNumberKey = RedocumentationRequestKey.SERIAL_NUMBER;
		String serialNumber = dataToValidate.getSerialNumber();
		boolean isSerialNumberValid = serialNumberKey.validate(serialNumber);
		redocValidationDataContainer.add(serialNumberKey, serialNumber, isSerialNumberValid);

		//validate pin
		RedocumentationRequestKey pinKey = RedocumentationRequestKey.PIN;
		String pin = dataToValidate.getPin();
		boolean isPinValid = pinKey.validate(pin);
		redocValidationDataContainer.add(pinKey, pin, isPinValid);
		return redocValidationDataContainer;
	}


	/**
	 * Starts from an empty container with no diogenes name check. Added and deleted codes each
	 * produce exactly one entry; a null list gives an empty string marked valid.
	 */
	public RedocumentationValidationDataContainer validate(RedocEquipmentCodesData redocEquipmentCodesData)
	{
		RedocumentationValidationDataContainer redocValidationDataContainer = new RedocumentationValidationDataContainer();

		//validate added equipment sa codes
		List<String> equipmentCodesAdded = redocEquipmentCodesData.getEquipmentCodesAdded();
		validateCodes(redocValidationDataContainer, equipmentCodesAdded, RedocumentationRequestKey.ADDED_EQUIPMENT_SACODES);


		//validate deleted equipment sa codes
		List<String> equipmentCodesDeleted = redocEquipmentCodesData.getEquipmentCodesDeleted();
		validateCodes(redocValidationDataContainer, equipmentCodesDeleted, RedocumentationRequestKey.DELETED_EQUIPMENT_SACODES);
		return redocValidationDataContainer;
	}


	/**
	 * No diogenes name check; the REESS code and the aggregate number are each validated and
	 * added, even when null.
	 */
	public RedocumentationValidationDataContainer validate(RedocReessCodesData redocReessCodesData)
	{
		RedocumentationValidationDataContainer redocValidationDataContainer = new RedocumentationValidationDataContainer();

		//validate reess code
		String reessCode = redocReessCodesData.getReessCode();
		RedocumentationRequestKey reessCodeRequestKey = RedocumentationRequestKey.REESS_CODE;
		redocValidationDataContainer.add(reessCodeRequestKey, reessCode, reessCodeRequestKey.validate(reessCode) );

		//validate aggregate id
		String aggregateNumber = redocReessCodesData.getAggregateNumber();
		RedocumentationRequestKey aggregateIdRequestKey = RedocumentationRequestKey.AGGREGATE_NUMBER;
		redocValidationDataContainer.add(aggregateIdRequestKey, aggregateNumber , aggregateIdRequestKey.validate(aggregateNumber));
		return redocValidationDataContainer;
	}


	/**
	 * Validates the backend subject key identifier under the SKID key.
	 */
	public RedocumentationValidationDataContainer validate(CebasRedocData cebasRedocData)
	{
		RedocumentationValidationDataContainer redocValidationDataContainer = validateDiogenesName(cebasRedocData.getDiogenesName());

		//validate skid
		RedocumentationRequestKey skidKey = RedocumentationRequestKey.SKID;
		String backendSkId = cebasRedocData.getBackendSubjectKeyIdentifier();
		boolean isSkIdValid = skidKey.validate(backendSkId);
		redocValidationDataContainer.add(skidKey, backendSkId, isSkIdValid);
		return redocValidationDataContainer;
	}
	
	/**
	 * Starts from an empty container. The group SCN entry appears only when it is non-null, but
	 * validateSingleScns always adds its four entries, even for a null list.
	 */
	public RedocumentationValidationDataContainer validate(SumsData sumsData)
	{
		RedocumentationValidationDataContainer redocValidationDataContainer = new RedocumentationValidationDataContainer();
		
		if (sumsData.getGroupScn() != null)
		{
			//validate group scn
			RedocumentationRequestKey groupScnKey = RedocumentationRequestKey.GROUPSCN;
			String groupScn = sumsData.getGroupScn();
			boolean isGroupScnValid = groupScnKey.validate(groupScn);
			redocValidationDataContainer.add(groupScnKey, groupScn, isGroupScnValid);
		}
		
		List<SingleScnData> singleScns = sumsData.getSingleScns();
		validateSingleScns(redocValidationDataContainer, singleScns);
		
		return redocValidationDataContainer;
	}


	/**
	 * Uses the same SKID key as the CebasRedocData overload, but reads getSubjectKeyIdentifier
	 * instead of the backend identifier.
	 */
	public RedocumentationValidationDataContainer validate(CebasEtmRedocData cebasEtmRedocData)
	{
		RedocumentationValidationDataContainer redocValidationDataContainer = validateDiogenesName(cebasEtmRedocData.getDiogenesName());

		//validate skid
		RedocumentationRequestKey skidKey = RedocumentationRequestKey.SKID;
		String subjectKeyIdentifier = cebasEtmRedocData.getSubjectKeyIdentifier();
		boolean isSkIdValid = skidKey.validate(subjectKeyIdentifier);
		redocValidationDataContainer.add(skidKey, subjectKeyIdentifier, isSkIdValid);
		return redocValidationDataContainer;
	}


	/**
	 * Appends the state marker directly after the value just written, so a valid "A1" becomes "A1
	 * (VALID)".
	 */
	private void appendValidState(boolean isValid, StringBuffer value) {
		if(isValid)
		{
			value.append(" (VALID)");
		}
		else
		{
			value.append(" (NOT VALID)");
		}
	}



	/**
	 * Folds a list of codes into one entry for the given key. For example, ["A","B"] with B
	 * failing gives "A (VALID)|B (NOT VALID)" and false. One failing code makes the whole entry
	 * invalid, and a null list gives "" and true.
	 */
	private void validateCodes(RedocumentationValidationDataContainer redocValidationDataContainer,
			List<String> equipmentCodes,
			RedocumentationRequestKey redocumentationRequestKey)
	{
		boolean isEquipmentCodesValid = true;

		StringBuffer codes = new StringBuffer();

		if(equipmentCodes != null)
		{
			Iterator<String> iterator = equipmentCodes.iterator();
			while(iterator.hasNext())
			{
				String code = iterator.next();
				boolean isCodeValid = redocumentationRequestKey.validate(code);
				codes.append(code);
				
				appendValidState(isCodeValid, codes);
				
				if(!isCodeValid)
				{
					isEquipmentCodesValid = false;
				}

				// The separator is written only when another element follows, so the result never
				// ends with "|".
				if(iterator.hasNext())
				{
					codes.append("|");
				}
			}
		}

		redocValidationDataContainer.add(redocumentationRequestKey, codes.toString(), isEquipmentCodesValid);
	}
	
	
	/**
	 * Builds four parallel strings (SCN, part number, vartab, VCDEF vartab) and adds one entry per
	 * key, each invalid if any element fails. Null fields contribute no text but still count as
	 * valid. For example, two entries whose second vartab is null give the vartab string "V1
	 * (VALID)|". A null list yields four empty entries marked valid.
	 */
	private void validateSingleScns(RedocumentationValidationDataContainer redocValidationDataContainer, List<SingleScnData> singleScns)
	{
		boolean isSingleScnValid = true;
		boolean isSinglePartNumberValid = true;
		boolean isSingleVartabValid = true;
		boolean isSingleVcdefVartabValid = true;
		
		StringBuffer scns = new StringBuffer();
		StringBuffer partNumbers = new StringBuffer();
		StringBuffer vartabs = new StringBuffer();
		StringBuffer vcdefVartabs = new StringBuffer();
		
		RedocumentationRequestKey scnKey = RedocumentationRequestKey.SCN;
		RedocumentationRequestKey partNumberKey = RedocumentationRequestKey.PARTNUMBER;
		RedocumentationRequestKey vartabKey = RedocumentationRequestKey.VARTAB;
		RedocumentationRequestKey vcdefVartabKey = RedocumentationRequestKey.VCDEF_VARTAB;
		
		if(singleScns != null)
		{
			Iterator<SingleScnData> iterator = singleScns.iterator();
			while(iterator.hasNext())
			{
				SingleScnData singleScnData = iterator.next();
				String scn = singleScnData.getScn();
				String partNumber = singleScnData.getPartNumber();
				String vartab = singleScnData.getVartab();
				String vcdefVartab = singleScnData.getVcdefVartab();
				
				boolean isScnValid = checkAndValidateSingleScnData(scn, scnKey, scns);
				boolean isPartNumberValid = checkAndValidateSingleScnData(partNumber, partNumberKey, partNumbers);
				boolean isVartabValid = checkAndValidateSingleScnData(vartab, vartabKey, vartabs);
				boolean isVcdefVartabValid = checkAndValidateSingleScnData(vcdefVartab, vcdefVartabKey, vcdefVartabs);		

				if(!isScnValid)
				{
					isSingleScnValid = false;
				}		
				if(!isPartNumberValid)
				{
					isSinglePartNumberValid = false;
				}
				if(!isVartabValid)
				{
					isSingleVartabValid = false;
				}
				if(!isVcdefVartabValid)
				{
					isSingleVcdefVartabValid = false;
				}
				
				// Separators go to all four buffers whether or not a field was null. This keeps
				// the position of each SingleScnData the same in every joined string.
				if(iterator.hasNext())
				{
					scns.append("|");
					partNumbers.append("|");
					vartabs.append("|");
					vcdefVartabs.append("|");
				}
			}
		}
		
		
		redocValidationDataContainer.add(scnKey, scns.toString(), isSingleScnValid);
		redocValidationDataContainer.add(partNumberKey, partNumbers.toString(), isSinglePartNumberValid);
		redocValidationDataContainer.add(vartabKey, vartabs.toString(), isSingleVartabValid);
		redocValidationDataContainer.add(vcdefVartabKey, vcdefVartabs.toString(), isSingleVcdefVartabValid);
	}
	
	/**
	 * A null field is treated as valid and writes nothing to the buffer, so optional single-SCN
	 * fields never fail validation.
	 */
	private boolean checkAndValidateSingleScnData(String data, RedocumentationRequestKey key, StringBuffer buffer)
	{
		if(data != null)
		{
			return validateSingleScnData(data, key, buffer);
		}
		else
		{
			return true;
		}
	}


	/**
	 * Writes the value followed by its state marker and returns the key's verdict, which the
	 * caller folds into the overall flag.
	 */
	private boolean validateSingleScnData(String data, RedocumentationRequestKey key, StringBuffer buffer)
	{
		boolean isDataValid = key.validate(data);
		
		buffer.append(data);
		
		appendValidState(isDataValid, buffer);
		
		return isDataValid;
	}


	/**
	 * validates the set redoc vehicle info das request
	 */
	public RedocumentationValidationDataContainer validate(SetRedocVehicleInfoDasRequest request)
	{

		// Every field is checked only when non-null, so absent fields add no entry, unlike most
		// domain overloads. getData() is called again for each field and must not return null.
		RedocumentationValidationDataContainer redocValidationDataContainer = validateDiogenesName(request.getDiogenesName());

		//validate serial number
		String serialNumber = request.getData().getSerialNumber();
		if(serialNumber != null)
		{
			validateData(RedocumentationRequestKey.SERIAL_NUMBER , serialNumber, redocValidationDataContainer);
		}

		//validate PIN
		String pin = request.getData().getPin();
		if(pin != null)
		{
			validateData(RedocumentationRequestKey.PIN , pin, redocValidationDataContainer);
		}

		//validate HwPartNumber
		String hwPartNumber = request.getData().getHardwarePartNumber();
		if(hwPartNumber != null)
		{
			validateData(RedocumentationRequestKey.HARDWARE_PARTNUMBER , hwPartNumber, redocValidationDataContainer);
		}

		//validate Assembly Date
		String assemblyDate = request.getData().getAssemblyDate();
		if(assemblyDate != null)
		{
			validateData(RedocumentationRequestKey.ASSEMBLY_DATE , assemblyDate, redocValidationDataContainer);
		}

		//validate SCN Number
		List<String> scnNumber = request.getData().getScn();
		if(scnNumber != null)
		{
			RedocumentationRequestKey scnKey = RedocumentationRequestKey.SCN;
			// Routes through the list form of validateData, so the entry shows only the invalid
			// SCNs whenever any SCN fails.
			validateData(scnKey, scnNumber, redocValidationDataContainer);
		}

		//validate CVN
		String cvn = request.getData().getCvn();
		if(cvn != null)
		{
			validateData(RedocumentationRequestKey.CVN , cvn, redocValidationDataContainer);
		}
		
		//validate Sums
		DasRedocEcuDataSums sums = request.getData().getSums();
		// Mirrors validate(SumsData): the group SCN is optional, and the DAS single-SCN entries
		// are converted first so that validateSingleScns can be reused.
		if(sums != null)
		{
			if (sums.getGroupScn() != null)
			{
				//validate Sums - Group Scn
				RedocumentationRequestKey groupScnKey = RedocumentationRequestKey.GROUPSCN;
				String groupScn = sums.getGroupScn();
				boolean isGroupScnValid = groupScnKey.validate(groupScn);
				redocValidationDataContainer.add(groupScnKey, groupScn, isGroupScnValid);
			}
			
			//validate Sums - Single Scns
			List<DasRedocEcuDataSingleScn> singleScns = sums.getSingleScns();
			DasSingleScnToSingleScnDataConverter converter = new DasSingleScnToSingleScnDataConverter(singleScns);
			List<SingleScnData> singleScnData = converter.convert();
			validateSingleScns(redocValidationDataContainer, singleScnData);
		}

		//validate Software
		List<DasRedocEcuDataSoftware> softwares = request.getData().getSoftwares();
		// The SOFTWARES entry appears only for a non-empty list, whereas validate(FlashData)
		// always adds one.
		if(softwares != null && !softwares.isEmpty())
		{
			validateDasSoftwares(softwares, redocValidationDataContainer);
		}
		return redocValidationDataContainer;
	}

	/**
	 * Single-value form: one entry holding the value unchanged and the key's verdict.
	 */
	private void validateData(RedocumentationRequestKey key,String dataToValidate,RedocumentationValidationDataContainer redocValidationDataContainer)
	{
		boolean isDataValid = key.validate(dataToValidate);
		redocValidationDataContainer.add(key, dataToValidate, isDataValid);
	}

	/**
	 * Extracts getPartNumber from each DAS software entry and stores the joined, state-tagged
	 * result under SOFTWARES.
	 */
	private void validateDasSoftwares(List<DasRedocEcuDataSoftware> softwares, RedocumentationValidationDataContainer redocValidationDataContainer)
	{
		List<String> partNumbers = softwares.stream().map(x -> x.getPartNumber()).collect(Collectors.toList());

		StringBuffer partNumberBuf = new StringBuffer();
		Iterator<String> iterator = partNumbers.iterator();

		boolean isSoftwaresValid = validateSoftwarePartnumbers(iterator, partNumberBuf);
		redocValidationDataContainer.add(RedocumentationRequestKey.SOFTWARES, partNumberBuf.toString(), isSoftwaresValid);
	}


	/**
	 * Consumes the iterator, checking each part number against the SOFTWARES key. For example,
	 * "P1" valid and "P2" invalid give "P1 (VALID)|P2 (NOT VALID)" and false. An empty iterator
	 * leaves the buffer empty and returns true.
	 */
	private boolean validateSoftwarePartnumbers(Iterator<String> partNumbers, StringBuffer partNumberBuf)
	{
		boolean isSoftwaresValid = true;

		while(partNumbers.hasNext())
		{
			String partNumber = partNumbers.next();
			boolean isPartNumberValid = RedocumentationRequestKey.SOFTWARES.validate(partNumber);
			partNumberBuf.append(partNumber);
			
			appendValidState(isPartNumberValid, partNumberBuf);
			
			if(!isPartNumberValid)
			{
				isSoftwaresValid = false;
			}

			if(partNumbers.hasNext())
			{
				partNumberBuf.append("|");
			}
		}
		return isSoftwaresValid;
	}

	/**
	 * For example, ["S1","S2","S3"] with S2 failing gives "S2" and false, while all valid gives
	 * "S1|S2|S3" and true. A null or empty list gives "" and true. String.valueOf writes a failing
	 * null element as "null".
	 */
	private void validateData(RedocumentationRequestKey key, List<String> dataToValidate, RedocumentationValidationDataContainer redocValidationDataContainer)
	{
		boolean isValid = true;
		List<String> validValues = Lists.newArrayList();
		List<String> invalidValues = Lists.newArrayList();
		if(dataToValidate != null)
		{
			for(String element : dataToValidate)
			{
				boolean isDataValid = key.validate(element);
				if(!isDataValid)
				{
					invalidValues.add(String.valueOf(element));
					isValid = false;
				}
				else
				{
					validValues.add(element);
				}
			}
		}

		// only the invalid values are reported if any value failed validation
		String redocumentationValue;
		if(isValid)
		{
			redocumentationValue = Joiner.on("|").join(validValues);
		}
		else
		{
			redocumentationValue = Joiner.on("|").join(invalidValues);
		}


		redocValidationDataContainer.add(key, redocumentationValue, isValid);
	}
}
