package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.XMLDataInfo;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <h2>Description</h2>
 * <p>
 * Creates the Xml data version check.
 * 
 */
class LogDataVersion extends SessionInitTask
{
	/** The logger. */
	private static final IBProtocol logger = IBProtocol.getLogger(LogDataVersion.class);
	
	/** The ibSession. */
	private final IbSession ibSession;
	
	/**
	 * May be null; then only a warning is logged and no central rows are added.
	 */
	private final IIbCentralToolAccess centralToolAccess;

	/** The Constant PVCS. */
	private static final String PVCS = "PVCS ";

	/**
	 * Constructs a new instance.
	 * @param centralToolAccess the central tool access
	 * @param ibSession the central ib session
	 */
	public LogDataVersion(IIbCentralToolAccess centralToolAccess, final IbSession ibSession)
	{
		super("Log data version");
		this.centralToolAccess = centralToolAccess;
		this.ibSession = ibSession;
	}

	@Override
	protected void checkPreconditions()
	{

	}

	@Override
	protected void run() throws Exception, ControlFlowException
	{
		// A null initial master ECU is handled inside logDataVersion by a warning, not an
		// exception.
		logDataVersion(ibSession.getIbManager().getEcuManager().getInitialMasterEcu());
	}
	
	/**
	 * Creates the Xml data version check.
	 * @param ecu the eCU
	 * @throws ControlFlowException the abort all initialization exception
	 */
	private void logDataVersion(final IEcu ecu) throws ControlFlowException
	{
		// Create content for logging table
		final List<String[]> tableContent = new ArrayList<>();
		
		// Get XmlDataInfo of ECU
		if (ecu != null && ecu.getIbIndiaData().getAccess() != null)
		{
			final List<XMLDataInfo> ibInfos = ecu.getIbIndiaData().getAccess().getXMLDataInfos();
			
			// Add XmlDataInfos to logging table
			logXMLDataInfos(tableContent, ibInfos);
		}
		else
		{
			logger.warn("logDataVersion (Inbetriebnahme) not possible, Ecu is not valid!");
		}
		
		
		
		// Each source is optional on its own, and the table is always logged, even when both are
		// missing and it is empty.
		if (centralToolAccess != null)
		{
			// Get XmlDataInfo of central access
			final List<XMLDataInfo> cpInfos = centralToolAccess.getXMLDataInfos();
			
			// Add XmlDataInfos to logging table
			logXMLDataInfos(tableContent, cpInfos);
		}
		else
		{
			logger.warn("logDataVersion (CentralParts) not possible, CentralToolAccess is not valid!");
		}
		
		
		// Log table
		logger.logInfoTable(Title.SETUP.getText() + " (Xml Data)", tableContent);
	}

	/**
	 * Logs the xml data infos in a table.
	 * @param tableContent table content
	 * @param xmlDataInfoList xml data infos
	 */
	private void logXMLDataInfos(final List<String[]> tableContent, final List<XMLDataInfo> xmlDataInfoList)
	{
		// Object's references
		XMLDataInfo xmlDataInfo = null;
		String revision = null;

		// Variable's definition
		int size = xmlDataInfoList.size();
		
		for (int i = 0; i < size; i++)
		{
			// Get data
			xmlDataInfo = xmlDataInfoList.get(i);
			// For example, revision 1.4 is shown as "PVCS 1.4".
			revision = LogDataVersion.PVCS + xmlDataInfo.getRevision();

			// Log data
			logByUrl(tableContent, xmlDataInfo.getUrl(), revision);
		}
	}

	/**
	 * Extracts necessary xml meta data form a {@link URL} and adds them to the table content.
	 * 
	 * @param tableContent table content
	 * @param url {@link URL} to xml data
	 * @param revision revision string
	 */
	private void logByUrl(final List<String[]> tableContent, final URL url, final String revision)
	{
		// Object's reference
		URI uri = null;

		try
		{
			// Get URI
			uri = new URI(url.getPath().split("!")[0]);

			// Get file data
			File f = new File(uri.getPath());
			// lastModified returns 0 for a missing file, so such a row shows the epoch instead of
			// failing.
			Date d = new Date(f.lastModified());

			// Format time
			SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm");

			// Add content to table
			tableContent.add(new String[] { f.getName(), formatter.format(d), "(last modified)", revision });
		}
		catch (URISyntaxException e)
		{
			// A malformed path drops only this row; the remaining entries are still logged.
			logger.error("Failed to get URI!", e);
		}
	}
}
