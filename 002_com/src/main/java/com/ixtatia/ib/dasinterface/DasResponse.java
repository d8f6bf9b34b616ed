/*
 * Holds the reply of one IB/DAS call as a single JAXB root object, marshalled as an element named
 * dasResponse: a flat set of 24 optional use-case payloads, each exposed through a getter/setter
 * pair. Under JAXB's default public-member access, every such pair is bound as an XML property
 * whose element name is the bean property name. Properties left null are left out of the output.
 * The class holds no logic and relies on the implicit no-argument constructor, which JAXB needs to
 * create instances when reading XML.
 */
package com.ixtatia.ib.dasinterface;

import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;
import com.ixtatia.ib.dasinterface.usecases.ServiceAvailableDasResponse;
import com.ixtatia.ib.dasinterface.usecases.ascc.flashware.FlashwareCalculationDasResponse;
import com.ixtatia.ib.dasinterface.usecases.ascc.keycalculation.KeyCalculationDasResponse;
import com.ixtatia.ib.dasinterface.usecases.ascc.maintenance.MaintenanceDasResponse;
import com.ixtatia.ib.dasinterface.usecases.ascc.mscn.GetMScnDasResponse;
import com.ixtatia.ib.dasinterface.usecases.ascc.radiocode.GetRadioCodeDasResponse;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.DeleteRedocVehicleInfoDasResponse;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.DoRedocumentationDasResponse;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.GetRedocVehicleInfoDasResponse;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.RedocEquipmentCodesDasResponse;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.SetRedocVehicleInfoDasResponse;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.SetRedocVehicleInfoVinDataDasResponse;
import com.ixtatia.ib.dasinterface.usecases.ascc.vehicleinfo.GetVehicleInfoDasResponse;
import com.ixtatia.ib.dasinterface.usecases.configuration.GetGlobalSystemSettingsDasResponse;
import com.ixtatia.ib.dasinterface.usecases.configuration.GetInitialStartupParametersDasResponse;
import com.ixtatia.ib.dasinterface.usecases.copymodule.CleanFbvDasResponse;
import com.ixtatia.ib.dasinterface.usecases.copymodule.CleanUpFilesDasResponse;
import com.ixtatia.ib.dasinterface.usecases.copymodule.CopyCffDasResponse;
import com.ixtatia.ib.dasinterface.usecases.copymodule.ReadRdsCatalogueInfoDasResponse;
import com.ixtatia.ib.dasinterface.usecases.copymodule.ReadXusInfoDasResponse;
import com.ixtatia.ib.dasinterface.usecases.errormessage.ErrorMessageDasResponse;
import com.ixtatia.ib.dasinterface.usecases.log4j.Log4jDasResponse;
import com.ixtatia.ib.dasinterface.usecases.userinformation.UserInformationDasResponse;

import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Data model for common IB/DAS response. This object is used and marshalled as
 * XML data.
 */
@XmlRootElement
public class DasResponse {

    /**
     * Every field starts as null, and a caller fills only the payloads it needs. Nothing here
     * stops several from being set at once; in that case each non-null one is written as its own
     * child element.
     */
    private ErrorMessageDasResponse errorMessageDasResponse;
    private UserInformationDasResponse userInformationDasResponse;
    /**
     * The element name comes from the accessor, not the field:
     * getGetInitialStartupParametersDasResponse drops get and lowercases the next letter, giving
     * getInitialStartupParametersDasResponse. The doubled get in such accessor names is what keeps
     * the XML names equal to the field names.
     */
    private GetInitialStartupParametersDasResponse getInitialStartupParametersDasResponse;
    private GetGlobalSystemSettingsDasResponse getGlobalSystemSettingsDasResponse;
    private MaintenanceDasResponse maintenanceDasResponse;
    private GetVehicleInfoDasResponse getVehicleInfoDasResponse;
    private GetRadioCodeDasResponse getRadioCodeDasResponse;
    private GetMScnDasResponse getMScnDasResponse;
    private FlashwareCalculationDasResponse flashwareCalculationDasResponse;
    private KeyCalculationDasResponse keyCalculationDasResponse;
    /**
     * The copy-module payloads start here: cleanFbv, cleanUpFiles, copyCff, readRdsCatalogueInfo
     * and readXusInfo each get their own independent element.
     */
    private CleanFbvDasResponse cleanFbvDasResponse;
    private CleanUpFilesDasResponse cleanUpFilesDasResponse;
    private CopyCffDasResponse copyCffDasResponse;
    private ReadRdsCatalogueInfoDasResponse readRdsCatalogueInfoDasResponse;
    private ReadXusInfoDasResponse readXusInfoDasResponse;
    private DoRedocumentationDasResponse doRedocumentationDasResponse;
    private RedocEquipmentCodesDasResponse redocEquipmentCodesDasResponse;
    private SetRedocVehicleInfoDasResponse setRedocVehicleInfoDasResponse;
    private GetRedocVehicleInfoDasResponse getRedocVehicleInfoDasResponse;
    private DeleteRedocVehicleInfoDasResponse deleteRedocVehicleInfoDasResponse;
    /**
     * Unlike its neighbours, this payload is declared as the shared CommonDasResponse base type
     * rather than a type of its own. Its property name, processingErrorResponse, does not follow
     * the DasResponse suffix pattern of the other fields.
     */
    private CommonDasResponse processingErrorResponse;
    private ServiceAvailableDasResponse serviceAvailableDasResponse;
    private Log4jDasResponse log4jDasResponse;
    /**
     * Declared last, but its accessors come first in the class. JAXB pairs getters and setters by
     * property name, so where a pair sits in the source does not change which element it maps to.
     */
    private SetRedocVehicleInfoVinDataDasResponse setRedocVehicleInfoVinDataDasResponse;

    /**
     * @return the setRedocVehicleInfoVinDataDasResponse
     */
    public SetRedocVehicleInfoVinDataDasResponse getSetRedocVehicleInfoVinDataDasResponse() {
        // Returns the stored reference itself, so changes made through it also change what is
        // marshalled later.
        return setRedocVehicleInfoVinDataDasResponse;
    }

    /**
     * @param val
     *            the setRedocVehicleInfoVinDataDasResponse to set
     */
    public void setSetRedocVehicleInfoVinDataDasResponse(SetRedocVehicleInfoVinDataDasResponse val) {
        // The accessor name getSetRedocVehicleInfoVinDataDasResponse yields the property
        // setRedocVehicleInfoVinDataDasResponse, matching this field. Passing null removes the
        // element from the next marshalled output.
        this.setRedocVehicleInfoVinDataDasResponse = val;
    }

    /**
     * @return the errorMessageDasResponse
     */
    public ErrorMessageDasResponse getErrorMessageDasResponse() {
        // Its setter sits further down, after the read-RDS accessors. The two still form one
        // errorMessageDasResponse property because they are matched by name, not position.
        return errorMessageDasResponse;
    }

    /**
     * @return the cleanFbvDasResponse
     */
    public CleanFbvDasResponse getCleanFbvDasResponse() {
        return cleanFbvDasResponse;
    }

    /**
     * @param val
     *            the cleanFbvDasResponse to set
     */
    public void setCleanFbvDasResponse(CleanFbvDasResponse val) {
        // Plain assignment with no null check or validation, as in every setter here.
        // Unmarshalling uses these setters to fill the object from XML.
        this.cleanFbvDasResponse = val;
    }

    /**
     * @return the cleanUpFilesDasResponse
     */
    public CleanUpFilesDasResponse getCleanUpFilesDasResponse() {
        return cleanUpFilesDasResponse;
    }

    /**
     * @param val
     *            the cleanUpFilesDasResponse to set
     */
    public void setCleanUpFilesDasResponse(CleanUpFilesDasResponse val) {
        this.cleanUpFilesDasResponse = val;
    }

    /**
     * @return the copyCffDasResponse
     */
    public CopyCffDasResponse getCopyCffDasResponse() {
        return copyCffDasResponse;
    }

    /**
     * @param val
     *            the copyCffDasResponse to set
     */
    public void setCopyCffDasResponse(CopyCffDasResponse val) {
        this.copyCffDasResponse = val;
    }

    /**
     * @return the readRdsCatalogueInfoDasResponse
     */
    public ReadRdsCatalogueInfoDasResponse getReadRdsCatalogueInfoDasResponse() {
        // Maps to the element readRdsCatalogueInfoDasResponse; only the first letter is lowered,
        // so the inner capitals keep their casing.
        return readRdsCatalogueInfoDasResponse;
    }

    /**
     * @param val
     *            the readRdsCatalogueInfoDasResponse to set
     */
    public void setReadRdsCatalogueInfoDasResponse(ReadRdsCatalogueInfoDasResponse val) {
        this.readRdsCatalogueInfoDasResponse = val;
    }

    /**
     * @param val
     *            the errorMessageDasResponse to set
     */
    public void setErrorMessageDasResponse(ErrorMessageDasResponse val) {
        // Setter for the errorMessageDasResponse property, placed apart from its getter.
        this.errorMessageDasResponse = val;
    }

    /**
     * @return the userInformationDasResponse
     */
    public UserInformationDasResponse getUserInformationDasResponse() {
        return userInformationDasResponse;
    }

    /**
     * @param val
     *            the userInformationDasResponse to set
     */
    public void setUserInformationDasResponse(UserInformationDasResponse val) {
        this.userInformationDasResponse = val;
    }

    /**
     * @return the getInitialStartupParametersDasResponse
     */
    public GetInitialStartupParametersDasResponse getGetInitialStartupParametersDasResponse() {
        return getInitialStartupParametersDasResponse;
    }

    /**
     * @param val
     *            the getInitialStartupParametersDasResponse to set
     */
    public void setGetInitialStartupParametersDasResponse(GetInitialStartupParametersDasResponse val) {
        this.getInitialStartupParametersDasResponse = val;
    }

    /**
     * @return the getGlobalSystemSettingsDasResponse
     */
    public GetGlobalSystemSettingsDasResponse getGetGlobalSystemSettingsDasResponse() {
        return getGlobalSystemSettingsDasResponse;
    }

    /**
     * @param val
     *            the getGlobalSystemSettingsDasResponse to set
     */
    public void setGetGlobalSystemSettingsDasResponse(GetGlobalSystemSettingsDasResponse val) {
        this.getGlobalSystemSettingsDasResponse = val;
    }

    /**
     * This pair has no Javadoc, unlike most here, but it binds the same way, to the element
     * maintenanceDasResponse.
     */
    public MaintenanceDasResponse getMaintenanceDasResponse() {
        return maintenanceDasResponse;
    }

    public void setMaintenanceDasResponse(MaintenanceDasResponse val) {
        this.maintenanceDasResponse = val;
    }

    /**
     * @return the getVehicleInfoDasResponse
     */
    public GetVehicleInfoDasResponse getGetVehicleInfoDasResponse() {
        return getVehicleInfoDasResponse;
    }

    /**
     * @param val
     *            the getVehicleInfoDasResponse to set
     */
    public void setGetVehicleInfoDasResponse(GetVehicleInfoDasResponse val) {
        this.getVehicleInfoDasResponse = val;
    }

    /**
     * @return the getRadioCodeDasResponse
     */
    public GetRadioCodeDasResponse getGetRadioCodeDasResponse() {
        return getRadioCodeDasResponse;
    }

    /**
     * @param val
     *            the getRadioCodeDasResponse to set
     */
    public void setGetRadioCodeDasResponse(GetRadioCodeDasResponse val) {
        this.getRadioCodeDasResponse = val;
    }

    /**
     * @return the getMScnDasResponse
     */
    public GetMScnDasResponse getGetMScnDasResponse() {
        // getGetMScnDasResponse maps to the element getMScnDasResponse, matching the field name.
        return getMScnDasResponse;
    }

    /**
     * @param val
     *            the getMScnDasResponse to set
     */
    public void setGetMScnDasResponse(GetMScnDasResponse val) {
        this.getMScnDasResponse = val;
    }

    /**
     * @return the flashwareCalculationDasResponse
     */
    public FlashwareCalculationDasResponse getFlashwareCalculationDasResponse() {
        // The flashware and key calculation payloads are separate properties, so a reply can carry
        // either one, both or neither.
        return flashwareCalculationDasResponse;
    }

    /**
     * @param val
     *            the flashwareCalculationDasResponse to set
     */
    public void setFlashwareCalculationDasResponse(FlashwareCalculationDasResponse val) {
        this.flashwareCalculationDasResponse = val;
    }

    /**
     * @return the keyCalculationDasResponse
     */
    public KeyCalculationDasResponse getKeyCalculationDasResponse() {
        return keyCalculationDasResponse;
    }

    /**
     * @param val
     *            the keyCalculationDasResponse to set
     */
    public void setKeyCalculationDasResponse(KeyCalculationDasResponse val) {
        this.keyCalculationDasResponse = val;
    }

    /**
     * @return the doRedocumentationDasResponse
     */
    public DoRedocumentationDasResponse getDoRedocumentationDasResponse() {
        // The redoc payloads (do, equipment codes, set, get, delete and VIN data) are independent
        // properties; setting one leaves the others as they were.
        return doRedocumentationDasResponse;
    }

    /**
     * @param val
     *            the doRedocumentationDasResponse to set
     */
    public void setDoRedocumentationDasResponse(DoRedocumentationDasResponse val) {
        this.doRedocumentationDasResponse = val;
    }

    /**
     * @return the redocEquipmentCodesDasResponse
     */
    public RedocEquipmentCodesDasResponse getRedocEquipmentCodesDasResponse() {
        return redocEquipmentCodesDasResponse;
    }

    /**
     * @param val
     *            the redocEquipmentCodesDasResponse to set
     */
    public void setRedocEquipmentCodesDasResponse(RedocEquipmentCodesDasResponse val) {
        this.redocEquipmentCodesDasResponse = val;
    }

    /**
     * @return the setRedocVehicleInfoDasResponse
     */
    public SetRedocVehicleInfoDasResponse getSetRedocVehicleInfoDasResponse() {
        return setRedocVehicleInfoDasResponse;
    }

    /**
     * @param val
     *            the setRedocVehicleInfoDasResponse to set
     */
    public void setSetRedocVehicleInfoDasResponse(SetRedocVehicleInfoDasResponse val) {
        this.setRedocVehicleInfoDasResponse = val;
    }

    /**
     * @return the getRedocVehicleInfoDasResponse
     */
    public GetRedocVehicleInfoDasResponse getGetRedocVehicleInfoDasResponse() {
        return getRedocVehicleInfoDasResponse;
    }

    /**
     * @param val
     *            the getRedocVehicleInfoDasResponse to set
     */
    public void setGetRedocVehicleInfoDasResponse(GetRedocVehicleInfoDasResponse val) {
        // Like every setter here, it replaces the previous reference outright; nothing is merged
        // with an earlier value.
        this.getRedocVehicleInfoDasResponse = val;
    }

    /**
     * @return the deleteRedocVehicleInfoDasResponse
     */
    public DeleteRedocVehicleInfoDasResponse getDeleteRedocVehicleInfoDasResponse() {
        return deleteRedocVehicleInfoDasResponse;
    }

    /**
     * @param val
     *            the deleteRedocVehicleInfoDasResponse to set
     */
    public void setDeleteRedocVehicleInfoDasResponse(DeleteRedocVehicleInfoDasResponse val) {
        this.deleteRedocVehicleInfoDasResponse = val;
    }

    /**
     * Callers receive the payload as the base type and must cast to reach members of any subclass
     * stored here.
     */
    public CommonDasResponse getProcessingErrorResponse() {
        return processingErrorResponse;
    }

    public void setProcessingErrorResponse(CommonDasResponse val) {
        // Accepts any CommonDasResponse subclass instance and stores it under the base-type
        // declaration.
        this.processingErrorResponse = val;
    }

    public ServiceAvailableDasResponse getServiceAvailableDasResponse() {
        return serviceAvailableDasResponse;
    }

    public void setServiceAvailableDasResponse(ServiceAvailableDasResponse val) {
        this.serviceAvailableDasResponse = val;
    }

    /**
     * Placed before its getter and assigned without this., with the same effect as the other
     * setters.
     */
    public void setLog4jDasResponse(Log4jDasResponse val) {
        log4jDasResponse = val;
    }

    public Log4jDasResponse getLog4jDasResponse() {
        return log4jDasResponse;
    }

    /**
     * The field is declared among the copy-module ones, but its accessors appear last; the element
     * is still readXusInfoDasResponse.
     */
    public ReadXusInfoDasResponse getReadXusInfoDasResponse() {
        return readXusInfoDasResponse;
    }

    public void setReadXusInfoDasResponse(ReadXusInfoDasResponse val) {
        readXusInfoDasResponse = val;
    }
}
