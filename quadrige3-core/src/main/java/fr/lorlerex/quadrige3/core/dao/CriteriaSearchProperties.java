/*
 * Builds, once when the class is initialized, a static lookup from entity implementation classes
 * to the property names they can navigate to, and answers which class a given property name leads
 * to. The static block fills three maps keyed by Class. After that no code here writes them again,
 * and every read goes through getPropertyType(Map, Class, String), which scans one owner's list of
 * PropertyType pairs for an exact name match. getPropertyType(Class, String) tries the
 * association-end map first and the embedded-value map second. Every registered class stores null
 * in both embedded-value maps, so only the association-end map ever yields a non-null class.
 */
package fr.lorlerex.quadrige3.core.dao;

import fr.lorlerex.quadrige3.core.dao.administration.metaprogamme.MetaprogrammeImpl;
import fr.lorlerex.quadrige3.core.dao.administration.metaprogamme.MonLocMetImpl;
import fr.lorlerex.quadrige3.core.dao.administration.metaprogamme.PmfmMetImpl;
import fr.lorlerex.quadrige3.core.dao.administration.program.AlrtMonLocProgImpl;
import fr.lorlerex.quadrige3.core.dao.administration.program.MonLocProgImpl;
import fr.lorlerex.quadrige3.core.dao.administration.program.MorPeriodImpl;
import fr.lorlerex.quadrige3.core.dao.administration.program.MoratoriumImpl;
import fr.lorlerex.quadrige3.core.dao.administration.program.PmfmMorImpl;
import fr.lorlerex.quadrige3.core.dao.administration.program.ProgDepProgPrivImpl;
import fr.lorlerex.quadrige3.core.dao.administration.program.ProgQuserProgPrivImpl;
import fr.lorlerex.quadrige3.core.dao.administration.program.ProgramImpl;
import fr.lorlerex.quadrige3.core.dao.administration.program.ProgramPrivilegeImpl;
import fr.lorlerex.quadrige3.core.dao.administration.strategy.AppliedPeriodImpl;
import fr.lorlerex.quadrige3.core.dao.administration.strategy.AppliedStrategyImpl;
import fr.lorlerex.quadrige3.core.dao.administration.strategy.PmfmAppliedStrategyImpl;
import fr.lorlerex.quadrige3.core.dao.administration.strategy.PmfmStrategyImpl;
import fr.lorlerex.quadrige3.core.dao.administration.strategy.StrategyImpl;
import fr.lorlerex.quadrige3.core.dao.administration.strategy.UiFunctionImpl;
import fr.lorlerex.quadrige3.core.dao.administration.user.DepartmentImpl;
import fr.lorlerex.quadrige3.core.dao.administration.user.PrivilegeTransferImpl;
import fr.lorlerex.quadrige3.core.dao.administration.user.QuserImpl;
import fr.lorlerex.quadrige3.core.dao.data.aquaculture.AgeGroupImpl;
import fr.lorlerex.quadrige3.core.dao.data.aquaculture.BatchImpl;
import fr.lorlerex.quadrige3.core.dao.data.aquaculture.BreedingPhaseTypeImpl;
import fr.lorlerex.quadrige3.core.dao.data.aquaculture.BreedingStructureImpl;
import fr.lorlerex.quadrige3.core.dao.data.aquaculture.BreedingSystemImpl;
import fr.lorlerex.quadrige3.core.dao.data.aquaculture.HistoricalAccountImpl;
import fr.lorlerex.quadrige3.core.dao.data.aquaculture.InitialPopulationImpl;
import fr.lorlerex.quadrige3.core.dao.data.aquaculture.PloidyImpl;
import fr.lorlerex.quadrige3.core.dao.data.aquaculture.ProductionSectorImpl;
import fr.lorlerex.quadrige3.core.dao.data.event.EventImpl;
import fr.lorlerex.quadrige3.core.dao.data.measurement.MeasurementFileImpl;
import fr.lorlerex.quadrige3.core.dao.data.measurement.MeasurementImpl;
import fr.lorlerex.quadrige3.core.dao.data.measurement.TaxonMeasurementImpl;
import fr.lorlerex.quadrige3.core.dao.data.photo.PhotoImpl;
import fr.lorlerex.quadrige3.core.dao.data.sample.SampleImpl;
import fr.lorlerex.quadrige3.core.dao.data.samplingoperation.SamplingOperationImpl;
import fr.lorlerex.quadrige3.core.dao.data.survey.CampaignImpl;
import fr.lorlerex.quadrige3.core.dao.data.survey.FieldObservationImpl;
import fr.lorlerex.quadrige3.core.dao.data.survey.MeasuredProfileImpl;
import fr.lorlerex.quadrige3.core.dao.data.survey.ObservedHabitatImpl;
import fr.lorlerex.quadrige3.core.dao.data.survey.OccasionImpl;
import fr.lorlerex.quadrige3.core.dao.data.survey.ShipImpl;
import fr.lorlerex.quadrige3.core.dao.data.survey.SurveyImpl;
import fr.lorlerex.quadrige3.core.dao.data.survey.VideoImpl;
import fr.lorlerex.quadrige3.core.dao.referential.AcquisitionLevelImpl;
import fr.lorlerex.quadrige3.core.dao.referential.AnalysisInstrumentImpl;
import fr.lorlerex.quadrige3.core.dao.referential.ClassifiedShellfishAreaImpl;
import fr.lorlerex.quadrige3.core.dao.referential.DepthLevelImpl;
import fr.lorlerex.quadrige3.core.dao.referential.DocumentTypeImpl;
import fr.lorlerex.quadrige3.core.dao.referential.DredgingAreaTypeImpl;
import fr.lorlerex.quadrige3.core.dao.referential.DredgingTargetAreaImpl;
import fr.lorlerex.quadrige3.core.dao.referential.EventTypeImpl;
import fr.lorlerex.quadrige3.core.dao.referential.FrequencyImpl;
import fr.lorlerex.quadrige3.core.dao.referential.NumericalPrecisionImpl;
import fr.lorlerex.quadrige3.core.dao.referential.ObjectTypeImpl;
import fr.lorlerex.quadrige3.core.dao.referential.ObservationTypologyImpl;
import fr.lorlerex.quadrige3.core.dao.referential.PhotoTypeImpl;
import fr.lorlerex.quadrige3.core.dao.referential.PositionningTypeImpl;
import fr.lorlerex.quadrige3.core.dao.referential.PrecisionTypeImpl;
import fr.lorlerex.quadrige3.core.dao.referential.PrivilegeImpl;
import fr.lorlerex.quadrige3.core.dao.referential.QualityFlagImpl;
import fr.lorlerex.quadrige3.core.dao.referential.ResourceTypeImpl;
import fr.lorlerex.quadrige3.core.dao.referential.SamplingEquipmentImpl;
import fr.lorlerex.quadrige3.core.dao.referential.StatusImpl;
import fr.lorlerex.quadrige3.core.dao.referential.TaxonGroupTypeImpl;
import fr.lorlerex.quadrige3.core.dao.referential.UnitImpl;
import fr.lorlerex.quadrige3.core.dao.referential.WfdWaterBodyImpl;
import fr.lorlerex.quadrige3.core.dao.referential.eunis.EunisEquivCodeTypologyImpl;
import fr.lorlerex.quadrige3.core.dao.referential.eunis.EunisEquivalenceImpl;
import fr.lorlerex.quadrige3.core.dao.referential.eunis.EunisTypologyImpl;
import fr.lorlerex.quadrige3.core.dao.referential.eunis.EunisVersionImpl;
import fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation.AlrtMonLocOrderItemImpl;
import fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation.AlrtMonitoringLocationImpl;
import fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation.CoordinatesTransformationImpl;
import fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation.HarbourImpl;
import fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation.MonLocOrderItemImpl;
import fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation.MonitoringLocationImpl;
import fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation.PositionningSystemImpl;
import fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation.ProjectionSystemImpl;
import fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation.TaxonGroupPositionImpl;
import fr.lorlerex.quadrige3.core.dao.referential.monitoringLocation.TaxonPositionImpl;
import fr.lorlerex.quadrige3.core.dao.referential.order.AlrtOrderItemImpl;
import fr.lorlerex.quadrige3.core.dao.referential.order.AlrtOrderItemTypeImpl;
import fr.lorlerex.quadrige3.core.dao.referential.order.OrderItemImpl;
import fr.lorlerex.quadrige3.core.dao.referential.order.OrderItemTypeImpl;
import fr.lorlerex.quadrige3.core.dao.referential.pmfm.FractionImpl;
import fr.lorlerex.quadrige3.core.dao.referential.pmfm.MatrixImpl;
import fr.lorlerex.quadrige3.core.dao.referential.pmfm.MethodImpl;
import fr.lorlerex.quadrige3.core.dao.referential.pmfm.ParameterGroupImpl;
import fr.lorlerex.quadrige3.core.dao.referential.pmfm.ParameterImpl;
import fr.lorlerex.quadrige3.core.dao.referential.pmfm.PmfmImpl;
import fr.lorlerex.quadrige3.core.dao.referential.pmfm.PmfmQualValueImpl;
import fr.lorlerex.quadrige3.core.dao.referential.pmfm.QualitativeValueImpl;
import fr.lorlerex.quadrige3.core.dao.referential.taxon.AlternativeTaxonImpl;
import fr.lorlerex.quadrige3.core.dao.referential.taxon.AlternativeTaxonOriginImpl;
import fr.lorlerex.quadrige3.core.dao.referential.taxon.AuthorImpl;
import fr.lorlerex.quadrige3.core.dao.referential.taxon.CitationImpl;
import fr.lorlerex.quadrige3.core.dao.referential.taxon.ReferenceDocumentImpl;
import fr.lorlerex.quadrige3.core.dao.referential.taxon.ReferenceTaxonImpl;
import fr.lorlerex.quadrige3.core.dao.referential.taxon.TaxonGroupHistoricalRecordImpl;
import fr.lorlerex.quadrige3.core.dao.referential.taxon.TaxonGroupImpl;
import fr.lorlerex.quadrige3.core.dao.referential.taxon.TaxonGroupInformationImpl;
import fr.lorlerex.quadrige3.core.dao.referential.taxon.TaxonInformationHistoryImpl;
import fr.lorlerex.quadrige3.core.dao.referential.taxon.TaxonInformationImpl;
import fr.lorlerex.quadrige3.core.dao.referential.taxon.TaxonNameHistoryImpl;
import fr.lorlerex.quadrige3.core.dao.referential.taxon.TaxonNameImpl;
import fr.lorlerex.quadrige3.core.dao.referential.taxon.TaxonomicLevelImpl;
import fr.lorlerex.quadrige3.core.dao.referential.taxon.VirtualComponentImpl;
import fr.lorlerex.quadrige3.core.dao.referential.transcribing.TranscribingItemImpl;
import fr.lorlerex.quadrige3.core.dao.referential.transcribing.TranscribingItemTypeImpl;
import fr.lorlerex.quadrige3.core.dao.referential.transcribing.TranscribingSideImpl;
import fr.lorlerex.quadrige3.core.dao.system.BugReportImpl;
import fr.lorlerex.quadrige3.core.dao.system.CampaignAreaImpl;
import fr.lorlerex.quadrige3.core.dao.system.CampaignLineImpl;
import fr.lorlerex.quadrige3.core.dao.system.CampaignPointImpl;
import fr.lorlerex.quadrige3.core.dao.system.CodeSizeImpl;
import fr.lorlerex.quadrige3.core.dao.system.CompliantOsImpl;
import fr.lorlerex.quadrige3.core.dao.system.ComputeFunctionImpl;
import fr.lorlerex.quadrige3.core.dao.system.ComputeMeasurementImpl;
import fr.lorlerex.quadrige3.core.dao.system.EventAreaImpl;
import fr.lorlerex.quadrige3.core.dao.system.EventLineImpl;
import fr.lorlerex.quadrige3.core.dao.system.EventPointImpl;
import fr.lorlerex.quadrige3.core.dao.system.JobImpl;
import fr.lorlerex.quadrige3.core.dao.system.LocPointImpl;
import fr.lorlerex.quadrige3.core.dao.system.LocationImpl;
import fr.lorlerex.quadrige3.core.dao.system.MapProjectImpl;
import fr.lorlerex.quadrige3.core.dao.system.MonLocAreaImpl;
import fr.lorlerex.quadrige3.core.dao.system.MonLocHisGeomImpl;
import fr.lorlerex.quadrige3.core.dao.system.MonLocLineImpl;
import fr.lorlerex.quadrige3.core.dao.system.MonLocPointImpl;
import fr.lorlerex.quadrige3.core.dao.system.OccasAreaImpl;
import fr.lorlerex.quadrige3.core.dao.system.OccasLineImpl;
import fr.lorlerex.quadrige3.core.dao.system.OccasPointImpl;
import fr.lorlerex.quadrige3.core.dao.system.ProdSectorAreaImpl;
import fr.lorlerex.quadrige3.core.dao.system.QualificationHistoryImpl;
import fr.lorlerex.quadrige3.core.dao.system.SamplingOperAreaImpl;
import fr.lorlerex.quadrige3.core.dao.system.SamplingOperLineImpl;
import fr.lorlerex.quadrige3.core.dao.system.SamplingOperPointImpl;
import fr.lorlerex.quadrige3.core.dao.system.SelectionImpl;
import fr.lorlerex.quadrige3.core.dao.system.SelectionItemImpl;
import fr.lorlerex.quadrige3.core.dao.system.SextantLayerImpl;
import fr.lorlerex.quadrige3.core.dao.system.SurveyAreaImpl;
import fr.lorlerex.quadrige3.core.dao.system.SurveyLineImpl;
import fr.lorlerex.quadrige3.core.dao.system.SurveyPointImpl;
import fr.lorlerex.quadrige3.core.dao.system.ValidationHistoryImpl;
import fr.lorlerex.quadrige3.core.dao.system.context.ContextImpl;
import fr.lorlerex.quadrige3.core.dao.system.context.DefaultValueImpl;
import fr.lorlerex.quadrige3.core.dao.system.context.PmfmContextOrderImpl;
import fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractAgregationLevelImpl;
import fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFieldImpl;
import fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFileTypeImpl;
import fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractFilterImpl;
import fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractGroupTypePmfmImpl;
import fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractSelectedGeometryImpl;
import fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractSurveyPeriodImpl;
import fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractTableImpl;
import fr.lorlerex.quadrige3.core.dao.system.extraction.ExtractTableTypeImpl;
import fr.lorlerex.quadrige3.core.dao.system.filter.FilterBlockImpl;
import fr.lorlerex.quadrige3.core.dao.system.filter.FilterCriteriaImpl;
import fr.lorlerex.quadrige3.core.dao.system.filter.FilterCriteriaTypeImpl;
import fr.lorlerex.quadrige3.core.dao.system.filter.FilterCriteriaValueImpl;
import fr.lorlerex.quadrige3.core.dao.system.filter.FilterImpl;
import fr.lorlerex.quadrige3.core.dao.system.filter.FilterOperatorTypeImpl;
import fr.lorlerex.quadrige3.core.dao.system.filter.FilterTypeImpl;
import fr.lorlerex.quadrige3.core.dao.system.rule.FunctionImpl;
import fr.lorlerex.quadrige3.core.dao.system.rule.FunctionParameterImpl;
import fr.lorlerex.quadrige3.core.dao.system.rule.RuleGroupImpl;
import fr.lorlerex.quadrige3.core.dao.system.rule.RuleImpl;
import fr.lorlerex.quadrige3.core.dao.system.rule.RuleListImpl;
import fr.lorlerex.quadrige3.core.dao.system.rule.RuleParameterImpl;
import fr.lorlerex.quadrige3.core.dao.system.rule.RulePmfmImpl;
import fr.lorlerex.quadrige3.core.dao.system.rule.RulePreconditionImpl;
import fr.lorlerex.quadrige3.core.dao.system.synchronization.DeletedItemHistoryImpl;
import fr.lorlerex.quadrige3.core.dao.system.synchronization.TempQueryParameterImpl;
import fr.lorlerex.quadrige3.core.dao.system.versionning.SystemVersionImpl;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;

/**
 * Holds only static state and static methods, so no instance is ever needed. Keys are exact Class
 * objects, and Class equality is identity. A lookup with a subclass, an interface or any class not
 * registered below therefore finds no entry and returns null.
 */
public class CriteriaSearchProperties {

	/**
	 * Maps an owner class to a Collection of PropertyType, which getEmbeddedValueType reads
	 * through getPropertyType. Each initializer stores null here, so a lookup through this map
	 * returns null for any owner and name.
	 */
	private static final Map embeddedValuesByType = new HashMap();
	/**
	 * Read only by getEmbeddedValues, which returns the stored value as it is. Every initializer
	 * stores null under its class, so callers get null rather than an empty collection and must
	 * check for null before iterating.
	 */
	private static final Map embeddedValueNamesByType = new HashMap();
	/**
	 * Maps an owner class to a fixed-size List of PropertyType built with Arrays.asList, or to
	 * null when the class has no listed ends. A class registered with null and a class never
	 * registered look the same to every accessor, because HashMap.get returns null for both.
	 */
	private static final Map navigableAssociationEndsByType = new HashMap();

	static {
		// The JVM completes this block before any other thread can call the static accessors, and
		// nothing writes the maps afterwards, so readers see the finished contents without
		// locking. Each call writes a different key, so the order of calls does not change the
		// final contents. If the same class were registered twice, the later call's entries would
		// replace the earlier ones, because HashMap.put overwrites.
		initializeCampaignArea1();
		initializeOccasPoint2();
		initializeMonLocHisGeom3();
		initializeComputeFunction4();
		initializeMapProject5();
		initializeJob6();
		initializeCompliantOs7();
		initializeLocPoint8();
		initializeOccasLine9();
		initializeSextantLayer10();
		initializeOccasArea11();
		initializeSurveyLine12();
		initializeSurveyArea13();
		initializeProdSectorArea14();
		initializeCodeSize15();
		initializeComputeMeasurement16();
		initializeSelection17();
		initializeEventPoint18();
		initializeMonLocPoint19();
		initializeQualificationHistory20();
		initializeCampaignPoint21();
		initializeSamplingOperPoint22();
		initializeEventLine23();
		initializeSamplingOperLine24();
		initializeEventArea25();
		initializeLocation26();
		initializeMonLocLine27();
		initializeSurveyPoint28();
		initializeSamplingOperArea29();
		initializeSelectionItem30();
		initializeMonLocArea31();
		initializeCampaignLine32();
		initializeContext33();
		initializeDefaultValue34();
		initializePmfmContextOrder35();
		initializeFilterOperatorType36();
		initializeFilter37();
		initializeFilterCriteriaValue38();
		initializeFilterCriteria39();
		initializeFilterType40();
		initializeFilterBlock41();
		initializeFilterCriteriaType42();
		initializeRule43();
		initializeRuleList44();
		initializeRuleParameter45();
		initializeRulePmfm46();
		initializeFunctionParameter47();
		initializeFunction48();
		initializeRulePrecondition49();
		initializeRuleGroup50();
		initializeTempQueryParameter51();
		initializeDeletedItemHistory52();
		initializeSystemVersion53();
		initializeExtractFilter54();
		initializeExtractSurveyPeriod55();
		initializeExtractTable56();
		initializeExtractGroupTypePmfm57();
		initializeExtractTableType58();
		initializeExtractFileType59();
		initializeExtractAgregationLevel60();
		initializeExtractSelectedGeometry61();
		initializeExtractField62();
		initializeValidationHistory63();
		initializeBugReport64();
		initializeMoratorium65();
		initializeProgramPrivilege66();
		initializeProgram67();
		initializePmfmMor68();
		initializeMorPeriod69();
		initializeProgQuserProgPriv70();
		initializeProgDepProgPriv71();
		initializeMonLocProg72();
		initializeAlrtMonLocProg73();
		initializeMetaprogramme74();
		initializePmfmMet75();
		initializeMonLocMet76();
		initializeAppliedStrategy77();
		initializeStrategy78();
		initializePmfmStrategy79();
		initializeUiFunction80();
		initializePmfmAppliedStrategy81();
		initializeAppliedPeriod82();
		initializeQuser83();
		initializePrivilegeTransfer84();
		initializeDepartment85();
		initializeEunisTypology86();
		initializeEunisEquivCodeTypology87();
		initializeEunisVersion88();
		initializeEunisEquivalence89();
		initializeTaxonPosition90();
		initializeMonLocOrderItem91();
		initializeCoordinatesTransformation92();
		initializeProjectionSystem93();
		initializeMonitoringLocation94();
		initializeTaxonGroupPosition95();
		initializeHarbour96();
		initializePositionningSystem97();
		initializeAlrtMonLocOrderItem98();
		initializeAlrtMonitoringLocation99();
		initializePmfm100();
		initializeMethod101();
		initializePmfmQualValue102();
		initializeParameter103();
		initializeParameterGroup104();
		initializeMatrix105();
		initializeFraction106();
		initializeQualitativeValue107();
		initializeAlternativeTaxon108();
		initializeAuthor109();
		initializeTaxonName110();
		initializeReferenceDocument111();
		initializeAlternativeTaxonOrigin112();
		initializeTaxonNameHistory113();
		initializeTaxonInformation114();
		initializeReferenceTaxon115();
		initializeTaxonGroupHistoricalRecord116();
		initializeTaxonomicLevel117();
		initializeTaxonInformationHistory118();
		initializeTaxonGroupInformation119();
		initializeCitation120();
		initializeTaxonGroup121();
		initializeVirtualComponent122();
		initializeNumericalPrecision123();
		initializePrivilege124();
		initializeAnalysisInstrument125();
		initializeDocumentType126();
		initializePrecisionType127();
		initializeStatus128();
		initializePositionningType129();
		initializeResourceType130();
		initializeObservationTypology131();
		initializeAcquisitionLevel132();
		initializeWfdWaterBody133();
		initializeUnit134();
		initializeSamplingEquipment135();
		initializeEventType136();
		initializePhotoType137();
		initializeTaxonGroupType138();
		initializeDepthLevel139();
		initializeQualityFlag140();
		initializeClassifiedShellfishArea141();
		initializeObjectType142();
		initializeFrequency143();
		initializeOrderItemType144();
		initializeOrderItem145();
		initializeAlrtOrderItemType146();
		initializeAlrtOrderItem147();
		initializeTranscribingItem148();
		initializeTranscribingItemType149();
		initializeTranscribingSide150();
		initializeDredgingAreaType151();
		initializeDredgingTargetArea152();
		initializeMeasuredProfile153();
		initializeVideo154();
		initializeShip155();
		initializeCampaign156();
		initializeOccasion157();
		initializeObservedHabitat158();
		initializeFieldObservation159();
		initializeSurvey160();
		initializeEvent161();
		initializeMeasurementFile162();
		initializeTaxonMeasurement163();
		initializeMeasurement164();
		initializeSample165();
		initializeSamplingOperation166();
		initializeAgeGroup167();
		initializeBatch168();
		initializeHistoricalAccount169();
		initializeBreedingStructure170();
		initializeBreedingSystem171();
		initializeInitialPopulation172();
		initializePloidy173();
		initializeBreedingPhaseType174();
		initializeProductionSector175();
		// Photo is registered last, but since each method writes only its own key, a new
		// initializer can be added anywhere in this list with the same effect. It must be called
		// from this block: a method that is declared but never called leaves its class
		// unregistered, and every lookup for that class then returns null.
		initializePhoto176();
	}

	/**
	 * Registers CampaignAreaImpl with a single association end.
	 * getNavigableAssociationEndType(CampaignAreaImpl.class, "campaign") returns
	 * CampaignImpl.class, and any other name returns null. Every initializer below follows the
	 * same three-put pattern.
	 */
	private static final void initializeCampaignArea1() {
		// A null stored here is exactly what getEmbeddedValues returns for this class.
		embeddedValueNamesByType.put(CampaignAreaImpl.class, null);
		// A null list makes getEmbeddedValueType return null for every name on this class.
		embeddedValuesByType.put(CampaignAreaImpl.class, null);
		// Arrays.asList wraps the array in a fixed-size list, and add or remove on it throws
		// UnsupportedOperationException. To give an owner more ends, edit this array.
		navigableAssociationEndsByType.put(
				CampaignAreaImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("campaign", CampaignImpl.class) }));
	}

	/**
	 * OccasPointImpl leads only to OccasionImpl, under "occasion". OccasLineImpl and OccasAreaImpl
	 * register the same single end, and OccasionImpl lists all three back under occasPoints,
	 * occasLines and occasAreas.
	 */
	private static final void initializeOccasPoint2() {
		embeddedValueNamesByType.put(OccasPointImpl.class, null);
		embeddedValuesByType.put(OccasPointImpl.class, null);
		navigableAssociationEndsByType.put(
				OccasPointImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("occasion", OccasionImpl.class) }));
	}

	/**
	 * Two ends, each found only by its exact stored name. "posSystemId" gives
	 * PositionningSystemImpl.class, which lists this class back as "monLocHisGeomIds", and
	 * "monitoringLocation" gives MonitoringLocationImpl.class.
	 */
	private static final void initializeMonLocHisGeom3() {
		embeddedValueNamesByType.put(MonLocHisGeomImpl.class, null);
		embeddedValuesByType.put(MonLocHisGeomImpl.class, null);
		navigableAssociationEndsByType.put(
				MonLocHisGeomImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("posSystemId", PositionningSystemImpl.class),
						new PropertyType("monitoringLocation", MonitoringLocationImpl.class) }));
	}

	/**
	 * Three ends whose names end in Ids or Cds, yet each maps to a single class; for example
	 * "progCds" maps to ProgramImpl.class. ProgramImpl and ParameterImpl list "compFunctionCds"
	 * back to this class, and ComputeMeasurementImpl lists "compFunctionCd".
	 */
	private static final void initializeComputeFunction4() {
		embeddedValueNamesByType.put(ComputeFunctionImpl.class, null);
		embeddedValuesByType.put(ComputeFunctionImpl.class, null);
		navigableAssociationEndsByType.put(
				ComputeFunctionImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("compMeasIds", ComputeMeasurementImpl.class),
						new PropertyType("progCds", ProgramImpl.class),
						new PropertyType("parCds", ParameterImpl.class) }));
	}

	/**
	 * MapProjectImpl resolves "depId" to DepartmentImpl.class and "quserId" to QuserImpl.class.
	 * Both of those classes list "mapProjectIds" back to MapProjectImpl.
	 */
	private static final void initializeMapProject5() {
		embeddedValueNamesByType.put(MapProjectImpl.class, null);
		embeddedValuesByType.put(MapProjectImpl.class, null);
		navigableAssociationEndsByType.put(
				MapProjectImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("depId", DepartmentImpl.class),
						new PropertyType("quserId", QuserImpl.class) }));
	}

	/**
	 * Single end "quserId" to QuserImpl.class, matched on the other side by QuserImpl's "jobIds"
	 * end.
	 */
	private static final void initializeJob6() {
		embeddedValueNamesByType.put(JobImpl.class, null);
		embeddedValuesByType.put(JobImpl.class, null);
		navigableAssociationEndsByType.put(JobImpl.class, Arrays
				.asList(new PropertyType[] { new PropertyType("quserId", QuserImpl.class) }));
	}

	/**
	 * CompliantOsImpl is registered with null in all three maps. Every lookup on it returns null,
	 * the same result as for a class that was never registered.
	 */
	private static final void initializeCompliantOs7() {
		embeddedValueNamesByType.put(CompliantOsImpl.class, null);
		embeddedValuesByType.put(CompliantOsImpl.class, null);
		navigableAssociationEndsByType.put(CompliantOsImpl.class, null);
	}

	/**
	 * LocPointImpl points to LocationImpl under "location", and LocationImpl points back under
	 * "locPoints", so a caller can resolve the pair from either side.
	 */
	private static final void initializeLocPoint8() {
		embeddedValueNamesByType.put(LocPointImpl.class, null);
		embeddedValuesByType.put(LocPointImpl.class, null);
		navigableAssociationEndsByType.put(
				LocPointImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("location", LocationImpl.class) }));
	}

	/**
	 * Same single end as OccasPointImpl: "occasion" resolves to OccasionImpl.class.
	 */
	private static final void initializeOccasLine9() {
		embeddedValueNamesByType.put(OccasLineImpl.class, null);
		embeddedValuesByType.put(OccasLineImpl.class, null);
		navigableAssociationEndsByType.put(
				OccasLineImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("occasion", OccasionImpl.class) }));
	}

	/**
	 * SextantLayerImpl has no ends, so every name looked up on it returns null.
	 */
	private static final void initializeSextantLayer10() {
		embeddedValueNamesByType.put(SextantLayerImpl.class, null);
		embeddedValuesByType.put(SextantLayerImpl.class, null);
		navigableAssociationEndsByType.put(SextantLayerImpl.class, null);
	}

	/**
	 * The third occasion geometry class. Its only end, "occasion", returns OccasionImpl.class, and
	 * no other name on it resolves.
	 */
	private static final void initializeOccasArea11() {
		embeddedValueNamesByType.put(OccasAreaImpl.class, null);
		embeddedValuesByType.put(OccasAreaImpl.class, null);
		navigableAssociationEndsByType.put(
				OccasAreaImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("occasion", OccasionImpl.class) }));
	}

	/**
	 * A lookup of "survey" returns SurveyImpl.class, and SurveyImpl in turn lists "surveyLines"
	 * back to this class.
	 */
	private static final void initializeSurveyLine12() {
		embeddedValueNamesByType.put(SurveyLineImpl.class, null);
		embeddedValuesByType.put(SurveyLineImpl.class, null);
		navigableAssociationEndsByType.put(
				SurveyLineImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("survey", SurveyImpl.class) }));
	}

	/**
	 * Mirrors SurveyLineImpl: "survey" yields SurveyImpl.class, and SurveyImpl's "surveyAreas" end
	 * leads back here.
	 */
	private static final void initializeSurveyArea13() {
		embeddedValueNamesByType.put(SurveyAreaImpl.class, null);
		embeddedValuesByType.put(SurveyAreaImpl.class, null);
		navigableAssociationEndsByType.put(
				SurveyAreaImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("survey", SurveyImpl.class) }));
	}

	/**
	 * The one end, "productionSector", resolves to ProductionSectorImpl.class, which lists this
	 * class under "prodSectorAreas".
	 */
	private static final void initializeProdSectorArea14() {
		embeddedValueNamesByType.put(ProdSectorAreaImpl.class, null);
		embeddedValuesByType.put(ProdSectorAreaImpl.class, null);
		navigableAssociationEndsByType.put(
				ProdSectorAreaImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("productionSector", ProductionSectorImpl.class) }));
	}

	/**
	 * Registered with no association ends, so every name on CodeSizeImpl returns null from every
	 * accessor.
	 */
	private static final void initializeCodeSize15() {
		embeddedValueNamesByType.put(CodeSizeImpl.class, null);
		embeddedValuesByType.put(CodeSizeImpl.class, null);
		navigableAssociationEndsByType.put(CodeSizeImpl.class, null);
	}

	/**
	 * The singular "compFunctionCd" returns ComputeFunctionImpl.class, while ComputeFunctionImpl
	 * uses the plural "compMeasIds" for the reverse direction. The two names are not
	 * interchangeable in lookups.
	 */
	private static final void initializeComputeMeasurement16() {
		embeddedValueNamesByType.put(ComputeMeasurementImpl.class, null);
		embeddedValuesByType.put(ComputeMeasurementImpl.class, null);
		navigableAssociationEndsByType
				.put(ComputeMeasurementImpl.class, Arrays.asList(new PropertyType[] { new PropertyType(
						"compFunctionCd", ComputeFunctionImpl.class) }));
	}

	/**
	 * Three ends: "selItemGeomObjectIds" gives SelectionItemImpl.class, "objectTypeCd" gives
	 * ObjectTypeImpl.class and "quserId" gives QuserImpl.class. SelectionItemImpl answers with
	 * "selId", and both QuserImpl and ObjectTypeImpl use "selIds" to reach this class.
	 */
	private static final void initializeSelection17() {
		embeddedValueNamesByType.put(SelectionImpl.class, null);
		embeddedValuesByType.put(SelectionImpl.class, null);
		navigableAssociationEndsByType.put(
				SelectionImpl.class,
				Arrays.asList(new PropertyType[] {
						new PropertyType("selItemGeomObjectIds", SelectionItemImpl.class),
						new PropertyType("objectTypeCd", ObjectTypeImpl.class),
						new PropertyType("quserId", QuserImpl.class) }));
	}

	/**
	 * EventPointImpl resolves "event" to EventImpl.class. EventLineImpl and EventAreaImpl do the
	 * same, matching EventImpl's eventPoints, eventLines and eventAreas ends.
	 */
	private static final void initializeEventPoint18() {
		embeddedValueNamesByType.put(EventPointImpl.class, null);
		embeddedValuesByType.put(EventPointImpl.class, null);
		navigableAssociationEndsByType.put(
				EventPointImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("event", EventImpl.class) }));
	}

	/**
	 * Single end "monitoringLocation" to MonitoringLocationImpl.class, whose own list names this
	 * class under "monLocPoints".
	 */
	private static final void initializeMonLocPoint19() {
		embeddedValueNamesByType.put(MonLocPointImpl.class, null);
		embeddedValuesByType.put(MonLocPointImpl.class, null);
		navigableAssociationEndsByType
				.put(MonLocPointImpl.class, Arrays.asList(new PropertyType[] { new PropertyType("monitoringLocation",
						MonitoringLocationImpl.class) }));
	}

	/**
	 * Six ends, all with singular names, each resolving to one referential class; for example
	 * "qualityFlag" returns QualityFlagImpl.class and "quser" returns QuserImpl.class. None of the
	 * six target classes lists an end back to QualificationHistoryImpl, so these links resolve
	 * only from this side.
	 */
	private static final void initializeQualificationHistory20() {
		embeddedValueNamesByType.put(QualificationHistoryImpl.class, null);
		embeddedValuesByType.put(QualificationHistoryImpl.class, null);
		navigableAssociationEndsByType.put(
				QualificationHistoryImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("objectType", ObjectTypeImpl.class),
						new PropertyType("referenceTaxon", ReferenceTaxonImpl.class),
						new PropertyType("qualitativeValue", QualitativeValueImpl.class),
						new PropertyType("taxonGroup", TaxonGroupImpl.class),
						new PropertyType("qualityFlag", QualityFlagImpl.class),
						new PropertyType("quser", QuserImpl.class) }));
	}

	/**
	 * "campaign" returns CampaignImpl.class, which lists this class back under "campaignPoints".
	 */
	private static final void initializeCampaignPoint21() {
		embeddedValueNamesByType.put(CampaignPointImpl.class, null);
		embeddedValuesByType.put(CampaignPointImpl.class, null);
		navigableAssociationEndsByType.put(
				CampaignPointImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("campaign", CampaignImpl.class) }));
	}

	/**
	 * Resolves "samplingOperation" to SamplingOperationImpl.class. The reverse end on that class
	 * is "samplingOperPoints".
	 */
	private static final void initializeSamplingOperPoint22() {
		embeddedValueNamesByType.put(SamplingOperPointImpl.class, null);
		embeddedValuesByType.put(SamplingOperPointImpl.class, null);
		navigableAssociationEndsByType
				.put(SamplingOperPointImpl.class, Arrays.asList(new PropertyType[] { new PropertyType(
						"samplingOperation", SamplingOperationImpl.class) }));
	}

	/**
	 * "event" yields EventImpl.class, and no other name on EventLineImpl resolves.
	 */
	private static final void initializeEventLine23() {
		embeddedValueNamesByType.put(EventLineImpl.class, null);
		embeddedValuesByType.put(EventLineImpl.class, null);
		navigableAssociationEndsByType.put(
				EventLineImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("event", EventImpl.class) }));
	}

	/**
	 * Same shape as SamplingOperPointImpl. The reverse end on SamplingOperationImpl is
	 * "samplingOperLines".
	 */
	private static final void initializeSamplingOperLine24() {
		embeddedValueNamesByType.put(SamplingOperLineImpl.class, null);
		embeddedValuesByType.put(SamplingOperLineImpl.class, null);
		navigableAssociationEndsByType
				.put(SamplingOperLineImpl.class, Arrays.asList(new PropertyType[] { new PropertyType(
						"samplingOperation", SamplingOperationImpl.class) }));
	}

	/**
	 * Single end to EventImpl.class, and EventImpl's "eventAreas" leads back.
	 */
	private static final void initializeEventArea25() {
		embeddedValueNamesByType.put(EventAreaImpl.class, null);
		embeddedValuesByType.put(EventAreaImpl.class, null);
		navigableAssociationEndsByType.put(
				EventAreaImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("event", EventImpl.class) }));
	}

	/**
	 * "locPoints" returns LocPointImpl.class. Only a Class is stored, so the answer is the same
	 * whether a caller expects one point or several.
	 */
	private static final void initializeLocation26() {
		embeddedValueNamesByType.put(LocationImpl.class, null);
		embeddedValuesByType.put(LocationImpl.class, null);
		navigableAssociationEndsByType.put(
				LocationImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("locPoints", LocPointImpl.class) }));
	}

	/**
	 * "monitoringLocation" returns MonitoringLocationImpl.class, and the reverse end there is
	 * "monLocLines".
	 */
	private static final void initializeMonLocLine27() {
		embeddedValueNamesByType.put(MonLocLineImpl.class, null);
		embeddedValuesByType.put(MonLocLineImpl.class, null);
		navigableAssociationEndsByType
				.put(MonLocLineImpl.class, Arrays.asList(new PropertyType[] { new PropertyType("monitoringLocation",
						MonitoringLocationImpl.class) }));
	}

	/**
	 * SurveyPointImpl maps "survey" to SurveyImpl.class, with the reverse end "surveyPoints".
	 */
	private static final void initializeSurveyPoint28() {
		embeddedValueNamesByType.put(SurveyPointImpl.class, null);
		embeddedValuesByType.put(SurveyPointImpl.class, null);
		navigableAssociationEndsByType.put(
				SurveyPointImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("survey", SurveyImpl.class) }));
	}

	/**
	 * Here "samplingOperation" returns SamplingOperationImpl.class, and the reverse end on that
	 * class is "samplingOperAreas".
	 */
	private static final void initializeSamplingOperArea29() {
		embeddedValueNamesByType.put(SamplingOperAreaImpl.class, null);
		embeddedValuesByType.put(SamplingOperAreaImpl.class, null);
		navigableAssociationEndsByType
				.put(SamplingOperAreaImpl.class, Arrays.asList(new PropertyType[] { new PropertyType(
						"samplingOperation", SamplingOperationImpl.class) }));
	}

	/**
	 * "selId" returns SelectionImpl.class. A lookup with "selection" misses, because only the
	 * stored string matches.
	 */
	private static final void initializeSelectionItem30() {
		embeddedValueNamesByType.put(SelectionItemImpl.class, null);
		embeddedValuesByType.put(SelectionItemImpl.class, null);
		navigableAssociationEndsByType.put(
				SelectionItemImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("selId", SelectionImpl.class) }));
	}

	/**
	 * Reverse of MonitoringLocationImpl's "monLocAreas" end: "monitoringLocation" returns
	 * MonitoringLocationImpl.class.
	 */
	private static final void initializeMonLocArea31() {
		embeddedValueNamesByType.put(MonLocAreaImpl.class, null);
		embeddedValuesByType.put(MonLocAreaImpl.class, null);
		navigableAssociationEndsByType.put(
				MonLocAreaImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("monitoringLocation", MonitoringLocationImpl.class) }));
	}

	/**
	 * "campaign" resolves to CampaignImpl.class, paired with CampaignImpl's "campaignLines".
	 */
	private static final void initializeCampaignLine32() {
		embeddedValueNamesByType.put(CampaignLineImpl.class, null);
		embeddedValuesByType.put(CampaignLineImpl.class, null);
		navigableAssociationEndsByType.put(
				CampaignLineImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("campaign", CampaignImpl.class) }));
	}

	/**
	 * Seven ends. Plural and singular names map the same way: "departments" returns
	 * DepartmentImpl.class just as "mapProject" returns MapProjectImpl.class, and nothing here
	 * records whether an end holds one object or many. Of the targets, only DefaultValueImpl lists
	 * an end back, named "context"; FilterImpl, for example, has no end leading to ContextImpl.
	 */
	private static final void initializeContext33() {
		embeddedValueNamesByType.put(ContextImpl.class, null);
		embeddedValuesByType.put(ContextImpl.class, null);
		navigableAssociationEndsByType.put(
				ContextImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("status", StatusImpl.class),
						new PropertyType("filters", FilterImpl.class),
						new PropertyType("defaultValues", DefaultValueImpl.class),
						new PropertyType("mapProject", MapProjectImpl.class),
						new PropertyType("departments", DepartmentImpl.class),
						new PropertyType("quser", QuserImpl.class),
						new PropertyType("orderItemType", OrderItemTypeImpl.class) }));
	}

	/**
	 * "context" returns ContextImpl.class, the reverse of Context's "defaultValues".
	 */
	private static final void initializeDefaultValue34() {
		embeddedValueNamesByType.put(DefaultValueImpl.class, null);
		embeddedValuesByType.put(DefaultValueImpl.class, null);
		navigableAssociationEndsByType
				.put(DefaultValueImpl.class, Arrays.asList(new PropertyType[] { new PropertyType("context",
						ContextImpl.class) }));
	}

	/**
	 * Two ends: "context" to ContextImpl.class and "pmfm" to PmfmImpl.class. Neither ContextImpl
	 * nor PmfmImpl lists an end leading back here.
	 */
	private static final void initializePmfmContextOrder35() {
		embeddedValueNamesByType.put(PmfmContextOrderImpl.class, null);
		embeddedValuesByType.put(PmfmContextOrderImpl.class, null);
		navigableAssociationEndsByType.put(
				PmfmContextOrderImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("context", ContextImpl.class),
						new PropertyType("pmfm", PmfmImpl.class) }));
	}

	/**
	 * No ends. FilterCriteriaImpl reaches this class through "filterOperatorType", but lookups
	 * that start here return null.
	 */
	private static final void initializeFilterOperatorType36() {
		embeddedValueNamesByType.put(FilterOperatorTypeImpl.class, null);
		embeddedValuesByType.put(FilterOperatorTypeImpl.class, null);
		navigableAssociationEndsByType.put(FilterOperatorTypeImpl.class, null);
	}

	/**
	 * Five ends, for example "filterBlocks" to FilterBlockImpl.class and "extractFilter" to
	 * ExtractFilterImpl.class. FilterBlockImpl answers with "filter" and ExtractFilterImpl with
	 * "filters", so both of those pairs resolve in both directions.
	 */
	private static final void initializeFilter37() {
		embeddedValueNamesByType.put(FilterImpl.class, null);
		embeddedValuesByType.put(FilterImpl.class, null);
		navigableAssociationEndsByType
				.put(FilterImpl.class, Arrays.asList(new PropertyType[] {
						new PropertyType("department", DepartmentImpl.class),
						new PropertyType("filterBlocks", FilterBlockImpl.class),
						new PropertyType("quser", QuserImpl.class),
						new PropertyType("filterType", FilterTypeImpl.class),
						new PropertyType("extractFilter", ExtractFilterImpl.class) }));
	}

	/**
	 * "filterCriteria" returns FilterCriteriaImpl.class, the counterpart of that class's
	 * "filterCriteriaValues".
	 */
	private static final void initializeFilterCriteriaValue38() {
		embeddedValueNamesByType.put(FilterCriteriaValueImpl.class, null);
		embeddedValuesByType.put(FilterCriteriaValueImpl.class, null);
		navigableAssociationEndsByType.put(FilterCriteriaValueImpl.class, Arrays.asList(new PropertyType[] { new PropertyType(
				"filterCriteria", FilterCriteriaImpl.class) }));
	}

	/**
	 * Four ends, linking up to "filterBlock", down to "filterCriteriaValues", and to two type
	 * classes. "filterCriteriaType" and "filterOperatorType" resolve, but both of their target
	 * classes have null lists.
	 */
	private static final void initializeFilterCriteria39() {
		embeddedValueNamesByType.put(FilterCriteriaImpl.class, null);
		embeddedValuesByType.put(FilterCriteriaImpl.class, null);
		navigableAssociationEndsByType.put(
				FilterCriteriaImpl.class,
				Arrays.asList(new PropertyType[] {
						new PropertyType("filterCriteriaType", FilterCriteriaTypeImpl.class),
						new PropertyType("filterOperatorType", FilterOperatorTypeImpl.class),
						new PropertyType("filterCriteriaValues", FilterCriteriaValueImpl.class),
						new PropertyType("filterBlock", FilterBlockImpl.class) }));
	}

	/**
	 * No ends. This class is reached from FilterImpl's "filterType", never the other way.
	 */
	private static final void initializeFilterType40() {
		embeddedValueNamesByType.put(FilterTypeImpl.class, null);
		embeddedValuesByType.put(FilterTypeImpl.class, null);
		navigableAssociationEndsByType.put(FilterTypeImpl.class, null);
	}

	/**
	 * "filter" returns FilterImpl.class and "filterCriterias" returns FilterCriteriaImpl.class, so
	 * FilterBlockImpl is the step between a filter and its criteria in both directions.
	 */
	private static final void initializeFilterBlock41() {
		embeddedValueNamesByType.put(FilterBlockImpl.class, null);
		embeddedValuesByType.put(FilterBlockImpl.class, null);
		navigableAssociationEndsByType.put(FilterBlockImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("filter", FilterImpl.class),
						new PropertyType("filterCriterias", FilterCriteriaImpl.class) }));
	}

	/**
	 * A null list, so lookups on FilterCriteriaTypeImpl return null for every name.
	 */
	private static final void initializeFilterCriteriaType42() {
		embeddedValueNamesByType.put(FilterCriteriaTypeImpl.class, null);
		embeddedValuesByType.put(FilterCriteriaTypeImpl.class, null);
		navigableAssociationEndsByType.put(FilterCriteriaTypeImpl.class, null);
	}

	/**
	 * Six ends. Five of the target classes name RuleImpl back: RuleListImpl through "rules", and
	 * RuleParameterImpl, RulePmfmImpl, RulePreconditionImpl and RuleGroupImpl through "rule".
	 * FunctionImpl lists only "functionParameters", so "function" resolves only from this side.
	 */
	private static final void initializeRule43() {
		embeddedValueNamesByType.put(RuleImpl.class, null);
		embeddedValuesByType.put(RuleImpl.class, null);
		navigableAssociationEndsByType.put(
				RuleImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("ruleList", RuleListImpl.class),
						new PropertyType("ruleParameters", RuleParameterImpl.class),
						new PropertyType("function", FunctionImpl.class),
						new PropertyType("rulePmfms", RulePmfmImpl.class),
						new PropertyType("rulePreconditions", RulePreconditionImpl.class),
						new PropertyType("ruleGroups", RuleGroupImpl.class) }));
	}

	/**
	 * Six ends. Two of them, "controledDepartments" and "respDepartments", both return
	 * DepartmentImpl.class, so the returned class alone does not tell a caller which end was used.
	 */
	private static final void initializeRuleList44() {
		embeddedValueNamesByType.put(RuleListImpl.class, null);
		embeddedValuesByType.put(RuleListImpl.class, null);
		navigableAssociationEndsByType.put(
				RuleListImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("status", StatusImpl.class),
						new PropertyType("programs", ProgramImpl.class), new PropertyType("rules", RuleImpl.class),
						new PropertyType("controledDepartments", DepartmentImpl.class),
						new PropertyType("respDepartments", DepartmentImpl.class),
						new PropertyType("qusers", QuserImpl.class) }));
	}

	/**
	 * "functionParameter" resolves to FunctionParameterImpl.class and "rule" to RuleImpl.class.
	 */
	private static final void initializeRuleParameter45() {
		embeddedValueNamesByType.put(RuleParameterImpl.class, null);
		embeddedValuesByType.put(RuleParameterImpl.class, null);
		navigableAssociationEndsByType.put(RuleParameterImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("functionParameter", FunctionParameterImpl.class),
						new PropertyType("rule", RuleImpl.class) }));
	}

	/**
	 * Six ends. Apart from "rule", the five names unit, matrix, method, parameter and fraction are
	 * the ones PmfmImpl, PmfmMorImpl and PmfmMetImpl also use, each with the same target class.
	 */
	private static final void initializeRulePmfm46() {
		embeddedValueNamesByType.put(RulePmfmImpl.class, null);
		embeddedValuesByType.put(RulePmfmImpl.class, null);
		navigableAssociationEndsByType.put(
				RulePmfmImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("unit", UnitImpl.class),
						new PropertyType("matrix", MatrixImpl.class), new PropertyType("method", MethodImpl.class),
						new PropertyType("parameter", ParameterImpl.class),
						new PropertyType("fraction", FractionImpl.class),
						new PropertyType("rule", RuleImpl.class) }));
	}

	/**
	 * "function" gives FunctionImpl.class, and FunctionImpl answers with "functionParameters".
	 */
	private static final void initializeFunctionParameter47() {
		embeddedValueNamesByType.put(FunctionParameterImpl.class, null);
		embeddedValuesByType.put(FunctionParameterImpl.class, null);
		navigableAssociationEndsByType
				.put(FunctionParameterImpl.class, Arrays.asList(new PropertyType[] { new PropertyType("function",
						FunctionImpl.class) }));
	}

	/**
	 * One end, "functionParameters", resolving to FunctionParameterImpl.class.
	 */
	private static final void initializeFunction48() {
		embeddedValueNamesByType.put(FunctionImpl.class, null);
		embeddedValuesByType.put(FunctionImpl.class, null);
		navigableAssociationEndsByType.put(
				FunctionImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("functionParameters", FunctionParameterImpl.class) }));
	}

	/**
	 * Both ends, "rule" and "usedRule", return RuleImpl.class; only the name tells them apart.
	 */
	private static final void initializeRulePrecondition49() {
		embeddedValueNamesByType.put(RulePreconditionImpl.class, null);
		embeddedValuesByType.put(RulePreconditionImpl.class, null);
		navigableAssociationEndsByType.put(RulePreconditionImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("rule", RuleImpl.class),
						new PropertyType("usedRule", RuleImpl.class) }));
	}

	/**
	 * Single end "rule". RuleImpl lists this class under "ruleGroups".
	 */
	private static final void initializeRuleGroup50() {
		embeddedValueNamesByType.put(RuleGroupImpl.class, null);
		embeddedValuesByType.put(RuleGroupImpl.class, null);
		navigableAssociationEndsByType.put(RuleGroupImpl.class, Arrays
				.asList(new PropertyType[] { new PropertyType("rule", RuleImpl.class) }));
	}

	/**
	 * Registered with null in all three maps, so TempQueryParameterImpl resolves no property
	 * names.
	 */
	private static final void initializeTempQueryParameter51() {
		embeddedValueNamesByType.put(TempQueryParameterImpl.class, null);
		embeddedValuesByType.put(TempQueryParameterImpl.class, null);
		navigableAssociationEndsByType.put(TempQueryParameterImpl.class, null);
	}

	/**
	 * Three ends. "recorderDepartment" returns DepartmentImpl.class, "recorderQuser" returns
	 * QuserImpl.class and "objectType" returns ObjectTypeImpl.class.
	 */
	private static final void initializeDeletedItemHistory52() {
		embeddedValueNamesByType.put(DeletedItemHistoryImpl.class, null);
		embeddedValuesByType.put(DeletedItemHistoryImpl.class, null);
		navigableAssociationEndsByType.put(DeletedItemHistoryImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("objectType", ObjectTypeImpl.class),
				new PropertyType("recorderDepartment", DepartmentImpl.class),
				new PropertyType("recorderQuser", QuserImpl.class) }));
	}

	/**
	 * No ends, so every lookup on SystemVersionImpl returns null.
	 */
	private static final void initializeSystemVersion53() {
		embeddedValueNamesByType.put(SystemVersionImpl.class, null);
		embeddedValuesByType.put(SystemVersionImpl.class, null);
		navigableAssociationEndsByType.put(SystemVersionImpl.class, null);
	}

	/**
	 * Nine ends, the most of any extraction class. Only some targets answer back:
	 * ExtractSurveyPeriodImpl, ExtractFieldImpl and FilterImpl each list "extractFilter".
	 * ExtractTableTypeImpl, ExtractGroupTypePmfmImpl, ExtractAgregationLevelImpl and
	 * ExtractFileTypeImpl have null lists.
	 */
	private static final void initializeExtractFilter54() {
		embeddedValueNamesByType.put(ExtractFilterImpl.class, null);
		embeddedValuesByType.put(ExtractFilterImpl.class, null);
		navigableAssociationEndsByType.put(ExtractFilterImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("extractTableType", ExtractTableTypeImpl.class),
				new PropertyType("extractSurveyPeriods", ExtractSurveyPeriodImpl.class),
				new PropertyType("extractGroupTypePmfms", ExtractGroupTypePmfmImpl.class),
				new PropertyType("extractAgregationLevel", ExtractAgregationLevelImpl.class),
				new PropertyType("extractFields", ExtractFieldImpl.class),
				new PropertyType("projectionSystem", ProjectionSystemImpl.class),
				new PropertyType("filters", FilterImpl.class),
				new PropertyType("extractFileTypes", ExtractFileTypeImpl.class),
				new PropertyType("quser", QuserImpl.class) }));
	}

	/**
	 * "extractFilter" returns ExtractFilterImpl.class, the reverse of "extractSurveyPeriods".
	 */
	private static final void initializeExtractSurveyPeriod55() {
		embeddedValueNamesByType.put(ExtractSurveyPeriodImpl.class, null);
		embeddedValuesByType.put(ExtractSurveyPeriodImpl.class, null);
		navigableAssociationEndsByType.put(
				ExtractSurveyPeriodImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("extractFilter", ExtractFilterImpl.class) }));
	}

	/**
	 * A null list. ExtractTableImpl is also not the target of any end registered here.
	 */
	private static final void initializeExtractTable56() {
		embeddedValueNamesByType.put(ExtractTableImpl.class, null);
		embeddedValuesByType.put(ExtractTableImpl.class, null);
		navigableAssociationEndsByType.put(ExtractTableImpl.class, null);
	}

	/**
	 * No ends of its own, though ExtractFilterImpl reaches it through "extractGroupTypePmfms".
	 */
	private static final void initializeExtractGroupTypePmfm57() {
		embeddedValueNamesByType.put(ExtractGroupTypePmfmImpl.class, null);
		embeddedValuesByType.put(ExtractGroupTypePmfmImpl.class, null);
		navigableAssociationEndsByType.put(ExtractGroupTypePmfmImpl.class, null);
	}

	/**
	 * Target of ExtractFilterImpl's "extractTableType"; its own list is null.
	 */
	private static final void initializeExtractTableType58() {
		embeddedValueNamesByType.put(ExtractTableTypeImpl.class, null);
		embeddedValuesByType.put(ExtractTableTypeImpl.class, null);
		navigableAssociationEndsByType.put(ExtractTableTypeImpl.class, null);
	}

	/**
	 * A null list. ExtractFilterImpl's "extractFileTypes" is the only end that reaches this class.
	 */
	private static final void initializeExtractFileType59() {
		embeddedValueNamesByType.put(ExtractFileTypeImpl.class, null);
		embeddedValuesByType.put(ExtractFileTypeImpl.class, null);
		navigableAssociationEndsByType.put(ExtractFileTypeImpl.class, null);
	}

	/**
	 * A null list, so lookups that start here return null for every name.
	 */
	private static final void initializeExtractAgregationLevel60() {
		embeddedValueNamesByType.put(ExtractAgregationLevelImpl.class, null);
		embeddedValuesByType.put(ExtractAgregationLevelImpl.class, null);
		navigableAssociationEndsByType.put(ExtractAgregationLevelImpl.class, null);
	}

	/**
	 * Registered with null in every map and, like ExtractTableImpl, named as a target in none of
	 * these lists.
	 */
	private static final void initializeExtractSelectedGeometry61() {
		embeddedValueNamesByType.put(ExtractSelectedGeometryImpl.class, null);
		embeddedValuesByType.put(ExtractSelectedGeometryImpl.class, null);
		navigableAssociationEndsByType.put(ExtractSelectedGeometryImpl.class, null);
	}

	/**
	 * "objectType" maps to ObjectTypeImpl.class and "extractFilter" maps to
	 * ExtractFilterImpl.class.
	 */
	private static final void initializeExtractField62() {
		embeddedValueNamesByType.put(ExtractFieldImpl.class, null);
		embeddedValuesByType.put(ExtractFieldImpl.class, null);
		navigableAssociationEndsByType.put(
				ExtractFieldImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("objectType", ObjectTypeImpl.class),
						new PropertyType("extractFilter", ExtractFilterImpl.class) }));
	}

	/**
	 * Two ends, "objectType" and "quser". QualificationHistoryImpl uses the same two names with
	 * the same targets.
	 */
	private static final void initializeValidationHistory63() {
		embeddedValueNamesByType.put(ValidationHistoryImpl.class, null);
		embeddedValuesByType.put(ValidationHistoryImpl.class, null);
		navigableAssociationEndsByType.put(
				ValidationHistoryImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("objectType", ObjectTypeImpl.class),
						new PropertyType("quser", QuserImpl.class) }));
	}

	/**
	 * BugReportImpl has no ends, so every accessor returns null for it.
	 */
	private static final void initializeBugReport64() {
		embeddedValueNamesByType.put(BugReportImpl.class, null);
		embeddedValuesByType.put(BugReportImpl.class, null);
		navigableAssociationEndsByType.put(BugReportImpl.class, null);
	}

	/**
	 * Four ends. MorPeriodImpl and PmfmMorImpl point back with "moratorium". MonLocProgImpl and
	 * ProgramImpl do not list this class, so those two links resolve only from this side.
	 */
	private static final void initializeMoratorium65() {
		embeddedValueNamesByType.put(MoratoriumImpl.class, null);
		embeddedValuesByType.put(MoratoriumImpl.class, null);
		navigableAssociationEndsByType.put(MoratoriumImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("monLocProgs", MonLocProgImpl.class),
				new PropertyType("pmfmMors", PmfmMorImpl.class),
				new PropertyType("program", ProgramImpl.class),
				new PropertyType("morPeriods", MorPeriodImpl.class) }));
	}

	/**
	 * A null list. ProgQuserProgPrivImpl and ProgDepProgPrivImpl reach this class through
	 * "programPrivilege", but not the reverse.
	 */
	private static final void initializeProgramPrivilege66() {
		embeddedValueNamesByType.put(ProgramPrivilegeImpl.class, null);
		embeddedValuesByType.put(ProgramPrivilegeImpl.class, null);
		navigableAssociationEndsByType.put(ProgramPrivilegeImpl.class, null);
	}

	/**
	 * Six ends. "strategies" resolves to StrategyImpl.class, and "monLocProgs",
	 * "progQuserProgPrivs" and "progDepProgPrivs" resolve to their classes; each of these four
	 * targets has a "program" end leading back.
	 */
	private static final void initializeProgram67() {
		embeddedValueNamesByType.put(ProgramImpl.class, null);
		embeddedValuesByType.put(ProgramImpl.class, null);
		navigableAssociationEndsByType.put(ProgramImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("status", StatusImpl.class),
				new PropertyType("monLocProgs", MonLocProgImpl.class),
				new PropertyType("progQuserProgPrivs", ProgQuserProgPrivImpl.class),
				new PropertyType("compFunctionCds", ComputeFunctionImpl.class),
				new PropertyType("progDepProgPrivs", ProgDepProgPrivImpl.class),
				new PropertyType("strategies", StrategyImpl.class) }));
	}

	/**
	 * Six ends. "moratorium" returns MoratoriumImpl.class, and the other five use the same names
	 * and target classes as PmfmImpl's part ends.
	 */
	private static final void initializePmfmMor68() {
		embeddedValueNamesByType.put(PmfmMorImpl.class, null);
		embeddedValuesByType.put(PmfmMorImpl.class, null);
		navigableAssociationEndsByType.put(PmfmMorImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("unit", UnitImpl.class),
				new PropertyType("method", MethodImpl.class),
				new PropertyType("fraction", FractionImpl.class),
				new PropertyType("moratorium", MoratoriumImpl.class),
				new PropertyType("parameter", ParameterImpl.class),
				new PropertyType("matrix", MatrixImpl.class) }));
	}

	/**
	 * Single end "moratorium" to MoratoriumImpl.class, the reverse of "morPeriods".
	 */
	private static final void initializeMorPeriod69() {
		embeddedValueNamesByType.put(MorPeriodImpl.class, null);
		embeddedValuesByType.put(MorPeriodImpl.class, null);
		navigableAssociationEndsByType.put(
				MorPeriodImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("moratorium", MoratoriumImpl.class) }));
	}

	/**
	 * Three ends: "program", "quser" and "programPrivilege". "quser" returns QuserImpl.class,
	 * which lists no end back to this class.
	 */
	private static final void initializeProgQuserProgPriv70() {
		embeddedValueNamesByType.put(ProgQuserProgPrivImpl.class, null);
		embeddedValuesByType.put(ProgQuserProgPrivImpl.class, null);
		navigableAssociationEndsByType.put(ProgQuserProgPrivImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("program", ProgramImpl.class), new PropertyType("quser", QuserImpl.class),
				new PropertyType("programPrivilege", ProgramPrivilegeImpl.class) }));
	}

	/**
	 * Same shape as ProgQuserProgPrivImpl, with "department" in place of "quser"; "department"
	 * returns DepartmentImpl.class.
	 */
	private static final void initializeProgDepProgPriv71() {
		embeddedValueNamesByType.put(ProgDepProgPrivImpl.class, null);
		embeddedValuesByType.put(ProgDepProgPrivImpl.class, null);
		navigableAssociationEndsByType.put(ProgDepProgPrivImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("department", DepartmentImpl.class), new PropertyType("program", ProgramImpl.class),
				new PropertyType("programPrivilege", ProgramPrivilegeImpl.class) }));
	}

	/**
	 * "program" gives ProgramImpl.class and "monitoringLocation" gives
	 * MonitoringLocationImpl.class. ProgramImpl and MoratoriumImpl both name this class under
	 * "monLocProgs"; MonitoringLocationImpl does not list it.
	 */
	private static final void initializeMonLocProg72() {
		embeddedValueNamesByType.put(MonLocProgImpl.class, null);
		embeddedValuesByType.put(MonLocProgImpl.class, null);
		navigableAssociationEndsByType.put(
				MonLocProgImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("program", ProgramImpl.class),
						new PropertyType("monitoringLocation", MonitoringLocationImpl.class) }));
	}

	/**
	 * A null list, so no property name resolves on AlrtMonLocProgImpl.
	 */
	private static final void initializeAlrtMonLocProg73() {
		embeddedValueNamesByType.put(AlrtMonLocProgImpl.class, null);
		embeddedValuesByType.put(AlrtMonLocProgImpl.class, null);
		navigableAssociationEndsByType.put(AlrtMonLocProgImpl.class, null);
	}

	/**
	 * Five ends. PmfmMetImpl and MonLocMetImpl point back with "metaprogramme". ProgramImpl,
	 * DepartmentImpl and QuserImpl list no end to this class.
	 */
	private static final void initializeMetaprogramme74() {
		embeddedValueNamesByType.put(MetaprogrammeImpl.class, null);
		embeddedValuesByType.put(MetaprogrammeImpl.class, null);
		navigableAssociationEndsByType.put(MetaprogrammeImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("programs", ProgramImpl.class), new PropertyType("departments", DepartmentImpl.class),
				new PropertyType("qusers", QuserImpl.class), new PropertyType("pmfmMets", PmfmMetImpl.class),
				new PropertyType("monLocMets", MonLocMetImpl.class) }));
	}

	/**
	 * Seven ends. "monLocMets" returns MonLocMetImpl.class and "metaprogramme" returns
	 * MetaprogrammeImpl.class. The other five use the same names and targets as PmfmImpl.
	 */
	private static final void initializePmfmMet75() {
		embeddedValueNamesByType.put(PmfmMetImpl.class, null);
		embeddedValuesByType.put(PmfmMetImpl.class, null);
		navigableAssociationEndsByType.put(PmfmMetImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("unit", UnitImpl.class), new PropertyType("fraction", FractionImpl.class),
				new PropertyType("monLocMets", MonLocMetImpl.class), new PropertyType("matrix", MatrixImpl.class),
				new PropertyType("method", MethodImpl.class),
				new PropertyType("metaprogramme", MetaprogrammeImpl.class),
				new PropertyType("parameter", ParameterImpl.class) }));
	}

	/**
	 * Three ends. "pmfmMets" leads to PmfmMetImpl.class, which lists "monLocMets" in turn, so each
	 * of the two classes resolves the other.
	 */
	private static final void initializeMonLocMet76() {
		embeddedValueNamesByType.put(MonLocMetImpl.class, null);
		embeddedValuesByType.put(MonLocMetImpl.class, null);
		navigableAssociationEndsByType.put(MonLocMetImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("pmfmMets", PmfmMetImpl.class),
				new PropertyType("monitoringLocation", MonitoringLocationImpl.class),
				new PropertyType("metaprogramme", MetaprogrammeImpl.class) }));
	}

	/**
	 * Eight ends. "appliedPeriods" and "pmfmAppliedStrategies" lead to classes that answer with
	 * "appliedStrategy". "strategy" leads to StrategyImpl, which answers with "appliedStrategies".
	 */
	private static final void initializeAppliedStrategy77() {
		embeddedValueNamesByType.put(AppliedStrategyImpl.class, null);
		embeddedValuesByType.put(AppliedStrategyImpl.class, null);
		navigableAssociationEndsByType.put(
				AppliedStrategyImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("taxonGroup", TaxonGroupImpl.class),
						new PropertyType("referenceTaxon", ReferenceTaxonImpl.class),
						new PropertyType("appliedPeriods", AppliedPeriodImpl.class),
						new PropertyType("monitoringLocation", MonitoringLocationImpl.class),
						new PropertyType("strategy", StrategyImpl.class),
						new PropertyType("frequency", FrequencyImpl.class),
						new PropertyType("department", DepartmentImpl.class),
						new PropertyType("pmfmAppliedStrategies", PmfmAppliedStrategyImpl.class) }));
	}

	/**
	 * Five ends. "program" returns ProgramImpl.class, completing the pair with ProgramImpl's
	 * "strategies".
	 */
	private static final void initializeStrategy78() {
		embeddedValueNamesByType.put(StrategyImpl.class, null);
		embeddedValuesByType.put(StrategyImpl.class, null);
		navigableAssociationEndsByType.put(
				StrategyImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("qusers", QuserImpl.class),
						new PropertyType("departments", DepartmentImpl.class),
						new PropertyType("pmfmStrategies", PmfmStrategyImpl.class),
						new PropertyType("appliedStrategies", AppliedStrategyImpl.class),
						new PropertyType("program", ProgramImpl.class) }));
	}

	/**
	 * Five ends. "uiFunctions" returns UiFunctionImpl.class, which lists "pmfmStrategies" back.
	 * "acquisitionLevels" targets AcquisitionLevelImpl, whose list is null.
	 */
	private static final void initializePmfmStrategy79() {
		embeddedValueNamesByType.put(PmfmStrategyImpl.class, null);
		embeddedValuesByType.put(PmfmStrategyImpl.class, null);
		navigableAssociationEndsByType.put(
				PmfmStrategyImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("uiFunctions", UiFunctionImpl.class),
						new PropertyType("pmfm", PmfmImpl.class),
						new PropertyType("precisionType", PrecisionTypeImpl.class),
						new PropertyType("strategy", StrategyImpl.class),
						new PropertyType("acquisitionLevels", AcquisitionLevelImpl.class) }));
	}

	/**
	 * Two ends: "pmfmStrategies" to PmfmStrategyImpl.class and "status" to StatusImpl.class.
	 */
	private static final void initializeUiFunction80() {
		embeddedValueNamesByType.put(UiFunctionImpl.class, null);
		embeddedValuesByType.put(UiFunctionImpl.class, null);
		navigableAssociationEndsByType.put(UiFunctionImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("pmfmStrategies", PmfmStrategyImpl.class),
				new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * Four ends: "pmfmStrategy", "appliedStrategy", "department" and "analysisInstrument". The
	 * first two resolve only by these singular names, for example "pmfmStrategy" to
	 * PmfmStrategyImpl.class.
	 */
	private static final void initializePmfmAppliedStrategy81() {
		embeddedValueNamesByType.put(PmfmAppliedStrategyImpl.class, null);
		embeddedValuesByType.put(PmfmAppliedStrategyImpl.class, null);
		navigableAssociationEndsByType.put(
				PmfmAppliedStrategyImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("department", DepartmentImpl.class),
						new PropertyType("analysisInstrument", AnalysisInstrumentImpl.class),
						new PropertyType("pmfmStrategy", PmfmStrategyImpl.class),
						new PropertyType("appliedStrategy", AppliedStrategyImpl.class) }));
	}

	/**
	 * "appliedStrategy" returns AppliedStrategyImpl.class, and the reverse end there is
	 * "appliedPeriods".
	 */
	private static final void initializeAppliedPeriod82() {
		embeddedValueNamesByType.put(AppliedPeriodImpl.class, null);
		embeddedValuesByType.put(AppliedPeriodImpl.class, null);
		navigableAssociationEndsByType.put(
				AppliedPeriodImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("appliedStrategy", AppliedStrategyImpl.class) }));
	}

	/**
	 * Six ends, several with an Ids suffix. "selIds" returns SelectionImpl.class and "jobIds"
	 * returns JobImpl.class, and both of those classes use "quserId" for the way back.
	 */
	private static final void initializeQuser83() {
		embeddedValueNamesByType.put(QuserImpl.class, null);
		embeddedValuesByType.put(QuserImpl.class, null);
		navigableAssociationEndsByType.put(QuserImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("privileges", PrivilegeImpl.class), new PropertyType("jobIds", JobImpl.class),
				new PropertyType("status", StatusImpl.class), new PropertyType("selIds", SelectionImpl.class),
				new PropertyType("department", DepartmentImpl.class),
				new PropertyType("mapProjectIds", MapProjectImpl.class) }));
	}

	/**
	 * "toDepartment" and "fromDepartment" both return DepartmentImpl.class. DepartmentImpl reaches
	 * this class through "privilegeTransfers".
	 */
	private static final void initializePrivilegeTransfer84() {
		embeddedValueNamesByType.put(PrivilegeTransferImpl.class, null);
		embeddedValuesByType.put(PrivilegeTransferImpl.class, null);
		navigableAssociationEndsByType.put(PrivilegeTransferImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("status", StatusImpl.class),
						new PropertyType("toDepartment", DepartmentImpl.class),
						new PropertyType("fromDepartment", DepartmentImpl.class) }));
	}

	/**
	 * Nine ends, two of them pointing back to this same class: "departments" and
	 * "parentDepartment" both return DepartmentImpl.class. For example,
	 * getPropertyType(DepartmentImpl.class, "parentDepartment") returns DepartmentImpl.class.
	 */
	private static final void initializeDepartment85() {
		embeddedValueNamesByType.put(DepartmentImpl.class, null);
		embeddedValuesByType.put(DepartmentImpl.class, null);
		navigableAssociationEndsByType.put(DepartmentImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("initialPopulations", InitialPopulationImpl.class),
				new PropertyType("status", StatusImpl.class),
				new PropertyType("mapProjectIds", MapProjectImpl.class),
				new PropertyType("historicalAccounts", HistoricalAccountImpl.class),
				new PropertyType("privilegeTransfers", PrivilegeTransferImpl.class),
				new PropertyType("departments", DepartmentImpl.class),
				new PropertyType("parentDepartment", DepartmentImpl.class),
				new PropertyType("privileges", PrivilegeImpl.class), new PropertyType("qusers", QuserImpl.class) }));
	}

	/**
	 * Four ends, two of them back to this same class: "eunisTypologies" and "parentEunisTypId".
	 * "eunisVersionId" leads to EunisVersionImpl, which answers with "eunisTypIds".
	 */
	private static final void initializeEunisTypology86() {
		embeddedValueNamesByType.put(EunisTypologyImpl.class, null);
		embeddedValuesByType.put(EunisTypologyImpl.class, null);
		navigableAssociationEndsByType.put(
				EunisTypologyImpl.class,
				Arrays.asList(new PropertyType[] {
						new PropertyType("eunisTypologies", EunisTypologyImpl.class),
						new PropertyType("parentEunisTypId", EunisTypologyImpl.class),
						new PropertyType("observedHabitats", ObservedHabitatImpl.class),
						new PropertyType("eunisVersionId", EunisVersionImpl.class) }));
	}

	/**
	 * "eunisEquivIds" returns EunisEquivalenceImpl.class, and that class answers with
	 * "eunisEquivCodeTypCd".
	 */
	private static final void initializeEunisEquivCodeTypology87() {
		embeddedValueNamesByType.put(EunisEquivCodeTypologyImpl.class, null);
		embeddedValuesByType.put(EunisEquivCodeTypologyImpl.class, null);
		navigableAssociationEndsByType.put(EunisEquivCodeTypologyImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("eunisEquivIds", EunisEquivalenceImpl.class), new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * One end, "eunisTypIds", to EunisTypologyImpl.class.
	 */
	private static final void initializeEunisVersion88() {
		embeddedValueNamesByType.put(EunisVersionImpl.class, null);
		embeddedValuesByType.put(EunisVersionImpl.class, null);
		navigableAssociationEndsByType.put(
				EunisVersionImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("eunisTypIds", EunisTypologyImpl.class) }));
	}

	/**
	 * "oldEunisTypId" and "newEunisTypId" both return EunisTypologyImpl.class. EunisTypologyImpl
	 * lists no end back to this class.
	 */
	private static final void initializeEunisEquivalence89() {
		embeddedValueNamesByType.put(EunisEquivalenceImpl.class, null);
		embeddedValuesByType.put(EunisEquivalenceImpl.class, null);
		navigableAssociationEndsByType.put(
				EunisEquivalenceImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("eunisEquivCodeTypCd", EunisEquivCodeTypologyImpl.class),
						new PropertyType("oldEunisTypId", EunisTypologyImpl.class),
						new PropertyType("newEunisTypId", EunisTypologyImpl.class) }));
	}

	/**
	 * Three ends. "resourceType" returns ResourceTypeImpl.class, while TaxonGroupPositionImpl
	 * reaches the same class under a different name, "resTypeId".
	 */
	private static final void initializeTaxonPosition90() {
		embeddedValueNamesByType.put(TaxonPositionImpl.class, null);
		embeddedValuesByType.put(TaxonPositionImpl.class, null);
		navigableAssociationEndsByType.put(
				TaxonPositionImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("referenceTaxon", ReferenceTaxonImpl.class),
						new PropertyType("monitoringLocation", MonitoringLocationImpl.class),
						new PropertyType("resourceType", ResourceTypeImpl.class) }));
	}

	/**
	 * "orderItem" returns OrderItemImpl.class and "monitoringLocation" returns
	 * MonitoringLocationImpl.class. MonitoringLocationImpl answers with "monLocOrderItems".
	 */
	private static final void initializeMonLocOrderItem91() {
		embeddedValueNamesByType.put(MonLocOrderItemImpl.class, null);
		embeddedValuesByType.put(MonLocOrderItemImpl.class, null);
		navigableAssociationEndsByType.put(
				MonLocOrderItemImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("orderItem", OrderItemImpl.class),
						new PropertyType("monitoringLocation", MonitoringLocationImpl.class) }));
	}

	/**
	 * Three ends. "initProjSystemCd" and "endProjSystemCd" both resolve to
	 * ProjectionSystemImpl.class. "posSystemId" resolves to PositionningSystemImpl.class, which
	 * lists this class under "coordTransIds".
	 */
	private static final void initializeCoordinatesTransformation92() {
		embeddedValueNamesByType.put(CoordinatesTransformationImpl.class, null);
		embeddedValuesByType.put(CoordinatesTransformationImpl.class, null);
		navigableAssociationEndsByType.put(
				CoordinatesTransformationImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("posSystemId", PositionningSystemImpl.class),
						new PropertyType("initProjSystemCd", ProjectionSystemImpl.class),
						new PropertyType("endProjSystemCd", ProjectionSystemImpl.class) }));
	}

	/**
	 * "unitId" returns UnitImpl.class, whose "projSystemCds" end leads back here; "status" returns
	 * StatusImpl.class.
	 */
	private static final void initializeProjectionSystem93() {
		embeddedValueNamesByType.put(ProjectionSystemImpl.class, null);
		embeddedValuesByType.put(ProjectionSystemImpl.class, null);
		navigableAssociationEndsByType.put(ProjectionSystemImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("unitId", UnitImpl.class), new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * Eight ends. Four of them, "monLocHisGeoms", "monLocLines", "monLocAreas" and "monLocPoints",
	 * lead to classes that each answer with "monitoringLocation".
	 */
	private static final void initializeMonitoringLocation94() {
		embeddedValueNamesByType.put(MonitoringLocationImpl.class, null);
		embeddedValuesByType.put(MonitoringLocationImpl.class, null);
		navigableAssociationEndsByType.put(MonitoringLocationImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("status", StatusImpl.class), new PropertyType("harbour", HarbourImpl.class),
				new PropertyType("positionningSystem", PositionningSystemImpl.class),
				new PropertyType("monLocOrderItems", MonLocOrderItemImpl.class),
				new PropertyType("monLocHisGeoms", MonLocHisGeomImpl.class),
				new PropertyType("monLocLines", MonLocLineImpl.class),
				new PropertyType("monLocAreas", MonLocAreaImpl.class),
				new PropertyType("monLocPoints", MonLocPointImpl.class) }));
	}

	/**
	 * Three ends. "taxonGroup" returns TaxonGroupImpl.class, which answers with
	 * "taxonGroupPositions". "resTypeId" returns ResourceTypeImpl.class, which answers with
	 * "taxonGroupPositionIds".
	 */
	private static final void initializeTaxonGroupPosition95() {
		embeddedValueNamesByType.put(TaxonGroupPositionImpl.class, null);
		embeddedValuesByType.put(TaxonGroupPositionImpl.class, null);
		navigableAssociationEndsByType.put(
				TaxonGroupPositionImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("taxonGroup", TaxonGroupImpl.class),
						new PropertyType("resTypeId", ResourceTypeImpl.class),
						new PropertyType("monitoringLocation", MonitoringLocationImpl.class) }));
	}

	/**
	 * "monitoringLocations" returns MonitoringLocationImpl.class, whose singular "harbour" end
	 * leads back.
	 */
	private static final void initializeHarbour96() {
		embeddedValueNamesByType.put(HarbourImpl.class, null);
		embeddedValuesByType.put(HarbourImpl.class, null);
		navigableAssociationEndsByType.put(HarbourImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("monitoringLocations", MonitoringLocationImpl.class),
				new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * Four ends. "posTypeCd" returns PositionningTypeImpl.class, which lists "posSystemIds" back,
	 * and "campaigns" returns CampaignImpl.class.
	 */
	private static final void initializePositionningSystem97() {
		embeddedValueNamesByType.put(PositionningSystemImpl.class, null);
		embeddedValuesByType.put(PositionningSystemImpl.class, null);
		navigableAssociationEndsByType.put(PositionningSystemImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("monLocHisGeomIds", MonLocHisGeomImpl.class),
				new PropertyType("coordTransIds", CoordinatesTransformationImpl.class),
				new PropertyType("campaigns", CampaignImpl.class),
				new PropertyType("posTypeCd", PositionningTypeImpl.class) }));
	}

	/**
	 * A null list, so no name resolves on AlrtMonLocOrderItemImpl.
	 */
	private static final void initializeAlrtMonLocOrderItem98() {
		embeddedValueNamesByType.put(AlrtMonLocOrderItemImpl.class, null);
		embeddedValuesByType.put(AlrtMonLocOrderItemImpl.class, null);
		navigableAssociationEndsByType.put(AlrtMonLocOrderItemImpl.class, null);
	}

	/**
	 * A null list, unlike MonitoringLocationImpl's eight ends, so lookups here return null.
	 */
	private static final void initializeAlrtMonitoringLocation99() {
		embeddedValueNamesByType.put(AlrtMonitoringLocationImpl.class, null);
		embeddedValuesByType.put(AlrtMonitoringLocationImpl.class, null);
		navigableAssociationEndsByType.put(AlrtMonitoringLocationImpl.class, null);
	}

	/**
	 * Seven ends. MethodImpl, MatrixImpl, FractionImpl, ParameterImpl and UnitImpl each list
	 * "pmfms" back to this class. "pmfmQualValues" leads to PmfmQualValueImpl, which answers with
	 * "pmfm".
	 */
	private static final void initializePmfm100() {
		embeddedValueNamesByType.put(PmfmImpl.class, null);
		embeddedValuesByType.put(PmfmImpl.class, null);
		navigableAssociationEndsByType.put(PmfmImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("unit", UnitImpl.class), new PropertyType("matrix", MatrixImpl.class),
				new PropertyType("fraction", FractionImpl.class), new PropertyType("parameter", ParameterImpl.class),
				new PropertyType("method", MethodImpl.class), new PropertyType("status", StatusImpl.class),
				new PropertyType("pmfmQualValues", PmfmQualValueImpl.class) }));
	}

	/**
	 * Three ends: "pmfms" returns PmfmImpl.class, "pmfmMors" returns PmfmMorImpl.class and
	 * "status" returns StatusImpl.class.
	 */
	private static final void initializeMethod101() {
		embeddedValueNamesByType.put(MethodImpl.class, null);
		embeddedValuesByType.put(MethodImpl.class, null);
		navigableAssociationEndsByType.put(MethodImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("pmfmMors", PmfmMorImpl.class), new PropertyType("pmfms", PmfmImpl.class),
				new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * Two ends, "qualitativeValue" and "pmfm". Only PmfmImpl, of the two targets, lists an end
	 * leading back to this class.
	 */
	private static final void initializePmfmQualValue102() {
		embeddedValueNamesByType.put(PmfmQualValueImpl.class, null);
		embeddedValuesByType.put(PmfmQualValueImpl.class, null);
		navigableAssociationEndsByType.put(PmfmQualValueImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("qualitativeValue", QualitativeValueImpl.class),
				new PropertyType("pmfm", PmfmImpl.class) }));
	}

	/**
	 * Six ends. "parGroupId" returns ParameterGroupImpl.class, which lists "parCds" back.
	 * "qualitativeValues" returns QualitativeValueImpl.class, which lists "parameter".
	 */
	private static final void initializeParameter103() {
		embeddedValueNamesByType.put(ParameterImpl.class, null);
		embeddedValuesByType.put(ParameterImpl.class, null);
		navigableAssociationEndsByType.put(ParameterImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("qualitativeValues", QualitativeValueImpl.class),
				new PropertyType("status", StatusImpl.class), new PropertyType("parGroupId", ParameterGroupImpl.class),
				new PropertyType("pmfmMors", PmfmMorImpl.class),
				new PropertyType("compFunctionCds", ComputeFunctionImpl.class),
				new PropertyType("pmfms", PmfmImpl.class) }));
	}

	/**
	 * Four ends. "parameterGroups" and "parentParGroupId" both return ParameterGroupImpl.class,
	 * the same self-reference shape as DepartmentImpl.
	 */
	private static final void initializeParameterGroup104() {
		embeddedValueNamesByType.put(ParameterGroupImpl.class, null);
		embeddedValuesByType.put(ParameterGroupImpl.class, null);
		navigableAssociationEndsByType.put(ParameterGroupImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("status", StatusImpl.class), new PropertyType("parCds", ParameterImpl.class),
				new PropertyType("parameterGroups", ParameterGroupImpl.class),
				new PropertyType("parentParGroupId", ParameterGroupImpl.class) }));
	}

	/**
	 * "fractions" returns FractionImpl.class, and FractionImpl lists "matrixes" back, so each of
	 * the two classes resolves the other.
	 */
	private static final void initializeMatrix105() {
		embeddedValueNamesByType.put(MatrixImpl.class, null);
		embeddedValuesByType.put(MatrixImpl.class, null);
		navigableAssociationEndsByType.put(MatrixImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("pmfms", PmfmImpl.class), new PropertyType("fractions", FractionImpl.class),
				new PropertyType("status", StatusImpl.class), new PropertyType("pmfmMors", PmfmMorImpl.class) }));
	}

	/**
	 * Four ends. "matrixes" returns MatrixImpl.class, and "pmfmMors" returns PmfmMorImpl.class.
	 */
	private static final void initializeFraction106() {
		embeddedValueNamesByType.put(FractionImpl.class, null);
		embeddedValuesByType.put(FractionImpl.class, null);
		navigableAssociationEndsByType.put(FractionImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("pmfmMors", PmfmMorImpl.class), new PropertyType("matrixes", MatrixImpl.class),
				new PropertyType("pmfms", PmfmImpl.class), new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * Several classes reach this one through "qualitativeValue", for example MeasurementImpl, but
	 * this class itself lists only "status" and "parameter".
	 */
	private static final void initializeQualitativeValue107() {
		embeddedValueNamesByType.put(QualitativeValueImpl.class, null);
		embeddedValuesByType.put(QualitativeValueImpl.class, null);
		navigableAssociationEndsByType
				.put(QualitativeValueImpl.class, Arrays.asList(new PropertyType[] {
						new PropertyType("status", StatusImpl.class),
						new PropertyType("parameter", ParameterImpl.class) }));
	}

	/**
	 * "alternativeTaxonOrigin" and "taxonName" resolve, and both targets answer with
	 * "alternativeTaxons".
	 */
	private static final void initializeAlternativeTaxon108() {
		embeddedValueNamesByType.put(AlternativeTaxonImpl.class, null);
		embeddedValuesByType.put(AlternativeTaxonImpl.class, null);
		navigableAssociationEndsByType.put(
				AlternativeTaxonImpl.class,
				Arrays.asList(new PropertyType[] {
						new PropertyType("alternativeTaxonOrigin", AlternativeTaxonOriginImpl.class),
						new PropertyType("taxonName", TaxonNameImpl.class) }));
	}

	/**
	 * "referenceDocuments" returns ReferenceDocumentImpl.class, and ReferenceDocumentImpl lists
	 * "authors" back.
	 */
	private static final void initializeAuthor109() {
		embeddedValueNamesByType.put(AuthorImpl.class, null);
		embeddedValuesByType.put(AuthorImpl.class, null);
		navigableAssociationEndsByType.put(AuthorImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("status", StatusImpl.class),
				new PropertyType("referenceDocuments", ReferenceDocumentImpl.class) }));
	}

	/**
	 * Nine ends. "taxonNames" and "parentTaxonName" point back to TaxonNameImpl.class itself.
	 * "citId" returns CitationImpl.class, which answers with "taxonNames".
	 */
	private static final void initializeTaxonName110() {
		embeddedValueNamesByType.put(TaxonNameImpl.class, null);
		embeddedValuesByType.put(TaxonNameImpl.class, null);
		navigableAssociationEndsByType.put(TaxonNameImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("citId", CitationImpl.class),
				new PropertyType("alternativeTaxons", AlternativeTaxonImpl.class),
				new PropertyType("taxonNameHistories", TaxonNameHistoryImpl.class),
				new PropertyType("taxonNames", TaxonNameImpl.class),
				new PropertyType("parentTaxonName", TaxonNameImpl.class),
				new PropertyType("taxonomicLevel", TaxonomicLevelImpl.class),
				new PropertyType("taxonGroupHistoricalRecords", TaxonGroupHistoricalRecordImpl.class),
				new PropertyType("referenceTaxon", ReferenceTaxonImpl.class),
				new PropertyType("virtualComponents", VirtualComponentImpl.class) }));
	}

	/**
	 * Two ends: "authors" returns AuthorImpl.class and "status" returns StatusImpl.class.
	 */
	private static final void initializeReferenceDocument111() {
		embeddedValueNamesByType.put(ReferenceDocumentImpl.class, null);
		embeddedValuesByType.put(ReferenceDocumentImpl.class, null);
		navigableAssociationEndsByType.put(ReferenceDocumentImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("status", StatusImpl.class), new PropertyType("authors", AuthorImpl.class) }));
	}

	/**
	 * One end, "alternativeTaxons", to AlternativeTaxonImpl.class.
	 */
	private static final void initializeAlternativeTaxonOrigin112() {
		embeddedValueNamesByType.put(AlternativeTaxonOriginImpl.class, null);
		embeddedValuesByType.put(AlternativeTaxonOriginImpl.class, null);
		navigableAssociationEndsByType
				.put(AlternativeTaxonOriginImpl.class, Arrays.asList(new PropertyType[] { new PropertyType(
						"alternativeTaxons", AlternativeTaxonImpl.class) }));
	}

	/**
	 * "taxonName" and "taxonNameId" both return TaxonNameImpl.class. "citId" returns
	 * CitationImpl.class, which lists this class as "taxonNameHistIds".
	 */
	private static final void initializeTaxonNameHistory113() {
		embeddedValueNamesByType.put(TaxonNameHistoryImpl.class, null);
		embeddedValuesByType.put(TaxonNameHistoryImpl.class, null);
		navigableAssociationEndsByType.put(
				TaxonNameHistoryImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("citId", CitationImpl.class),
						new PropertyType("taxonName", TaxonNameImpl.class),
						new PropertyType("taxonNameId", TaxonNameImpl.class) }));
	}

	/**
	 * Two ends. "referenceDocument" returns ReferenceDocumentImpl.class, the same target that
	 * TaxonInformationHistoryImpl and TaxonGroupInformationImpl use under the same name.
	 */
	private static final void initializeTaxonInformation114() {
		embeddedValueNamesByType.put(TaxonInformationImpl.class, null);
		embeddedValuesByType.put(TaxonInformationImpl.class, null);
		navigableAssociationEndsByType
				.put(TaxonInformationImpl.class, Arrays.asList(new PropertyType[] {
						new PropertyType("taxonName", TaxonNameImpl.class),
						new PropertyType("referenceDocument", ReferenceDocumentImpl.class) }));
	}

	/**
	 * A single end, "virtualComponents", and VirtualComponentImpl answers with "referenceTaxon".
	 * Many classes reach ReferenceTaxonImpl, such as SampleImpl, but this is the only end that
	 * leaves it.
	 */
	private static final void initializeReferenceTaxon115() {
		embeddedValueNamesByType.put(ReferenceTaxonImpl.class, null);
		embeddedValuesByType.put(ReferenceTaxonImpl.class, null);
		navigableAssociationEndsByType.put(
				ReferenceTaxonImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("virtualComponents", VirtualComponentImpl.class) }));
	}

	/**
	 * "taxonName" and "taxonGroup" resolve, and both targets list "taxonGroupHistoricalRecords"
	 * back.
	 */
	private static final void initializeTaxonGroupHistoricalRecord116() {
		embeddedValueNamesByType.put(TaxonGroupHistoricalRecordImpl.class, null);
		embeddedValuesByType.put(TaxonGroupHistoricalRecordImpl.class, null);
		navigableAssociationEndsByType.put(
				TaxonGroupHistoricalRecordImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("taxonName", TaxonNameImpl.class),
						new PropertyType("taxonGroup", TaxonGroupImpl.class) }));
	}

	/**
	 * "taxonNames" returns TaxonNameImpl.class, whose "taxonomicLevel" end leads back.
	 */
	private static final void initializeTaxonomicLevel117() {
		embeddedValueNamesByType.put(TaxonomicLevelImpl.class, null);
		embeddedValuesByType.put(TaxonomicLevelImpl.class, null);
		navigableAssociationEndsByType.put(
				TaxonomicLevelImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("status", StatusImpl.class),
						new PropertyType("taxonNames", TaxonNameImpl.class) }));
	}

	/**
	 * "taxonNameHistory" returns TaxonNameHistoryImpl.class, which lists no end back to this
	 * class.
	 */
	private static final void initializeTaxonInformationHistory118() {
		embeddedValueNamesByType.put(TaxonInformationHistoryImpl.class, null);
		embeddedValuesByType.put(TaxonInformationHistoryImpl.class, null);
		navigableAssociationEndsByType.put(TaxonInformationHistoryImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("taxonNameHistory", TaxonNameHistoryImpl.class),
				new PropertyType("referenceDocument", ReferenceDocumentImpl.class) }));
	}

	/**
	 * Two ends, "referenceDocument" and "taxonGroup". TaxonGroupImpl lists no end back to this
	 * class.
	 */
	private static final void initializeTaxonGroupInformation119() {
		embeddedValueNamesByType.put(TaxonGroupInformationImpl.class, null);
		embeddedValuesByType.put(TaxonGroupInformationImpl.class, null);
		navigableAssociationEndsByType.put(TaxonGroupInformationImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("referenceDocument", ReferenceDocumentImpl.class),
				new PropertyType("taxonGroup", TaxonGroupImpl.class) }));
	}

	/**
	 * Three ends. "taxonNameHistIds" returns TaxonNameHistoryImpl.class, so a lookup with
	 * "taxonNameHistories" on this class misses, even though TaxonNameImpl uses that name.
	 */
	private static final void initializeCitation120() {
		embeddedValueNamesByType.put(CitationImpl.class, null);
		embeddedValuesByType.put(CitationImpl.class, null);
		navigableAssociationEndsByType
				.put(CitationImpl.class, Arrays.asList(new PropertyType[] {
						new PropertyType("taxonNames", TaxonNameImpl.class),
						new PropertyType("status", StatusImpl.class),
						new PropertyType("taxonNameHistIds", TaxonNameHistoryImpl.class) }));
	}

	/**
	 * Six ends. "taxonGroups" and "parentTaxonGroup" point back to TaxonGroupImpl itself.
	 * "taxonGroupType" targets TaxonGroupTypeImpl, which answers with "taxonGroups".
	 */
	private static final void initializeTaxonGroup121() {
		embeddedValueNamesByType.put(TaxonGroupImpl.class, null);
		embeddedValuesByType.put(TaxonGroupImpl.class, null);
		navigableAssociationEndsByType.put(TaxonGroupImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("taxonGroups", TaxonGroupImpl.class),
				new PropertyType("parentTaxonGroup", TaxonGroupImpl.class),
				new PropertyType("status", StatusImpl.class),
				new PropertyType("taxonGroupHistoricalRecords", TaxonGroupHistoricalRecordImpl.class),
				new PropertyType("taxonGroupType", TaxonGroupTypeImpl.class),
				new PropertyType("taxonGroupPositions", TaxonGroupPositionImpl.class) }));
	}

	/**
	 * Two ends, and both targets answer: TaxonNameImpl and ReferenceTaxonImpl each list
	 * "virtualComponents".
	 */
	private static final void initializeVirtualComponent122() {
		embeddedValueNamesByType.put(VirtualComponentImpl.class, null);
		embeddedValuesByType.put(VirtualComponentImpl.class, null);
		navigableAssociationEndsByType.put(VirtualComponentImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("taxonName", TaxonNameImpl.class),
				new PropertyType("referenceTaxon", ReferenceTaxonImpl.class) }));
	}

	/**
	 * "status" is the only end. StatusImpl's single end is "precisionTypes", so StatusImpl does
	 * not resolve back to this class.
	 */
	private static final void initializeNumericalPrecision123() {
		embeddedValueNamesByType.put(NumericalPrecisionImpl.class, null);
		embeddedValuesByType.put(NumericalPrecisionImpl.class, null);
		navigableAssociationEndsByType.put(NumericalPrecisionImpl.class, Arrays
				.asList(new PropertyType[] { new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * Three ends. "qusers" and "departments" return QuserImpl.class and DepartmentImpl.class, and
	 * both of those classes list "privileges" back.
	 */
	private static final void initializePrivilege124() {
		embeddedValueNamesByType.put(PrivilegeImpl.class, null);
		embeddedValuesByType.put(PrivilegeImpl.class, null);
		navigableAssociationEndsByType.put(PrivilegeImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("qusers", QuserImpl.class), new PropertyType("departments", DepartmentImpl.class),
				new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * Only "status". Measurement classes reach AnalysisInstrumentImpl under "analysisInstrument".
	 */
	private static final void initializeAnalysisInstrument125() {
		embeddedValueNamesByType.put(AnalysisInstrumentImpl.class, null);
		embeddedValuesByType.put(AnalysisInstrumentImpl.class, null);
		navigableAssociationEndsByType.put(AnalysisInstrumentImpl.class, Arrays
				.asList(new PropertyType[] { new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * One end, "status", to StatusImpl.class. DocumentTypeImpl is a target nowhere in these lists.
	 */
	private static final void initializeDocumentType126() {
		embeddedValueNamesByType.put(DocumentTypeImpl.class, null);
		embeddedValuesByType.put(DocumentTypeImpl.class, null);
		navigableAssociationEndsByType.put(DocumentTypeImpl.class, Arrays
				.asList(new PropertyType[] { new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * "status" returns StatusImpl.class, and StatusImpl's single end "precisionTypes" returns this
	 * class. This is the only status pairing that resolves in both directions.
	 */
	private static final void initializePrecisionType127() {
		embeddedValueNamesByType.put(PrecisionTypeImpl.class, null);
		embeddedValuesByType.put(PrecisionTypeImpl.class, null);
		navigableAssociationEndsByType.put(PrecisionTypeImpl.class, Arrays
				.asList(new PropertyType[] { new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * StatusImpl is the target of many "status" ends, but its own list has one entry.
	 * getNavigableAssociationEndType(StatusImpl.class, "precisionTypes") returns
	 * PrecisionTypeImpl.class, and "status" returns null.
	 */
	private static final void initializeStatus128() {
		embeddedValueNamesByType.put(StatusImpl.class, null);
		embeddedValuesByType.put(StatusImpl.class, null);
		navigableAssociationEndsByType
				.put(StatusImpl.class, Arrays
						.asList(new PropertyType[] { new PropertyType("precisionTypes", PrecisionTypeImpl.class) }));
	}

	/**
	 * Two ends: "posSystemIds" returns PositionningSystemImpl.class and "status" returns
	 * StatusImpl.class.
	 */
	private static final void initializePositionningType129() {
		embeddedValueNamesByType.put(PositionningTypeImpl.class, null);
		embeddedValuesByType.put(PositionningTypeImpl.class, null);
		navigableAssociationEndsByType
				.put(PositionningTypeImpl.class, Arrays.asList(new PropertyType[] {
						new PropertyType("status", StatusImpl.class),
						new PropertyType("posSystemIds", PositionningSystemImpl.class) }));
	}

	/**
	 * "taxonGroupPositionIds" returns TaxonGroupPositionImpl.class. TaxonPositionImpl, which also
	 * targets this class, is not listed here.
	 */
	private static final void initializeResourceType130() {
		embeddedValueNamesByType.put(ResourceTypeImpl.class, null);
		embeddedValuesByType.put(ResourceTypeImpl.class, null);
		navigableAssociationEndsByType
				.put(ResourceTypeImpl.class, Arrays.asList(new PropertyType[] {
						new PropertyType("taxonGroupPositionIds", TaxonGroupPositionImpl.class),
						new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * A single "status" end. FieldObservationImpl reaches this class through
	 * "observationTypology".
	 */
	private static final void initializeObservationTypology131() {
		embeddedValueNamesByType.put(ObservationTypologyImpl.class, null);
		embeddedValuesByType.put(ObservationTypologyImpl.class, null);
		navigableAssociationEndsByType.put(ObservationTypologyImpl.class, Arrays
				.asList(new PropertyType[] { new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * A null list. PmfmStrategyImpl's "acquisitionLevels" end leads here, and no end leads on from
	 * this class.
	 */
	private static final void initializeAcquisitionLevel132() {
		embeddedValueNamesByType.put(AcquisitionLevelImpl.class, null);
		embeddedValuesByType.put(AcquisitionLevelImpl.class, null);
		navigableAssociationEndsByType.put(AcquisitionLevelImpl.class, null);
	}

	/**
	 * Registered with null in all three maps, so no lookup on WfdWaterBodyImpl finds anything.
	 */
	private static final void initializeWfdWaterBody133() {
		embeddedValueNamesByType.put(WfdWaterBodyImpl.class, null);
		embeddedValuesByType.put(WfdWaterBodyImpl.class, null);
		navigableAssociationEndsByType.put(WfdWaterBodyImpl.class, null);
	}

	/**
	 * Four ends. "samplingEquipmentIds" and "projSystemCds" are answered by "unitId" on
	 * SamplingEquipmentImpl and ProjectionSystemImpl. Several classes reach UnitImpl under other
	 * names, such as "bottomDepthUnit", "depthUnit" and "sizeUnit".
	 */
	private static final void initializeUnit134() {
		embeddedValueNamesByType.put(UnitImpl.class, null);
		embeddedValuesByType.put(UnitImpl.class, null);
		navigableAssociationEndsByType.put(UnitImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("pmfms", PmfmImpl.class), new PropertyType("status", StatusImpl.class),
				new PropertyType("samplingEquipmentIds", SamplingEquipmentImpl.class),
				new PropertyType("projSystemCds", ProjectionSystemImpl.class) }));
	}

	/**
	 * "unitId" returns UnitImpl.class. SamplingOperationImpl reaches this class as
	 * "samplingEquipment".
	 */
	private static final void initializeSamplingEquipment135() {
		embeddedValueNamesByType.put(SamplingEquipmentImpl.class, null);
		embeddedValuesByType.put(SamplingEquipmentImpl.class, null);
		navigableAssociationEndsByType.put(SamplingEquipmentImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("status", StatusImpl.class), new PropertyType("unitId", UnitImpl.class) }));
	}

	/**
	 * Only "status". EventImpl reaches this class through "eventType".
	 */
	private static final void initializeEventType136() {
		embeddedValueNamesByType.put(EventTypeImpl.class, null);
		embeddedValuesByType.put(EventTypeImpl.class, null);
		navigableAssociationEndsByType.put(EventTypeImpl.class, Arrays
				.asList(new PropertyType[] { new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * A single "status" end. PhotoImpl reaches this class through "photoType".
	 */
	private static final void initializePhotoType137() {
		embeddedValueNamesByType.put(PhotoTypeImpl.class, null);
		embeddedValuesByType.put(PhotoTypeImpl.class, null);
		navigableAssociationEndsByType.put(PhotoTypeImpl.class, Arrays
				.asList(new PropertyType[] { new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * "taxonGroups" returns TaxonGroupImpl.class, whose "taxonGroupType" end leads back.
	 */
	private static final void initializeTaxonGroupType138() {
		embeddedValueNamesByType.put(TaxonGroupTypeImpl.class, null);
		embeddedValuesByType.put(TaxonGroupTypeImpl.class, null);
		navigableAssociationEndsByType.put(TaxonGroupTypeImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("status", StatusImpl.class), new PropertyType("taxonGroups", TaxonGroupImpl.class) }));
	}

	/**
	 * Only "status". SamplingOperationImpl and BatchImpl reach this class through "depthLevel".
	 */
	private static final void initializeDepthLevel139() {
		embeddedValueNamesByType.put(DepthLevelImpl.class, null);
		embeddedValuesByType.put(DepthLevelImpl.class, null);
		navigableAssociationEndsByType.put(DepthLevelImpl.class, Arrays
				.asList(new PropertyType[] { new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * Only "status". Many classes reach this one as "qualityFlag", but VideoImpl uses
	 * "qualFlagCd", so that is the name to use for a lookup on VideoImpl.
	 */
	private static final void initializeQualityFlag140() {
		embeddedValueNamesByType.put(QualityFlagImpl.class, null);
		embeddedValuesByType.put(QualityFlagImpl.class, null);
		navigableAssociationEndsByType.put(QualityFlagImpl.class, Arrays
				.asList(new PropertyType[] { new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * A null list, so every lookup on ClassifiedShellfishAreaImpl returns null.
	 */
	private static final void initializeClassifiedShellfishArea141() {
		embeddedValueNamesByType.put(ClassifiedShellfishAreaImpl.class, null);
		embeddedValuesByType.put(ClassifiedShellfishAreaImpl.class, null);
		navigableAssociationEndsByType.put(ClassifiedShellfishAreaImpl.class, null);
	}

	/**
	 * Single end "selIds" to SelectionImpl.class. SelectionImpl reaches this class as
	 * "objectTypeCd".
	 */
	private static final void initializeObjectType142() {
		embeddedValueNamesByType.put(ObjectTypeImpl.class, null);
		embeddedValuesByType.put(ObjectTypeImpl.class, null);
		navigableAssociationEndsByType.put(ObjectTypeImpl.class, Arrays
				.asList(new PropertyType[] { new PropertyType("selIds", SelectionImpl.class) }));
	}

	/**
	 * Only "status". AppliedStrategyImpl reaches this class through "frequency".
	 */
	private static final void initializeFrequency143() {
		embeddedValueNamesByType.put(FrequencyImpl.class, null);
		embeddedValuesByType.put(FrequencyImpl.class, null);
		navigableAssociationEndsByType.put(FrequencyImpl.class, Arrays
				.asList(new PropertyType[] { new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * "orderItemIds" returns OrderItemImpl.class, which answers with "orderItemTypeCd".
	 */
	private static final void initializeOrderItemType144() {
		embeddedValueNamesByType.put(OrderItemTypeImpl.class, null);
		embeddedValuesByType.put(OrderItemTypeImpl.class, null);
		navigableAssociationEndsByType.put(OrderItemTypeImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("status", StatusImpl.class), new PropertyType("orderItemIds", OrderItemImpl.class) }));
	}

	/**
	 * The only end, "orderItemTypeCd", returns OrderItemTypeImpl.class. MonLocOrderItemImpl
	 * reaches OrderItemImpl as "orderItem", and no end here leads back to it.
	 */
	private static final void initializeOrderItem145() {
		embeddedValueNamesByType.put(OrderItemImpl.class, null);
		embeddedValuesByType.put(OrderItemImpl.class, null);
		navigableAssociationEndsByType.put(
				OrderItemImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("orderItemTypeCd", OrderItemTypeImpl.class) }));
	}

	/**
	 * Only "status". AlrtOrderItemImpl reaches this class as "alrtOrderItemType", with no reverse
	 * end.
	 */
	private static final void initializeAlrtOrderItemType146() {
		embeddedValueNamesByType.put(AlrtOrderItemTypeImpl.class, null);
		embeddedValuesByType.put(AlrtOrderItemTypeImpl.class, null);
		navigableAssociationEndsByType.put(AlrtOrderItemTypeImpl.class, Arrays
				.asList(new PropertyType[] { new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * One end, "alrtOrderItemType", to AlrtOrderItemTypeImpl.class.
	 */
	private static final void initializeAlrtOrderItem147() {
		embeddedValueNamesByType.put(AlrtOrderItemImpl.class, null);
		embeddedValuesByType.put(AlrtOrderItemImpl.class, null);
		navigableAssociationEndsByType.put(AlrtOrderItemImpl.class, Arrays
				.asList(new PropertyType[] { new PropertyType("alrtOrderItemType", AlrtOrderItemTypeImpl.class) }));
	}

	/**
	 * "transcribingItemType" returns TranscribingItemTypeImpl.class. That class lists no end back
	 * to TranscribingItemImpl.
	 */
	private static final void initializeTranscribingItem148() {
		embeddedValueNamesByType.put(TranscribingItemImpl.class, null);
		embeddedValuesByType.put(TranscribingItemImpl.class, null);
		navigableAssociationEndsByType.put(TranscribingItemImpl.class, Arrays.asList(new PropertyType[] { new PropertyType(
				"transcribingItemType", TranscribingItemTypeImpl.class) }));
	}

	/**
	 * Three ends. "transcribingSide" targets TranscribingSideImpl, whose list is null.
	 */
	private static final void initializeTranscribingItemType149() {
		embeddedValueNamesByType.put(TranscribingItemTypeImpl.class, null);
		embeddedValuesByType.put(TranscribingItemTypeImpl.class, null);
		navigableAssociationEndsByType.put(
				TranscribingItemTypeImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("objectType", ObjectTypeImpl.class),
						new PropertyType("transcribingSide", TranscribingSideImpl.class),
						new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * No ends, so every name on TranscribingSideImpl returns null.
	 */
	private static final void initializeTranscribingSide150() {
		embeddedValueNamesByType.put(TranscribingSideImpl.class, null);
		embeddedValuesByType.put(TranscribingSideImpl.class, null);
		navigableAssociationEndsByType.put(TranscribingSideImpl.class, null);
	}

	/**
	 * Only "status". DredgingTargetAreaImpl reaches this class through "dredgingAreaType".
	 */
	private static final void initializeDredgingAreaType151() {
		embeddedValueNamesByType.put(DredgingAreaTypeImpl.class, null);
		embeddedValuesByType.put(DredgingAreaTypeImpl.class, null);
		navigableAssociationEndsByType.put(DredgingAreaTypeImpl.class, Arrays
				.asList(new PropertyType[] { new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * Two ends, "dredgingAreaType" and "status". SurveyImpl reaches this class through
	 * "dredgingTargetArea".
	 */
	private static final void initializeDredgingTargetArea152() {
		embeddedValueNamesByType.put(DredgingTargetAreaImpl.class, null);
		embeddedValuesByType.put(DredgingTargetAreaImpl.class, null);
		navigableAssociationEndsByType.put(
				DredgingTargetAreaImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("dredgingAreaType", DredgingAreaTypeImpl.class),
						new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * Four ends. "survey" returns SurveyImpl.class, which lists "measuredProfiles" back.
	 */
	private static final void initializeMeasuredProfile153() {
		embeddedValueNamesByType.put(MeasuredProfileImpl.class, null);
		embeddedValuesByType.put(MeasuredProfileImpl.class, null);
		navigableAssociationEndsByType.put(MeasuredProfileImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("programs", ProgramImpl.class), new PropertyType("survey", SurveyImpl.class),
				new PropertyType("qualityFlag", QualityFlagImpl.class),
				new PropertyType("recorderDepartment", DepartmentImpl.class) }));
	}

	/**
	 * "qualFlagCd" returns QualityFlagImpl.class, so a lookup with "qualityFlag" on VideoImpl
	 * returns null.
	 */
	private static final void initializeVideo154() {
		embeddedValueNamesByType.put(VideoImpl.class, null);
		embeddedValuesByType.put(VideoImpl.class, null);
		navigableAssociationEndsByType.put(VideoImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("qualFlagCd", QualityFlagImpl.class), new PropertyType("survey", SurveyImpl.class) }));
	}

	/**
	 * A null list. CampaignImpl and OccasionImpl reach this class as "ship".
	 */
	private static final void initializeShip155() {
		embeddedValueNamesByType.put(ShipImpl.class, null);
		embeddedValuesByType.put(ShipImpl.class, null);
		navigableAssociationEndsByType.put(ShipImpl.class, null);
	}

	/**
	 * Ten ends. "campaignPoints", "campaignLines", "campaignAreas" and "occasions" each lead to a
	 * class that answers with "campaign".
	 */
	private static final void initializeCampaign156() {
		embeddedValueNamesByType.put(CampaignImpl.class, null);
		embeddedValuesByType.put(CampaignImpl.class, null);
		navigableAssociationEndsByType.put(CampaignImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("moratoria", MoratoriumImpl.class),
				new PropertyType("campaignPoints", CampaignPointImpl.class),
				new PropertyType("quser", QuserImpl.class), new PropertyType("programs", ProgramImpl.class),
				new PropertyType("ship", ShipImpl.class), new PropertyType("occasions", OccasionImpl.class),
				new PropertyType("positionningSystem", PositionningSystemImpl.class),
				new PropertyType("campaignLines", CampaignLineImpl.class),
				new PropertyType("recorderDepartment", DepartmentImpl.class),
				new PropertyType("campaignAreas", CampaignAreaImpl.class) }));
	}

	/**
	 * Nine ends. "moratoria" returns MoratoriumImpl.class, the same as on CampaignImpl, and
	 * "campaign" returns CampaignImpl.class.
	 */
	private static final void initializeOccasion157() {
		embeddedValueNamesByType.put(OccasionImpl.class, null);
		embeddedValuesByType.put(OccasionImpl.class, null);
		navigableAssociationEndsByType.put(OccasionImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("moratoria", MoratoriumImpl.class), new PropertyType("qusers", QuserImpl.class),
				new PropertyType("occasAreas", OccasAreaImpl.class),
				new PropertyType("occasPoints", OccasPointImpl.class),
				new PropertyType("recorderDepartment", DepartmentImpl.class),
				new PropertyType("campaign", CampaignImpl.class), new PropertyType("occasLines", OccasLineImpl.class),
				new PropertyType("positionningSystem", PositionningSystemImpl.class),
				new PropertyType("ship", ShipImpl.class) }));
	}

	/**
	 * Four ends. "eunisTypology" returns EunisTypologyImpl.class, which answers with
	 * "observedHabitats".
	 */
	private static final void initializeObservedHabitat158() {
		embeddedValueNamesByType.put(ObservedHabitatImpl.class, null);
		embeddedValuesByType.put(ObservedHabitatImpl.class, null);
		navigableAssociationEndsByType.put(ObservedHabitatImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("qualityFlag", QualityFlagImpl.class),
				new PropertyType("eunisTypology", EunisTypologyImpl.class),
				new PropertyType("recorderDepartment", DepartmentImpl.class), new PropertyType("survey", SurveyImpl.class) }));
	}

	/**
	 * Four ends. "survey" pairs with SurveyImpl's "fieldObservations".
	 */
	private static final void initializeFieldObservation159() {
		embeddedValueNamesByType.put(FieldObservationImpl.class, null);
		embeddedValuesByType.put(FieldObservationImpl.class, null);
		navigableAssociationEndsByType.put(FieldObservationImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("survey", SurveyImpl.class),
				new PropertyType("recorderDepartment", DepartmentImpl.class),
				new PropertyType("observationTypology", ObservationTypologyImpl.class),
				new PropertyType("qualityFlag", QualityFlagImpl.class) }));
	}

	/**
	 * Nineteen ends, the longest list here, so a lookup on SurveyImpl scans at most 19 entries.
	 * For example, "bottomDepthUnit" returns UnitImpl.class, and "occasion", the last entry, is
	 * found only after the 18 before it fail to match.
	 */
	private static final void initializeSurvey160() {
		embeddedValueNamesByType.put(SurveyImpl.class, null);
		embeddedValuesByType.put(SurveyImpl.class, null);
		navigableAssociationEndsByType.put(SurveyImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("qusers", QuserImpl.class),
				new PropertyType("fieldObservations", FieldObservationImpl.class),
				new PropertyType("bottomDepthUnit", UnitImpl.class),
				new PropertyType("monitoringLocation", MonitoringLocationImpl.class),
				new PropertyType("positionningSystem", PositionningSystemImpl.class),
				new PropertyType("programs", ProgramImpl.class),
				new PropertyType("measuredProfiles", MeasuredProfileImpl.class),
				new PropertyType("samplingOperations", SamplingOperationImpl.class),
				new PropertyType("surveyAreas", SurveyAreaImpl.class),
				new PropertyType("campaign", CampaignImpl.class), new PropertyType("surveyLines", SurveyLineImpl.class),
				new PropertyType("recorderDepartment", DepartmentImpl.class),
				new PropertyType("surveyPoints", SurveyPointImpl.class), new PropertyType("videos", VideoImpl.class),
				new PropertyType("dredgingTargetArea", DredgingTargetAreaImpl.class),
				new PropertyType("qualityFlag", QualityFlagImpl.class), new PropertyType("events", EventImpl.class),
				new PropertyType("observedHabitats", ObservedHabitatImpl.class),
				new PropertyType("occasion", OccasionImpl.class) }));
	}

	/**
	 * Seven ends. "surveys" returns SurveyImpl.class, and SurveyImpl answers with "events".
	 */
	private static final void initializeEvent161() {
		embeddedValueNamesByType.put(EventImpl.class, null);
		embeddedValuesByType.put(EventImpl.class, null);
		navigableAssociationEndsByType.put(EventImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("eventType", EventTypeImpl.class), new PropertyType("eventLines", EventLineImpl.class),
				new PropertyType("eventPoints", EventPointImpl.class),
				new PropertyType("positionningSystem", PositionningSystemImpl.class),
				new PropertyType("recorderDepartment", DepartmentImpl.class), new PropertyType("surveys", SurveyImpl.class),
				new PropertyType("eventAreas", EventAreaImpl.class) }));
	}

	/**
	 * Ten ends. "department" and "recorderDepartment" both return DepartmentImpl.class.
	 */
	private static final void initializeMeasurementFile162() {
		embeddedValueNamesByType.put(MeasurementFileImpl.class, null);
		embeddedValuesByType.put(MeasurementFileImpl.class, null);
		navigableAssociationEndsByType.put(MeasurementFileImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("sample", SampleImpl.class), new PropertyType("objectType", ObjectTypeImpl.class),
				new PropertyType("qualityFlag", QualityFlagImpl.class),
				new PropertyType("department", DepartmentImpl.class), new PropertyType("programs", ProgramImpl.class),
				new PropertyType("pmfm", PmfmImpl.class),
				new PropertyType("analysisInstrument", AnalysisInstrumentImpl.class),
				new PropertyType("recorderDepartment", DepartmentImpl.class), new PropertyType("survey", SurveyImpl.class),
				new PropertyType("samplingOperation", SamplingOperationImpl.class) }));
	}

	/**
	 * Fifteen ends: the 13 names that MeasurementImpl lists, plus "taxonGroup" and
	 * "referenceTaxon".
	 */
	private static final void initializeTaxonMeasurement163() {
		embeddedValueNamesByType.put(TaxonMeasurementImpl.class, null);
		embeddedValuesByType.put(TaxonMeasurementImpl.class, null);
		navigableAssociationEndsByType.put(TaxonMeasurementImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("sample", SampleImpl.class), new PropertyType("taxonGroup", TaxonGroupImpl.class),
				new PropertyType("pmfm", PmfmImpl.class),
				new PropertyType("referenceTaxon", ReferenceTaxonImpl.class),
				new PropertyType("recorderDepartment", DepartmentImpl.class),
				new PropertyType("qualityFlag", QualityFlagImpl.class), new PropertyType("programs", ProgramImpl.class),
				new PropertyType("numericalPrecision", NumericalPrecisionImpl.class),
				new PropertyType("precisionType", PrecisionTypeImpl.class),
				new PropertyType("department", DepartmentImpl.class),
				new PropertyType("objectType", ObjectTypeImpl.class),
				new PropertyType("analysisInstrument", AnalysisInstrumentImpl.class),
				new PropertyType("qualitativeValue", QualitativeValueImpl.class),
				new PropertyType("survey", SurveyImpl.class),
				new PropertyType("samplingOperation", SamplingOperationImpl.class) }));
	}

	/**
	 * Thirteen ends. "sample", "survey" and "samplingOperation" resolve to SampleImpl, SurveyImpl
	 * and SamplingOperationImpl, and none of those lists an end back to MeasurementImpl.
	 */
	private static final void initializeMeasurement164() {
		embeddedValueNamesByType.put(MeasurementImpl.class, null);
		embeddedValuesByType.put(MeasurementImpl.class, null);
		navigableAssociationEndsByType.put(MeasurementImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("sample", SampleImpl.class), new PropertyType("objectType", ObjectTypeImpl.class),
				new PropertyType("recorderDepartment", DepartmentImpl.class),
				new PropertyType("analysisInstrument", AnalysisInstrumentImpl.class),
				new PropertyType("department", DepartmentImpl.class),
				new PropertyType("qualityFlag", QualityFlagImpl.class), new PropertyType("pmfm", PmfmImpl.class),
				new PropertyType("precisionType", PrecisionTypeImpl.class),
				new PropertyType("programs", ProgramImpl.class),
				new PropertyType("numericalPrecision", NumericalPrecisionImpl.class),
				new PropertyType("qualitativeValue", QualitativeValueImpl.class),
				new PropertyType("survey", SurveyImpl.class),
				new PropertyType("samplingOperation", SamplingOperationImpl.class) }));
	}

	/**
	 * Eight ends. "sizeUnit" returns UnitImpl.class, and "matrix" returns MatrixImpl.class.
	 */
	private static final void initializeSample165() {
		embeddedValueNamesByType.put(SampleImpl.class, null);
		embeddedValuesByType.put(SampleImpl.class, null);
		navigableAssociationEndsByType.put(SampleImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("qualityFlag", QualityFlagImpl.class),
				new PropertyType("taxonGroup", TaxonGroupImpl.class),
				new PropertyType("sizeUnit", UnitImpl.class),
				new PropertyType("programs", ProgramImpl.class),
				new PropertyType("recorderDepartment", DepartmentImpl.class),
				new PropertyType("samplingOperation", SamplingOperationImpl.class), new PropertyType("matrix", MatrixImpl.class),
				new PropertyType("referenceTaxon", ReferenceTaxonImpl.class) }));
	}

	/**
	 * Fourteen ends. "depthUnit" and "sizeUnit" both return UnitImpl.class. "batch" returns
	 * BatchImpl.class, which answers with "samplingOperations".
	 */
	private static final void initializeSamplingOperation166() {
		embeddedValueNamesByType.put(SamplingOperationImpl.class, null);
		embeddedValuesByType.put(SamplingOperationImpl.class, null);
		navigableAssociationEndsByType.put(SamplingOperationImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("depthLevel", DepthLevelImpl.class),
				new PropertyType("samplingOperPoints", SamplingOperPointImpl.class),
				new PropertyType("qualityFlag", QualityFlagImpl.class),
				new PropertyType("samplingOperAreas", SamplingOperAreaImpl.class),
				new PropertyType("programs", ProgramImpl.class),
				new PropertyType("depthUnit", UnitImpl.class), new PropertyType("batch", BatchImpl.class),
				new PropertyType("survey", SurveyImpl.class),
				new PropertyType("recorderDepartment", DepartmentImpl.class),
				new PropertyType("samplingOperLines", SamplingOperLineImpl.class),
				new PropertyType("sizeUnit", UnitImpl.class),
				new PropertyType("samplingEquipment", SamplingEquipmentImpl.class),
				new PropertyType("positionningSystem", PositionningSystemImpl.class),
				new PropertyType("department", DepartmentImpl.class) }));
	}

	/**
	 * Only "status". InitialPopulationImpl reaches this class as "ageGroup".
	 */
	private static final void initializeAgeGroup167() {
		embeddedValueNamesByType.put(AgeGroupImpl.class, null);
		embeddedValuesByType.put(AgeGroupImpl.class, null);
		navigableAssociationEndsByType.put(
				AgeGroupImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * Eight ends, including both "initialPopulation" and "initialPopulations". Both return
	 * InitialPopulationImpl.class, and only the exact name picks one of them.
	 */
	private static final void initializeBatch168() {
		embeddedValueNamesByType.put(BatchImpl.class, null);
		embeddedValuesByType.put(BatchImpl.class, null);
		navigableAssociationEndsByType.put(
				BatchImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("monitoringLocation", MonitoringLocationImpl.class),
						new PropertyType("breedingSystem", BreedingSystemImpl.class),
						new PropertyType("samplingOperations", SamplingOperationImpl.class),
						new PropertyType("breedingStructure", BreedingStructureImpl.class),
						new PropertyType("depthLevel", DepthLevelImpl.class),
						new PropertyType("initialPopulation", InitialPopulationImpl.class),
						new PropertyType("initialPopulations", InitialPopulationImpl.class),
						new PropertyType("qualityFlag", QualityFlagImpl.class) }));
	}

	/**
	 * Seven ends. DepartmentImpl, BreedingPhaseTypeImpl, BreedingStructureImpl, BreedingSystemImpl
	 * and InitialPopulationImpl each list "historicalAccounts" back, and ProductionSectorImpl uses
	 * "histAccountIds".
	 */
	private static final void initializeHistoricalAccount169() {
		embeddedValueNamesByType.put(HistoricalAccountImpl.class, null);
		embeddedValuesByType.put(HistoricalAccountImpl.class, null);
		navigableAssociationEndsByType.put(
				HistoricalAccountImpl.class,
				Arrays.asList(new PropertyType[] { new PropertyType("breedingPhaseType", BreedingPhaseTypeImpl.class),
						new PropertyType("department", DepartmentImpl.class),
						new PropertyType("initialPopulation", InitialPopulationImpl.class),
						new PropertyType("productionSector", ProductionSectorImpl.class),
						new PropertyType("breedingStructure", BreedingStructureImpl.class),
						new PropertyType("monitoringLocation", MonitoringLocationImpl.class),
						new PropertyType("breedingSystem", BreedingSystemImpl.class) }));
	}

	/**
	 * Three ends. "batches" returns BatchImpl.class, whose "breedingStructure" end leads back.
	 */
	private static final void initializeBreedingStructure170() {
		embeddedValueNamesByType.put(BreedingStructureImpl.class, null);
		embeddedValuesByType.put(BreedingStructureImpl.class, null);
		navigableAssociationEndsByType.put(BreedingStructureImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("batches", BatchImpl.class),
				new PropertyType("historicalAccounts", HistoricalAccountImpl.class),
				new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * The same three names as BreedingStructureImpl, in a different order. Order only changes
	 * where the scan finds a name, not the result.
	 */
	private static final void initializeBreedingSystem171() {
		embeddedValueNamesByType.put(BreedingSystemImpl.class, null);
		embeddedValuesByType.put(BreedingSystemImpl.class, null);
		navigableAssociationEndsByType.put(BreedingSystemImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("batches", BatchImpl.class),
				new PropertyType("status", StatusImpl.class),
				new PropertyType("historicalAccounts", HistoricalAccountImpl.class) }));
	}

	/**
	 * Nine ends. "ploidy" returns PloidyImpl.class, which answers with "initialPopulations".
	 */
	private static final void initializeInitialPopulation172() {
		embeddedValueNamesByType.put(InitialPopulationImpl.class, null);
		embeddedValuesByType.put(InitialPopulationImpl.class, null);
		navigableAssociationEndsByType.put(InitialPopulationImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("ploidy", PloidyImpl.class),
				new PropertyType("departments", DepartmentImpl.class),
				new PropertyType("historicalAccounts", HistoricalAccountImpl.class),
				new PropertyType("programs", ProgramImpl.class), new PropertyType("qualityFlag", QualityFlagImpl.class),
				new PropertyType("referenceTaxon", ReferenceTaxonImpl.class), new PropertyType("batches", BatchImpl.class),
				new PropertyType("ageGroup", AgeGroupImpl.class), new PropertyType("qusers", QuserImpl.class) }));
	}

	/**
	 * Two ends: "initialPopulations" returns InitialPopulationImpl.class and "status" returns
	 * StatusImpl.class.
	 */
	private static final void initializePloidy173() {
		embeddedValueNamesByType.put(PloidyImpl.class, null);
		embeddedValuesByType.put(PloidyImpl.class, null);
		navigableAssociationEndsByType.put(PloidyImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("initialPopulations", InitialPopulationImpl.class),
				new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * "historicalAccounts" returns HistoricalAccountImpl.class, whose "breedingPhaseType" end
	 * leads back.
	 */
	private static final void initializeBreedingPhaseType174() {
		embeddedValueNamesByType.put(BreedingPhaseTypeImpl.class, null);
		embeddedValuesByType.put(BreedingPhaseTypeImpl.class, null);
		navigableAssociationEndsByType.put(BreedingPhaseTypeImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("historicalAccounts", HistoricalAccountImpl.class),
				new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * Three ends. "prodSectorAreas" is the reverse of ProdSectorAreaImpl's "productionSector", and
	 * "histAccountIds" returns HistoricalAccountImpl.class.
	 */
	private static final void initializeProductionSector175() {
		embeddedValueNamesByType.put(ProductionSectorImpl.class, null);
		embeddedValuesByType.put(ProductionSectorImpl.class, null);
		navigableAssociationEndsByType.put(ProductionSectorImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("prodSectorAreas", ProdSectorAreaImpl.class),
				new PropertyType("histAccountIds", HistoricalAccountImpl.class),
				new PropertyType("status", StatusImpl.class) }));
	}

	/**
	 * Seven ends. "photoType" returns PhotoTypeImpl.class, and "sample" returns SampleImpl.class.
	 */
	private static final void initializePhoto176() {
		embeddedValueNamesByType.put(PhotoImpl.class, null);
		embeddedValuesByType.put(PhotoImpl.class, null);
		navigableAssociationEndsByType.put(PhotoImpl.class, Arrays.asList(new PropertyType[] {
				new PropertyType("sample", SampleImpl.class), new PropertyType("photoType", PhotoTypeImpl.class),
				new PropertyType("qualityFlag", QualityFlagImpl.class),
				new PropertyType("objectType", ObjectTypeImpl.class),
				new PropertyType("recorderDepartment", DepartmentImpl.class), new PropertyType("survey", SurveyImpl.class),
				new PropertyType("samplingOperation", SamplingOperationImpl.class) }));
	}

	/**
	 * Returns the entry from embeddedValueNamesByType, cast to Collection, without copying it.
	 * That entry is null for every class registered above, and HashMap.get also gives null for an
	 * unknown class, so getEmbeddedValues(SurveyImpl.class), for example, returns null.
	 */
	public static Collection getEmbeddedValues(Class type) {
		return (Collection) embeddedValueNamesByType.get(type);
	}

	/**
	 * Finds the association-end list for ownerType and returns the class registered under name.
	 * For example, (SurveyImpl.class, "campaign") returns CampaignImpl.class. "Campaign" returns
	 * null because matching is case-sensitive, and ShipImpl.class returns null for any name
	 * because its list is null.
	 */
	public static Class getNavigableAssociationEndType(Class ownerType, String name) {
		return getPropertyType(navigableAssociationEndsByType, ownerType, name);
	}

	/**
	 * The same lookup over embeddedValuesByType. Every class maps to null there, so
	 * CollectionUtils.find gets a null collection and returns null, and this method returns null
	 * for any owner and name.
	 */
	public static Class getEmbeddedValueType(Class ownerType, String name) {
		return getPropertyType(embeddedValuesByType, ownerType, name);
	}

	/**
	 * Shared by both typed lookups, with the caller choosing which map to search. An unregistered
	 * owner or a null list does not throw, because CollectionUtils.find returns null for a null
	 * collection. A ClassCastException could occur only if a map held something other than a
	 * Collection of PropertyType, and the initializers never store that.
	 */
	public static Class getPropertyType(Map properties, Class ownerType, final String name) {
		// A raw get followed by a cast. The result is null when ownerType is absent or was
		// registered with null.
		Collection ends = (Collection) properties.get(ownerType);
		// Scans the list in order and returns the first PropertyType whose name matches. Lists
		// hold at most 19 entries (SurveyImpl), so each lookup is a short scan.
		PropertyType type = (PropertyType) CollectionUtils.find(ends, new Predicate() {

			// The anonymous Predicate captures name, which is why that parameter is declared
			// final.
			public boolean evaluate(Object object) {
				// String.equals on the stored name, so the match is exact and case-sensitive.
				// Every stored name is a non-null literal, so a null name argument gives false for
				// every entry, and the lookup returns null instead of throwing.
				return ((PropertyType) object).name.equals(name);
			}
		});
		// Unwraps the matched pair to its Class. A miss yields null, which is how callers learn
		// the name is unknown for that owner.
		return type != null ? type.type : null;
	}

	/**
	 * Looks up association ends first and embedded values second, so a name present in both lists
	 * for one owner would resolve to the association end. For example, (RuleImpl.class,
	 * "ruleList") returns RuleListImpl.class from the first step. (RuleImpl.class, "name") misses
	 * there, misses again in the embedded map, and returns null.
	 */
	public static Class getPropertyType(Class ownerType, String name) {
		Class type = getNavigableAssociationEndType(ownerType, name);
		// The fallback runs only after a miss. With every embedded list null it adds no result,
		// but the lookup still covers both maps.
		if (type == null)
			type = getEmbeddedValueType(ownerType, name);
		return type;
	}

	/**
	 * Pairs a property name with the class that property leads to. The fields are not final, but
	 * no code here changes them after construction. Because the class is protected, only this
	 * class, its subclasses and the same package can build or read entries.
	 */
	protected static final class PropertyType {

		/**
		 * Compared with the lookup name by String.equals. It must be non-null, because the scan in
		 * getPropertyType calls equals on it.
		 */
		protected String name;
		/**
		 * The class returned to callers. No check ties it to the real declared type of the
		 * property on the owner class.
		 */
		protected Class type;

		/**
		 * Stores both values as given, without validation. Every use here passes a string literal
		 * and an Impl class literal.
		 */
		protected PropertyType(String name, Class type) {
			this.name = name;
			this.type = type;
		}
	}
}
