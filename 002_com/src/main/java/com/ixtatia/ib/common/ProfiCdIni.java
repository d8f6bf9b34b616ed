/*
 * Reads entries from the [DEFAULT] section of the profi_cd.ini file found under the flash-data
 * release path for the current category and brand. Each getValue call rebuilds the path and
 * rereads the whole file through the configured ini service, and nothing is cached. getFlashdata
 * and getProficdIniDate wrap getValue and return an empty string when the read throws
 * IniFileException.
 */
package com.ixtatia.ib.common;

import com.ixtatia.ib.common.io.IIniFileAccess;
import com.ixtatia.ib.common.io.IniFileHelper;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.impl.ConfiguredIniFileService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.Brand;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroupProvider;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.UnknownProductGroupException;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.india.asc.ibascc.usecases.ascc.AsccInfoException;
import com.ixtatia.ib.india.asc.ibascc.usecases.ascc.Category;
import com.dcx.inifile.Section;
import com.dcx.inifile.exception.IniFileException;

import java.io.File;
import java.util.Map;

public enum ProfiCdIni {

  /**
   * An enum with no constants cannot be instantiated, so the type serves only as a holder for
   * static methods.
   */
  ;

  private static final IBProtocol logger = IBProtocol.getLogger(ProfiCdIni.class);

  private static final String FILENAME       = "profi_cd.ini";
  private static final String DEFAULT        = "[DEFAULT]";
  private static final String DVDVERSION     = "DAS-CD-NR";
  public static final String  FLASHDATA      = "FlashData";

  public static String getFlashdata() {
  	try {
			return getValue(FLASHDATA);
		} catch (IniFileException e) {
			return "";
		}
  }

  public static String getValue(String key) throws IniFileException {

  	// The section is looked up under the text of DEFAULT, brackets included.
  	final Section defaultSection = getProfiCdIniContent().get(DEFAULT);

  	final String profiCdIniData = defaultSection.getValue(key);

  	return profiCdIniData;
  }

  private static Map<String, Section> getProfiCdIniContent() throws IniFileException {
    final String profiCdIniPath = getProfiCdIniPath();
    final IIniFileAccess iniFileAccess = ServiceRegistry.INSTANCE.getService(ConfiguredIniFileService.class)
        .getIniFileAccess(profiCdIniPath);
    // A fresh access object and helper are created on every call, so the next read picks up
    // changes on disk.
    final IniFileHelper iniFile = new IniFileHelper(iniFileAccess);
    return iniFile.readFile();
  }

  public static String getProfiCdIniPath() {

    try {
      final ProductGroupProvider productGroupProvider = new ProductGroupProvider(Category.getCategory());
      final Brand brand = Brand.getBrand();
      // The path is the configured release path joined with the product group's relative path for
      // the brand, then the file name; for example, release path R and relative path P give the
      // absolute form of R/P/profi_cd.ini.
      final String sdFlashRelativePath = productGroupProvider.getSdFlashRelativePath(brand);

      final String pathToFlashData = new File(GlobalSystemSettings.INSTANCE.getSystemDiagSdflashReleasePath(), sdFlashRelativePath).getAbsolutePath();
      final String proficdinipath = pathToFlashData + File.separator + FILENAME;

      logger.debug("Using profi_cd.ini: " + proficdinipath);

      return proficdinipath;
    } catch (final MissingConfigurationDataException | AsccInfoException | UnknownProductGroupException e) {
      logger.error("Could not read " + FILENAME + " path.", e);
      return "";
    }
  }
  
  public static String getProficdIniDate() {

		String date = "";
		try {
			date = getValue(DVDVERSION);
		} catch (IniFileException e) {
			logger.debug("NO PROFICD_INI_KEY_DATE FOUND");
			date = "";
		}
		// A missing value, or one of eight characters or fewer, is treated as absent: a
		// nine-character value is returned, while an eight-character one becomes empty.
		if ((date == null) || (date.length() <= 8)) {
			logger.debug("NO PROFICD_INI_KEY_DATE FOUND");
			date = "";
		}
		return date;
	}

}
