/*
 * Shared helpers for redocumentation handlers that read typed values out of an ASC request folder.
 * Each helper resolves an atom by identifier relative to the folder and handles access failures in
 * one of two ways. The mandatory readers throw an IbBackendException with error code E0023, tagged
 * with the extended vehicle info use case. The lenient readers fall back to a default value or an
 * empty map and at most log a warning. Subclasses also get a fresh data validator on each call.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.value.list.EnumerationValue;
import com.teradyne.ds.gradex.value.list.ListItem;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

class RedocBase {

    private static final IBProtocol logger = IBProtocol.getLogger(RedocBase.class);

    protected RedocBase() {}

    /**
     * Builds a new validator on every call; no instance is cached or shared between requests.
     */
    protected RedocumentationDataValidator getDataValidator() {
        return new RedocumentationDataValidator();
    }

    /**
     * Mandatory string read: any IndiaAccessException becomes an exception naming the identifier,
     * with the access error as cause.
     */
    protected String getIndiaStringValue(IbAsccRequestFolder requestFolder, String identifier) throws IbBackendException {
        try {
            return IndiaAccessWithRelativePath.readString(requestFolder, identifier);
        }
        catch (IndiaAccessException e) {
            // The use case in the error is fixed to extended vehicle info, whichever subclass
            // calls this.
            throw IbBackendExceptionBuilder.byDefinition(Usecase.DO_REDOC_VEHICLE_EXTENDED_INFO, BackendErrorCodeDefinition.E0023)
                                           .withAdditionalInfo(identifier)
                                           .withThrowable(e)
                                           .build();
        }
    }

    /**
     * Reads the selected item of an enumeration and maps its identifier to a send strategy by
     * display name. The two fallbacks differ. With no item selected, the caller's default is
     * returned. A selected item whose identifier matches no display name yields STOREINCACHE,
     * whatever default was passed.
     */
    protected Constants.Ascc.General.Request.SendStrategy getIndiaSendStrategyEnumerationValue(IbAsccRequestFolder requestFolder,
                                                          String enumerationId,
                                                          Constants.Ascc.General.Request.SendStrategy defaultSendStrategy) throws IbBackendException {
        try {
            EnumerationValue selector = IndiaAccessWithRelativePath.getEnabledAtom(requestFolder, enumerationId, EnumerationValue.class);
            ListItem listItem = selector.getSelectedItem();
            Constants.Ascc.General.Request.SendStrategy sendStrategy;
            if (listItem != null) {
                // For example, with defaultSendStrategy set to some other value and an
                // unrecognised selection, this line still resolves to STOREINCACHE.
                sendStrategy = Constants.Ascc.General.Request.SendStrategy.forDisplayName(listItem.getIdentifier())
                        .orElse(Constants.Ascc.General.Request.SendStrategy.STOREINCACHE);
            }
            else {
                sendStrategy = defaultSendStrategy;
            }
            return sendStrategy;
        }
        catch (IndiaAccessException e) {
            // The additional info is the fixed text "Send strategy", not enumerationId, so the
            // message names that field whichever identifier was passed.
            throw IbBackendExceptionBuilder.byDefinition(Usecase.DO_REDOC_VEHICLE_EXTENDED_INFO, BackendErrorCodeDefinition.E0023)
                                           .withAdditionalInfo("Send strategy")
                                           .withThrowable(e)
                                           .build();
        }
    }

    /**
     * Lenient variant of the reader above, and it never throws for access errors. An
     * IndiaAccessException from the lookup, no selection, or an identifier with no matching
     * display name all return defaultSendStrategy.
     */
    protected Constants.Ascc.General.Request.SendStrategy getIndiaOptionalSendStrategyEnumerationValue(IbAsccRequestFolder requestFolder,
                                                                String enumerationId, Constants.Ascc.General.Request.SendStrategy defaultSendStrategy) {
        try {
            EnumerationValue selector = IndiaAccessWithRelativePath.getEnabledAtom(requestFolder, enumerationId, EnumerationValue.class);
            ListItem listItem = selector.getSelectedItem();
            if (listItem == null) {
                return defaultSendStrategy;
            }
            Optional<Constants.Ascc.General.Request.SendStrategy> sendStrategy =
                    Constants.Ascc.General.Request.SendStrategy.forDisplayName(listItem.getIdentifier());
            if (!sendStrategy.isPresent()) {
               return defaultSendStrategy;
            }
            return sendStrategy.get();
        }
        catch (IndiaAccessException e) {
            return defaultSendStrategy;
        }
    }

    /**
     * Collects each enabled string variable of the named subfolder as identifier-to-value pairs.
     * LinkedHashMap keeps the order the access layer returns, and a repeated identifier keeps its
     * last value. If the folder lookup throws, a warning is logged and an empty map is returned,
     * so callers cannot tell a failed lookup from an empty folder.
     */
    protected Map<String, String> getIndiaStringValues(IbAsccRequestFolder requestFolder, String subFolderName) {
        Map<String, String> retValue = new LinkedHashMap<String, String>();
        try {
            ContainerAtom folder = IndiaAccessWithRelativePath.getEnabledAtom(requestFolder, subFolderName, ContainerAtom.class);
            Collection<StringVariableAtom> stringVars = IndiaAccessWithRelativePath.getEnabledContents(folder, StringVariableAtom.class);
            for (StringVariableAtom item : stringVars) {
                retValue.put(item.getIdentifier(), item.getStringValue());
            }
        }
        catch (IndiaAccessException e) {
            logger.warn("Folder: " + subFolderName + " is not available in request folder of IbAsccTactic.", e);
        }
        return retValue;
    }

    /**
     * Same collection over the request folder itself, reading only its direct string variables.
     * The warning embeds the folder object's string form instead of a subfolder name.
     */
    protected Map<String, String> getIndiaStringValues(IbAsccRequestFolder requestFolder) {
        Map<String, String> retValue = new LinkedHashMap<String, String>();
        try {
            Collection<StringVariableAtom> stringVars = IndiaAccessWithRelativePath.getEnabledContents(requestFolder, StringVariableAtom.class);
            for (StringVariableAtom item : stringVars) {
                retValue.put(item.getIdentifier(), item.getStringValue());
            }
        }
        catch (IndiaAccessException e) {
            logger.warn("Folder: " + requestFolder + " is not available in request folder of IbAsccTactic.", e);
        }
        return retValue;
    }
}
