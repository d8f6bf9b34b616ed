/*
 * Static factory that fills a VumUpdatePackageDescription through its package-private setters with
 * a data source URL, an opaque VUI object and an update ID.
 */
package com.ixtatia.ib.vum.datacontainer;

public final class VumDataBuilder{

    public static VumUpdatePackageDescription createVumUpdatePackageDescription(String dataSourceURL, Object vui, String updateID)
    {
        VumUpdatePackageDescription vpd = new VumUpdatePackageDescription();
        vpd.setDataSourceURL(dataSourceURL);
        vpd.setVUI(vui);
        vpd.setUpdateID(updateID);
        return vpd;
    }

    private VumDataBuilder()
    {
    }
}
