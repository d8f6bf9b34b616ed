/*
 * Builds a system activation import request from an India request folder, sends it through the
 * ASCC business-logic service and writes the returned import into the response folder. The
 * constructor reads every request value and builds the request at once, so a missing or unreadable
 * field fails construction with an E0023 error before execute can run. execute then makes one
 * backend call and hands the answer to fillResponseFolder. The FIN given from the vehicle and the
 * response folder are kept in fields so that construction and execute can both use them, and every
 * error raised here is tagged with GET_SYSACTIMPORT.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.services.ascc.request.impl.AsccRqDataFactory;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.AbstractAsccUsecase;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.impl.IndiaHelperAsync;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.atom.GrObject;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.value.StringValue;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class GetSysActImport extends AbstractAsccUsecase {

    /**
     * Use case tag attached to every IbAsccException this class builds.
     */
    private static final Usecase usecase = Usecase.GET_SYSACTIMPORT;
    /**
     * FIN supplied by the caller from the vehicle; it is combined with the request's own finOrVin
     * value by IbAsccTacticUtil.determineFinToUse.
     */
    private final String finFromVehicle;
    private final BackendRequestData.IGetSysActImportRequestData requestData;
    private final IbAsccResponseFolder responseFolder;

    public GetSysActImport(final String finFromVehicle, final IbAsccRequestFolder requestFolder,
            final IbAsccResponseFolder responseFolder) throws IbAsccException {
        this.finFromVehicle = finFromVehicle;
        this.responseFolder = responseFolder;
        // Must come after finFromVehicle is assigned, because createRequestData reads that field;
        // any IbAsccException from reading the folder propagates and the object is never built.
        this.requestData = this.createRequestData(requestFolder);
    }

    @Override
    public void execute() throws IbAsccException {
        // One backend call per execute; the response is not kept in a field, only copied into the
        // response folder.
        final BackendResponseData.IGetSysActImportResponse response = this.getAsccBlService()
                .getSysActImport(this.requestData);
        this.fillResponseFolder(this.responseFolder, response);
    }

    private BackendRequestData.IGetSysActImportRequestData createRequestData(final IbAsccRequestFolder requestFolder)
            throws IbAsccException {
        // Values are read in this order and the first unreadable one aborts with E0023 naming that
        // key, e.g. a failing 'HWNo' reports 'HWNo' and 'SWNo' and 'crin' are never read.
        final String finFromRequest = this.getIndiaStringValue(requestFolder, "finOrVin");
        final String finOrVin = IbAsccTacticUtil.determineFinToUse(this.finFromVehicle, finFromRequest);
        final String diogenesName = this.getIndiaStringValue(requestFolder, "diogenesName");
        final String hWPartNumber = this.getIndiaStringValue(requestFolder, "HWNo");
        // Software part numbers come from the child StringValues of the 'SWNo' sub-folder; if that
        // folder is null the list stays empty and is still passed to the factory.
        final List<String> sWPartNumbers = Lists.newArrayList();
        final SimpleInternalFolder internalFolder = this.getIndiaInternalFolder(requestFolder, "SWNo");
        final Collection<StringValue> stringValues = this.getIndiaStringValues(internalFolder);
        this.addValuesToStringList(stringValues, sWPartNumbers);
        final String crin = this.getIndiaStringValue(requestFolder, "crin");

        final BackendRequestData.IGetSysActImportRequestData requestData = AsccRqDataFactory
                .createGetSysActImportRequestData(finOrVin, diogenesName, hWPartNumber, sWPartNumbers, crin);
        return requestData;
    }

    private void fillResponseFolder(final GrObject responseFolder,
            final BackendResponseData.IGetSysActImportResponse response) throws IbAsccException {
        // An invalid response is handled like a failed write: both end in an E0023 error with
        // 'systemActivationImport' as additional info.
        if (response.isValidSystemActivationImport()) {
            try {
                IndiaHelperAsync.setValueToVariable(responseFolder, "systemActivationImport",
                        response.getSystemActivationImport());
            } catch (final IndiaException e) {
                this.buildAndThrowException();
            }
        } else {
            this.buildAndThrowException();
        }
    }

    /**
     * Never returns normally, so each call in fillResponseFolder ends that method with an
     * exception.
     */
    private void buildAndThrowException() throws IbAsccException {
        throw IbAsccExceptionBuilder.byDefinition(usecase, AsccErrorCodeDefinition.E0023)
                .withAdditionalInfo("systemActivationImport").build();
    }

    /**
     * Reads one named string from the request folder; an IndiaException becomes E0023 carrying the
     * key name and the original exception as cause.
     */
    private String getIndiaStringValue(final IbAsccRequestFolder requestFolder, final String request)
            throws IbAsccException {
        String retValue = "";
        try {
            retValue = IndiaHelperAsync.getValueFromStringEnabled(requestFolder, request);
        } catch (final IndiaException e) {
            throw IbAsccExceptionBuilder.byDefinition(usecase, AsccErrorCodeDefinition.E0023)
                    .withAdditionalInfo(request).withThrowable(e).build();
        }
        return retValue;
    }

    /**
     * A null result from the helper is passed on unchanged; getIndiaStringValues treats null as
     * having no values.
     */
    private SimpleInternalFolder getIndiaInternalFolder(final IbAsccRequestFolder requestFolder, final String request)
            throws IbAsccException {
        SimpleInternalFolder internalFolder = null;
        try {
            internalFolder = IndiaHelperAsync.getSimpleInternalFolder(requestFolder, request);
        } catch (final IndiaException e) {
            throw IbAsccExceptionBuilder.byDefinition(usecase, AsccErrorCodeDefinition.E0023)
                    .withAdditionalInfo(request).withThrowable(e).build();
        }
        return internalFolder;
    }

    private Collection<StringValue> getIndiaStringValues(final SimpleInternalFolder internalFolder)
            throws IbAsccException {
        // Empty default when the folder is null, so addValuesToStringList can iterate without a
        // null check.
        Collection<StringValue> stringValues = Collections.emptyList();
        if (internalFolder != null) {
            try {
                stringValues = IndiaHelperAsync.getEnabledChildren(internalFolder, StringValue.class);
            } catch (final IndiaException e) {
                // The message names the folder by its identifier because the request key is not
                // available in this method.
                final StringBuilder errorText = new StringBuilder("InternalFolder with ID ");
                errorText.append(internalFolder.getIdentifier());
                errorText.append(" contains no StringValues");
                throw IbAsccExceptionBuilder.byDefinition(usecase, AsccErrorCodeDefinition.E0023)
                        .withAdditionalInfo(errorText.toString()).withThrowable(e).build();
            }
        }
        return stringValues;
    }

    /**
     * Appends the text of each StringValue in the collection's iteration order; the target list is
     * changed in place.
     */
    private void addValuesToStringList(final Collection<StringValue> stringValues, final List<String> strList) {
        if (!stringValues.isEmpty()) {
            final Iterator<StringValue> iter = stringValues.iterator();
            while (iter.hasNext()) {
                final StringValue strValue = iter.next();
                strList.add(strValue.getValue().toString());
            }
        }
    }
}
