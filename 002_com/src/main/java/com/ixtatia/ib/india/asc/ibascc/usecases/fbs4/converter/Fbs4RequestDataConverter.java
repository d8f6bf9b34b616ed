/*
 * Builds a typed usecase model from the string properties of an incoming request folder, with the
 * model type picked by the usecase fixed at construction. The public method switches on that
 * usecase and hands off to one private static builder per supported case. Each builder reads named
 * properties through a single helper. Most builders also reconcile the folder's FIN with the FIN
 * read from the vehicle before calling the matching model constructor. A failed read becomes a
 * backend exception with code E0023, and a usecase with no branch raises E0005.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.converter;

import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.common.services.backend.usecases.Fbs4Usecase01;
import com.ixtatia.ib.common.services.backend.usecases.Fbs4Usecase02;
import com.ixtatia.ib.common.services.backend.usecases.Fbs4Usecase03;
import com.ixtatia.ib.common.services.backend.usecases.Fbs4Usecase04;
import com.ixtatia.ib.common.services.backend.usecases.Fbs4Usecase05;
import com.ixtatia.ib.common.services.backend.usecases.Fbs4Usecase06;
import com.ixtatia.ib.common.services.backend.usecases.Fbs4Usecase07;
import com.ixtatia.ib.common.services.backend.usecases.Fbs4Usecase08;
import com.ixtatia.ib.common.services.backend.usecases.Fbs4Usecase09;
import com.ixtatia.ib.common.services.backend.usecases.Fbs4Usecase10;
import com.ixtatia.ib.common.services.backend.usecases.Fbs4Usecase11;
import com.ixtatia.ib.common.services.backend.usecases.Fbs4Usecase14;
import com.ixtatia.ib.common.services.backend.usecases.Fbs4Usecase19;
import com.ixtatia.ib.common.services.backend.usecases.Fbs4Usecase32;
import com.ixtatia.ib.common.services.backend.usecases.Fbs4Usecase34;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.Fbs4UseCases;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.UsecaseModel;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.google.common.base.Strings;

/**
 * Responsible for converting datatypes from asccRequestData to usecase model
 */
@Tactic
public class Fbs4RequestDataConverter {

  /**
   * The only state of the converter. It decides which builder the switch runs and supplies the
   * ASCC usecase id attached to every error raised here, so one instance takes the same branch on
   * every call.
   */
  private final Fbs4UseCases usecase;

  /**
   * The usecase is stored as given. If it were null, the enum switch in createModelFromIndiaFolder
   * would throw a NullPointerException before any property is read.
   */
  public Fbs4RequestDataConverter(final Fbs4UseCases usecase) {
    this.usecase = usecase;
  }

  /**
   * Creates the usecase model for the configured usecase from the incoming request folder
   *
   * @param requestFolder The current IbAsccRequestFolder
   * @param finFromVehicle The FIN read from the vehicle
   * @return UsecaseModel
   * @throws IbBackendException if the usecase is not supported or the request data could not be read
   */
  public UsecaseModel createModelFromIndiaFolder(final IbAsccRequestFolder requestFolder,
      final String finFromVehicle)
      throws IbBackendException {

    // The try covers every builder, so an IndiaAccessException from any property read is turned
    // into a single E0023 backend exception that keeps the original as its cause.
    try {
      // Fifteen constants have branches here. FBS4_3 and FBS4_11 are the only ones called without
      // the vehicle FIN.
      switch (this.usecase) {
        case FBS4_1:
          return buildUsecaseModelFbs4Uc01(requestFolder, finFromVehicle);
        case FBS4_2:
          return buildUsecaseModelFbs4Uc02(requestFolder, finFromVehicle);
        case FBS4_3:
          // This case uses only the FIN stored in the folder. The vehicle FIN is not consulted.
          return buildUsecaseModelFbs4Uc03(requestFolder);
        case FBS4_4:
          return buildUsecaseModelFbs4Uc04(requestFolder, finFromVehicle);
        case FBS4_5:
          return buildUsecaseModelFbs4Uc05(requestFolder, finFromVehicle);
        case FBS4_6:
          return buildUsecaseModelFbs4Uc06(requestFolder, finFromVehicle);
        case FBS4_7:
          return buildUsecaseModelFbs4Uc07(requestFolder, finFromVehicle);
        case FBS4_8:
          return buildUsecaseModelFbs4Uc08(requestFolder, finFromVehicle);
        case FBS4_9:
          return buildUsecaseModelFbs4Uc09(requestFolder, finFromVehicle);
        case FBS4_10:
          return buildUsecaseModelFbs4Uc10(requestFolder, finFromVehicle);
        case FBS4_11:
          // This model has no FIN at all and is built from the credential properties alone.
          return buildUsecaseModelFbs4Uc11(requestFolder);
        case FBS4_14:
          return buildUsecaseModelFbs4Uc14(requestFolder, finFromVehicle);
        case FBS4_19:
          return buildUsecaseModelFbs4Uc19(requestFolder, finFromVehicle);
        case FBS4_32:
          return buildUsecaseModelFbs4Uc32(requestFolder, finFromVehicle);
        case FBS4_34:
          return buildUsecaseModelFbs4Uc34(requestFolder, finFromVehicle);
        // Any other Fbs4UseCases constant ends up here and is reported as E0005 without the folder
        // being read.
        default:
          throw IbBackendExceptionBuilder
              .byDefinition(this.usecase.getAsccUseCase(), BackendErrorCodeDefinition.E0005)
              .build();
      }

    } catch (final IndiaAccessException e) {
      // The extra info and the wrapped cause tell the caller that reading the folder failed, as
      // opposed to the usecase being unsupported.
      throw IbBackendExceptionBuilder
          .byDefinition(this.usecase.getAsccUseCase(), BackendErrorCodeDefinition.E0023)
          .withAdditionalInfo("Usecase request data could not be extracted!")
          .withThrowable(e)
          .build();
    }
  }

  private static UsecaseModel buildUsecaseModelFbs4Uc01(final IbAsccRequestFolder requestFolder,
      final String finFromVehicle)
      throws IndiaAccessException {

    // The folder's FIN is read first and then passed, together with the vehicle FIN, to
    // determineFinToUse, which decides the FIN the model receives. Reads run in order, so if one
    // read throws, none of the later properties are read.
    final String fin = IbAsccTacticUtil
        .determineFinToUse(finFromVehicle, readStringValue(requestFolder, "FIN"));
    final String snrKey = readStringValue(requestFolder, "SnrKey");
    final String aSnrKey = readStringValue(requestFolder, "ASnrKey");
    final String kid = readStringValue(requestFolder, "Kid");

    // The arguments follow the read order: FIN, SnrKey, ASnrKey, Kid.
    return new Fbs4Usecase01(fin, snrKey, aSnrKey, kid);
  }

  private static UsecaseModel buildUsecaseModelFbs4Uc02(final IbAsccRequestFolder requestFolder,
      final String finFromVehicle)
      throws IndiaAccessException {

    final String fin = IbAsccTacticUtil
        .determineFinToUse(finFromVehicle, readStringValue(requestFolder, "FIN"));
    final String snrComp = readStringValue(requestFolder, "SnrComp");
    final String aSnrComp = readStringValue(requestFolder, "ASnrComp");
    final String adrComp = readStringValue(requestFolder, "AdrComp");

    return new Fbs4Usecase02(fin, snrComp, aSnrComp, adrComp);
  }

  /**
   * Unlike the builders that take a vehicle FIN, this one stores the folder's FIN value directly.
   */
  private static UsecaseModel buildUsecaseModelFbs4Uc03(final IbAsccRequestFolder requestFolder)
      throws IndiaAccessException {

    final String fin = readStringValue(requestFolder, "FIN");
    final String snrEzs = readStringValue(requestFolder, "SnrEzs");
    final String aSnrEzs = readStringValue(requestFolder, "ASnrEzs");
    final String ezsStatus = readStringValue(requestFolder, "EzsStatus");

    return new Fbs4Usecase03(fin, snrEzs, aSnrEzs, ezsStatus);
  }

  private static UsecaseModel buildUsecaseModelFbs4Uc04(final IbAsccRequestFolder requestFolder,
      final String finFromVehicle)
      throws IndiaAccessException {

    final String fin = IbAsccTacticUtil
        .determineFinToUse(finFromVehicle, readStringValue(requestFolder, "FIN"));
    // Cases 4 and 8 read the same two properties under the same names but build different model
    // types. Keep them aligned if either set of names changes.
    final String enDisKidsMask = readStringValue(requestFolder, "EnDisKidsMask");
    final String enDisKidsAct = readStringValue(requestFolder, "EnDisKidsAct");

    return new Fbs4Usecase04(fin, enDisKidsMask, enDisKidsAct);
  }

  private static UsecaseModel buildUsecaseModelFbs4Uc05(final IbAsccRequestFolder requestFolder,
      final String finFromVehicle)
      throws IndiaAccessException {

    final String fin = IbAsccTacticUtil
        .determineFinToUse(finFromVehicle, readStringValue(requestFolder, "FIN"));
    final String resultGardataEnc = readStringValue(requestFolder, "ResultGardataEnc");

    return new Fbs4Usecase05(fin, resultGardataEnc);
  }

  private static UsecaseModel buildUsecaseModelFbs4Uc06(final IbAsccRequestFolder requestFolder,
      final String finFromVehicle)
      throws IndiaAccessException {

    // This builder looks up the property "Fin" in this casing, as does case 19, while the other
    // builders use "FIN". Any rename must still match the name the folder actually carries.
    final String fin =
        IbAsccTacticUtil.determineFinToUse(finFromVehicle, readStringValue(requestFolder, "Fin"));

    return new Fbs4Usecase06(fin);
  }

  private static UsecaseModel buildUsecaseModelFbs4Uc07(final IbAsccRequestFolder requestFolder,
      final String finFromVehicle)
      throws IndiaAccessException {

    final String fin =
        IbAsccTacticUtil.determineFinToUse(finFromVehicle, readStringValue(requestFolder, "FIN"));
    final String snrEzs = readStringValue(requestFolder, "SnrEzs");
    final String snrComp = readStringValue(requestFolder, "SnrComp");
    final String adrComp = readStringValue(requestFolder, "AdrComp");

    // The snrEzs, snrComp and adrComp values here use the same property names that cases 2, 3 and
    // 10 read.
    return new Fbs4Usecase07(fin, snrEzs, snrComp, adrComp);
  }

  private static UsecaseModel buildUsecaseModelFbs4Uc08(final IbAsccRequestFolder requestFolder,
      final String finFromVehicle)
      throws IndiaAccessException {

    final String fin = IbAsccTacticUtil
        .determineFinToUse(finFromVehicle, readStringValue(requestFolder, "FIN"));
    final String enDisKidsMask = readStringValue(requestFolder, "EnDisKidsMask");
    final String enDisKidsAct = readStringValue(requestFolder, "EnDisKidsAct");

    return new Fbs4Usecase08(fin, enDisKidsMask, enDisKidsAct);
  }

  private static UsecaseModel buildUsecaseModelFbs4Uc09(final IbAsccRequestFolder requestFolder,
      final String finFromVehicle)
      throws IndiaAccessException {

    final String fin = IbAsccTacticUtil
        .determineFinToUse(finFromVehicle, readStringValue(requestFolder, "FIN"));
    // DiagNr is passed through as a string with no parsing or validation.
    final String diagNr = readStringValue(requestFolder, "DiagNr");

    return new Fbs4Usecase09(fin, diagNr);
  }

  private static UsecaseModel buildUsecaseModelFbs4Uc10(final IbAsccRequestFolder requestFolder,
      final String finFromVehicle)
      throws IndiaAccessException {

    final String fin = IbAsccTacticUtil
        .determineFinToUse(finFromVehicle, readStringValue(requestFolder, "FIN"));
    final String adrComp = readStringValue(requestFolder, "AdrComp");
    // DokNr is read after AdrComp. If reading AdrComp fails, DokNr is never read.
    final String dokNr = readStringValue(requestFolder, "DokNr");

    return new Fbs4Usecase10(fin, adrComp, dokNr);
  }

  private static UsecaseModel buildUsecaseModelFbs4Uc11(final IbAsccRequestFolder requestFolder)
      throws IndiaAccessException {

    // Both credentials are read as plain strings under the property names "UserID" and "Passwd"
    // and handed to the model unchanged.
    final String userId = readStringValue(requestFolder, "UserID");
    final String password = readStringValue(requestFolder, "Passwd");

    return new Fbs4Usecase11(userId, password);
  }

  private static UsecaseModel buildUsecaseModelFbs4Uc14(final IbAsccRequestFolder requestFolder,
      final String finFromVehicle)
      throws IndiaAccessException {

    final String fin = IbAsccTacticUtil
        .determineFinToUse(finFromVehicle, readStringValue(requestFolder, "FIN"));
    // Only the single activation property is read. Any mask property the folder might carry is not
    // used here.
    final String enDisMwsAct = readStringValue(requestFolder, "EnDisMwsAct");

    return new Fbs4Usecase14(fin, enDisMwsAct);
  }

  private static UsecaseModel buildUsecaseModelFbs4Uc19(final IbAsccRequestFolder requestFolder,
      final String finFromVehicle)
      throws IndiaAccessException {

    // This uses the same "Fin" lookup as case 6. Together, these two builders are the only ones
    // whose model gets nothing besides the FIN.
    final String fin =
        IbAsccTacticUtil.determineFinToUse(finFromVehicle, readStringValue(requestFolder, "Fin"));

    return new Fbs4Usecase19(fin);
  }

  private static UsecaseModel buildUsecaseModelFbs4Uc32(final IbAsccRequestFolder requestFolder,
      final String finFromVehicle)
      throws IndiaAccessException {

    final String fin = IbAsccTacticUtil
        .determineFinToUse(finFromVehicle, readStringValue(requestFolder, "FIN"));
    final String adrComp = readStringValue(requestFolder, "AdrComp");
    final String aSnrUwb = readStringValue(requestFolder, "ASnrUwb");
    final String snrUwb = readStringValue(requestFolder, "SnrUwb");
    // Cipher is the only property normalized in this class. Guava's emptyToNull turns an empty
    // string into null and leaves any other value, including null, as it was: "" becomes null,
    // while "AB" stays "AB".
    final String cipher = Strings.emptyToNull(readStringValue(requestFolder, "Cipher"));

    // The constructor order, fin, aSnrUwb, snrUwb, adrComp, cipher, differs from the read order
    // above. Changing the argument positions without checking the constructor's parameters would
    // swap values between fields.
    return new Fbs4Usecase32(fin, aSnrUwb, snrUwb, adrComp, cipher);
  }

  private static UsecaseModel buildUsecaseModelFbs4Uc34(final IbAsccRequestFolder requestFolder,
      final String finFromVehicle)
      throws IndiaAccessException {

    final String fin = IbAsccTacticUtil
        .determineFinToUse(finFromVehicle, readStringValue(requestFolder, "FIN"));
    // As with cases 14 and 34, the model gets just the FIN and one activation string.
    final String enDisUwbAct = readStringValue(requestFolder, "EnDisUwbAct");

    return new Fbs4Usecase34(fin, enDisUwbAct);
  }

  private static String readStringValue(
      final IbAsccRequestFolder requestFolder,
      final String propertyName) throws IndiaAccessException {
    // Every property read in the class goes through here. The property name is used as a path
    // relative to the request folder, and any IndiaAccessException is left for the catch in
    // createModelFromIndiaFolder.
    return IndiaAccessWithRelativePath.readString(requestFolder, propertyName);
  }
}
