/*
 * Builds a CaesarScnCodingReaderContext from an ASAM access, a default progress text and a
 * LoadEcuVarCodeDomainsContext, taking the progress-bar context and Caesar reader util from the
 * latter.
 */
package com.ixtatia.ib.asam.caesar;

import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.india.scn.readerutil.IndiaScnCodingReaderCaesarUtil;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.ixtatia.ib.scn.modules.checkcoding.LoadEcuVarCodeDomainsProgressBarContext;

class CaesarScnCodingReaderContextBuilder {

    private final IAsamAccess asamAccess;
    private final String defaultProgressBarText;
    private final LoadEcuVarCodeDomainsContext loadEcuVarCodeDomainsContext;

    CaesarScnCodingReaderContextBuilder(IAsamAccess asamAccess, String defaultProgressBarText,
            LoadEcuVarCodeDomainsContext loadEcuVarCodeDomainsContext) {
        this.asamAccess = asamAccess;
        this.defaultProgressBarText = defaultProgressBarText;
        this.loadEcuVarCodeDomainsContext = loadEcuVarCodeDomainsContext;
    }

    /**
     * The two collaborators are read from loadEcuVarCodeDomainsContext at build time, not at
     * construction. Each call therefore returns a new context that reflects whatever that
     * container holds at that moment.
     */
    CaesarScnCodingReaderContext build() {
        LoadEcuVarCodeDomainsProgressBarContext loadEcuVarCodeDomainsProgressBarContext =
                loadEcuVarCodeDomainsContext.getLoadEcuVarCodeDomainsProgressBarContext();
        IndiaScnCodingReaderCaesarUtil indiaUtil = loadEcuVarCodeDomainsContext.getScnCodingReaderCaesarUtil();
        return new CaesarScnCodingReaderContext(this.asamAccess,
                this.defaultProgressBarText, loadEcuVarCodeDomainsProgressBarContext,
                indiaUtil);
    }
}
