/*
 * Runs the system-activation-import lookup for an ASCC request. readRequestData reads the vehicle
 * identifier, diogenesName, the hardware part number, the software part numbers and crin into
 * instance fields. execBackendUsecase passes those fields to GetSysActImport and keeps its result,
 * and writeResponseData writes that result to the response folder as "systemActivationImport". The
 * steps share state only through these fields, so they must run in that order. Any read or write
 * failure becomes an IbBackendException with code E0023, whose additional info names the entry
 * involved.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.services.backend.usecases.GetSysActImport;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.BaseBackendTacticUsecase;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.value.StringValue;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class GetSysActImportTactic extends BaseBackendTacticUsecase {

    /**
     * Backend usecase tag attached to every IbBackendException built in this class.
     */
    private static final Usecase usecase = BackendRequestData.GetSysActImportRequestData.usecase;

    /**
     * Vehicle-side identifier given at construction. readRequestData combines it with the
     * request's "finOrVin" value through IbAsccTacticUtil.determineFinToUse.
     */
    private final String finFromVehicle;
    private final IbAsccRequestFolder requestFolder;
    private final IbAsccResponseFolder responseFolder;

    //Request
    private String finOrVin;
    private String diogenesName;
    private String hWPartNumber;
    /**
     * Filled in the order the "SWNo" children are returned. It is replaced by a new list on every
     * readRequestData call, so values do not pile up if that call repeats.
     */
    private List<String> sWPartNumbers;
    private String crin;

    //Response
    private String systemActivationImport;

    public GetSysActImportTactic(String finFromVehicle, IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder) {
        this.finFromVehicle = finFromVehicle;
        this.requestFolder = requestFolder;
        this.responseFolder = responseFolder;
    }

    @Override
    protected void readRequestData() throws IbBackendException {
        // Starts empty and stays empty when "SWNo" yields no folder or no enabled StringValue
        // children.
        sWPartNumbers = Lists.newArrayList();
    	String finFromRequest = getIndiaStringValue(requestFolder, "finOrVin");
    	// The helper picks between the vehicle identifier and the request identifier; the result
    	// is what goes to the backend.
    	finOrVin = IbAsccTacticUtil.determineFinToUse(finFromVehicle, finFromRequest);
       
        diogenesName = getIndiaStringValue(requestFolder, "diogenesName");
        hWPartNumber = getIndiaStringValue(requestFolder, "HWNo");
        // "SWNo" is a sub-folder rather than a string entry. Its enabled StringValue children make
        // up the software part number list.
        SimpleInternalFolder internalFolder = getIndiaInternalFolder(requestFolder, "SWNo");
        Collection<StringValue> stringValues = getIndiaStringValues(internalFolder);
        addValuesToStringList(stringValues, sWPartNumbers);
        crin = getIndiaStringValue(requestFolder, "crin");
    }

    @Override
    protected void execBackendUsecase() throws IbBackendException {
        // Every request field is taken as readRequestData left it, so that step must already have
        // run or these are still null.
        GetSysActImport backendUsecase = new GetSysActImport(finOrVin, diogenesName, hWPartNumber, sWPartNumbers, crin);
        backendUsecase.execute();
        // Kept in a field so that writeResponseData, a separate step, can write it.
        systemActivationImport = backendUsecase.getSystemActivationImport();
    }

    @Override
    public void writeResponseData() throws IbBackendException {
        try {
            IndiaAccessWithRelativePath.writeString(responseFolder, "systemActivationImport", systemActivationImport);
        } catch (IndiaAccessException iae) {
            // Turns the write failure into the same E0023 error used for reads, with the entry
            // name as additional info.
            buildAndThrowException();
        }
    }

    private void buildAndThrowException() throws IbBackendException {
        throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
            .withAdditionalInfo("systemActivationImport")
            .build();
    }

    /**
     * Reads one named string from the request folder. On an access failure it throws E0023, with
     * the entry name as additional info and the access exception as cause, so one unreadable entry
     * aborts readRequestData.
     */
    private String getIndiaStringValue(IbAsccRequestFolder requestFolder, String request) throws IbBackendException {
        String retValue = "";
        try {
            retValue = IndiaAccessWithRelativePath.readString(requestFolder, request);
            return retValue;
        } catch (IndiaAccessException iae) {
            throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
                .withAdditionalInfo(request)
                .withThrowable(iae)
                .build();
        }
    }

    /**
     * Looks up a named sub-folder of the request. Whatever the access layer returns is passed on
     * unchanged, and getIndiaStringValues accepts null.
     */
    private SimpleInternalFolder getIndiaInternalFolder(IbAsccRequestFolder requestFolder, String request) throws IbBackendException {
        try {
            SimpleInternalFolder internalFolder = IndiaAccessWithRelativePath.getFolder(requestFolder, request);
            return internalFolder;
        } catch (IndiaAccessException iae) {
            throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
                .withAdditionalInfo(request)
                .withThrowable(iae)
                .build();
        }
    }

    /**
     * Returns an empty list for a null folder; otherwise it returns the folder's enabled
     * StringValue children. An access failure is reported with the folder's identifier in the
     * message.
     */
    private Collection<StringValue> getIndiaStringValues(SimpleInternalFolder internalFolder) throws IbBackendException {
        Collection<StringValue> stringValues = Collections.emptyList();
        if (internalFolder != null) {
            try {
                stringValues = IndiaAccessWithRelativePath.getEnabledChildren(internalFolder, StringValue.class);
            } catch (IndiaAccessException iae) {
                String additionalInfo = "InternalFolder with ID " + internalFolder.getIdentifier() + " contains no StringValues";
                throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
                    .withAdditionalInfo(additionalInfo)
                    .withThrowable(iae)
                    .build();
            }
        }
        return stringValues;
    }

    /**
     * Appends each value's getValue().toString() to strList in iteration order, keeping what the
     * list already holds. For example, children "A1" and "B2" added to an empty list give ["A1",
     * "B2"].
     */
    private void addValuesToStringList(Collection<StringValue> stringValues, List<String> strList) {
        if (stringValues.isEmpty()) {
            return;
        }
        Iterator<StringValue> iter = stringValues.iterator();
        while (iter.hasNext()) {
            StringValue strValue = iter.next();
            strList.add(strValue.getValue().toString());
        }
    }

}
