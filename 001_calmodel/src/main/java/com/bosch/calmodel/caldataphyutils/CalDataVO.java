package com.bosch.calmodel.caldataphyutils;

import com.bosch.calmodel.caldatacomparison.CalDataAttributes;
import com.bosch.calmodel.caldataphy.AtomicValuePhy;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The <tt>CalDataVO</tt> class holds the value object for all type
 */
public class CalDataVO {
  /**
   * Row type constant for holding header data
   */
  public static final int HEADER = 0;
  /**
   * Row type constant for holding cell data
   */
  public static final int CELL = 1;
  /* X Axis and Y Axis units */
  private String xUnit;
  private String yUnit;

  /* Y Axis value */
  private AtomicValuePhy yAxisValue;
  /**
   * Filled once at construction from the atomic values, in their iteration order, which the
   * LinkedHashMap keeps.
   */
  private Map<String, String> rowValMap = new LinkedHashMap<>();
  private Map<String, Boolean> rowValComp;
  /**
   * The caller's map is stored as given. rowValMap holds the string values read at construction
   * time and does not follow later changes.
   */
  private final Map<String, AtomicValuePhy> rowValAtomicValuePhy;
  private boolean comparisonObject;
  private String unitSeparator = "/";
  private int rowNum = 0;
  /**
   * Starts as HEADER (0), but every constructor resets it to CELL.
   */
  private int rowType = HEADER;
  private CalDataAttributes attr;

  /**
   * All constructors go through this one. A null map, or a null value in it, fails with a
   * NullPointerException at getSValue.
   */
  protected CalDataVO(final Map<String, AtomicValuePhy> rowValAtomicValuePhy) {
    this.rowValAtomicValuePhy = rowValAtomicValuePhy;
    this.comparisonObject = false;
    rowType = CELL;
    for (final Map.Entry<String, AtomicValuePhy> atomicValue : this.rowValAtomicValuePhy.entrySet()) {
      rowValMap.put(atomicValue.getKey(), atomicValue.getValue().getSValue());
    }
  }

  protected CalDataVO(final String xUnit, final String yUnit, final AtomicValuePhy yAxisValue, final Map<String, AtomicValuePhy> rowValAtomicValuePhy) {
    this(rowValAtomicValuePhy);
    this.xUnit = xUnit;
    this.yUnit = yUnit;
    this.yAxisValue = yAxisValue;
  }

  protected CalDataVO(final String xUnit, final String yUnit, final AtomicValuePhy yAxisValue, final Map<String, AtomicValuePhy> rowValAtomicValuePhy,
      final Map<String, Boolean> rowValComp) {
    this(rowValAtomicValuePhy);
    this.xUnit = xUnit;
    this.yUnit = yUnit;
    this.yAxisValue = yAxisValue;
    // A non-null map here switches comparison on; see isComparisonEnabled.
    this.rowValComp = rowValComp;
  }

  /**
   * @param xUnit unit of x axis
   * @param yUnit unit of y axis
   * @param yAxisValue value of y axis
   * @param rowValAtomicValuePhy AtomicValuePhy
   * @param rowValComp values if row is to be compared
   * @param attr CalDataAttributes of file the object was taken from
   */
  protected CalDataVO(final String xUnit, final String yUnit, final AtomicValuePhy yAxisValue, final Map<String, AtomicValuePhy> rowValAtomicValuePhy,
      final Map<String, Boolean> rowValComp, final CalDataAttributes attr) {
    this(rowValAtomicValuePhy);
    this.xUnit = xUnit;
    this.yUnit = yUnit;
    this.yAxisValue = yAxisValue;
    this.rowValComp = rowValComp;
    this.setAttributes(attr);
  }

  /**
   * @return the xUnit
   */
  public String getXUnit() {
    return xUnit;
  }

  /**
   * @param unit the unit to set
   */
  public void setXUnit(final String unit) {
    this.xUnit = unit;
  }

  /**
   * @return the rowValMap
   */
  public Map<String, String> getRowValMap() {
    return rowValMap;
  }

  public Map<String, Boolean> getRowValComp() {
    return rowValComp;
  }

  /**
   * @param rowValMap String
   */
  public void setRowValMap(final Map<String, String> rowValMap) {
    // Replaces only the string view. getRowValAtomicValuePhy and toString still use the atomic
    // values.
    this.rowValMap = rowValMap;
  }

  /**
   * @return the yUnit
   */
  public String getYUnit() {
    return yUnit;
  }

  /**
   * @param yUnit the yUnit to set
   */
  public void setYUnit(final String yUnit) {
    this.yUnit = yUnit;
  }

  /**
   * @return the yAxisValue string
   */
  public String getYAxisValue() {
    // Throws a NullPointerException when no Y axis value was given, as happens with the single-map
    // constructor.
    return yAxisValue.getSValue();
  }

  /**
   * @return the yAxisValue
   */
  public AtomicValuePhy getYAxisAtomicValuePhy() {
    return yAxisValue;
  }

  /**
   * @param yAxisValue the yAxisValue to set
   */
  public void setYAxisValue(final String yAxisValue) {
    // The string is wrapped in a new AtomicValuePhy, which replaces any previous value object.
    this.yAxisValue = new AtomicValuePhy(yAxisValue);
  }

  /**
   * @return the comparison
   */
  public boolean isComparisonEnabled() {
    // Depends only on rowValComp being non-null, not on the comparisonObject flag.
    return rowValComp != null;
  }

  /**
   * @return the unitSeparator string
   */
  public String getUnitSeparator() {
    return unitSeparator;
  }

  /**
   * @param sep the unitSeparator to set
   */
  public void setUnitSeparator(final String sep) {
    this.unitSeparator = sep;
  }

  /**
   * Gets the Y Axis unit and the X Axis unit joined by the unit separator.
   *
   * @return the complete unit
   */
  public String getUnitString() {
    // For example, Y unit "km", separator "/" and X unit "h" give "km/h". A missing unit prints as
    // "null".
    return getYUnit() + getUnitSeparator() + getXUnit();
  }

  /**
   * @return map of column number vs {@link AtomicValuePhy}
   */
  public Map<String, AtomicValuePhy> getRowValAtomicValuePhy() {
    return rowValAtomicValuePhy;
  }

  /**
   * @return the object
   */
  public boolean isComparisonObject() {
    return comparisonObject;
  }

  /**
   * @param object the object to set
   */
  public void setComparisonObject(final boolean object) {
    this.comparisonObject = object;
  }

  /**
   * @return the rowNum
   */
  public int getRowNum() {
    return rowNum;
  }

  /**
   * @param rowNum the rowNum to set
   */
  public void setRowNum(final int rowNum) {
    this.rowNum = rowNum;
  }

  /**
   * @return the rowType
   */
  public int getRowType() {
    return rowType;
  }

  /**
   * @param rowType the rowType to set
   */
  public void setRowType(final int rowType) {
    this.rowType = rowType;
  }

  /**
   * Gets the attributes.
   *
   * @return the attributes
   */
  public CalDataAttributes getAttributes() {
    return this.attr;
  }

  /**
   * Sets the file attributes.
   *
   * @param attr the new attributes
   */
  public void setAttributes(final CalDataAttributes attr) {
    this.attr = attr;
  }

  @Override
  public String toString() {
    StringBuffer calDataVo;
    calDataVo = new StringBuffer();
    // Atomic values are printed first, each key and value padded to 20 characters.
    rowValAtomicValuePhy.forEach((k, v) -> {
      calDataVo.append(String.format("| Key: %-20s, Value: %-20s |", k, v.getSValue()));
    });
    calDataVo.append(System.getProperty("line.separator"));
    if (rowValComp != null) {
      // The "Unit" entry is left out of the comparison line.
      rowValComp.entrySet().stream().filter(entry -> !entry.getKey().equals("Unit"))
          .forEach(entry -> calDataVo.append(String.format("| Key: %-20s, Value: %-20s |", entry.getKey(), entry.getValue())));
    }
    return calDataVo.toString();
  }

}
