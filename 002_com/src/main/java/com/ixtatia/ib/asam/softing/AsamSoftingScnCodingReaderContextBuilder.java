/*
 * Assembles an IAsamScnCodingReader: build() creates an AsamSoftingScnCodingReaderContext from the
 * stored access object and domains context, plus an MCD error translator, and wraps it in
 * AsamSoftingScnCodingReader.
 */
package com.ixtatia.ib.asam.softing;

import com.ixtatia.ib.asam.IAsamScnCodingReader;
import com.ixtatia.ib.asam.mcd.IMcdErrorTranslator;
import com.ixtatia.ib.asam.mcd.McdErrorTranslator;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;

class AsamSoftingScnCodingReaderContextBuilder {
    private final AsamSoftingImpl asamSoftingImpl;
    private final LoadEcuVarCodeDomainsContext varCodeDomainsContext;

    AsamSoftingScnCodingReaderContextBuilder(AsamSoftingImpl asamSoftingImpl, LoadEcuVarCodeDomainsContext varCodeDomainsContext) {
        this.asamSoftingImpl = asamSoftingImpl;
        this.varCodeDomainsContext = varCodeDomainsContext;
    }

    IAsamScnCodingReader build() {
        final var context = buildContext();
        return new AsamSoftingScnCodingReader(context);
    }


    private AsamSoftingScnCodingReaderContext buildContext() {
        return new AsamSoftingScnCodingReaderContext(asamSoftingImpl, varCodeDomainsContext, getErrorCodeInfoTranslater());
    }

    private IMcdErrorTranslator getErrorCodeInfoTranslater() {
        // The translator is a lambda that forwards both arguments to the static
        // McdErrorTranslator.translate; a new one is created for each build.
        return (asam3dLink, e) -> McdErrorTranslator.translate(asam3dLink, e);
    }
}
