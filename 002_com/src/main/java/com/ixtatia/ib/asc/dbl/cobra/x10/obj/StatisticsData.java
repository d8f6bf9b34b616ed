/*
 * Holds a statistics record with a reference id and its own simple and complex lists, separate
 * from those of the base class. The static builder collects the standard entries, using loaded
 * vehicle data when it is valid and values taken from the fin otherwise.
 */
package com.ixtatia.ib.asc.dbl.cobra.x10.obj;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.AbstractData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.asc.dbl.util.Helper;
import com.ixtatia.ib.common.format.VehicleDataFormatter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.VehicleDataException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.UnknownProductGroupException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VehicleDataHelper;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.impl.access.IVehicleDataLoader;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StatisticsData extends AbstractData
{
    private static final IBProtocol logger = IBProtocol.getLogger( StatisticsData.class );
	/*
	 * Values of the "businessType" statistics entry:
	 * businessType=1 : ASC default
	 * businessType=2 : MIS
	 * businessType=3 : Programming
	 * businessType=4 : SCN
	 * businessType=7 : web cp services
	 * businessType=8 : nrc
	 * businessType=9 : CVN
	 * businessType=10 : parameter
	 */
	public static final int BT_DEFAULT = 1;
	/**
	 * BT_AIS has the same value as BT_DEFAULT, so a value of 1 cannot tell them apart.
	 */
	public static final int BT_AIS = BT_DEFAULT;
	public static final int BT_MIS = 2;
	public static final int BT_PROG = 3;
	public static final int BT_SCN = 4;
	public static final int BT_CP_WEB = 7;
	public static final int BT_NRC = 8;
	public static final int BT_CVN = 9;
	public static final int BT_PARAM = 10;

	/**
	 * A reference id kept apart from the id held in the base class.
	 */
	private BigInteger refId;

	private List<SimpleData> data = new ArrayList<SimpleData>();

	private List<ComplexData> complexData = new ArrayList<ComplexData>();

	public StatisticsData()
	{
		super();
	}

	/**
	 * A null id becomes the string "null"; the lists are stored through the setters, not copied.
	 */
	public StatisticsData(final BigInteger id, final String type, final List<SimpleData> data, final List<ComplexData> complexData)
	{
		super(String.valueOf(id), type);
		this.setData(data);
		this.setComplexData(complexData);
	}

	public void setRefId(BigInteger statisticsRefId)
	{
		this.refId = statisticsRefId;
	}

	public BigInteger getRefId()
	{
		return this.refId;
	}

	public void setData(List<SimpleData> data)
	{
		this.data = data;
	}

	public List<SimpleData> getData()
	{
		return this.data;
	}

	public void setComplexData(List<ComplexData> complexData)
	{
		this.complexData = complexData;
	}

	public List<ComplexData> getComplexData()
	{
		return this.complexData;
	}

	/**
	 * The result is eleven entries in a fixed order, each with a name, a type label and a string
	 * value; businessType carries iBusinessCase_ as decimal text, so BT_PROG gives "3". Only
	 * IndiaException and VehicleDataException are caught; UnknownProductGroupException is declared
	 * and passed on to the caller.
	 */
	public static List<SimpleData> getCommonStatisticsData(final String fin, int iBusinessCase_, final String strSparte_) throws UnknownProductGroupException
	{
		List<SimpleData> retVal = new ArrayList<SimpleData>();

		// These fallback values come from the fin and the given product group, and are used when
		// vehicle data cannot be loaded or is invalid.
		String baureihe = Helper.getBaureihe(fin);
		String baumuster = Helper.getBaumuster(fin);
		String sparte = strSparte_;

		IVehicleDataLoader vehicleDataLoader;
		try
		{
			vehicleDataLoader = IVehicleDataLoader.Factory.createLoader( null );
			IVehicleData vehicleData = vehicleDataLoader.load();
			// All three fields are replaced together, so a single entry never mixes loaded and
			// fallback values.
			if (!VehicleDataHelper.isInvalid( vehicleData ))
			{
				baureihe = vehicleData.getModelRange();
				// The formatter removes the dots from the model list before it is sent.
				baumuster = VehicleDataFormatter.removeDotFromModelList( vehicleData.getModelList() );
				sparte = vehicleData.getProductGroupProvider().getDblStatisticDescription( vehicleData.getBrand() );
			}
		}
		catch( IndiaException | VehicleDataException e )
		{
		    // The failure is logged at info level and the fallback values are kept, so the
		    // statistics are still produced.
		    logger.info("Could not init vehicle data", e);
		}

		// A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
		// pattern gives local time to the second, in the default time zone, with no zone offset.
		SimpleDateFormat fmt = new SimpleDateFormat();
		fmt.applyPattern("yyyy-MM-dd'T'HH:mm:ss");
		String strTimeStamp = fmt.format(new Date());
		retVal.add(new SimpleData("businessType", "integer", String.valueOf(iBusinessCase_)));
		retVal.add(new SimpleData("onlineFlag", "boolean", String.valueOf(Helper.isOnline())));
		retVal.add(new SimpleData("hwPlatform", "string", Helper.getPlatform()));
		// Requires a registered DiagnosisPlatformApi service in the registry to read the version.
		retVal.add(new SimpleData("version", "string", ServiceRegistry.INSTANCE.getService( DiagnosisPlatformApi.class ).getDvdVersion()));
		retVal.add(new SimpleData("addons", "string", Helper.getAddons()));
		retVal.add(new SimpleData("sparte", "string", sparte));
		retVal.add(new SimpleData("baureihe", "string", baureihe));
		retVal.add(new SimpleData("baumuster", "string", baumuster));
		retVal.add(new SimpleData("localTimestamp", "string", strTimeStamp));
		retVal.add(new SimpleData("localTimezone", "string", ""));
		retVal.add(new SimpleData("systemApp", "string", Helper.getSystem()));

		return retVal;
	}
}
