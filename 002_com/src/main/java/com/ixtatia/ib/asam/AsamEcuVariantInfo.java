/*
 * Pairs an ECU name with a variant name and reports whether each was identified. The sentinel
 * constants mark a failed identification. isVariantOK is false for null or "NO_VARIANT_IDENTIFIED"
 * and true for any other string, even an empty one. isEcuOK applies the same rule with
 * NO_ECU_IDENTIFIED.
 */
package com.ixtatia.ib.asam;

public class AsamEcuVariantInfo {
    public static final String NO_VARIANT_IDENTIFIED = "NO_VARIANT_IDENTIFIED";
    public static final String NO_ECU_IDENTIFIED = "NO_ECU_IDENTIFIED";
    private final String ecuDiogenesName;
    private final String variantName;

    public AsamEcuVariantInfo(String ecuDiogenesName, String variantName) {
        this.ecuDiogenesName = ecuDiogenesName;
        this.variantName = variantName;
    }

    public String getEcuDiogenesName() {
        return ecuDiogenesName;
    }

    public String getVariantName() {
        return variantName;
    }

    public boolean isVariantOK() {
        if (variantName != null && !variantName.equals(NO_VARIANT_IDENTIFIED)) {
            return true;
        }
        return false;
    }

    public boolean isEcuOK() {
        if (ecuDiogenesName != null && !ecuDiogenesName.equals(NO_ECU_IDENTIFIED)) {
            return true;
        }
        return false;
    }

}
