package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.CebasUsage;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the calculated result for one logical target ECU, for which a certificate replacement may be required.
 */
public class CertEcuCalcData
{
	private final IEcuBl targetEcu;
	private final String diogenesnName;
	private final CebasIbUseCase useCase;
	private CebasUsage cebasUsageForEcu;
	/**
	 * Starts as an empty list, so hasUpdateDemand is false until tasks are set.
	 */
	private List<CertificateModificationTask> tasks = new ArrayList<>();
	private boolean hasUpdateDemand;

	public CertEcuCalcData(IEcuBl targetEcu, String diogenesName, CebasIbUseCase clientReq)
	{
		super();
		this.targetEcu = targetEcu;
		this.diogenesnName = diogenesName;
		useCase = clientReq;
	}

	public IEcuBl getTargetEcu()
	{
		return targetEcu;
	}

	public CebasIbUseCase getUseCase()
	{
		return useCase;
	}

	/**
	 *
	 * @param tasks the certificate modification tasks to be executed on the target ECU
	 */
	public void setTasks(List<CertificateModificationTask> tasks)
	{
		// The given list is stored as is, not copied. Passing null makes hasUpdateDemand throw a
		// NullPointerException.
		this.tasks = tasks;
	}

	public List<CertificateModificationTask> getTasks()
	{
		return tasks;
	}

	public CebasUsage getCebasUsage()
	{
		return cebasUsageForEcu;
	}

	public void setCebasUsage(CebasUsage cebasUsageForEcu)
	{
		this.cebasUsageForEcu = cebasUsageForEcu;
	}

	/**
	 * @return true if there are any tasks for the target ECU
	 */
	public boolean hasUpdateDemand()
	{
		// Demand depends only on the tasks. The CEBAS usage has no effect on it.
		return !tasks.isEmpty();
	}

	@Override
	public String toString()
	{
		return "CertEcuCalcData [ecu=" + diogenesnName + ", useCase=" + useCase + ", cebasUsageForEcu=" + cebasUsageForEcu
				+ ", tasks=" + tasks + "]";
	}
}
