/*
 * Holds a vehicle's model, plant, ttz and code list, fixed at construction, for a
 * GetSussRequestData request, and joins the codes into one space-separated string on read.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;

public class VehicleInfoWrapper implements BackendRequestData.GetSussRequestData.VehicleInfo {

    private static final String DELIMITER = " ";

    private final Long model;
    private final String plant, ttz;
    private final List<String> codes;

    public VehicleInfoWrapper(Long model, String plant, String ttz, List<String> codes) {
        this.model = model;
        this.plant = plant;
        this.ttz = ttz;
        this.codes = codes;
    }

    @Override
    public Long getModel() {
        return model;
    }

    @Override
    public String getPlant() {
        return plant;
    }

    @Override
    public String getTtz() {
        return ttz;
    }

    @Override
    public String getCodes() {
        // For codes ["A", "B"] this returns "A B"; an empty list gives an empty string, and a null
        // list throws NullPointerException.
        return String.join(DELIMITER, codes);
    }

}
