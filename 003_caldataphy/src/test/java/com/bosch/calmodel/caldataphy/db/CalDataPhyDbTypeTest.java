/*
 * Plays the database's part in reading a stored object: a sample from CalDataPhyTest is written
 * with Java serialization, wrapped as a blob in a SQLInputImpl and handed to readSQL under the
 * type name CALDATAPHY_TYPE. The tests then check the getters' answers, including the fixed
 * strings used where a kind has no such part, that equals answers 0 or 1, and that stored objects
 * of other classes leave getCalDataPhy null.
 */
package com.bosch.calmodel.caldataphy.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.bosch.calmodel.caldataphy.AtomicValuePhy;
import com.bosch.calmodel.caldataphy.CalDataPhy;
import com.bosch.calmodel.caldataphy.CalDataPhyAscii;
import com.bosch.calmodel.caldataphy.CalDataPhyTest;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.sql.rowset.serial.SQLInputImpl;
import javax.sql.rowset.serial.SerialBlob;

import org.junit.jupiter.api.Test;

/**
 * Does the database's part of reading a CALDATAPHY_TYPE object with the JDK's SQLInputImpl.
 */
class CalDataPhyDbTypeTest {

  /**
   * Takes any Serializable, not only CalDataPhy, so that the last test can store other classes.
   */
  static CalDataPhyDbType read(Serializable object) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // The stream is closed before toByteArray so that all its buffered bytes reach the array.
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(object);
    }
    CalDataPhyDbType dbType = new CalDataPhyDbType();
    // The blob is the single attribute readSQL reads; the empty map maps no SQL type to a Java
    // class.
    dbType.readSQL(new SQLInputImpl(new Object[] { new SerialBlob(bytes.toByteArray()) }, new HashMap<>()),
        "CALDATAPHY_TYPE");
    return dbType;
  }

  @Test
  void readsAMapAndAnswersItsMemberFunctions() throws Exception {
    CalDataPhyDbType map = read(CalDataPhyTest.map());
    assertEquals("Map", map.getLabel());
    assertEquals("MAP", map.getType());
    assertEquals("Nm", map.getUnit());
    // isText answers with the text "false", not with a boolean.
    assertEquals("false", map.isText());
    assertEquals(CalDataPhyTest.map().getChecksum(), map.getChecksum());
    assertEquals("[4,3]", map.getValue());
    assertEquals(4, map.getNoOfXAxisPts());
    assertEquals(3, map.getNoOfYAxisPts());
    assertNull(map.getNoOfValues());
    assertEquals("rpm", map.getXAxisUnit());
    assertEquals("K", map.getYAxisUnit());
    assertEquals("3.0", map.getMaxXAxisValue());
    assertEquals("10.0", map.getMinYAxisValue());
    // Points are joined with ";" and map rows with ":".
    assertEquals("0.0;1.0;2.0;3.0", map.getXAxisValues());
    assertEquals("10.0;20.0;30.0", map.getYAxisValues());
    assertEquals("1.0;2.0;3.0;4.0:5.0;6.0;7.0;8.0:9.0;10.0;11.0;12.0", map.getZValues());
    // Getters that don't fit the kind answer with fixed values: "???" here, "n.a." for a curve's Y
    // values, null for a map's noOfValues.
    assertEquals("???", map.getAscii());
    assertEquals("CALDATAPHY_TYPE", map.getSQLTypeName());
  }

  @Test
  void readsTheOtherKinds() throws Exception {
    CalDataPhyDbType curve = read(CalDataPhyTest.curve());
    assertEquals("[3]", curve.getValue());
    assertEquals("1.0;2.0;3.0", curve.getZValues());
    assertEquals("n.a.", curve.getYAxisValues());
    assertEquals("???", curve.getYAxisUnit());

    CalDataPhyDbType blk = read(CalDataPhyTest.valBlk());
    assertEquals("[1,2,4]", blk.getValue());
    assertEquals(8, blk.getNoOfValues());
    assertEquals("multi dimensional VAL_BLK not supported", blk.getZValues());

    assertEquals("[3]", read(CalDataPhyTest.axisPts()).getValue());
    assertEquals(3, read(CalDataPhyTest.axisPts()).getNoOfAxisPts());
    assertEquals("0.0;500.0;1000.0", read(CalDataPhyTest.axisPts()).getZValues());
    assertEquals("1.5", read(CalDataPhyTest.value("1.5")).getValue());

    CalDataPhyAscii text = CalDataPhyTest.ascii("OK\0\0");
    // getValue drops the trailing NULs, while getAscii keeps them and the count includes them, 4
    // for "OK\0\0".
    assertEquals("OK", read(text).getValue());
    assertEquals("OK\0\0", read(text).getAscii());
    assertEquals(4, read(text).getNoOfCharacter());
  }

  @Test
  void equalsComparesTheStoredObjects() throws Exception {
    CalDataPhy changed = CalDataPhyTest.map();
    ((com.bosch.calmodel.caldataphy.CalDataPhyMap) changed).getAtomicValuePhy()[0][0] = new AtomicValuePhy("0");
    // equals answers with an int: 0 when the stored objects are equal, 1 when a value or the kind
    // differs.
    assertEquals(0, read(CalDataPhyTest.map()).equals(read(CalDataPhyTest.map())));
    assertEquals(1, read(CalDataPhyTest.map()).equals(read(changed)));
    assertEquals(1, read(CalDataPhyTest.map()).equals(read(CalDataPhyTest.curve())));
  }

  @Test
  void classFilterRefusesClassesOutsideTheAllowedPackages() throws Exception {
    // An AtomicInteger, stored alone or inside a HashMap, is not read, and getCalDataPhy stays
    // null.
    assertNull(read(new AtomicInteger(3)).getCalDataPhy());
    HashMap<String, Object> notAllowedInside = new HashMap<>();
    notAllowedInside.put("x", new AtomicInteger(3));
    assertNull(read(notAllowedInside).getCalDataPhy());
  }
}
