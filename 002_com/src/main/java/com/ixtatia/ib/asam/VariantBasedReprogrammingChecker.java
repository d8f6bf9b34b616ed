/*
 * Reports whether the ECU is configured for variant-based reprogramming by asking an SDG resolver
 * for the key "VariantBasedReprogramming" with the value "Yes". Without a resolver the answer is
 * always false.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.asam.mcd.McdSDGsResolver;

import java.util.Optional;

public class VariantBasedReprogrammingChecker {

    private static final String VARIANT_BASED_REPROGRAMMING_KEY = "VariantBasedReprogramming";
    private static final String VARIANT_BASED_REPROGRAMMING_VALUE = "Yes";

    /**
     * Taken from the context once at construction, so later changes to the context are not seen.
     */
    private final Optional<McdSDGsResolver> optResolver;

    public VariantBasedReprogrammingChecker(final VariantBasedReprogrammingCheckerContext context) {

        optResolver = context.getOptResolver();
    }

    public boolean isConfiguredAsVariantBasedReprogramming() {

        return isSDGConfiguredAsVariantBasedReprogramming();
    }

    private boolean isSDGConfiguredAsVariantBasedReprogramming() {

        if (optResolver.isPresent()) {

            // The resolver alone decides how the key and value pair is matched.
            return optResolver.get().findSDGFor(VARIANT_BASED_REPROGRAMMING_KEY, VARIANT_BASED_REPROGRAMMING_VALUE);
        } else {

            return false;
        }
    }
}
