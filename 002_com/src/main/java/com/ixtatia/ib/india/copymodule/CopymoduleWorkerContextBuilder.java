/*
 * Builds a CopymoduleWorkerContext from a CopymoduleTactic and a service client. It reads the
 * force-download flag from the tactic's RequestFolder, then passes three string properties, the
 * extension string and the tactic's JSON writer to the context.
 */
package com.ixtatia.ib.india.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;

class CopymoduleWorkerContextBuilder {
    private static final IBProtocol logger = IBProtocol.getLogger(CopymoduleWorkerContextBuilder.class);

    private final CopymoduleTactic copymoduleTactic;
    private final ICommonServiceClient commonServiceClient;

    CopymoduleWorkerContextBuilder(CopymoduleTactic copymoduleTactic, ICommonServiceClient commonServiceClient) {
        this.copymoduleTactic = copymoduleTactic;
        this.commonServiceClient = commonServiceClient;
    }

    CopymoduleWorkerContext build() {

        boolean forceLateboundDownload;
        // If the folder or the boolean cannot be read, the error is logged and the flag becomes
        // false, so the build continues and selection falls back to the name list alone.
        try {
            SimpleInternalFolder requestFolder = IndiaAccessWithRelativePath.getFolder(copymoduleTactic, "RequestFolder");
            forceLateboundDownload = IndiaAccessWithRelativePath.readBoolean(requestFolder, "ForceLateboundDownloadToRdsOnly");
        } catch (IndiaAccessException e) {
            logger.error("[COPYMODULE-TACTIC] Could not read forceLateboundDownload from CopymoduleTactic", e);
            forceLateboundDownload = false;
        }

        CopymoduleTactic tactic = copymoduleTactic;
        // The third property's value becomes the context's loadLateboundsToRdsForTheseDioNames
        // list.
        return new CopymoduleWorkerContext(tactic.retrieveStringValueFromProperty("currentSoftware"),
                 tactic.retrieveStringValueFromProperty("newSoftware"),
                tactic.retrieveStringValueFromProperty("ignoreLateboundsForTheseDiogenesNames"),
                tactic.getExtensionEnumObject().getExtensionAsString(),
                commonServiceClient,
                tactic.getCopyInformationJsonWriter(),
                forceLateboundDownload);

    }
}
