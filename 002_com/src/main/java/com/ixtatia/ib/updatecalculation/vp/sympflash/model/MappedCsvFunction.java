/*
 * Function view of a mapped symptom. Every method forwards to a private MappedCsvSymptom built
 * from the same id, text and mapped node, so display text, depth and reference behave exactly as
 * they do there. It overrides neither equals nor hashCode, so instances compare by identity.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash.model;

public class MappedCsvFunction implements Function, MappedCommonSymptom {

    private final MappedCsvSymptom delegate;

    public MappedCsvFunction(String id, String text, MappedTipsSymptom linkedTipsSymptom) {
        delegate = new MappedCsvSymptom(id, text, linkedTipsSymptom);
    }

    @Override
    public String getIdentifier() {
        return delegate.getIdentifier();
    }

    @Override
    public String getText() {
        return delegate.getText();
    }

    @Override
    public String getDisplayText() {
        return delegate.getDisplayText();
    }

    @Override
    public TipsSymptom getReference() {
        return delegate.getReference();
    }

    @Override
    public int getRelativePathDepth() {
        return delegate.getRelativePathDepth();
    }

    @Override
    public TipsSymptom getLinkedTipsSymptom() {
        return delegate.getLinkedTipsSymptom();
    }

    @Override
    public TipsSymptom getSelf() {
        return delegate.getSelf();
    }

}
