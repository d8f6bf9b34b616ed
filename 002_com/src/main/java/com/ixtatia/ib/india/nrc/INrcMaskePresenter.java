/*
 * Presenter contract for the code mask: display from a data model, entered plus and minus codes,
 * focus moves, next and back.
 */
package com.ixtatia.ib.india.nrc;

import java.util.List;

public interface INrcMaskePresenter {

	void showNrcMaske(NrcMaskeViewDataModel viewDataModel);

	List<String> getPlusCodes();

	List<String> getMinusCodes();

	void changeFocus(String inputPrefix, int fieldId);

	void doNext();

	void doBack();

}
