/*
 * Wraps one product group and answers questions about it. Brand-dependent values go to a new
 * BrandSpecificDataProvider per call, and plain values come from ProductGroupDescriptions. The
 * brand-dependent getters refuse BUSINESSUNIT_NOT_DEFINED with UnknownProductGroupException before
 * any lookup. The static productGroupForPueGroup turns an external group name into a ProductGroup,
 * falling back to BUSINESSUNIT_NOT_DEFINED.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup;

import com.ixtatia.ib.common.session.IVpPathsInitializer;
import com.ixtatia.ib.common.session.VpPathsInitializerFactory;
import com.ixtatia.ib.common.session.data.processModel.dataModel.Brand;
import com.ixtatia.ib.common.session.data.processModel.dataModel.VehicleDataException;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;

/**
 * Product group of the vehicle
 *
 */
public class ProductGroupProvider {

    private static final String UNKNOWN_PRODUCTGROUP = "Unknown productGroup: ";

    private final ProductGroup productGroup;

    /**
     * Constructor.
     *
     * @param productGroup The product group
     */
    public ProductGroupProvider(final ProductGroup productGroup) {

        this.productGroup = productGroup;
    }

    public String getSdFlashRelativePath(final InitResultCollector initResults, final String taskId, final Brand brand) throws UnknownProductGroupException {
        // The error is recorded in initResults under taskId before the throw, so the collected
        // init results hold the failure even if the caller catches the exception.
        if (ProductGroup.BUSINESSUNIT_NOT_DEFINED == productGroup) {
            initResults.addInitResult(taskId, InitResultType.Error, UNKNOWN_PRODUCTGROUP + productGroup.name());
            throw new UnknownProductGroupException(UNKNOWN_PRODUCTGROUP + productGroup.name());
        }

        return getSdFlashRelativePath(brand);
    }

    private String getSdFlashRelativePath(final Brand brand) throws UnknownProductGroupException {
        if (ProductGroup.BUSINESSUNIT_NOT_DEFINED == productGroup) {
            throw new UnknownProductGroupException(UNKNOWN_PRODUCTGROUP + productGroup.name());
        }

        return new BrandSpecificDataProvider(brand).getSdFlashRelativePath(productGroup);
    }

    /**
     * A SMART brand gives "SMART" for any defined group; other brands get the table's FIN log
     * value, e.g. "TRANSP" for VAN.
     */
    public String getFinLogProductGroup(final Brand brand) throws UnknownProductGroupException {
        if (ProductGroup.BUSINESSUNIT_NOT_DEFINED == productGroup) {
            throw new UnknownProductGroupException(UNKNOWN_PRODUCTGROUP + productGroup.name());
        }

        return new BrandSpecificDataProvider(brand).getFinLogProductgroupDescription(productGroup);
    }

    public String getAsccPayloadStatisticDescription(final Brand brand) throws UnknownProductGroupException {
        if (ProductGroup.BUSINESSUNIT_NOT_DEFINED == productGroup) {
            throw new UnknownProductGroupException(UNKNOWN_PRODUCTGROUP + productGroup.name());
        }

        return new BrandSpecificDataProvider(brand).getAsccPayloadStatisticDescription(productGroup);
    }

    /**
     * translate data coming from PUE_GROUP ( e.g. transporter instead of van)
     * 
     * @param pueProductGroup - the pue productgroup
     * @return ProductGroup for the given pueProductGroup
     */
    public static ProductGroup productGroupForPueGroup(String pueProductGroup) {
        // Starts from BUSINESSUNIT_NOT_DEFINED, so null or an unmatched name such as "Bus" yields
        // that group.
        ProductGroup pGroup = ProductGroup.BUSINESSUNIT_NOT_DEFINED;
        if (pueProductGroup != null) {
            for (ProductGroup candidate : ProductGroup.values()) {
                // Case-insensitive match against each group's PUE definition in declaration order,
                // where the first match wins: "TRANSPORTER" gives VAN and "Personenwagen" gives
                // PKW.
                if (pueProductGroup.equalsIgnoreCase(ProductGroupDescriptions.getPueDefinition(candidate))) {
                    pGroup = candidate;
                    break;
                }
            }
        }
        return pGroup;
    }

    /**
     * Returns the enum name, e.g. "SUPER_SPORTWAGEN", not the PUE definition "Supersportwagen".
     */
    public String getDescription() {
        return ProductGroupDescriptions.getDescription(productGroup);
    }

    public String getName() {
        return ProductGroupDescriptions.getName(productGroup);
    }

    /**
     * Hands the raw product group, BUSINESSUNIT_NOT_DEFINED included, to the factory without the
     * check the brand-dependent getters make.
     */
    public IVpPathsInitializer getVpPathsInitializer() throws VehicleDataException {
        return VpPathsInitializerFactory.getInitializer(productGroup);
    }

    public ProductGroup getProductGroup() {
        return productGroup;
    }

    /**
     * <p>Indicates if special handling is required as defined by MPM.</p>
     * <p>This applies to the PKW product groups.</p>
     *
     * @return {@code true} if special handling for MPM is needed, {@code false} otherwise
     */
    public boolean isMpmSpecialHandlingRequired() {
        // Equal to isPkw, so SUPER_SPORTWAGEN also requires the special handling.
        return isPkw();
    }

    /**
     * Indicates if this product group represents pkws.
     *
     * @return {@code true} if the product group is a pkw product group, {@code false} otherwise
     */
    public boolean isPkw() {
        final boolean isPkw;
        // PKW and SUPER_SPORTWAGEN count as pkw; VAN and BUSINESSUNIT_NOT_DEFINED fall to the
        // default and give false.
        switch (productGroup) {
            case PKW:
            case SUPER_SPORTWAGEN:
                isPkw = true;
                break;
            default:
                isPkw = false;
        }

        return isPkw;
    }
}
