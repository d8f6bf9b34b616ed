/*
 * Looks up software-update suggestions for a customer complaint. processComplaint picks the
 * symptom to query and refreshes the ECU info cache from the short test. It then sends the
 * vehicle's ECU snapshot and vehicle data, together with the symptom, to the SUSS backend via
 * GetSuss, and pairs each returned match with a cached ECU candidate of the same diogenes name.
 * The cache is the only state kept between calls, and it also backs getEcuList. The nested
 * CustomerComplaints helper reads complaints from the session's complaint service and turns them
 * into Complaint models, and core and backend failures inside the try block come back inside the
 * result rather than as exceptions.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.usecases.GetSuss;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.SACodeleiste;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.util.IndiaEdgeCases;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.impl.IndiaTipsSymptom;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestDataBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.CommonSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Complaint;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Ecu;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.FreeTextSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.SymptomTreeComplaint;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.TipsSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.XpConcern;
import com.dcx.xentry.XentryGUIManager;
import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaint;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaintService;
import com.teradyne.ds.gradex.customercomplaint.service.XDComplaint;
import com.teradyne.ds.gradex.customercomplaint.service.XPComplaint;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptom;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;

import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class SymptomVpModule {
    private static final IBProtocol logger = IBProtocol.getLogger(SymptomVpModule.class);

    /**
     * Only ECUs whose hardware part number has exactly this many characters go into the SUSS
     * snapshot, so a 9- or 11-character number is left out.
     */
    private static final int HARDWARE_PARTNUMBER_LENGTH = 10;

    /**
     * Holds the ECU info from the short test between calls; processComplaint clears and refills it
     * each time, and getEcuList reads it.
     */
    private final EcuInfoCache shorttestCache = new EcuInfoCache();

    public SymptomVpModule() {
    }

    /**
     * Returns the matches for the chosen symptom, or an error result. The symptom is fixed before
     * the try block so that both catch branches can still report it. Complaints are read outside
     * the try block, so a failure there propagates instead of becoming an error result.
     */
    public SussSymptomResult processComplaint(final Context context,
                                              final TipsSymptom tipsSymptom) {
        final List<Complaint> customerComplaints = new CustomerComplaints().getCustomerComplaints()
                .stream()
                .filter(Complaint::isSelected)
                .collect(Collectors.toList());
        final CommonSymptom commonSymptom;
        // Only the first selected complaint is used. convertToComplaints lists symptom-tree
        // complaints before free-text ones, so a selected symptom-tree complaint wins over a
        // selected free-text one. With no complaint selected, the passed TIPS symptom is queried
        // instead.
        if (customerComplaints.size() != 0) {
            final Complaint selectedComplaint = customerComplaints.get(0);
            commonSymptom = selectedComplaint.getSymptom();
        } else {
            commonSymptom = tipsSymptom;
        }
        try {
            PreconditionsChecker.check(context.getUserInfoAccess());

            IVehicleData vehicleData = context.getVehicleDataCollector().collect();

            // This clears the cache, so the fill below starts empty and the candidates reflect
            // only the current short test; moving it after fill would discard the fresh data.
            final boolean newVehicleOrCodeleisteChanged = handleNewVehicleData();

            shorttestCache.fill(context.getShortTestAccess());
            final List<Ecu> ecuCandidates = getEcuCandidates(newVehicleOrCodeleisteChanged);

            // Create snapshot with the ECUs of the short test.
            final BackendRequestDataBuilder.SnapshotBuilder ssBuilder =
                    BackendRequestDataBuilder.SnapshotBuilder.create(vehicleData.getFinLoadedFromVehicle());
            // The snapshot is built from the short test's full ECU list, while the candidates used
            // for matching come from the cache. Each ECU contributes its diogenes name, its
            // hardware part number and the main part of every software part number.
            final List<Ecu> ecus = context.getShortTestAccess().getEcusList();
            for (Ecu ecu : ecus) {
                if (ecu.getHardwarePartnumber().length() == HARDWARE_PARTNUMBER_LENGTH) {
                    ssBuilder.addEcu(ecu.getDiogenesName(),
                            ecu.getHardwarePartnumber(),
                            ecu.getSoftwarePartnumbers().stream().map(SoftwarePartnumber::getMainPart).collect(Collectors.toList()));
                }
            }
            logger.info(String.format("SUSS ECUs: %s / FIN from vehicle: %s",
                    ssBuilder.getEcus(),
                    vehicleData.getFinLoadedFromVehicle()));

            // The model range string is parsed as a number, so "205" becomes 205L.
            final long model = Long.parseLong(vehicleData.getModelRange());
            final String plant = vehicleData.getFdokData().getPlant();
            final String ttz = vehicleData.getFdokData().getTtz();
            final SACodeleiste codes = vehicleData.getFdokData().getSACodeleiste();
            BackendRequestData.GetSussRequestData.VehicleInfo vehicleInfo = BackendRequestDataBuilder.createVehicleInfo(model,
                    plant,
                    ttz,
                    codes.getCodeleiste());
            logger.info(String.format("Model: %s / Plant: %s / TTZ: %s / Codeleiste: %s",
                    model,
                    plant,
                    ttz,
                    codes.getCodeleisteAsStringWithSpaces()));
            final BackendRequestData.GetSussRequestData.Snapshot snapshot = ssBuilder.build();
            final List<BackendResponseData.GetSussResponse.SymptomMatch> symptomMatchesNew =
                    getSymptomMatches(commonSymptom, snapshot, vehicleInfo);
            // Each backend match is joined to an ECU candidate by diogenes name, ignoring case, so
            // "ABC" from the backend matches a candidate named "abc". A match with no such
            // candidate maps to null.
            final Collection<EcuSymptomInfo> ecuSymptomInfos = symptomMatchesNew.stream()
                    .map(symptomMatch -> {
                        final String dioNameLowerCase = symptomMatch.getErgDiogname().toLowerCase();
                        final Collection<Ecu> matchingEcuCandidates = ecuCandidates.stream()
                                .filter(ecuCandidate -> dioNameLowerCase.equals(ecuCandidate.getDiogenesName().toLowerCase()))
                                .collect(Collectors.toSet());
                        if (matchingEcuCandidates.size() == 0) {
                            return null;
                        }
                        // When several candidates share the name, one is taken from the set;
                        // Collectors.toSet gives no order guarantee, so which one is taken is not
                        // fixed.
                        final Ecu matchingEcuCandidate = matchingEcuCandidates.iterator().next();
                        return new EcuSymptomInfo(commonSymptom, tipsSymptom, symptomMatch, matchingEcuCandidate);
                    })
                    .collect(Collectors.toSet());

            logger.info("Symptom matches for ECU: " + ecuSymptomInfos);
            return new SussSymptomResult(commonSymptom, ecuSymptomInfos);

        } catch (IbCoreException e) {
            logger.error(e.getMessage());
            // A core error, for example from the precondition check, is reported through the
            // exception's optional error; when that is absent, the result gets null.
            return new SussSymptomResult(commonSymptom, e.getError().orElse(null));
        } catch (IbBackendException e) {
            logger.error("Error on ASCC request.", e.getMessage());
            // Backend failures from the GetSuss call are wrapped into a backend error definition
            // built from the exception.
            return new SussSymptomResult(commonSymptom, IbErrorBuilder.withDefinition(new BackendErrorDefinition(e)).build());
        }
    }

    /**
     * Runs one GetSuss request and returns its updates. A null update list becomes an empty list,
     * so the caller can stream it without a null check.
     */
    private List<BackendResponseData.GetSussResponse.SymptomMatch> getSymptomMatches(final CommonSymptom symptom,
                                                                                     final BackendRequestData.GetSussRequestData.Snapshot snapshot,
                                                                                     final BackendRequestData.GetSussRequestData.VehicleInfo vehicleInfo)
            throws IbBackendException {
        final GetSuss getSuss = new GetSuss(symptom, snapshot, vehicleInfo);
        final BackendResponseData.GetSussResponse asccResponse = getSuss.execute();

        List<BackendResponseData.GetSussResponse.SymptomMatch> symptomMatches = asccResponse.getUpdates();
        logger.info("Symptom matches: " + symptomMatches);

        if (symptomMatches == null) {
            logger.debug("SUSS serviceResponseBO.getUpdates() -> null -> no matching diogenes names for query.");
            symptomMatches = Lists.newArrayList();
        }
        return symptomMatches;
    }

    /**
     * Returns the cache contents as left by the last processComplaint call.
     */
    public ImmutableList<Ecu> getEcuList() {
        return shorttestCache.get();
    }

    /**
     * Reads the customer complaints of the current GUI session and maps them to Complaint models.
     * Symptom-tree (XD) complaints come first in the result, then free-text (XP) concerns.
     */
    private static final class CustomerComplaints {
        public List<Complaint> getCustomerComplaints() {
            final Session session = XentryGUIManager.getInstance().getSession();

            final CustomerComplaintService service = session.getService(CustomerComplaintService.class);

            return convertToComplaints(service.getCustomerComplaints());
        }

        private List<Complaint> convertToComplaints(final List<CustomerComplaint> customerComplaints) {
            final Stream<Complaint> symptomTreeComplaints = customerComplaints.stream()
                    // Only XD complaints can be mapped to the TIPS DB
                    .filter(x -> x instanceof XDComplaint)
                    .map(this::getSymptom)
                    // Filter out complaints where no/wrong symptom tree node could be resolved
                    .filter(Objects::nonNull)
                    .map(IndiaTipsSymptom::new)
                    .map(SymptomTreeComplaint::new);

            // Every XP complaint is kept, with its spass id and formatted path forming the
            // free-text symptom.
            final Stream<Complaint> xpConcerns = customerComplaints.stream()
                    // Only XP complaints can be mapped to free text symptom
                    .filter(x -> x instanceof XPComplaint)
                    .map(x -> new FreeTextSymptom(x.getSpassId(), x.getFormattedPath()))
                    .map(XpConcern::new);

            return Stream.concat(symptomTreeComplaints, xpConcerns).collect(Collectors.toList());
        }

        /**
         * Resolves an XD complaint to its symptom tree node, or returns null when it has no
         * function URL or no child matches.
         */
        private HierarchicalSymptomRef getSymptom(final CustomerComplaint complaint) {
            URL functionUrl = complaint.getFunctionUrl();

            if (functionUrl == null) {
                logger.warn("Function URL is null, filtering complaint: " + complaint.getId());
                // Without a function URL the complaint cannot be resolved, so it is filtered out.
                return null;
            }

            final HierarchicalSymptomRef function = getFunction(functionUrl);
            // The formatted path is split on ">>" with whitespace trimmed, so "Engine >> Noise"
            // gives ["Engine", "Noise"]. If the last element equals the symptom name, the function
            // node itself is the symptom.
            final List<String> pathNames = Splitter.on(">>").trimResults().splitToList(complaint.getFormattedPath());
            if (!pathNames.get(pathNames.size() - 1).equals(complaint.getSymptomName())) {
                // The last path element is not the symptom itself, so look it up among the function's children.
                return getChildByName(function, complaint.getSymptomName());
            } else {
                return function;
            }
        }

        /**
         * Loads the node addressed by the function URL and returns its symptom reference.
         */
        private HierarchicalSymptomRef getFunction(final URL url) {
            HierarchicalSymptom symptomRef = IndiaEdgeCases.getAtomWithUrl(url.toString(), HierarchicalSymptom.class);
            return symptomRef.getSymptom();
        }

        /**
         * Returns the first enabled child whose name equals pathName exactly, or null when none
         * matches or symptom is null.
         */
        private HierarchicalSymptomRef getChildByName(final HierarchicalSymptomRef symptom, final String pathName) {
            if (symptom != null) {
                Collection<HierarchicalSymptomRef> children = symptom.getEnabledContents(HierarchicalSymptomRef.class);
                for (HierarchicalSymptomRef child : children) {
                    if (child.getName().getStringValue().equals(pathName)) {
                        return child;
                    }
                }
            }
            return null;
        }
    }

    private void clearCache() {
        shorttestCache.clear();
    }

    // Always treats the vehicle as changed and clears the ECU info cache.
    private boolean handleNewVehicleData() {
        logger.info("The vehicle has changed since the last SymptomVp request. Ecu info cache will be cleared.");
        this.clearCache();
        return true;
    }

    /**
     * A changed vehicle uses the cache's full candidate list; otherwise only its delta list is
     * used.
     */
    private List<Ecu> getEcuCandidates(final boolean newVehicleOrCodeleisteChanged) {
        final List<Ecu> ecus;
        if (newVehicleOrCodeleisteChanged) {
            ecus = shorttestCache.getCandidates();
        } else {
            ecus = shorttestCache.getDeltaList();
        }
        return ecus;
    }
}
