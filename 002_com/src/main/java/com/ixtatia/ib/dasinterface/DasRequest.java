/*
 * Models one incoming DAS request XML document as a JAXB root element. Each child element carries
 * one kind of use-case request: ASCC calls, CopyModule file operations, configuration lookups,
 * redoc vehicle-info handling, logging control or error display. Each field pairs its request type
 * with a processor class through @DasProcessor, and most add a readable description through
 * @DasComment. Every field starts as null and is filled only when its element is present in the
 * XML or its setter is called. Nothing in the class stops several requests from being populated in
 * one document, and it holds no logic beyond plain accessors.
 */
package com.ixtatia.ib.dasinterface;

import com.ixtatia.ib.dasinterface.usecases.ascc.flashware.FlashwareCalculationDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.ascc.flashware.FlashwareCalculationDasRequest;
import com.ixtatia.ib.dasinterface.usecases.ascc.keycalculation.KeyCalculationDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.ascc.keycalculation.KeyCalculationDasRequest;
import com.ixtatia.ib.dasinterface.usecases.ascc.maintenance.MaintenanceDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.ascc.maintenance.MaintenanceDasRequest;
import com.ixtatia.ib.dasinterface.usecases.ascc.mscn.GetMScnDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.ascc.mscn.GetMScnDasRequest;
import com.ixtatia.ib.dasinterface.usecases.ascc.radiocode.GetRadioCodeDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.ascc.radiocode.GetRadioCodeDasRequest;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.DeleteRedocVehicleInfoDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.DeleteRedocVehicleInfoDasRequest;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.DoRedocumentationDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.DoRedocumentationDasRequest;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.GetRedocVehicleInfoDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.GetRedocVehicleInfoDasRequest;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.RedocEquipmentCodesDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.RedocEquipmentCodesDasRequest;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.SetRedocVehicleInfoDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.SetRedocVehicleInfoDasRequest;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.SetRedocVehicleInfoVinDataDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.SetRedocVehicleInfoVinDataDasRequest;
import com.ixtatia.ib.dasinterface.usecases.ascc.vehicleinfo.GetVehicleInfoDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.ascc.vehicleinfo.GetVehicleInfoDasRequest;
import com.ixtatia.ib.dasinterface.usecases.configuration.GetGlobalSystemSettingsDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.configuration.GetGlobalSystemSettingsDasRequest;
import com.ixtatia.ib.dasinterface.usecases.configuration.GetInitialStartupParametersDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.configuration.GetInitialStartupParametersDasRequest;
import com.ixtatia.ib.dasinterface.usecases.copymodule.CleanFbvDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.copymodule.CleanFbvDasRequest;
import com.ixtatia.ib.dasinterface.usecases.copymodule.CleanUpFilesDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.copymodule.CleanUpFilesDasRequest;
import com.ixtatia.ib.dasinterface.usecases.copymodule.CopyCffDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.copymodule.CopyCffDasRequest;
import com.ixtatia.ib.dasinterface.usecases.copymodule.ReadRdsCatalogueInfoDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.copymodule.ReadRdsCatalogueInfoDasRequest;
import com.ixtatia.ib.dasinterface.usecases.copymodule.ReadXusInfoDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.copymodule.ReadXusInfoDasRequest;
import com.ixtatia.ib.dasinterface.usecases.errormessage.ErrorMessageDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.errormessage.ErrorMessageDasRequest;
import com.ixtatia.ib.dasinterface.usecases.log4j.Log4jDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.log4j.Log4jDasRequest;
import com.ixtatia.ib.dasinterface.usecases.userinformation.UserInformationDasProcessor;
import com.ixtatia.ib.dasinterface.usecases.userinformation.UserInformationDasRequest;

import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Java Object representation for the DAS request XML.
 */
@XmlRootElement
public class DasRequest {

    @DasProcessor(UserInformationDasProcessor.class)
    private UserInformationDasRequest userInformationDasRequest;

    @DasProcessor(ErrorMessageDasProcessor.class)
    @DasComment("Maps error info to an error message. Will display the error message in a new window.")
    private ErrorMessageDasRequest errorMessageDasRequest;

    /**
     * Request and processor types come in same-named pairs from one use-case package, for example
     * MaintenanceDasRequest with MaintenanceDasProcessor. A new use case needs a new field
     * carrying both annotations, plus a public getter and setter so that JAXB's default
     * public-member access can bind it.
     */
    @DasProcessor(MaintenanceDasProcessor.class)
    @DasComment("Performas an ASCC Maintenance Data request. Will display maintenance messages in a new window if there are any.")
    private MaintenanceDasRequest maintenanceDasRequest;

    @DasProcessor(GetMScnDasProcessor.class)
    @DasComment("ASCC GetMScn (VCS) request")
    private GetMScnDasRequest getMScnDasRequest;

    @DasProcessor(FlashwareCalculationDasProcessor.class)
    @DasComment("ASCC FlashwareCalculation (VP) request")
    private FlashwareCalculationDasRequest flashwareCalculationDasRequest;

    @DasProcessor(KeyCalculationDasProcessor.class)
    @DasComment("ASCC KeyCalculation (ZKB) request")
    private KeyCalculationDasRequest keyCalculationDasRequest;

    @DasProcessor(GetVehicleInfoDasProcessor.class)
    @DasComment("ASCC GetVehicleInfo (ZBL) request")
    private GetVehicleInfoDasRequest getVehicleInfoDasRequest;

    @DasProcessor(GetRadioCodeDasProcessor.class)
    @DasComment("ASCC GetRadioCode (ZBL) request")
    private GetRadioCodeDasRequest getRadioCodeDasRequest;

    /**
     * This field and the next three share the copymodule package with ReadXusInfoDasRequest
     * further down. They are still separate elements with separate processors, so one document can
     * ask for any combination of them.
     */
    @DasProcessor(CleanFbvDasProcessor.class)
    @DasComment("Triggers the cleanFbv Method of the JAVA CopyModule")
    private CleanFbvDasRequest cleanFbvDasRequest;

    @DasProcessor(CleanUpFilesDasProcessor.class)
    @DasComment("Triggers the cleanUpFiles Method of the JAVA CopyModule")
    private CleanUpFilesDasRequest cleanUpFilesDasRequest;

    @DasProcessor(CopyCffDasProcessor.class)
    @DasComment("Triggers the JAVA CopyModule (mbfkca replacement)")
    private CopyCffDasRequest copyCffDasRequest;

    /**
     * Unlike its neighbours, this field name leaves out "Das", and its getter and setter follow
     * the same name. Under JAXB's default naming the XML element is therefore
     * readRdsCatalogueInfoRequest. Renaming the accessors to match the other fields would change
     * the element name that senders must use.
     */
    @DasProcessor(ReadRdsCatalogueInfoDasProcessor.class)
    @DasComment("Returns the RDS catalogue info")
    private ReadRdsCatalogueInfoDasRequest readRdsCatalogueInfoRequest;

    /**
     * The set, get and delete redoc fields are three distinct types with three processors. Storing
     * data and then reading it back is therefore two separately typed elements rather than one
     * request with a mode flag.
     */
    @DasProcessor(SetRedocVehicleInfoDasProcessor.class)
    @DasComment("'setCache' Aufruf, der ASCC ServiceJob anlegt")
    private SetRedocVehicleInfoDasRequest setRedocVehicleInfoDasRequest;

    @DasProcessor(GetRedocVehicleInfoDasProcessor.class)
    @DasComment("'getCache' Aufruf, der Daten aus ASCC ServiceJob rausholt")
    private GetRedocVehicleInfoDasRequest getRedocVehicleInfoDasRequest;

    @DasProcessor(DeleteRedocVehicleInfoDasProcessor.class)
    @DasComment("'deleteCache' Aufruf, der ganze ASCC ServiceJobs loescht")
    private DeleteRedocVehicleInfoDasRequest deleteRedocVehicleInfoDasRequest;

    @DasProcessor(GetInitialStartupParametersDasProcessor.class)
    @DasComment("'getInitialStartupParameters' Aufruf, der Konfigurationsdaten aus der initialstartup properties holt")
    private GetInitialStartupParametersDasRequest getInitialStartupParametersDasRequest;

    @DasProcessor(GetGlobalSystemSettingsDasProcessor.class)
    @DasComment("'getInitialStartupParameters' Aufruf, der Konfigurationsdaten aus den globalen SystemSettings holt")
    private GetGlobalSystemSettingsDasRequest getGlobalSystemSettingsDasRequest;

    @DasProcessor(ReadXusInfoDasProcessor.class)
    @DasComment("XUS Informationen DAS zur Verfügung stellen")
    private ReadXusInfoDasRequest readXusInfoDasRequest;

    /**
     * The "send all" behaviour described in the annotation lives in the request and processor
     * types. This class only holds the reference and does not check which parameters are filled.
     */
    @DasProcessor(DoRedocumentationDasProcessor.class)
    @DasComment("'doRedoc' Aufruf, der ASCC ServiceJob(s) abschickt. Um alle ServiceJobs abzuschicken, die Parameter fin/diogenesName/jobIDs nicht befuellen.")
    private DoRedocumentationDasRequest doRedocumentationDasRequest;

    @DasProcessor(RedocEquipmentCodesDasProcessor.class)
    @DasComment("'redocEquipmentCodes' Aufruf, zum Hinzufügen/Entfernen von SA-Codes zu einem bestimmten Fahrzeug.")
    private RedocEquipmentCodesDasRequest redocEquipmentCodesDasRequest;

    @DasProcessor(Log4jDasProcessor.class)
    @DasComment("Ermöglicht DAS das starten und stoppen eines 'DAS Logfiles' während Java Code läuft.")
    private Log4jDasRequest log4jDasRequest;

    /**
     * Kept separate from setRedocVehicleInfoDasRequest even though the names differ only by
     * "VinData". Each has its own request and processor type, so each maps to its own XML element
     * and handler.
     */
    @DasProcessor(SetRedocVehicleInfoVinDataDasProcessor.class)
    @DasComment("VMAX Daten konfigurieren")
    private SetRedocVehicleInfoVinDataDasRequest setRedocVehicleInfoVinDataDasRequest;

    /**
     * Returns the stored reference itself, not a copy. Changes made through the returned object
     * are seen by every later reader of this DasRequest.
     */
    public ReadXusInfoDasRequest getReadXusInfoDasRequest() {
        return readXusInfoDasRequest;
    }

    /**
     * Accepts null, which clears the request. Afterwards the document behaves as if the element
     * had never been present.
     */
    public void setReadXusInfoDasRequest(ReadXusInfoDasRequest readXusInfoDasRequest) {
        this.readXusInfoDasRequest = readXusInfoDasRequest;
    }

    /**
     * JAXB needs a no-argument constructor to create the object while unmarshalling. Keeping it
     * explicit means that adding another constructor later does not silently remove the one JAXB
     * relies on.
     */
    public DasRequest() {
    }

    /**
     * JAXB pairs getters and setters by method name, not by where they appear in the class. This
     * getter and setUserInformationDasRequest further down still form one property even though
     * other accessors sit between them.
     */
    public UserInformationDasRequest getUserInformationDasRequest() {
        return userInformationDasRequest;
    }

    /**
     * Every getter here returns null until the matching element has been unmarshalled or its
     * setter called. Callers that test several getters can therefore find more than one non-null
     * value.
     */
    public CleanFbvDasRequest getCleanFbvDasRequest() {
        return cleanFbvDasRequest;
    }

    public void setCleanFbvDasRequest(CleanFbvDasRequest cleanFbvDasRequest) {
        this.cleanFbvDasRequest = cleanFbvDasRequest;
    }

    public CleanUpFilesDasRequest getCleanUpFilesDasRequest() {
        return cleanUpFilesDasRequest;
    }

    public void setCleanUpFilesDasRequest(CleanUpFilesDasRequest cleanUpFilesDasRequest) {
        this.cleanUpFilesDasRequest = cleanUpFilesDasRequest;
    }

    public CopyCffDasRequest getCopyCffDasRequest() {
        return copyCffDasRequest;
    }

    public void setCopyCffDasRequest(CopyCffDasRequest copyCffDasRequest) {
        this.copyCffDasRequest = copyCffDasRequest;
    }

    /**
     * Keeps the "Das"-less naming of its field. See the field comment for how this fixes the XML
     * element name.
     */
    public ReadRdsCatalogueInfoDasRequest getReadRdsCatalogueInfoRequest() {
        return readRdsCatalogueInfoRequest;
    }

    public void setReadRdsCatalogueInfoRequest(ReadRdsCatalogueInfoDasRequest readRdsCatalogueInfoRequest) {
        this.readRdsCatalogueInfoRequest = readRdsCatalogueInfoRequest;
    }

    /**
     * Sits apart from its getter. The split has no effect on binding because JAXB matches the pair
     * by the shared property name.
     */
    public void setUserInformationDasRequest(UserInformationDasRequest userInformationDasRequest) {
        this.userInformationDasRequest = userInformationDasRequest;
    }

    public ErrorMessageDasRequest getErrorMessageDasRequest() {
        return errorMessageDasRequest;
    }

    public void setErrorMessageDasRequest(ErrorMessageDasRequest errorMessageDasRequest) {
        this.errorMessageDasRequest = errorMessageDasRequest;
    }

    public MaintenanceDasRequest getMaintenanceDasRequest() {
        return maintenanceDasRequest;
    }

    public void setMaintenanceDasRequest(MaintenanceDasRequest maintenanceDasRequest) {
        this.maintenanceDasRequest = maintenanceDasRequest;
    }

    /**
     * The doubled "Get" prefix is intended. Removing the leading "get" from the accessor gives the
     * property name getMScnDasRequest, which matches the field and the expected XML element.
     * Renaming it to getMScnDasRequest() would change the derived property name to mScnDasRequest.
     */
    public GetMScnDasRequest getGetMScnDasRequest() {
        return getMScnDasRequest;
    }

    public void setGetMScnDasRequest(GetMScnDasRequest getMScnDasRequest) {
        this.getMScnDasRequest = getMScnDasRequest;
    }

    public FlashwareCalculationDasRequest getFlashwareCalculationDasRequest() {
        return flashwareCalculationDasRequest;
    }

    public void setFlashwareCalculationDasRequest(FlashwareCalculationDasRequest flashwareCalculationDasRequest) {
        this.flashwareCalculationDasRequest = flashwareCalculationDasRequest;
    }

    public KeyCalculationDasRequest getKeyCalculationDasRequest() {
        return keyCalculationDasRequest;
    }

    public void setKeyCalculationDasRequest(KeyCalculationDasRequest keyCalculationDasRequest) {
        this.keyCalculationDasRequest = keyCalculationDasRequest;
    }

    /**
     * Follows the same doubled-prefix pattern as the GetMScn accessors, so the bound property name
     * is getVehicleInfoDasRequest.
     */
    public GetVehicleInfoDasRequest getGetVehicleInfoDasRequest() {
        return getVehicleInfoDasRequest;
    }

    public void setGetVehicleInfoDasRequest(GetVehicleInfoDasRequest getVehicleInfoDasRequest) {
        this.getVehicleInfoDasRequest = getVehicleInfoDasRequest;
    }

    public GetRadioCodeDasRequest getGetRadioCodeDasRequest() {
        return getRadioCodeDasRequest;
    }

    public void setGetRadioCodeDasRequest(GetRadioCodeDasRequest getRadioCodeDasRequest) {
        this.getRadioCodeDasRequest = getRadioCodeDasRequest;
    }

    /**
     * Stores whatever request object is passed, including one with no parameters filled. The field
     * performs no validation, so any such check must happen elsewhere.
     */
    public DoRedocumentationDasRequest getDoRedocumentationDasRequest() {
        return doRedocumentationDasRequest;
    }

    public void setDoRedocumentationDasRequest(DoRedocumentationDasRequest doRedocumentationDasRequest) {
        this.doRedocumentationDasRequest = doRedocumentationDasRequest;
    }

    public RedocEquipmentCodesDasRequest getRedocEquipmentCodesDasRequest() {
        return redocEquipmentCodesDasRequest;
    }

    public void setRedocEquipmentCodesDasRequest(RedocEquipmentCodesDasRequest redocEquipmentCodesDasRequest) {
        this.redocEquipmentCodesDasRequest = redocEquipmentCodesDasRequest;
    }

    /**
     * The parameter name "request" differs from the other setters but does not affect binding.
     * Only the method name determines the JAXB property.
     */
    public void setLog4jDasRequest(Log4jDasRequest request) {
        this.log4jDasRequest = request;
    }

    public Log4jDasRequest getLog4jDasRequest() {
        return log4jDasRequest;
    }

    /**
     * These three redoc accessor pairs mirror the field names exactly. Renaming any method changes
     * the derived XML element independently of the field name.
     */
    public SetRedocVehicleInfoDasRequest getSetRedocVehicleInfoDasRequest() {
        return setRedocVehicleInfoDasRequest;
    }

    public void setSetRedocVehicleInfoDasRequest(SetRedocVehicleInfoDasRequest setRedocVehicleInfoDasRequest) {
        this.setRedocVehicleInfoDasRequest = setRedocVehicleInfoDasRequest;
    }

    public GetRedocVehicleInfoDasRequest getGetRedocVehicleInfoDasRequest() {
        return getRedocVehicleInfoDasRequest;
    }

    public void setGetRedocVehicleInfoDasRequest(GetRedocVehicleInfoDasRequest getRedocVehicleInfoDasRequest) {
        this.getRedocVehicleInfoDasRequest = getRedocVehicleInfoDasRequest;
    }

    public DeleteRedocVehicleInfoDasRequest getDeleteRedocVehicleInfoDasRequest() {
        return deleteRedocVehicleInfoDasRequest;
    }

    public void setDeleteRedocVehicleInfoDasRequest(DeleteRedocVehicleInfoDasRequest deleteRedocVehicleInfoDasRequest) {
        this.deleteRedocVehicleInfoDasRequest = deleteRedocVehicleInfoDasRequest;
    }

    /**
     * Like the other configuration accessor below, this is a plain getter. Any reading of the
     * startup configuration happens in the paired processor, not here.
     */
    public GetInitialStartupParametersDasRequest getGetInitialStartupParametersDasRequest() {
        return getInitialStartupParametersDasRequest;
    }

    public void setGetInitialStartupParametersDasRequest(GetInitialStartupParametersDasRequest getInitialStartupParametersDasRequest) {
        this.getInitialStartupParametersDasRequest = getInitialStartupParametersDasRequest;
    }

    public GetGlobalSystemSettingsDasRequest getGetGlobalSystemSettingsDasRequest() {
        return getGlobalSystemSettingsDasRequest;
    }

    public void setGetGlobalSystemSettingsDasRequest(GetGlobalSystemSettingsDasRequest getGlobalSystemSettingsDasRequest) {
        this.getGlobalSystemSettingsDasRequest = getGlobalSystemSettingsDasRequest;
    }

    /**
     * The setter comes before its getter, unlike most pairs above. JAXB still treats them as one
     * property because the names match.
     */
    public void setSetRedocVehicleInfoVinDataDasRequest(SetRedocVehicleInfoVinDataDasRequest setRedocVehicleInfoVinDataDasRequest) {
        this.setRedocVehicleInfoVinDataDasRequest = setRedocVehicleInfoVinDataDasRequest;
    }

    /**
     * Returns null when no VinData element was supplied. This is the last property of the
     * document.
     */
    public SetRedocVehicleInfoVinDataDasRequest getSetRedocVehicleInfoVinDataDasRequest() {
        return setRedocVehicleInfoVinDataDasRequest;
    }
}
