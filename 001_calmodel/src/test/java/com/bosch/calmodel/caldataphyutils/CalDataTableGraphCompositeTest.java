/*
 * UI tests that build CalDataTableGraphComposite on a real shell and check what it shows: the
 * value grid in the first tab, the plot that the second tab embeds through an SWT_AWT frame, and
 * the history controls in the third tab. They fill it with single labels of each kind and with
 * comparisons of several labels, then drive it the way a user would: toggling labels in the grid's
 * menu, editing cells and column headers, limiting decimals and clearing it. The helpers read the
 * grid's rows, image cells and painted pixels, find the plot or the message shown in its place,
 * and type into a cell editor by sending mouse and key events.
 */
package com.bosch.calmodel.caldataphyutils;

import static com.bosch.calmodel.caldatacomparison.CalDataAttributesTest.calData;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bosch.calcomp.adapter.logger.Log4JLoggerAdapterImpl;
import com.bosch.calmodel.caldata.CalData;
import com.bosch.calmodel.caldata.history.CalDataHistory;
import com.bosch.calmodel.caldata.history.HistoryEntry;
import com.bosch.calmodel.caldatacomparison.CalDataAttributes;
import com.bosch.calmodel.caldataphy.AtomicValuePhy;
import com.bosch.calmodel.caldataphy.CalDataPhy;
import com.bosch.calmodel.caldataphy.CalDataPhyAxisPts;
import com.bosch.calmodel.caldataphy.CalDataPhyCurve;
import com.bosch.calmodel.caldataphy.CalDataPhyMap;
import com.bosch.calmodel.caldataphy.CalDataPhyTest;
import com.bosch.caltool.tablegraph.ui.histogram.HistogramSample;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.nebula.widgets.grid.Grid;
import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;
import org.math.plot.Plot2DPanel;
import org.math.plot.Plot3DPanel;
import org.math.plot.PlotPanel;
import org.math.plot.plots.HistogramPlot2D;

class CalDataTableGraphCompositeTest extends SwtTestSupport {

  /**
   * The short name given here is what the menu, legend and plot later show for the label.
   */
  static CalData label(final String name, final CalDataPhy phy) {
    final CalData calData = calData(phy);
    calData.setShortName(name);
    return calData;
  }

  static CalDataPhyCurve curve(final int index, final String value) {
    final CalDataPhyCurve curve = CalDataPhyTest.curve();
    curve.getAtomicValuePhy()[index] = new AtomicValuePhy(value);
    return curve;
  }

  /** @return the plot shown in the graph tab */
  PlotPanel plot() {
    // The assertion makes sure the tab's control is the folder's second child, the composite whose
    // AWT frame holds the plot.
    final Control graph = tabFolder().getItem(1).getControl();
    assertSame(tabFolder().getChildren()[1], graph);
    final Frame frame = SWT_AWT.getFrame((Composite) graph);
    // The plot is expected as the frame's first AWT component.
    return (PlotPanel) frame.getComponent(0);
  }

  /** @return the message that the graph tab shows instead of a plot */
  String graphMessage() {
    // With no plot to show, the graph tab shows a Label, and the first one found holds the
    // message.
    return findAll(tabFolder().getItem(1).getControl(), Label.class).get(0).getText();
  }

  /** @return the grid cells that show an image, as column and row */
  static List<Point> imageCells(final Grid grid) {
    final List<Point> cells = new ArrayList<>();
    for (int row = 0; row < grid.getItemCount(); row++) {
      for (int column = 0; column < grid.getColumnCount(); column++) {
        if (grid.getItem(row).getImage(column) != null) {
          // Points are stored as x = column and y = row, to match the order of the assertions.
          cells.add(new Point(column, row));
        }
      }
    }
    return cells;
  }

  /** @return the number of pixels that the grid paints in a dark color, as text is painted */
  static int darkPixels(final Grid grid) {
    // Layout, redraw, update and event dispatch make sure every pending paint is on screen before
    // its pixels are copied.
    grid.getShell().layout(true, true);
    grid.redraw();
    grid.update();
    dispatch();
    final Rectangle area = grid.getClientArea();
    final Image image = new Image(grid.getDisplay(), area.width, area.height);
    final GC gc = new GC(grid);
    gc.copyArea(image, 0, 0);
    gc.dispose();
    final ImageData data = image.getImageData();
    image.dispose();
    int dark = 0;
    for (int y = 0; y < data.height; y++) {
      for (int x = 0; x < data.width; x++) {
        final RGB rgb = data.palette.getRGB(data.getPixel(x, y));
        // A pixel counts as dark when its three channels sum to less than 300 out of 765, so black
        // text (0) counts and a white background (765) does not.
        dark += ((rgb.red + rgb.green + rgb.blue) < 300) ? 1 : 0;
      }
    }
    return dark;
  }

  static boolean italic(final Font font) {
    // Only the first FontData of the font is checked for the italic bit.
    return (font.getFontData()[0].getStyle() & SWT.ITALIC) != 0;
  }

  /** Edits a cell as a user does: click, type, Enter. */
  void edit(final Grid grid, final int row, final int column, final String text) {
    dispatch();
    // Selecting the row first and clicking the middle of the cell makes the grid open its editor
    // on that cell.
    grid.setSelection(row);
    final Rectangle bounds = grid.getItem(row).getBounds(column);
    final Event click = new Event();
    click.button = 1;
    click.x = bounds.x + (bounds.width / 2);
    click.y = bounds.y + (bounds.height / 2);
    grid.notifyListeners(SWT.MouseDown, click);
    // The grid holds one Text per column (see the editing test), so only the visible one is the
    // open editor.
    final Text editor = findAll(grid, Text.class).stream().filter(Text::isVisible).findFirst().get();
    editor.setText(text);
    // DefaultSelection on the Text acts as Enter and commits the typed value.
    editor.notifyListeners(SWT.DefaultSelection, new Event());
    dispatch();
  }

  @Test
  void showsOneLabelAsTableAndGraph() throws Exception {
    // With one curve the grid header shows the X axis points; column 0 holds the row name, so X
    // point 1000.0 heads column 2.
    final CalDataTableGraphComposite composite = new CalDataTableGraphComposite(this.shell);
    composite.fillTableAndGraph(CalDataPhyTest.curve());
    final Grid grid = valueGrid();
    assertTrue(grid.getHeaderVisible());
    assertEquals("1000.0", grid.getColumn(2).getText());
    assertEquals(List.of("Y0", "1.0", "2.0", "3.0"), row(grid, 0));
    assertInstanceOf(Plot2DPanel.class, plot());

    composite.fillTableAndGraph(CalDataPhyTest.map());
    // Map row 2 starts with its Y axis point 30.0, followed by that row's four values.
    assertEquals(List.of("30.0", "9.0", "10.0", "11.0", "12.0"), row(grid, 2));
    assertInstanceOf(Plot3DPanel.class, plot());

    composite.fillTableAndGraph(CalDataPhyTest.axisPts());
    assertEquals(List.of("Y0", "0.0", "500.0", "1000.0"), row(grid, 0));
    // Axis points give one grid row and one plot.
    assertEquals(1, plot().getPlots().size());

    composite.fillTableAndGraph(CalDataPhyTest.valBlk());
    assertEquals(List.of("Y1", "5.0", "6.0", "7.0", "8.0"), row(grid, 1));
    // Value blocks fill the grid but get a message instead of a plot.
    assertEquals("There is no graphical representation for this label type available.", graphMessage());

    composite.fillTableAndGraph(CalDataPhyTest.value("1.5"));
    // A single value shows its unit, then its value.
    assertEquals(List.of("Nm", "1.5"), row(grid, 0));
    assertEquals("Labels with values type can't be shown in a graph", graphMessage());

    composite.fillTableAndGraph(CalDataPhyTest.ascii("OK\0"));
    // The ASCII label's trailing NUL is not shown, and "-" takes the unit's place.
    assertEquals(List.of("-", "OK"), row(grid, 0));
  }

  @Test
  void showsAComparisonOfSeveralLabels() throws Exception {
    final CalDataTableGraphComposite composite = new CalDataTableGraphComposite(this.shell);
    // A map is shown first so that the comparison has to replace a grid with another layout.
    composite.fillTableAndGraph(CalDataPhyTest.map());
    composite.fillTableAndGraph(new CalData[] { label("Crv_1", CalDataPhyTest.curve()), label("Crv_2", curve(1, "2.5")),
        label("Crv_3", CalDataPhyTest.curve()) });
    final Grid grid = valueGrid();

    // In a comparison the grid header is hidden and header rows take its place, like row 2 with
    // "/rpm" and the X axis points.
    assertFalse(grid.getHeaderVisible());
    assertEquals(6, grid.getItemCount());
    assertEquals(List.of("/rpm", "0.0", "1000.0", "2000.0"), row(grid, 2));
    assertEquals(List.of("Y0", "1.0", "2.5", "3.0"), row(grid, 4));
    // The differing 2.5 of Crv_2 is drawn in red, its colour id 1, and the only image marks that
    // cell at column 2, row 4.
    assertEquals(255, grid.getItem(4).getForeground(2).getRed());
    assertEquals(255, grid.getItem(3).getForeground(2).getBlue());
    assertEquals(List.of(new Point(2, 4)), imageCells(grid));
    // The legend is the second child of the table tab's control and holds one StyledText per
    // label.
    final Composite legend = (Composite) ((Composite) tabFolder().getItem(0).getControl()).getChildren()[1];
    assertEquals(List.of("Crv_1", "Crv_2", "Crv_3"), findAll(legend, StyledText.class).stream().map(StyledText::getText).toList());
    assertEquals(3, plot().getPlots().size());

    final Menu menu = grid.getMenu();
    // The grid menu has one check item per label, then the difference navigator.
    assertEquals(List.of("Crv_1", "Crv_2", "Crv_3", "Go to next difference"),
        List.of(menu.getItems()).stream().map(MenuItem::getText).toList());
    menu.getItem(3).notifyListeners(SWT.Selection, new Event());
    // "Go to next difference" selects row 4, the row that holds the only difference.
    assertEquals(4, grid.getSelectionIndex());

    // setSelection sends no event, so the Selection event is sent by hand to make the composite
    // drop Crv_2.
    menu.getItem(1).setSelection(false);
    menu.getItem(1).notifyListeners(SWT.Selection, new Event());
    assertEquals(4, grid.getItemCount());
    // With Crv_2 gone, two rows disappear and row 3 now shows the unchanged values of Crv_3.
    assertEquals(List.of("Y0", "1.0", "2.0", "3.0"), row(grid, 3));
    assertEquals(2, findAll(legend, StyledText.class).size());

    composite.fillTableAndGraph(CalDataPhyTest.curve());
    // Showing a single label again leaves one row and takes the comparison menu away.
    assertEquals(1, grid.getItemCount());
    assertNull(grid.getMenu());
  }

  @Test
  void hidingEveryLabelLeavesTheCompositeUsable() throws Exception {
    final CalDataTableGraphComposite composite = new CalDataTableGraphComposite(this.shell);
    final CalData[] labels = { label("Crv_1", CalDataPhyTest.curve()), label("Crv_2", curve(1, "2.5")),
        label("Crv_3", CalDataPhyTest.curve()) };
    composite.fillTableAndGraph(labels);
    for (final MenuItem item : valueGrid().getMenu().getItems()) {
      if ((item.getStyle() & SWT.CHECK) != 0) {
        item.setSelection(false);
        item.notifyListeners(SWT.Selection, new Event());
      }
    }
    // After every label was hidden, a new comparison must still build its menu from the new labels
    // only.
    composite.fillTableAndGraph(new CalData[] { label("Crv_4", CalDataPhyTest.curve()), label("Crv_5", curve(1, "2.5")) });
    assertEquals(List.of("Crv_4", "Crv_5", "Go to next difference"),
        List.of(valueGrid().getMenu().getItems()).stream().map(MenuItem::getText).toList());
  }

  @Test
  void showsTheLabelNamePrefixes() throws Exception {
    final CalDataTableGraphComposite composite = new CalDataTableGraphComposite(this.shell);
    // Prefixes are matched by position; the third label has none and keeps its plain name, in the
    // menu and in the plot alike.
    composite.setLabelNamePrefixes(new String[] { "A: ", "B: " });
    composite.fillTableAndGraph(new CalData[] { label("Crv_1", CalDataPhyTest.curve()),
        label("Crv_2", CalDataPhyTest.curve()), label("Crv_3", CalDataPhyTest.curve()) });
    assertEquals(List.of("A: Crv_1", "B: Crv_2", "Crv_3"),
        List.of(valueGrid().getMenu().getItems()).stream().map(MenuItem::getText).toList());
    assertEquals(List.of("A: Crv_1", "B: Crv_2", "Crv_3"), plot().getPlots().stream().map(p -> p.getName()).toList());
  }

  @Test
  void eachValueRowShowsItsOwnDifference() throws Exception {
    // V_2 is the only value that differs, so the only image sits in its row, row 2, column 1.
    new CalDataTableGraphComposite(this.shell).fillTableAndGraph(new CalData[] {
        label("V_1", CalDataPhyTest.value("1.0")), label("V_2", CalDataPhyTest.value("2.0")),
        label("V_3", CalDataPhyTest.value("1.0")) });
    assertEquals(List.of("Unit", "Value"), row(valueGrid(), 0));
    assertEquals(List.of(new Point(1, 2)), imageCells(valueGrid()));
  }

  @Test
  void editsValuesInTheTable() throws Exception {
    final CalDataPhyCurve curve = CalDataPhyTest.curve();
    final CalDataTableGraphComposite composite = new CalDataTableGraphComposite(this.shell);
    final List<Object> received = new ArrayList<>();
    composite.addSelectionChangedListener(e -> received.add(((IStructuredSelection) e.getSelection()).getFirstElement()));
    // The second argument makes the grid editable, with one Text editor per column.
    composite.fillTableAndGraph(curve, true);

    assertEquals(valueGrid().getColumnCount(), findAll(valueGrid(), Text.class).size());
    edit(valueGrid(), 1, 2, "7");
    // The edit is written into the same curve object, so the caller sees it without a copy.
    assertEquals("7", curve.getAtomicValuePhy()[1].getSValue());
    assertEquals("7", valueGrid().getItem(1).getText(2));
    // Only the edited cell turns italic, so edited values stand out from their neighbours.
    assertTrue(italic(valueGrid().getItem(1).getFont(2)));
    assertFalse(italic(valueGrid().getItem(1).getFont(1)));
    // The selection listener receives the label's attributes, whose physical data is the curve
    // that was edited.
    assertInstanceOf(CalDataAttributes.class, received.get(0));
    assertSame(curve, ((CalDataAttributes) received.get(0)).getCalDataPhy());

    final CalDataPhyAxisPts points = CalDataPhyTest.axisPts();
    composite.fillTableAndGraph(points, true);
    // For axis points, row 1, column 1 edits point 0.
    edit(valueGrid(), 1, 1, "100");
    assertEquals("100", points.getAtomicValuePhy()[0].getSValue());
    assertTrue(italic(valueGrid().getItem(1).getFont(1)));

    final CalDataPhyMap map = CalDataPhyTest.map();
    composite.fillTableAndGraph(map, true);
    // For a map, column 0 holds the Y axis, so row 2, column 0 edits Y point 1.
    edit(valueGrid(), 2, 0, "25");
    assertEquals("25", map.getCalDataAxisY().getAtomicValuePhy()[1].getSValue());
  }

  @Test
  void editsTheXAxisHeaderOfASingleLabel() throws Exception {
    final CalDataPhyCurve curve = CalDataPhyTest.curve();
    final CalDataTableGraphComposite composite = new CalDataTableGraphComposite(this.shell);
    // Writing has to be allowed before filling, or the column header cannot be edited.
    composite.setWriteAllowed(true);
    composite.fillTableAndGraph(curve);

    // Selecting column 2's header opens a Text over it, found as the last Text in the grid and
    // prefilled with the header text.
    valueGrid().getColumn(2).notifyListeners(SWT.Selection, new Event());
    final List<Text> texts = findAll(valueGrid(), Text.class);
    final Text header = texts.get(texts.size() - 1);
    assertEquals("1000.0", header.getText());
    header.setText("1500");
    // Losing focus commits the header text to X axis point 1 and disposes the editor.
    header.notifyListeners(SWT.FocusOut, new Event());

    assertEquals("1500", curve.getCalDataAxisX().getAtomicValuePhy()[1].getSValue());
    assertEquals("1500", valueGrid().getColumn(2).getText());
    assertTrue(header.isDisposed());
  }

  @Test
  void limitsTheShownDecimals() throws Exception {
    final CalDataTableGraphComposite composite =
        new CalDataTableGraphComposite(this.shell, null, null, new Log4JLoggerAdapterImpl("test"));
    composite.fillTableAndGraph(CalDataPhyTest.value("1.23456"));
    final Combo combo = composite.getLimitDecimalComboViewer().getCombo();
    assertEquals("<No Limit>", combo.getText());
    try {
      combo.select(3);
      combo.notifyListeners(SWT.Selection, new Event());
      // Item 3 limits values to two decimals, so 1.23456 shows as 1.23.
      assertEquals("1.23", valueGrid().getItem(0).getText(1));

      final Shell other = new Shell(this.shell);
      other.setLayout(new org.eclipse.swt.layout.GridLayout());
      assertEquals("2",
          new CalDataTableGraphComposite(other, null, null, null).getLimitDecimalComboViewer().getCombo().getText());
    }
    finally {
      // Resets the limit in finally, so that no later test inherits two decimals even if an
      // assertion fails.
      combo.select(0);
      combo.notifyListeners(SWT.Selection, new Event());
    }
    assertEquals("1.23456", valueGrid().getItem(0).getText(1));
  }

  @Test
  void drawsAHistogramOfValueLabels() throws Exception {
    final Map<String, HashMap<Integer, List<HistogramSample>>> histogram = new HashMap<>();
    // Samples are keyed by unit, then by an integer; the value label's unit "Nm" is what selects
    // them.
    histogram.put("Nm", new HashMap<>(Map.of(0, List.of(new HistogramSample(1.5, 2), new HistogramSample(2.5, 1)),
        1, List.of(new HistogramSample(4, 1)))));
    final CalDataTableGraphComposite composite = new CalDataTableGraphComposite(this.shell, null, null,
        new Log4JLoggerAdapterImpl("test"), histogram);
    composite.fillTableAndGraph(CalDataPhyTest.value("1.5"));

    // The value label's plot is expected to show two plots, the first of them a histogram.
    assertEquals(2, plot().getPlots().size());
    assertInstanceOf(HistogramPlot2D.class, plot().getPlots().get(0));
    composite.clearHistogramMap();
    // Clearing empties the caller's own map, so the composite holds that very map and not a copy.
    assertTrue(histogram.isEmpty());
  }

  @Test
  void clearsTableGraphAndHistory() throws Exception {
    final CalData withHistory = label("Crv_1", CalDataPhyTest.curve());
    withHistory.setCalDataHistory(new CalDataHistory());
    // Only Crv_1 has a history entry, and the history tab's parameter combo lists one item.
    withHistory.getCalDataHistory().getHistoryEntryList().add(new HistoryEntry());
    final CalDataTableGraphComposite composite = new CalDataTableGraphComposite(this.shell);
    composite.fillTableAndGraph(new CalData[] { withHistory, label("Crv_2", CalDataPhyTest.curve()) });
    final Combo parameters = findAll(tabFolder().getItem(2).getControl(), Combo.class).get(0);
    assertEquals(1, parameters.getItemCount());

    composite.clearTableGraph();
    // Clearing removes the grid's columns, leaves nothing dark painted, empties the AWT frame and
    // the parameter combo, and drops the decimal combo viewer.
    assertEquals(0, valueGrid().getColumnCount());
    assertEquals(0, darkPixels(valueGrid()));
    assertEquals(0, SWT_AWT.getFrame((Composite) tabFolder().getChildren()[1]).getComponentCount());
    assertEquals(0, parameters.getItemCount());
    assertNull(composite.getLimitDecimalComboViewer());
  }
}
