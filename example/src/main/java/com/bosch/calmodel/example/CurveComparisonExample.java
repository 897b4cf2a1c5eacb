package com.bosch.calmodel.example;

import com.bosch.calcomp.adapter.logger.Log4JLoggerAdapterImpl;
import com.bosch.calmodel.caldata.CalData;
import com.bosch.calmodel.caldataphy.AtomicValuePhy;
import com.bosch.calmodel.caldataphy.CalDataAxis;
import com.bosch.calmodel.caldataphy.CalDataPhyCurve;
import com.bosch.calmodel.caldataphyutils.CalDataTableGraphComposite;
import com.bosch.calmodel.caldataphyutils.exception.CalDataTableGraphException;

import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Does the host application's part: opens a window with a table and graph composite that compares
 * two curves differing in one value, and runs the SWT loop until the window is closed.
 */
public final class CurveComparisonExample {

  private CurveComparisonExample() {
    // started through main
  }

  /**
   * @param name the label name
   * @param values the curve values at 1000, 2000, 3000 and 4000 rpm
   * @return the label
   */
  private static CalData curve(final String name, final String... values) {
    final CalDataAxis axis = new CalDataAxis();
    axis.setUnit("rpm");
    axis.setNoOfAxisPts(values.length);
    final AtomicValuePhy[] points = new AtomicValuePhy[values.length];
    final AtomicValuePhy[] curveValues = new AtomicValuePhy[values.length];
    for (int i = 0; i < values.length; i++) {
      points[i] = new AtomicValuePhy(String.valueOf(1000 * (i + 1)));
      curveValues[i] = new AtomicValuePhy(values[i]);
    }
    axis.setAtomicValuePhy(points);
    final CalData calData = new CalData();
    calData.setShortName(name);
    calData.setCalDataPhy(new CalDataPhyCurve("TorqueCurve", "CURVE", "Nm", false, axis, curveValues));
    return calData;
  }

  /**
   * @param args not used
   * @throws CalDataTableGraphException if the graph can't be made
   */
  public static void main(final String[] args) throws CalDataTableGraphException {
    final Display display = new Display();
    final Shell shell = new Shell(display, SWT.SHELL_TRIM | SWT.H_SCROLL | SWT.V_SCROLL);
    shell.setText("Curve comparison");
    shell.setLayout(new GridLayout());
    shell.setSize(900, 600);

    final CalDataTableGraphComposite composite = new CalDataTableGraphComposite(shell, shell.getHorizontalBar(),
        shell.getVerticalBar(), new Log4JLoggerAdapterImpl("CurveComparisonExample"), new HashMap<>());
    composite.fillTableAndGraph(new CalData[] { curve("TorqueCurve_file1", "10", "20", "30", "40"),
        curve("TorqueCurve_file2", "10", "25", "30", "40") });

    shell.open();
    while (!shell.isDisposed()) {
      if (!display.readAndDispatch()) {
        display.sleep();
      }
    }
    display.dispose();
  }
}
