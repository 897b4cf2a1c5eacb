/*
 * Tests CalDataComparison, which holds the attributes of several labels and gives, for each label
 * index, an array of true or false per value or axis point, saying whether that point matches the
 * label it is compared with. The first label added is the master, and every other label is
 * compared with index 0 unless setComparator chooses another, after which compareLabelValues must
 * run again. Further tests cover the grid size the comparison reports, unit and type messages,
 * refusing labels of another type or a repeated id, the type grouping in
 * CalDataComparisonConstants, and CalDataComparisonQuantized, which lets values within an A2L
 * characteristic's step count as equal.
 */
package com.bosch.calmodel.caldatacomparison;

import static com.bosch.calmodel.caldatacomparison.CalDataAttributesTest.calData;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bosch.calmodel.a2ldata.module.labels.Characteristic;
import com.bosch.calmodel.caldataphy.AtomicValuePhy;
import com.bosch.calmodel.caldataphy.CalDataPhy;
import com.bosch.calmodel.caldataphy.CalDataPhyAxisPts;
import com.bosch.calmodel.caldataphy.CalDataPhyCurve;
import com.bosch.calmodel.caldataphy.CalDataPhyMap;
import com.bosch.calmodel.caldataphy.CalDataPhyTest;
import com.bosch.calmodel.caldataphy.CalDataPhyValBlk;

import org.junit.jupiter.api.Test;

class CalDataComparisonTest {

  /**
   * The colour id also serves as the label's position in the comparison helper below.
   */
  static CalDataAttributes attr(final CalDataPhy phy, final int colorID) {
    return new CalDataAttributes(calData(phy), colorID);
  }

  /**
   * Adds the labels in order, so the first one becomes the master at index 0 and position i gets
   * colour id i.
   */
  static CalDataComparison comparison(final CalDataPhy... labels) {
    final CalDataComparison comparison = new CalDataComparison();
    for (int i = 0; i < labels.length; i++) {
      comparison.addCalDataAttr(attr(labels[i], i));
    }
    return comparison;
  }

  @Test
  void comparesOneCurveAcrossThreeFiles() throws Exception {
    final CalDataPhyCurve slave = CalDataPhyTest.curve();
    // The slave differs only in value 1 and the reference only in X axis point 2, so each kind of
    // difference shows in a separate array.
    slave.getAtomicValuePhy()[1] = new AtomicValuePhy("2.5");
    final CalDataPhyCurve reference = CalDataPhyTest.curve();
    reference.getCalDataAxisX().getAtomicValuePhy()[2] = new AtomicValuePhy("2500");
    // The three-argument constructor takes master, slave and reference in that order.
    final CalDataComparison comparison = new CalDataComparison(attr(CalDataPhyTest.curve(), 0), attr(slave, 1),
        attr(reference, 2));

    assertTrue(comparison.isComparisonAvailable());
    // The master is compared with itself, so all its points match.
    assertArrayEquals(new Boolean[] { true, true, true }, comparison.getValueComparison1D(0));
    assertArrayEquals(new Boolean[] { true, false, true }, comparison.getValueComparison1D(1));
    // The slave's values differ, but its X axis still matches at every point.
    assertArrayEquals(new Boolean[] { true, true, true }, comparison.getXAxisComparison(1));
    assertArrayEquals(new Boolean[] { true, true, false }, comparison.getXAxisComparison(2));
    // The reference starts out compared with the master at index 0.
    assertEquals(0, comparison.getComparator(2));
    // A curve gives one row and one column per value, three here.
    assertEquals(1, comparison.getNumberOfRows());
    assertEquals(3, comparison.getNumberOfColumns());
    assertTrue(comparison.labelTypesEqual());
    assertEquals(3, comparison.getCalDataPhyForGraph().length);

    comparison.setComparator(2, 1);
    // The arrays are not recomputed by setComparator, so compareLabelValues must follow it.
    // Against the slave, the reference's unchanged value 1 (2.0 against 2.5) now differs, while
    // its changed X axis plays no part in the value array.
    comparison.compareLabelValues();
    assertArrayEquals(new Boolean[] { true, false, true }, comparison.getValueComparison1D(2));
  }

  @Test
  void comparesMapsWithBothAxesAndTheOtherKinds() {
    final CalDataPhyMap map = CalDataPhyTest.map();
    // Value arrays are indexed like getAtomicValuePhy, so the changed value [2][1] shows as false
    // at [2][1] of the result.
    map.getAtomicValuePhy()[2][1] = new AtomicValuePhy("0");
    map.getCalDataAxisY().getAtomicValuePhy()[0] = new AtomicValuePhy("11");
    final CalDataComparison maps = comparison(CalDataPhyTest.map(), map);
    assertFalse(maps.getValueComparison2D(1)[2][1]);
    assertTrue(maps.getValueComparison2D(1)[2][0]);
    assertArrayEquals(new Boolean[] { true, true, true, true }, maps.getXAxisComparison(1));
    // Y axis point 0 was changed to 11, so only that point of the Y axis array fails.
    assertArrayEquals(new Boolean[] { false, true, true }, maps.getYAxisComparison(1));
    // A map reports one row per Y axis point and one column per X axis point, 3 by 4.
    assertEquals(3, maps.getNumberOfRows());
    assertEquals(4, maps.getNumberOfColumns());

    final CalDataPhyValBlk blk = CalDataPhyTest.valBlk();
    // A value block is compared in three dimensions with the same indexing as its values.
    blk.getAtomicValuePhy()[0][1][3] = new AtomicValuePhy("9");
    final CalDataComparison blocks = comparison(CalDataPhyTest.valBlk(), blk);
    assertFalse(blocks.getValueComparison3D(1)[0][1][3]);
    assertTrue(blocks.getValueComparison3D(1)[0][1][2]);
    assertEquals(2, blocks.getNumberOfRows());
    assertEquals(4, blocks.getNumberOfColumns());

    final CalDataPhyAxisPts points = CalDataPhyTest.axisPts();
    // The slave keeps only 0 and 500 out of the master's three points, and the missing third point
    // is expected to count as different.
    points.setAtomicValuePhy(CalDataPhyTest.values(0, 500));
    points.setNoOfAxisPts(2);
    assertArrayEquals(new Boolean[] { true, true, false },
        comparison(CalDataPhyTest.axisPts(), points).getValueComparison1D(1));

    final CalDataComparison values = comparison(CalDataPhyTest.value("1.0"), CalDataPhyTest.value("1"),
        CalDataPhyTest.value("2"));
    // "1" matches "1.0" because single values are compared as numbers; "2" does not.
    assertTrue(values.getValueComparison(1));
    assertFalse(values.getValueComparison(2));
  }

  @Test
  void comparesUnits() {
    final CalDataPhyCurve other = CalDataPhyTest.curve();
    other.setUnit("kW");
    final CalDataComparison comparison = comparison(CalDataPhyTest.curve(), CalDataPhyTest.curve(), other);

    assertTrue(comparison.isUnitEqual(1));
    assertFalse(comparison.isUnitEqual(2));
    final String master = "Unit: \"Nm\" Unit of X-Axis: \"rpm\"";
    // With equal units the message is just the unit description of the label asked for.
    assertEquals(master, comparison.getUnitComparison(1));
    // The overload that takes the attributes object appends the master's description to say the
    // units differ.
    assertEquals("Unit: \"kW\" Unit of X-Axis: \"rpm\" - not equal with unit of master: " + master,
        comparison.getUnitComparison(comparison.getCalDataAttr(2)));
    // The type is changed on the label after it was added and the message reflects it, so the type
    // is read when the message is built.
    other.setType("MAP");
    assertEquals(comparison.getCalDataAttr(2).getUnitDescription() + " - type of label not equal with type of master",
        comparison.getUnitComparison(2));

    comparison.getCalDataAttr(1).setShowInGraph(false);
    comparison.getCalDataAttr(2).setShowInGraph(false);
    // With labels 1 and 2 hidden from the graph, the differing unit of label 2 is no longer
    // reported as unequal.
    assertTrue(comparison.isUnitEqual(2));
  }

  @Test
  void refusesALabelOfAnotherTypeAndAnIdUsedTwice() {
    final CalDataComparison comparison = comparison(CalDataPhyTest.curve());
    // A map added to a curve comparison is dropped without an exception, so the list stays at one
    // and the comparison keeps the curve's type 2.
    comparison.addCalDataAttr(attr(CalDataPhyTest.map(), 1));
    assertEquals(1, comparison.getCalDataAttributes().size());
    assertEquals(2, comparison.getCompObjectType());

    final CalDataAttributes first = attr(CalDataPhyTest.curve(), 1);
    first.setLabelID("file1");
    comparison.addCalDataAttr(first);
    assertTrue(comparison.existsAttributeWithID("file1"));
    assertSame(first, comparison.getAttributeWithID("file1"));
    assertNull(comparison.getAttributeWithID("file2"));

    final CalDataAttributes second = attr(CalDataPhyTest.curve(), 2);
    second.setLabelID("file1");
    // A second label with an id already in use throws, and neither the list nor the label found
    // under that id changes.
    assertThrows(IllegalArgumentException.class, () -> comparison.addCalDataAttr(second));
    assertEquals(2, comparison.getCalDataAttributes().size());
    assertSame(first, comparison.getAttributeWithID("file1"));
  }

  @Test
  void constantsGroupCurveAndMapTypes() {
    // Type bytes 9 and 11, and 12 and the map's 3, are treated as the same kind, while the curve's
    // 2 and the map's 3 are not.
    assertTrue(CalDataComparisonConstants.labelTypesEqual((byte) 9, (byte) 11));
    assertTrue(CalDataComparisonConstants.labelTypesEqual((byte) 12, (byte) 3));
    assertFalse(CalDataComparisonConstants.labelTypesEqual((byte) 2, (byte) 3));
    assertTrue(CalDataComparisonConstants.labelTypesEqual((byte) 5, (byte) 5));
    assertEquals(CalDataComparisonConstants.SLAVE,
        CalDataComparisonConstants.getOppositeFileType(CalDataComparisonConstants.MASTER));
    assertEquals(CalDataComparisonConstants.MASTER,
        CalDataComparisonConstants.getOppositeFileType(CalDataComparisonConstants.REFERENCE));
    // Only the known file type numbers pass the check; 3 throws.
    assertThrows(IllegalArgumentException.class, () -> CalDataComparisonConstants.checkFileTypes(3));
  }

  @Test
  void quantizedComparisonUsesTheCharacteristicsStep() throws Exception {
    final CalDataPhyCurve slave = CalDataPhyTest.curve();
    // The slave moves value 0 by 0.04, value 1 by 0.2 and X axis point 0 by 0.04 away from the
    // master's.
    slave.getAtomicValuePhy()[0] = new AtomicValuePhy("1.04");
    slave.getAtomicValuePhy()[1] = new AtomicValuePhy("2.2");
    slave.getCalDataAxisX().getAtomicValuePhy()[0] = new AtomicValuePhy("0.04");

    final CalDataComparisonQuantized quantized =
        new CalDataComparisonQuantized(attr(CalDataPhyTest.curve(), 0), new Characteristic(0.1));
    quantized.addCalDataAttr(attr(slave, 1));
    // With a step of 0.1, 1.04 matches 1.0 but 2.2 does not match 2.0.
    assertArrayEquals(new Boolean[] { true, false, true }, quantized.getValueComparison1D(1));
    // The X axis point 0.04 still differs from 0, so the step is not applied to the axis here.
    assertArrayEquals(new Boolean[] { false, true, true }, quantized.getXAxisComparison(1));

    // Without quantizing, both changed values count as different.
    assertArrayEquals(new Boolean[] { false, false, true },
        comparison(CalDataPhyTest.curve(), slave).getValueComparison1D(1));

    quantized.setA2lCharacteristic(new Characteristic());
    // A characteristic with no step, followed by compareLabelValues, brings back the exact result.
    quantized.compareLabelValues();
    assertArrayEquals(new Boolean[] { false, false, true }, quantized.getValueComparison1D(1));

    final CalDataPhyMap map = CalDataPhyTest.map();
    map.getAtomicValuePhy()[0][0] = new AtomicValuePhy("1.2");
    // The four-argument constructor takes master, slave, reference and then the characteristic;
    // with a step of 0.5, 1.2 matches the master's first value.
    final CalDataComparisonQuantized maps = new CalDataComparisonQuantized(attr(CalDataPhyTest.map(), 0),
        attr(map, 1), attr(CalDataPhyTest.map(), 2), new Characteristic(0.5));
    assertTrue(maps.getValueComparison2D(1)[0][0]);
  }
}
