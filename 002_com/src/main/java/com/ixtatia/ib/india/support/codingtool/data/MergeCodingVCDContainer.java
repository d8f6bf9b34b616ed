/*
 * Stores the fragment values saved for one VCD, keyed by fragment id, and prints them in a
 * readable dump.
 */
package com.ixtatia.ib.india.support.codingtool.data;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MergeCodingVCDContainer {

    /**
     * Saving the same id again replaces the earlier value, and a HashMap also accepts a null id or
     * value.
     */
    private final Map<String, Object> fragments = new HashMap<>();
    private final String vcdName;

    MergeCodingVCDContainer(final String vcdname) {
        vcdName = vcdname;
    }

    public void saveFragment(final String fragmentId, final Object fragmentValue) {
        fragments.put(fragmentId, fragmentValue);
    }

    /**
     * Returns null both for an unknown id and for a stored null; use containsFragment to tell
     * these two apart.
     */
    public Object getFragmentValue(final String fragmentId) {
        return fragments.get(fragmentId);
    }

    public boolean containsFragment(final String fragmentId) {
        return fragments.containsKey(fragmentId);
    }

    /**
     * Fragments are listed in hash-map order, each with its value's own string form.
     */
    @Override
    public String toString() {
        final StringBuilder buf = new StringBuilder();
        buf.append("Saved VCD = ");
        buf.append(vcdName);
        buf.append("\n");
        buf.append("Stored fragments = ");
        buf.append(fragments.size());
        buf.append("\n");

        final Set<Map.Entry<String, Object>> entries = fragments.entrySet();

        for (final Map.Entry<String, Object> entry : entries) {
            buf.append("Fragment = ");
            buf.append(entry.getKey());
            buf.append(" value = ");
            buf.append(entry.getValue());
            buf.append("\n");
        }

        return buf.toString();
    }

}
