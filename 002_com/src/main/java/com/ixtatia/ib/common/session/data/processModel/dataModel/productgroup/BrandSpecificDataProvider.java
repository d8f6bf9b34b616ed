/*
 * Applies brand overrides on top of the per-product-group values from ProductGroupDescriptions.
 * Each getter first reads the table value and then replaces it when the brand is SMART and the
 * product group is PKW. The brand is fixed at construction, so one instance answers every question
 * for a single brand; ProductGroupProvider builds a fresh one per call. Only the FIN log
 * description tests the brand alone.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.Brand;

/**
 * Special handling related to brands.
 */
final class BrandSpecificDataProvider {

    private static final IBProtocol logger = IBProtocol.getLogger(BrandSpecificDataProvider.class);
    private final Brand brand;

    /**
     * Creates a new {@link BrandSpecificDataProvider} to enable integration of special brand
     * specific handling.
     *
     * @param brand
     *            the brand to evaluate or {@link Brand#BRAND_NOT_DEFINED} if {@code null}
     */
    public BrandSpecificDataProvider(final Brand brand) {
        // Replacing null with BRAND_NOT_DEFINED makes the later identity checks against
        // Brand.SMART fail, so a null brand yields the plain table values.
        this.brand = brand != null ? brand : Brand.BRAND_NOT_DEFINED;
    }

    /**
     * Retrieves the SD flash relative path.
     *
     * @param productGroup
     *            the product group
     * @return  the relative path based on the product group and/or brand
     */
    public String getSdFlashRelativePath(final ProductGroup productGroup) {
        String sdFlashRelativePath = ProductGroupDescriptions.getSdFlashRelativePath(productGroup);

        // Example: SMART with PKW gives "smart" instead of the table value "PKW"; SMART with
        // SUPER_SPORTWAGEN is not overridden and still gives "PKW".
        if (isSmartPkw(productGroup)) {
            sdFlashRelativePath = "smart";
        }

        logger.debug("SDFlash relative path: " + sdFlashRelativePath);
        return sdFlashRelativePath;
    }

    /**
     * Indicates if the product group is affected by a DBL NRC statistics special handling.
     *
     * @param productGroup
     *            the product group
     * @return true if affected
     */
    public boolean isDblNrcStatisticsAffected(final ProductGroup productGroup) {
        // True exactly when getDblStatisticDescription replaces the table value with "SMART",
        // since both use the same SMART plus PKW test.
        return isSmartPkw(productGroup);
    }
    /**
     * Retrieves the description for DBL statistics.
     *
     * @param productGroup
     *            the product group
     * @return the DBL statistics product group description
     */
    public String getDblStatisticDescription(final ProductGroup productGroup) {
        String dblStatisticDescription = ProductGroupDescriptions.getDblStatisticDescription(productGroup);
        if (isSmartPkw(productGroup)) {
            dblStatisticDescription = "SMART";
        }

        logger.info("DBL statistics product group description: " + dblStatisticDescription);
        return dblStatisticDescription;
    }

    /**
     * Indicates if the product group is affected by a DBL NRC payload special handling.
     *
     * @param productGroup
     *            the product group
     * @return true if the product group is affected
     */
    public boolean isDblNrcPayloadAffected(final ProductGroup productGroup) {
        // True exactly when getDblNrcPayloadDescription returns "SMART" instead of the table
        // value.
        return isSmartPkw(productGroup);
    }

    /**
     * Retrieves the description for DBL NRC payload.
     *
     * @param productGroup
     *            the product group
     * @return the DBL NRC payload description
     */
    public String getDblNrcPayloadDescription(final ProductGroup productGroup) {
        String dblNrcPayloadDescription = ProductGroupDescriptions.getDblNrcPayloadDescription(productGroup);
        if (isSmartPkw(productGroup)) {
            dblNrcPayloadDescription = "SMART";
        }

        logger.info("DBL NRC Payload product group description: " + dblNrcPayloadDescription);
        return dblNrcPayloadDescription;
    }

    /**
     * Determines the product group value used for ASCC statistics.
     *
     * @param productGroup
     *            the product group
     *
     * @return SMART_PKW or else the standard defined product group name
     */
    public String getAsccPayloadStatisticDescription(final ProductGroup productGroup) {
        // Unlike the other overrides, this one yields "SMART_PKW"; in every other case the table
        // value is used, e.g. "MB_VAN" for VAN.
        String asccPayloadStatisticDescription = ProductGroupDescriptions
                .getAsccPayloadStatisticDescription(productGroup);

        if (isSmartPkw(productGroup)) {
            asccPayloadStatisticDescription = "SMART_PKW";
        }

        return asccPayloadStatisticDescription;
    }

    /**
     * Determines the folder name for the profi_cd.ini.
     *
     * @param productGroup
     *            the product group
     * @return the folder name
     */
    public String getProfiCdIniFolderName(final ProductGroup productGroup) {
        String profiCdIniFolderName = ProductGroupDescriptions.getProfiCdIniFolder(productGroup);

        // SMART with PKW gives "SMART" here, while the table value for PKW is "PKW".
        if (isSmartPkw(productGroup)) {
            profiCdIniFolderName = "SMART";
        }

        logger.info("profi_cd.ini folder name: " + profiCdIniFolderName);

        return profiCdIniFolderName;
    }

    /**
     * Get the descriptive specific FIN log type for the fin log message.
     *
     * @param productGroup
     *            the product group
     * @return the FIN log description
     */
    public String getFinLogProductgroupDescription(final ProductGroup productGroup) {
        // Checks the brand alone: a SMART brand gives "SMART" for any product group, e.g. VAN
        // gives "SMART" rather than the table's "TRANSP".
        if (Brand.SMART == brand) {
            return "SMART";
        }
        return ProductGroupDescriptions.getFinLogDescription(productGroup);
    }

    /**
     * The shared condition for every override except the FIN log one; both product group and brand
     * are compared by identity, which is exact for enum constants.
     */
    private boolean isSmartPkw(final ProductGroup productGroup) {
        if (ProductGroup.PKW == productGroup && Brand.SMART == brand) {
            return true;
        }
        return false;
    }
}
