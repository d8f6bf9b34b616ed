/*
 * Holds the result of comparing two variant-coding fragments: the source fragment, the fragment it
 * was compared with, and whether they differ. It only stores what a caller sets and computes
 * nothing itself.
 */
package com.ixtatia.ib.asam.varcoding;

class AsamVarcodeFragmentDiffModel {
    private AsamVarcodeFragmentModel srcFragment;
    private AsamVarcodeFragmentModel cmpFragment;
    /**
     * Stays false until setHasDifferences is called.
     */
    private boolean hasDifferences;

    boolean hasDifferences() {
        return hasDifferences;
    }

    public void setHasDifferences(boolean hasDifferences) {
        this.hasDifferences = hasDifferences;
    }

    public void setSrcFragment(AsamVarcodeFragmentModel srcFragment) {
        this.srcFragment = srcFragment;
    }
    public AsamVarcodeFragmentModel getSrcFragment() {
        return srcFragment;
    }
    public void setCompareFragment(AsamVarcodeFragmentModel cmpFragment) {
        this.cmpFragment = cmpFragment;
    }
    public AsamVarcodeFragmentModel getCompareFragment() {
        return cmpFragment;
    }
}
