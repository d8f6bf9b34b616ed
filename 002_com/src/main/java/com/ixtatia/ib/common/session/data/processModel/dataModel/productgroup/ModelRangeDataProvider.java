/*
 * Answers special-handling questions for one model range string fixed at construction; a null
 * range becomes an empty string, so every equals check simply fails.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup;

/**
 * Model range specific data.
 */
final class ModelRangeDataProvider {

    private final String modelRange;

    /**
     * Creates a new {@link ModelRangeDataProvider} with the given data.
     *
     * @param modelRange
     *            the model range for which the special handling is needed
     */
    public ModelRangeDataProvider(final String modelRange) {
        this.modelRange = modelRange != null ? modelRange : "";
    }

    /**
     * Indicates if the model range is affected by a FIN log special handling.
     *
     * @return true if it is affected
     */
    public boolean isFinLogAffected() {
        // Exact, case-sensitive match on a single value; any other string, including the empty
        // default, gives false.
        return "453".equals(modelRange);
    }

    /**
     * Indicates if the model range is affected by a DBL NRC payload special handling.
     *
     * @return true if it is affected
     */
    public boolean isDblNrcPayloadAffected() {
        return "461".equals(modelRange) || "463".equals(modelRange);
    }

    /**
     * Retrieves the description for DBL NRC payload.
     *
     * @param productGroup
     *            the product group
     * @return the DBL NRC payload description
     */
    public String getDblNrcPayloadDescription(final ProductGroup productGroup) {
        // Repeats the test of isDblNrcPayloadAffected, so "GELAENDEWAGEN" is returned exactly when
        // that method is true; otherwise the product group's table value is used.
        if ("461".equals(modelRange) || "463".equals(modelRange)) {
            return "GELAENDEWAGEN";
        }
        return ProductGroupDescriptions.getDblNrcPayloadDescription(productGroup);
    }
}
