/*
 * Wraps one ECU entry of an XUI create response. The constructor reads the software list once and
 * maps each entry to IbXuiSoftware, while the ECU name is read from the wrapped object on every
 * call.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.XuiCreateResponseEcus;
import com.ixtatia.ascc.json.mags.v10.XuiCreateResponseSoftware;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Read-only view over one XuiCreateResponseEcus. The software entries are wrapped into
 * IbXuiSoftware once in the constructor.
 */
@Deprecated
public class IbXuiEcu {

    private final XuiCreateResponseEcus xuiCreateResponseEcus;
    private final List<IbXuiSoftware> software;

    public IbXuiEcu(XuiCreateResponseEcus xuiCreateResponseEcus) {
        this.xuiCreateResponseEcus = xuiCreateResponseEcus;
        // Converted eagerly, so later changes to the wrapped object's software list are not seen
        // here.
        this.software = createXuiSoftware(xuiCreateResponseEcus.getSoftware());
    }

    private List<IbXuiSoftware> createXuiSoftware(List<XuiCreateResponseSoftware> software) {
        // A null software list becomes an empty list, so getSoftware never returns null.
        if (software != null) {
            // Keeps the order of the response entries, one IbXuiSoftware per entry.
            return software.stream().map(IbXuiSoftware::new).collect(Collectors.toList());
        }
        return Lists.newArrayList();
    }

    public String getEcuName() {
        return xuiCreateResponseEcus.getEcuName();
    }

    public List<IbXuiSoftware> getSoftware() {
        // Returns the same list instance on every call, not a copy.
        return this.software;
    }

    @Override
    public String toString() {
        // The name is read fresh each time, and the software entries print through their own
        // toString.
        return "XuiEcus [ecuName=" + getEcuName() + ", software=" + getSoftware() + "]";
    }

}
