/*
 * Holds saved coding data for one ECU: its fixed name, a variant, an optional grouping folder and
 * a map of per-VCD containers created on demand by name. Because the constructor is
 * package-private, instances are made only within this package, such as by MergeCodingContainer.
 */
package com.ixtatia.ib.india.support.codingtool.data;

import com.ixtatia.ib.india.support.codingtool.folders.MergeCodingToolGroupingFolder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MergeCodingEcuContainer {

    private static final String NEW_LINE = "\n";

    private final String ecuName;
    private String variantName;
    /**
     * Keyed by VCD name; each value holds that VCD's saved fragments.
     */
    private final HashMap<String, MergeCodingVCDContainer> vcds = new HashMap<>();
    private MergeCodingToolGroupingFolder mergeCodingToolGroupingFolder;

    MergeCodingEcuContainer(final String ecuname, final String variantname) {
        ecuName = ecuname;
        variantName = variantname;
    }

    private MergeCodingVCDContainer addVCD(final String vcdname) {
        final MergeCodingVCDContainer data = new MergeCodingVCDContainer(vcdname);
        vcds.put(vcdname, data);
        return data;
    }

    /**
     * Get-or-create, so an unknown name adds and returns a new empty container. The result is
     * therefore never null, and a plain lookup can also grow the map.
     */
    public MergeCodingVCDContainer getVCD(final String vcdname) {
        if (containsVCD(vcdname)) {
            return vcds.get(vcdname);
        } else {
            return addVCD(vcdname);
        }
    }

    private boolean containsVCD(final String vcdname) {
        return vcds.containsKey(vcdname);
    }

    /**
     * Resets everything except the final ECU name. VCD containers handed out earlier are dropped
     * from the map but stay usable by whoever holds them.
     */
    public void clear() {
        vcds.clear();
        variantName = null;
        mergeCodingToolGroupingFolder = null;
    }

    /**
     * Writes the header lines, then one line per VCD whose text comes from that container's own
     * multi-line toString. The VCD order follows the hash map and is not fixed.
     */
    @Override
    public String toString() {
        final StringBuilder buf = new StringBuilder();
        buf.append("Saved Ecu Data");
        buf.append("ECU Name = ");
        buf.append(ecuName);
        buf.append(NEW_LINE);
        buf.append("Variantname = ");
        buf.append(variantName);
        buf.append(NEW_LINE);
        buf.append("Number of vcds = ");
        buf.append(vcds.size());
        buf.append(NEW_LINE);

        final Set<Map.Entry<String, MergeCodingVCDContainer>> entries = vcds.entrySet();

        for (final Map.Entry<String, MergeCodingVCDContainer> entry : entries) {
            buf.append("VCD = ");
            buf.append(entry.getKey());
            buf.append(" fragment = ");
            buf.append(entry.getValue());
            buf.append(NEW_LINE);
        }

        return buf.toString();
    }

    public String getVariantName() {
        return variantName;
    }

    public void setVariantName(final String variantName) {
        this.variantName = variantName;
    }

    public void setMergeCodingToolGroupingFolder(final MergeCodingToolGroupingFolder mergeCodingToolGroupingFolder) {
        this.mergeCodingToolGroupingFolder = mergeCodingToolGroupingFolder;
    }

    public MergeCodingToolGroupingFolder getMergeCodingToolGroupingFolder() {
        return mergeCodingToolGroupingFolder;
    }
}
