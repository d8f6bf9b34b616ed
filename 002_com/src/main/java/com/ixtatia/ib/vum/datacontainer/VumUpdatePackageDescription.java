/*
 * Data holder for an update package request: a data source URL, an untyped VUI payload and an
 * update ID. Gson's SerializedName sets the JSON keys. Fields can be set three ways:
 * package-private setters, used by VumDataBuilder; public fluent methods that return this; and a
 * package-private URI variant for the URL. Equality and hashing cover all three fields.
 */
package com.ixtatia.ib.vum.datacontainer;

import com.google.gson.annotations.SerializedName;

import java.net.URI;
import java.util.Objects;

public class VumUpdatePackageDescription {

    /**
     * The JSON key here starts with a capital D, unlike the Java field; the VUI key also differs
     * in case from the usual field style.
     */
    @SerializedName("DataSourceURL")
    private String dataSourceURL;
    @SerializedName("VUI")
    private Object VUI;
    @SerializedName("updateID")
    private String updateID;

    /**
     * Package-private, so code outside this package cannot create instances directly.
     */
    VumUpdatePackageDescription()
    {
    }

    /**
     * Stores the URI's string form, so a null URI throws NullPointerException rather than clearing
     * the field.
     */
    VumUpdatePackageDescription dataSourceURL(URI dataSourceURL) {
        this.dataSourceURL = dataSourceURL.toString();
        return this;
    }

    public String getDataSourceURL() {
        return dataSourceURL;
    }

    void setDataSourceURL(String dataSourceURL) {
        this.dataSourceURL = dataSourceURL;
    }

    /**
     * Public fluent setter; the plain setVUI below is package-private.
     */
    public VumUpdatePackageDescription VUI(Object VUI) {
        this.VUI = VUI;
        return this;
    }

    public Object getVUI() {
        return VUI;
    }

    void setVUI(Object VUI) {
        this.VUI = VUI;
    }

    public VumUpdatePackageDescription updateID(String updateID) {
        this.updateID = updateID;
        return this;
    }

    public String getUpdateID() {
        return updateID;
    }

    void setUpdateID(String updateID) {
        this.updateID = updateID;
    }

    /**
     * Compares all three fields null-safely; VUI uses its runtime type's equals because it is
     * declared as Object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VumUpdatePackageDescription updatePackageDescriptionRequest = (VumUpdatePackageDescription) o;
        return Objects.equals(this.dataSourceURL, updatePackageDescriptionRequest.dataSourceURL) &&
                Objects.equals(this.VUI, updatePackageDescriptionRequest.VUI) &&
                Objects.equals(this.updateID, updatePackageDescriptionRequest.updateID);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dataSourceURL, VUI, updateID);
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"DataSourceURL\":\"").append(toIndentedString(dataSourceURL)).append('"');
        sb.append("\"VUI\":\"").append(toIndentedString(VUI)).append('"');
        sb.append("\"updateID\":\"").append(toIndentedString(updateID)).append('"');
        sb.append("}");
        return sb.toString();
    }

    /**
     * String.valueOf turns null into "null", and each newline is followed by one space, so "a\nb"
     * becomes "a\n b".
     */
    private String toIndentedString(Object o) {
        return String.valueOf(o).replace("\n", "\n ");
    }
}
