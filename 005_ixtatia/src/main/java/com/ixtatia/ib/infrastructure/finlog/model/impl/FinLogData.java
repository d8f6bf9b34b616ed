/*
 * Bundles the typed section views of one log with the raw section map they all write into, plus
 * the log's file path and transfer mode. The views are injected through setters after construction
 * and stay null until set. Every value read through a view comes from the shared map. toString
 * renders that map back in INI form: the section name, then key=value lines, then a blank line.
 */
package com.ixtatia.ib.infrastructure.finlog.model.impl;

import com.ixtatia.ib.infrastructure.finlog.FinLogMode;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogAttribSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEtnSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogLoggingInfoSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinlogHeaderSection;
import com.dcx.inifile.Section;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class FinLogData implements IFinLogData {

    private IFinlogHeaderSection headerSection;

    private IFinLogAttribSection attribSection;
    private IFinLogEtnSection etnSection;
    private IFinLogLoggingInfoSection loggingInfoSection;

    /**
     * Null until setEcuSections is called, and getEcuSection iterates it directly.
     */
    private List<IFinLogEcuSection> ecuSections;
    private final Map<String, Section> finLogEntries;
    /**
     * Defaults to MEMORY until setTransferMode is called.
     */
    private FinLogMode transferMode = FinLogMode.MEMORY;
    /**
     * Empty until setFinLogFilePath receives a non-null path.
     */
    private Optional<String> finLogFilePath = Optional.empty();

    public FinLogData(Map<String, Section> finLogEntries) {
        this.finLogEntries = finLogEntries;
    }

    @Override
    public IFinlogHeaderSection getHeaderSection() {
        return headerSection;
    }

    public void setHeaderSection(IFinlogHeaderSection headerSection) {
        this.headerSection = headerSection;
    }

    @Override
    public IFinLogAttribSection getAttribSection() {
        return attribSection;
    }

    public void setAttribSection(IFinLogAttribSection attributSection) {
        this.attribSection = attributSection;
    }

    @Override
    public IFinLogEtnSection getEtnSection() {
        return etnSection;
    }

    public void setEtnSection(IFinLogEtnSection logEtnSection) {
        this.etnSection = logEtnSection;
    }

    @Override
    public List<IFinLogEcuSection> getEcuSections() {
        return ecuSections;
    }

    @Override
    public Optional<IFinLogEcuSection> getEcuSection(String diogenesName) {
        // Returns the first ECU whose Diogenes name matches ignoring case, skipping null list
        // entries. For example, a lookup of "me97" finds an entry named "ME97". With no match the
        // result is empty.
        for (IFinLogEcuSection ecu : ecuSections) {
            if (ecu != null && ecu.getDiogenesName().equalsIgnoreCase(diogenesName)) {
                return Optional.ofNullable(ecu);
            }
        }
        return Optional.empty();
    }

    public void setEcuSections(List<IFinLogEcuSection> ecuSections) {
        this.ecuSections = ecuSections;
    }

    @Override
    public IFinLogLoggingInfoSection getLoggingInfoSection() {
        return loggingInfoSection;
    }

    public void setLoggingInfoSection(IFinLogLoggingInfoSection loggingInfoSection) {
        this.loggingInfoSection = loggingInfoSection;
    }

    @Override
    public String toString() {

        StringBuilder buffer = new StringBuilder();

        // Output order follows the iteration order of the supplied map. A section [ETN] holding
        // TTZ=5 renders as "[ETN]", then "TTZ=5", then a blank line, each ended by the platform
        // line separator.
        for (Map.Entry<String, Section> sectionEntry : getFinLogEntries().entrySet()) {
            Section section = sectionEntry.getValue();
            buffer.append(section.getSectionName());
            buffer.append(System.lineSeparator());
            for (String sectionKey : section.getKeysSet()) {
                buffer.append(sectionKey + "=" + section.getValue(sectionKey));
                buffer.append(System.lineSeparator());
            }
            buffer.append(System.lineSeparator());
        }
        return buffer.toString();
    }

    public void setFinLogFilePath(String absolutePath) {
        // A null path is stored as an empty Optional rather than rejected.
        this.finLogFilePath = Optional.ofNullable(absolutePath);
    }

    @Override
    public Optional<String> getFinLogFilePath() {
        return finLogFilePath;
    }

    @Override
    public Map<String, Section> getFinLogEntries() {
        return finLogEntries;
    }

    @Override
    public FinLogMode getTransferMode() {
        return transferMode;
    }

    public void setTransferMode(FinLogMode transferMode) {
        this.transferMode = transferMode;
    }
}
