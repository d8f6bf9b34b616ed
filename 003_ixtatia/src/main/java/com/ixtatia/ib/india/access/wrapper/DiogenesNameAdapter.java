/*
 * Wraps one atom and offers two reads on it: whether it is overridden outside the known templates,
 * and its text when it is a StringValue or a Selector holding one.
 */
package com.ixtatia.ib.india.access.wrapper;

import com.ixtatia.ib.india.util.IndiaUtil;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.variant.Selector;
import com.teradyne.ds.gradex.value.StringValue;

public class DiogenesNameAdapter {
    private final GrAtom atom;

    public DiogenesNameAdapter(final GrAtom atom) {
        this.atom = atom;
    }

    /**
     * Does not include templates.
     */
    public boolean isAtomOverridden() {
        boolean isOverridden = IndiaUtil.isAtomOverriddenNotIncludingTemplates(atom);
        return isOverridden;
    }

    /**
     * Works with Selector (if contains StringValue) or StringValue itself.
     */
    public String readString() {
        String valueTxt = "";

        if (atom instanceof StringValue) {
            final StringValue gxValue = (StringValue) atom;
            valueTxt = gxValue.getStringValue();
        } else {
            // Any atom that is neither a StringValue nor a Selector fails this cast with a
            // ClassCastException, so the wrapped atom must be one of the two.
            final Selector gxSelector = (Selector) atom;
            final Object o = gxSelector.getInstanceOf(StringValue.class);
            //Is it a StringValue-Typed Selector:
            if (o != null && o instanceof StringValue) {
                final StringValue gxValue = (StringValue) o;
                valueTxt = gxValue.getStringValue();
            } else {
                // A Selector without a StringValue instance yields this marker text instead of
                // null or an exception.
                valueTxt = "not_readable";
            }
        }
        return valueTxt;
    }
}
