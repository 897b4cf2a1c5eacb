/*
 * Builds 2D, 3D and histogram graphs with one plotter into SWT composites and checks what its AWT
 * frame holds, reading the frame's first component as the plot panel. Each new graph replaces that
 * component, so every check re-reads component 0 after a build. Series are hidden and shown
 * through the check items of the panel's popup menu, as a user would. The last test holds the AWT
 * event thread so that work queued by disposing an old composite runs only after the next graph is
 * built.
 */
package com.bosch.calmodel.caldataphyutils.graphutils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bosch.calmodel.caldataphyutils.SwtTestSupport;
import com.bosch.caltool.tablegraph.ui.histogram.HistogramParser;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBoxMenuItem;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.junit.jupiter.api.Test;
import org.math.plot.Plot2DPanel;
import org.math.plot.Plot3DPanel;
import org.math.plot.PlotPanel;
import org.math.plot.plots.HistogramPlot2D;

class GraphPlotterTest extends SwtTestSupport {

  /**
   * Sets the state of the check item at the given menu index and calls its first action listener
   * with a synthetic event, so the panel reacts as to a click without the popup ever being shown.
   */
  static void toggle(final PlotPanel panel, final int index, final boolean state) {
    final JCheckBoxMenuItem item = (JCheckBoxMenuItem) panel.getComponentPopupMenu().getComponent(index);
    item.setState(state);
    item.getActionListeners()[0].actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, ""));
  }

  @Test
  void plotsInAnyCompositeAndHidesASeriesFromItsMenu() {
    final GraphPlotter plotter = new GraphPlotter();
    plotter.get2DGraphComposite(new double[][] { { 0, 1, 2 }, { 0, 1, 2 } }, new double[][] { { 1, 2, 3 }, { 3, 2, 1 } },
        this.shell, new String[] { "up", "down" }, new Color[] { Color.BLUE, Color.RED });
    final PlotPanel plot = (PlotPanel) plotter.getFrameAwt().getComponent(0);
    assertInstanceOf(Plot2DPanel.class, plot);
    assertEquals(2, plot.getPlots().size());

    // Item 0 belongs to the first series, "up": hiding it leaves only "down", and showing it again
    // appends it after "down" while it keeps its colour, BLUE.
    toggle(plot, 0, false);
    assertEquals(List.of("down"), plot.getPlots().stream().map(p -> p.getName()).toList());
    toggle(plot, 0, true);
    assertEquals(List.of("down", "up"), plot.getPlots().stream().map(p -> p.getName()).toList());
    assertEquals(Color.BLUE, plot.getPlots().get(1).getColor());
    plotter.refreshCanvas();

    // Two x points and three y points, so z holds three rows of two values each.
    plotter.get3DGraphComposite(new double[] { 0, 1 }, new double[] { 0, 1, 2 },
        new double[][] { { 1, 2 }, { 3, 4 }, { 5, 6 } }, this.shell, "map");
    final PlotPanel plot3d = (PlotPanel) plotter.getFrameAwt().getComponent(0);
    assertInstanceOf(Plot3DPanel.class, plot3d);
    // The map is the only series, so hiding it leaves zero plots and showing it again brings back
    // one.
    toggle(plot3d, 0, false);
    assertEquals(0, plot3d.getPlots().size());
    toggle(plot3d, 0, true);
    assertEquals(1, plot3d.getPlots().size());

    // The test expects the histogram plot to take the second entry of the colour array, RED, not
    // the first.
    plotter.get2DGraphCompositeForHistogram(
        List.of(new HistogramParser("Nm", new double[][] { { 1, 2 }, { 2, 5 } }, 1, new String[] { "x", "y" })), 0.5,
        new String[] { "Values", "Datasets" }, this.shell, new Color[] { Color.BLUE, Color.RED });
    final PlotPanel histogram = (PlotPanel) plotter.getFrameAwt().getComponent(0);
    assertInstanceOf(HistogramPlot2D.class, histogram.getPlots().get(0));
    assertEquals(Color.RED, histogram.getPlots().get(0).getColor());

    // Clearing removes the panel from the frame, leaving no component at all.
    plotter.clearGraph();
    assertEquals(0, plotter.getFrameAwt().getComponentCount());
  }

  @Test
  void reShowsATwoPointSeriesAsPoints() {
    final GraphPlotter plotter = new GraphPlotter();
    // Two points at x 0 and 4000, both at y 35.
    plotter.get2DGraphComposite(new double[] { 0, 4000 }, new double[] { 35, 35 }, this.shell, "flat");
    final PlotPanel plot = (PlotPanel) plotter.getFrameAwt().getComponent(0);
    toggle(plot, 0, false);
    toggle(plot, 0, true);
    // After hiding and showing, the data comes back as x/y pairs: {0, 35} and {4000, 35}.
    assertArrayEquals(new double[][] { { 0, 35 }, { 4000, 35 } }, plot.getPlots().get(0).getData());
  }

  @Test
  void aGraphBuiltBeforeTheOldFrameIsDisposedStays() throws Exception {
    final GraphPlotter plotter = new GraphPlotter();
    final Composite first = new Composite(this.shell, SWT.NONE);
    plotter.get2DGraphComposite(new double[] { 0, 1, 2 }, new double[] { 1, 2, 3 }, first, "first");
    final CountDownLatch release = new CountDownLatch(1);
    // Blocks the AWT event thread for up to 10 seconds, so any AWT work queued by the dispose and
    // the second build waits until the latch is released.
    EventQueue.invokeLater(() -> {
      try {
        release.await(10, TimeUnit.SECONDS);
      }
      catch (final InterruptedException e) {
        // Restores the interrupt flag that catching the exception cleared.
        Thread.currentThread().interrupt();
      }
    });
    first.dispose();
    plotter.get2DGraphComposite(new double[] { 0, 1, 2 }, new double[] { 3, 2, 1 }, this.shell, "second");
    release.countDown();
    // An empty task queued behind all earlier events; waiting for it means the delayed work has
    // run before the checks.
    EventQueue.invokeAndWait(() -> { });
    assertTrue(plotter.getFrameAwt().isDisplayable());
    // The frame is still usable and holds just the second graph.
    assertEquals(1, plotter.getFrameAwt().getComponentCount());
  }
}
