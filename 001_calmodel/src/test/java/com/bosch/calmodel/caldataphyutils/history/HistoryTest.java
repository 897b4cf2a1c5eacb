/*
 * Drives the history view with labels made from a test curve, some with history entries and some
 * without. The page, the tab folder and the model are each fed lists of such labels, and the
 * checks read the combo, the grid rows and the visibility of the no-parameter composite. The last
 * two tests work on the special element adapter and the model directly. Names differing only in
 * case appear in several tests to show how labels and elements are matched.
 */
package com.bosch.calmodel.caldataphyutils.history;

import static com.bosch.calmodel.caldatacomparison.CalDataAttributesTest.calData;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bosch.calcomp.adapter.logger.Log4JLoggerAdapterImpl;
import com.bosch.calmodel.caldata.CalData;
import com.bosch.calmodel.caldata.element.DataElement;
import com.bosch.calmodel.caldata.history.CalDataHistory;
import com.bosch.calmodel.caldata.history.HistoryEntry;
import com.bosch.calmodel.caldatacomparison.CalDataAttributes;
import com.bosch.calmodel.caldataphy.CalDataPhyTest;
import com.bosch.calmodel.caldataphyutils.SwtTestSupport;
import com.bosch.calmodel.caldataphyutils.history.element.adapter.SpecialElementAdapter;
import com.bosch.calmodel.caldataphyutils.history.element.container.DataElementContainer;
import com.bosch.calmodel.caldataphyutils.history.ui.composite.NoParameterComposite;
import com.bosch.calmodel.caldataphyutils.history.ui.composite.TabFolderComposite;
import com.bosch.calmodel.caldataphyutils.history.ui.controller.HistoryPage;
import com.bosch.calmodel.caldataphyutils.history.ui.model.HistoryModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.nebula.widgets.grid.Grid;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.junit.jupiter.api.Test;

class HistoryTest extends SwtTestSupport {

  /**
   * The GID is passed as null for every element built by label.
   */
  static DataElement element(final String gid, final String value) {
    final DataElement element = new DataElement();
    element.setGID(gid);
    element.setValue(value);
    return element;
  }

  /**
   * A label without remarks keeps a null history; each remark becomes one entry performed by
   * "user", added in argument order.
   */
  static CalDataAttributes label(final String name, final String... remarks) {
    final CalData calData = calData(CalDataPhyTest.curve());
    calData.setShortName(name);
    if (remarks.length > 0) {
      calData.setCalDataHistory(new CalDataHistory());
      for (final String remark : remarks) {
        final HistoryEntry entry = new HistoryEntry();
        entry.setRemark(element(null, remark));
        entry.setPerformedBy(element(null, "user"));
        calData.getCalDataHistory().getHistoryEntryList().add(entry);
      }
    }
    return new CalDataAttributes(calData, 0);
  }

  @Test
  void historyTabListsLabelsWithHistoryAndShowsTheChosenOne() {
    final HistoryPage page = new HistoryPage(new Log4JLoggerAdapterImpl("test"));
    page.createUI(this.shell);
    final NoParameterComposite noParameter = findAll(page.getControl(), NoParameterComposite.class).get(0);

    // Only Crv_1 has history, so it is the only combo item.
    page.setInput(new ArrayList<>(List.of(label("Crv_1", "first", "second"), label("Crv_2"))));
    final Combo parameters = findAll(page.getControl(), Combo.class).get(0);
    assertEquals(List.of("Crv_1"), List.of(parameters.getItems()));
    Grid grid = findAll(page.getControl(), Grid.class).get(0);
    // One grid row per history field: row 0 holds the remark, row 18 the user and row 19 the
    // status, empty here because no state was set.
    assertEquals(20, grid.getItemCount());
    // Row 0 shows "second", the remark of the last entry added, not the first.
    assertEquals(List.of("Remark", "second"), row(grid, 0));
    assertEquals(List.of("User", "user"), row(grid, 18));
    assertEquals(List.of("Status", ""), row(grid, 19));
    // At least one label has history, so the no-parameter composite stays hidden.
    assertFalse(noParameter.getVisible());

    page.setInput(new ArrayList<>(List.of(label("Crv_1", "first"), label("Crv_2", "other", "more"))));
    grid = findAll(page.getControl(), Grid.class).get(0);
    // A new input keeps the combo at index 0, now showing Crv_1's only remark.
    assertEquals(0, parameters.getSelectionIndex());
    assertEquals(List.of("Remark", "first"), row(grid, 0));
    parameters.select(1);
    // A programmatic select sends no event in SWT, so the selection event is fired by hand for the
    // page to show Crv_2.
    parameters.notifyListeners(SWT.Selection, new Event());
    assertEquals(20, grid.getItemCount());
    // Crv_2's last remark, "more", is shown in the same grid object.
    assertEquals(List.of("Remark", "more"), row(grid, 0));

    // No label has history: the combo is emptied and the no-parameter composite is shown.
    page.setInput(new ArrayList<>(List.of(label("Crv_3"))));
    assertTrue(noParameter.getVisible());
    assertEquals(0, parameters.getItemCount());
  }

  @Test
  void tabFolderShowsTheHistoryOfTheListedLabelOfTwoNamesDifferingInCase() {
    final TabFolderComposite tabFolder = new TabFolderComposite();
    tabFolder.createUI(this.shell);
    // Two labels whose names differ only in case; only the upper-case one has history, and its
    // remark is what the grid shows.
    tabFolder.setInput(new ArrayList<>(List.of(label("crv_4"), label("CRV_4", "upper"))));
    assertEquals(List.of("Remark", "upper"), row(findAll(tabFolder.getComposite(), Grid.class).get(0), 0));
  }

  @Test
  void specialElementsAreAddedOncePerName() {
    final HistoryEntry entry = new HistoryEntry();
    // "Cal" and "CAL" differ only in case, so the adapter keeps one of them.
    entry.setSpecialData(List.of(element("Cal", "1"), element("CAL", "2"), element("Other", "3")));
    final SpecialElementAdapter adapter = new SpecialElementAdapter();
    adapter.setHistoryEntry(entry);
    adapter.adapt();

    final DataElementContainer[] elements = adapter.toArray();
    // Two elements remain, with "Other" first in the array.
    assertEquals(2, elements.length);
    assertEquals("Other", elements[0].getName());
    // The lookup ignores case and finds the first of the pair, value "1".
    assertEquals("1", adapter.getElement("cal").getValue());
    adapter.clearElements();
    assertFalse(adapter.existsElement("Cal"));
  }

  @Test
  void historyModelSelectsTheOnlyLabelWithHistory() {
    final HistoryModel model = new HistoryModel();
    final CalDataAttributes withHistory = label("Crv_1", "first");
    // Only labels with history are kept; with exactly one, it becomes the selection.
    model.setHistoryData(List.of(withHistory, label("Crv_2")));
    assertEquals(1, model.getHistoryData().size());
    assertSame(withHistory, model.getSelectedParam());

    final HistoryModel two = new HistoryModel();
    two.setHistoryData(List.of(withHistory, label("Crv_2", "other")));
    assertEquals(2, two.getHistoryData().size());
    // With two labels having history, nothing is selected.
    assertNull(two.getSelectedParam());
  }
}
