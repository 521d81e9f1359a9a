/*
 * Imports monitoring locations from a shapefile, or from a zip of shapefiles, through a fixed
 * pipeline driven by importFromFile: structure check (file name, unzip, .prj projection), feature
 * loading, per-feature attribute checks, checks against existing locations and positioning
 * systems, then building value objects that are handed to the monitoring location service. All
 * stages share one context whose result collects errors keyed by feature ID or error code, and
 * each stage after the first runs only while that result has no error. The run ends by writing
 * either an error file or a report file beside the input file. The shape attribute names come from
 * configuration, loaded by afterPropertiesSet or lazily by checkInit before the first import.
 */
package fr.lorlerex.quadrige3.batch.shape.service;

import com.google.common.base.Preconditions;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import fr.lorlerex.quadrige3.batch.BatchServiceLocator;
import fr.lorlerex.quadrige3.batch.shape.config.ShapeConfigurationOption;
import fr.lorlerex.quadrige3.core.config.QuadrigeConfiguration;
import fr.lorlerex.quadrige3.core.dao.technical.Dates;
import fr.lorlerex.quadrige3.core.dao.technical.Geometries;
import fr.lorlerex.quadrige3.core.dao.technical.ZipUtils;
import fr.lorlerex.quadrige3.core.exception.QuadrigeTechnicalException;
import fr.lorlerex.quadrige3.core.service.referential.monitoringLocation.MonitoringLocationService;
import fr.lorlerex.quadrige3.core.vo.referential.monitoringLocation.ErrorCodes;
import fr.lorlerex.quadrige3.core.vo.referential.monitoringLocation.ImportShapeContextVO;
import fr.lorlerex.quadrige3.core.vo.referential.monitoringLocation.ImportShapeResultVO;
import fr.lorlerex.quadrige3.core.vo.referential.monitoringLocation.MonitoringLocationVO;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.geotools.data.FileDataStore;
import org.geotools.data.FileDataStoreFinder;
import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.geotools.data.simple.SimpleFeatureSource;
import org.geotools.geometry.jts.ReferencedEnvelope;
import org.geotools.referencing.CRS;
import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.nuiton.config.ApplicationConfig;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.springframework.beans.factory.InitializingBean;

import static org.nuiton.i18n.I18n.t;

/**
 * import service
 *
 */
public class ImportShapeServiceImpl implements ImportShapeService, InitializingBean {

	/* Logger */
	private static final Log log = LogFactory.getLog(ImportShapeServiceImpl.class);

	/**
	 * Geographic WGS84 is the only projection accepted for the .prj files; ENVELOPE_WGS84 spans
	 * longitude -180 to 180 and latitude -90 to 90, and every feature's bounding box must fit
	 * inside it.
	 */
	private static final CoordinateReferenceSystem CRS_WGS84 = DefaultGeographicCRS.WGS84;
	private static final ReferencedEnvelope ENVELOPE_WGS84 = new ReferencedEnvelope(-180.0, 180.0, -90.0, 90.0, CRS_WGS84);

	private static final String ZIP_EXTENSION = "zip";
	private static final String SHP_EXTENSION = "shp";
	private static final String PRJ_EXTENSION = "prj";
	/**
	 * In both output file patterns the first %s is the deposit date formatted with
	 * FILE_DATE_FORMAT and the second is the deposit number taken from the zip file name.
	 */
	private static final String ERROR_FILE_PATTERN = "RAP_QUAL_%s_%s.txt";
	private static final String REPORT_FILE_PATTERN = "RAP_MON_LOC_%s_%s.txt";
	private static final String FILE_DATE_FORMAT = "ddMMyyyy";

	// Shape attributes name
	private String idAttributeName;
	private String labelAttributeName;
	private String nameAttributeName;
	private String bathyAttributeName;
	private String commentAttributeName;
	private String posSystemIdAttributeName;
	private String utFormatAttributeName;
	private String daylightSavingTimeAttributeName;

	/**
	 * A null config means the attribute names have not been loaded yet; checkInit uses this as its
	 * flag.
	 */
	private QuadrigeConfiguration config;
	/**
	 * Looked up on first use by getService and kept for later calls.
	 */
	private MonitoringLocationService service;

	@Override
	public void afterPropertiesSet() {

		// config is assigned before the options are read, so it is no longer null once this runs,
		// which is what checkInit tests.
		this.config = QuadrigeConfiguration.getInstance();
		ApplicationConfig applicationConfig = config.getApplicationConfig();

		this.idAttributeName = applicationConfig.getOption(ShapeConfigurationOption.SHAPE_ATTRIBUTE_ID.getKey());
		this.labelAttributeName = applicationConfig.getOption(ShapeConfigurationOption.SHAPE_ATTRIBUTE_LABEL.getKey());
		this.nameAttributeName = applicationConfig.getOption(ShapeConfigurationOption.SHAPE_ATTRIBUTE_NAME.getKey());
		this.bathyAttributeName = applicationConfig.getOption(ShapeConfigurationOption.SHAPE_ATTRIBUTE_BATHY.getKey());
		this.commentAttributeName = applicationConfig.getOption(ShapeConfigurationOption.SHAPE_ATTRIBUTE_COMMENT.getKey());
		this.posSystemIdAttributeName = applicationConfig.getOption(ShapeConfigurationOption.SHAPE_ATTRIBUTE_POS_SYSTEM_ID.getKey());
		this.utFormatAttributeName = applicationConfig.getOption(ShapeConfigurationOption.SHAPE_ATTRIBUTE_UT_FORMAT.getKey());
		this.daylightSavingTimeAttributeName = applicationConfig.getOption(ShapeConfigurationOption.SHAPE_ATTRIBUTE_DAYLIGHT_SAVING_TIME.getKey());
	}

	@Override
	public void importFromFile(File inputFile) {
		// Loads the attribute names when the instance was not set up by Spring, since every later
		// check reads them.
		checkInit();

		log.info("Starting shape file import...");

		// Initialize context
		ImportShapeContextVO context = new ImportShapeContextVO();
		// The single result object receives the errors of every stage; hasError() on it decides
		// whether the next stage runs.
		ImportShapeResultVO result = new ImportShapeResultVO();
		context.setResult(result);

		// Validate file structure first
		validateStructure(inputFile, context);

		// Load all features
		List<SimpleFeatureCollection> featureCollections = null;
		// Stays null when the structure check fails, but every stage that reads it is behind the
		// same error test.
		if (!result.hasError()) {
			featureCollections = loadFeatureCollections(context);
		}

		// Validate attributes
		if (!result.hasError()) {
			validateAttributes(context, featureCollections);
		}
		// Validate data
		if (!result.hasError()) {
			validateData(context, featureCollections);
		}

		// Only filled on the success path, where the report counts it.
		List<MonitoringLocationVO> importedMonitoringLocations = null;
		// Execute import
		if (!result.hasError()) {
			importedMonitoringLocations = execute(context, featureCollections);
		}

		// Exactly one output file is written per run; a technical exception thrown by any stage
		// ends the run before this point and writes neither.
		if (result.hasError()) {
			String error = getResultErrorAsString(context);
			log.error("Shape file has errors:\n" + error);
			writeErrorFile(context, error);
		} else {
			String report = getResultReportAsString(context, importedMonitoringLocations);
			log.info("Shape file success report:\n" + report);
			writeReportFile(context, report);
		}

	}

	private void writeReportFile(ImportShapeContextVO context, String report) {
		// Written into the input file's own directory, so with a zip the report lands beside the
		// zip, not in the unzip directory.
		String fileName = String.format(REPORT_FILE_PATTERN, Dates.formatDate(context.getDepositDate(), FILE_DATE_FORMAT), context.getDepositNumber());
		File file = new File(context.getInputFile().getParent(), fileName);
		try {
			writeToFile(file, report);
		} catch (IOException e) {
			throw new QuadrigeTechnicalException("TODO i18N/ Error writing report file: " + e.getMessage(), e);
		}
	}

	private void writeErrorFile(ImportShapeContextVO context, String error) {
		String fileName = String.format(ERROR_FILE_PATTERN, Dates.formatDate(context.getDepositDate(), FILE_DATE_FORMAT), context.getDepositNumber());
		File file = new File(context.getInputFile().getParent(), fileName);
		try {
			writeToFile(file, error);
		} catch (IOException e) {
			throw new QuadrigeTechnicalException("TODO i18N/ Error writing error file: " + e.getMessage(), e);
		}
	}

	private void writeToFile(File file, String content) throws IOException {

		// FileWriter truncates an existing file of the same name and uses the platform default
		// charset; try-with-resources closes it even if the write fails.
		try (FileWriter fileWriter = new FileWriter(file)) {
			fileWriter.write(content);
		}
	}

	/**
	 * Loads all features collections from file
	 */
	private List<SimpleFeatureCollection> loadFeatureCollections(ImportShapeContextVO context) {
		try {

			List<SimpleFeatureCollection> featureCollections = new ArrayList<>();
			// One collection per .shp file gathered by the structure check; each collection is
			// iterated again by the logging, validation and execute stages.
			for (File file : context.getFiles()) {

				// Open datastore
				FileDataStore inputStore = FileDataStoreFinder.getDataStore(file);
				SimpleFeatureSource inputSource = inputStore.getFeatureSource();

				// Get all features
				SimpleFeatureCollection featureCollection = inputSource.getFeatures();

				logFeatureCollection(featureCollection);
				featureCollections.add(featureCollection);
			}
			return featureCollections;

		} catch (Exception e) {
			// Any failure while opening a data store aborts the whole import as a technical
			// exception instead of being recorded as a feature error.
			throw new QuadrigeTechnicalException("TODO i18N/ Error during loading feature collection: " + e.getMessage(), e);
		}
	}

	/**
	 * Validate the file
	 */
	private void validateStructure(File inputFile, ImportShapeContextVO context) {

		try {
			// A null input throws here, and the catch below wraps it like any other failure.
			Preconditions.checkNotNull(inputFile);

			if (!inputFile.exists()) {
				// A missing input file is a technical failure, not an entry in the error report.
				throw new FileNotFoundException(inputFile.getPath());
			}
			// Set before the name checks so that error and report text can always print the input
			// path.
			context.setInputFile(inputFile);
			log.debug(String.format("Validating shape file structure ... {%s}", inputFile.getPath()));

			// Get the file extension
			String fileName = inputFile.getName();
			String extension = FilenameUtils.getExtension(fileName);

			// With any extension other than zip or shp no file is added and no error is recorded,
			// so later stages run over an empty list.
			if (extension.equalsIgnoreCase(ZIP_EXTENSION)) {
				// Check if zip file has correct name
				// Name pattern : email@address.extension.#SHP_date_depositNumber.zip
				Matcher matcher = Pattern.compile("(.*)#SHP_(\\d+)_(.*)\\.\\w+").matcher(fileName);

				if (!matcher.matches()) {
					// Each name check returns on its first failure, so only one name error is
					// reported and neither the unzip nor the .prj check runs.
					context.getResult().addError(ErrorCodes.FILE_NAME.name(), "TODO I18N : Invalid file name format : " + fileName);
					return;
				}
				String email = matcher.group(1);
				String strDate = matcher.group(2);
				String depositNumber = matcher.group(3);

				// Check email format
				if (!Pattern.compile("^[A-Za-z0-9+_.-]+@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}$").matcher(email).matches()) {
					context.getResult().addError(ErrorCodes.FILE_NAME.name(), "TODO I18N : Invalid email format : " + email);
					return;
				}
				// Check date format
				Date date = Dates.safeParseDate(strDate, FILE_DATE_FORMAT);
				// A null from safeParseDate is taken as an unparsable date in FILE_DATE_FORMAT.
				if (date == null) {
					context.getResult().addError(ErrorCodes.FILE_NAME.name(), "TODO I18N : Invalid date format : " + strDate);
					return;
				}

				// Save values to context
				context.setEmail(email);
				context.setDepositDate(date);
				context.setDepositNumber(depositNumber);

				// Unzip
				unzipInputFile(context);

			} else if (extension.equalsIgnoreCase(SHP_EXTENSION)) {
				// A plain .shp leaves email, deposit date and deposit number unset in the context.
				context.addFile(inputFile);
			}

			// Check if all shape file have a PRJ file
			checkPrjFiles(context);

		} catch (Exception e) {
			throw new QuadrigeTechnicalException("TODO i18N/ Error during shape file structure validation: " + e.getMessage(), e);
		}
	}

	private void unzipInputFile(ImportShapeContextVO context) {
		try {
			// A fresh directory under the configured temp directory, named with the current time
			// in milliseconds, keeps separate runs from sharing unzipped files.
			File outputDir = new File(config.getTempDirectory().getAbsolutePath(), "shape_" + System.currentTimeMillis());
			Path outputPath = Paths.get(outputDir.getAbsolutePath());
			Files.createDirectories(outputPath);

			ZipUtils.uncompressFileToPath(context.getInputFile().getAbsoluteFile(), outputDir.getAbsolutePath(), false);

			// Files.walk descends into subfolders, so .shp files in nested folders of the zip are
			// also imported; the name is lowercased first so ".SHP" matches too.
			Files.walk(outputPath)
					.filter(path -> FilenameUtils.isExtension(path.getFileName().toString().toLowerCase(), SHP_EXTENSION))
					.forEach(path -> context.addFile(path.toFile()));
		} catch (Exception e) {
			throw new QuadrigeTechnicalException("TODO i18N/ Error during unzip input file : " + e.getMessage(), e);
		}
	}

	/**
	 * Validate all attributes
	 */
	private void validateAttributes(ImportShapeContextVO context, List<SimpleFeatureCollection> featureCollections) {

		try {
			log.debug(String.format("Validating shape file attributes ... {%s}", context.getInputFile().getPath()));
			ImportShapeResultVO result = context.getResult();

			// Checks every feature even after errors, so the report lists all problems at once.
			for (SimpleFeatureCollection featureCollection : featureCollections) {
				// Iterate over all features
				try (SimpleFeatureIterator ite = featureCollection.features()) {

					while (ite.hasNext()) {
						SimpleFeature feature = ite.next();
						checkCoordinate(feature, result);
						checkAttributes(feature, result);
					}
				}
			}
		} catch (Exception e) {
			throw new QuadrigeTechnicalException("TODO i18N/ Error during shape file attributes validation: " + e.getMessage(), e);
		}
	}

	private void validateData(ImportShapeContextVO context, List<SimpleFeatureCollection> featureCollections) {

		try {
			log.debug(String.format("Validating shape file data ... {%s}", context.getInputFile().getPath()));
			ImportShapeResultVO result = context.getResult();

			// Existing locations and positioning system IDs are fetched once and reused for every
			// feature of every file.
			List<MonitoringLocationVO> existingMonitoringLocations = getService().getLightMonitoringLocations();
			List<Integer> existingPosIds = getService().getPositioningSystemIds();

			for (SimpleFeatureCollection featureCollection : featureCollections) {
				// Iterate over all features
				try (SimpleFeatureIterator ite = featureCollection.features()) {
					while (ite.hasNext()) {
						SimpleFeature feature = ite.next();

						Integer id = getIntegerAttribute(feature, idAttributeName);
						// A feature with an ID updates that location; one without creates a new
						// location, which changes the uniqueness rules applied below.
						if (id != null) {
							// Monitoring location ID has been specified
							// => check if already exists
							validateDataForUpdate(feature, id, existingMonitoringLocations, result);
						} else {
							// Monitoring location ID has NOT been specified
							// => mean insert new monitoring location
							validateDataForInsert(feature, existingMonitoringLocations, result);
						}

						// Check positioning system
						Integer posId = getIntegerAttribute(feature, posSystemIdAttributeName);
						// The positioning system attribute is mandatory in checkAttributes, so by
						// this stage a value is present and only its existence is tested.
						if (!existingPosIds.contains(posId)) {
							result.addError(feature.getID(), t("quadrige3.batch.shape.error.attribute.notExists", posSystemIdAttributeName, posId));
						}
					}
				}
			}
		} catch (Exception e) {
			throw new QuadrigeTechnicalException("TODO i18N/ Error during shape file data validation: " + e.getMessage(), e);
		}
	}

	private void validateDataForUpdate(SimpleFeature feature, Integer id, List<MonitoringLocationVO> existingMonitoringLocations, ImportShapeResultVO result) {

		// The given ID must belong to an existing location.
		if (existingMonitoringLocations.stream().noneMatch(monitoringLocationVO -> monitoringLocationVO.getId().equals(id))) {
			result.addError(feature.getID(), t("quadrige3.batch.shape.error.attribute.notExists", idAttributeName, id));
		}

		String label = getStringAttribute(feature, labelAttributeName);
		// Labels are compared case-insensitively against every other location, leaving out the one
		// being updated so it may keep its own label; existing locations without a label are
		// skipped.
		if (StringUtils.isNotBlank(label) && existingMonitoringLocations.stream().filter(monitoringLocationVO -> !monitoringLocationVO.getId().equals(id)).map(MonitoringLocationVO::getLabel).filter(Objects::nonNull).anyMatch(label::equalsIgnoreCase)) {
			result.addError(feature.getID(), t("quadrige3.batch.shape.error.attribute.alreadyExists", labelAttributeName, label));
		}

		String name = getStringAttribute(feature, nameAttributeName);
		// The name was made mandatory by checkAttributes, so a blank one never reaches this stage.
		assert name != null;
		// Same rule as for the label: "Harbour" clashes with another location named "HARBOUR", but
		// not with the location being updated.
		if (existingMonitoringLocations.stream().filter(monitoringLocationVO -> !monitoringLocationVO.getId().equals(id)).map(MonitoringLocationVO::getName).anyMatch(name::equalsIgnoreCase)) {
			result.addError(feature.getID(), t("quadrige3.batch.shape.error.attribute.alreadyExists", nameAttributeName, name));
		}
	}

	private void validateDataForInsert(SimpleFeature feature, List<MonitoringLocationVO> existingMonitoringLocations, ImportShapeResultVO result) {
		String label = getStringAttribute(feature, labelAttributeName);
		// A new location's label must differ, ignoring case, from the label of every existing
		// location.
		if (StringUtils.isNotBlank(label) && existingMonitoringLocations.stream().map(MonitoringLocationVO::getLabel).filter(Objects::nonNull).anyMatch(label::equalsIgnoreCase)) {
			result.addError(feature.getID(), t("quadrige3.batch.shape.error.attribute.alreadyExists", labelAttributeName, label));
		}

		String name = getStringAttribute(feature, nameAttributeName);
		assert name != null;
		// equalsIgnoreCase returns false for a null existing name, so existing locations without a
		// name never clash.
		if (existingMonitoringLocations.stream().map(MonitoringLocationVO::getName).anyMatch(name::equalsIgnoreCase)) {
			result.addError(feature.getID(), t("quadrige3.batch.shape.error.attribute.alreadyExists", nameAttributeName, name));
		}
	}

	/**
	 * Execute all features
	 */
	private List<MonitoringLocationVO> execute(ImportShapeContextVO context, List<SimpleFeatureCollection> featureCollections) {
		try {
			List<MonitoringLocationVO> list = new ArrayList<>();

			for (SimpleFeatureCollection featureCollection : featureCollections) {

				// Iterate over all features
				try (SimpleFeatureIterator ite = featureCollection.features()) {

					while (ite.hasNext()) {

						SimpleFeature feature = ite.next();

						MonitoringLocationVO vo = new MonitoringLocationVO();
						// A null ID here is how the service sees a location to insert rather than
						// update.
						vo.setId(getIntegerAttribute(feature, idAttributeName));
						vo.setLabel(getStringAttribute(feature, labelAttributeName));
						vo.setName(getStringAttribute(feature, nameAttributeName));
						vo.setBathy(getDoubleAttribute(feature, bathyAttributeName));
						vo.setComment(getStringAttribute(feature, commentAttributeName));
						vo.setPosId(getIntegerAttribute(feature, posSystemIdAttributeName));
						vo.setUtFormat(getIntegerAttribute(feature, utFormatAttributeName));
						// The attribute was checked to be 0 or 1, so 1 maps to true and 0 to
						// false.
						vo.setDaylightSavingTime(getIntegerAttribute(feature, daylightSavingTimeAttributeName) == 1);
						// The geometry is passed on as WKT text.
						vo.setGeometry(Geometries.getWKTString((Geometry) feature.getDefaultGeometry()));
						list.add(vo);
					}
				}
			}

			// All features of all files are sent in one call, only after every value object has
			// been built.
			getService().importLocationsWithShapes(context, list);

			return list;

		} catch (Exception e) {
			throw new QuadrigeTechnicalException("TODO i18N/ Error during shape file importation: " + e.getMessage(), e);
		}
	}

	private MonitoringLocationService getService() {
		if (service == null) {
			service = BatchServiceLocator.getMonitoringLocationService();
		}
		return service;
	}

	/**
	 * The full extra pass over the features happens only when debug logging is on; each line reads
	 * "featureId : attr = value | attr = value".
	 */
	private void logFeatureCollection(SimpleFeatureCollection featureCollection) {
		if (log.isDebugEnabled()) {

			// Iterate over all features
			try (SimpleFeatureIterator ite = featureCollection.features()) {
				while (ite.hasNext()) {
					SimpleFeature feature = ite.next();
					StringJoiner stringJoiner = new StringJoiner(" | ", feature.getID() + " : ", "");
					feature.getType().getAttributeDescriptors().forEach(attributeDescriptor -> stringJoiner.add(attributeDescriptor.getLocalName() + " = " + feature.getAttribute(attributeDescriptor.getLocalName())));
					log.debug(stringJoiner.toString());
				}
			}
		}
	}

	/**
	 * Check .prj given the shape file path
	 *
	 * @param context
	 */
	private void checkPrjFiles(ImportShapeContextVO context) {

		ImportShapeResultVO result = context.getResult();

		for (File file : context.getFiles()) {

			// The projection file must sit beside the shapefile with the same base name, so
			// "zone.shp" needs "zone.prj".
			File prjFile = new File(file.getParent(), FilenameUtils.getBaseName(file.getName()) + "." + PRJ_EXTENSION);

			if (!prjFile.exists()) {
				result.addError(ErrorCodes.PROJECTION.name(), t("quadrige3.batch.shape.error.projection.missing"));
				// Stops at the first missing .prj, so later shapefiles are not checked and at most
				// one missing-projection error is recorded.
				return;
			}

			try {
				// Get PRJ description
				String projection = FileUtils.readFileToString(prjFile, "UTF8");

				// Parse the projection
				CoordinateReferenceSystem crs = CRS.parseWKT(projection);

				// Check if geodetic WGS84
				if (!CRS.equalsIgnoreMetadata(CRS_WGS84, crs)) {
					result.addError(ErrorCodes.PROJECTION.name(), t("quadrige3.batch.shape.error.projection.notWGS84", crs.getName()));
				}
			} catch (FactoryException fe) {
				log.debug(fe);
				result.addError(ErrorCodes.PROJECTION.name(), t("quadrige3.batch.shape.error.projection.badFormat"));
			} catch (IOException ioe) {
				log.debug(ioe);
				result.addError(ErrorCodes.PROJECTION.name(), t("quadrige3.batch.shape.error.projection.read"));
			}
		}
	}

	private void checkCoordinate(SimpleFeature feature, ImportShapeResultVO result) {
		Geometry geom = (Geometry) feature.getDefaultGeometry();
		// The check uses the geometry's bounding box, so one vertex outside the world range
		// rejects the whole feature.
		Envelope envelope = geom.getEnvelopeInternal();
		if (!ENVELOPE_WGS84.contains(envelope)) {
			result.addError(feature.getID(), t("quadrige3.batch.shape.error.coordinate.oversized", envelope.toString(), ENVELOPE_WGS84.toString()));
		}
	}

	private void checkAttributes(SimpleFeature feature, ImportShapeResultVO result) {

		checkIntegerAttribute(feature, idAttributeName, false, result);

		checkStringAttribute(feature, labelAttributeName, false, 50, result);
		String label = getStringAttribute(feature, labelAttributeName);
		// A non-blank label must contain an uppercase P, L or S anywhere: "P12" and "12L" pass,
		// "A12" and "p12" are rejected.
		if (StringUtils.isNotBlank(label) && !label.contains("P") && !label.contains("L") && !label.contains("S")) {
			result.addError(feature.getID(), t("quadrige3.batch.shape.error.attribute.format", labelAttributeName, label));
		}

		checkStringAttribute(feature, nameAttributeName, true, 100, result);
		// Bathymetry is optional with at most 2 decimals.
		checkDecimalAttribute(feature, bathyAttributeName, false, 2, result);
		checkStringAttribute(feature, commentAttributeName, false, 2000, result);
		checkIntegerAttribute(feature, posSystemIdAttributeName, true, result);

		// The range check runs only after a valid integer check, because a missing value would
		// make the unboxing below fail.
		boolean isValid = checkIntegerAttribute(feature, utFormatAttributeName, true, result);
		if (isValid) {
			// Apply extra check
			int utFormat = getIntegerAttribute(feature, utFormatAttributeName);
			// The UT format must lie between -12 and 12 inclusive.
			if (utFormat < -12 || utFormat > 12) {
				result.addError(feature.getID(), t("quadrige3.batch.shape.error.attribute.minMax", utFormatAttributeName, -12, 12));
			}
		}

		isValid = checkIntegerAttribute(feature, daylightSavingTimeAttributeName, true, result);
		if (isValid) {
			// Apply extra check
			int daylightSavingTime = getIntegerAttribute(feature, daylightSavingTimeAttributeName);
			// Daylight saving time is an integer flag limited to 0 or 1.
			if (daylightSavingTime < 0 || daylightSavingTime > 1) {
				result.addError(feature.getID(), t("quadrige3.batch.shape.error.attribute.intBoolean", daylightSavingTimeAttributeName));
			}
		}
	}

	private void checkInit() {
		if (this.config == null) {
			// Try to load
			try {
				afterPropertiesSet();
			} catch (Exception e) {
				// Any failure while loading configuration surfaces as a technical exception before
				// the import starts.
				throw new QuadrigeTechnicalException(e);
			}
		}
	}

	private boolean checkStringAttribute(SimpleFeature feature, String attributeName, boolean mandatory, int maxLength, ImportShapeResultVO result) {

		Object value = feature.getAttribute(attributeName);
		// The value is trimmed before both the blank test and the length test, so surrounding
		// spaces count toward neither.
		String strValue = value != null ? value.toString().trim() : null;
		if (StringUtils.isBlank(strValue)) {
			if (mandatory) {
				result.addError(feature.getID(), t("quadrige3.batch.shape.error.attribute.missingMandatory", attributeName));
			}
			// A blank optional value is valid (true); a blank mandatory one records an error and
			// returns false.
			return !mandatory;
		}

		if (strValue.length() > maxLength) {
			// The length is the trimmed one: with a limit of 100, a 101-character name fails.
			result.addError(feature.getID(), t("quadrige3.batch.shape.error.attribute.maxLength", attributeName, maxLength));
			return false;
		}

		return true;
	}

	private boolean checkDecimalAttribute(SimpleFeature feature, String attributeName, boolean mandatory, int maxDecimal, ImportShapeResultVO result) {

		Object value = feature.getAttribute(attributeName);
		String strValue = value != null ? value.toString().trim() : null;
		if (StringUtils.isBlank(strValue)) {
			if (mandatory) {
				result.addError(feature.getID(), t("quadrige3.batch.shape.error.attribute.missingMandatory", attributeName));
			}
			return !mandatory;
		}

		try {
			// A number is taken as it is. Text goes through DecimalFormat.getInstance(), which uses
			// the JVM default locale, so the decimal separator it accepts depends on that locale.
			Number number = value instanceof Number ? (Number) value : DecimalFormat.getInstance().parse(strValue);
			// A maxDecimal of 0 is the integer check: an Integer passes directly, 3.0 passes, 3.5
			// records an error; true is returned in both cases.
			if (maxDecimal == 0) {
				if (!(number instanceof Integer)) {
					// check if double is integer
					if (number.doubleValue() - number.intValue() != 0) {
						result.addError(feature.getID(), t("quadrige3.batch.shape.error.attribute.integer", attributeName, strValue));
					}
				}
				return true;
			}

			// The value may have at most maxDecimal decimals: with 2 decimals, "12.5" and "12.34"
			// pass, while "12.345" is rejected.
			if (BigDecimal.valueOf(number.doubleValue()).stripTrailingZeros().scale() <= maxDecimal) {
				return true;
			}
			result.addError(feature.getID(), t("quadrige3.batch.shape.error.attribute.maxDecimal", attributeName, maxDecimal));
			return false;

		} catch (ParseException e) {
			// Text is parsed from its start, so only a string with no leading number fails here:
			// "12abc" is read as 12.
			result.addError(feature.getID(), t("quadrige3.batch.shape.error.attribute.decimal", attributeName, strValue));
		}
		return false;
	}

	private boolean checkIntegerAttribute(SimpleFeature feature, String attributeName, boolean mandatory, ImportShapeResultVO result) {

		return checkDecimalAttribute(feature, attributeName, mandatory, 0, result);
	}

	private Integer getIntegerAttribute(SimpleFeature feature, String attributeName) {

		Object value = feature.getAttribute(attributeName);
		// Any non-null value is treated as a Number; a missing attribute gives null.
		return value != null ? ((Number) value).intValue() : null;
	}

	private Double getDoubleAttribute(SimpleFeature feature, String attributeName) {

		Object value = feature.getAttribute(attributeName);
		// Text is parsed the same way as in checkDecimalAttribute and blank text means no value; a
		// value that is neither text nor number also gives null.
		if (value instanceof String) {
			if (StringUtils.isBlank((String) value)) {
				// empty string is null
				return null;
			}
			try {
				return DecimalFormat.getInstance().parse((String) value).doubleValue();
			} catch (ParseException e) {
				// This test should have succeeded before (see checkDecimalAttribute)
				log.error(e.getMessage());
				return null;
			}
		}
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		return null;
	}

	private String getStringAttribute(SimpleFeature feature, String attributeName) {

		// The attribute is cast to String directly, with no trimming.
		return (String) feature.getAttribute(attributeName);
	}

	private String getResultErrorAsString(ImportShapeContextVO context) {

		StringBuilder sb = new StringBuilder();
		// Header with input path, deposit date and email, then for each key (a feature ID, or a
		// code such as FILE_NAME or PROJECTION) a heading followed by one " - " line per error.
		sb.append(t("quadrige3.batch.shape.report.file", context.getInputFile().getPath())).append('\n');
		sb.append(t("quadrige3.batch.shape.report.deposit", context.getDepositDate(), context.getEmail())).append('\n');

		for (String featureId : context.getResult().getErrors().keySet()) {
			sb.append(t("quadrige3.batch.shape.report.location", featureId)).append('\n');

			for (String error : context.getResult().getErrors().get(featureId)) {
				sb.append(" - ").append(error).append('\n');
			}
		}

		return sb.toString();
	}

	private String getResultReportAsString(ImportShapeContextVO context, List<MonitoringLocationVO> list) {

		StringBuilder sb = new StringBuilder();
		sb.append(t("quadrige3.batch.shape.report.file", context.getInputFile().getPath())).append('\n');
		sb.append(t("quadrige3.batch.shape.report.deposit", context.getDepositDate(), context.getEmail())).append('\n');
		// On the success path the count equals the number of features across all shapefiles, since
		// execute builds one location per feature.
		sb.append(t("quadrige3.batch.shape.report.nbImport", CollectionUtils.size(list))).append('\n');
		// todo add list of inserted, updated, deleted etc.
		return sb.toString();
	}
}
