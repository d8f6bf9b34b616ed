/*
 * Null-object catalogue info for places where no real catalogue data exists. Every getter returns
 * a fixed placeholder: the literal strings "ddt", "description" and "filterstring", zero for
 * version, last change and count, and an empty file item list.
 */
package com.ixtatia.ib.updatecalculation.vp.xus.service;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.generated.xus2.model.MetaDataGet;

import java.util.List;

public class NullCatalogueInfo implements CatalogueInfo {

    @Override
    public String getDdt() {
        return "ddt";
    }

    @Override
    public String getDescription() {
        return "description";
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public long getLastchange() {
        return 0;
    }

    @Override
    public String getFilterstring() {
        return "filterstring";
    }

    @Override
    public long getCount() {
        return 0;
    }

    @Override
    public List<MetaDataGet> getFileitems() {
        return Collections.emptyList();
    }

    @Override
    public String toString() {
        // Built from the getters rather than from literals, so the text stays in step if a
        // placeholder value changes.
        return "NullCatalogueInfo [getDdt()=" + getDdt() + ", getDescription()=" + getDescription() + ", getVersion()="
                + getVersion() + ", getLastchange()=" + getLastchange() + ", getFilterstring()=" + getFilterstring()
                + ", getCount()=" + getCount() + ", getFileitems()=" + getFileitems() + "]";
    }

}
