/*
 * Gives keyed read and write access to one section of an INI-style section map shared by several
 * views. The bare key is looked up wrapped in brackets, so ATTRIB resolves to the map entry
 * "[ATTRIB]". Reads yield null for an absent section, and writes create and register the section
 * on first use, so changes made through any view land in the shared map.
 */
package com.ixtatia.ib.infrastructure.finlog.model.impl;

import com.ixtatia.ib.infrastructure.finlog.model.IFinLogSection;
import com.dcx.inifile.Section;

import java.util.Map;
import java.util.Optional;

/**
 * Simple read-write access for top level sections to any property.
 */
class AbstractFinlogTopLevelSection implements IFinLogSection {
    private final String sectionKey;
    /**
     * The constructor stores this reference as given, so other views and FinLogData read and write
     * the same map instance.
     */
    private final Map<String, Section> finLogEntries;

    protected AbstractFinlogTopLevelSection(String sectionKey, Map<String, Section> finLogEntries) {
        this.sectionKey = sectionKey;
        this.finLogEntries = finLogEntries;
    }

    protected final String getValue(String key) {
        Section section = finLogEntries.get(encloseWithBrackets(sectionKey));
        if (section == null) {
            return null;
        } else {
            return section.getValue(key);
        }
    }


    private String encloseWithBrackets(String string) {
        return "[" + string + "]";
    }


    protected final Optional<Section> getSection() {
        return Optional.ofNullable(finLogEntries.get(encloseWithBrackets(sectionKey)));
    }

    protected final void setValue(String key, String value) {
        Section section = finLogEntries.get(encloseWithBrackets(sectionKey));
        if (section == null) {
            section = new Section();
            String sectionName = encloseWithBrackets(sectionKey);
            section.setSectionName(sectionName);
            // The new section is registered under the name read back from it, which is where later
            // getValue and getSection calls look it up by the bracketed key.
            finLogEntries.put(section.getSectionName(), section);

        }
        section.setKeyValue(key, value);
    }

    @Override
    public String getSectionKey() {
        return sectionKey;
    }

    protected final Map<String, Section> getFinLogEntries() {
        return finLogEntries;
    }

    @Override
    public void setByGenericKey(String key, String value) {
        setValue(key, value);
    }

    @Override
    public String getByGenericKey(String key) {
        return getValue(key);
    }
}
