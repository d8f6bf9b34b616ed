/*
 * Adapts EcuUtilityContext for gateway checking. Most methods forward straight to it, while
 * IbError building, Aqua logging and the recursion limit are handled here. createAndLoadGatewayEcu
 * builds a new EcuCreatorAndInitializer on every call from the shared utility context and the
 * given checker. Instances can be created only within this package.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.ecu.EcuGatewayChecker;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class EcuGatewayCheckerContext {

	/**
	 * Counter values 0 to 4 are under the limit; 5 or more counts as reached.
	 */
	private static final int MAX_GATEWAY_RECURSION = 5;
	private final EcuUtilityContext ecuUtilityContext;
	
	/**
	 * package-private constructor.
	 */
	EcuGatewayCheckerContext(EcuUtilityContext ecuUtilityContext) {
		this.ecuUtilityContext = ecuUtilityContext;
	}
	
	public String getToolInfo(IbEcuToolIF ecuTool) {
		return this.ecuUtilityContext.getToolInfo(ecuTool);
	}

	public boolean checkIsGateWayAnSelector(IbEcuToolIF gatewayEcuTool) throws ControlFlowException, EcuUtilityException {
		return this.ecuUtilityContext.checkIsGateWayAnSelector(gatewayEcuTool);
	}

	public String getGatewayComponentUrlFor(IbEcuToolIF ecuTool) throws ControlFlowException, EcuUtilityException {
		return this.ecuUtilityContext.getGatewayComponentUrlFor(ecuTool);
	}

	public Optional<String> getGatewayUrl(IbEcuToolIF ecuTool) throws ControlFlowException, EcuUtilityException {
		return this.ecuUtilityContext.getGatewayUrl(ecuTool);
	}

	public boolean isInBootmode(IEcuBl ecu) throws EcuContextException {
		return this.ecuUtilityContext.isInBootmode(ecu);
	}

	public boolean isMasterEcu(IEcuBl ecu) {
		return this.ecuUtilityContext.isMasterEcu(ecu);
	}

	public String getDiogenesName(IEcuBl ecu) {
		return this.ecuUtilityContext.getDiogenesName(ecu);
	}

	public void addMessages(IbError ibError, String messagePrefix) {
		this.ecuUtilityContext.addMessages(ibError, messagePrefix);
	}

	public IbError buildIbErrorFor(IIbErrorDefinition e) {
		// The IbError is built from the definition alone, with nothing else set on the builder.
		return IbErrorBuilder.withDefinition(e).build();
	}

	public EcuCreatorResult createAndLoadGatewayEcu(String gatewayComponentUrl, EcuGatewayChecker gatewayChecker) throws ControlFlowException, EcuUtilityException {
		// A new creator is made per call, so no creator state carries over from one gateway ECU to
		// the next.
		return new EcuCreatorAndInitializer(this.ecuUtilityContext, gatewayChecker).createAndLoadGatewayEcu(gatewayComponentUrl);
	}

	public void logToAqua(AquaDiagFunction diagFunction, AquaProcessStep processStep, AquaItems item, String data) {
		// The Aqua logger is fetched from ServiceRegistry on each call and receives the four
		// values unchanged.
		ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(diagFunction, processStep, item, data);
	}

	public boolean isMaxGatewayRecursionCounter(int gatewayRecursionCounter) {
		// Example: a counter of 4 gives false and a counter of 5 gives true, because the test is
		// greater-or-equal.
		if (gatewayRecursionCounter >= MAX_GATEWAY_RECURSION) {
			return true;
		}
		return false;
	}

	
}
