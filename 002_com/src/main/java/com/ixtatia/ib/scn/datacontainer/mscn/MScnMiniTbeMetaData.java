/*
 * Mutable holder for the three mini TBE metadata strings. The adapter fills it through the
 * setters, with empty strings when the response has none, and other code reads it through the
 * read-only interface.
 */
package com.ixtatia.ib.scn.datacontainer.mscn;

class MScnMiniTbeMetaData implements IMScnMiniTbeMetaData {

    private String mtbeErw;
    private String mtbeSst;
    private String dokKenner;

    public MScnMiniTbeMetaData() {
    }

    @Override
    public String getMtbeErw() {
        return mtbeErw;
    }

    public void setMtbeErw(String mtbeErw) {
        this.mtbeErw = mtbeErw;
    }

    @Override
    public String getMtbeSst() {
        return mtbeSst;
    }

    public void setMtbeSst(String mtbeSst) {
        this.mtbeSst = mtbeSst;
    }

    @Override
    public String getDokKenner() {
        return dokKenner;
    }

    public void setDokKenner(String dokKenner) {
        this.dokKenner = dokKenner;
    }
}
