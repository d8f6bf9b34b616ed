/*
 * Wraps a tree node found by a search together with the reference it was searched from and the
 * signed distance between them. All tree methods forward to the wrapped node, so the wrapper can
 * stand in for that node when walking parents or children or reading its label.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash.model;

import java.util.Set;

public class MappedTipsSymptom implements TipsSymptom, MappedCommonSymptom {

	private final TipsSymptom self;
	private final TipsSymptom reference;
	private final int relativePathDepth;

	public MappedTipsSymptom(TipsSymptom self, TipsSymptom reference, int relativePathDepth) {
		this.self = self;
		this.reference = reference;
		this.relativePathDepth = relativePathDepth;
	}

	@Override
	public String getText() {
		return self.getText();
	}

	@Override
	public String getDisplayText() {
		return self.getDisplayText();
	}

	@Override
	public boolean isRootElement() {
		return self.isRootElement();
	}

	@Override
	public String getIdentifier() {
		return self.getIdentifier();
	}

	@Override
	public Set<TipsSymptom> getChildren() {
		return self.getChildren();
	}

	@Override
	public TipsSymptom getParent() {
		return self.getParent();
	}

	@Override
	public TipsSymptom getReference() {
		return reference;
	}

	@Override
	public int getRelativePathDepth() {
		return relativePathDepth;
	}

	@Override
	public TipsSymptom getSelf() {
		return self;
	}

	@Override
	public Boolean getBooleanValue() {
		return self.getBooleanValue();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((self == null) ? 0 : self.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof MappedTipsSymptom))
			return false;

		MappedTipsSymptom other = (MappedTipsSymptom) obj;
		// Reference and depth are ignored, so two results for the same node reached from different
		// references are equal.
		return getIdentifier().equals(other.getIdentifier());
	}

}
