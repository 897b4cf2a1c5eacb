package com.bosch.calmodel.caldatacomparison;

import com.bosch.calcomp.calutil.tools.A2LUtil;
import com.bosch.calmodel.caldata.CalData;
import com.bosch.calmodel.caldataphy.AtomicValuePhy;
import com.bosch.calmodel.caldataphy.CalDataAxis;
import com.bosch.calmodel.caldataphy.CalDataPhy;
import com.bosch.calmodel.caldataphy.CalDataPhyAscii;
import com.bosch.calmodel.caldataphy.CalDataPhyAxisPts;
import com.bosch.calmodel.caldataphy.CalDataPhyCurve;
import com.bosch.calmodel.caldataphy.CalDataPhyMap;
import com.bosch.calmodel.caldataphy.CalDataPhyValBlk;
import com.bosch.calmodel.caldataphy.CalDataPhyValue;

import java.awt.Color;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The CalDataAttributes extracts some of the attributes of a {@link CalData} instance
 * and helps the comparison tool by providing different states a calibration parameter can have.
 */
public class CalDataAttributes {
	/** Y Unit label Index. */
	private static final int Y_AXIS_INDEX = 2;

	/** Unit initials capacity. */
	private static final int UNITS_INITIAL_CAPACITY = 3;

	/** Color list max limit. */
	private static final int MAX_COLOR_COUNT = 9;

	/** True if the label name contains an index. */
	private boolean labelHasIndex;

	/** cal data information. */
	private CalData calData;

	/** Calibration data information copy instance. */
	private CalData calDataCopy;

	/** Label without Index string. */
	private String labelNameWithoutIndex;

	/** Label name string. */
	private String labelName;

	/** Label Long name. */
	private String labelLongname;

	/** Label Index info. */
	private int labelIndex;

	/** Label Unique ID. */
	private String labelID = new String();

	/** Label Unit as String Array. */
	private String[] unit;

	/** Additional Label Information String Data. */
	private String additionalLabelInfo;

	/** Label Prefix data. */
	private String labelPrefix;

	/**
	 * Label Color Information.
	 * 
	 * @see #graphColor
	 */
	private Color labelColor;
	
	/**
	 * Graph Color Information
	 * 
	 * @see #labelColor
	 */
	private Color graphColor;

	/** parameter modified information. */
	private boolean labelModified = false;

	/** Edit Information. */
	private boolean editAllowed = false;

	/** ShoInGraph Information. */
	private boolean showInGraph = true;

	/** Criteria data information. */
	private String criteria;

	/** General Criteria Kind and value. */
	private String criteriaMeaning = new String();

	/** General Criteria is code string. */
	private boolean codeStringRelevant = false;

	/** showDifferenceIndicator Information. */
	private boolean showDifferenceIndicator = false;

	/**
	 * CalDataAttributes constructor, creates a CalDataAttributes instance with its color and CalData instance
	 * 
	 * @param calData Calibration data instance
	 * @param colorID color for label name
	 */
	public CalDataAttributes(final CalData calData, final int colorID) {
		this.calData = calData;
		this.labelPrefix = new String();
		setNameAndIndex();
		setUnit();
		// IDs above MAX_COLOR_COUNT all share the last color, so an ID of 15 uses entry 9. The ID
		// must not be negative, or the array access throws.
		setLabelColor(CalDataComparisonConstants.COLORLIST[(colorID <= MAX_COLOR_COUNT) ? colorID : MAX_COLOR_COUNT]);
		// This must run after setNameAndIndex and setUnit. It takes the snapshot that
		// isLabelModified later compares against.
		createCalDataReference();
		// This must run after setNameAndIndex, because it matches against labelLongname, which is
		// never null once that method has run.
		extractCriteriaFromLongname();
	}

	/**
	 * CalDataAttributes constructor, creates a CalDataAttributes instance with its color CalData instance and additional label info
	 * 
	 * @param calData Calibration data instance
	 * @param colorID color for label name
	 * @param additionalLabelInfo additional program file label name
	 */
	public CalDataAttributes(final CalData calData, final int colorID, final String additionalLabelInfo) {
		this.calData = calData;
		this.labelPrefix = new String();
		// This must be set before setNameAndIndex, because that method appends the additional info
		// to the short name. The index can therefore also come from the appended text.
		setAdditionalLabelInfo(additionalLabelInfo);
		setNameAndIndex();
		setUnit();
		setLabelColor(CalDataComparisonConstants.COLORLIST[(colorID <= MAX_COLOR_COUNT) ? colorID : MAX_COLOR_COUNT]);
		createCalDataReference();
		extractCriteriaFromLongname();
	}

	/**
	 * Extracts the index from the short name and initialize the labelName as well as labelNameWithoutIndex.
	 */
	private void setNameAndIndex() {
		String label;
		if (getAdditionalLabelInfo() == null) {
			label = calData.getShortName();

		} else {
			label = calData.getShortName() + getAdditionalLabelInfo();
		}

		try {
			// The index is the text between the first "[" and the first "]". Any failure, such as
			// a missing bracket or non-digits between them, means no index, and labelIndex keeps
			// its default of 0. Example: "Lbl[3]" gives index 3.
			labelIndex = Integer.valueOf(label.substring(label.indexOf("[") + 1, label.indexOf("]")));
			labelHasIndex = true;
		} catch (final Exception e) {
			labelHasIndex = false;
		}

		labelName = label;

		if (labelHasIndex) {
			// Drops the bracketed part and keeps what follows it. Example: "Lbl[3]_x" becomes
			// "Lbl_x".
			labelNameWithoutIndex = label.substring(0, label.indexOf("[")) + label.substring(label.indexOf("]") + 1);
		} else {
			labelNameWithoutIndex = label;
		}

		// A null long name becomes "" so that the criteria regex always has a string to match
		// against.
		if (calData.getLongName() != null) {
			labelLongname = calData.getLongName();
		} else {
			labelLongname = new String("");
		}
	}

	/**
	 * <p>
	 * replaceNullUnit.
	 * </p>
	 * If the unit is empty it will write "Not defined", otherwise the unit is quoted.
	 *
	 * @param unit a {@link java.lang.String} object
	 * @return the unit
	 */
	private String replaceNullUnit(String unit) {
		// An empty unit becomes "\"<Not defined>\"", and any other unit is wrapped in double
		// quotes. Example: rpm becomes "rpm".
		if (unit.equals("")) {
			return "\"<Not defined>\"";	
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append("\"");
			sb.append(unit);
			sb.append("\"");
			return sb.toString();	
		}
	}

	/**
	 * Initialize unit array depending on the CalDataPhy type.
	 */
	private void setUnit() {
		// All three slots start as empty strings, so readers never see null. Slot 0 is the value
		// unit, slot 1 the X axis and slot 2 the Y axis. Types without a case keep "", not "<Not
		// defined>".
		this.unit = new String[UNITS_INITIAL_CAPACITY];
		this.unit[0] = new String();
		this.unit[1] = new String();
		this.unit[Y_AXIS_INDEX] = new String();

		final CalDataPhy calData = getCalDataPhy();
		final Byte type = A2LUtil.getCharacteristicType(calData.getType());

		switch (type) {
		case 1:
			final CalDataPhyValue calDataValue = (CalDataPhyValue) calData;
			this.unit[0] = replaceNullUnit(calDataValue.getUnit());
			break;
		case 2:
		case 9:
		case 11:
			final CalDataPhyCurve calDataCurve = (CalDataPhyCurve) calData;
			this.unit[0] = replaceNullUnit(calDataCurve.getUnit());
			this.unit[1] = replaceNullUnit(calDataCurve.getXAxisUnit());
			break;
		case 3:
		case 10:
		case 12:
			final CalDataPhyMap calDataMap = (CalDataPhyMap) calData;
			this.unit[0] = replaceNullUnit(calDataMap.getUnit());
			this.unit[1] = replaceNullUnit(calDataMap.getXAxisUnit());
			this.unit[Y_AXIS_INDEX] = replaceNullUnit(calDataMap.getYAxisUnit());
			break;
		case 5:
			final CalDataPhyValBlk calDataValBlk = (CalDataPhyValBlk) calData;
			this.unit[0] = replaceNullUnit(calDataValBlk.getUnit());
			break;
		default:
			break;
		}
	}

	/**
	 * getUnitDescription.
	 *
	 * @return the description of the unit
	 */
	public String getUnitDescription() {
		final CalDataPhy calData = getCalDataPhy();
		final Byte type = A2LUtil.getCharacteristicType(calData.getType());

		// Only the slots filled by setUnit for the same type are appended. Example for a curve:
		// Unit: "Nm" Unit of X-Axis: "rpm". Types without a case yield just "Unit: ".
		String unitDescription = new String("Unit: ");
		switch (type) {
		case 1:
			unitDescription = unitDescription.concat(unit[0]);
			break;
		case 2:
		case 9:
		case 11:
			unitDescription = unitDescription.concat(unit[0]);
			unitDescription = unitDescription.concat(" Unit of X-Axis: " + unit[1]);
			break;
		case 3:
		case 10:
		case 12:
			unitDescription = unitDescription.concat(unit[0]);
			unitDescription = unitDescription.concat(" Unit of X-Axis: " + unit[1]);
			unitDescription = unitDescription.concat(" Unit of Y-Axis: " + unit[Y_AXIS_INDEX]);
			break;
		case 5:
			unitDescription = unitDescription.concat(unit[0]);
			break;
		default:
			break;
		}

		return unitDescription;
	}

	/**
	 * Creates the copy of the CalData instance.
	 */
	private void createCalDataReference() {
		// Builds a snapshot of the current physical data. Every AtomicValuePhy is rebuilt from its
		// string value, so the copy shares no value object or array with calData. Types the switch
		// does not handle leave the copy without physical data.
		this.calDataCopy = new CalData();
		this.calDataCopy.setCategoryName(calData.getCategoryName());
		this.calDataCopy.setFunctionName(calData.getFunctionName());
		this.calDataCopy.setFunctionVersion(calData.getFunctionVersion());
		this.calDataCopy.setLongName(calData.getLongName());
		this.calDataCopy.setShortName(calData.getShortName());

		final CalDataPhy calDataPhy = this.calData.getCalDataPhy();
		final Byte type = A2LUtil.getCharacteristicType(calDataPhy.getType());

		// The case groups here must cast to the same classes as in setUnit and getUnitDescription.
		// Keep the three switches in step.
		switch (type) {
		case 1:
			CalDataPhyValue value, valueCopy;
			value = (CalDataPhyValue) calDataPhy;
			valueCopy = new CalDataPhyValue(
					value.getName(),
					value.getType(),
					value.getUnit(),
					value.isText(),
					new AtomicValuePhy(
							value.getAtomicValuePhy().getSValue()));
			this.calDataCopy.setCalDataPhy(valueCopy);
			break;
		case 2:
		case 9:
		case 11:
			CalDataPhyCurve curve, curveCopy;
			curve = (CalDataPhyCurve) calDataPhy;
			curveCopy = new CalDataPhyCurve();
			curveCopy.setName(curve.getName());
			curveCopy.setText(curve.isText());
			curveCopy.setType(curve.getType());
			curveCopy.setUnit(curve.getUnit());

			CalDataAxis cdaCurve, cdaCurveCopy;
			cdaCurve = curve.getCalDataAxisX();
			cdaCurveCopy = new CalDataAxis();
			cdaCurveCopy.setAtomicValuePhy(copyAtomicValuePhy(cdaCurve.getAtomicValuePhy()));
			cdaCurveCopy.setNoOfAxisPts(curve.getCalDataAxisX().getNoOfAxisPts());
			cdaCurveCopy.setAxisType(curve.getCalDataAxisX().getAxisType());
			cdaCurveCopy.setUnit(curve.getCalDataAxisX().getUnit());
			cdaCurveCopy.setAxisPtsRef(curve.getCalDataAxisX().getAxisPtsRef());
			cdaCurveCopy.setText(curve.getCalDataAxisX().isText());
			cdaCurveCopy.setAtomicValuePhy(copyAtomicValuePhy(curve.getCalDataAxisX().getAtomicValuePhy()));

			curveCopy.setCalDataAxisX(cdaCurveCopy);
			curveCopy.setAtomicValuePhy(copyAtomicValuePhy(curve.getAtomicValuePhy()));
			this.calDataCopy.setCalDataPhy(curveCopy);
			break;
		case 3:
		case 10:	
		case 12: 
			CalDataPhyMap map, mapCopy;
			map = (CalDataPhyMap) calDataPhy;
			mapCopy = new CalDataPhyMap();
			mapCopy.setName(map.getName());
			mapCopy.setText(map.isText());
			mapCopy.setType(map.getType());
			mapCopy.setUnit(map.getUnit());

			CalDataAxis cdxaMap, cdxaMapCopy;
			cdxaMap = map.getCalDataAxisX();
			cdxaMapCopy = new CalDataAxis();
			cdxaMapCopy.setAtomicValuePhy(copyAtomicValuePhy(cdxaMap.getAtomicValuePhy()));
			cdxaMapCopy.setNoOfAxisPts(cdxaMap.getNoOfAxisPts());
			cdxaMapCopy.setAxisType(cdxaMap.getAxisType());
			cdxaMapCopy.setUnit(cdxaMap.getUnit());
			cdxaMapCopy.setAxisPtsRef(cdxaMap.getAxisPtsRef());
			cdxaMapCopy.setText(cdxaMap.isText());

			mapCopy.setCalDataAxisX(cdxaMapCopy);

			CalDataAxis cdyaMap, cdyaMapCopy;
			cdyaMap = map.getCalDataAxisY();
			cdyaMapCopy = new CalDataAxis();
			cdyaMapCopy.setAtomicValuePhy(copyAtomicValuePhy(cdyaMap.getAtomicValuePhy()));
			cdyaMapCopy.setNoOfAxisPts(cdyaMap.getNoOfAxisPts());
			cdyaMapCopy.setAxisType(cdyaMap.getAxisType());
			cdyaMapCopy.setUnit(cdyaMap.getUnit());
			cdyaMapCopy.setAxisPtsRef(cdyaMap.getAxisPtsRef());
			cdyaMapCopy.setText(cdyaMap.isText());

			mapCopy.setCalDataAxisY(cdyaMapCopy);

			// The copy gets one row per source row. Each row is copied separately, so row lengths
			// may differ.
			final AtomicValuePhy[][] atomicValue = map.getAtomicValuePhy();
			final AtomicValuePhy[][] atomicValueCopy = new AtomicValuePhy[atomicValue.length][];

			for (int loop = 0; loop < map.getAtomicValuePhy().length; loop++) {
				atomicValueCopy[loop] = new AtomicValuePhy[map.getAtomicValuePhy()[loop].length];

				atomicValueCopy[loop] = copyAtomicValuePhy(atomicValue[loop]);
			}
			mapCopy.setAtomicValuePhy(atomicValueCopy);
			this.calDataCopy.setCalDataPhy(mapCopy);

			break;
		case 5:
			CalDataPhyValBlk valueBlock, valueBlockCopy;
			valueBlock = (CalDataPhyValBlk) calDataPhy;
			valueBlockCopy = new CalDataPhyValBlk();

			// Copies the value block one level at a time. Each innermost array is rebuilt by
			// copyAtomicValuePhy, so the copy keeps the source's shape on every level.
			final AtomicValuePhy[][][] atomicValueBlk = valueBlock.getAtomicValuePhy();
			final AtomicValuePhy[][][] atomicValueBlkCopy = new AtomicValuePhy[atomicValueBlk.length][][];

			for (int loop = 0; loop < atomicValueBlk.length; loop++) {
				atomicValueBlkCopy[loop] = new AtomicValuePhy[atomicValueBlk[loop].length][];
				for (int loopInt = 0; loopInt < atomicValueBlk[loop].length; loopInt++) {
					atomicValueBlkCopy[loop][loopInt] = new AtomicValuePhy[atomicValueBlk[loop][loopInt].length];
					atomicValueBlkCopy[loop][loopInt] = copyAtomicValuePhy(atomicValueBlk[loop][loopInt]);
				}
			}

			valueBlockCopy.setName(valueBlock.getName());
			valueBlockCopy.setText(valueBlock.isText());
			valueBlockCopy.setType(valueBlock.getType());
			valueBlockCopy.setNoOfValues(valueBlock.getNoOfValues());
			valueBlockCopy.setUnit(valueBlock.getUnit());
			valueBlockCopy.setAtomicValuePhy(atomicValueBlkCopy);

			this.calDataCopy.setCalDataPhy(valueBlockCopy);

			break;
		case 6:
			CalDataPhyAscii ascii, asciiCopy;
			ascii = (CalDataPhyAscii) calDataPhy;
			asciiCopy = new CalDataPhyAscii();

			asciiCopy.setNoOfCharacter(ascii.getNoOfCharacter());
			asciiCopy.setName(ascii.getName());
			asciiCopy.setText(ascii.isText());
			asciiCopy.setType(ascii.getType());
			asciiCopy.setUnit(ascii.getUnit());

			asciiCopy.setAtomicValuePhy(copyAtomicValuePhy(ascii));

			this.calDataCopy.setCalDataPhy(asciiCopy);

			break;
		case 7:
			CalDataPhyAxisPts axisPts, axisPtsCopy;
			axisPts = (CalDataPhyAxisPts) calDataPhy;
			axisPtsCopy = new CalDataPhyAxisPts();
			axisPtsCopy.setNoOfAxisPts(axisPts.getNoOfAxisPts());
			axisPtsCopy.setName(axisPts.getName());
			axisPtsCopy.setText(axisPts.isText());
			axisPtsCopy.setType(axisPts.getType());
			axisPtsCopy.setUnit(axisPts.getUnit());
			axisPtsCopy.setAtomicValuePhy(copyAtomicValuePhy(axisPts.getAtomicValuePhy()));
			this.calDataCopy.setCalDataPhy(axisPtsCopy);

			break;
		default:
			break;
		}
	}

	/**
	 * Copy atomic value phy.
	 *
	 * @param atomicValueMaster
	 *            the atomic value master
	 * @return the atomic value phy[]
	 */
	private AtomicValuePhy[] copyAtomicValuePhy(final AtomicValuePhy[] atomicValueMaster) {
		// Returns a new array of the same length, with each element rebuilt from its string value.
		// An empty array yields an empty array.
		final AtomicValuePhy[] atomicValueSlave = new AtomicValuePhy[atomicValueMaster.length];

		for (int loop = 0; loop < atomicValueMaster.length; loop++) {
			atomicValueSlave[loop] = new AtomicValuePhy(atomicValueMaster[loop].getSValue());
		}
		return atomicValueSlave;
	}

	/**
	 * Copy atomic value phy.
	 *
	 * @param calDataPhyAscii
	 *            the cal data phy ascii
	 * @return the atomic value phy[]
	 */
	private AtomicValuePhy[] copyAtomicValuePhy(final CalDataPhyAscii calDataPhyAscii) {
		// Same copy as the array overload, but it reads the values from the ASCII object.
		final AtomicValuePhy[] atomicValueSlave = new AtomicValuePhy[calDataPhyAscii.getAtomicValuePhy().length];

		for (int loop = 0; loop < calDataPhyAscii.getAtomicValuePhy().length; loop++) {
			atomicValueSlave[loop] = new AtomicValuePhy(calDataPhyAscii
					.getAtomicValuePhy()[loop].getSValue());
		}
		return atomicValueSlave;
	}

	/**
	 * this function extracts the Criteria from the longname and saves the value in this.criteria
	 */
	private void extractCriteriaFromLongname() {
		Pattern p;
		Matcher m;

		// Matches the first "(V:key=value)" group, where key and value are word characters.
		// Example: "Speed (V:Eng=2)" gives criteria "Eng".
		p = Pattern.compile("\\(V\\:\\w*\\=\\w*\\)");
		m = p.matcher(this.labelLongname);   // get a matcher object
		String match = new String();
		if (m.find()) {
			match = m.group();
			this.criteria = match;
			this.criteria = this.criteria.replace("(V:", "");
			// Strips "(V:" and everything from "=" onward, leaving only the key.
			this.criteria = this.criteria.substring(0, this.criteria.indexOf("="));
		} else {
			// With no match the criteria is "", which isCriteriaInLongname reports as false.
			this.criteria = match;
		}
	}



	/**
	 * isCriteriaInLongname, which checks if a veriant criteria is included into the longname.
	 *
	 * @return true, if a criteria is contained in the longname
	 */
	public boolean isCriteriaInLongname() {
		return !criteria.isEmpty();
	}

	/**
	 * getCriteria, returns the criteria value which is contained in the longname.
	 *
	 * @return the criteria
	 */
	public String getCriteriaFromLongname() {
		return criteria;
	}


	/**
	 * Gets the parameter criteria.
	 *
	 * @param calDataFiletype - int identifying the filetype of the calibration file from which the
	 *            information comes.
	 * @param parameterName   label name
	 * @param paramIndex      label index
	 * @return the given parameter name
	 */
	public String getParameterCriteria(final int calDataFiletype, 
			final String parameterName, final int paramIndex) {
		return parameterName;
	}

	/**
	 * <p>
	 * Getter for the property <code>unit</code>.
	 * </p>.
	 *
	 * @return Unit of calibration data
	 */
	public String[] getUnit() {
		// Returns the internal array itself, so changes by the caller alter this object's units.
		return this.unit;
	}

	/**
	 * <p>
	 * getType.
	 * </p>.
	 *
	 * @return the type
	 */
	public Byte getType() {
		final CalDataPhy calData = getCalDataPhy();
		return A2LUtil.getCharacteristicType(calData.getType());
	}

	/**
	 * <p>
	 * Getter for the property <code>calData</code>.
	 * </p>.
	 *
	 * @return Calibration data reference
	 */
	public CalData getCalData() {
		return this.calData;
	}

	/**
	 * <p>
	 * Getter for the property <code>functionName</code>.
	 * </p>.
	 *
	 * @return The function description of the calibration data
	 */
	public Optional<String> getFunctionName() {
		// Empty when the CalData has no function name.
		return Optional.ofNullable(calData.getFunctionName());
	}

	/**
	 * <p>
	 * Getter for the property <code>calDataPhy</code>.
	 * </p>.
	 *
	 * @return Physical data of calibration parameters
	 */
	public CalDataPhy getCalDataPhy() {
		return this.calData.getCalDataPhy();
	}

	/**
	 * <p>
	 * getIndexText.
	 * </p> This Index String is to be appended to the label Name.
	 * 
	 * @return the indexText
	 */
	public String getIndexText() {
		// Gives "[3]" for index 3 and "" when the label has no index.
		return (isLabelVariantEncoded()) ? ("[" + String.valueOf(getIndex()) + "]") : ""; 
	}

	/**
	 * <p>
	 * Getter for the property <code>index</code>.
	 * </p> - Returns {@link #labelIndex}.
	 * @return the index
	 */
	public int getIndex() {
		// Returns 0, not -1, when the label has no index. Use getIndexWoNull to tell the two
		// apart.
		return labelIndex;
	}

	/**
	 * <p>
	 * getIndexWoNull.
	 * </p> - returns -1 when it has no index.
	 *
	 * @return the indexWoNull
	 */
	public int getIndexWoNull() {
		if (!labelHasIndex) {
			return -1;
		}
		return labelIndex;
	}

	/**
	 * <p>
	 * getIndexWoNullAsText.
	 * </p> - returns "-" when it has no index.
	 *
	 * @return the indexWoNullAsText
	 */
	public String getIndexWoNullAsText() {
		if (!labelHasIndex) {
			return "-";
		}
		return String.valueOf(labelIndex);
	}

	/**
	 * <p>
	 * Getter for the property <code>labelNameWithoutIndex</code>.
	 * </p>.
	 *
	 * @return Function label Name String without index
	 */
	public String getLabelNameWithoutIndex() {
		return this.labelNameWithoutIndex;
	}

	/**
	 * <p>
	 * Getter for the property <code>labelName</code>.
	 * </p>.
	 *
	 * @return Function label Name String
	 */
	public String getLabelName() {
		return this.labelName;
	}

	/**
	 * <p>
	 * getLabelNameWithPrefix.
	 * </p> concats label name with prefix
	 *
	 * @return the labelName
	 */
	public String getLabelNameWithPrefix() {
		// The constructors set the prefix to "". It is null only after setLabelPrefix(null), and
		// in that case the bare name is returned.
		return (this.labelPrefix == null) ? this.labelName : (this.labelPrefix + this.labelName);
		
	}

	/**
	 * <p>
	 * Getter for the property <code>labelLongname</code>.
	 * </p>.
	 *
	 * @return Long name of calibration data
	 */
	public String getLabelLongname() {
		return this.labelLongname;
	}

	/**
	 * <p>
	 * isLabelModified.
	 * </p>.
	 *
	 * @return true, if 'Label' is modified
	 */
	public boolean isLabelModified() {
		// Modified means the physical data no longer equals the snapshot taken at construction or
		// by the last getNewCalDataCopy. The labelModified flag is not consulted here.
		return !this.calDataCopy.getCalDataPhy().equals(this.calData.getCalDataPhy());
	}

	/**
	 * <p>
	 * setLabelModified.
	 * </p>.
	 *
	 * @param isModified
	 *            to mark calibration data as modified
	 */
	public void setLabelModified(final boolean isModified) {
		this.labelModified = isModified;
	}

	/**
	 * <p>
	 * isHistoryDataAvailable.
	 * </p>.
	 *
	 * @return if calibration history is available or not
	 */
	public boolean isHistoryDataAvailable() {
		// True as soon as a history entry list exists, even if it is empty.
		if ((this.calData.getCalDataHistory() == null) || (this.calData.getCalDataHistory().getHistoryEntryList() == null)) {
			return false;
		}
		return true;

	}

	/**
	 * <p>
	 * isWriteAllowed.
	 * </p>.
	 *
	 * @return true, if calibration label has write access
	 */
	@Deprecated
	public boolean isWriteAllowed() {
		// Shares the editAllowed field with isEditAllowed, so both method pairs read and write the
		// same flag.
		return this.editAllowed;
	}

	/**
	 * <p>
	 * setWriteAllowed.
	 * </p>.
	 *
	 * @param writeAllowed
	 *            to change the label write access
	 */
	@Deprecated
	public void setWriteAllowed(final boolean writeAllowed) {
		this.editAllowed = writeAllowed;
	}

	/**
	 * <p>
	 * isEditAllowed.
	 * </p>.
	 *
	 * @return true, if calibration label can be edited
	 */
	public boolean isEditAllowed() {
		return editAllowed;
	}

	/**
	 * <p>
	 * setEditAllowed.
	 * </p>.
	 *
	 * @param editAllowed the editAllowed to set
	 */
	public void setEditAllowed(final boolean editAllowed) {
		this.editAllowed = editAllowed;
	}

	/**
	 * <p>
	 * getShowInGraph.
	 * </p>.
	 *
	 * @return true, if calibration data has to be shown in graph
	 */
	public boolean getShowInGraph() {
		return this.showInGraph;
	}

	/**
	 * <p>
	 * setShowInGraph.
	 * </p>.
	 *
	 * @param showInGraph
	 *            , change a calibration data to show in graph
	 */
	public void setShowInGraph(final boolean showInGraph) {
		this.showInGraph = showInGraph;
	}

	/**
	 * Provides the current label color.
	 *
	 * @return  labelColor Color of label
	 */
	public Color getLabelColor() {
		return this.labelColor;
	}

	/**
	 * Provides the current graph color, or the label color if no graph color is set.
	 *
	 * @return  graphColor Color of graph
	 */
	public Color getGraphColor() {
		// Falls back to the label color until a graph color is set. Setting null restores that
		// fallback.
		return (this.graphColor == null) ? this.labelColor : this.graphColor;
	}

	/**
	 * Changes the labelColor of this label.
	 *
	 * @param labelColor       - the new labelColor
	 */
	public void setLabelColor(final Color labelColor) {
		this.labelColor = labelColor;
	}

	/**
	 * Changes the graphColor of this label.
	 *
	 * @param graphColor       - the new grapColor
	 */
	public void setGraphColor(final Color graphColor) {
		this.graphColor = graphColor;
	}

	/**
	 * Provides the current showDifferenceIndicator - needed for difference view.
	 *
	 * @return  showDifferenceIndicator flag
	 */
	public boolean getShowDifferenceIndicator() {
		return this.showDifferenceIndicator;
	}

	/**
	 * Changes the showDifferenceIndicator of this label - needed for difference view.
	 *
	 * @param showDifferenceIndicator       - the new value
	 */
	public void setShowDifferenceIndicator(final boolean showDifferenceIndicator) {
		this.showDifferenceIndicator = showDifferenceIndicator;
	}

	/**
	 * <p>
	 * Getter for the property <code>labelPrefix</code>.
	 * </p>.
	 *
	 * @return the labelPrefix
	 */
	public String getLabelPrefix() {
		return this.labelPrefix;
	}

	/**
	 * <p>
	 * Setter for the property <code>labelPrefix</code>.
	 * </p>.
	 *
	 * @param labelPrefix
	 *            the labelPrefix to set
	 */
	public void setLabelPrefix(final String labelPrefix) {
		this.labelPrefix = labelPrefix;
	}

	/**
	 * <p>
	 * getCalDataCopy.
	 * </p>.
	 *
	 * @return the calDataCopy
	 */
	public CalData getCalDataCopy() {
		return calDataCopy;
	}

	/**
	 * <p>
	 * getNewCalDataCopy.
	 * </p>.
	 *
	 * @return the current calDataCopy, after which a fresh copy is created
	 */
	public CalData getNewCalDataCopy() {
		// Hands out the old snapshot and takes a new one from the current calData. Afterwards
		// isLabelModified reports changes only relative to now.
		CalData copy = calDataCopy;
		createCalDataReference();
		return copy;
	}
	
	/**
	 * <p>
	 * getCalDataPhyCopy.
	 * </p>.
	 *
	 * @return the copy of Calphy data
	 */
	public CalDataPhy getCalDataPhyCopy() {
		return calDataCopy.getCalDataPhy();
	}
	

	/**
	 * <p>
	 * Setter for the property <code>labelID</code>.
	 * </p>.
	 *
	 * @param labelID
	 *            the labelID to set
	 */
	public void setLabelID(final String labelID) {
		this.labelID = labelID;
	}

	/**
	 * <p>
	 * Getter for the property <code>labelID</code>.
	 * </p>.
	 *
	 * @return the labelID
	 */
	public String getLabelID() {
		return labelID;
	}


	/**
	 * <p>
	 * getAdditionalLabelInfo.
	 * </p>.
	 *
	 * @return the additionalLabelInfo
	 */
	public String getAdditionalLabelInfo() {
		return additionalLabelInfo;
	}

	/**
	 * <p>
	 * setAdditionalLabelInfo.
	 * </p>.
	 *
	 * @param additionalLabelInfo
	 *            the additionalLabelInfo to set
	 */
	public void setAdditionalLabelInfo(final String additionalLabelInfo) {
		this.additionalLabelInfo = additionalLabelInfo;
	}

	/**
	 * <p>
	 * setCalData.
	 * </p>.
	 *
	 * @param calData
	 *            the CalData which has to be set
	 */
	public void setCalData(final CalData calData) {
		// Only the reference is replaced. Name, index, units, criteria and the snapshot still
		// describe the earlier CalData. getType, getCalDataPhy and isLabelModified, however, read
		// the new one.
		this.calData = calData;
	}

	/**
	 * <p>
	 * isLabelVariantEncoded.
	 * </p>.
	 *
	 * @return true, label Variant Encoded
	 */
	public boolean isLabelVariantEncoded() {
		return labelHasIndex;
	}
	
	/**
	 * getCriteriaMeaning.
	 * @return criteriaMeaning
	 */
	public String getCriteriaMeaning() {
		return criteriaMeaning;
	}

	/**
	 * setCriteriaMeaning.
	 * @param criteriaMeaning the criteria to set
	 */
	public void setCriteriaMeaning(final String criteriaMeaning) {
		this.criteriaMeaning = criteriaMeaning;
	}
	
	/**
	 * <p>
	 * isCodeStringRelevant.
	 * </p>.
	 *
	 * @return true, it is relevant for code strings, false ortherwise.
	 */
	public boolean isCodeStringRelevant() {
		return this.codeStringRelevant;
	}

	/**
	 * <p>
	 * setCodeStringRelevant.
	 * </p>.
	 *
	 * @param isRelevant
	 *            true, when this parameter is relevant for code strings.
	 */
	public void setCodeStringRelevant(final boolean isRelevant) {
		this.codeStringRelevant = isRelevant;
	}

}
