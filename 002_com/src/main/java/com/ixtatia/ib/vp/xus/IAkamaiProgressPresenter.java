/*
 * Operations a progress view offers: progress value, maximum and indeterminate mode, text fields,
 * a bandwidth check per sample, and showing or removing the view.
 */
package com.ixtatia.ib.vp.xus;

public interface IAkamaiProgressPresenter {

	void setBandwidthText(final String percentBandwidth);

	void setFileXofYText(final String format);

	void setText(String format);

	void setShowPercent(boolean b);

	boolean isIndeterminate();

	void setProgress(int i);

	void setIndeterminate(boolean b);

	void setMax(int max);

	void checkBandwidthCheck(long bytesSec);

	void present();

	void removeView();

}
