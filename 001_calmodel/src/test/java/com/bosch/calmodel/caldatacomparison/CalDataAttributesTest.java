/*
 * Tests how CalDataAttributes describes one label for a comparison: the name and its "[n]" index,
 * criteria read from the long name, quoted units per axis, the type byte and the colours picked by
 * the colour id. They also cover whether the label counts as modified against the values it had
 * when the attributes were built, and when history counts as available. The static calData helper
 * builds the label wrapper that the comparison and composite tests import too.
 */
package com.bosch.calmodel.caldatacomparison;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bosch.calmodel.caldata.CalData;
import com.bosch.calmodel.caldata.history.CalDataHistory;
import com.bosch.calmodel.caldataphy.AtomicValuePhy;
import com.bosch.calmodel.caldataphy.CalDataPhy;
import com.bosch.calmodel.caldataphy.CalDataPhyCurve;
import com.bosch.calmodel.caldataphy.CalDataPhyMap;
import com.bosch.calmodel.caldataphy.CalDataPhyTest;

import java.awt.Color;
import java.util.List;

import org.junit.jupiter.api.Test;

public class CalDataAttributesTest {

  /**
   * Uses the label's own name as the short name, so a test that needs another name must set it
   * after this call, as the first test does.
   */
  public static CalData calData(final CalDataPhy calDataPhy) {
    final CalData calData = new CalData();
    calData.setShortName(calDataPhy.getName());
    calData.setCalDataPhy(calDataPhy);
    return calData;
  }

  @Test
  void describesALabelForComparison() {
    final CalData calData = calData(CalDataPhyTest.map());
    // Overwrites the helper's short name so the index "[3]" and its removal can be checked.
    calData.setShortName("Map[3]_x");
    calData.setLongName("Engine torque (V:Eng=2) map");
    // Colour id 1 is expected to give red for both the label and the graph.
    final CalDataAttributes attr = new CalDataAttributes(calData, 1);

    assertEquals("Map[3]_x", attr.getLabelName());
    assertEquals("Map_x", attr.getLabelNameWithoutIndex());
    assertEquals(3, attr.getIndex());
    assertEquals("[3]", attr.getIndexText());
    assertTrue(attr.isCriteriaInLongname());
    // The long name holds "(V:Eng=2)", from which "Eng" is expected as the criteria.
    assertEquals("Eng", attr.getCriteriaFromLongname());
    // Units come in the order value, X axis, Y axis, each wrapped in quotes.
    assertArrayEquals(new String[] { "\"Nm\"", "\"rpm\"", "\"K\"" }, attr.getUnit());
    assertEquals("Unit: \"Nm\" Unit of X-Axis: \"rpm\" Unit of Y-Axis: \"K\"", attr.getUnitDescription());
    // A map's type is expected as byte 3.
    assertEquals(Byte.valueOf((byte) 3), attr.getType());
    assertEquals(Color.RED, attr.getLabelColor());
    assertEquals(Color.RED, attr.getGraphColor());
    assertFalse(attr.isHistoryDataAvailable());
    assertFalse(attr.isLabelModified());
  }

  @Test
  void nameWithoutIndexOrCriteria() {
    final CalDataPhyCurve curve = CalDataPhyTest.curve();
    curve.getCalDataAxisX().setUnit("");
    // The third argument is appended to the name ("Crv" becomes "Crv_file2"), and colour id 15 is
    // expected to fall back to black.
    final CalDataAttributes attr = new CalDataAttributes(calData(curve), 15, "_file2");

    assertEquals("Crv_file2", attr.getLabelName());
    assertEquals(-1, attr.getIndexWoNull());
    assertEquals("", attr.getIndexText());
    assertFalse(attr.isCriteriaInLongname());
    // An empty axis unit is described as "<Not defined>" rather than as empty quotes.
    assertEquals("Unit: \"Nm\" Unit of X-Axis: \"<Not defined>\"", attr.getUnitDescription());
    assertEquals(Color.BLACK, attr.getLabelColor());
  }

  @Test
  void labelIsModifiedAgainstItsSnapshot() {
    for (final CalDataPhy phy : List.of(CalDataPhyTest.value("1"), CalDataPhyTest.curve(), CalDataPhyTest.map(),
        CalDataPhyTest.valBlk(), CalDataPhyTest.ascii("AB"), CalDataPhyTest.axisPts())) {
      // Every kind of label is unmodified right after construction; the type string is the failure
      // message.
      assertFalse(new CalDataAttributes(calData(phy), 0).isLabelModified(), phy.getType());
    }

    final CalDataPhyMap map = CalDataPhyTest.map();
    final CalDataAttributes attr = new CalDataAttributes(calData(map), 0);
    // The live map is changed after the attributes were built, so the comparison runs against the
    // values captured at construction.
    map.getCalDataAxisY().getAtomicValuePhy()[1] = new AtomicValuePhy("25");
    assertTrue(attr.isLabelModified());
    // The returned copy still holds the Y axis point 20.0, and after this call the label no longer
    // counts as modified.
    assertEquals("20.0", ((CalDataPhyMap) attr.getNewCalDataCopy().getCalDataPhy()).getYAxisPts()[1].getSValue());
    assertFalse(attr.isLabelModified());

    final CalDataPhyCurve curve = CalDataPhyTest.curve();
    final CalDataAttributes curveAttr = new CalDataAttributes(calData(curve), 0);
    // "1.0000" against the original 1.0 counts as unchanged, so values are compared as numbers,
    // not as text; "1.5" does count.
    curve.getAtomicValuePhy()[0] = new AtomicValuePhy("1.0000");
    assertFalse(curveAttr.isLabelModified());
    curve.getAtomicValuePhy()[0] = new AtomicValuePhy("1.5");
    assertTrue(curveAttr.isLabelModified());
  }

  @Test
  void historyIsAvailableWithAnEntryList() {
    final CalData calData = calData(CalDataPhyTest.value("1"));
    // A fresh CalDataHistory is expected to have an entry list, which is enough for history to
    // count as available.
    calData.setCalDataHistory(new CalDataHistory());
    assertTrue(new CalDataAttributes(calData, 0).isHistoryDataAvailable());
    calData.getCalDataHistory().setHistoryEntryList(null);
    // A new attributes object is built after nulling the list, so the check sees the current
    // history.
    assertFalse(new CalDataAttributes(calData, 0).isHistoryDataAvailable());
  }
}
