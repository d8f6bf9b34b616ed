/*
 * Maps vehicle data to one of four single-letter constants, or UNKNOWN. The checks run in a fixed
 * order: null data gives UNKNOWN, a model range of 461 or 463 gives G, then Brand.SMART gives F,
 * and only then does the product group decide.
 */
package com.ixtatia.ib.scn.datacontainer;

import com.ixtatia.ib.common.session.data.processModel.dataModel.Brand;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroup;

enum CvnSparte {
    P, F, T, G, UNKNOWN;

    static CvnSparte from(IVehicleData vehicleData) {
        if (vehicleData == null) {
            return UNKNOWN;
        }

        String model = vehicleData.getModelRange();

        // The model check comes before the brand check, so a 461 or 463 model returns G whatever
        // its brand.
        if ("461".equals(model) || "463".equals(model)) {
            return G;
        }

        Brand brand = vehicleData.getBrand();
        if (brand == Brand.SMART) {
            return F;
        }

        ProductGroup productGroup = vehicleData.getProductGroup();
        // PKW gives P, VAN gives T, and any other product group gives UNKNOWN.
        switch (productGroup) {
            case PKW:
                return P;
            case VAN:
                return T;
            default:
                return UNKNOWN;
        }
    }
}
