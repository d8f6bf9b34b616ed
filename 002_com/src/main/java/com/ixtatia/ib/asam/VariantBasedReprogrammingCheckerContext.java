/*
 * Holds a resolver that may be null and exposes it as an Optional to
 * VariantBasedReprogrammingChecker.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.asam.mcd.McdSDGsResolver;

import java.util.Optional;

public class VariantBasedReprogrammingCheckerContext {

    private final McdSDGsResolver optMcdSDGsResolver;

    public VariantBasedReprogrammingCheckerContext(final McdSDGsResolver mcdSDGsResolver) {

        optMcdSDGsResolver = mcdSDGsResolver;
    }

    public Optional<McdSDGsResolver> getOptResolver() {

        // The Optional is wrapped anew on each call, so a null resolver becomes empty.
        return Optional.ofNullable(optMcdSDGsResolver);
    }
}
