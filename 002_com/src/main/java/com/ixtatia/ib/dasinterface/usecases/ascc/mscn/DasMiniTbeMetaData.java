/*
 * Mutable holder of three strings, mtbeErw, mtbeSst and dokKenner, set together through the
 * constructor or one at a time through setters.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.mscn;

public class DasMiniTbeMetaData {

    private String mtbeErw;
    private String mtbeSst;
    private String dokKenner;

    /**
     * Leaves all three fields null until setters are called.
     */
    public DasMiniTbeMetaData() {
    }

    public DasMiniTbeMetaData(String mtbeErw, String mtbeSst, String dokKenner) {
        this.mtbeErw = mtbeErw;
        this.mtbeSst = mtbeSst;
        this.dokKenner = dokKenner;
    }

    public String getMtbeErw() {
        return mtbeErw;
    }

    public void setMtbeErw(String mtbeErw) {
        this.mtbeErw = mtbeErw;
    }

    public String getMtbeSst() {
        return mtbeSst;
    }

    public void setMtbeSst(String mtbeSst) {
        this.mtbeSst = mtbeSst;
    }

    public String getDokKenner() {
        return dokKenner;
    }

    public void setDokKenner(String dokKenner) {
        this.dokKenner = dokKenner;
    }

    @Override
    public String toString() {
        // The label reads MiniTbeMetaData rather than the class name, and null fields print as
        // null.
        return "MiniTbeMetaData [mtbeErw=" + mtbeErw + ", mtbeSst=" + mtbeSst + ", dokKenner=" + dokKenner + "]";
    }
}
