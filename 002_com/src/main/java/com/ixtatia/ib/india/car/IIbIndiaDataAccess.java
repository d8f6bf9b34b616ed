/*
 * Declares the access surface that car-level code uses for one ECU's data. It covers the local
 * tool and file path provider, communication flags such as Ethernet and DoIP link use, debug
 * programming switches, identifiers like tester ID and ECU long name, error-information access and
 * diagnostic tree adapters. Most operations declare both DataAccessException and
 * ControlFlowException. A few declare only one of them, and getLocalTool, getIndiaFilepathProvider
 * and getErrorInformationAccess declare none.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public interface IIbIndiaDataAccess {

	IbEcuToolIF getLocalTool();

	IndiaFilepathProvider getIndiaFilepathProvider();
	
	/**
	 * Unlike most operations here, these two flag queries declare only ControlFlowException.
	 */
	boolean useEthernet() throws ControlFlowException;

	boolean disableFlashDataKug904Split() throws ControlFlowException;

	IIbAuthoringDataErrorInformationAccess getErrorInformationAccess();
	
	void setEcuIsMaster(boolean ecuIsMaster) throws DataAccessException, ControlFlowException;
	
	ContainerAtom getEcuContextFwInfo() throws DataAccessException, ControlFlowException;

	boolean getDebugProgSim() throws DataAccessException, ControlFlowException;

	void setDebugProgSim(boolean debugProgSim) throws DataAccessException, ControlFlowException;

	boolean getDebugProgSimSuc() throws DataAccessException, ControlFlowException;

	void setDebugProgSimUnsuc(boolean debugProgSimUnsuc) throws DataAccessException, ControlFlowException;

	boolean getDebugDisableComp() throws DataAccessException, ControlFlowException;

	void setDebugDisableComp(boolean debugDisableComp) throws DataAccessException, ControlFlowException;

	void setFlashLoopCounter(int flashLoopCounter) throws DataAccessException, ControlFlowException;
	
	String getScnNumber() throws DataAccessException, ControlFlowException;

	String getTesterId() throws DataAccessException, ControlFlowException;

	String getEcuLongName() throws DataAccessException, ControlFlowException;

	/**
	 * Declares only DataAccessException, so callers need not handle ControlFlowException for the
	 * link itself.
	 */
	ICAsam3dLink getAsam3dLink() throws DataAccessException;

	boolean isMergenNichtNotwendig() throws DataAccessException, ControlFlowException;

	/**
	 * Returns the tree adapter selected by treeIdent; the two following methods take no argument
	 * and return fixed error-check trees, one of them the NoMMI variant.
	 */
	TreeAdapter getDiagTree(ITreeIdent treeIdent) throws DataAccessException, ControlFlowException;

	TreeAdapter getPubCommErrorCheckDiagTree() throws DataAccessException, ControlFlowException;

	TreeAdapter getPubCommErrorCheckNoMMIDiagTree() throws DataAccessException, ControlFlowException;
	
	void setUseDoipEthernetAsamLink(boolean useDoipEthernetAsamLink) throws ControlFlowException, DataAccessException;
	
	boolean isDoipEthernetAsamLinkInUse() throws DataAccessException, ControlFlowException;

	/**
	 * The Async variants of the DoIP link and ECU enabled queries declare only
	 * DataAccessException, unlike their plain counterparts.
	 */
	boolean isDoipEthernetAsamLinkInUseAsync() throws DataAccessException;
		
	/**
	 * The delay is returned as a long count of milliseconds.
	 */
	long getDelayStopStartCommMillis() throws ControlFlowException, DataAccessException;

	boolean isEcuEnabled() throws DataAccessException, ControlFlowException;
	
	boolean isEcuEnabledAsync() throws DataAccessException;

	GrShortcut getGatewayShortCut() throws ControlFlowException, DataAccessException;

	ContainerAtom getSgInterfaceFolder() throws ControlFlowException, DataAccessException;

	
}
