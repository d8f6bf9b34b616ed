/* Stand-in for the ASAM MCD-3D server (not available here): the project, a Softing DTS and a
 * Caesar project in one. Linking a database file loads the ECU-MEM named after the file. No
 * vehicle interface is connected, so nothing can be measured. */
package asam.d.standin;

import asam.d.MCDDbProject;
import asam.d.MCDException;
import asam.d.MCDValue;

import com.softing.dts.DtsProject;

import java.io.File;

public class McdProjectImpl implements DtsProject, caesar.asam.d.MCDProject {
	private final McdDatabase.Project dbProject;

	public McdProjectImpl(String shortName) {
		this.dbProject = new McdDatabase.Project(shortName);
	}

	@Override
	public int getObjectType() {
		return 0;
	}

	@Override
	public String getShortName() {
		return dbProject.getShortName();
	}

	@Override
	public String getLongName() {
		return dbProject.getLongName();
	}

	@Override
	public String getDescription() {
		return dbProject.getDescription();
	}

	@Override
	public MCDDbProject getDbProject() {
		return dbProject;
	}

	@Override
	public MCDValue createValue(int dataType) {
		return new McdValueImpl(dataType);
	}

	@Override
	public void linkDatabaseFile(String path) throws MCDException {
		dbProject.loadNewECUMEM(ecuMemName(path), true);
	}

	@Override
	public void unlinkDatabaseFile(String path) throws MCDException {
		dbProject.unloadEcuMem(ecuMemName(path));
	}

	@Override
	public float getBatteryVoltage() throws MCDException {
		throw noInterface();
	}

	@Override
	public String getCableName() throws MCDException {
		throw noInterface();
	}

	@Override
	public String getHWSerialNumber() throws MCDException {
		throw noInterface();
	}

	private static MCDException noInterface() {
		return McdErrorImpl.exception(McdErrorImpl.NOT_SUPPORTED, "no vehicle interface connected");
	}

	private static String ecuMemName(String path) {
		String fileName = new File(path).getName();
		int dot = fileName.lastIndexOf('.');
		return dot > 0 ? fileName.substring(0, dot) : fileName;
	}
}
