/*
 * Builds the RequestData for a DBL request folder from the folder's enabled child items.
 * getRequestData takes the RequestData kept in the session Configuration under csReqDataKey, or
 * creates and stores an empty one, so every call extends the same object. getSimpleDataFromIndia
 * then walks the children: complex data folders become ComplexData added straight to the request,
 * while variables are typed, checked against part-number, SCN and zgs rules, renumbered where
 * approved and returned as SimpleData. Only SimpleData the request lacks is then added.
 */
package com.ixtatia.ib.india.asc.dbl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.validation.impl.HardwarePartnumberValidator;
import com.ixtatia.ib.common.validation.impl.ScnNumberValidator;
import com.ixtatia.ib.common.validation.impl.SoftwarePartnumberValidator;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ComplexData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.RequestData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.domain.backend.dbl.util.DblHelper;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.service.configuration.Configuration;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.DoubleValue;
import com.teradyne.ds.gradex.value.IntegerValue;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.Variable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Attention! This class is not secured against multiple threads using it concurrently on the
 * same objects, because the data are stored in the Configuration of the DBLRequestFolder
 * object itself.
 */
class DBLRequestFolderDataProvider {
	/**
	 * Counters below FIRST_TWO_DIGIT_COUNTER get a "0" written before them, so the first nine renumbered ids are
	 * two-digit, e.g. fwSnr_03.
	 */
	private static final int FIRST_TWO_DIGIT_COUNTER = 10;
	private static final IBProtocol logger = IBProtocol.getLogger(DBLRequestFolderDataProvider.class);
	private static final String CONST_SW_SNR_0 = "swNo_0";
	private static final String CONST_FW_SNR_0 = "fwSnr_0";
	private static final String CONST_FW_SNR_ZGS_UNDERSCORE = "zgs_fwSnr_";
	private static final String CONST_FW_SNR_ZGS_0 = "zgs_fwSnr_0";
	/**
	 * Its Configuration holds the request data, and its enabled children are the source items.
	 */
	private final DBLRequestFolder dblRequestFolder;

	/*
	 * Key for the request data stored in the Configuration.
	 */
	private final String csReqDataKey;

	DBLRequestFolderDataProvider(DBLRequestFolder dblRequestFolder, String csReqDataKey) {
		this.dblRequestFolder = dblRequestFolder;
		this.csReqDataKey = csReqDataKey;
	}

	/**
	 * Repeated calls reuse the stored object, and an item is added only when isSimpleDataMissing
	 * reports it absent.
	 */
	RequestData getRequestData() {
		RequestData requestData = getRequestDataFromConfigOrStore();

		List<SimpleData> simpleData = getSimpleDataFromIndia(requestData);

		for (SimpleData actData : simpleData) {
			if (requestData.isSimpleDataMissing(actData)) {
				requestData.addData(actData);
			}
		}

		return requestData;
	}

	private RequestData getRequestDataFromConfigOrStore() {
		Configuration c = this.dblRequestFolder.getConfiuration();
		RequestData requestData = (RequestData) c.getValue(this.dblRequestFolder, this.csReqDataKey);
		if (requestData == null) {
			requestData = new RequestData();
			// Storing the new object at once lets the complex data added during the scan and the
			// simple data added afterwards outlast this call.
			c.setValue(this.dblRequestFolder, this.csReqDataKey, requestData);
		}

		return requestData;
	}

	private List<SimpleData> getSimpleDataFromIndia(RequestData requestData) {
		List<SimpleData> retVal = new ArrayList<SimpleData>();
		boolean bDropDataSet = false;
		// Both counters span the whole scan: iFwSnrIdCounter counts every approved software
		// part-number item, whatever its prefix, and iZgsSnrIdCounter every zgs item with a valid
		// value; rejected items raise neither.
		int iFwSnrIdCounter = 0;
		int iZgsSnrIdCounter = 0;
		try {
			Collection<GrAtom> datas = IndiaAccessWithRelativePath
					.getEnabledContents(this.dblRequestFolder, GrAtom.class);
			for (GrAtom element : datas) {
				bDropDataSet = false;
				String id = element.getIdentifier();
				if (!"path".equals(id) && ((element instanceof Variable) || (element instanceof DBLComplexDataTypeFolder))) {
					// Taken from the id before any b64 strip, so such items keep the type
					// base64Binary.
					String paramType = getParamType(element);
					if (element instanceof DBLComplexDataTypeFolder) {
						ComplexData complexData = new ComplexData();
						complexData.setId(id);
						complexData.setType(paramType);

						DBLComplexDataTypeFolder complexFolder = (DBLComplexDataTypeFolder) element;

						try {
							// Only direct enabled children are read, and those that are not
							// variables, nested complex folders included, are ignored.
							Collection<GrAtom> compDatas = IndiaAccessWithRelativePath
									.getEnabledContents(complexFolder, GrAtom.class);
							for (GrAtom elementComp : compDatas) {
								String idInComp = elementComp.getIdentifier();
								String paramTypeInComp = getParamType(elementComp);

								if (elementComp instanceof Variable) {
									// Inner ids lose a leading b64 here as outer ids do in
									// workaroundBase64, while paramTypeInComp was computed before
									// the strip.
									if (idInComp.startsWith("b64")) {
										idInComp = idInComp.substring("b64".length());
									}

									SimpleData simpleDataInComplex = new SimpleData();
									simpleDataInComplex.setId(idInComp);
									simpleDataInComplex.setType(paramTypeInComp);
									simpleDataInComplex.setValue(Objects.toString(((Variable) elementComp).getValue(), null));

									complexData.addData(simpleDataInComplex);
								}
							}
						} catch (IndiaAccessException e) {
							// On a read failure the ComplexData is still offered to the request,
							// possibly with no children.
							logger.error(e.getMessage(), e);
						}

						// Complex data goes into the request itself, never into retVal.
						if (requestData.isComplexDataMissing(complexData)) {
							requestData.addComplexData(complexData);
						}

						// if this is an complex data field
						// with type = DBLComplexDataTypeFolder
						// we mark the item to be dropped
						// and so to get only the deeper content.
						bDropDataSet = true;
					}

					if (DblHelper.isSoftwarePartNumberTag(id)) {
						// An item with this tag that is not a StringVariable is only logged; it is
						// neither dropped nor renumbered.
						if (element instanceof StringVariable) {
							String value = ((StringVariable) element).getStringValue();
							SoftwarePartnumberValidator softwarePartNumberValidator = new SoftwarePartnumberValidator();
							if (!softwarePartNumberValidator.validate(value)) {
								bDropDataSet = true;
								logger.error("SoftwarePartNumberFormat not approved! Value: " + value);
							} else {
								logger.debug("SoftwarePartNumberFormat approved. Value: " + value);

								/*-------------------------------------------------------------------------------*
								 * Approved software part number ids are numerated again, e.g. swNo_01, 
								 * swNo_02 ... or fwSnr_01, fwSnr_02 ..., regardless of whether there is 
								 * only one or several of them.
								 *-------------------------------------------------------------------------------*/
								if (++iFwSnrIdCounter < FIRST_TWO_DIGIT_COUNTER) {
									// Example: the third approved item with an id starting fwSnr_
									// gets counter 3, below 10, and becomes fwSnr_03; any other
									// approved id becomes swNo_03.
									id = counterSmallerThanTen(iFwSnrIdCounter, id);
								} else {
									id = counterEqualOrHigherThanTen(iFwSnrIdCounter, id);
								}
							}

						} else {
							logger.error("Item with ID '" + id + "' is not a string variable.");
						}
					}

					// These checks use the possibly renumbered id, and an id matching the hardware
					// tag is never checked as SCN.
					if (DblHelper.isHardwarePartNumberTag(id)) {
						if (element instanceof StringVariable) {
							String value = ((StringVariable) element).getStringValue();
							HardwarePartnumberValidator hardwarePartnumberValidator = new HardwarePartnumberValidator();
							if (!hardwarePartnumberValidator.validate(value)) {
								bDropDataSet = true;
								logger.error("HardwareSerialNumberFormat not approved! Value: " + value);
							} else {
								logger.debug("HardwareSerialNumberFormat approved. Value: " + value);
							}
						} else {
							logger.error("Item with ID '" + id + "' is not a string variable.");
						}
					} else if (DblHelper.isScnNumberTag(id)) {
						if (element instanceof StringVariable) {
							String value = ((StringVariable) element).getStringValue();
							ScnNumberValidator scnNumberValidator = new ScnNumberValidator();
							if (!scnNumberValidator.validate(value)) {
								bDropDataSet = true;
								logger.error("ScnNumberFormat not approved! Value: " + value);
							} else {
								logger.debug("ScnNumberFormat approved. Value: " + value);
							}
						} else {
							logger.error("Item with ID '" + id + "' is not a string variable.");
						}
					}

					/*Zgs boxes. Each zgs box has exactly three digits.
					 * Converted to zgs_name e.g. zgs_fwSnr_01, zgs_fwSnr_02 etc.
					  */
					if (id.startsWith(CONST_FW_SNR_ZGS_UNDERSCORE)) {
						Pattern patternFwSnrZgs = Pattern.compile("[0-9]{3}");
						// A zgs item that is not a StringVariable is neither checked nor
						// renumbered.
						if (element instanceof StringVariable) {
							String strTemp = ((StringVariable) element).getStringValue();

							Matcher m = patternFwSnrZgs.matcher(strTemp);
							// matches needs the whole value to fit, so "012" passes but "12" or
							// "0123" mark the item to be dropped; the second valid item becomes
							// zgs_fwSnr_02, the tenth zgs_fwSnr_10.
							if (!m.matches()) {
								bDropDataSet = true;
							} else if (++iZgsSnrIdCounter < FIRST_TWO_DIGIT_COUNTER) {
								id = CONST_FW_SNR_ZGS_0 + iZgsSnrIdCounter;
							} else {
								id = CONST_FW_SNR_ZGS_UNDERSCORE + iZgsSnrIdCounter;
							}
						}
					}

					// Strips a "b64" prefix from the id and adds the item unless it is to be dropped.
					workaroundBase64(retVal, bDropDataSet, element, id, paramType);
				} else {
					// ID = "path" and items that are neither variables nor complex data folders are skipped.
					logger.debug("Skipping item with ID: " + id);
				}
			}

			return retVal;

		} catch (IndiaAccessException e1) {
			// Returns the list built so far, empty when listing the folder's children fails.
			logger.error(e1.getMessage(), e1);
		}
		return retVal;
	}

	/**
	 * The cast to Variable holds because only variables and complex folders reach here, and
	 * complex folders always arrive with bDropDataSet set, so they are never cast.
	 */
	private void workaroundBase64(List<SimpleData> retVal, boolean bDropDataSet, GrAtom element, String id,
			String paramType) {
		if (id.startsWith("b64")) {
			id = id.substring("b64".length());
		}
		if (!bDropDataSet) {
			SimpleData data = new SimpleData();
			data.setId(id);
			data.setType(paramType);
			data.setValue(Objects.toString(((Variable) element).getValue(), null));

			retVal.add(data);
		} else {
			logger.error("Dropped item with ID: " + id);
		}
	}

	/**
	 * From counter 10 on, ids starting fwSnr_ get the bare counter, e.g. fwSnr_12, and all other
	 * ids get CONST_SW_SNR_0 plus the counter.
	 */
	private String counterEqualOrHigherThanTen(int iFwSnrIdCounter, String id) {
		if (id.startsWith("fwSnr_")) {
			id = "fwSnr_" + iFwSnrIdCounter;
		} else {
			id = CONST_SW_SNR_0 + iFwSnrIdCounter;
		}
		return id;
	}

	/**
	 * For counters 1 to 9 the zero in both constants pads to two digits, e.g. counter 4 gives
	 * fwSnr_04 or swNo_04.
	 */
	private String counterSmallerThanTen(int iFwSnrIdCounter, String id) {
		if (id.startsWith("fwSnr_")) {
			id = CONST_FW_SNR_0 + iFwSnrIdCounter;
		} else {
			id = CONST_SW_SNR_0 + iFwSnrIdCounter;
		}
		return id;
	}

	/**
	 * Checks run in this order, and a class matching none of them yields "?".
	 */
	private String getParamType(GrAtom element) {
		String paramType = "?";

		if (element instanceof StringVariable) {
			if (element.getIdentifier().startsWith("b64")) {
				paramType = "base64Binary";
			} else {
				paramType = "string";
			}
		} else if (element instanceof IntegerValue) {
			paramType = "integer";
		} else if (element instanceof DoubleValue) {
			paramType = "double";
		} else if (element instanceof BooleanValue) {
			paramType = "boolean";
		} else if (element instanceof DBLComplexDataTypeFolder) {
			paramType = "object";
		}

		return paramType;
	}

}
