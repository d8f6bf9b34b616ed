/*
 * Keeps the results of reading config.ini: whether settings were found, the CodeAllEcus flag and
 * the file used. ConfigIniLoader fills these in, and the timestamp and modified flag come from
 * IniBase.
 */
package com.ixtatia.ib.common.session.data.configini;

import com.ixtatia.ib.common.session.data.IniBase;

import java.io.File;
import java.util.Optional;

public class ConfigIni extends IniBase {

    private boolean bConfigSettingsFound;

    private boolean codeAllEcus;

    private File configIniFile;

    public final boolean isbConfigSettingsFound() {
        return bConfigSettingsFound;
    }

    @Override
    public String toString() {
        return "ConfigIni [bConfigSettingsFound=" + bConfigSettingsFound + ", codeAllEcus=" + codeAllEcus
                + ", configIniFile=" + configIniFile
                + ", configIniFile_lastModified=" + timestampLastModification + ", isConfigIniFileModified=" + isFileModified
                + "]";
    }

    public boolean isCodeAllEcus() {
        return codeAllEcus;
    }

    /**
     * Package-private, one-way switch; ConfigIniLoader calls it once the file is found to exist.
     */
    void setConfigSettingsFound() {
        bConfigSettingsFound = true;
    }

    public void setCodeAllEcus(boolean codeAllEcus) {
        this.codeAllEcus = codeAllEcus;
    }

    public void setConfigIniFile(File configIniFile) {
        this.configIniFile = configIniFile;
    }

    public Optional<File> getConfigIniFile() {
        // Empty until setConfigIniFile has been called with a non-null file.
        return Optional.ofNullable(this.configIniFile);
    }

}
