/*
 * Copies the result fields of a finished FBS4 use case model into an INDIA response folder as
 * named string entries. The constructor stores the model, and transferModelToIndiaResponseFolder
 * picks the model's concrete use case type with an instanceof chain. Simple use cases write one or
 * two keys directly, while use cases 06, 11 and 19 go to dedicated writers that emit many keys.
 * Every write goes through IndiaAccessWithRelativePath, and any IndiaAccessException raised along
 * the way is turned into one IbBackendException.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.converter;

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
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.UsecaseModel;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;

/**
 * Holds one use case model per instance, so a converter is built for a single response and its
 * transfer method can be called with any response folder.
 */
public class Fbs4ResponseDataConverter {
	private static final int EIGHT = 8;
	private static final int SEVEN = 7;
	private static final int SIX = 6;
	private static final int FIVE = 5;
	private static final int FOUR = 4;
	private static final int THREE = 3;
	/**
	 * Fixed at construction; its runtime type decides which keys are written, and its getUsecase()
	 * value tags the error raised on a failed write.
	 */
	private final UsecaseModel usecaseModel;

	/**
	 * The model is stored as given with no null check; a null model makes every instanceof test
	 * false, so a later transfer writes nothing and does not fail.
	 */
	public Fbs4ResponseDataConverter(UsecaseModel usecaseModel) {
		this.usecaseModel = usecaseModel;
	}

	/**
	 * Writes the model's results into responseFolder, with the keys chosen by the model's type; a
	 * model matching none of the listed types leaves the folder untouched and returns normally.
	 */
	public void transferModelToIndiaResponseFolder(final IbAsccResponseFolder responseFolder)
			throws IbBackendException {
		try {

			// Java takes the first branch whose instanceof test passes, so if one model class
			// extends or implements several of these types, only the earliest listed branch runs
			// and the later ones are skipped.
			if (usecaseModel instanceof Fbs4Usecase01) {
				IndiaAccessWithRelativePath.writeString(responseFolder, "EDATA",
						((Fbs4Usecase01) usecaseModel).getEData());

			} else if (usecaseModel instanceof Fbs4Usecase02) {
				IndiaAccessWithRelativePath.writeString(responseFolder, "COMPDATA",
						((Fbs4Usecase02) usecaseModel).getCompData());

			} else if (usecaseModel instanceof Fbs4Usecase03) {
				IndiaAccessWithRelativePath.writeString(responseFolder, "SRVFVAL",
						((Fbs4Usecase03) usecaseModel).getSrvfVal());

			} else if (usecaseModel instanceof Fbs4Usecase32) {
				IndiaAccessWithRelativePath.writeString(responseFolder, "UWBDATA",
						((Fbs4Usecase32) usecaseModel).getUwbData());

			} else if (usecaseModel instanceof Fbs4Usecase34) {
				// Usecase34 and Usecase04 use different keys, EnDisUwb and EnDisKids, even though
				// both branches have the same one-value form.
				IndiaAccessWithRelativePath.writeString(responseFolder, "EnDisUwb",
						((Fbs4Usecase34) usecaseModel).getEnDisUwb());
			} else if (usecaseModel instanceof Fbs4Usecase04) {
				// Usecase08 below writes to the same key, EnDisKids, so both use cases fill one
				// folder entry from their own getEnDisKids().
				IndiaAccessWithRelativePath.writeString(responseFolder, "EnDisKids",
						((Fbs4Usecase04) usecaseModel).getEnDisKids());
			} else if (usecaseModel instanceof Fbs4Usecase05) {
				// Two writes in sequence; if FIN fails, the exception leaves the try block before
				// ResultGardataDec is written.
				IndiaAccessWithRelativePath.writeString(responseFolder, "FIN",
						((Fbs4Usecase05) usecaseModel).getResponseFin());
				IndiaAccessWithRelativePath.writeString(responseFolder, "ResultGardataDec",
						((Fbs4Usecase05) usecaseModel).getResultGardataDec());

			} else if (usecaseModel instanceof Fbs4Usecase06) {
				// Use cases 06, 11 and 19 carry many fields, so their writes move into the helper
				// methods below; these helpers throw IndiaAccessException and the catch here
				// handles it.
				final Fbs4Usecase06 fbs4modelUc6 = (Fbs4Usecase06) usecaseModel;
				writeResultUc6(fbs4modelUc6, responseFolder);

			} else if (usecaseModel instanceof Fbs4Usecase07) {
				IndiaAccessWithRelativePath.writeString(responseFolder, "NEUTCOMP",
						((Fbs4Usecase07) usecaseModel).getNeutComp());
			} else if (usecaseModel instanceof Fbs4Usecase08) {
				IndiaAccessWithRelativePath.writeString(responseFolder, "EnDisKids",
						((Fbs4Usecase08) usecaseModel).getEnDisKids());

			} else if (usecaseModel instanceof Fbs4Usecase09) {
				IndiaAccessWithRelativePath.writeString(responseFolder, "RespFzgDiag",
						((Fbs4Usecase09) usecaseModel).getRespFzgDiag());
			} else if (usecaseModel instanceof Fbs4Usecase10) {
				IndiaAccessWithRelativePath.writeString(responseFolder, "RespFzgDok",
						((Fbs4Usecase10) usecaseModel).getRespFzgDok());
			} else if (usecaseModel instanceof Fbs4Usecase11) {
				final Fbs4Usecase11 fbs4modelUc11 = (Fbs4Usecase11) usecaseModel;
				writeResultUc11(fbs4modelUc11, responseFolder);

			} else if (usecaseModel instanceof Fbs4Usecase14) {
				IndiaAccessWithRelativePath.writeString(responseFolder, "EnDisMws",
						((Fbs4Usecase14) usecaseModel).getEnDisMws());
			} else if (usecaseModel instanceof Fbs4Usecase19) {

				final Fbs4Usecase19 fbs4modelUc19 = (Fbs4Usecase19) usecaseModel;
				writeResultUc19(fbs4modelUc19, responseFolder);

			}

		} catch (final IndiaAccessException e) {
			// Wraps the cause in a backend exception with error definition E0023, the model's use
			// case, and a note on the transfer direction, so callers only need to handle
			// IbBackendException.
			throw IbBackendExceptionBuilder
					.byDefinition(usecaseModel.getUsecase(), BackendErrorCodeDefinition.E0023)
					.withAdditionalInfo("Transferring back to INDIA").withThrowable(e).build();
		}
	}

	/**
	 * Thin wrapper that reorders the arguments to (key, value, folder) for the long runs of writes
	 * below, and passes any IndiaAccessException through to the caller.
	 */
	private void writeResultToResponseFolder(final String id, final String value,
			final IbAsccResponseFolder responseFolder) throws IndiaAccessException {
		IndiaAccessWithRelativePath.writeString(responseFolder, id, value);
	}

	/**
	 * Same argument order as the helper above, but it calls writeStringOptional; at present only
	 * the use case 11 writer uses it.
	 */
	private void writeResultToResponseFolderSilent(final String id, final String value,
			final IbAsccResponseFolder responseFolder) throws IndiaAccessException {
		IndiaAccessWithRelativePath.writeStringOptional(responseFolder, id, value);
	}

	/**
	 * Writes one entry per right field of the use case 11 model, 26 in all. Each key embeds the
	 * getter's suffix in literal double quotes, e.g. getRechtUC02a() goes to the key Recht
	 * UC="02a", so a new field needs both a getter call and a key in that form.
	 */
	private void writeResultUc11(final Fbs4Usecase11 result,
			final IbAsccResponseFolder responseFolder) throws IndiaAccessException {
		// The escaped quotes become part of the key text, so the first key is the 13-character
		// string Recht UC="01".
		writeResultToResponseFolderSilent("Recht UC=\"01\"", result.getRechtUC01(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"02a\"", result.getRechtUC02a(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"02b\"", result.getRechtUC02b(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"03\"", result.getRechtUC03(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"04a\"", result.getRechtUC04a(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"04b\"", result.getRechtUC04b(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"05\"", result.getRechtUC05(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"06\"", result.getRechtUC06(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"07\"", result.getRechtUC07(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"08a\"", result.getRechtUC08a(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"08b\"", result.getRechtUC08b(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"09\"", result.getRechtUC09(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"10\"", result.getRechtUC10(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"11\"", result.getRechtUC11(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"12\"", result.getRechtUC12(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"13\"", result.getRechtUC13(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"14a\"", result.getRechtUC14a(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"14b\"", result.getRechtUC14b(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"15a\"", result.getRechtUC15a(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"15b\"", result.getRechtUC15b(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"16\"", result.getRechtUC16(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"17\"", result.getRechtUC17(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"18\"", result.getRechtUC18(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"19\"", result.getRechtUC19(),
				responseFolder);

		writeResultToResponseFolderSilent("Recht UC=\"20\"", result.getRechtUC20(),
				responseFolder);

		// Last entry; the suffixes 01 through 21 appear here with a and b variants for 02, 04, 08,
		// 14 and 15, which gives 21 + 5 = 26 writes.
		writeResultToResponseFolderSilent("Recht UC=\"21\"", result.getRechtUC21(),
				responseFolder);
	}

	/**
	 * Writes the use case 19 header values Fin, Vin, MCC, MWS, R4C and RSE, then eight numbered
	 * groups of six identifier fields. Every write uses the plain helper, so an
	 * IndiaAccessException stops the remaining writes and reaches the caller's catch.
	 */
	private void writeResultUc19(final Fbs4Usecase19 result,
			final IbAsccResponseFolder responseFolder) throws IndiaAccessException {
		IndiaAccessWithRelativePath.writeString(responseFolder, "Fin", result.getResponseFin());
		writeResultToResponseFolder("Fin", result.getResponseFin(), responseFolder);
		writeResultToResponseFolder("Vin", result.getVin(), responseFolder);

		writeResultToResponseFolder("MCC", result.getMCC(), responseFolder);

		writeResultToResponseFolder("MWS", result.getMWS(), responseFolder);
		writeResultToResponseFolder("R4C", result.getR4C(), responseFolder);
		writeResultToResponseFolder("RSE", result.getRSE(), responseFolder);

		// Runs i from 1 to EIGHT inclusive, one pass per numbered group; the group's getters have
		// fixed names, so a switch on i chooses them.
		for (int i = 1; i <= EIGHT; i++) {
			// Keys are built by string concatenation with the loop counter, e.g. i = 3 gives
			// ArtKID id=3, AdseKZ id=3, MietKZ id=3, NOKID id=3, LockKZ id=3 and SonderKZ id=3.
			final String artKid = "ArtKID id=" + i;
			final String adseKz = "AdseKZ id=" + i;
			final String mietKz = "MietKZ id=" + i;
			final String nokId = "NOKID id=" + i;
			final String lockKz = "LockKZ id=" + i;
			final String sonderKz = "SonderKZ id=" + i;
			// Each case must read the getters whose numeric suffix equals i, so the key suffix and
			// the source field stay paired; case THREE, for example, reads getArtKId3() through
			// getSonderKz3().
			switch (i) {
			case 1:
				writeResultToResponseFolder(artKid, result.getArtKId1(), responseFolder);
				writeResultToResponseFolder(adseKz, result.getAdseKz1(), responseFolder);
				writeResultToResponseFolder(mietKz, result.getMietKz1(), responseFolder);
				writeResultToResponseFolder(nokId, result.getNoKid1(), responseFolder);
				writeResultToResponseFolder(lockKz, result.getLockKz1(), responseFolder);
				writeResultToResponseFolder(sonderKz, result.getSonderKz1(), responseFolder);
				break;
			case 2:
				writeResultToResponseFolder(artKid, result.getArtKId2(), responseFolder);
				writeResultToResponseFolder(adseKz, result.getAdseKz2(), responseFolder);
				writeResultToResponseFolder(mietKz, result.getMietKz2(), responseFolder);
				writeResultToResponseFolder(nokId, result.getNoKid2(), responseFolder);
				writeResultToResponseFolder(lockKz, result.getLockKz2(), responseFolder);
				writeResultToResponseFolder(sonderKz, result.getSonderKz2(), responseFolder);
				break;
			// Cases 1 and 2 use literals and the rest use the named constants; both forms are
			// compile-time int constants, so the switch accepts them together.
			case THREE:
				writeResultToResponseFolder(artKid, result.getArtKId3(), responseFolder);
				writeResultToResponseFolder(adseKz, result.getAdseKz3(), responseFolder);
				writeResultToResponseFolder(mietKz, result.getMietKz3(), responseFolder);
				writeResultToResponseFolder(nokId, result.getNoKid3(), responseFolder);
				writeResultToResponseFolder(lockKz, result.getLockKz3(), responseFolder);
				writeResultToResponseFolder(sonderKz, result.getSonderKz3(), responseFolder);
				break;
			case FOUR:
				writeResultToResponseFolder(artKid, result.getArtKId4(), responseFolder);
				writeResultToResponseFolder(adseKz, result.getAdseKz4(), responseFolder);
				writeResultToResponseFolder(mietKz, result.getMietKz4(), responseFolder);
				writeResultToResponseFolder(nokId, result.getNoKid4(), responseFolder);
				writeResultToResponseFolder(lockKz, result.getLockKz4(), responseFolder);
				writeResultToResponseFolder(sonderKz, result.getSonderKz4(), responseFolder);
				break;
			case FIVE:
				writeResultToResponseFolder(artKid, result.getArtKId5(), responseFolder);
				writeResultToResponseFolder(adseKz, result.getAdseKz5(), responseFolder);
				writeResultToResponseFolder(mietKz, result.getMietKz5(), responseFolder);
				writeResultToResponseFolder(nokId, result.getNoKid5(), responseFolder);
				writeResultToResponseFolder(lockKz, result.getLockKz5(), responseFolder);
				writeResultToResponseFolder(sonderKz, result.getSonderKz5(), responseFolder);
				break;
			case SIX:
				writeResultToResponseFolder(artKid, result.getArtKId6(), responseFolder);
				writeResultToResponseFolder(adseKz, result.getAdseKz6(), responseFolder);
				writeResultToResponseFolder(mietKz, result.getMietKz6(), responseFolder);
				writeResultToResponseFolder(nokId, result.getNoKid6(), responseFolder);
				writeResultToResponseFolder(lockKz, result.getLockKz6(), responseFolder);
				writeResultToResponseFolder(sonderKz, result.getSonderKz6(), responseFolder);
				break;
			case SEVEN:
				writeResultToResponseFolder(artKid, result.getArtKId7(), responseFolder);
				writeResultToResponseFolder(adseKz, result.getAdseKz7(), responseFolder);
				writeResultToResponseFolder(mietKz, result.getMietKz7(), responseFolder);
				writeResultToResponseFolder(nokId, result.getNoKid7(), responseFolder);
				writeResultToResponseFolder(lockKz, result.getLockKz7(), responseFolder);
				writeResultToResponseFolder(sonderKz, result.getSonderKz7(), responseFolder);
				break;
			case EIGHT:
				writeResultToResponseFolder(artKid, result.getArtKId8(), responseFolder);
				writeResultToResponseFolder(adseKz, result.getAdseKz8(), responseFolder);
				writeResultToResponseFolder(mietKz, result.getMietKz8(), responseFolder);
				writeResultToResponseFolder(nokId, result.getNoKid8(), responseFolder);
				writeResultToResponseFolder(lockKz, result.getLockKz8(), responseFolder);
				writeResultToResponseFolder(sonderKz, result.getSonderKz8(), responseFolder);
				break;
			// Cannot be reached while the loop is bounded by EIGHT and every value from 1 to 8 has
			// a case; if EIGHT were raised without new cases, the extra passes would match here
			// and write nothing.
			default:

			}
		}

	}

	/**
	 * Same layout as the use case 19 writer, with three differences: an extra UWB header entry,
	 * MWS written before MCC, and the model's getter names getMws() and getArtKid1() to
	 * getArtKid8(). Inside each group the NOKID, LockKZ and SonderKZ entries come first.
	 */
	private void writeResultUc6(final Fbs4Usecase06 result,
			final IbAsccResponseFolder responseFolder) throws IndiaAccessException {

		IndiaAccessWithRelativePath.writeString(responseFolder, "Fin", result.getResponseFin());
		writeResultToResponseFolder("Fin", result.getResponseFin(), responseFolder);
		writeResultToResponseFolder("Vin", result.getVin(), responseFolder);
		writeResultToResponseFolder("MWS", result.getMws(), responseFolder);
		writeResultToResponseFolder("MCC", result.getMCC(), responseFolder);
		writeResultToResponseFolder("R4C", result.getR4C(), responseFolder);
		writeResultToResponseFolder("RSE", result.getRSE(), responseFolder);
		// UWB is the last header entry and is written only for use case 06; the use case 19 writer
		// has no UWB field.
		writeResultToResponseFolder("UWB", result.getUWB(), responseFolder);

		// Eight passes with the same bound and key pattern as in writeResultUc19, so both use
		// cases produce the same id-suffixed key names for their groups.
		for (int i = 1; i <= EIGHT; i++) {
			// The keys are built in a different order here than in the use case 19 writer, but the
			// text of each key is the same, e.g. NOKID id=5 for i = 5.
			final String nokId = "NOKID id=" + i;
			final String lockKz = "LockKZ id=" + i;
			final String sonderKz = "SonderKZ id=" + i;
			final String artKid = "ArtKID id=" + i;
			final String adseKz = "AdseKZ id=" + i;
			final String mietKz = "MietKZ id=" + i;
			// As in the use case 19 writer, the case label must equal the getter suffix; case FIVE
			// reads getNoKid5() through getMietKz5() and writes six entries ending in id=5.
			switch (i) {
			case 1:
				writeResultToResponseFolder(nokId, result.getNoKid1(), responseFolder);
				writeResultToResponseFolder(lockKz, result.getLockKz1(), responseFolder);
				writeResultToResponseFolder(sonderKz, result.getSonderKz1(), responseFolder);
				writeResultToResponseFolder(artKid, result.getArtKid1(), responseFolder);
				writeResultToResponseFolder(adseKz, result.getAdseKz1(), responseFolder);
				writeResultToResponseFolder(mietKz, result.getMietKz1(), responseFolder);
				break;
			case 2:
				writeResultToResponseFolder(nokId, result.getNoKid2(), responseFolder);
				writeResultToResponseFolder(lockKz, result.getLockKz2(), responseFolder);
				writeResultToResponseFolder(sonderKz, result.getSonderKz2(), responseFolder);
				writeResultToResponseFolder(artKid, result.getArtKid2(), responseFolder);
				writeResultToResponseFolder(adseKz, result.getAdseKz2(), responseFolder);
				writeResultToResponseFolder(mietKz, result.getMietKz2(), responseFolder);
				break;
			case THREE:
				writeResultToResponseFolder(nokId, result.getNoKid3(), responseFolder);
				writeResultToResponseFolder(lockKz, result.getLockKz3(), responseFolder);
				writeResultToResponseFolder(sonderKz, result.getSonderKz3(), responseFolder);
				writeResultToResponseFolder(artKid, result.getArtKid3(), responseFolder);
				writeResultToResponseFolder(adseKz, result.getAdseKz3(), responseFolder);
				writeResultToResponseFolder(mietKz, result.getMietKz3(), responseFolder);
				break;
			case FOUR:
				writeResultToResponseFolder(nokId, result.getNoKid4(), responseFolder);
				writeResultToResponseFolder(lockKz, result.getLockKz4(), responseFolder);
				writeResultToResponseFolder(sonderKz, result.getSonderKz4(), responseFolder);
				writeResultToResponseFolder(artKid, result.getArtKid4(), responseFolder);
				writeResultToResponseFolder(adseKz, result.getAdseKz4(), responseFolder);
				writeResultToResponseFolder(mietKz, result.getMietKz4(), responseFolder);
				break;
			case FIVE:
				writeResultToResponseFolder(nokId, result.getNoKid5(), responseFolder);
				writeResultToResponseFolder(lockKz, result.getLockKz5(), responseFolder);
				writeResultToResponseFolder(sonderKz, result.getSonderKz5(), responseFolder);
				writeResultToResponseFolder(artKid, result.getArtKid5(), responseFolder);
				writeResultToResponseFolder(adseKz, result.getAdseKz5(), responseFolder);
				writeResultToResponseFolder(mietKz, result.getMietKz5(), responseFolder);
				break;
			case SIX:
				writeResultToResponseFolder(nokId, result.getNoKid6(), responseFolder);
				writeResultToResponseFolder(lockKz, result.getLockKz6(), responseFolder);
				writeResultToResponseFolder(sonderKz, result.getSonderKz6(), responseFolder);
				writeResultToResponseFolder(artKid, result.getArtKid6(), responseFolder);
				writeResultToResponseFolder(adseKz, result.getAdseKz6(), responseFolder);
				writeResultToResponseFolder(mietKz, result.getMietKz6(), responseFolder);
				break;
			case SEVEN:
				writeResultToResponseFolder(nokId, result.getNoKid7(), responseFolder);
				writeResultToResponseFolder(lockKz, result.getLockKz7(), responseFolder);
				writeResultToResponseFolder(sonderKz, result.getSonderKz7(), responseFolder);
				writeResultToResponseFolder(artKid, result.getArtKid7(), responseFolder);
				writeResultToResponseFolder(adseKz, result.getAdseKz7(), responseFolder);
				writeResultToResponseFolder(mietKz, result.getMietKz7(), responseFolder);
				break;
			// The last group; together with the seven header writes, a full pass makes 7 + 8 × 6 =
			// 55 write calls.
			case EIGHT:
				writeResultToResponseFolder(nokId, result.getNoKid8(), responseFolder);
				writeResultToResponseFolder(lockKz, result.getLockKz8(), responseFolder);
				writeResultToResponseFolder(sonderKz, result.getSonderKz8(), responseFolder);
				writeResultToResponseFolder(artKid, result.getArtKid8(), responseFolder);
				writeResultToResponseFolder(adseKz, result.getAdseKz8(), responseFolder);
				writeResultToResponseFolder(mietKz, result.getMietKz8(), responseFolder);
				break;
			// Reached only if i falls outside 1 to 8, which the loop bound prevents; no entries
			// are written for such a pass.
			default:
			}
		}

	}

}
