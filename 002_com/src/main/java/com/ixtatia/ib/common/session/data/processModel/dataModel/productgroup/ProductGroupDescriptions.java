/*
 * Holds a fixed table of per-product-group strings and serves each column through a static getter.
 * A static initializer indexes the Descriptions rows by their ProductGroup into descriptionMap.
 * Every getter first maps a null group to BUSINESSUNIT_NOT_DEFINED and then reads one field of the
 * row it finds. The package-access getters feed BrandSpecificDataProvider and
 * ModelRangeDataProvider, which may override the values; getPueDefinition lets
 * ProductGroupProvider translate external group names.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup;

import java.util.HashMap;
import java.util.Map;

/**
 * class to provide the descriptions for product group values
 * 
 *
 */
final class ProductGroupDescriptions {
    /**
     * enum class holding the description values per product group
     * 
     *
     */
    private static enum Descriptions {
        /**
         * Constructor order is product group, PUE definition, FIN log, DBL statistic, ASCC payload
         * statistic, DBL NRC payload, SD flash path and profi_cd.ini folder; for VAN that gives
         * "Transporter", "TRANSP", "Transp", "MB_VAN", "Transp", "Transp" and "transp".
         */
        PKW(ProductGroup.PKW, "Personenwagen", "PKW", "PKW", "MB_PKW", "PKW", "PKW", "PKW"),
        SUPER_SPORTWAGEN(ProductGroup.SUPER_SPORTWAGEN,  "Supersportwagen", "PKW", "PKW", 
                "MB_PKW", "PKW", "PKW", "PKW"),
        VAN(ProductGroup.VAN, "Transporter", "TRANSP", "Transp", "MB_VAN", "Transp", "Transp", 
                "transp"),
        BUSINESSUNIT_NOT_DEFINED(ProductGroup.BUSINESSUNIT_NOT_DEFINED, "Business Unit not defined",
                "Business Unit not defined", "Business Unit not defined", "Business Unit not defined",
                "Business Unit not defined", "Business Unit not defined",
                "Business Unit not defined");

        private final ProductGroup productGroup;
        private final String pueDefinition;
        private final String finLogDescription;
        private final String dblStatisticDescription;
        private final String asccPayloadStatisticDescription;
        private final String dblNrcPayloadDescription;
        private final String sdFlashRelativePath;
        private final String profiCdIniFolder;

        private Descriptions(final ProductGroup productGroup, final String pueDefinition, final String finLogDescription,
                final String dblStatisticDescription, final String asccPayloadStatisticDescription,
                String dblNrcPayload, final String sdFlashRelativePath, final String profiCdIniFolder) {
            this.productGroup = productGroup;
            this.pueDefinition = pueDefinition;
            this.finLogDescription = finLogDescription;
            this.dblStatisticDescription = dblStatisticDescription;
            this.asccPayloadStatisticDescription = asccPayloadStatisticDescription;
            this.dblNrcPayloadDescription = dblNrcPayload;
            this.sdFlashRelativePath = sdFlashRelativePath;
            this.profiCdIniFolder = profiCdIniFolder;

        }
    }

    private static final Map<ProductGroup, Descriptions> descriptionMap;
    private static final String ERROR_NOT_DEF = "Business Unit not defined";
    static {
        descriptionMap = new HashMap<ProductGroup, Descriptions>();
        // Each ProductGroup must appear in exactly one row. A group without a row makes
        // descriptionMap.get return null, so every getter fails with a NullPointerException. A
        // second row for the same group would replace the first in the map.
        for (Descriptions description : Descriptions.values()) {
            descriptionMap.put(description.productGroup, description);
        }
    }

    private ProductGroupDescriptions() {}

    /**
     * get the name of the product group, or of BUSINESSUNIT_NOT_DEFINED if
     * none is given
     * 
     * @return String with the description
     */
    public static String getDescription(ProductGroup productGroup) {
        // Returns the enum constant's name, not a table value, e.g. VAN gives "VAN" and null gives
        // "BUSINESSUNIT_NOT_DEFINED".
        return getNullSafeProductGroup(productGroup).name();
    }

    public static String getPueDefinition(ProductGroup productGroup) {
        return descriptionMap.get(getNullSafeProductGroup(productGroup)).pueDefinition;
    }

    static String getFinLogDescription(ProductGroup productGroup) {
        return descriptionMap.get(getNullSafeProductGroup(productGroup)).finLogDescription;
    }

    static String getSdFlashRelativePath(ProductGroup productGroup) {
        return descriptionMap.get(getNullSafeProductGroup(productGroup)).sdFlashRelativePath;
    }

    static String getDblStatisticDescription(ProductGroup productGroup) {
        return descriptionMap.get(getNullSafeProductGroup(productGroup)).dblStatisticDescription;
    }

    static String getAsccPayloadStatisticDescription(ProductGroup productGroup) {
        return descriptionMap.get(getNullSafeProductGroup(productGroup)).asccPayloadStatisticDescription;
    }

    static String getDblNrcPayloadDescription(ProductGroup productGroup) {
        return descriptionMap.get(getNullSafeProductGroup(productGroup)).dblNrcPayloadDescription;
    }

    static String getProfiCdIniFolder(ProductGroup productGroup) {
        return descriptionMap.get(getNullSafeProductGroup(productGroup)).profiCdIniFolder;
    }

    private static ProductGroup getNullSafeProductGroup(ProductGroup productGroup) {
        // Makes every lookup fall back to the BUSINESSUNIT_NOT_DEFINED row, whose columns all read
        // "Business Unit not defined".
        return productGroup == null ? ProductGroup.BUSINESSUNIT_NOT_DEFINED : productGroup;
    }

    public static String getName(ProductGroup productGroup) {
        return productGroup.name();
    }
}
