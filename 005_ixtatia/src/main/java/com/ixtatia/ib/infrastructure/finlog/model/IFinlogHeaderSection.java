package com.ixtatia.ib.infrastructure.finlog.model;

/**
 * Represents the FINLOG Softwarekopf section in the FINLOG document.
 * This model class supports only a fixed set of attributes within the
 * FINLOG. For the values of those attributes see the constants below.
 *
 */
public interface IFinlogHeaderSection extends IFinLogSection {

    /**
     * Name of the HEADER section. Every key constant below is an entry inside it.
     */
    public final static String SECTION_KEY = "HEADER";

	/*
	 * FINLOG Key for the AddOnServerTimestamp attribute.
	 */
	public final static String KEY_HEADER_ADD_ON_SERVER_TIMESTAMP = "AddOnServerTimestamp";

	/*
	 * FINLOG Key for the CatalogueTimestamp attribute.
	 */
	public final static String KEY_HEADER_CATALOGUE_TIMESTAMP = "CatalogueTimestamp";

	/*
	 * FINLOG Key for the CatalogueId attribute.
	 */
	public final static String KEY_HEADER_CATALOGUE_ID = "CatalogueId";

	/*
	 * FINLOG Key for the CatalogueFilename attribute.
	 */
	public final static String KEY_HEADER_CATALOGUE_FILENAME = "CatalogueFilename";

	/*
	 * FINLOG Key for the DiagnosisRelease attribute.
	 */
	public final static String KEY_HEADER_DIAGNOSIS_RELEASE = "DiagnosisRelease";

	/*
	 * FINLOG Key for the Sparte attribute.
	 */
	public final static String KEY_HEADER_SPARTE = "Sparte";

	/*
	 * FINLOG Key for the Baumuster attribute.
	 */
	public final static String KEY_HEADER_BAUMUSTER = "Baumuster";

	/*
	 * FINLOG Key for the Caesar Pfade attribute.
	 */
	public final static String KEY_HEADER_CAESAR_PFADE = "CAESAR_PFADE";

	/*
	 * FINLOG Key for the SourceSystem attribute.
	 */
	public final static String KEY_HEADER_SOURCESYSTEM = "SOURCESYSTEM";

	/**
	 * The getter and setter for this key are spelled getFlashfileExtension and
	 * setFlashfileExtension.
	 */
	public final static String KEY_HEADER_FLASHFILEEXTENSION = "FlashFileExtension";

	/*
	 * FINLOG Key for the Diebkennzeichen attribute.
	 */
	public final static String KEY_HEADER_DIEBKZ = "DIEBKZ";

	/*
	 *
	 * * FINLOG Key for the LogLevel attribute.
	 */
	public final static String KEY_HEADER_LOGLEVEL = "LogLevel";

	/*
	 * FINLOG Key for the VIN attribute.
	 */
	public final static String KEY_HEADER_VIN = "VIN";

	/*
	 * FINLOG Key for the BR attribute.
	 */
	public final static String KEY_HEADER_BR = "BR";

	/*
	 *
	 * * FINLOG Key for the Symptom VP attribute.
	 */
	public final static String KEY_HEADER_SYMPTOMVP = "SymptomVP";

	/*
	 *
     * FINLOG Key for the vp_status
     */
	public final static String KEY_HEADER_VPSTATUS = "VP_STATUS";

	/*
     *
     * FINLOG Key for vp_duration.
     */
	public final static String KEY_HEADER_VPDURATION = "VP_DURATION";
    /*
	 *
     * FINLOG Key for the vpEiLoad.
     */
	public final static String KEY_HEADER_VPEILOAD = "VP_EI_LOAD";

    /**
     * FINLOG Key for the vpVersion.
     */
	public final static String KEY_HEADER_VPVERSION = "VP_Version";

	/** FINLOG Key for the XUS mode. */
	public final static String XUS_MODE = "XUS_Mode";

	/** FINLOG key for the RdsXusVersion. */
	public final static String RDS_XUS_VERSION = "RDS_XUSVersion";

	/** FINLOG key for the RdsSystemNumber. */
	public final static String RDS_SYSTEM_NUMBER = "RDS_SystemNumber";

	/*
	 * FINLOG Key for the SessionID attribute.
	 */
	public final static String KEY_HEADER_SESSION_ID = "FCS_SessionID";
	/**
	 * Two setter overloads below take Boolean and String, and getFlashFullVehicle returns a String
	 * either way.
	 */
	public final static String KEY_HEADER_FLASHFULLVEHICLE = "FLASHFULLVEHICLE";

	/**
	 * Set the AddOnServerTimestamp.
	 *
	 * @param addOnServerTimestamp
	 */
	public void setAddOnServerTimestamp(String addOnServerTimestamp);


	public String getSparte();

	public void setSparte(String sparte);

	public String getBaumuster();

	public void  setBaumuster(String baumuster);

	/**
	 * No setter is declared for CAESAR_PFADE, so the value can only be changed through
	 * setByGenericKey.
	 */
	public String getCaesarPfade();

	public String getLoglevel();

	public void setLoglevel(String loglevel);

	public String getVin();

	public void setVin(String vin);

	public String getBaureihe();

	public void setBaureihe(String baureihe);

	public String getSymptomVp();

	/**
	 * Both overloads take a reference type, so setSymptomVp(null) is ambiguous and fails to
	 * compile without a cast.
	 */
	public void setSymptomVp(Boolean isParamsReset);

	public void setSymptomVp(String symptomVp);

	public String getSourceSystem();

	public void setSourceSystem(String sourceSystem);

	public String getFlashfileExtension();

	public void setFlashfileExtension(String flashfileExtension);

	/**
	 * Set the used catalogue filename.
	 *
	 * @param catalogueFilename
	 */
	public void setCatalogueFilename(String catalogueFilename);

	/**
	 * Get the used catalogue filename.
	 *
	 * @return
	 */
	public String getCatalogueFilename();

	/**
	 * Set the id of the used catalogue.
	 *
	 * @param catalogueId
	 */
	public void setCatalogueId(long catalogueId);

	/**
	 * Get the id of the used catalogue.
	 *
	 * @return
	 */
	public String getCatalogueId();

	/**
	 * Set the timestamp of the used catalogue.
	 *
	 * @param catalogueTimestamp
	 */
	public void setCatalogueTimestamp(long catalogueTimestamp);

	/**
	 * Get the timestamp of the used catalogue.
	 *
	 * @return
	 */
	public String getCatalogueTimestamp();

	/**
	 * Set the diagnosis release to FINLOG from a major and a minor part.
	 */
	public void setDiagnosisRelease(int major, int minor);

	/**
	 * The release is returned as one String, although it is set from separate major and minor
	 * ints.
	 */
	public String getDiagnosisRelease();

	/**
	 * The VP status, duration, EI load and version have getters only. They are set through
	 * setByGenericKey.
	 */
	public String getVpStatus();

	public void setDiebKz(String Diebis);


	public String getVpDuration();

	public String getVpEiLoad();

	public String getVpVersion();

	/**
	 * Redeclaring toString does not force implementations to override it.
	 */
	public String toString();

	/**
	 * Saves the current XusMode.
	 *
	 * @param xusMode
	 */
	void setXusMode(String xusMode);

	/**
	 * Returns the current xus mode.
	 *
	 * @return
	 */
	String getXusMode();


	/**
	 * The header RDS setters take a String and the getters return a plain String, unlike the
	 * Optional getters in IFinLogExtensionData.
	 */
	public void setRdsXusVersion(String xusVersion);

	public String getRdsXusVersion();

	public void setRdsSystemNumber(String systemNumber);

	public String getRdsSystemNumber();

	/**
	 * The header key constant for the session is FCS_SessionID, not the SessionID key used in
	 * LoggingInfo.
	 */
	public void setSessionId(String sessionId);

	public String getSessionId();

    /**
     * As with setSymptomVp, a bare null argument is ambiguous between the Boolean and String
     * overloads.
     */
    public void setFlashFullVehicle(Boolean isFlashAll);
    
	public void setFlashFullVehicle(String isFlashAll);

	public String getFlashFullVehicle();

}
