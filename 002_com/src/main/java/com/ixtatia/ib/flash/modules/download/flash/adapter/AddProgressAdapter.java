package com.ixtatia.ib.flash.modules.download.flash.adapter;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.ui.components.IProgressBar;
import com.ixtatia.ib.ui.views.flashprogramming.IAddProgressAdapter;

/**
 * An adapter that adapts the progress listeners of an {@link EcuFlashProcessData} for the use in the
 * flash programming view.<br/>
 * Each adapter represents a single ECU / {@link EcuFlashProcessData}<br/>
 */
public class AddProgressAdapter implements IAddProgressAdapter {

	private final EcuFlashProcessData ecuFlashProcessData;

	/**
	 * Constructor of {@link AddProgressAdapter}, takes the {@link EcuFlashProcessData} that
	 * represents the ecu
	 * @param ecuFlashProcessData - the {@link EcuFlashProcessData} that
	 * 			represents the ecu
	 */
	public AddProgressAdapter(EcuFlashProcessData ecuFlashProcessData) {
		this.ecuFlashProcessData = ecuFlashProcessData;
	}

	@Override
	public void addOverallProgressListener(IProgressBar progressBarListenerGesamt) {
		// Each listener kind has one fixed key: "AllBlocksPROGRESS" for overall and
		// "SinglePROGRESS" for single. Add, remove and get must use the same key for a kind, or
		// lookup and removal miss the listener.
		ecuFlashProcessData.addProgressListener("AllBlocksPROGRESS", progressBarListenerGesamt);
	}

	@Override
	public void addSingleProgressListener(IProgressBar progressListenerSingle) {
		ecuFlashProcessData.addProgressListener("SinglePROGRESS", progressListenerSingle);
	}

	@Override
	public void removeOverallProgressListener(IProgressBar progressBarListenerGesamt) {
		ecuFlashProcessData.removeProgressListener("AllBlocksPROGRESS", progressBarListenerGesamt);
	}

	@Override
	public void removeSingleProgressListener(IProgressBar progressListenerSingle) {
		ecuFlashProcessData.removeProgressListener("SinglePROGRESS", progressListenerSingle);
	}

	@Override
	public IProgressBar getOverallProgressListener() {
		return ecuFlashProcessData.getProgressListener("AllBlocksPROGRESS");
	}

	@Override
	public IProgressBar getSingleProgressListener() {
		return ecuFlashProcessData.getProgressListener("SinglePROGRESS");
	}

	@Override
	public String getSwPartNumber() {
		// At least one flash ware must be queued for download, because get(0) throws on an empty
		// list. With several wares, only the first id is returned.
		return ecuFlashProcessData.getFlashDataContainer().getFlashWaresForDownload().get(0).getFlashWareId();
	}

}
