package com.bosch.calmodel.caldatacomparison;

import com.bosch.calcomp.caldatautils.comparison.AxisType;
import com.bosch.calcomp.caldatautils.comparison.factory.CharacteristicComparisonFactory;
import com.bosch.calcomp.calutil.tools.A2LUtil;
import com.bosch.calmodel.a2ldata.module.labels.Characteristic;
import com.bosch.calmodel.caldataphy.CalDataPhy;
import com.bosch.calmodel.caldataphy.CalDataPhyAxisPts;
import com.bosch.calmodel.caldataphy.CalDataPhyCurve;
import com.bosch.calmodel.caldataphy.CalDataPhyMap;
import com.bosch.calmodel.caldataphy.CalDataPhyValBlk;
import com.bosch.calmodel.caldataphy.CalDataPhyValue;

/**
 * Compares calibration data labels using the comparison algorithm of the A2L characteristic.
 *
 */
public class CalDataComparisonQuantized extends CalDataComparison {

  private Characteristic a2lCharacteristic;

  public CalDataComparisonQuantized() {
    // default constructor
  }

  /**
   * @param calDataMasterAttr Master file attributes
   * @param calDataSlaveAttr Slave file attributes
   * @param calDataSlaveRefAttr Slave ref file attributes
   * @param a2lCharacteristic A2l characteristic
   */
  public CalDataComparisonQuantized(final CalDataAttributes calDataMasterAttr, final CalDataAttributes calDataSlaveAttr,
      final CalDataAttributes calDataSlaveRefAttr, final Characteristic a2lCharacteristic) {
    // Attributes are added in MASTER, SLAVE, REFERENCE order, the same order as the index
    // constants.
    this.a2lCharacteristic = a2lCharacteristic;
    addCalDataAttr(calDataMasterAttr);
    addCalDataAttr(calDataSlaveAttr);
    addCalDataAttr(calDataSlaveRefAttr);
  }

  /**
   * @param calDataAttr attributes
   * @param a2lCharacteristic A2l characteristic
   */
  public CalDataComparisonQuantized(final CalDataAttributes calDataAttr, final Characteristic a2lCharacteristic) {
    this.a2lCharacteristic = a2lCharacteristic;
    addCalDataAttr(calDataAttr);
  }

  @Override
  protected void compareLabelValues(final Integer attributeIndex, final Integer comparatorAttrIndex) throws NullPointerException, CalDataComparisonException {
    try {
      final CalDataPhy calDataPhyCompared = super.getCalData(attributeIndex).getCalDataPhy();
      final CalDataPhy calDataPhyComparator = super.getCalData(comparatorAttrIndex).getCalDataPhy();

      // This exception and the comparator one below are caught at the end of this method. Callers never
      // see them; they only get comparisonAvailable set to false.
      if (calDataPhyCompared == null) {
        // CalDataPhy entry does not exists in first file
        throw new CalDataComparisonException(
            "CalDataPhy key does not exists in master file. No comparison possible for key "
                + this.getCalDataPhy(CalDataComparisonConstants.MASTER).getName() + ".");
      }
      if (calDataPhyComparator == null) {
        // CalDataPhy entry does not exists in second file
        throw new CalDataComparisonException(
            "CalDataPhy key does not exists in slave file. No comparison possible for key "
                + this.getCalDataPhy(CalDataComparisonConstants.SLAVE).getName() + ".");
      }

      // both CalDataPhy entries exists
      final Byte type = A2LUtil.getCharacteristicType(calDataPhyCompared.getType());

      // The algorithm is looked up again on every call, before any value is compared. A changed
      // characteristic therefore takes effect on the next comparison.
      comparisonFunction = CharacteristicComparisonFactory.getComparisonAlgorithm(a2lCharacteristic);
      // The comparator is cast to the compared label's class, so a comparator of a different type
      // ends in the ClassCastException handler. Curves compare values and the X axis; maps compare values and
      // both axes.
      switch (type) {
        case 1:
          compareLabelValues(attributeIndex, ((CalDataPhyValue) calDataPhyCompared).getAtomicValuePhy(), ((CalDataPhyValue) calDataPhyComparator).getAtomicValuePhy());
          break;
        case 2:
        case 9:
        case 11:
          compareLabelValues(attributeIndex, ((CalDataPhyCurve) calDataPhyCompared).getAtomicValuePhy(), ((CalDataPhyCurve) calDataPhyComparator).getAtomicValuePhy(),
              AxisType.VALUE);

          compareLabelValues(attributeIndex, ((CalDataPhyCurve) calDataPhyCompared).getCalDataAxisX().getAtomicValuePhy(),
              ((CalDataPhyCurve) calDataPhyComparator).getCalDataAxisX().getAtomicValuePhy(), AxisType.XAXIS);
          break;
        case 3:
        case 10:
        case 12:
          compareLabelValues(attributeIndex, ((CalDataPhyMap) calDataPhyCompared).getAtomicValuePhy(), ((CalDataPhyMap) calDataPhyComparator).getAtomicValuePhy());

          compareLabelValues(attributeIndex, ((CalDataPhyMap) calDataPhyCompared).getCalDataAxisX().getAtomicValuePhy(),
              ((CalDataPhyMap) calDataPhyComparator).getCalDataAxisX().getAtomicValuePhy(), AxisType.XAXIS);
          compareLabelValues(attributeIndex, ((CalDataPhyMap) calDataPhyCompared).getCalDataAxisY().getAtomicValuePhy(),
              ((CalDataPhyMap) calDataPhyComparator).getCalDataAxisY().getAtomicValuePhy(), AxisType.YAXIS);
          break;
        case 5:
          compareLabelValues(attributeIndex, ((CalDataPhyValBlk) calDataPhyCompared).getAtomicValuePhy(),
              ((CalDataPhyValBlk) calDataPhyComparator).getAtomicValuePhy());
          break;
        // This type performs no comparison, but comparisonAvailable still becomes true below.
        case 6:
          // no comparison performed for this type
          break;
        case 7:
          compareLabelValues(attributeIndex, ((CalDataPhyAxisPts) calDataPhyCompared).getAtomicValuePhy(),
              ((CalDataPhyAxisPts) calDataPhyComparator).getAtomicValuePhy(), AxisType.VALUE);
          break;
        // Unknown types are only logged and still mark the comparison as available.
        default:
          System.out.println("Unknown characteristic type: " + calDataPhyCompared.getType() + " when master and slave file are compared. ");
          break;
      }

      // Reached only without an exception. A failed comparison sets the flag to false.
      comparisonAvailable = true;
    } catch (final ClassCastException cce) {
      System.out.println("Comparison of two different types is not possible");
      comparisonAvailable = false;
    } catch (final NullPointerException npe) {
      System.out.println("Null Pointer Exception at comparison. CalDataPhy objects might not bve initialized.");
      comparisonAvailable = false;
    } catch (final CalDataComparisonException e) {
      System.out.println(e.getMessage());
      comparisonAvailable = false;
    } catch (final Exception e) {
      System.out.println("Error at comparison of key " + this.getCalDataPhy(attributeIndex).getName() + "/"
          + this.getCalDataPhy(comparatorAttrIndex).getName());
      e.printStackTrace();
    }
  }

  /**
   * @param a2lCharacteristic A2l characteristic
   */
  public void setA2lCharacteristic(final Characteristic a2lCharacteristic) {
    // Takes effect at the next compareLabelValues call, because the comparison algorithm is read
    // from this field there.
    this.a2lCharacteristic = a2lCharacteristic;

  }

}
