/*
 * Checks that cloning a history and a set of software flags copies deeply. Each test builds an
 * original, clones it, and asserts that entries and elements are distinct objects with equal
 * values. It then changes the copy's element values, list and attributes, and asserts that the
 * original keeps its own.
 */
package com.bosch.calmodel.caldata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.bosch.calmodel.caldata.element.DataElement;
import com.bosch.calmodel.caldata.history.CalDataHistory;
import com.bosch.calmodel.caldata.history.HistoryEntry;
import com.bosch.calmodel.caldata.swflag.CalDataSWCSFlags;
import com.bosch.calmodel.caldata.swflag.FlagEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class CloneTest {

  /**
   * Sets only the value; every other field of the element stays at its default.
   */
  static DataElement element(String value) {
    DataElement element = new DataElement();
    element.setValue(value);
    return element;
  }

  @Test
  void historyCloneSharesNoEntryOrElement() throws Exception {
    HistoryEntry entry = new HistoryEntry();
    entry.setState(element("checked"));
    entry.setRemark(element("first"));
    entry.setSpecialData(new ArrayList<>(List.of(element("special"))));
    CalDataHistory history = new CalDataHistory();
    history.getHistoryEntryList().add(entry);
    Map<String, String> attributes = new HashMap<>();
    attributes.put("key", "value");
    history.setAttributes(attributes);

    CalDataHistory copy = history.clone();
    HistoryEntry entryCopy = copy.getHistoryEntryList().get(0);
    assertNotSame(entry, entryCopy);
    assertNotSame(entry.getState(), entryCopy.getState());
    assertNotSame(entry.getSpecialData().get(0), entryCopy.getSpecialData().get(0));
    assertEquals("checked", entryCopy.getState().getValue());
    // The date was never set on the original, so the copy keeps it null.
    assertNull(entryCopy.getDate());

    // Changing an element, the attribute map and the entry list of the copy must leave all three
    // of the original untouched, so the copy owns each of them.
    entryCopy.getRemark().setValue("changed");
    copy.getAttributes().put("key", "changed");
    copy.getHistoryEntryList().clear();
    assertEquals("first", entry.getRemark().getValue());
    assertEquals("value", history.getAttributes().get("key"));
    assertEquals(1, history.getHistoryEntryList().size());
  }

  @Test
  void flagsCloneSharesNoEntryOrElement() throws Exception {
    FlagEntry flag = new FlagEntry();
    flag.setFlag(element("X"));
    // The date element carries plain text; nothing parses it.
    flag.setDate(element("2026-12-17"));
    CalDataSWCSFlags flags = new CalDataSWCSFlags();
    flags.getSwcsflagList().add(flag);
    flags.setVIEW("view");

    CalDataSWCSFlags copy = flags.clone();
    FlagEntry flagCopy = copy.getSwcsflagList().get(0);
    assertNotSame(flag, flagCopy);
    assertNotSame(flag.getDate(), flagCopy.getDate());
    // The view text is carried over to the copy.
    assertEquals("view", copy.getVIEW());

    flagCopy.getFlag().setValue("Y");
    // Adding an entry to the copy's list must leave the original's list at one entry.
    copy.getSwcsflagList().add(new FlagEntry());
    assertEquals("X", flag.getFlag().getValue());
    assertEquals(1, flags.getSwcsflagList().size());
  }
}
