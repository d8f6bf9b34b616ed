/*
 * Enumerates the product groups; each needs a matching row in ProductGroupDescriptions.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup;

/**
 * Product groups of IB
 *
 */
public enum ProductGroup {
    PKW, VAN, SUPER_SPORTWAGEN, BUSINESSUNIT_NOT_DEFINED
}
