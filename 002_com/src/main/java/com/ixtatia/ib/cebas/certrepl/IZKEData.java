package com.ixtatia.ib.cebas.certrepl;

/**
 * Access point for ZKE data.
 * 
 */
public interface IZKEData {

    /**
     * Read-only view of ZKE data; ZKEDataAsccContext fills it from a backend response.
     */
    String getSkid();

    String getVin();

    String getSkidRequest();

    String getVersion();

    boolean isWhitelist();

    String getZksnr();
}
