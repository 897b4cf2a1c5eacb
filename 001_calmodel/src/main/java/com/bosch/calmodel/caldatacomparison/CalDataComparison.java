package com.bosch.calmodel.caldatacomparison;

import com.bosch.calcomp.adapter.logger.ILoggerAdapter;
import com.bosch.calcomp.caldatautils.comparison.AxisType;
import com.bosch.calcomp.caldatautils.comparison.CalDataPhyComparison;
import com.bosch.calcomp.caldatautils.comparison.CharacteristicComparison;
import com.bosch.calcomp.calutil.tools.A2LUtil;
import com.bosch.calmodel.caldata.CalData;
import com.bosch.calmodel.caldataphy.AtomicValuePhy;
import com.bosch.calmodel.caldataphy.CalDataPhy;
import com.bosch.calmodel.caldataphy.CalDataPhyAxisPts;
import com.bosch.calmodel.caldataphy.CalDataPhyCurve;
import com.bosch.calmodel.caldataphy.CalDataPhyMap;
import com.bosch.calmodel.caldataphy.CalDataPhyValBlk;
import com.bosch.calmodel.caldataphy.CalDataPhyValue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Class which is able to store the information, that are needed to compare the values of
 * different files.
 * Normally should be used, if characteristic values are compared with more than one other
 * characteristics at the same time.
 */

public class CalDataComparison {

  /**
   * Contains all {@link CalDataAttributes} objects, that have to be compared to each other
   * (master, slave, ...).
   */
  private ArrayList<CalDataAttributes> calDataAttributes;

  /**
   * Contains information about a successful comparison.  
   */
  protected boolean comparisonAvailable = false;

  /**
   * Contains information about the comparison of the labels.<br>
   * Integer is used as key. This integer is the number of the respective
   * file in the list (first file: fileNo=0, second file: fileNo=1, ...)<br>
   * Boolean is used as value. If this boolean is true, the values of both files (master,
   * comparison1,...) are equal. If this value is false, the values of both files are not
   * equal.
   */
  private final Map<Integer, Boolean> valueComparisonMap = new HashMap<Integer, Boolean>();

  /**
   * This is only necessary for 1-dim characteristics.<br>
   * Integer is used as key. This integer is the number of the respective
   * file in the list (first file: fileNo=0, second file: fileNo=1, ...)<br>
   * Boolean[] is used as value.<br>
   * All booleans in the array are true, if values of the first file and second file are
   * equal. If a boolean is false, values of the first file and second file are not
   * equal for the position of the boolean value in the array.
   */
  private final Map<Integer, Boolean[]> valueComparison1DMap = new HashMap<Integer, Boolean[]>();
  

  /**
   * Integer is used as key. This integer is the number of the respective
   * file in the list (first file: fileNo=0, second file: fileNo=1, ...).<br>
   * Boolean[][] is used as value.
   * All booleans in the array are true, if values
   * of the first file and second file are equal. If a boolean is false, values of the first
   * file and second file are not equal for the position of the boolean value in the array.
   */
  private final Map<Integer, Boolean[][]> valueComparison2DMap =
      new HashMap<Integer, Boolean[][]>();
  
  /**
   * Integer is used as key. This integer is the number of the respective
   * file in the list (first file: fileNo=0, second file: fileNo=1, ...).<br>
   * Boolean[][][] is used as value.
   * All booleans in the array are true, if values
   * of the first file and second file are equal. If a boolean is false, values of the first
   * file and second file are not equal for the position of the boolean value in the array.
   */
  private final Map<Integer, Boolean[][][]> valueComparison3DMap =
      new HashMap<Integer, Boolean[][][]>();

  /**
   * Integer is used as key. This integer is the number of the respective
   * file in the list (first file: fileNo=0, second file: fileNo=1, ...).<br>
   * Boolean[] is used as value.
   * All booleans in the array are true, if values
   * of the first file and second file x-axis are equal. If a boolean is false, values of the first
   * file and second file x-axis are not equal for the position of the boolean value in the array.
   */
  private final Map<Integer, Boolean[]> xAxisComparisonMap =
      new HashMap<Integer, Boolean[]>();

  /**
   * Integer is used as key. This integer is the number of the respective
   * file in the list (first file: fileNo=0, second file: fileNo=1, ...).<br>
   * Boolean[] is used as value.
   * All booleans in the array are true, if values
   * of the first file and second file y-axis are equal. If a boolean is false, values of the first
   * file and second file y-axis are not equal for the position of the boolean value in the array.
   */
  private final Map<Integer, Boolean[]> yAxisComparisonMap =
      new HashMap<Integer, Boolean[]>();

  /**
   * HashMap improving the access of a certain attribute in our List.<br>
   * 签注是这条特性在我们list中的id，相应的存储在list中的index为值。
   */
  private final Map<String , Integer> attributeIDLocationInList =
      new HashMap<String, Integer>();

  /**
   * Contains the correlation between the attribute index and the index of the file it is
   * compared against. Key is the attribute index, value the index
   * of the file it is compared against.
   */
  private final Map<Integer, Integer> comparisonAgainst = new HashMap<Integer, Integer>();
  
  /**
   * Output is routed to this logger adapter (might be null).
   */
  private ILoggerAdapter logger;
  
  /**
   * Comparison function to be used for this comparison 
   */
  protected CharacteristicComparison comparisonFunction;
  
  /**
   * Contructor. 
   * 
   */
  public CalDataComparison() {

    // The comparison function must exist before any attribute is added, because every add runs a
    // comparison. The other constructors chain here first for that reason.
    comparisonFunction = new CalDataPhyComparison();
    calDataAttributes = new ArrayList<CalDataAttributes>();
  }
  
  /**
   * Contructor. Routes output to logger if logger is not null.
   * 
   */
  public CalDataComparison(ILoggerAdapter logger) {
    this(); 
    // Set after this(). This constructor adds no attributes, so nothing has been compared without
    // the logger.
    this.logger = logger;
  }
  
  /**
   * Constructor adding three {@link CalDataAttributes attributes}.
   * 
   * @param calDataMasterAttr master
   * @param calDataSlaveAttr slave
   * @param calDataSlaveRefAttr rule reference
   */
  public CalDataComparison(final CalDataAttributes calDataMasterAttr,
                           final CalDataAttributes calDataSlaveAttr,
                           final CalDataAttributes calDataSlaveRefAttr) {

    // No logger is set while these three attributes are added, so a rejected type mismatch is not
    // logged. The attributes get file numbers 0, 1 and 2 in argument order, and each is compared
    // against 0.
    this();

    addCalDataAttr(calDataMasterAttr);
    addCalDataAttr(calDataSlaveAttr);
    addCalDataAttr(calDataSlaveRefAttr);
  }
  
  /**
   * Constructor adding one {@link CalDataAttributes attribute}.
   * 
   * @param calDataAttr master 等用来作比较的基础参数
   */
  public CalDataComparison(final CalDataAttributes calDataAttr) {
    this();

    addCalDataAttr(calDataAttr);
  }
  
  /**
   * 这里其实并不是存数据，而是把原始数据做一个“快照”
   * 只是做了引用，并不是copy
   * <BR>
   * Adds a {@link CalDataAttributes attribute} to the comparison list.
   * 
   * @param calDataAttr calDataAttribute
   * @throws IllegalArgumentException if another attribute with the same ID is in the list.
   */
  public void addCalDataAttr(final CalDataAttributes calDataAttr)
      throws IllegalArgumentException {

    //初始状态下，compObjectType是-1
    if(getCompObjectType() != -1
        && !CalDataComparisonConstants.labelTypesEqual(calDataAttr.getType(), 
            getCompObjectType())) {
      // A type that differs from the first attribute's only drops the new attribute. Nothing is
      // thrown, and without a logger the rejection leaves no trace.
      if(logger != null) {
        this.logger.info(calDataAttr.getLabelName()
            +" can't be added to the comparison object. Types are different "
            + calDataAttr.getType() + "<->" + getCompObjectType());
      }
    } else if (!calDataAttr.getLabelID().isEmpty()
        && attributeIDLocationInList.containsKey(calDataAttr.getLabelID())
        && !(calDataAttributes.get(attributeIDLocationInList.get(calDataAttr.getLabelID())).equals(calDataAttr))) {
      // An ID held by another attribute is refused before the attribute is appended or compared.
      throw new IllegalArgumentException("An attribute ID can only be used once in "
          + "a comparison object. ID "
          + calDataAttr.getLabelID() + " for label " + calDataAttr.getLabelName());
    } else {
      // This is set before the comparison run below, which can set it back to false. Afterwards it
      // reflects the last attribute pair whose comparison either finished or failed.
      comparisonAvailable = true;
      
      //将新import进来的calData放在列表的最后
      calDataAttributes.add(calDataAttr);
      //每import一个新的calData,就先给他默认一个对比的compareAgainst
      comparisonAgainst.put(calDataAttributes.indexOf(calDataAttr), CalDataComparisonConstants.MASTER);

      try {
        // This re-runs the comparison for every listed attribute, not only the new one. Stored
        // results of all attributes are rebuilt on each add.
        compareLabelValues();
      } catch (NullPointerException e) {
        e.printStackTrace();
      } catch (CalDataComparisonException e) {
        e.printStackTrace();
      }
      
      //将一个新的特性 import进来
      if(!calDataAttr.getLabelID().isEmpty()) {
        // Re-adding an equal attribute with the same ID keeps the ID mapped to the indexOf
        // position.
        attributeIDLocationInList.put(calDataAttr.getLabelID(), 
                                      calDataAttributes.indexOf(calDataAttr));
      }
    }
  }
  
  /**
   * Sets a logger.
   * @param logger
   */
  public void setLogger (ILoggerAdapter logger) {
    this.logger = logger;
  }
  
  /**
   * Returns the caldata type of this compare object
   * @return type as byte; -1 if not available
   */
  public byte getCompObjectType() {
    
    //等于说找到了这个集合中第一份cal文件：
    Iterator<CalDataAttributes> iterator = calDataAttributes.iterator();
    // The first attribute fixes the type of the whole comparison. An empty list gives -1, so the
    // first attribute added is always accepted.
    if (iterator.hasNext()) {
      CalDataAttributes attr = iterator.next();
      return attr.getType() ;
    } else {
      return -1;
    }
  }

  /**
   * Returns an attribute for the given file number.
   * @param attributeIndex file number (master: 0, slave 1: 1, ...)
   * @return CalDataAttributes attribute, or null, if attributeIndex is higher than the list size.
   */
  public CalDataAttributes getCalDataAttr(final int attributeIndex) {
    // Only the upper bound is checked. A negative index reaches ArrayList.get and throws
    // IndexOutOfBoundsException.
    if (attributeIndex < calDataAttributes.size()) {
      return calDataAttributes.get(attributeIndex);
    } else {
      return null;
    }
  }
  
  /**
   * Returns the calData Object for a given attributeIndex.
   * 
   * @param attributeIndex attribute index
   * @return {@link CalData calData Object}
   */
  public CalData getCalData(final int attributeIndex) {
    return calDataAttributes.get(attributeIndex).getCalData();
  }
  

  /**
   * Returns the calDataPhy Object for a given attributeIndex.
   * 
   * @param attributeIndex attribute index
   * @return {@link CalDataPhy calDataPhy Object}
   */
  public CalDataPhy getCalDataPhy(final int attributeIndex) {
    return calDataAttributes.get(attributeIndex).getCalData().getCalDataPhy();
  }

  
  /**
   * Compares two annotation objects.
   * 
   * @param attributeIndex1 file number of the first annotation (master: 0, ...)
   * @param attributeIndex2 file number of the second annotation (slave1: 1, ...)
   * @return true, if both types are equal.
   * @throws NullPointerException if labels which should be compared are null
   */
  @Deprecated
  public boolean isTypeEqual(final int attributeIndex1,
                             final int attributeIndex2) 
  throws NullPointerException {
    
    // With fewer than two attributes shown in the graph, types count as equal without looking at
    // either index.
    if (this.getCalDataAttributesForGraph().size() <= 1) {
      return true;
    } else if (getCalData(attributeIndex1) == null) {
        throw new NullPointerException("File " + attributeIndex1 + " is not initzialized");
    } else if (getCalData(attributeIndex2) == null) {
        throw new NullPointerException("File " + attributeIndex2 + " is not initzialized");
    } else if (getCalDataPhy(attributeIndex1).getType().compareTo(getCalDataPhy(attributeIndex2).getType()) ==0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Compares the units of two labels.
   * 
   * @param attributeIndex file number
   * @return true, if useAddendum and units are equal or !useAddendum.
   * @throws NullPointerException if labels which should be compared are null
   */
  public boolean isUnitEqual(final int attributeIndex) 
  throws NullPointerException {
    
    // Same shortcut as in isTypeEqual: with fewer than two shown attributes, units count as equal.
    if (this.getCalDataAttributesForGraph().size() <= 1) {
      return true;
    } else {
      boolean unitEqual = true;
      // The given index must have a comparator entry, since getComparator returns an Integer that
      // is unboxed here. Every index added through addCalDataAttr has one.
      String[] unitFile1 = getCalDataAttr(attributeIndex).getUnit();
      String[] unitFile2 = getCalDataAttr(getComparator(attributeIndex)).getUnit();
      if (getCalData(attributeIndex) == null) {
        throw new NullPointerException("File " + attributeIndex + " is not initzialized");
      } else if (getCalData(getComparator(attributeIndex)) == null) {
        throw new NullPointerException("File " + getComparator(attributeIndex) 
                                                + " is not initzialized");
      } else {               
        // This walks the length of the first unit array, so the comparator's array must be at
        // least as long. Every position is checked, even after a mismatch.
        for (int loop = 0; loop < unitFile1.length; loop++) {
          if(!unitFile1[loop].equals(unitFile2[loop])) {
            unitEqual = false;
          }
        }
      }
      return unitEqual;
    }
  }

  /**
   * Compares the units of two labels.
   * 
   * @param attr calData
   * @return true, if useAddendum and units are equal or !useAddendum.
   * @throws NullPointerException if labels which should be compared are null
   */
  public boolean isUnitEqual(final CalDataAttributes attr) 
  throws NullPointerException {
    return isUnitEqual(calDataAttributes.indexOf(attr));
  }

  /**
   * Returns the unit comparison result for the given attribute.
   * 
   * @param attributeIndex file number
   * @return unit and warnings, if unit is not equals master file
   * @throws NullPointerException if labels which should be compared are null
   */
  public String getUnitComparison(final int attributeIndex) 
  throws NullPointerException {
    
    String unitComparison;
    String unitDescFile1 = getCalDataAttr(attributeIndex).getUnitDescription();
    String unitDescFile2 = getCalDataAttr(getComparator(attributeIndex)).getUnitDescription();
    
    // A type mismatch takes precedence, so at most one warning is appended. The text starts with
    // the given attribute's unit description; the comparator's description follows "master:".
    if (isTypeEqual(attributeIndex, getComparator(attributeIndex)) == true) { 
      if(isUnitEqual(attributeIndex) == true) {
        unitComparison = unitDescFile1;
      } else {
        unitComparison = unitDescFile1 + " - not equal with unit of master: " + unitDescFile2;
      }
    } else {
      unitComparison = unitDescFile1 + " - type of label not equal with type of master";
    }
    return unitComparison;
  }
  
  /**
   * Returns the unit comparison result for the given attribute.
   * 
   * @param attr file number
   * @return unit and warnings, if unit is not equals master file
   * @throws NullPointerException if labels which should be compared are null
   */
  public String getUnitComparison(final CalDataAttributes attr) 
  throws NullPointerException {
    return getUnitComparison(calDataAttributes.indexOf(attr));
  }

  /**
   * Returns a boolean, that represents if the current value is equal to the master value
   * @param attributeIndex file number
   * @return true if the current value equals main value, or null if the label does not have
   * values (eg. a boolean)
   */
  public Boolean getValueComparison(final Integer attributeIndex) {
    return valueComparisonMap.get(attributeIndex);
  }

  /**
   * Returns a boolean, that represents if the current value is equal to the master value
   * @param attr annotationDataPhy
   * @return true if the current value equals main value, or null if the label does not have
   * values (eg. a boolean)
   */
  public Boolean getValueComparison(final CalDataAttributes attr) {
    return getValueComparison(calDataAttributes.indexOf(attr));
  }
  
  /**
   * Returns an array with booleans. Each boolean represents, if the current value is equal to
   * the master value.
   * 
   * @param attributeIndex file number
   * @return boolean array, or null if there are no values
   */
  public Boolean[] getValueComparison1D(final Integer attributeIndex) {
    return valueComparison1DMap.get(attributeIndex);
  }

  /**
   * Returns an array with booleans. Each boolean represents, if the current value is equal to
   * the master value.
   * 
   * @param attr {@link CalDataAttributes attribute}
   * @return boolean array, or null if there are no values
   */
  public Boolean[] getValueComparison1D(final CalDataAttributes attr) {
    return getValueComparison1D(calDataAttributes.indexOf(attr));
  }

  /**
   * Returns a two dimensional array (2 indices).
   * 
   * @param attributeIndex file number
   * @return 2 dimensional boolean array
   */
  public Boolean[][] getValueComparison2D(final Integer attributeIndex) {
    return valueComparison2DMap.get(attributeIndex);
  }

  /**
   * Returns a two dimensional array (2 indices).
   * 
   * @param attr {@link CalDataAttributes attribute}
   * @return 2 dimensional boolean array
   */
  public Boolean[][] getValueComparison2D(final CalDataAttributes attr) {
    return getValueComparison2D(calDataAttributes.indexOf(attr));
  }
  
  /**
   * Returns a three dimensional array (3 indices).
   * 
   * @param attributeIndex file number
   * @return 3 dimensional boolean array
   */
  public Boolean[][][] getValueComparison3D(final Integer attributeIndex) {
    return valueComparison3DMap.get(attributeIndex);
  }

  /**
   * Returns a three dimensional array (3 indices).
   * 
   * @param attr {@link CalDataAttributes attribute}
   * @return 3 dimensional boolean array
   */
  public Boolean[][][] getValueComparison3D(final CalDataAttributes attr) {
    return getValueComparison3D(calDataAttributes.indexOf(attr));
  }
  
  /**
   * Returns the comparison of the x axis values.
   * 
   * @param attributeIndex file number
   * @return boolean array for each x-axis point
   */
  public Boolean[] getXAxisComparison(final Integer attributeIndex) {
    return xAxisComparisonMap.get(attributeIndex);
  }

  /**
   * Returns the comparison of the x axis values.
   * 
   * @param attr {@link CalDataAttributes attribute}
   * @return boolean array for each x-axis point
   */
  public Boolean[] getXAxisComparison(final CalDataAttributes attr) {
    return getXAxisComparison(calDataAttributes.indexOf(attr));
  }
  
  /**
   * Returns the comparison of the y axis values.
   * 
   * @param attributeIndex  file number
   * @return boolean array for each y-axis point
   */
  public Boolean[] getYAxisComparison(final Integer attributeIndex) {
    return yAxisComparisonMap.get(attributeIndex);
  }

  /**
   * Returns the comparison of the y axis values.
   * 
   * @param attr {@link CalDataAttributes attribute}
   * @return boolean array for each y-axis point
   */
  public Boolean[] getYAxisComparison(final CalDataAttributes attr) {
    return getYAxisComparison(calDataAttributes.indexOf(attr));
  }
  
  /**
   * Compares values of a label. This label should have only one characteristic value.
   * 
   * @param fileID file id
   * @param values atomicValuePhy
   * @param comparator  atomicValuePhy
  */
  protected void compareLabelValues(final Integer fileID,
                                  final AtomicValuePhy values,
                                  final AtomicValuePhy comparator) {

    Boolean valueComparisonTemp;

    // The result is stored under the compared attribute's index and replaces any earlier result.
    if(comparisonFunction.getComparisonAlgorithmForValues().equals(values, comparator) == true ) {
      valueComparisonTemp = true;
    } else {
      valueComparisonTemp = false;
    }
    valueComparisonMap.put(fileID, valueComparisonTemp);
  }

  /**
   * Compares values of a label. This label should have a one-dimensional characteristic value.
   * 
   * @param fileID file id
   * @param values list of AtomicValuePhy objects
   * @param comparator list of values for comparison
   * @param type values, x-axis or y-axis; selects the result map
   */
  protected void compareLabelValues(final Integer fileID,
                                  final AtomicValuePhy[] values,
                                  final AtomicValuePhy[] comparator,
                                  final AxisType type) {

    // The result length follows the comparator array. Positions beyond the end of values are
    // caught as IndexOutOfBoundsException and set to false, and extra values are ignored. Example:
    // 3 values against 5 comparator points give 5 results, the last two false.
    Boolean[] valueComparisonTemp = new Boolean[comparator.length];

    for(int i = 0; i < comparator.length; i++) {
      try {
        if(comparisonFunction.getComparisonAlgorithmForAxisType(type).equals(values[i],
            comparator[i]) == true ){
              valueComparisonTemp[i] = true;
        } else {
              valueComparisonTemp[i] = false;
        }
      } catch (IndexOutOfBoundsException e) {
        valueComparisonTemp[i] = false;
      }
    }
    // Only VALUE, XAXIS and YAXIS store a result; any other axis type computes one and discards
    // it. Curves and axis-point labels share the 1-D value map.
    switch (type) {
      case VALUE: valueComparison1DMap.put(fileID, valueComparisonTemp); break;
      case XAXIS: xAxisComparisonMap.put(fileID, valueComparisonTemp); break;
      case YAXIS: yAxisComparisonMap.put(fileID, valueComparisonTemp); break;
      default: break;
    }
    
  }

  /**
   * Compares values of a label. This label should have a two-dimensional characteristic value.
   * 
   * @param fileID file fileID
   * @param values list of list of AtomicValuePhy
   * @param comparator list of list of values for comparison
   */
  protected void compareLabelValues(final Integer fileID,
                                  final AtomicValuePhy[][] values,
                                  final AtomicValuePhy[][] comparator) {

    // The shape, ragged rows included, follows the comparator. A missing row or cell in values is
    // reported as false, because values[i] is indexed inside the try.
    int arrayLength1Dim = comparator.length;
    Boolean[][] valueComparisonTemp = new Boolean[arrayLength1Dim][];

    // The outer index runs over y-axis rows and the inner one over x-axis points.
    for(int i = 0; i < arrayLength1Dim; i++) {  //y-axis loop
      valueComparisonTemp[i] = new Boolean[comparator[i].length];
      for(int j = 0; j < comparator[i].length; j++) { //x-axis loop
        try {
          if(comparisonFunction.getComparisonAlgorithmForValues().equals(values[i][j],
              comparator[i][j]) == true) {           
            valueComparisonTemp[i][j] = true;
          } else {
            valueComparisonTemp[i][j] = false;
          }
        } catch (IndexOutOfBoundsException e) {
          valueComparisonTemp[i][j] = false;
        }
      }
    }
    valueComparison2DMap.put(fileID, valueComparisonTemp);
  }

  /**
   * Compares values of a label. This label should have a three-dimensional characteristic value.
   * 
   * @param fileID file fileID
   * @param values list of list of AtomicValuePhy
   * @param comparator list of list of values for comparison
   */
  protected void compareLabelValues(final Integer fileID,
                                  final AtomicValuePhy[][][] values,
                                  final AtomicValuePhy[][][] comparator) {

    // Same shape rule as the 2-D case, one level deeper: every missing element in values yields
    // false.
    int arrayLength1Dim = comparator.length;
    Boolean[][][] valueComparisonTemp = new Boolean[arrayLength1Dim][][];

    for(int i = 0; i < arrayLength1Dim; i++) {  //y-axis loop
      valueComparisonTemp[i] = new Boolean[comparator[i].length][];
      for(int j = 0; j < comparator[i].length; j++) { //x-axis loop
        valueComparisonTemp[i][j] = new Boolean[comparator[i][j].length];
        for(int k = 0; k < comparator[i][j].length; k++) { //z-axis loop
          try {
            if(comparisonFunction.getComparisonAlgorithmForValues().equals(values[i][j][k], 
                comparator[i][j][k]) == true) {           
              valueComparisonTemp[i][j][k] = true;
            } else {
              valueComparisonTemp[i][j][k] = false;
            }
          } catch (IndexOutOfBoundsException e) {
            valueComparisonTemp[i][j][k] = false;
          }
        }       
      }
    }
    valueComparison3DMap.put(fileID, valueComparisonTemp);
      }
  
  
  
  /**
   * Compares attributes to the master file.
   * 
   * @throws NullPointerException if labels which should be compared are null
   * @throws CalDataComparisonException if label descriptions does not match or
   * comparison types are not equal
   */
  public void compareLabelValues() 
  throws NullPointerException, CalDataComparisonException {
    // An index without a comparator entry is compared against file 0. Each run overwrites the
    // stored results of every attribute.
    for(int loop = 0; loop < calDataAttributes.size(); loop++) {
      if(!comparisonAgainst.containsKey(loop)) {
        compareLabelValues(new Integer(loop), Integer.valueOf(CalDataComparisonConstants.MASTER));
      } else {
        compareLabelValues(new Integer(loop), new Integer(comparisonAgainst.get(loop)));
      }
    }
  }
  

  
  /**
   * Compares attributes to the master file.
   * 
   * @throws NullPointerException if labels which should be compared are null
   * @throws CalDataComparisonException if label descriptions does not match or
   * comparison types are not equal
   */
  protected void compareLabelValues(final Integer attributeIndex,
                                    final Integer comparatorAttrIndex) 
  throws NullPointerException, CalDataComparisonException {
    
    // Exceptions raised during the comparison are caught and printed here rather than passed to
    // the caller.
    try {
      // The first is the attribute being compared and the second its comparator. All results are
      // stored under attributeIndex.
      CalDataPhy calDataPhyCompared = getCalData(attributeIndex).getCalDataPhy();
      CalDataPhy calDataPhyComparator = getCalData(comparatorAttrIndex).getCalDataPhy();


      if(calDataPhyCompared == null) {
              throw new CalDataComparisonException("CalDataPhy key does not exists in master file. "
                  + "No comparison possible for key " + getCalDataPhy(CalDataComparisonConstants.MASTER).getName()
                  + ".");
      } else if(calDataPhyComparator == null) {
              throw new CalDataComparisonException("CalDataPhy key does not exists in slave file. "
                  + "No comparison possible for key " + getCalDataPhy(CalDataComparisonConstants.SLAVE).getName()
                  + ".");
      } else {
        // The characteristic type comes from the compared attribute only. A comparator of another
        // class fails its cast, which is caught below; results stored by earlier runs stay in
        // place.
        Byte type = A2LUtil.getCharacteristicType(calDataPhyCompared.getType());
        switch(type) {
          case 1:
            compareLabelValues(attributeIndex,
                               ((CalDataPhyValue) calDataPhyCompared).getAtomicValuePhy(),
                               ((CalDataPhyValue) calDataPhyComparator).getAtomicValuePhy());
            break;
            
          case 2:
          case 9:
          case 11:
            // Curve codes 2, 9 and 11 compare the values into the 1-D value map and the x-axis
            // into the x-axis map.
            compareLabelValues(attributeIndex,
                             ((CalDataPhyCurve) calDataPhyCompared).getAtomicValuePhy(),
                             ((CalDataPhyCurve) calDataPhyComparator).getAtomicValuePhy(),
                             AxisType.VALUE);           
            compareLabelValues(attributeIndex,
                             ((CalDataPhyCurve) calDataPhyCompared).getCalDataAxisX().getAtomicValuePhy(),
                             ((CalDataPhyCurve) calDataPhyComparator).getCalDataAxisX().getAtomicValuePhy(),
                             AxisType.XAXIS);
                  break;
            
          case 3:
          case 10:
          case 12:
            // Map codes compare the value grid into the 2-D map and both axes into the axis maps.
            compareLabelValues(attributeIndex,
                             ((CalDataPhyMap) calDataPhyCompared).getAtomicValuePhy(),
                             ((CalDataPhyMap) calDataPhyComparator).getAtomicValuePhy());
            
            compareLabelValues(attributeIndex,
                             ((CalDataPhyMap) calDataPhyCompared).getCalDataAxisX().getAtomicValuePhy(),
                             ((CalDataPhyMap) calDataPhyComparator).getCalDataAxisX().getAtomicValuePhy(),
                             AxisType.XAXIS); 
            
            compareLabelValues(attributeIndex,
                             ((CalDataPhyMap) calDataPhyCompared).getCalDataAxisY().getAtomicValuePhy(),
                             ((CalDataPhyMap) calDataPhyComparator).getCalDataAxisY().getAtomicValuePhy(),
                             AxisType.YAXIS);
                  break;
                  
          case 5:
                  // The overload is chosen by the array depth that
                  // CalDataPhyValBlk.getAtomicValuePhy returns, and the results land in the
                  // matching map.
                  compareLabelValues(attributeIndex, 
                                     ((CalDataPhyValBlk) calDataPhyCompared).getAtomicValuePhy(), 
                                     ((CalDataPhyValBlk) calDataPhyComparator).getAtomicValuePhy());
                  break;
            
            // Nothing is compared for code 6, yet comparisonAvailable is still set to true below.
            case 6:
                  break;
            
          // Axis-point labels compare as VALUE, so their results are read through
          // getValueComparison1D, not getXAxisComparison.
          case 7:
                  compareLabelValues(attributeIndex,
                                   ((CalDataPhyAxisPts) calDataPhyCompared).getAtomicValuePhy(),
                                   ((CalDataPhyAxisPts) calDataPhyComparator).getAtomicValuePhy(),
                                   AxisType.VALUE);           
                  break;
                  
          // An unknown type is only printed; comparisonAvailable is still set to true after the
          // switch.
          default: System.out.println("Unknown characteristic type: " + calDataPhyCompared.getType()
                                          + " when master and slave file are compared. ");
                  break;
        }
        // This is reached only when no exception was thrown. A failed comparison resets the
        // flag.
        comparisonAvailable = true;
      }
    } catch (ClassCastException e) {
                System.out.println("Comparison of two different types is not possible");
                comparisonAvailable = false;
    } catch (NullPointerException e) {
                // A null CalData fails in getCalDataPhy above and lands here, so the null checks
                // above only see a null CalDataPhy.
                System.out.println("Null Pointer Exception at comparison. CalDataPhy objects "
                        + "might not bve initialized.");
                comparisonAvailable = false;
    } catch (CalDataComparisonException e) {
              System.out.println(e.getMessage());
              comparisonAvailable = false;
    } catch (Exception e) {
             System.out.println("Error at comparison of key " + getCalDataPhy(attributeIndex).getName() + "/"
                                + getCalDataPhy(comparatorAttrIndex).getName());
             e.printStackTrace();
    }
  }

  /**
   * Returns the maximum number of rows in the graph2d.
   * 
   * @return int rows
   */
  public int getNumberOfRows() {
    // A map contributes its y-axis points, a value block its y-axis values, and every other shown
    // label 1. With nothing shown the result is 0. Example: a map with 8 y points next to a value
    // gives 8.
    int rows = 0;
    int curRows;
    
    for(CalDataAttributes attr: getCalDataAttributesForGraph()) {
      curRows = 0;
      CalDataPhy calDataPhy = attr.getCalDataPhy();
      if(calDataPhy instanceof CalDataPhyMap) {
        curRows = ((CalDataPhyMap) calDataPhy).getNoOfYAxisPts();
      } else if(calDataPhy instanceof CalDataPhyValBlk) {
        curRows = ((CalDataPhyValBlk) calDataPhy).getNoOfYAxisValues();
      } else {
        curRows = 1;
      }
      rows = (curRows > rows) ? curRows : rows;
    }
    return rows;
  }
  
  /**
   * Returns the maximum number of columns in the graphdtaphy.
   * 
   * @return int columns
   */
  public int getNumberOfColumns() {
    // A value block contributes its z-axis count as columns, and a shown label of any unlisted
    // class contributes 0. Example: a curve with 16 points next to a map with 8 x points gives 16.
    int cols = 0;
    int curCols;
    
    for(CalDataAttributes attr: getCalDataAttributesForGraph()) {
      curCols = 0;
      CalDataPhy calDataPhy = attr.getCalDataPhy();
      if(calDataPhy instanceof CalDataPhyCurve) {
        curCols = ((CalDataPhyCurve) calDataPhy).getNoOfXAxisPts();
      } else if(calDataPhy instanceof CalDataPhyMap) {
        curCols = ((CalDataPhyMap) calDataPhy).getNoOfXAxisPts();
      } else if(calDataPhy instanceof CalDataPhyAxisPts) {
        curCols = ((CalDataPhyAxisPts) calDataPhy).getNoOfAxisPts();
      } else if(calDataPhy instanceof CalDataPhyValBlk) {
        curCols = ((CalDataPhyValBlk) calDataPhy).getNoOfZAxisValues();
      } else if(calDataPhy instanceof CalDataPhyValue) {
        curCols = 1;
      }
      cols = (curCols > cols) ? curCols : cols;
    }
    return cols;
  }

  /**
   * Returns true, if a comparison could be done; false otherwise.
   * 
   * @return true or false, depending on the comparison result
   */
  public boolean isComparisonAvailable() {
    return comparisonAvailable;
  }

  public ArrayList<CalDataAttributes> getCalDataAttributes() {
    // This returns the list itself, not a copy. Adding or removing through it bypasses the
    // comparison, comparator and ID maps.
    return calDataAttributes;
  }

  public ArrayList<CalDataAttributes> getCalDataAttributesForGraph() {

    ArrayList<CalDataAttributes> listCalDataAttributesForGraph =
      new ArrayList<CalDataAttributes>();

    // The list is built anew on every call. Null entries and attributes not shown in the graph are
    // skipped, so positions here can differ from the file numbers used as keys in the comparison
    // maps.
    for(CalDataAttributes attributes: calDataAttributes) {
      if(attributes != null) {
        if(attributes.getShowInGraph() == true) {
          listCalDataAttributesForGraph.add(attributes);
        }
      }
    }
    return listCalDataAttributesForGraph;
  }

  public CalDataPhy[] getCalDataPhyForGraph() {
    CalDataPhy[] calDataPhyForGraph;
    // The array keeps the order of the attribute list. When nothing is shown, null is returned
    // instead of an empty array.
    calDataPhyForGraph= new CalDataPhy[getCalDataAttributesForGraph().size()];
    int loop=0;
    if(getCalDataAttributesForGraph().isEmpty()) return null;
    
    for(CalDataAttributes attributes: getCalDataAttributesForGraph()) {
      
      calDataPhyForGraph[loop] = attributes.getCalDataPhy();
      loop++;
    }
    return calDataPhyForGraph;
  }

  public String[] getLabelPrefixesForGraph() {
    String[] labelPrefixesForGraph = 
      new String[getCalDataAttributesForGraph().size()];
    int loop = 0;
    if(getCalDataAttributesForGraph().isEmpty()) return null;
    for(CalDataAttributes attributes: getCalDataAttributesForGraph()) {
      // Java string concatenation turns a null prefix into the text "null".
      labelPrefixesForGraph[loop] = attributes.getLabelPrefix() + attributes.getLabelName();
      loop++;
    }
    return labelPrefixesForGraph;
  }

  public Color[] getLabelColorsForGraph() {
    Color[] labelColorsForGraph = 
      new Color[getCalDataAttributesForGraph().size()];
    int loop = 0;
    if(getCalDataAttributesForGraph().isEmpty()) return null;
    for(CalDataAttributes attributes: getCalDataAttributesForGraph()) {
      labelColorsForGraph[loop] = attributes.getGraphColor();
      loop++;
    }
    return labelColorsForGraph;
  }
  
  /**
   * Checks if all label types are equal. Curve-like types (2, 9, 11) and map-like
   * types (3, 10, 12) are each treated as one type.
   * 
   * @return true, if all label types are equal
   */
  public boolean labelTypesEqual() {
    // -1 marks that no reference type has been taken yet; the first non-null attribute supplies
    // it. Example: types 2, 9 and 11 give true, while 2 and 3 give false.
    byte labelType = -1;
    byte tempType = -1;
    for(CalDataAttributes attributes : calDataAttributes) {
      if(attributes != null) {
        if(attributes.getType() == 2
          || attributes.getType() == 9
          || attributes.getType() == 11) {

          tempType = 2;
        } else if(attributes.getType() == 3
            || attributes.getType() == 10
            || attributes.getType() == 12) {

          tempType = 3;
        } else {
          tempType = attributes.getType();
        }
        if(labelType == -1) {
          labelType = tempType;
        }
        if(labelType != tempType) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Sets the comparator of an annotation. The current attribute is tested against the one
   * specified in the parameter.
   * 
   * @param annotationID annotation number
   * @param comparator file number of the comparator annotation
   */
  public void setComparator (Integer annotationID, Integer comparator) {
    // This only records the pairing. Stored results change on the next call of
    // compareLabelValues() or addCalDataAttr.
    comparisonAgainst.put(annotationID, comparator);
  }

  /**
   * Returns the file number (master = 0, slave 1 = 1, ...) of file, the given annotation id
   * is compared against.
   * 文档内所有的特性都会在comparisonAgainst里面，要分别重新对应是和谁做对比的。
   * @param annotationID annotation number
   * @return file no. or null, if annotation number is not found
   */
  public Integer getComparator(Integer annotationID) {
    // This returns null for an index that was never added or set. Every index added through
    // addCalDataAttr holds 0 until setComparator changes it.
    return comparisonAgainst.get(annotationID);
  }

  /**
   * Returns true, if an attribute with the given ID has been added to this comparison object.
   * @param id matching 'newID' field in CalData object
   * @return true, if an attribute with this id exists
   */
  public boolean existsAttributeWithID(final String id) {
    return attributeIDLocationInList.containsKey(id);
  }

  /** 
   * Returns the {@link CalDataAttributes attribute} with the given id, or null, if none id was found.
   * @param id matching 'newID' field in CalData Object
   * @return CalDataAttributes; or NULL
   */
  public CalDataAttributes getAttributeWithID(final String id) {
    if (attributeIDLocationInList.containsKey(id)) {
      // The stored index is the list position found when the attribute was added.
      return getCalDataAttr(attributeIDLocationInList.get(id));
    } else {
      return null;
    }
  }

}
