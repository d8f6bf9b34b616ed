/*
 * Assembles an EcuCreationOrderContext from the creation inputs. build passes only the creator
 * result and the utility context to the constructor, with null for the tool utility and the
 * checker. completeContext then sets the checker, the tool, the name to create and the purpose. It
 * also copies over an ECU if the creator result already holds one, and takes the text block mapper
 * from the service registry.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.ixtatia.ib.india.car.IbEcuToolIF;

class EcuCreationOrderContextBuilder {
  private final EcuCreatorResult ecuCreatorResult;
  private final IbEcuToolIF ibEcuTool;
  private final EcuUtilityContext ecuUtilityContext;
  private final EcuUtilityChecker ecuUtilityChecker;
  private final String optEcuToCreateDiogenesName;
  private final CreationPurpose creationPurpose;

  EcuCreationOrderContextBuilder(EcuCreatorResult ecuCreatorResult, IbEcuToolIF ibEcuTool,
      EcuUtilityContext ecuUtilityContext, EcuUtilityChecker ecuUtilityChecker,
      String optEcuToCreateDiogenesName, CreationPurpose creationPurpose) {
    this.ecuCreatorResult = ecuCreatorResult;
    this.ibEcuTool = ibEcuTool;
    this.ecuUtilityContext = ecuUtilityContext;
    this.ecuUtilityChecker = ecuUtilityChecker;
    this.optEcuToCreateDiogenesName = optEcuToCreateDiogenesName;
    this.creationPurpose = creationPurpose;
  }

  EcuCreationOrderContext build() {
    EcuCreationOrderContext context =
        new EcuCreationOrderContext(ecuCreatorResult, ecuUtilityContext, null, null);
    completeContext(context);
    return context;
  }

  private void completeContext(EcuCreationOrderContext context) {
    context.setEcuUtilityChecker(ecuUtilityChecker);
    context.setIbEcuTool(ibEcuTool);
    context.setOptEcuToCreateDiogenesName(optEcuToCreateDiogenesName);
    context.setCreationPurpose(creationPurpose);
    // An ECU is copied only if the result already holds one; setEcu then writes it back into that
    // same result.
    if (ecuCreatorResult.getEcu().isPresent()) {
      context.setEcu(ecuCreatorResult.getEcu().get());
    }
    // Looked up in the global service registry each time a context is built.
    ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE
        .getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
    context.setTextBlockMapper(textBlockMapper);
  }

}
