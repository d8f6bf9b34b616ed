/*
 * Bundles what a battery module exchange needs from outside: the request folder it reads fields
 * from and the asynchronous redocumentation provider it sends through. The single-value getters
 * look up their identifier on the folder every time they are called. The cells getter gathers a
 * subfolder's string variables into a map. validate runs a new RedocumentationDataValidator over
 * the assembled data, and sendRequestData forwards that data to the provider.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderAsync;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocBatteryModuleExchangeData;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

class RedocBatteryModuleExchangeContext {

    private static final IBProtocol logger = IBProtocol.getLogger(RedocBatteryModuleExchangeContext.class);

    /**
     * Built by the context builder for a specific VIN; this class never replaces it.
     */
    private final RedocumentationProviderAsync redocProvider;
    private final IbAsccRequestFolder requestFolder;

    public RedocBatteryModuleExchangeContext(RedocumentationProviderAsync redocProvider, IbAsccRequestFolder requestFolder) {
        this.redocProvider = redocProvider;
        this.requestFolder = requestFolder;
    }

    /**
     * Returns the validation result without acting on it, leaving the choice to log, abort or
     * continue to the caller.
     */
    RedocumentationValidationDataContainer validate(RedocBatteryModuleExchangeData redocBatteryModuleExchangeData) {
        RedocumentationDataValidator dataValidator = new RedocumentationDataValidator();
        RedocumentationValidationDataContainer validatedBatteryModuleExchangeData = dataValidator.validate(redocBatteryModuleExchangeData);
        return validatedBatteryModuleExchangeData;
    }

    /**
     * Passes the data through with no send strategy argument; an IbBackendException from the
     * provider propagates unchanged.
     */
    void sendRequestData(RedocBatteryModuleExchangeData redocBatteryModuleExchangeData) throws IbBackendException {
        redocProvider.sendRequestData(redocBatteryModuleExchangeData);
    }

    /**
     * Reads the upper-case "VIN" identifier, the same one the builder uses when choosing the
     * provider's VIN.
     */
    public String getVin() { return requestFolder.getStringValueForIdentifier("VIN"); }

    public String getAggregateId() { return requestFolder.getStringValueForIdentifier("AggregateId"); }

    public String getTypeOf() { return requestFolder.getStringValueForIdentifier("TypeOf"); }

    public String getModuleRemoved() { return requestFolder.getStringValueForIdentifier("ModuleRemoved"); }

    /**
     * Values come from the CellsAdded subfolder; an unreadable subfolder gives an empty map rather
     * than an error.
     */
    public Map<String, String> getCellsAdded() { return getRequestfolderMap(requestFolder, "CellsAdded"); }

    public String getModuleAdded() { return requestFolder.getStringValueForIdentifier("ModuleAdded"); }

    /**
     * Copies each enabled string variable's identifier and value in the order received. On
     * IndiaAccessException it logs a warning and returns the map, which is empty when the folder
     * lookup itself fails.
     */
    private Map<String, String> getRequestfolderMap(IbAsccRequestFolder requestFolder, String folderName) {
        Map<String, String> retValue = new LinkedHashMap<String, String>();
        try {
            ContainerAtom folder = IndiaAccessWithRelativePath.getEnabledAtom(requestFolder, folderName, ContainerAtom.class);
            Collection<StringVariableAtom> stringVars = IndiaAccessWithRelativePath.getEnabledContents(folder, StringVariableAtom.class);
            for (StringVariableAtom item : stringVars) {
                retValue.put(item.getIdentifier(), item.getStringValue());
            }
        }
        catch (IndiaAccessException e) {
            logger.warn("Folder: " + folderName + " is not available in request folder of IbAsccTactic.", e);
        }
        return retValue;
    }
}
