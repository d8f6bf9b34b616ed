package com.ixtatia.ib.infrastructure.finlog.model;

import com.ixtatia.ib.infrastructure.finlog.FinLogMode;
import com.dcx.inifile.Section;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Provides access to the unmarshalled contents of a FINLOG file.
 * This object represents the content of the FINLOG file in the form of
 * FINLOG document objects.
 * 
 * 
 *
 */
public interface IFinLogData {


    public IFinlogHeaderSection getHeaderSection();

    public IFinLogAttribSection getAttribSection();

    public IFinLogEtnSection getEtnSection();

    public List<IFinLogEcuSection> getEcuSections();

    /**
     * Returns an empty Optional when no ECU section has the given label.
     */
    public Optional<IFinLogEcuSection> getEcuSection(String ecuLabel);

    public IFinLogLoggingInfoSection getLoggingInfoSection();

    /**
     * Redeclaring toString does not force implementations to override it, because Object already
     * provides it.
     */
    public String toString();

    /**
     * Returns the path of the FINLOG file, if one is used.
     *
     * @return the FINLOG file path, or an empty Optional if the data is held in memory only.
     */
    public Optional<String> getFinLogFilePath();

    /**
     * FinLogWriter writes exactly these sections, so a change made through a typed section reaches
     * the file only if it shows up in this map.
     */
    public Map<String, Section> getFinLogEntries();

    public FinLogMode getTransferMode();
}
