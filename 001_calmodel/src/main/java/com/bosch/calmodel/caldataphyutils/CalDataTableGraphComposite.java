package com.bosch.calmodel.caldataphyutils;

import com.bosch.calcomp.adapter.logger.ILoggerAdapter;
import com.bosch.calcomp.adapter.logger.Log4JLoggerAdapterImpl;
import com.bosch.calmodel.caldata.CalData;
import com.bosch.calmodel.caldatacomparison.CalDataAttributes;
import com.bosch.calmodel.caldatacomparison.CalDataComparison;
import com.bosch.calmodel.caldatacomparison.CalDataComparisonException;
import com.bosch.calmodel.caldataphy.AtomicValuePhy;
import com.bosch.calmodel.caldataphy.CalDataPhy;
import com.bosch.calmodel.caldataphy.CalDataPhyAscii;
import com.bosch.calmodel.caldataphy.CalDataPhyAxisPts;
import com.bosch.calmodel.caldataphy.CalDataPhyCurve;
import com.bosch.calmodel.caldataphy.CalDataPhyMap;
import com.bosch.calmodel.caldataphy.CalDataPhyValBlk;
import com.bosch.calmodel.caldataphy.CalDataPhyValue;
import com.bosch.calmodel.caldataphyutils.exception.CalDataTableGraphException;
import com.bosch.calmodel.caldataphyutils.graphutils.GraphPlotter;
import com.bosch.calmodel.caldataphyutils.gridviewer.ui.composite.GridViewerLegend;
import com.bosch.calmodel.caldataphyutils.history.ui.controller.HistoryPage;
import com.bosch.calmodel.caldataphyutils.nebulaextensions.CalDataGridColCellRenderer;
import com.bosch.calmodel.caldataphyutils.nebulaextensions.CalDataGridColEditor;
import com.bosch.calmodel.caldataphyutils.nebulaextensions.CalDataGridColHeaderRenderer;
import com.bosch.calmodel.caldataphyutils.nebulaextensions.GridDifferenceIterator;
import com.bosch.caltool.tablegraph.ui.histogram.HistogramParser;
import com.bosch.caltool.tablegraph.ui.histogram.HistogramSample;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.nebula.jface.gridviewer.GridTableViewer;
import org.eclipse.nebula.jface.gridviewer.GridViewerColumn;
import org.eclipse.nebula.widgets.grid.GridColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.math.plot.utils.Array;
import org.osgi.service.prefs.BackingStoreException;

/**
 * 
 * This class is responsible for rendering a grid table and
 * a graph (supported types: curve, map) for the specified
 * input a CalDataPhysical object
 *
 */
public class CalDataTableGraphComposite implements ISelectionChangedListener, ISelectionProvider {

  private static final String VALUE_UPPER = "Value";

  private static final String ORIGINAL1 = "ORIGINAL1";

  private static final String Y0 = "Y0";

  private static final String EMPTY_STRING = "";

  private static final String LIMIT_DECIMALS = "Limit decimals: ";

  private static final String UNIT = "Unit";

  private static final String YAXIS = "YAXIS";

  private static final String ORIGINALYAXIS = "ORIGINALYAXIS";

  private static final String XAXIS = "XAXIS";

  private static final String ORIGINAL = "ORIGINAL";

  private static final String DUMMY_HEADER = "DummyHeader";

  private static final String NO_LIMIT = "<No Limit>";

  private static final String NO_DATA_AVAILABLE = "<N/A>";

  /**
   * These constants are read while the class initializes, so the class must first be loaded on the
   * SWT UI thread with a running workbench. On any other thread Display.getCurrent() returns null.
   */
  private static final Color SYSTEM_COLOR_GRAY = Display.getCurrent().getSystemColor(SWT.COLOR_GRAY);

  private static final Color SYSTEM_COLOR_BLACK = Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);

  private static final Color SYSTEM_COLOR_SHADOW = Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW);

  private static final Color SYSTEM_COLOR_WHITE = Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);

  private static final Image IMAGE_WARN = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_WARN_TSK);

  /**
   * Minimum width, in characters, of the value column for a single value.
   */
  private static final int DEFAULT_MAX_LENGTH = 5;

  private static final int EVEN_NO_MOD_CONST = 2;

  private static final int HEIGHT_BOUNDS = 6;

  private static final int WIDTH_BOUNDS = 6;

  private static final int YAXIS_XTRA_BOUNDS = 3;

  private static final int XAXIS_XTRA_BOUNDS = 3;

  /**
   * Minimum width, in characters, given by addColLengthValue.
   */
  private static final int DEFAULT_VALUE = 6;

  private static final int VALUE_WIDTH = 10;

  private static final int UNIT_WIDTH = 10;

  /**
   * Extra characters added to the longest text of a column in the comparison and map widths.
   */
  private static final int MAX_LENGTH_ADD_FACTOR = 2;

  /**
   * Bar width used when all histogram samples share one x value.
   */
  private static final double DEFAULT_WIDTH = 0.25;

  /**
   * The histogram's x range is split into ten parts to get the bar width.
   */
  private static final int WIDTH_DENOMINATOR = 10;

  // cal data object color index array
  // color index
  // 0 blue
  // 1 red
  // 2 green
  // 3 yellow
  // 4 orange
  // 5 pink
  // 6 magenta
  // 7 cyan
  // 8 gray
  // 9 lightgray

  private static final int COLOR_RED_INDEX = 1;

  private static final int COLOR_BLUE_INDEX = 0;

  private static final int COLOR_LIGHT_GRAY_INDEX = 9;

  private static final int COLOR_GRAY_INDEX = 8;

  private static final int COLOR_CYAN_INDEX = 7;

  private static final int COLOR_MAGENTA_INDEX = 6;

  private static final int COLOR_PINK_INDEX = 5;

  private static final int COLOR_ORANGE_INDEX = 4;

  private static final int COLOR_YELLOW_INDEX = 3;

  private static final int COLOR_GREEN_INDEX = 2;

  private static final int COLOR_INITIAL_CAPACITY = 10;

  /**
   * The graph tab needs at least two tab folder children, because it uses index 1.
   */
  private static final int CHILDREN_LENGTH = 2;

  private static final String PREF_KEY_LIMIT_DECIMALS_VALUE = "limit.decimal.value";

  /**
   * Stores the grid table and graph in parent composite
   */
  private Composite parentComp;

  /**
   * Stores the TabFolder
   */
  private TabFolder tabFolder;

  /**
   * Stores the Grid Table viewer
   */
  private GridTableViewer valuesTableViewer;

  /**
   * instance of graphPlotter
   */
  private final GraphPlotter graphPlotter = new GraphPlotter();

  /**
   * Stores the column index and the width for columns. Value: column related max length (number of characters)
   */
  private final Map<Integer, Integer> valueColWidthMap = new HashMap<Integer, Integer>();

  /**
   * flag to indicate if data can be changed
   */
  private boolean writeAllowed;

  /**
   * true if compare support for single value shall be shown
   */
  private boolean colorComparisonEnabled;

  /**
   * shows comparison result in grid and in colored label (the prefix)
   */
  private boolean showComparedLabelInGrid;

  /**
   * Stores the columns editors
   */
  private final List<CalDataGridColEditor> colEditors = new ArrayList<CalDataGridColEditor>();

  /**
   * Stores the columns fonts
   */
  private final List<Font> colFonts = new ArrayList<Font>();

  /**
   * flag to indicate the source of an comparison update. initially a comparison object is available and when switching
   * differences in an objects only the calDataComparison has to be updated.
   */
  private boolean initComparisonObject = true;

  /**
   * This stores the default logger.
   */
  private final ILoggerAdapter logger;

  /**
   * This stores the label name prefixes
   */
  private String[] labelNamePrefixes;

  /**
   * Item representing Graph tab
   */
  private TabItem graphTabItem;

  /**
   * This stores the calDataPhysical object
   */
  private CalDataPhy calDataPhysical = null;

  /**
   * This stores the calDataComparison object
   */
  private CalDataComparison calDataComparison = null;

  /**
   * object to be shown in the graphical representation if not comparison object
   */
  private int objectToShow;

  /**
   * Component for Graph Exception
   */
  private Composite compGraphExceptionText;

  /**
   * GridViewerLegend
   */
  private GridViewerLegend tableLegend;

  /**
   * Label for Graph Exception
   */
  private Label noCompAvailableLabel;

  /**
   * The list which stores all the registered listeners for a table.
   */
  private final ArrayList<ISelectionChangedListener> listener = new ArrayList<ISelectionChangedListener>();


  /**
   * Diff Iterator to navigate to changed label
   */
  private GridDifferenceIterator iterator;

  /**
   * To display history of an attribute
   */
  private HistoryPage historyPage;


  /**
   * Map with key as unit of labels, value is sub-map with key as color index and value as list of histogram samples
   */
  private Map<String, HashMap<Integer, List<HistogramSample>>> histogramCollectionMap;

  private ComboViewer limitDecimalComboViewer;

  /**
   * The decimal limit is kept in this instance-scope node, so every composite of this kind shares
   * it.
   */
  private final IEclipsePreferences pref = InstanceScope.INSTANCE.getNode("com.bosch.caltool.tablegraph.ui");

  /**
   * Creates a composite with one table and one graph
   * 
   * @param parentComponent Composite which contains the table and graph
   */
  public CalDataTableGraphComposite(final Composite parentComponent) {
    this(parentComponent, new Log4JLoggerAdapterImpl("TableGraphViewer"));
  }

  /**
   * Creates a composite with one table and one graph
   * 
   * @param parentComponent composite which contains the table and graph
   * @param hScrollBar scroll bar
   * @param verticalScrollBar scroll bar
   */
  public CalDataTableGraphComposite(final Composite parentComponent, final ScrollBar hScrollBar,
      final ScrollBar verticalScrollBar) {
    this(parentComponent, hScrollBar, verticalScrollBar, new Log4JLoggerAdapterImpl("TableGraphViewer"));

  }

  /**
   * Creates a composite with one table and one graph
   * 
   * @param parentComponent Composite which contains the table and graph
   * @param logger ILoggerAdapter
   */
  public CalDataTableGraphComposite(final Composite parentComponent, final ILoggerAdapter logger) {

    // The logger must be set before initialize, because the legend and the history page receive it
    // there.
    this.logger = logger;

    initialize(parentComponent);

    this.writeAllowed = false;

    this.colorComparisonEnabled = false;

    this.showComparedLabelInGrid = true;
  }


  /**
   * Creates a composite with one table and one graph
   * 
   * @param parentComponent composite which contains the table and graph
   * @param hScrollBar scroll bar
   * @param verticalScrollBar scroll bar
   * @param logger ILoggerAdapter
   */
  public CalDataTableGraphComposite(final Composite parentComponent, final ScrollBar hScrollBar,
      final ScrollBar verticalScrollBar, final ILoggerAdapter logger) {

    this.logger = logger;

    initialize(parentComponent, hScrollBar, verticalScrollBar);

    this.writeAllowed = false;

    this.colorComparisonEnabled = false;

    this.showComparedLabelInGrid = true;
  }

  /**
   * Creates a composite with one table and one graph
   * 
   * @param parentComponent composite which contains the table and graph
   * @param hScrollBar scroll bar
   * @param verticalScrollBar scroll bar
   * @param logger ILoggerAdapter
   * @param histgrmCollctinMap histgrmCollctinMap
   */
  public CalDataTableGraphComposite(final Composite parentComponent, final ScrollBar hScrollBar,
      final ScrollBar verticalScrollBar, final ILoggerAdapter logger,
      final Map<String, HashMap<Integer, List<HistogramSample>>> histogramCollectionMap) {

    this.logger = logger;

    initialize(parentComponent, hScrollBar, verticalScrollBar);

    this.writeAllowed = false;

    this.colorComparisonEnabled = false;

    this.showComparedLabelInGrid = true;

    // Stored after the UI exists, because it is first read when a value label's graph is built.
    // With the other constructors it stays null, so value labels show a message instead of a
    // histogram.
    this.histogramCollectionMap = histogramCollectionMap;
  }


  /**
   * Fills the table and the graph with calDataPhy
   * 
   * @param calDataPhy CalDataPhysical object
   * @throws CalDataTableGraphException Exception which is thrown at graph creation
   */
  public void fillTableAndGraph(final CalDataPhy calDataPhy) throws CalDataTableGraphException {
    this.calDataPhysical = calDataPhy;
    // A comparison shown before no longer applies.
    this.calDataComparison = null;
    displayValuesTable(createCalDataVOList(calDataPhy));
    // A single object shows the real column headers. The comparison overload hides them, because
    // its type-0 rows carry the axis values instead.
    this.valuesTableViewer.getGrid().setHeaderVisible(true);
    createGraph(calDataPhy);
    // The legend lists compared labels, so it is emptied for a single object.
    this.tableLegend.clearComposite();

  }

  /**
   * Fills the table and the graph with calDataPhy
   * 
   * @param calDataPhy CalDataPhysical object
   * @param isEditable editable
   * @throws CalDataTableGraphException Exception which is thrown at graph creation
   */
  public void fillTableAndGraph(final CalDataPhy calDataPhy, final boolean isEditable)
      throws CalDataTableGraphException {
    // A single object is wrapped in a comparison object as well
    final CalDataComparison calDataComp = new CalDataComparison();
    // The single object goes through the comparison path as attribute 0, with black text, a blue
    // graph and no difference marker. calDataPhysical is not touched here.
    final CalData calData = new CalData();
    calData.setCalDataPhy(calDataPhy);
    calData.setShortName(calDataPhy.getName());
    final CalDataAttributes attr = new CalDataAttributes(calData, 0);
    attr.setEditAllowed(isEditable);
    attr.setLabelColor(java.awt.Color.BLACK);
    attr.setGraphColor(java.awt.Color.BLUE);
    attr.setShowDifferenceIndicator(false);
    calDataComp.addCalDataAttr(attr);

    fillTableAndGraph(calDataComp);


  }


  /**
   * Fills the table and the graph with calDataPhyComp
   * 
   * @param calDataComp CalDataComparison object
   * @throws CalDataTableGraphException Exception which is thrown at graph creation
   */
  public void fillTableAndGraph(final CalDataComparison calDataComp) throws CalDataTableGraphException {
    // A single object shown before no longer applies.
    this.calDataPhysical = null;

    // True on a normal fill. The menu handler sets it to false, and then the stored comparison is
    // kept and the graph is not rebuilt; only the table, legend and history are refreshed.
    if (this.initComparisonObject) {
      if (calDataComp.labelTypesEqual() && !calDataComp.getCalDataAttributesForGraph().isEmpty()) {
        this.calDataComparison = calDataComp;
      }
      else {

        // Fall back to a comparison object with the first label only

        final CalDataComparison compOneLabel = new CalDataComparison();
        // The fallback shows only the first attribute, with fixed black and blue colors and no
        // difference marker, and keeps its write flag. It needs at least one attribute in
        // calDataComp.
        final CalDataAttributes attr = new CalDataAttributes(calDataComp.getCalDataAttr(0).getCalData(), 0);
        attr.setLabelColor(java.awt.Color.BLACK);
        attr.setGraphColor(java.awt.Color.BLUE);
        attr.setShowDifferenceIndicator(false);
        attr.setWriteAllowed(calDataComp.getCalDataAttr(0).isWriteAllowed());
        compOneLabel.addCalDataAttr(attr);
        this.calDataComparison = compOneLabel;
      }
      // The graph is built before the table from the same comparison, which may be the one-label
      // fallback.
      createGraph(this.calDataComparison);

    }
    displayValuesTable(createCalDataVOList(this.calDataComparison));
    this.valuesTableViewer.getGrid().setHeaderVisible(false);

    this.tableLegend.clearComposite();
    // The legend and the history use the argument, not the fallback.
    this.tableLegend.addLegendText(calDataComp);
    this.tableLegend.layout();
    this.historyPage.setInput(calDataComp.getCalDataAttributes());
  }

  /**
   * Fills the table and the graph with calDataPhyComp
   * 
   * @param calData Array of CalData which contains CalDataPhy objects
   * @throws CalDataTableGraphException Exception thrown at graph creation
   */
  public void fillTableAndGraph(final CalData[] calData) throws CalDataTableGraphException {
    final CalDataComparison comp = new CalDataComparison();
    for (int loop = 0; loop < calData.length; loop++) {
      final CalDataAttributes attr = new CalDataAttributes(calData[loop], loop);
      if ((this.labelNamePrefixes != null) && (loop < this.labelNamePrefixes.length)) {
        attr.setLabelPrefix(this.labelNamePrefixes[loop]);
      }

      // The first object is the reference, so only the others show the difference marker.
      if (loop == 0) {
        attr.setShowDifferenceIndicator(false);
      }
      else {
        attr.setShowDifferenceIndicator(true);
      }
      comp.addCalDataAttr(attr);
    }
    // A failed comparison is logged, and the objects are still shown without comparison results.
    try {
      comp.compareLabelValues();
    }
    catch (NullPointerException | CalDataComparisonException e) {
      this.logger.error(e.getLocalizedMessage(), e);
    }
    fillTableAndGraph(comp);
  }


  /**
   * Recreates the graph after the table was updated
   *
   * @throws CalDataTableGraphException CalDataTableGraphException
   */
  public void fillGraphAfterTableUpdate() throws CalDataTableGraphException {
    // One of the fill methods must have run first, so that calDataPhysical or calDataComparison is
    // set. A single-object view takes priority.
    if (this.calDataPhysical != null) {
      createGraph(this.calDataPhysical);
    }
    else {
      if (this.calDataComparison.isComparisonAvailable()) {
        createGraph(this.calDataComparison);
      }
      else {
        // Without comparison results only the chosen object, objectToShow, is drawn.
        createGraph(this.calDataComparison.getCalDataPhy(this.objectToShow));
      }
    }
  }


  /**
   * Refills table and graph after the table was updated
   *
   * @throws CalDataTableGraphException CalDataTableGraphException
   */
  public void fillTableAndGraphAfterTableUpdate() throws CalDataTableGraphException {
    if (this.calDataPhysical != null) {
      fillTableAndGraph(this.calDataPhysical);
    }
    else if (this.calDataComparison != null) {
      fillTableAndGraph(this.calDataComparison);
    }
  }

  /**
   * Clears table, graph and history
   */
  public void clearTableGraph() {
    // Only the constructors that take scroll bars create the combo.
    if (this.limitDecimalComboViewer != null) {
      fillLimitDecimalComboWithStoredValue();
    }
    clearColumns();
    clearGrapPlotter();
    clearHistory();
  }


  /**
   * Disposes the table columns
   */
  public void clearColumns() {
    if (!this.valuesTableViewer.getControl().isDisposed()) {
      disposeValuesTableColumns();
    }
  }

  /**
   * Clears the graph
   */
  public void clearGrapPlotter() {
    // Child 1 must exist and be live, because clearGraph works on the plotter's composite.
    if ((this.tabFolder != null) && (this.tabFolder.getChildren().length >= CHILDREN_LENGTH) &&
        !this.tabFolder.getChildren()[1].isDisposed()) {
      clearGraph();
    }
  }


  /**
   * Clears the history
   */
  public void clearHistory() {
    if ((this.historyPage != null) && !this.historyPage.getControl().isDisposed()) {
      this.historyPage.clearHistory();
    }
  }

  /**
   * Clears the histogram map
   */
  public void clearHistogramMap() {
    if (this.histogramCollectionMap != null) {
      this.histogramCollectionMap.clear();
    }
  }

  /**
   * @param parent Composite
   */
  private void initialize(final Composite parent) {


    // This variant creates no decimal-limit combo, so limitDecimalComboViewer stays null.
    this.parentComp = parent;

    this.tabFolder = new TabFolder(this.parentComp, SWT.V_SCROLL | SWT.H_SCROLL);
    this.tabFolder.setLayout(new GridLayout());
    this.tabFolder.setLayoutData(getGridData());

    createTableTab();
    createGraphTab();
    createHistoryTab();

  }


  /**
   * @param parent Composite
   * @param hScrollBar ScrollBar
   * @param vScrollBar ScrollBar
   */
  private void initialize(final Composite parent, final ScrollBar hScrollBar, final ScrollBar vScrollBar) {
    this.parentComp = parent;

    // Add the combo to select limit no. of decimal for displaying the values
    createLimitDecimalsControl();

    this.tabFolder = new TabFolder(this.parentComp, SWT.V_SCROLL | SWT.H_SCROLL);
    this.tabFolder.setLayout(new GridLayout());
    this.tabFolder.setLayoutData(getGridData());

    createTableTab();
    final Control[] children = createGraphTab();

    createHistoryTab();

    handleRefreshCanvasOnScrollBarActivity(hScrollBar, vScrollBar, children);


  }


  /**
   * Create Limit decimal values controls
   */
  private void createLimitDecimalsControl() {
    // Create Composite
    final Composite limitDecimalComp = new Composite(this.parentComp, SWT.NONE);

    // Grid Layout
    final GridLayout gridLayoutLRComposite = new GridLayout(2, false);
    limitDecimalComp.setLayout(gridLayoutLRComposite);

    // Grid Data
    final GridData gridDataLRComposite = new GridData();
    limitDecimalComp.setLayoutData(gridDataLRComposite);

    // Create Label
    final Label limitDecimalLabel = new Label(limitDecimalComp, SWT.NONE);
    limitDecimalLabel.setText(LIMIT_DECIMALS);

    // Create Label Combo
    this.limitDecimalComboViewer = new ComboViewer(limitDecimalComp, SWT.READ_ONLY);

    // Grid Data
    final GridData gridDataCombo = new GridData();
    this.limitDecimalComboViewer.getCombo().setLayoutData(gridDataCombo);
    this.limitDecimalComboViewer.getCombo().setEnabled(true);
    this.limitDecimalComboViewer.getCombo().setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));

    fillLimitDecimalCombo();
    fillLimitDecimalComboWithStoredValue();
    addLimitDecimalComboListener();
  }


  /**
   * Sets the stored limit as combo text
   */
  private void fillLimitDecimalComboWithStoredValue() {
    String limit = getLimitFromPref();
    this.limitDecimalComboViewer.getCombo().setText(limit);
  }


  /**
   * Fill limit decimal control with values up to 20
   */
  private void fillLimitDecimalCombo() {
    // Set Content provider
    this.limitDecimalComboViewer.setContentProvider(ArrayContentProvider.getInstance());

    // Set label provider
    this.limitDecimalComboViewer.setLabelProvider(new LabelProvider() {

      @Override
      public String getText(final Object element) {
        return (String) element;
      }
    });

    // The list holds NO_LIMIT at index 0 followed by "0" to "19", which is twenty-one entries. The
    // data stored under key index is the same digit string.
    this.limitDecimalComboViewer.getCombo().add(NO_LIMIT, 0);
    for (int index = 1; index <= 20; index++) {
      final String limitToStore = Integer.toString(index - 1);
      this.limitDecimalComboViewer.getCombo().add(limitToStore, index);
      this.limitDecimalComboViewer.getCombo().setData(Integer.toString(index), limitToStore);
    }
  }


  /**
   * add listener for combo box
   */
  private void addLimitDecimalComboListener() {
    // A new choice is saved first, because formatValue reads the preference, not the combo. The
    // current object is then rebuilt with the new limit.
    this.limitDecimalComboViewer.addSelectionChangedListener(event -> {
      storeLimitInPref();
      try {
        if (CalDataTableGraphComposite.this.calDataPhysical != null) {
          fillTableAndGraph(CalDataTableGraphComposite.this.calDataPhysical);
        }
        else if (CalDataTableGraphComposite.this.calDataComparison != null) {
          fillTableAndGraph(CalDataTableGraphComposite.this.calDataComparison);
        }
      }
      catch (final CalDataTableGraphException exp) {
        CalDataTableGraphComposite.this.logger.error(exp.getMessage(), exp);
      }
    });
  }


  /**
   * Store Limit decimal in pref
   */
  private void storeLimitInPref() {

    // The combo text itself is stored, either NO_LIMIT or a digit string. flush writes it to disk
    // now; a failed flush is logged and the value is still held in the preference node.
    this.pref.put(PREF_KEY_LIMIT_DECIMALS_VALUE, this.limitDecimalComboViewer.getCombo().getText());
    try {
      this.pref.flush();
    }
    catch (final BackingStoreException exp) {
      this.logger.error(exp.getMessage(), exp);
    }


  }


  /**
   * @return stored decimal limit, or NO_LIMIT if none is stored
   */
  private String getLimitFromPref() {
    // With nothing stored, values are shown with no limit.
    return this.pref.get(PREF_KEY_LIMIT_DECIMALS_VALUE, NO_LIMIT);
  }


  /**
   * @return Created graph items
   */
  private Control[] createGraphTab() {
    this.graphTabItem = new TabItem(this.tabFolder, SWT.NONE);
    this.graphTabItem.setText(CalDataTableGraphConstants.GRAPH);
    this.graphPlotter.initializeComposite(this.tabFolder);
    final Control[] children = this.tabFolder.getChildren();
    // Child 0 of the tab folder is the table composite from createTableTab, and child 1 is the
    // composite that graphPlotter.initializeComposite adds. Every graph method reads children[1],
    // so createTableTab must run before createGraphTab. The history tab and the message composite
    // are added later, so they land at higher indexes.
    this.graphTabItem.setControl(children[1]);
    return children;
  }


  /**
   * Creates the table tab
   */
  private void createTableTab() {
    final TabItem tableTabItem = new TabItem(this.tabFolder, SWT.NONE);
    tableTabItem.setText(CalDataTableGraphConstants.TABLE);
    final Composite table = new Composite(this.tabFolder, SWT.NONE);
    table.setLayout(new GridLayout(1, true));
    table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

    final GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
    this.valuesTableViewer = createGridTableViewer(table, gridData);
    tableTabItem.setControl(table);
    this.valuesTableViewer.setContentProvider(ArrayContentProvider.getInstance());

    // enable tooltips
    ColumnViewerToolTipSupport.enableFor(this.valuesTableViewer, ColumnViewerToolTipSupport.NO_RECREATE);

    this.tableLegend = new GridViewerLegend(table, this.logger);
    this.tableLegend.setEnabledForSingle(true);
  }

  /**
   * Creates the history tab
   */
  private void createHistoryTab() {
    final TabItem tableTabItem = new TabItem(this.tabFolder, SWT.NONE);
    tableTabItem.setText(CalDataTableGraphConstants.HISTORY);
    this.historyPage = new HistoryPage(this.logger);
    this.historyPage.createUI(this.tabFolder);
    tableTabItem.setControl(this.historyPage.getControl());


  }


  /**
   * @param hScrollBar ScrollBar
   * @param vScrollBar ScrollBar
   * @param children Control[]
   */
  private void handleRefreshCanvasOnScrollBarActivity(final ScrollBar hScrollBar, final ScrollBar vScrollBar,
      final Control[] children) {
    handleHorizontalBarScrollActivity(hScrollBar, children);
    handleVerticalBarScrollActivity(vScrollBar, children);
  }


  /**
   * @param verticalScrollBar ScrollBar
   * @param children Control[]
   */
  private void handleVerticalBarScrollActivity(final ScrollBar verticalScrollBar, final Control[] children) {
    if (verticalScrollBar != null) {

      verticalScrollBar.addSelectionListener(new SelectionListener() {

        @Override
        public void widgetSelected(final SelectionEvent event) {
          // Only drag events refresh the plot, and only once a plot frame exists. Child 1 is
          // updated first, then the plotter's canvas is refreshed.
          if ((event.detail == SWT.DRAG) &&
              (CalDataTableGraphComposite.this.graphPlotter.getFrameAwt() != null)) {
            children[1].update();
            CalDataTableGraphComposite.this.graphPlotter.refreshCanvas();
          }
        }

        @Override
        public void widgetDefaultSelected(final SelectionEvent event) {
          // Not required
        }
      });
    }
  }


  /**
   * @param hScrollBar ScrollBar
   * @param children Control[]
   */
  private void handleHorizontalBarScrollActivity(final ScrollBar hScrollBar, final Control[] children) {
    if (hScrollBar != null) {

      hScrollBar.addSelectionListener(new SelectionListener() {

        @Override
        public void widgetSelected(final SelectionEvent event) {
          if ((event.detail == SWT.DRAG) &&
              (CalDataTableGraphComposite.this.graphPlotter.getFrameAwt() != null)) {
            children[1].update();
            CalDataTableGraphComposite.this.graphPlotter.refreshCanvas();
          }
        }

        @Override
        public void widgetDefaultSelected(final SelectionEvent event) {
          // Do nothing
        }
      });
    }
  }


  /**
   * Creates the graph for a given CalDataPhysical
   * 
   * @param calDataPhy CalDataPhysical object which will be visualize by the graph
   * @throws CalDataTableGraphException Exception thrown at graph creation
   */
  private void createGraph(final CalDataPhy calDataPhy) throws CalDataTableGraphException {
    final CalDataComparison calDataComp = new CalDataComparison();
    final CalData calData = new CalData();
    calData.setCalDataPhy(calDataPhy);
    calData.setShortName(calDataPhy.getName());
    final CalDataAttributes attr = new CalDataAttributes(calData, 0);
    calDataComp.addCalDataAttr(attr);
    createGraph(calDataComp);
  }


  /**
   * Creates the graph for a given CalDataComparison
   * 
   * @param calDataComp CalDataComparison object which will be visualize by the graph
   * @throws CalDataTableGraphException Exception thrown at graph creation
   */
  private void createGraph(final CalDataComparison calDataComp) throws CalDataTableGraphException {

    clearGraph();

    // The graph type depends only on the first attribute. The other graphed attributes are cast to
    // the same class, which the labelTypesEqual check in fillTableAndGraph makes true.
    if (calDataComp.getCalDataAttributes().get(0).getCalDataPhy() instanceof CalDataPhyMap) {
      createGraphMap(calDataComp);
    }
    else if (calDataComp.getCalDataAttributes().get(0).getCalDataPhy() instanceof CalDataPhyCurve) {
      createGraphCurve(calDataComp);
    }
    else if (calDataComp.getCalDataAttributes().get(0).getCalDataPhy() instanceof CalDataPhyAxisPts) {
      createGraphAxisPoints(calDataComp);
    }
    else if (calDataComp.getCalDataAttributes().get(0).getCalDataPhy() instanceof CalDataPhyValue) {
      // Values are drawn as a histogram from the map passed to the constructor, not from
      // calDataComp.
      createGraphValue();
    }
    else {
      // Value blocks, ASCII labels and any other type get only this message.
      createGraphExceptionText("There is no graphical representation for this label type available.");
    }
  }


  /**
   * Creates Graph Curve
   * 
   * @param calDataComp CalDataComparison for which the graph will be created
   */
  private void createGraphCurve(final CalDataComparison calDataComp) {
    final CalDataPhy[] calDataPhy = calDataComp.getCalDataPhyForGraph();
    final Control[] children = this.tabFolder.getChildren();
    boolean drawingPossible = false;

    final double[][] xArrAll = new double[calDataPhy.length][];
    final double[][] yArrAll = new double[calDataPhy.length][];
    String[] labelNames = new String[calDataPhy.length];

    // A previous message may have replaced the graph tab's control, so the plotter composite is
    // set back before drawing.
    if (!this.graphTabItem.getControl().equals(children[1])) {
      this.graphTabItem.setControl(children[1]);
    }

    for (int loop = 0; loop < calDataPhy.length; loop++) {
      final CalDataPhyCurve calDataPhyCurve = (CalDataPhyCurve) calDataPhy[loop];

      // A label can be drawn when its axis or its values are numeric. Only when every curve is
      // text on both does the message replace the graph.
      if (!calDataPhyCurve.getCalDataAxisX().isText() || !calDataPhyCurve.isText()) {
        drawingPossible = true;
      }

      final AtomicValuePhy[] xPts = calDataPhyCurve.getCalDataAxisX().getAtomicValuePhy();
      final AtomicValuePhy[] yPts = calDataPhyCurve.getAtomicValuePhy();
      final int noOfXAxisPts = calDataPhyCurve.getNoOfXAxisPts();
      final double[] xArr = new double[noOfXAxisPts];
      final double[] yArr = new double[yPts.length];

      for (int i = 0; i < xPts.length; i++) {
        xArr[i] = xPts[i].getDValue();
      }

      for (int i = 0; i < yPts.length; i++) {
        yArr[i] = yPts[i].getDValue();
      }

      xArrAll[loop] = xArr;
      yArrAll[loop] = yArr;
      labelNames = calDataComp.getLabelPrefixesForGraph();


    }

    if (drawingPossible) {
      this.graphPlotter.get2DGraphComposite(xArrAll, yArrAll, this.tabFolder, labelNames,
          calDataComp.getLabelColorsForGraph());
    }
    else {
      createGraphExceptionText("Labels with text values can't be shown in a graph");
    }
    this.tabFolder.getChildren()[1].redraw();

  }


  /**
   * Graph for Values
   */
  public void createGraphValue() {

    final Control[] children = this.tabFolder.getChildren();

    if (!this.graphTabItem.getControl().equals(children[1])) {
      this.graphTabItem.setControl(children[1]);
    }

    final Map<String, HashMap<Integer, List<HistogramSample>>> histogramCollectionMap = getHistgrmCollectionMap();
    // The map is null unless the histogram constructor was used; an empty map also gets the
    // message below.
    if ((histogramCollectionMap != null) && !histogramCollectionMap.isEmpty()) {
      final List<HistogramParser> histogramParserList = new ArrayList<>();

      final String[] axisNameArray = { "Values", "Datasets" };

      final Iterator<Entry<String, HashMap<Integer, List<HistogramSample>>>> histogramIterator =
          histogramCollectionMap.entrySet().iterator();

      double width = 0;
      double max = 0;
      double min = 0;
      boolean defaultMaxFlag = true;
      boolean defaultMinFlag = true;
      while (histogramIterator.hasNext()) {
        final Entry<String, HashMap<Integer, List<HistogramSample>>> thisEntry = histogramIterator.next();
        final String valueNature = thisEntry.getKey();
        final Map<Integer, List<HistogramSample>> colorMap = thisEntry.getValue();

        final Iterator<Entry<Integer, List<HistogramSample>>> colorMapIterator = colorMap.entrySet().iterator();

        while (colorMapIterator.hasNext()) {
          final Entry<Integer, List<HistogramSample>> colorEntry = colorMapIterator.next();
          final Integer colorIndex = colorEntry.getKey();

          final List<HistogramSample> histogramSampleList = colorEntry.getValue();

          // Empty or null sample lists are skipped, so a color with no samples adds no bar series.
          if ((histogramSampleList != null) && !histogramSampleList.isEmpty()) {

            final int valueSpecificBars = histogramSampleList.size();
            final double[] xaxisValue = new double[valueSpecificBars];
            final double[] yaxisValue = new double[valueSpecificBars];

            int index = 0;
            for (final HistogramSample histogramSample : histogramSampleList) {
              final double xaxisValueLocal = histogramSample.getXaxisValue();
              xaxisValue[index] = xaxisValueLocal;
              yaxisValue[index] = histogramSample.getYaxisValue();

              // max and min are seeded from the first sample seen, whatever its sign, and are
              // never reset between units or colors. The width computed after the last non-empty
              // list therefore spans every sample.
              if (defaultMaxFlag || (max < xaxisValueLocal)) {
                max = xaxisValueLocal;
                defaultMaxFlag = false;
              }
              if (defaultMinFlag || (min > xaxisValueLocal)) {
                min = xaxisValueLocal;
                defaultMinFlag = false;
              }

              index++;
            }

            width = computeWidth(max, min);

            // Each row of the merged array is one (x, y) pair for one bar.
            final double[][] xyArrayValues = Array.mergeColumns(new double[][] { xaxisValue, yaxisValue });
            final HistogramParser histogramParser =
                new HistogramParser(valueNature, xyArrayValues, colorIndex, axisNameArray);

            histogramParserList.add(histogramParser);
          }
        }
      }

      // Every list was empty, so nothing can be plotted.
      if (histogramParserList.isEmpty()) {
        createGraphExceptionText("Labels with values TRUE/FALSE or complex data can't be shown in a graph");
      }
      else {
        this.graphPlotter.get2DGraphCompositeForHistogram(histogramParserList, width, axisNameArray, this.tabFolder,
            getHistogramColorsForUnits());
      }

    }


    else {
      createGraphExceptionText("Labels with values type can't be shown in a graph");
    }
    this.tabFolder.getChildren()[1].redraw();

  }

  /**
   * A new array on each call. Index i has the same color as the COLOR_*_INDEX constant with value
   * i, darker than the named AWT color.
   */
  public static java.awt.Color[] getHistogramColorsForUnits() {
    final java.awt.Color[] colorArray = new java.awt.Color[COLOR_INITIAL_CAPACITY];

    colorArray[COLOR_BLUE_INDEX] = java.awt.Color.BLUE.darker();
    colorArray[COLOR_RED_INDEX] = java.awt.Color.RED.darker();
    colorArray[COLOR_GREEN_INDEX] = java.awt.Color.GREEN.darker();
    colorArray[COLOR_YELLOW_INDEX] = java.awt.Color.YELLOW.darker();
    colorArray[COLOR_ORANGE_INDEX] = java.awt.Color.ORANGE.darker();
    colorArray[COLOR_PINK_INDEX] = java.awt.Color.PINK.darker();
    colorArray[COLOR_MAGENTA_INDEX] = java.awt.Color.MAGENTA.darker();
    colorArray[COLOR_CYAN_INDEX] = java.awt.Color.CYAN.darker();
    colorArray[COLOR_GRAY_INDEX] = java.awt.Color.GRAY.darker();
    colorArray[COLOR_LIGHT_GRAY_INDEX] = java.awt.Color.LIGHT_GRAY.darker();

    return colorArray;
  }

  /**
   * @param max maximum x axis value
   * @param min minimum x axis value
   * @return bar width of the histogram
   */
  private double computeWidth(final double max, final double min) {
    final double returnWidth = (max - min) / WIDTH_DENOMINATOR;
    // Example: with max 12 and min 2 the bar width is 1.0. When all samples share one x value the
    // range is 0, and DEFAULT_WIDTH (0.25) is used so the bars still have a width.
    if (returnWidth == 0) {
      return DEFAULT_WIDTH;
    }
    return returnWidth;
  }

  /**
   * @param calDataComp CalDataComparison
   */
  private void createGraphAxisPoints(final CalDataComparison calDataComp) {


    final CalDataPhy[] calDataPhy = calDataComp.getCalDataPhyForGraph();
    final Control[] children = this.tabFolder.getChildren();

    boolean drawingPossible = false;

    final double[][] xArrAll = new double[calDataPhy.length][];
    final double[][] yArrAll = new double[calDataPhy.length][];
    String[] labelNames = new String[calDataPhy.length];

    if (!this.graphTabItem.getControl().equals(children[1])) {
      this.graphTabItem.setControl(children[1]);
    }

    for (int loop = 0; loop < calDataPhy.length; loop++) {
      final CalDataPhyAxisPts calDataPhyaxisPoints = (CalDataPhyAxisPts) calDataPhy[loop];

      if (!calDataPhyaxisPoints.isText()) {
        drawingPossible = true;
      }

      final AtomicValuePhy[] yPts = calDataPhyaxisPoints.getAtomicValuePhy();
      final int noOfPoints = calDataPhyaxisPoints.getNoOfAxisPts();
      final AtomicValuePhy[] xPts = new AtomicValuePhy[noOfPoints];
      for (int loopAxis = 0; loopAxis < noOfPoints; loopAxis++) {
        // Axis point labels have no separate x axis, so the points are plotted against their
        // position, 0 to n-1.
        xPts[loopAxis] = new AtomicValuePhy(loopAxis);
      }
      final double[] xArr = new double[noOfPoints];
      final double[] yArr = new double[yPts.length];

      for (int i = 0; i < xPts.length; i++) {
        xArr[i] = xPts[i].getDValue();
      }

      for (int i = 0; i < yPts.length; i++) {
        yArr[i] = yPts[i].getDValue();
      }

      xArrAll[loop] = xArr;
      yArrAll[loop] = yArr;
      labelNames = calDataComp.getLabelPrefixesForGraph();


    }

    if (drawingPossible) {
      this.graphPlotter.get2DGraphComposite(xArrAll, yArrAll, this.tabFolder, labelNames,
          calDataComp.getLabelColorsForGraph());
    }
    else {
      createGraphExceptionText("Labels with text values can't be shown in a graph");
    }

    this.tabFolder.getChildren()[1].redraw();


  }


  /**
   * Creates Graph Map
   * 
   * @param calDataComp CalDataComparison for which the graph will be created
   */
  private void createGraphMap(final CalDataComparison calDataComp) {
    final CalDataPhy[] calDataPhy = calDataComp.getCalDataPhyForGraph();
    final Control[] children = this.tabFolder.getChildren();

    final double[][] xArrAll = new double[calDataPhy.length][];
    final double[][] yArrAll = new double[calDataPhy.length][];
    final double[][][] zArrAll = new double[calDataPhy.length][][];
    String[] labelNames = new String[calDataPhy.length];

    if (!this.graphTabItem.getControl().equals(children[1])) {
      this.graphTabItem.setControl(children[1]);
    }

    for (int loop = 0; loop < calDataPhy.length; loop++) {
      final CalDataPhyMap calDataPhyMap = (CalDataPhyMap) calDataPhy[loop];
      final AtomicValuePhy[] xPts = calDataPhyMap.getXAxisPts();
      final AtomicValuePhy[] yPts = calDataPhyMap.getYAxisPts();
      final AtomicValuePhy[][] zAxis = calDataPhyMap.getAtomicValuePhy();
      final int noOfXAxisPts = calDataPhyMap.getNoOfXAxisPts();
      final int noOfYAxisPts = calDataPhyMap.getNoOfYAxisPts();


      final double[] xArr = new double[noOfXAxisPts];
      final double[] yArr = new double[noOfYAxisPts];
      final double[][] zArr = new double[noOfYAxisPts][noOfXAxisPts];

      for (int i = 0; i < xPts.length; i++) {
        xArr[i] = xPts[i].getDValue();
      }

      for (int i = 0; i < yPts.length; i++) {
        yArr[i] = yPts[i].getDValue();
      }


      for (int i = 0; i < noOfXAxisPts; i++) {
        for (int j = 0; j < noOfYAxisPts; j++) {
          // Values are indexed [y][x], both in the source and in the array passed to the 3D plot.
          zArr[j][i] = zAxis[j][i].getDValue();
        }
      }

      xArrAll[loop] = xArr;
      yArrAll[loop] = yArr;
      zArrAll[loop] = zArr;
      labelNames = calDataComp.getLabelPrefixesForGraph();
    }

    this.graphPlotter.get3DGraphComposite(xArrAll, yArrAll, zArrAll, this.tabFolder, labelNames,
        calDataComp.getLabelColorsForGraph());
    this.tabFolder.getChildren()[1].redraw();
  }

  /**
   * Creates Text for Graph exception
   * 
   * @param text Text which needs to be displayed, when the selected labels cannot be displayed on graph
   */
  private void createGraphExceptionText(final String text) {
    clearGraph();
    if ((this.compGraphExceptionText == null) || this.compGraphExceptionText.isDisposed()) {
      // The message composite is created once and reused. Later calls only change its text and
      // swap it in as the graph tab's control; clearGraph hides it again.
      this.compGraphExceptionText = new Composite(this.tabFolder, SWT.CENTER | SWT.FILL);
      final GridLayout glComp = new GridLayout(1, true);
      this.compGraphExceptionText.setLayout(glComp);
      this.compGraphExceptionText.setLayoutData(getGridData());

      if ((this.noCompAvailableLabel == null) || this.noCompAvailableLabel.isDisposed()) {
        this.noCompAvailableLabel =
            new Label(this.compGraphExceptionText, SWT.CENTER | SWT.WRAP | SWT.V_SCROLL);
        this.noCompAvailableLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true));
      }
    }
    if (this.noCompAvailableLabel != null) {
      this.noCompAvailableLabel.setText(text);
    }
    this.graphTabItem.setControl(this.compGraphExceptionText);
    this.compGraphExceptionText.setVisible(true);
  }

  /**
   * clears all changes to graph
   */
  private void clearGraph() {
    this.graphPlotter.clearGraph();

    if (this.compGraphExceptionText != null) {
      this.compGraphExceptionText.setVisible(false);
    }

  }


  /**
   * Method to create a CalDataVO List for Physical calibration data
   * 
   * @param calDataPhy CalDataPhysical for which data will be filled in CalDataVO
   * @return CalDataVO List
   */
  private List<CalDataVO> createCalDataVOList(final CalDataPhy calDataPhy) {
    List<CalDataVO> calDataVOList = new ArrayList<CalDataVO>();

    if (calDataPhy instanceof CalDataPhyCurve) {
      calDataVOList = createCurveVO(calDataPhy);
    }
    else if (calDataPhy instanceof CalDataPhyMap) {
      calDataVOList = createMapVO(calDataPhy);
    }
    else if (calDataPhy instanceof CalDataPhyAxisPts) {
      calDataVOList = createAxisPtsVO(calDataPhy);
    }
    else if (calDataPhy instanceof CalDataPhyValBlk) {
      calDataVOList = createValBlkVO(calDataPhy);
    }
    else if (calDataPhy instanceof CalDataPhyValue) {
      calDataVOList = createValueVO(calDataPhy);
    }
    else if (calDataPhy instanceof CalDataPhyAscii) {
      // A text is shown as one value, as the comparison shows it.
      calDataVOList = createValueVO(new CalDataPhyValue(calDataPhy.getName(), calDataPhy.getType(),
          calDataPhy.getUnit(), true, new AtomicValuePhy(calDataPhy.getSimpleDisplayValue())));
    }

    return calDataVOList;

  }


  /**
   * Method to create a CalDataVO List for Physical comparison calibration data
   * 
   * @param calDataComp CalDataPhysicalComparison for which data will be filled in CalDataVO
   * @return CalDataVO List
   */
  private List<CalDataVO> createCalDataVOList(final CalDataComparison calDataComp) {
    List<CalDataVO> calDataVOList = new ArrayList<CalDataVO>();

    final Byte type = calDataComp.getCompObjectType();

    // curve types
    if ((type.byteValue() == 2) || (type.byteValue() == 9) || (type.byteValue() == 11)) {
      calDataVOList = createCurveVOComp(calDataComp);
    }
    // map types
    else if ((type.byteValue() == 3) || (type.byteValue() == 10) || (type.byteValue() == 12)) {
      calDataVOList = createMapVOComp(calDataComp);
    }
    else if (type.byteValue() == 7) {
      calDataVOList = createAxisPtsVOComp(calDataComp);
    }
    else if (type.byteValue() == 5) {
      calDataVOList = createValBlkVOComp(calDataComp);
    }
    else if (type.byteValue() == 1) {
      calDataVOList = createValueVOComp(calDataComp);
    }
    else if (type.byteValue() == 6) {
      calDataVOList = createASCIIVOComp(calDataComp);
    }

    return calDataVOList;

  }


  /**
   * Displays a Vector as table, further allowing scaling and edit options
   * 
   * @param calDataVOList CalDataVO List containing the data
   */
  private void displayValuesTable(final List<CalDataVO> calDataVOList) {

    if ((calDataVOList != null) && calDataVOList.isEmpty()) {
      disposeValuesTableColumns();
      return;
    }
    disposeValuesTableColumns();
    createValueColumns(calDataVOList);


    // Remove the dummy header row after the columns were created
    if ((this.calDataComparison != null) && (calDataVOList != null)) {
      // The comparison builders put a placeholder row first only so that createValueColumns can
      // read the column keys from it. It is dropped after the columns exist and before setInput,
      // so it never shows as a grid row.
      calDataVOList.remove(0);
    }

    if (!this.valuesTableViewer.getControl().isDisposed()) {
      this.valuesTableViewer.setInput(calDataVOList);
      adjustColumnsWidth();
      this.valuesTableViewer.refresh();
      this.parentComp.redraw();
      // A new iterator is created after each rebuild, because the grid now holds new cells.
      this.iterator = new GridDifferenceIterator(this.valuesTableViewer.getGrid());
      createGridMenu();
    }
  }


  /**
   * Creates a CalDataVO List for a CalDataCurve
   * 
   * @param calDataPhy CalDataCurve object containing the data for the visualization
   * @return CalDataVO List containing the data for cal object
   */
  private List<CalDataVO> createCurveVO(final CalDataPhy calDataPhy) {
    final List<CalDataVO> calValueList = new ArrayList<CalDataVO>();

    if (calDataPhy instanceof CalDataPhyCurve) {

      final CalDataPhyCurve calCurve = (CalDataPhyCurve) calDataPhy;
      final AtomicValuePhy[] xAxisValues = calCurve.getCalDataAxisX().getAtomicValuePhy();
      final AtomicValuePhy[] curValue = calCurve.getAtomicValuePhy();
      final String xUnit = calCurve.getXAxisUnit();

      final Map<String, AtomicValuePhy> rowValMap = new LinkedHashMap<String, AtomicValuePhy>();

      // Column header for value column will have max length with unit
      // Remaining columns will be with max data length in that column
      this.valueColWidthMap.clear();
      int xMaxLen = 0;

      // Column 0 is the x unit length plus XAXIS_XTRA_BOUNDS. For "rpm" it is 6.
      xMaxLen = xUnit.length() + XAXIS_XTRA_BOUNDS;

      this.valueColWidthMap.put(0, xMaxLen);

      xMaxLen = 0; // restoring the value for column 2 to be computed independently

      for (int i = 0; i < xAxisValues.length; i++) {
        // Row keys are the x value strings. If two axis points have the same string, the later one
        // replaces the earlier entry and only one column is produced for both. The XAXIS-prefixed
        // key keeps the axis point itself for header editing.
        rowValMap.put(xAxisValues[i].getSValue(), curValue[i]);
        rowValMap.put(XAXIS + xAxisValues[i].getSValue(), xAxisValues[i]);

        if (xMaxLen < xAxisValues[i].getSValue().length()) {
          xMaxLen = xAxisValues[i].getSValue().length();
        }

        if (xMaxLen < curValue[i].getSValue().length()) {
          xMaxLen = curValue[i].getSValue().length();
        }

        // Column i+1 is one wider than the longer of the x string and the value string. For x
        // "1000" and value "2.5" this gives 5.
        this.valueColWidthMap.put(i + 1, xMaxLen + 1);
        xMaxLen = 0; // restoring the value for this column to be computed independently
      }
      final CalDataVO calValue = new CalDataVO(xUnit, EMPTY_STRING, new AtomicValuePhy(Y0), rowValMap);
      calValueList.add(calValue);
    }
    return calValueList;
  }


  /**
   * Creates a CalDataVO List for a CalDataCurve
   * 
   * @param calDataPhyComp CalDataComparison object containing the data for the visualization
   * @return CalDataVO List containing the data for cal object
   */
  // CHECKSTYLE:OFF
  private List<CalDataVO> createCurveVOComp(final CalDataComparison calDataPhyComp) {
    // CHECKSTYLE:ON
    if (!(calDataPhyComp.getCalDataPhy(0) instanceof CalDataPhyCurve)) {
      throw new IllegalArgumentException("Only type CalDataPhyCurve is allowed");
    }

    final List<CalDataVO> calValueList = new ArrayList<CalDataVO>();
    Map<String, AtomicValuePhy> columnMap = new LinkedHashMap<String, AtomicValuePhy>();
    String xUnit = EMPTY_STRING;
    String yUnit = EMPTY_STRING;

    // Insert dummy header content in Shadow header row
    for (int xAxisLoop = 0; xAxisLoop < calDataPhyComp.getNumberOfColumns(); xAxisLoop++) {

      // These cells only supply the keys "0" to "n-1" from which createXAxisValuesColumn creates
      // one column per index. The text does not matter, because the row is removed before display.
      columnMap.put(String.valueOf(xAxisLoop), new AtomicValuePhy(xAxisLoop + "\n" + "x"));

    }
    // add dummy header for Shaddow row
    calValueList.add(new CalDataVO(DUMMY_HEADER, DUMMY_HEADER, new AtomicValuePhy(DUMMY_HEADER), columnMap));


    // Column widths are the max data length in that column
    this.valueColWidthMap.clear();
    int xMaxLen = 0;
    for (final CalDataAttributes attr : calDataPhyComp.getCalDataAttributesForGraph()) {
      columnMap = new LinkedHashMap<String, AtomicValuePhy>();
      Map<String, Boolean> comparisonMap = new LinkedHashMap<String, Boolean>();
      final CalDataPhyCurve calDataPhyXCol = (CalDataPhyCurve) attr.getCalDataPhy();

      final CalDataPhyCurve calDataPhyXColCopy = (CalDataPhyCurve) attr.getCalDataPhyCopy();

      xUnit = calDataPhyXCol.getXAxisUnit();
      if (calDataPhyComp.isComparisonAvailable()) {
        comparisonMap.put(UNIT, calDataPhyComp.isUnitEqual(attr));
      }
      for (int xAxisLoop = 0; xAxisLoop < calDataPhyComp.getNumberOfColumns(); xAxisLoop++) {
        // Labels with fewer points than the widest one get "<N/A>" in the extra columns. A point
        // missing from the original copy also shows "<N/A>".
        if (xAxisLoop < calDataPhyXCol.getNoOfXAxisPts()) {
          columnMap.put(String.valueOf(xAxisLoop), calDataPhyXCol.getCalDataAxisX().getAtomicValuePhy()[xAxisLoop]);

          if (xAxisLoop < calDataPhyXColCopy.getNoOfXAxisPts()) {
            columnMap.put(String.valueOf(ORIGINAL + xAxisLoop),
                calDataPhyXColCopy.getCalDataAxisX().getAtomicValuePhy()[xAxisLoop]);
          }
          else {
            columnMap.put(String.valueOf(ORIGINAL + xAxisLoop), new AtomicValuePhy(NO_DATA_AVAILABLE));
          }

          if (calDataPhyComp.isComparisonAvailable() &&
              (xAxisLoop < calDataPhyComp.getXAxisComparison(attr).length)) {
            comparisonMap.put(String.valueOf(xAxisLoop), calDataPhyComp.getXAxisComparison(attr)[xAxisLoop]);
          }

          xMaxLen = calDataPhyXCol.getCalDataAxisX().getAtomicValuePhy()[xAxisLoop].getSValue().length() +
              MAX_LENGTH_ADD_FACTOR;
          if (((this.valueColWidthMap.get(xAxisLoop + 1) == null)) ||
              (this.valueColWidthMap.get(xAxisLoop + 1) < xMaxLen)) {
            this.valueColWidthMap.put(xAxisLoop + 1, xMaxLen);
          }
        }
        else {
          columnMap.put(String.valueOf(xAxisLoop), new AtomicValuePhy(NO_DATA_AVAILABLE));
        }
      }
      // One x-axis row (type 0) is added per label, before all value rows. The unit text also goes
      // into the first column.
      final CalDataVO calValue =
          new CalDataVO(xUnit, yUnit, new AtomicValuePhy("x"), columnMap, comparisonMap, attr);
      calValue.setYAxisValue(calValue.getUnitString());
      calValue.setRowType(CalDataVO.HEADER);
      xMaxLen = calValue.getUnitString().length() + MAX_LENGTH_ADD_FACTOR;
      if (((this.valueColWidthMap.get(0) == null)) || (this.valueColWidthMap.get(0) < xMaxLen)) {
        this.valueColWidthMap.put(0, xMaxLen);
      }
      calValueList.add(calValue);
    }
    for (final CalDataAttributes attr : calDataPhyComp.getCalDataAttributesForGraph()) {
      columnMap = new LinkedHashMap<String, AtomicValuePhy>();
      Map<String, Boolean> comparisonMap = new LinkedHashMap<String, Boolean>();

      for (int xAxisLoop = 0; xAxisLoop < calDataPhyComp.getNumberOfColumns(); xAxisLoop++) {

        final CalDataPhyCurve calDataPhyValues = (CalDataPhyCurve) attr.getCalDataPhy();

        final CalDataPhyCurve calDataPhyValuesCopy = (CalDataPhyCurve) attr.getCalDataPhyCopy();

        if (xAxisLoop < calDataPhyValues.getNoOfXAxisPts()) {
          columnMap.put(String.valueOf(xAxisLoop), calDataPhyValues.getAtomicValuePhy()[xAxisLoop]);

          if (xAxisLoop < calDataPhyValuesCopy.getNoOfXAxisPts()) {
            columnMap.put(String.valueOf(ORIGINAL + xAxisLoop),
                calDataPhyValuesCopy.getAtomicValuePhy()[xAxisLoop]);
          }
          else {
            columnMap.put(String.valueOf(ORIGINAL + xAxisLoop), new AtomicValuePhy(NO_DATA_AVAILABLE));
          }

          if (calDataPhyComp.isComparisonAvailable() &&
              (xAxisLoop < calDataPhyComp.getValueComparison1D(attr).length)) {
            comparisonMap.put(String.valueOf(xAxisLoop), calDataPhyComp.getValueComparison1D(attr)[xAxisLoop]);
          }

          xMaxLen = calDataPhyValues.getAtomicValuePhy()[xAxisLoop].getSValue().length() + MAX_LENGTH_ADD_FACTOR;

          if (((this.valueColWidthMap.get(xAxisLoop + 1) == null)) ||
              (this.valueColWidthMap.get(xAxisLoop + 1) < xMaxLen)) {
            this.valueColWidthMap.put(xAxisLoop + 1, xMaxLen);
          }
        }
        else {
          columnMap.put(String.valueOf(xAxisLoop), new AtomicValuePhy(NO_DATA_AVAILABLE));
        }
      }
      // Value rows (type 1) come after all the x-axis rows, in the same label order.
      final CalDataVO calValue =
          new CalDataVO(xUnit, yUnit, new AtomicValuePhy(Y0), columnMap, comparisonMap, attr);
      calValue.setRowType(CalDataVO.CELL);
      calValueList.add(calValue);
    }
    return calValueList;
  }


  /**
   * Creates a CalDataVO List for a CalDataMap
   * 
   * @param calDataPhy CalDataMap object containing the data for the visualization
   * @return CalDataVO List containing the data for cal object
   */
  private List<CalDataVO> createMapVO(final CalDataPhy calDataPhy) {
    final List<CalDataVO> calValueList = new ArrayList<CalDataVO>();

    if (calDataPhy instanceof CalDataPhyMap) {
      final CalDataPhyMap calMap = (CalDataPhyMap) calDataPhy;
      final AtomicValuePhy[] xAxisValues = calMap.getCalDataAxisX().getAtomicValuePhy();
      final AtomicValuePhy[] yAxisValues = calMap.getCalDataAxisY().getAtomicValuePhy();
      final AtomicValuePhy[][] phyValue = calMap.getAtomicValuePhy();
      final String xUnit = calMap.getXAxisUnit();
      final String yUnit = calMap.getYAxisUnit();

      // iterate for rows(row is yaxis) and columns(column is xAxis)
      for (int i = 0; i < yAxisValues.length; i++) {
        final Map<String, AtomicValuePhy> rowValMap = new LinkedHashMap<String, AtomicValuePhy>();
        for (int j = 0; j < xAxisValues.length; j++) {
          // map xaxis value and physical value
          rowValMap.put(xAxisValues[j].getSValue(), phyValue[i][j]);
          rowValMap.put(XAXIS + xAxisValues[j].getSValue(), xAxisValues[j]);
        }
        final CalDataVO calValue = new CalDataVO(xUnit, yUnit, yAxisValues[i], rowValMap);
        calValueList.add(calValue);
      }

      computeColumnWidth(xAxisValues, yAxisValues, phyValue, xUnit, yUnit);

    }
    return calValueList;
  }


  /**
   * Creates a CalDataVO List for a CalDataValue
   * 
   * @param calDataPhyComp CalDataComparison object containing the data for the visualization
   * @return CalDataVO List containing the data for cal object
   */
  private List<CalDataVO> createValueVOComp(final CalDataComparison calDataPhyComp) {
    if (!(calDataPhyComp.getCalDataPhy(0) instanceof CalDataPhyValue)) {
      throw new IllegalArgumentException("Only type CalDataPhyValue is allowed");
    }

    CalDataVO calValue;
    final List<CalDataVO> calValueList = new ArrayList<CalDataVO>();
    Map<String, AtomicValuePhy> columnMap = new LinkedHashMap<String, AtomicValuePhy>();
    Map<String, Boolean> comparisonMap = new LinkedHashMap<String, Boolean>();

    // Insert dummy header content in Shadow header row (first column)
    columnMap.put("1", new AtomicValuePhy(1.0d));// Add some number

    // add dummy header for Shaddow row
    calValueList.add(new CalDataVO(DUMMY_HEADER, DUMMY_HEADER, new AtomicValuePhy(DUMMY_HEADER), columnMap));

    // Header row with the "Unit" and "Value" texts
    columnMap = new LinkedHashMap<String, AtomicValuePhy>();
    // This second row carries the "Unit" and "Value" captions, because the grid header is hidden
    // in comparison mode.
    columnMap.put("1", new AtomicValuePhy(VALUE_UPPER));
    calValue = new CalDataVO(null, null, new AtomicValuePhy(UNIT), columnMap);
    // Add to list
    calValueList.add(calValue);

    // The defaults below ensure that get(0) and get(1) are never null in the loop. The widths can
    // only grow.
    this.valueColWidthMap.clear(); // TO CLEAR THE VALUES AFTER EACH COMPARE
    int xMaxLen = 0;

    // Default width of the unit column
    this.valueColWidthMap.put(0, UNIT_WIDTH);

    // Default width of the value column
    this.valueColWidthMap.put(1, VALUE_WIDTH);

    for (final CalDataAttributes attr : calDataPhyComp.getCalDataAttributesForGraph()) {
      columnMap = new LinkedHashMap<String, AtomicValuePhy>();
      comparisonMap = new LinkedHashMap<String, Boolean>();

      final CalDataPhyValue calDataPhyValue = (CalDataPhyValue) attr.getCalDataPhy();

      final CalDataPhyValue calDataPhyValueCopy = (CalDataPhyValue) attr.getCalDataPhyCopy();

      if (calDataPhyComp.isComparisonAvailable()) {
        comparisonMap.put(UNIT, calDataPhyComp.isUnitEqual(attr));
      }

      columnMap.put("1", calDataPhyValue.getAtomicValuePhy());
      columnMap.put(ORIGINAL1, calDataPhyValueCopy.getAtomicValuePhy());


      if (calDataPhyComp.isComparisonAvailable()) {
        comparisonMap.put("1", calDataPhyComp.getValueComparison(attr));
      }

      calValue = new CalDataVO(null, null, new AtomicValuePhy(calDataPhyValue.getUnit()), columnMap, comparisonMap, attr);


      // Add to the list
      calValueList.add(calValue);

      xMaxLen = calDataPhyValue.getUnit().length();

      if (this.valueColWidthMap.get(0) < xMaxLen) {
        this.valueColWidthMap.put(0, xMaxLen);
      }

      xMaxLen = calDataPhyValue.getAtomicValuePhy().getSValue().length();

      if (this.valueColWidthMap.get(1) < xMaxLen) {
        this.valueColWidthMap.put(1, xMaxLen);
      }

    }

    return calValueList;
  }


  /**
   * Creates a CalDataVO List for a CalDataAscii
   * 
   * @param calDataPhyComp CalDataComparison object containing the data for the visualization
   * @return CalDataVO List containing the data for cal object
   */
  private List<CalDataVO> createASCIIVOComp(final CalDataComparison calDataPhyComp) {
    if (!(calDataPhyComp.getCalDataPhy(0) instanceof CalDataPhyAscii)) {
      throw new IllegalArgumentException("Only type CalDataPhyAscii is allowed");
    }

    CalDataVO calValue;
    final List<CalDataVO> calValueList = new ArrayList<CalDataVO>();
    Map<String, AtomicValuePhy> columnMap = new LinkedHashMap<String, AtomicValuePhy>();
    Map<String, Boolean> comparisonMap = new LinkedHashMap<String, Boolean>();

    // Insert dummy header content in Shadow header row (first column)
    columnMap.put("1", new AtomicValuePhy(1.0d));// Add some number

    // add dummy header for Shaddow row
    calValueList.add(new CalDataVO(DUMMY_HEADER, DUMMY_HEADER, new AtomicValuePhy(DUMMY_HEADER), columnMap));

    // Header row with the "Unit" and "Value" texts
    columnMap = new LinkedHashMap<String, AtomicValuePhy>();
    columnMap.put("1", new AtomicValuePhy(VALUE_UPPER));
    calValue = new CalDataVO(null, null, new AtomicValuePhy(UNIT), columnMap);
    // Add to list
    calValueList.add(calValue);

    this.valueColWidthMap.clear(); // TO CLEAR THE VALUES AFTER EACH COMPARE
    int xMaxLen = 0;
    // Default width of the unit column
    this.valueColWidthMap.put(0, UNIT_WIDTH);

    // Default width of the value column
    this.valueColWidthMap.put(1, VALUE_WIDTH);

    for (final CalDataAttributes attr : calDataPhyComp.getCalDataAttributesForGraph()) {
      columnMap = new LinkedHashMap<String, AtomicValuePhy>();
      comparisonMap = new LinkedHashMap<String, Boolean>();

      final CalDataPhyAscii calDataPhyValue = (CalDataPhyAscii) attr.getCalDataPhy();

      final CalDataPhyAscii calDataPhyValueCopy = (CalDataPhyAscii) attr.getCalDataPhyCopy();

      if (calDataPhyComp.isComparisonAvailable()) {
        comparisonMap.put(UNIT, calDataPhyComp.isUnitEqual(attr));
      }

      columnMap.put("1", new AtomicValuePhy(calDataPhyValue.getSimpleDisplayValue()));
      columnMap.put(ORIGINAL1, new AtomicValuePhy(calDataPhyValueCopy.getSimpleDisplayValue()));


      if (calDataPhyComp.isComparisonAvailable()) {
        comparisonMap.put("1", calDataPhyComp.getValueComparison(attr));
      }

      calValue = new CalDataVO(null, null, new AtomicValuePhy(calDataPhyValue.getUnit()), columnMap, comparisonMap, attr);


      // Add to the list
      calValueList.add(calValue);

      xMaxLen = calDataPhyValue.getUnit().length();

      if (this.valueColWidthMap.get(0) < xMaxLen) {
        this.valueColWidthMap.put(0, xMaxLen);
      }

      xMaxLen = calDataPhyValue.getSimpleDisplayValue().length();

      if (this.valueColWidthMap.get(1) < xMaxLen) {
        this.valueColWidthMap.put(1, xMaxLen);
      }

    }
    return calValueList;
  }


  /**
   * Creates a CalDataVO List for a CalDataMap
   * 
   * @param calDataPhyComp CalDataComparison object containing the data for the visualization
   * @return CalDataVO List containing the data for cal object
   */
  // CHECKSTYLE:OFF
  private List<CalDataVO> createMapVOComp(final CalDataComparison calDataPhyComp) {
    // CHECKSTYLE:ON
    if (!(calDataPhyComp.getCalDataPhy(0) instanceof CalDataPhyMap)) {
      throw new IllegalArgumentException("Only type CalDataPhyMap is allowed");
    }

    final List<CalDataVO> calValueList = new ArrayList<CalDataVO>();
    CalDataVO calValue;
    Map<String, AtomicValuePhy> columnMap = new LinkedHashMap<String, AtomicValuePhy>();
    Map<String, Boolean> comparisonMap = new LinkedHashMap<String, Boolean>();


    String xUnit = EMPTY_STRING;
    String yUnit = EMPTY_STRING;

    // Insert dummy header content in Shadow header row
    for (int xAxisLoop = 0; xAxisLoop < calDataPhyComp.getNumberOfColumns(); xAxisLoop++) {

      columnMap.put(String.valueOf(xAxisLoop), new AtomicValuePhy(xAxisLoop + "\n" + "x"));

    }
    // add dummy header for Shaddow row
    calValueList.add(new CalDataVO(DUMMY_HEADER, DUMMY_HEADER, new AtomicValuePhy(DUMMY_HEADER), columnMap));

    // Column widths are the max data length in that column
    this.valueColWidthMap.clear();
    int xMaxLen = 0;

    for (final CalDataAttributes attr : calDataPhyComp.getCalDataAttributesForGraph()) {
      columnMap = new LinkedHashMap<String, AtomicValuePhy>();
      comparisonMap = new LinkedHashMap<String, Boolean>();
      final CalDataPhyMap calDataPhyXCol = (CalDataPhyMap) attr.getCalDataPhy();
      final CalDataPhyMap calDataPhyXColCopy = (CalDataPhyMap) attr.getCalDataPhyCopy();

      xUnit = calDataPhyXCol.getXAxisUnit();
      yUnit = calDataPhyXCol.getYAxisUnit();

      if (calDataPhyComp.isComparisonAvailable()) {
        comparisonMap.put(UNIT, calDataPhyComp.isUnitEqual(attr));
      }


      for (int xAxisLoop = 0; xAxisLoop < calDataPhyComp.getNumberOfColumns(); xAxisLoop++) {

        if (xAxisLoop < calDataPhyXCol.getNoOfXAxisPts()) {
          columnMap.put(String.valueOf(xAxisLoop), calDataPhyXCol.getCalDataAxisX().getAtomicValuePhy()[xAxisLoop]);


          if (xAxisLoop < calDataPhyXColCopy.getNoOfXAxisPts()) {
            columnMap.put(String.valueOf(ORIGINAL + xAxisLoop),
                calDataPhyXColCopy.getCalDataAxisX().getAtomicValuePhy()[xAxisLoop]);
          }
          else {
            columnMap.put(String.valueOf(ORIGINAL + xAxisLoop), new AtomicValuePhy(NO_DATA_AVAILABLE));
          }
          if (calDataPhyComp.isComparisonAvailable() &&
              (xAxisLoop < calDataPhyComp.getXAxisComparison(attr).length)) {
            comparisonMap.put(String.valueOf(xAxisLoop), calDataPhyComp.getXAxisComparison(attr)[xAxisLoop]);
          }

          xMaxLen = calDataPhyXCol.getCalDataAxisX().getAtomicValuePhy()[xAxisLoop].getSValue().length() +
              MAX_LENGTH_ADD_FACTOR;
          if (((this.valueColWidthMap.get(xAxisLoop + 1) == null)) ||
              (this.valueColWidthMap.get(xAxisLoop + 1) < xMaxLen)) {
            this.valueColWidthMap.put(xAxisLoop + 1, xMaxLen);
          }
        }

        else {
          columnMap.put(String.valueOf(xAxisLoop), new AtomicValuePhy(NO_DATA_AVAILABLE));
        }
      }
      calValue = new CalDataVO(xUnit, yUnit, new AtomicValuePhy("x"), columnMap, comparisonMap, attr);
      calValue.setYAxisValue(calValue.getUnitString());
      calValue.setRowType(CalDataVO.HEADER);
      calValueList.add(calValue);
    }

    // Rows are grouped by Y index, with one row per label inside each group, so the labels can be
    // compared line by line. setRowNum drives the alternate shading.
    for (int yAxisLoop = 0; yAxisLoop < calDataPhyComp.getNumberOfRows(); yAxisLoop++) {
      for (final CalDataAttributes attr : calDataPhyComp.getCalDataAttributesForGraph()) {
        columnMap = new LinkedHashMap<String, AtomicValuePhy>();
        comparisonMap = new LinkedHashMap<String, Boolean>();

        for (int xAxisLoop = 0; xAxisLoop < calDataPhyComp.getNumberOfColumns(); xAxisLoop++) {

          final CalDataPhyMap calDataPhyValues = (CalDataPhyMap) attr.getCalDataPhy();

          final CalDataPhyMap calDataPhyValuesCopy = (CalDataPhyMap) attr.getCalDataPhyCopy();

          if ((yAxisLoop < calDataPhyValues.getNoOfYAxisPts()) &&
              (xAxisLoop < calDataPhyValues.getNoOfXAxisPts())) {
            columnMap.put(String.valueOf(xAxisLoop), calDataPhyValues.getAtomicValuePhy()[yAxisLoop][xAxisLoop]);

            if ((yAxisLoop < calDataPhyValuesCopy.getNoOfYAxisPts()) &&
                (xAxisLoop < calDataPhyValuesCopy.getNoOfXAxisPts())) {
              columnMap.put(ORIGINAL + String.valueOf(xAxisLoop),
                  calDataPhyValuesCopy.getAtomicValuePhy()[yAxisLoop][xAxisLoop]);
            }
            else {
              columnMap.put(ORIGINAL + String.valueOf(xAxisLoop), new AtomicValuePhy(NO_DATA_AVAILABLE));
            }

            if (calDataPhyComp.isComparisonAvailable() &&
                (yAxisLoop < calDataPhyComp.getValueComparison2D(attr).length) &&
                (xAxisLoop < calDataPhyComp.getValueComparison2D(attr)[yAxisLoop].length)) {
              comparisonMap.put(String.valueOf(xAxisLoop),
                  calDataPhyComp.getValueComparison2D(attr)[yAxisLoop][xAxisLoop]);
            }
            xMaxLen = calDataPhyValues.getAtomicValuePhy()[yAxisLoop][xAxisLoop].getSValue().length() +
                MAX_LENGTH_ADD_FACTOR;

            if (((this.valueColWidthMap.get(xAxisLoop + 1) == null)) ||
                (this.valueColWidthMap.get(xAxisLoop + 1) < xMaxLen)) {
              this.valueColWidthMap.put(xAxisLoop + 1, xMaxLen);
            }
          }
          else {
            columnMap.put(String.valueOf(xAxisLoop), new AtomicValuePhy(NO_DATA_AVAILABLE));
          }
        }

        AtomicValuePhy yAxisValue = null;
        if (yAxisLoop < ((CalDataPhyMap) attr.getCalDataPhy()).getNoOfYAxisPts()) {
          yAxisValue = ((CalDataPhyMap) attr.getCalDataPhy()).getCalDataAxisY().getAtomicValuePhy()[yAxisLoop];

          columnMap.put(YAXIS, yAxisValue);
          if (yAxisLoop < ((CalDataPhyMap) attr.getCalDataPhyCopy()).getNoOfYAxisPts()) {
            columnMap.put(ORIGINALYAXIS,
                ((CalDataPhyMap) attr.getCalDataPhyCopy()).getCalDataAxisY().getAtomicValuePhy()[yAxisLoop]);
          }
          else {
            columnMap.put(ORIGINALYAXIS, new AtomicValuePhy(NO_DATA_AVAILABLE));
          }
          if (calDataPhyComp.isComparisonAvailable() &&
              (yAxisLoop < calDataPhyComp.getYAxisComparison(attr).length)) {
            comparisonMap.put(YAXIS, calDataPhyComp.getYAxisComparison(attr)[yAxisLoop]);
          }
          xMaxLen = ((CalDataPhyMap) attr.getCalDataPhy()).getCalDataAxisY().getAtomicValuePhy()[yAxisLoop]
              .getSValue().length() +
              MAX_LENGTH_ADD_FACTOR;
          if (((this.valueColWidthMap.get(0) == null)) || (this.valueColWidthMap.get(0) < xMaxLen)) {
            this.valueColWidthMap.put(0, xMaxLen);
          }
        }
        else {
          yAxisValue = new AtomicValuePhy(NO_DATA_AVAILABLE);
        }

        calValue = new CalDataVO(xUnit, yUnit, yAxisValue, columnMap, comparisonMap,
            attr);
        calValue.setRowType(CalDataVO.CELL);
        calValue.setRowNum(yAxisLoop);
        calValueList.add(calValue);
      }
    }
    // This clears the width map and rebuilds it from every graphed map, replacing the widths
    // gathered in the loops above.
    computeColumnWidthMapComp(calDataPhyComp);
    return calValueList;

  }


  /**
   * Stores the max of the existing width and the value's length for the given column
   *
   * @param position column index
   * @param atomicValuePhy value shown in the column
   */
  private void addColLengthValue(final Integer position, final AtomicValuePhy atomicValuePhy) {
    Integer value = atomicValuePhy.getSValue().length();
    // Width is the text length plus 2, but at least DEFAULT_VALUE. "12.5" gives 6, "1234.5678"
    // gives 11, and "1" still gives 6. An existing larger width for the column is kept.
    value = Math.max(value + MAX_LENGTH_ADD_FACTOR, DEFAULT_VALUE);
    if (!this.valueColWidthMap.containsKey(position)) {
      this.valueColWidthMap.put(position, value);
    }
    else {
      final Integer existingValue = this.valueColWidthMap.get(position);
      this.valueColWidthMap.put(position, Math.max(existingValue, value));
    }
  }

  /**
   * Compute Column width
   *
   * @param xAxisValues x axix values
   * @param yAxisValues y axis values
   * @param phyValue physical values
   * @param xUnit x unit
   * @param yUnit y unit
   */
  // CHECKSTYLE:OFF
  private void computeColumnWidth(final AtomicValuePhy[] xAxisValues, final AtomicValuePhy[] yAxisValues,
      final AtomicValuePhy[][] phyValue, final String xUnit, final String yUnit) {
    // CHECKSTYLE:ON
    this.valueColWidthMap.clear();

    // Column 0 must fit both the joined x and y units and every Y axis string.
    addColLengthValue(0, new AtomicValuePhy(xUnit + yUnit));

    for (final AtomicValuePhy atomicValuePhy : yAxisValues) {
      addColLengthValue(0, atomicValuePhy);
    }

    // Position (0) holds max(xUnit+yUnit, length of Y axis data string)

    // Will set the length for axis values
    for (int loop = 0; loop < xAxisValues.length; loop++) {
      addColLengthValue(loop + 1, xAxisValues[loop]);
    }

    // Will set the length for physical values
    for (final AtomicValuePhy[] atomicValuePhy : phyValue) {
      for (int loop = 0; loop < atomicValuePhy.length; loop++) {
        addColLengthValue(loop + 1, atomicValuePhy[loop]);
      }
    }
  }

  /**
   * Compute Column width
   *
   * @param calDataPhyComp comparison object with map labels
   */
  // CHECKSTYLE:OFF
  private void computeColumnWidthMapComp(final CalDataComparison calDataPhyComp) {
    // CHECKSTYLE:ON
    this.valueColWidthMap.clear();

    for (final CalDataAttributes attr : calDataPhyComp.getCalDataAttributesForGraph()) {


      final CalDataPhyMap calDataPhy = (CalDataPhyMap) attr.getCalDataPhy();

      // Column 0 is sized for each label's joined units and Y points. Columns k+1 get the widest x
      // point or value found in any label.
      addColLengthValue(0, new AtomicValuePhy(calDataPhy.getXAxisUnit() + calDataPhy.getYAxisUnit()));
      for (final AtomicValuePhy atomicValuePhy2 : calDataPhy.getYAxisPts()) {
        addColLengthValue(0, atomicValuePhy2);
      }

      // Will set the length for axis values
      for (int loop = 0; loop < calDataPhy.getXAxisPts().length; loop++) {
        addColLengthValue(loop + 1, calDataPhy.getXAxisPts()[loop]);
      }

      // Will set the length for physical values
      for (final AtomicValuePhy[] atomicValuePhy : calDataPhy.getAtomicValuePhy()) {
        for (int loop = 0; loop < atomicValuePhy.length; loop++) {
          addColLengthValue(loop + 1, atomicValuePhy[loop]);
        }
      }
    }


  }


  /**
   * Creates a CalDataVO List for a CalDataAxisPts
   * 
   * @param calDataPhy CalDataAxisPts object containing the data for the visualization
   * @return CalDataVO List containing the data for cal object
   */
  private List<CalDataVO> createAxisPtsVO(final CalDataPhy calDataPhy) {
    final List<CalDataVO> calValueList = new ArrayList<CalDataVO>();

    if (calDataPhy instanceof CalDataPhyAxisPts) {

      final CalDataPhyAxisPts calAxisPts = (CalDataPhyAxisPts) calDataPhy;
      final AtomicValuePhy[] phyValue = calAxisPts.getAtomicValuePhy();

      final String xUnit = calAxisPts.getUnit();

      // Column header for x axis value column will have max length with unit
      // Remaining columns will be with max data length in that column
      this.valueColWidthMap.clear();
      int xMaxLen = 0;

      // Column 0 is the unit length plus 3. Each X column is one wider than its value.
      xMaxLen = xUnit.length() + XAXIS_XTRA_BOUNDS;

      this.valueColWidthMap.put(0, xMaxLen);
      xMaxLen = 0; // restoring the value for column 2 to be computed independently

      final Map<String, AtomicValuePhy> rowValMap = new LinkedHashMap<>();
      for (int i = 0; i < calAxisPts.getNoOfAxisPts(); i++) {
        rowValMap.put("X" + i, phyValue[i]);

        if (xMaxLen < phyValue[i].getSValue().length()) {
          xMaxLen = phyValue[i].getSValue().length();
        }

        this.valueColWidthMap.put(i + 1, xMaxLen + 1);
        xMaxLen = 0; // restoring the value for this column to be computed independently
      }

      final CalDataVO calValue = new CalDataVO(xUnit, EMPTY_STRING, new AtomicValuePhy(Y0), rowValMap);
      calValueList.add(calValue);
    }

    return calValueList;
  }


  /**
   * Creates a CalDataVO List for a CalDataAxisPts
   * 
   * @param calDataPhyComp CalDataAxisPtsComparison object containing the data for the visualization
   * @return CalDataVO List containing the data for cal object
   */
  private List<CalDataVO> createAxisPtsVOComp(final CalDataComparison calDataPhyComp) {
    if (!(calDataPhyComp.getCalDataPhy(0) instanceof CalDataPhyAxisPts)) {
      throw new IllegalArgumentException("Only type CalDataPhyAxisPts is allowed");
    }

    CalDataVO calValue;
    final List<CalDataVO> calValueList = new ArrayList<CalDataVO>();
    Map<String, AtomicValuePhy> columnMap = new LinkedHashMap<String, AtomicValuePhy>();
    Map<String, Boolean> comparisonMap = new LinkedHashMap<String, Boolean>();


    String xUnit = EMPTY_STRING;
    String yUnit = EMPTY_STRING;

    // Insert dummy header content in Shadow header row
    for (int xAxisLoop = 0; xAxisLoop < calDataPhyComp.getNumberOfColumns(); xAxisLoop++) {

      columnMap.put(String.valueOf(xAxisLoop), new AtomicValuePhy(xAxisLoop + "\n" + "x"));

    }
    // add dummy header for Shaddow row
    calValueList.add(new CalDataVO(DUMMY_HEADER, DUMMY_HEADER, new AtomicValuePhy(DUMMY_HEADER), columnMap));

    // Column widths are the max data length in that column
    this.valueColWidthMap.clear();
    int xMaxLen = 0;

    for (final CalDataAttributes attr : calDataPhyComp.getCalDataAttributesForGraph()) {
      columnMap = new LinkedHashMap<String, AtomicValuePhy>();
      comparisonMap = new LinkedHashMap<String, Boolean>();
      final CalDataPhyAxisPts calDataPhyXCol = (CalDataPhyAxisPts) attr.getCalDataPhy();


      xUnit = calDataPhyXCol.getUnit();


      if (calDataPhyComp.isComparisonAvailable()) {
        comparisonMap.put(UNIT, calDataPhyComp.isUnitEqual(attr));
      }

      for (int xAxisLoop = 0; xAxisLoop < calDataPhyComp.getNumberOfColumns(); xAxisLoop++) {


        // Value blocks and axis points have no axis values, so their header rows show "X0", "X1"
        // and so on.
        columnMap.put(String.valueOf(xAxisLoop), new AtomicValuePhy("X" + xAxisLoop));

        xMaxLen = ("X" + xAxisLoop).length() + MAX_LENGTH_ADD_FACTOR;
        if (((this.valueColWidthMap.get(xAxisLoop + 1) == null) ||
            (this.valueColWidthMap.get(xAxisLoop + 1) < xMaxLen))) {
          this.valueColWidthMap.put(xAxisLoop + 1, xMaxLen);
        }
      }
      calValue = new CalDataVO(xUnit, yUnit, new AtomicValuePhy("x"), columnMap, comparisonMap, attr);
      calValue.setYAxisValue(calValue.getUnitString());
      calValue.setRowType(CalDataVO.HEADER);
      xMaxLen = calValue.getUnitString().length() + MAX_LENGTH_ADD_FACTOR;
      if (((this.valueColWidthMap.get(0) == null)) || (this.valueColWidthMap.get(0) < xMaxLen)) {
        this.valueColWidthMap.put(0, xMaxLen);
      }
      calValueList.add(calValue);
    }

    for (final CalDataAttributes attr : calDataPhyComp.getCalDataAttributesForGraph()) {
      columnMap = new LinkedHashMap<String, AtomicValuePhy>();
      comparisonMap = new LinkedHashMap<String, Boolean>();

      for (int xAxisLoop = 0; xAxisLoop < calDataPhyComp.getNumberOfColumns(); xAxisLoop++) {
        final CalDataPhyAxisPts calDataPhyValues = (CalDataPhyAxisPts) attr.getCalDataPhy();

        final CalDataPhyAxisPts calDataPhyValuesColCopy = (CalDataPhyAxisPts) attr.getCalDataPhyCopy();


        if (xAxisLoop < calDataPhyValues.getNoOfAxisPts()) {
          columnMap.put(String.valueOf(xAxisLoop), calDataPhyValues.getAtomicValuePhy()[xAxisLoop]);

          if (xAxisLoop < calDataPhyValuesColCopy.getNoOfAxisPts()) {
            columnMap.put(String.valueOf(ORIGINAL + xAxisLoop),
                calDataPhyValuesColCopy.getAtomicValuePhy()[xAxisLoop]);
          }
          else {
            columnMap.put(String.valueOf(ORIGINAL + xAxisLoop), new AtomicValuePhy(NO_DATA_AVAILABLE));
          }

          if (calDataPhyComp.isComparisonAvailable() &&
              (xAxisLoop < calDataPhyComp.getValueComparison1D(attr).length)) {
            comparisonMap.put(String.valueOf(xAxisLoop), calDataPhyComp.getValueComparison1D(attr)[xAxisLoop]);
          }
          xMaxLen = calDataPhyValues.getAtomicValuePhy()[xAxisLoop].getSValue().length() + MAX_LENGTH_ADD_FACTOR;
          if (((this.valueColWidthMap.get(xAxisLoop + 1) == null)) ||
              (this.valueColWidthMap.get(xAxisLoop + 1) < xMaxLen)) {
            this.valueColWidthMap.put(xAxisLoop + 1, xMaxLen);
          }

        }
        else {
          columnMap.put(String.valueOf(xAxisLoop), new AtomicValuePhy(NO_DATA_AVAILABLE));
        }
      }
      calValue = new CalDataVO(xUnit, yUnit, new AtomicValuePhy(Y0), columnMap, comparisonMap,
          attr);
      calValue.setRowType(CalDataVO.CELL);
      calValueList.add(calValue);
    }
    return calValueList;
  }


  /**
   * Creates a CalDataVO List for a CalDataValBlk
   * 
   * @param calDataPhy CalDataValBlk object containing the data for the visualization
   * @return CalDataVO List containing the data for cal object
   */
  private List<CalDataVO> createValBlkVO(final CalDataPhy calDataPhy) {
    // Callers check the type first; this builder casts without testing.
    final CalDataPhyValBlk calValBlk = (CalDataPhyValBlk) calDataPhy;

    final List<CalDataVO> calValueList = new ArrayList<CalDataVO>();
    final AtomicValuePhy[][][] atomicValuePhy = calValBlk.getAtomicValuePhy();


    // Only value blocks with up to two dimensions are shown
    if (atomicValuePhy.length > 1) {
      return calValueList;
    }

    final String unit = calValBlk.getUnit();

    this.valueColWidthMap.clear();
    int xMaxLen = 0;

    xMaxLen = unit.length() + YAXIS_XTRA_BOUNDS;

    this.valueColWidthMap.put(0, xMaxLen);

    xMaxLen = 0;

    for (final AtomicValuePhy[][] element : atomicValuePhy) {
      for (int j = 0; j < element.length; j++) {
        final Map<String, AtomicValuePhy> rowValMap = new LinkedHashMap<>();
        for (int k = 0; k < element[j].length; k++) {
          rowValMap.put("X" + k, element[j][k]);

          if (xMaxLen < element[j][k].getSValue().length()) {
            xMaxLen = element[j][k].getSValue().length();
          }

          // Column k+1 is one wider than the longest string of its cells in all rows. xMaxLen is
          // reset after each cell.
          this.valueColWidthMap.put(k + 1, Math.max(xMaxLen + 1, this.valueColWidthMap.getOrDefault(k + 1, 0)));
          xMaxLen = 0;
        }
        final CalDataVO calValue =
            new CalDataVO(unit, EMPTY_STRING, new AtomicValuePhy("Y" + j), rowValMap);
        calValueList.add(calValue);
      }

    }

    return calValueList;

  }


  /**
   * Creates a CalDataVO List for a CalDataValBlk
   * 
   * @param calDataPhyComp CalDataValBlk object containing the data for the visualization
   * @return CalDataVO List containing the data for cal object
   */
  private List<CalDataVO> createValBlkVOComp(final CalDataComparison calDataPhyComp) {
    if (!(calDataPhyComp.getCalDataPhy(0) instanceof CalDataPhyValBlk)) {
      throw new IllegalArgumentException("Only type CalDataPhyValBlk is allowed");
    }

    final List<CalDataVO> calValueList = new ArrayList<CalDataVO>();
    Map<String, AtomicValuePhy> columnMap = new LinkedHashMap<String, AtomicValuePhy>();
    Map<String, Boolean> comparisonMap = new LinkedHashMap<String, Boolean>();

    String unit = EMPTY_STRING;

    // Insert dummy header content in Shadow header row
    for (int xAxisLoop = 0; xAxisLoop < calDataPhyComp.getNumberOfColumns(); xAxisLoop++) {

      columnMap.put(String.valueOf(xAxisLoop), new AtomicValuePhy(xAxisLoop + "\n" + "x"));

    }
    // add dummy header for Shaddow row
    calValueList.add(new CalDataVO(DUMMY_HEADER, DUMMY_HEADER, new AtomicValuePhy(DUMMY_HEADER), columnMap));

    // Column widths are the max data length in that column
    this.valueColWidthMap.clear();
    int xMaxLen = 0;


    for (final CalDataAttributes attr : calDataPhyComp.getCalDataAttributesForGraph()) {
      columnMap = new LinkedHashMap<String, AtomicValuePhy>();
      comparisonMap = new LinkedHashMap<String, Boolean>();
      final CalDataPhyValBlk calDataPhyXCol = (CalDataPhyValBlk) attr.getCalDataPhy();

      unit = calDataPhyXCol.getUnit();


      if (calDataPhyComp.isComparisonAvailable()) {
        comparisonMap.put(UNIT, calDataPhyComp.isUnitEqual(attr));
      }

      for (int xAxisLoop = 0; xAxisLoop < calDataPhyComp.getNumberOfColumns(); xAxisLoop++) {


        columnMap.put(String.valueOf(xAxisLoop), new AtomicValuePhy("X" + xAxisLoop));

      }

      final CalDataVO calValue = new CalDataVO(unit, EMPTY_STRING, new AtomicValuePhy("x"), columnMap, comparisonMap, attr);
      // With no separator, the type-0 row shows the unit alone.
      calValue.setUnitSeparator(EMPTY_STRING);
      calValue.setYAxisValue(calValue.getUnitString());
      calValue.setRowType(CalDataVO.HEADER);

      xMaxLen = calValue.getUnitString().length() + MAX_LENGTH_ADD_FACTOR;
      if (((this.valueColWidthMap.get(0) == null)) || (this.valueColWidthMap.get(0) < xMaxLen)) {
        this.valueColWidthMap.put(0, xMaxLen);
      }
      calValueList.add(calValue);


    }

    // The grouping is the same as for maps: one row per label for each Y index.
    for (int yAxisLoop = 0; yAxisLoop < calDataPhyComp.getNumberOfRows(); yAxisLoop++) {
      for (final CalDataAttributes attr : calDataPhyComp.getCalDataAttributesForGraph()) {
        columnMap = new LinkedHashMap<String, AtomicValuePhy>();
        comparisonMap = new LinkedHashMap<String, Boolean>();

        for (int xAxisLoop = 0; xAxisLoop < calDataPhyComp.getNumberOfColumns(); xAxisLoop++) {
          final CalDataPhyValBlk calDataPhyValues = (CalDataPhyValBlk) attr.getCalDataPhy();

          final CalDataPhyValBlk calDataPhyValuesCopy = (CalDataPhyValBlk) attr.getCalDataPhyCopy();

          // Only the first plane is compared and shown, which matches the single-object
          // value-block view.
          final AtomicValuePhy[][] atomicValue = calDataPhyValues.getAtomicValuePhy()[0];

          final AtomicValuePhy[][] atomicValueCopy = calDataPhyValuesCopy.getAtomicValuePhy()[0];

          if ((yAxisLoop < atomicValue.length) && (xAxisLoop < atomicValue[yAxisLoop].length)) {
            columnMap.put(String.valueOf(xAxisLoop), atomicValue[yAxisLoop][xAxisLoop]);

            if ((yAxisLoop < atomicValueCopy.length) &&
                (xAxisLoop < atomicValueCopy[yAxisLoop].length)) {
              columnMap.put(ORIGINAL + String.valueOf(xAxisLoop),
                  atomicValueCopy[yAxisLoop][xAxisLoop]);
            }
            else {
              columnMap.put(ORIGINAL + String.valueOf(xAxisLoop), new AtomicValuePhy(NO_DATA_AVAILABLE));
            }


            if (calDataPhyComp.isComparisonAvailable() &&
                (yAxisLoop < calDataPhyComp.getValueComparison3D(attr)[0].length) &&
                (xAxisLoop < calDataPhyComp.getValueComparison3D(attr)[0][yAxisLoop].length)) {
              comparisonMap.put(String.valueOf(xAxisLoop),
                  calDataPhyComp.getValueComparison3D(attr)[0][yAxisLoop][xAxisLoop]);
            }

            xMaxLen = atomicValue[yAxisLoop][xAxisLoop].getSValue().length() + MAX_LENGTH_ADD_FACTOR;
            if (((this.valueColWidthMap.get(xAxisLoop + 1) == null)) ||
                (this.valueColWidthMap.get(xAxisLoop + 1) < xMaxLen)) {
              this.valueColWidthMap.put(xAxisLoop + 1, xMaxLen);
            }
          }
          else {
            columnMap.put(String.valueOf(xAxisLoop), new AtomicValuePhy(NO_DATA_AVAILABLE));
          }

        }

        // Column 0 must fit the "Y" plus the row number: 2 characters for "Y0" to "Y9", 3 for
        // "Y10".
        xMaxLen = "Y".length() + String.valueOf(yAxisLoop).length();
        if (((this.valueColWidthMap.get(0) == null)) || (this.valueColWidthMap.get(0) < xMaxLen)) {
          this.valueColWidthMap.put(0, xMaxLen);
        }

        final CalDataVO calValue = new CalDataVO(unit, EMPTY_STRING, new AtomicValuePhy("Y" + yAxisLoop),
            columnMap, comparisonMap, attr);
        calValue.setRowType(CalDataVO.CELL);
        calValue.setRowNum(yAxisLoop);
        calValueList.add(calValue);
      }
    }
    return calValueList;
  }


  /**
   * This function will create Value columns for CalDataVO List
   * 
   * @param calDataVOList CalDataVO List
   */
  private void createValueColumns(final List<CalDataVO> calDataVOList) {
    CalDataVO calVO;

    if ((calDataVOList == null) || calDataVOList.isEmpty()) {
      return;
    }
    calVO = calDataVOList.get(0);
    // The unit column is created first so it becomes grid column 0, which is the map key
    // adjustColumnsWidth uses for it.
    createUnitColumn(calVO);
    createXAxisValuesColumn(calVO);

  }


  /**
   * Creates columns for x axis values
   * 
   * @param calVO CalDataVo for which column is getting created
   */
  // CHECKSTYLE:OFF
  private void createXAxisValuesColumn(final CalDataVO calVO) {
    // CHECKSTYLE:ON
    this.valuesTableViewer.getGrid().setRedraw(false);
    final Set<String> xValues = calVO.getRowValMap().keySet();
    if (xValues != null) {

      for (final String phyValue : xValues) {
        // x axis entries are only used as column headers
        if (!phyValue.startsWith(XAXIS)) {

          final GridViewerColumn xColumn =
              CalDataTableGraphComposite.this.createGridViewerColumn(CalDataTableGraphComposite.this.valuesTableViewer,
                  formatValue(phyValue), 100);

          if (calVO.isComparisonEnabled()) {
            final GridColumn gridColumn = xColumn.getColumn();
            final CalDataGridColHeaderRenderer renderer = new CalDataGridColHeaderRenderer();
            if (calVO.getRowValComp().containsKey(XAXIS + phyValue)) {
              if (Boolean.TRUE.equals(calVO.getRowValComp().get(XAXIS + phyValue))) {
                renderer.setSwtForegroundColor(SWT.COLOR_DARK_GREEN);
              }
              else {
                renderer.setSwtForegroundColor(SWT.COLOR_RED);
              }
            }
            gridColumn.setHeaderRenderer(renderer);

          }

          xColumn.getColumn().setCellRenderer(new CalDataGridColCellRenderer());

          // The header becomes editable only when writing is allowed and the row holds an XAXIS
          // entry for the column's value, which the header text may show rounded. Only the
          // single-object curve and map rows store such entries.
          if (CalDataTableGraphComposite.this.writeAllowed &&
              calVO.getRowValAtomicValuePhy().containsKey(XAXIS + phyValue)) {
            xColumn.getColumn().addSelectionListener(new SelectionListener() {

              @Override
              public void widgetDefaultSelected(final SelectionEvent selectionevent) {
                // Do nothing
              }

              @Override
              public void widgetSelected(final SelectionEvent selectionevent) {
                final GridColumn column = (GridColumn) selectionevent.getSource();

                final Text headerText = new Text(CalDataTableGraphComposite.this.valuesTableViewer.getGrid(), SWT.NONE);
                // The editor overlays the header cell, inset by 3 pixels on each side and so 6
                // pixels smaller in width and height.
                headerText.setBounds(xColumn.getColumn().getHeaderRenderer().getBounds().x + 3,
                    xColumn.getColumn().getHeaderRenderer().getBounds().y + 3,
                    xColumn.getColumn().getHeaderRenderer().getBounds().width - WIDTH_BOUNDS,
                    xColumn.getColumn().getHeaderRenderer().getBounds().height - HEIGHT_BOUNDS);
                headerText.setText(phyValue);
                headerText.setBackground(SYSTEM_COLOR_WHITE);
                headerText.setFocus();
                headerText.setSelection(0, phyValue.length());

                headerText.addFocusListener(new FocusListener() {

                  @Override
                  public void focusGained(final FocusEvent focusevent) {
                    /*
                     * Do nothing
                     */
                  }

                  @Override
                  public void focusLost(final FocusEvent focusevent) {
                    // check for similar x axis values and report for change

                    final Text editedText = (Text) focusevent.getSource();
                    // Typing a value that already belongs to another axis point of this row is
                    // rejected. Retyping the column's own value falls through to the unchanged
                    // branch below.
                    if (calVO.getRowValAtomicValuePhy().containsKey(XAXIS + editedText.getText()) &&
                        !calVO.getRowValAtomicValuePhy().get(XAXIS + editedText.getText()).getSValue()
                            .equals(calVO
                                .getRowValAtomicValuePhy().get(XAXIS + phyValue).getSValue())) {
                      final MessageDialog valueExisting = new MessageDialog(column.getParent().getShell(),
                          "Axis Point already existing",
                          null, // accept the default window icon
                          "This axis point is already existing and can't be defined a second time. Do you want to restore the original value?",
                          MessageDialog.QUESTION,
                          new String[] { "Yes", "No", "Cancel" }, 1);

                      valueExisting.setBlockOnOpen(true);
                      valueExisting.open();
                      // Return code 0 is the "Yes" button, which puts back the axis point's
                      // current value. "No" (the default, index 1) and "Cancel" keep the typed
                      // text. In every case the text is selected again and keeps focus, so the
                      // user must change it before leaving.
                      if (valueExisting.getReturnCode() == 0) {

                        editedText.setText(
                            calVO.getRowValAtomicValuePhy().get(XAXIS + phyValue).getSValue());
                      }
                      editedText.setSelection(0, editedText.getText().length());
                      editedText.setFocus();
                    }

                    else if (calVO.getRowValAtomicValuePhy().get(XAXIS + phyValue).getSValue()
                        .equals(editedText.getText())) {
                      editedText.dispose();
                    }
                    else {
                      // Any other value replaces the axis point of the single object shown, and the
                      // table and graph are rebuilt before the overlay is removed. Failures are
                      // logged and the overlay is removed anyway.
                      try {
                        replaceXAxisPoint(calVO.getRowValAtomicValuePhy().get(XAXIS + phyValue),
                            editedText.getText());
                        fillTableAndGraphAfterTableUpdate();
                      }
                      catch (CalDataTableGraphException | NullPointerException e) {
                        CalDataTableGraphComposite.this.logger.error(e.getLocalizedMessage(), e);
                      }
                      editedText.dispose();

                    }

                  }
                });
              }
            });

          }

          xColumn.setLabelProvider(new ColumnLabelProvider() {

            /** The editor of this column, made at the first update of a row that allows writing. */
            private CalDataGridColEditor colEditor;

            @Override
            public void update(final ViewerCell cell) {
              final Object element = cell.getElement();
              cell.setText(getText(element));
              cell.setForeground(getForeground(element));
              cell.setBackground(getBackground(element));
              cell.setImage(getImage(element));

              final CalDataVO value = (CalDataVO) element;
              if (element instanceof CalDataVO) {

                // Only rows whose attribute allows writing get a column editor, made once for the
                // column. The editor reports back to this composite through selectionChanged.
                if ((this.colEditor == null) && (value.getAttributes() != null) &&
                    value.getAttributes().isWriteAllowed()) {
                  this.colEditor = new CalDataGridColEditor(
                      CalDataTableGraphComposite.this.valuesTableViewer,
                      phyValue, CalDataTableGraphComposite.this.graphPlotter);
                  colEditor.addSelectionChangedListener(CalDataTableGraphComposite.this);

                  CalDataTableGraphComposite.this.colEditors.add(colEditor);
                  xColumn.setEditingSupport(colEditor);
                }

                ((CalDataGridColCellRenderer) xColumn.getColumn().getCellRenderer()).setTypeHeader(true);

                final FontData[] fd = cell.getFont().getFontData();
                for (final FontData fontData : fd) {
                  final AtomicValuePhy valueNew =
                      new AtomicValuePhy(value.getRowValMap().get(phyValue));

                  AtomicValuePhy valueOriginal =
                      new AtomicValuePhy(value.getRowValMap().get(phyValue));

                  if (value.getRowValMap().get(ORIGINAL + phyValue) != null) {
                    valueOriginal =
                        new AtomicValuePhy(value.getRowValMap().get(ORIGINAL + phyValue));
                  }

                  // A cell whose current text differs from its original copy is shown in italics.
                  // Cells with no ORIGINAL entry compare equal and stay normal.
                  if (valueNew.equals(valueOriginal)) {
                    fontData.setStyle(SWT.NORMAL);
                  }
                  else {
                    fontData.setStyle(SWT.ITALIC);
                  }
                }
                cell.setFont(JFaceResources.getResources().create(FontDescriptor.createFrom(fd)));
              }

            }

            @Override
            public String getText(final Object element) {
              if (element instanceof CalDataVO) {

                final CalDataVO value = (CalDataVO) element;


                // Non-null text is trimmed before the decimal limit is applied. The tooltip shows
                // the trimmed text without the limit.
                final String xAxisValueStr = (value.getRowValMap().get(phyValue) == null)
                    ? value.getRowValMap().get(phyValue)
                    : value.getRowValMap().get(phyValue).trim();

                return formatValue(xAxisValueStr);
              }
              return null;
            }


            @Override
            public String getToolTipText(final Object element) {
              if (element instanceof CalDataVO) {
                final CalDataVO value = (CalDataVO) element;
                return (value.getRowValMap().get(phyValue) == null)
                    ? value.getRowValMap().get(phyValue)
                    : value.getRowValMap().get(phyValue).trim();
              }
              return null;
            }

            @Override
            public Color getForeground(final Object element) {

              if (element instanceof CalDataVO) {

                final CalDataVO value = (CalDataVO) element;
                if (value.getAttributes() != null) {
                  final int red = value.getAttributes().getLabelColor().getRed();
                  final int green = value.getAttributes().getLabelColor().getGreen();
                  final int blue = value.getAttributes().getLabelColor().getBlue();
                  final String colorName = String.valueOf(red).concat(",").concat(String.valueOf(green)).concat(",")
                      .concat(String.valueOf(blue));

                  Color color = null;
                  // Colors go into the JFace color registry under a key built from the RGB components,
                  // so later cells reuse the registry entry, which the registry disposes.
                  if (!JFaceResources.getColorRegistry().hasValueFor(colorName)) {
                    JFaceResources.getColorRegistry().put(colorName, new RGB(red, green, blue));
                    color = JFaceResources.getColorRegistry().get(colorName);
                  }
                  else {
                    color = JFaceResources.getColorRegistry().get(colorName);
                  }
                  return color;
                }
              }
              return SYSTEM_COLOR_BLACK;
            }


            @Override
            public Image getImage(final Object element) {

              if (element instanceof CalDataVO) {

                final CalDataVO value = (CalDataVO) element;
                if (value.isComparisonEnabled() && !value.isComparisonObject() &&
                    (value.getRowValComp().get(phyValue) != null)) {
                  if (Boolean.TRUE.equals(value.getRowValComp().get(phyValue))) {
                    return null;
                  }
                  else if ((value.getAttributes() != null) &&
                      value.getAttributes().getShowDifferenceIndicator()) {
                    // The warning icon appears only for a mismatch on an attribute whose
                    // difference indicator is on. In the CalData[] overload the first attribute
                    // has it off, so the reference row is never marked.
                    return IMAGE_WARN;
                  }
                }
              }
              return null;
            }


            @Override
            public Color getBackground(final Object element) {
              if (element instanceof CalDataVO) {
                final CalDataVO value = (CalDataVO) element;
                // Header rows carry the x axis values of each label and act as the header in
                // comparison mode, so they stay white.
                if (value.getRowType() == CalDataVO.HEADER) {
                  return SYSTEM_COLOR_WHITE;
                }
                // Rows that share a Y index (one per compared label) get the same row number, so
                // they are shaded together. Odd indexes are shaded and even ones use the default
                // background.
                if ((value.getRowNum() % EVEN_NO_MOD_CONST) != 0) {
                  return SYSTEM_COLOR_SHADOW;
                }
              }
              return super.getBackground(element);
            }
          });
        }

      }
    }
    // Drawing is suspended at the start of this method while the columns are added, and turned
    // back on here.
    this.valuesTableViewer.getGrid().setRedraw(true);
  }


  /**
   * Replaces a point of the X axis of the single curve or map shown
   * 
   * @param point the axis point of the edited column header
   * @param text the new text of the point
   */
  private void replaceXAxisPoint(final AtomicValuePhy point, final String text) {
    final AtomicValuePhy[] points = (this.calDataPhysical instanceof CalDataPhyMap)
        ? ((CalDataPhyMap) this.calDataPhysical).getXAxisPts()
        : ((CalDataPhyCurve) this.calDataPhysical).getCalDataAxisX().getAtomicValuePhy();
    for (int index = 0; index < points.length; index++) {
      if (points[index] == point) {
        points[index] = new AtomicValuePhy(text);
      }
    }
  }


  /**
   * Creates the Unit Column
   * 
   * @param calVO initial CalDataVO which contains
   */
  // CHECKSTYLE:OFF
  private void createUnitColumn(final CalDataVO calVO) {
    // CHECKSTYLE:ON
    final String displayUnit = calVO.getUnitString();
    final GridViewerColumn unitColumn =
        this.createGridViewerColumn(this.valuesTableViewer, displayUnit, 100);
    final GridColumn gridColumn = unitColumn.getColumn();
    final CalDataGridColHeaderRenderer renderer = new CalDataGridColHeaderRenderer();
    if (calVO.isComparisonEnabled()
        && calVO.getRowValComp().containsKey(UNIT)) {
      if (Boolean.TRUE.equals(calVO.getRowValComp().get(UNIT))) {
        renderer.setSwtForegroundColor(SWT.COLOR_DARK_GREEN);
      }
      else {
        renderer.setSwtForegroundColor(SWT.COLOR_RED);
      }
    }
    gridColumn.setHeaderRenderer(renderer);
    gridColumn.setCellRenderer(new CalDataGridColCellRenderer());

    unitColumn.setLabelProvider(new ColumnLabelProvider() {

      /** The editor of this column, made at the first update of a row that allows writing. */
      private CalDataGridColEditor colEditor;

      @Override
      public void update(final ViewerCell cell) {

        final Object element = cell.getElement();
        final CalDataVO calDataVo = (CalDataVO) element;
        cell.setText(getText(element));
        cell.setBackground(getBackground(element));
        cell.setForeground(getForeground(element));
        cell.setImage(getImage(element));

        // Rows whose text starts with "Comp. X-Axis:" are drawn as type headers, and all other
        // rows as plain cells.
        if (getText(element).startsWith("Comp. X-Axis:")) {
          ((CalDataGridColCellRenderer) gridColumn.getCellRenderer()).setTypeHeader(true);
        }
        else {
          ((CalDataGridColCellRenderer) gridColumn.getCellRenderer()).setTypeHeader(false);
        }

        if ((this.colEditor == null) && (calDataVo.getAttributes() != null) &&
            calDataVo.getAttributes().isWriteAllowed()) {
          this.colEditor = new CalDataGridColEditor(
              CalDataTableGraphComposite.this.valuesTableViewer,
              YAXIS, CalDataTableGraphComposite.this.graphPlotter);
          colEditor.addSelectionChangedListener(CalDataTableGraphComposite.this);

          CalDataTableGraphComposite.this.colEditors.add(colEditor);
          unitColumn.setEditingSupport(colEditor);
        }
        // The Y value is shown in italics when it differs from the stored original Y axis point.
        if (calDataVo.getRowValMap().containsKey(ORIGINALYAXIS) &&
            !calDataVo.getYAxisValue().equals(calDataVo.getRowValMap().get(ORIGINALYAXIS))) {

          final FontData[] fd = cell.getFont().getFontData();
          for (final FontData fontData : fd) {
            fontData.setStyle(SWT.ITALIC);
          }

          cell.setFont(JFaceResources.getResources().create(FontDescriptor.createFrom(fd)));
        }

      }


      @Override
      public String getText(final Object element) {
        if (element instanceof CalDataVO) {
          final CalDataVO value = (CalDataVO) element;

          if (value.getRowType() == CalDataVO.HEADER) {
            return value.getUnitString();
          }
          final String unitValStr =
              (value.getYAxisValue() == null) ? EMPTY_STRING : value.getYAxisValue().trim();
          return formatValue(unitValStr);
        }
        return null;
      }


      @Override
      public String getToolTipText(final Object element) {
        if (element instanceof CalDataVO) {
          final CalDataVO value = (CalDataVO) element;
          if (value.getRowType() == CalDataVO.HEADER) {
            return value.getUnitString();
          }
          return (value.getYAxisValue() == null) ? EMPTY_STRING : value.getYAxisValue().trim();
        }
        return null;
      }


      @Override
      public Color getBackground(final Object element) {
        // Header rows are white, and all other unit-column cells are gray, with no alternate
        // shading.
        if (((CalDataVO) element).getRowType() == CalDataVO.HEADER) {
          return SYSTEM_COLOR_WHITE;
        }
        return SYSTEM_COLOR_GRAY;
      }

      @Override
      public Color getForeground(final Object element) {
        if (element instanceof CalDataVO) {
          final CalDataVO value = (CalDataVO) element;
          if (value.getAttributes() != null) {
            final int red = value.getAttributes().getLabelColor().getRed();
            final int green = value.getAttributes().getLabelColor().getGreen();
            final int blue = value.getAttributes().getLabelColor().getBlue();
            final String colorName = String.valueOf(red).concat(",").concat(String.valueOf(green)).concat(",")
                .concat(String.valueOf(blue));

            Color color = null;
            if (!JFaceResources.getColorRegistry().hasValueFor(colorName)) {
              JFaceResources.getColorRegistry().put(colorName, new RGB(red, green, blue));
              color = JFaceResources.getColorRegistry().get(colorName);
            }
            else {
              color = JFaceResources.getColorRegistry().get(colorName);
            }
            return color;
          }
        }
        return SYSTEM_COLOR_BLACK;
      }


      @Override
      public Image getImage(final Object element) {
        if (element instanceof CalDataVO) {
          final CalDataVO value = (CalDataVO) element;
          if (value.isComparisonEnabled()) {
            if (value.getRowValComp().get(UNIT) != null) {
              if (Boolean.TRUE.equals(value.getRowValComp().get(UNIT))) {
                return null;
              }
              else if ((value.getAttributes() != null) &&
                  (value.getAttributes().getShowDifferenceIndicator())) {
                return IMAGE_WARN;
              }
            }
            if (value.getRowValComp().get(YAXIS) != null) {
              if (Boolean.TRUE.equals(value.getRowValComp().get(YAXIS))) {
                return null;
              }
              else if ((value.getAttributes() != null) &&
                  value.getAttributes().getShowDifferenceIndicator()) {
                return IMAGE_WARN;
              }
            }
          }
        }
        return null;
      }
    });


  }

  private String formatValue(String originalValue) {
    String limitDecimalTxtVal = getLimitFromPref();

    // The stored preference is either NO_LIMIT or one of the digit strings the combo offers, so
    // parseInt only sees "0" to "19".
    return NO_LIMIT.equals(limitDecimalTxtVal) ? originalValue
        : setPrecisionToValue(originalValue, Integer.parseInt(limitDecimalTxtVal));
  }

  /**
   * Set Precision of value based on limit value passed
   *
   * @param originalValue original Value
   * @param precision max number of digits after decimal place
   * @return string for value
   */
  private String setPrecisionToValue(String originalValue, int precision) {
    BigDecimal bdValue = null;
    try {
      bdValue = new BigDecimal(originalValue);
    }
    // In case of any string value other than decimal
    catch (NumberFormatException e) {
      // Text that is not a decimal number, such as a text value or "<N/A>", is shown unchanged.
      return originalValue;
    }

    // The scale is only ever reduced, never padded. With a limit of 2, "3.14159" becomes "3.14",
    // "1.005" becomes "1.01" (HALF_UP), and "2.5" stays "2.5". With a limit of 0, "2.5" becomes
    // "3".
    return bdValue.setScale(Math.min(bdValue.scale(), precision), RoundingMode.HALF_UP).toString();
  }

  /**
   * generate menu to select the objects for visualizing
   */
  private void createGridMenu() {
    boolean menuNecessary = false;

    // The menu appears only when more than one label is graphed, so there is something to hide.
    if ((this.calDataComparison != null) && (this.calDataComparison.getCalDataAttributesForGraph().size() > 1)) {
      menuNecessary = true;
    }

    // When the update came from a menu toggle, the existing menu and its check states are kept,
    // and the flag goes back to true so the next fill builds everything again.
    if (this.initComparisonObject) {
      // The menu of the previous fill is replaced below, so it is released.
      if (this.valuesTableViewer.getGrid().getMenu() != null) {
        this.valuesTableViewer.getGrid().getMenu().dispose();
      }

      if (menuNecessary) {
        // initialize the menu
        final Menu gridPopUpMenu = new Menu(this.valuesTableViewer.getControl());

        // add menu item to the menu
        for (final CalDataAttributes attr : this.calDataComparison.getCalDataAttributesForGraph()) {
          MenuItem gridPopUpMenuItem = new MenuItem(gridPopUpMenu, SWT.CHECK);
          gridPopUpMenuItem.setText(attr.getLabelPrefix() + attr.getLabelName());
          gridPopUpMenuItem.setSelection(true);
          gridPopUpMenuItem.addSelectionListener(new SelectionListener() {

            @Override
            public void widgetDefaultSelected(final SelectionEvent selectionevent) {
              // Do nothing
            }

            @Override
            public void widgetSelected(final SelectionEvent selectionevent) {
              gridPopUpMenuItem.setSelection(((MenuItem) selectionevent.getSource()).getSelection());

              try {
                // to update calDataComparison in fillTableAndGraphAfterTableUpdate() method
                CalDataTableGraphComposite.this.initComparisonObject = false;
                attr.setShowInGraph(((MenuItem) selectionevent.getSource()).getSelection());
                fillTableAndGraphAfterTableUpdate();
              }
              catch (final CalDataTableGraphException e) {
                CalDataTableGraphComposite.this.logger.error(e.getLocalizedMessage(), e);
              }
            }
          });
        }

        // The entry is added only if a difference existed when the menu was built. Each click
        // moves the selection to the next changed cell.
        if ((this.iterator != null) && this.iterator.hasNext()) {
          final MenuItem nextMod = new MenuItem(gridPopUpMenu, SWT.NONE);
          nextMod.setText("Go to next difference");
          nextMod.addSelectionListener(new SelectionListener() {

            @Override
            public void widgetDefaultSelected(final SelectionEvent event) {
              // Do nothing
            }

            @Override
            public void widgetSelected(final SelectionEvent event) {
              // Call the next method on the iterator and the iterator will navigate the selection
              // of the modified cell
              CalDataTableGraphComposite.this.iterator.next();
            }
          });
        }

        this.valuesTableViewer.getGrid().setMenu(gridPopUpMenu);
      }
      else {
        this.valuesTableViewer.getGrid().setMenu(null);
      }
    }
    else { // reset the flag for the next update
      this.initComparisonObject = true;
    }
  }


  /**
   * This function will calculate the column based on max string length in that column
   */
  private void adjustColumnsWidth() {
    int columnCount = 0;
    int colValLength;
    for (final GridColumn gridCol : this.valuesTableViewer.getGrid().getColumns()) {
      colValLength = (this.valueColWidthMap.get(columnCount) == null) ? CalDataTableGraphConstants.DEFAULT_TABLE_WIDTH
          : this.valueColWidthMap.get(columnCount);

      // The widths in the map are counts of characters, at 8 pixels each. A column with no entry
      // gets 3 characters, which is 24 pixels, and an entry of 12 gives 96 pixels. Map key 0 is
      // the unit/Y column and key k+1 is data column k, matching the order the columns were
      // created in.
      gridCol.setWidth(colValLength * CalDataTableGraphConstants.TABLE_COL_WIDTH_SCALE);
      columnCount++;
    }
  }


  /**
   * Dispose Value Table Columns
   */
  private void disposeValuesTableColumns() {
    // The header editors, column editors and fonts are disposed together with the columns, and
    // only when columns exist.
    if ((this.valuesTableViewer != null) && (this.valuesTableViewer.getGrid().getColumns().length > 0)) {
      for (final GridColumn gridCol : this.valuesTableViewer.getGrid().getColumns()) {
        final Text headerText = (Text) gridCol.getHeaderControl();
        if (headerText != null) {
          headerText.dispose();
        }
        gridCol.dispose();
      }
      for (final CalDataGridColEditor colEditor : this.colEditors) {
        colEditor.dispose();
      }
      this.colEditors.clear();
      for (final Font colFont : this.colFonts) {
        colFont.dispose();
      }
      this.tableLegend.clearComposite();
      this.tableLegend.layout();
    }
  }


  /**
   * Creates a CalDataVO List for a CalDataValue
   * 
   * @param calDataPhy CalDataValue object containing the data for the visualization
   * @return CalDataVO List containing the data for cal object
   */
  private List<CalDataVO> createValueVO(final CalDataPhy calDataPhy) {
    final List<CalDataVO> calValueList = new ArrayList<CalDataVO>();

    if (calDataPhy instanceof CalDataPhyValue) {
      final CalDataPhyValue calValue = (CalDataPhyValue) calDataPhy;
      final AtomicValuePhy curValue = calValue.getAtomicValuePhy();
      final String xUnit = calValue.getUnit();

      final Map<String, AtomicValuePhy> rowValMap = new LinkedHashMap<String, AtomicValuePhy>();
      this.valueColWidthMap.clear();
      int xMaxLen = xUnit.length();

      // Example: unit "rpm" gives max(3, 4) + 3 = 7 for column 0, and value "1500.25" gives max(5,
      // 7) + 1 = 8 for column 1.
      xMaxLen = xMaxLen < UNIT.length() ? UNIT.length() : xMaxLen;

      xMaxLen += XAXIS_XTRA_BOUNDS;

      this.valueColWidthMap.put(0, xMaxLen);
      rowValMap.put(VALUE_UPPER, curValue);

      xMaxLen = DEFAULT_MAX_LENGTH;
      // If the curValue's string length is more then the length arrived or already set via default length
      // Populating w/ the longer length
      if (xMaxLen < (curValue.getSValue().length())) {
        xMaxLen = curValue.getSValue().length();
      }
      this.valueColWidthMap.put(1, (xMaxLen + 1));


      final CalDataVO calValueVO = new CalDataVO(UNIT, EMPTY_STRING, new AtomicValuePhy(xUnit), rowValMap);
      // With no separator, the unit column header reads just "Unit".
      calValueVO.setUnitSeparator(EMPTY_STRING);
      calValueList.add(calValueVO);
    }
    return calValueList;
  }


  /**
   * @return The GridData for the table and graph
   */
  private GridData getGridData() {
    final GridData gridData = new GridData();
    gridData.horizontalAlignment = SWT.FILL;
    gridData.grabExcessHorizontalSpace = true;
    gridData.grabExcessVerticalSpace = true;
    gridData.verticalAlignment = SWT.FILL;
    return gridData;
  }

  /**
   * Creates a GridTableViewer with the given layoutData
   * 
   * @param composite Composite which will display the GridTableViewer
   * @param layoutData GridData of the GridTableViewer
   * @return created GridTableViewer
   */
  private GridTableViewer createGridTableViewer(final Composite composite, final GridData layoutData) {

    final GridTableViewer gridTabViewer =
        new GridTableViewer(composite, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);

    gridTabViewer.getGrid().setLinesVisible(true);
    gridTabViewer.getGrid().setHeaderVisible(true);
    gridTabViewer.getGrid().setLayoutData(layoutData);

    return gridTabViewer;
  }


  /**
   * Creates a GridViewerColumn and sets the width and title
   * 
   * @param gridTabViewer GridTableViewer which contains the GridViewerColumn
   * @param colName String of the name of the GridViewerColumn
   * @param colWidth int for the width of the GridViewerColumn
   * @return GridViewerColumn with given width and title
   */
  private GridViewerColumn createGridViewerColumn(final GridTableViewer gridTabViewer, final String colName,
      final int colWidth) {
    final GridViewerColumn gridViewerColumn = new GridViewerColumn(gridTabViewer, SWT.NONE);
    gridViewerColumn.getColumn().setWidth(colWidth);
    gridViewerColumn.getColumn().setText(colName);

    return gridViewerColumn;
  }

  /**
   * Method for Value Change event and which informs the source about a selection change
   * 
   * @param selectionChangedEvent SelectionChangedEvent which contains the selection
   */
  @Override
  public void selectionChanged(final SelectionChangedEvent selectionChangedEvent) {
    // Only edits from a column editor lead to a new comparison, a rebuild and the selection being
    // passed on. Other providers are ignored.
    if (selectionChangedEvent.getSelectionProvider() instanceof CalDataGridColEditor) {
      try {
        this.calDataComparison.compareLabelValues();
        fillTableAndGraphAfterTableUpdate();
        setSelection(selectionChangedEvent.getSelection());
      }
      catch (CalDataTableGraphException | NullPointerException | CalDataComparisonException e) {
        this.logger.error(e.getLocalizedMessage(), e);
      }
    }

  }


  /**
   * @return write Allowed value
   */
  public boolean isWriteAllowed() {
    return this.writeAllowed;
  }


  /**
   * @param writeAllowed write allowed flag
   */
  public void setWriteAllowed(final boolean writeAllowed) {
    this.writeAllowed = writeAllowed;
  }

  /**
   * @return color Comparison Enabled value
   */
  public boolean iscolorComparisonEnabled() {
    return this.colorComparisonEnabled;
  }


  /**
   * @param colorComparisonEnabled color Comparison Enabled value
   */
  public void setcolorComparisonEnabled(final boolean colorComparisonEnabled) {
    this.colorComparisonEnabled = colorComparisonEnabled;
  }


  /**
   * @return the label name prefixes
   */
  public String[] getLabelNamePrefixes() {
    return this.labelNamePrefixes;
  }


  /**
   * @param labelNamePrefixes the label name prefixes to set
   */
  public void setLabelNamePrefixes(final String[] labelNamePrefixes) {
    this.labelNamePrefixes = labelNamePrefixes;
  }


  /**
   * @return the showComparedLabelInGrid
   */
  public boolean isShowComparedLabelInGrid() {
    return this.showComparedLabelInGrid;
  }


  /**
   * @param showComparedLabelInGrid the showComparedLabelInGrid to set
   */
  public void setShowComparedLabelInGrid(final boolean showComparedLabelInGrid) {
    this.showComparedLabelInGrid = showComparedLabelInGrid;
  }

  /**
   * Adds selectionChangedListener
   */
  @Override
  public void addSelectionChangedListener(final ISelectionChangedListener iselectionchangedlistener) {
    // Adding the same listener twice keeps one entry, so it is notified once.
    if (!this.listener.contains(iselectionchangedlistener)) {
      this.listener.add(iselectionchangedlistener);

    }

  }

  /**
   * Get the current selection
   */
  @Override
  public ISelection getSelection() {
    return null;
  }

  /**
   * Remove the listener from the registered List
   */
  @Override
  public void removeSelectionChangedListener(final ISelectionChangedListener iselectionchangedlistener) {
    this.listener.remove(iselectionchangedlistener);
  }


  /**
   * Set the selection for the selection provider
   * 
   * @param selection selection containing a CalDataVO
   */
  @Override
  public void setSelection(final ISelection selection) {
    // The selection must be a StructuredSelection whose first element is a CalDataVO. Listeners
    // receive that row's attributes, not the row.
    final StructuredSelection curSelection = (StructuredSelection) selection;
    final CalDataVO calDataVo = (CalDataVO) curSelection.getFirstElement();
    for (final ISelectionChangedListener entry : this.listener) {
      final StructuredSelection selCalData = new StructuredSelection(calDataVo.getAttributes());
      entry.selectionChanged(new SelectionChangedEvent(this, selCalData));
    }

  }

  /**
   * @return Map with key as unit of labels, value is sub-map with key as color index and value as list of histogram
   *         samples
   */
  public Map<String, HashMap<Integer, List<HistogramSample>>> getHistgrmCollectionMap() {
    return this.histogramCollectionMap;
  }


  public void setCalDataPhy(final CalDataPhy calDataPhy) {
    this.calDataPhysical = calDataPhy;
  }

  public final ComboViewer getLimitDecimalComboViewer() {
    return this.limitDecimalComboViewer;
  }

}
