package com.ixtatia.ib.infrastructure.finlog.model;

/**
 * 
 * Represents the FIN part of a start file.
 *
 */
public interface IFinLogEtnSection extends IFinLogSection {

    /**
     * Name of the ETN section, which holds the entry keys below.
     */
    public final static String SECTION_KEY = "ETN";
    public final static String KEY_ETN_ECUREQUEST = "ECU_REQUEST";
    @Deprecated
    public final static String KEY_ETN_FIN_VEHICLE = "FIN_Vehicle";
    public final static String KEY_ETN_FININTERNAL = "FIN_Internal";
    public final static String KEY_ETN_SACODE = "SACode";
    public final static String KEY_ETN_TTZ = "TTZ";


    @Deprecated
    public void setFinVehicle(String prof);

    public void setFinInternal(String prof);

    /**
     * This is the getter that pairs with setFinInternal, and callers must use the name exactly as
     * spelled.
     */
    public String getFinInteral();

    public String getTTZ();

    public void setTTZ(String ttz);

    public String getSaCode();

    /**
     * Set sacode if an valid one is given.
     *
     * @param saCodesString
     */
    public void setSaCode(String saCodesString);

    /**
     * No setter for ECU_REQUEST is declared, so the value can only be changed through
     * setByGenericKey.
     */
    public String getEcuRequest();
}
