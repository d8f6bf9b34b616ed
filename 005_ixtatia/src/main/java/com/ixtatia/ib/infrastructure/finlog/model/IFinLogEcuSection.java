package com.ixtatia.ib.infrastructure.finlog.model;

import java.util.List;

/**
 * 
 * ECU section part of the finlog 
 *
 *
 */
public interface IFinLogEcuSection extends IFinLogSection {

	/**
	 * These are entry keys inside one ECU section. Unlike the other section types, no fixed
	 * SECTION_KEY is declared here, and sections are found by label through
	 * IFinLogData.getEcuSection.
	 */
	public final static String KEY_ECU_DEP = "ECU_Dependent";

	public final static String KEY_VpRateModules = "VP_Rate_Modules";

	public final static String KEY_VpUseDeltaFlashMode = "UseDeltaFlashMode";

	public final static String SG_SWZGSUSEFORSEARCH = "SG_SWZGSUSEFORSEARCH";

	public final static String KEY_SGEXCHANGE = "SG_EXCHANGE";

	public final static String KEY_SGNEWFLASHSW = "SG_NEWFLASHSW";

	public final static String KEY_SGNEWFLASHSWFLASHWEG = "SG_NEWFLASHSW_FLASHWEG";

	public final static String KEY_SGETSHW = "SG_ETS_HW";

	public final static String KEY_SGCURRENTSW = "SG_Current_SW";

	public final static String KEY_SGDOWNGRADE = "SG_DOWNGRADE";

	public final static String KEY_SG_NEW_PRIOS = "SG_NEWFLASHSW_PRIO";

	public final static String KEY_SG_NEW_FWSIZES = "SG_NEWFLASHSW_SIZE";

	public final static String KEY_SG_FF_PFADE = "SG_FF_PFADE";

	public final static String KEY_DIOGNAME = "SG_DiogName";

	public final static String KEY_SGREFNR = "SG_REFNR";

	/**
	 * The stored key is ERR_MSG, without the SG_ prefix that most keys here carry.
	 */
	public final static String KEY_SG_ERR_MSG = "ERR_MSG";

	public final static String KEY_TIPSSYMPTOMS = "TIPS_Symptoms";

	public final static String KEY_SYMPTOMS = "Symptoms";

	public final static String KEY_FUNCTIONS = "Functions";

	public final static String KEY_CURRENTFUNCTIONS = "Current_Functions";

	public final static String KEY_DG_DEACTIVATION = "DG_Deactivation";

	/**
	 * Get the flashblock for the given MBS shipment number, creating it if it
	 * does not exist yet.
	 *
	 * @param mbsShipmentNumber
	 * @return
	 */
	public IFinLogEcuSectionFlashblock getOrCreateFlashBlockForMbSnr(String mbsShipmentNumber);

	public String getFittingFlashSW();

	/**
	 * Does get an string describing the flashware paths.
	 * For example:
	 * <pre>
	 * Flashfile1 +	";" + Flashfile2 + ";" + Flashfile3;
	 * </pre>
	 * @return
	 */
	public String getFittingFlashWareInfo();

	/**
	 * Get a string with the flashware sizes in bytes:
	 *
	 * <pre>
	 * Flashfile1Size +	";" + Flashfile2Size + ";" + Flashfile3Size;
	 * </pre>
	 * @return
	 */
	public String getFittingFlashWareSizes();

	/**
	 * Get all the software sachnummern separated by ; as a string.
	 *
	 * @return
	 */
    public String getSoftwareSachnummern();

	/**
	 * The parameter is a boxed Boolean, so callers can pass null.
	 */
	public void setDGDeactivation(Boolean deactive);

	/**
	 * Set the VpRateModules value by the used DiagnosisTyp
	 *
	 * @param type
	 */
	void setVPRateModulesByType(String type);

	/**
	 * Returns a primitive boolean, so an absent entry has to come back as true or false, never
	 * null.
	 */
	boolean getVpUseDeltaFlashMode();

	/**
	 * Set the current sw number in the right format.
	 *
	 * @param currentSw
	 */
	public void setCurrentSw(String currentSw);

	public String getCurrentSw();

	/**
	 * Takes a primitive, unlike setDGDeactivation and setZgsUseForSearch, which accept null.
	 */
	public void setEcuDependent(boolean ecu);


	/**
	 * The parameter is a boxed Boolean, so null compiles here.
	 */
	public void setZgsUseForSearch(Boolean zgsUseForSearch);

	/**
	 * Set if the sw should be replaced.
	 *
	 * @param sgExchange
	 */
	public void setSgExchange(boolean sgExchange);

    public String getPrios();

    public String getDowngrade();

    public String getEtsHW();

    public String getFunctions();

    public String getFlashWarePaths();

    public String getFlashWareSizes();

    public String getNewFlashSw();

    public String getNewFlashSwFlashweg();

    public String getNewPrios();

    /**
     * Return the new flashware sizes in bytes for every file.
     * For example:
     *
     * <pre> 
     * Flashfile1Size +	";" + Flashfile2Size + ";" + Flashfile3Size;
     * </pre>
     * @return
     */
    public String getNewFlashWareSizes();

    public String getCurrentFunctions();

	public String getTipsSymptoms();

	public String getSymptoms();


	public String getRefNr();


	String getVPRateModulesValue();


	public String getDiogenesName();


	public void setDiogenesName(String DiogenesName);
	

	public void setRefNr(String refNr);

    public String getErrMsg();

	public List<IFinLogEcuSectionFlashblock> getFlashBlocks();

	boolean isEcuSectionValid();
}
