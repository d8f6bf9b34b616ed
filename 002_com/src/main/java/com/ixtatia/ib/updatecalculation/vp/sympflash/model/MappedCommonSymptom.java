/*
 * Symptom carrying its tree node, a reference node and a path depth.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash.model;

public interface MappedCommonSymptom extends CommonSymptom {
    TipsSymptom getSelf();

    TipsSymptom getReference();

    int getRelativePathDepth();
}
