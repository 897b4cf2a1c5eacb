/*
 * Shows the history of one calibration label as a two-column grid of name and value rows, with a
 * read-only combo for picking the label. setInput fills the combo with each label whose cal data
 * has a history entry list; choosing a label, or having only one, passes that label's entries to
 * setHistory, which sets them as the viewer input. The content provider turns each HistoryEntry
 * into rows through DataElementAdapter. gridContent and selectedParam carry the current list and
 * label across resizes and later setInput calls. createPartControl must run first, because every
 * other method uses the widgets and gridData it creates.
 */
package com.bosch.calmodel.caldataphyutils.history.ui.composite;

import com.bosch.calcomp.adapter.logger.ILoggerAdapter;
import com.bosch.calcomp.adapter.logger.Log4JLoggerAdapterImpl;
import com.bosch.calmodel.caldata.history.CalDataHistory;
import com.bosch.calmodel.caldata.history.HistoryEntry;
import com.bosch.calmodel.caldatacomparison.CalDataAttributes;
import com.bosch.calmodel.caldataphyutils.history.element.adapter.DataElementAdapter;
import com.bosch.calmodel.caldataphyutils.history.element.container.DataElementContainer;
import com.bosch.calmodel.caldataphyutils.nebulaextensions.HistoryGridColHeaderRenderer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.nebula.jface.gridviewer.GridTableViewer;
import org.eclipse.nebula.jface.gridviewer.GridViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * This class creates all Composites and UI elements for the {@link CalDataViewer}.
 */
public class HistoryDataComposite {
    /**
     * Starting width only; the resize listener recomputes the value column width.
     */
    private static final int VALUE_COL_WIDTH = 500;
    private static final int TABLE_HOR_SPAN = 5;
    private static final int HORIZONTAL_SPAN = 4;
    private static final int GRID_COLUMNS = 5;
    /**
     * Used as the width of the name column and subtracted when sizing the value column.
     */
    private static final int HEIGHT_COL_HEADING = 115;
    private Composite composite;
    private final ILoggerAdapter logger;
    private Text paramText;
    private Combo parameter;
    private GridTableViewer gridTabViewer;
    private ArrayList<CalDataAttributes> calDataAttributes;
    /**
     * Last list given to setHistory; clearHistory sets it to null so that a resize does not reload
     * old rows.
     */
    private List<HistoryEntry> gridContent;
    /**
     * Label last chosen in the combo, kept across setInput calls and matched ignoring case.
     */
    private String selectedParam;
    private GridData gridData;
    private GridViewerColumn heading;
    private GridViewerColumn value;
    private NoParameterComposite compNoParam;

    /**
     * Initializes object with a default logger.
     */
    public HistoryDataComposite() {
        this.logger = new Log4JLoggerAdapterImpl("CalDataViewerHistoryPage");
    }

    /**
     * Initializes object.
     * 
     * @param logger
     *            The {@link CalDataViewer}'s logger.
     */
    public HistoryDataComposite(ILoggerAdapter logger) {
        this.logger = logger;
    }

    /**
     * Adds all necessary UI elements of the history tab to the composite of {@link CalDataViewer}.
     * 
     * @param parent
     *            Parent composite, which will be parent of the generated composite also.
     * 
     */
    public void createPartControl(final Composite parent) {
        GridLayout grid = new GridLayout(GRID_COLUMNS, true);
        gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
        composite = new Composite(parent, SWT.NONE);
        composite.setLayout(grid);
        composite.setLayoutData(gridData);
        composite.addControlListener(new ControlListener() {
            private final int minWidthValColumn = 200;

            @Override
            public void controlMoved(ControlEvent e) {
                // not needed
            }

            @Override
            public void controlResized(ControlEvent e) {
                // Value column width is the grid width minus the vertical scrollbar when it is
                // visible, minus the name column, with a floor of 200. For example, 800 - 17 - 115
                // = 668, while a 250-wide grid with no scrollbar gives 135, which is raised to
                // 200.
                value.getColumn().setWidth(getValueColumnWidth());

                // Setting the same list again refreshes the rows, so wrapped values are laid out
                // for the new column width.
                redrawHistory();
            }

            private int getValueColumnWidth() {
                int widthValColumn = gridTabViewer.getGrid().getSize().x - getScrollbarWidth() - HEIGHT_COL_HEADING;
                return widthValColumn > minWidthValColumn ? widthValColumn : minWidthValColumn;
            }

            private int getScrollbarWidth() {
                int scrollbarSize = gridTabViewer.getGrid().getVerticalBar().getSize().x;
                boolean scrollbarVisible = gridTabViewer.getGrid().getVerticalBar().isVisible();
                return scrollbarVisible ? scrollbarSize : 0;
            }

        });

        // The combo must be created before the grid so that the label and combo (1 + 4 columns)
        // fill the first row of the five-column layout and the table, spanning all 5, sits below.
        addParamComboBox();
        addGridHistViewer();
    }

    /**
     * Obtains the control of this UI element.
     * 
     * @return The composite.
     */
    public Control getControl() {
        return composite;
    }

    /**
     * Initializes the UI elements of the composite with the given input.
     * 
     * @param calDataAttributes
     *            A list of {@link CalDataAttributes} to select the parameters for the combo box.
     * 
     */
    public void setInput(ArrayList<CalDataAttributes> calDataAttributes) {
        this.calDataAttributes = calDataAttributes;
        clearHistory();
        // Adds each label once, compared ignoring case, and only when its history and entry list
        // are both non-null.
        for (CalDataAttributes caldataAttribute : calDataAttributes) {
            if (!isLabelInList(caldataAttribute.getLabelNameWithPrefix())) {
                if (caldataAttribute.getCalData().getCalDataHistory() != null) {
                    if (caldataAttribute.getCalData().getCalDataHistory().getHistoryEntryList() != null) {
                        parameter.add(caldataAttribute.getLabelNameWithPrefix());
                    }
                }
            }
        }
        // With exactly one label, its history is shown at once and it becomes selectedParam, so
        // keepSelectionAfterInput then selects it in the combo.
        setSingleParamMode(isSingleParamAvailable());
        keepSelectionAfterInput();
        composite.layout();
        composite.redraw();

        // The parent is laid out as well, because the grid's preferred size may have changed.
        if (composite.getParent() != null) {
            composite.getParent().layout();
        }
    }

    private boolean isSingleParamAvailable() {
        if (parameter.getItemCount() == 1) {
            return true;
        }
        return false;
    }

    private void setSingleParamMode(boolean isSingleParam) {
        if (isSingleParam) {
            setHistory(getHistoryForLabel(parameter.getItem(0)).getHistoryEntryList());
            selectedParam = parameter.getItem(0);
        }
    }

    /**
     * Excluding the widgets from the GridLayout, and not only hiding them, lets the table take the
     * freed row.
     */
    private void setParamComboVisible(boolean isVisible) {
        ((GridData) parameter.getLayoutData()).exclude = !isVisible;
        ((GridData) paramText.getLayoutData()).exclude = !isVisible;
        parameter.setVisible(isVisible);
        paramText.setVisible(isVisible);
    }

    /**
     * The combobox input declares the selection and keeps this after a refresh, if possible.
     */
    public void keepSelectionAfterInput() {
        // Stops at the first item equal to selectedParam ignoring case. When selectedParam is null
        // or no longer listed, nothing is selected and the grid stays empty after clearHistory.
        String[] comboContent = parameter.getItems();

        for (int i = 0; i <= comboContent.length - 1; i++) {
            if (comboContent[i].equalsIgnoreCase(selectedParam)) {
                parameter.select(i);
                setHistory(getHistoryForLabel(selectedParam).getHistoryEntryList());
                break;
            }
        }
    }

    /**
     * Clears all combo box entries and removes the table data out of the grid.
     */
    public void clearHistory() {
        parameter.removeAll();
        // The grid is disposed and rebuilt with fresh columns and providers. The new one is added
        // last among the composite's children, so it still lies below the combo.
        gridTabViewer.getGrid().dispose();
        addGridHistViewer();
        composite.layout();

        // Set after the rebuild so that a resize before the next setHistory does not reload old
        // rows.
        gridContent = null;
    }

    private void showTextNoParameter() {
        if (parameter.getItems().length == 0) {
            compNoParam.setVisible(true);
        }
    }

    private boolean comboParameterSelected() {
        if (parameter.getSelectionIndex() != -1) {
            return true;
        }
        return false;
    }

    /**
     * Returns the {@link CalDataHistory} for the coming label.
     * 
     * @param label
     *            The labelname of the concerning parameter.
     * 
     * @return the corresponding {@link CalDataHistory}, if there is one, otherwise a {@link CalDataHistory}, which
     *         contains
     *         no history entries.
     */
    private CalDataHistory getHistoryForLabel(String label) {
        // Returns the first label that matches ignoring case and, as the combo lists it, has a
        // history with an entry list; an empty CalDataHistory is returned when none matches.
        for (CalDataAttributes calDataAttribute : calDataAttributes) {
            if (calDataAttribute.getLabelNameWithPrefix().equalsIgnoreCase(label)
                    && calDataAttribute.isHistoryDataAvailable()) {
                return calDataAttribute.getCalData().getCalDataHistory();
            }
        }
        return new CalDataHistory();
    }

    /**
     * Case-insensitive check against the combo items; setInput uses it to skip duplicate labels.
     */
    private boolean isLabelInList(String labelname) {
        for (String label : parameter.getItems()) {
            if (labelname.equalsIgnoreCase(label)) {
                return true;
            }
        }
        return false;
    }

    private void addParamComboBox() {
        paramText = new Text(composite, SWT.NONE);
        paramText.setText("Parameter");
        paramText.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false, 1, 1));

        parameter = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
        parameter.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, HORIZONTAL_SPAN, 1));
        parameter.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                Combo combo = (Combo) e.getSource();
                // Reads the item at the new selection index; for a read-only combo this is always
                // a listed label.
                setHistory(getHistoryForLabel(combo.getItem(combo.getSelectionIndex())).getHistoryEntryList());
                selectedParam = combo.getItem(combo.getSelectionIndex());
            }
        });
    }

    private void addGridHistViewer() {

        HistoryGridColHeaderRenderer renderer = new HistoryGridColHeaderRenderer();
        renderer.setTypeHeader(false);

        gridTabViewer = new GridTableViewer(composite, SWT.NULL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.H_SCROLL
                | SWT.BORDER);
        gridTabViewer.getGrid().setLinesVisible(true);
        gridTabViewer.getGrid().setHeaderVisible(true);
        gridTabViewer.getGrid().setLayoutData(
                new GridData(SWT.FILL, SWT.FILL, true, true, TABLE_HOR_SPAN, 1));
        // Lets rows grow to fit word-wrapped values in the value column.
        gridTabViewer.setAutoPreferredHeight(true);

        heading = new GridViewerColumn(gridTabViewer, SWT.NONE);
        heading.getColumn().setText("");
        heading.getColumn().setWidth(HEIGHT_COL_HEADING);
        heading.getColumn().setCellRenderer(renderer);
        heading.setLabelProvider(new CellLabelProvider() {
            @Override
            public void update(ViewerCell cell) {
                // Shows the container name, for example "Status" or a special-data GID.
                cell.setText(((DataElementContainer) cell.getElement()).getName());
            }
        });

        value = new GridViewerColumn(gridTabViewer, SWT.NONE);
        value.getColumn().setText("Value");
        value.getColumn().setWidth(VALUE_COL_WIDTH);
        // Long values wrap inside the column instead of widening it; the resize listener sets its
        // width.
        value.getColumn().setWordWrap(true);

        value.setLabelProvider(new CellLabelProvider() {

            @Override
            public void update(ViewerCell cell) {
                cell.setText(((DataElementContainer) cell.getElement()).getValue());
            }

        });

        gridTabViewer.setContentProvider(new IStructuredContentProvider() {

            @Override
            public void dispose() {
                // Not needed
            }

            @Override
            public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
                // Not needed
            }

            @Override
            public Object[] getElements(Object inputElement) {
                // One adapter is reused for all entries. setHistoryEntry followed by adapt appends
                // ten rows per entry without clearing, so 3 entries give 30 rows. toArray reverses
                // the list, so the last entry's "Remark" row comes first and the first entry's
                // "Status" row comes last.
                DataElementAdapter dataElemAdapter = new DataElementAdapter();
                // Unchecked cast: the input must be the List<HistoryEntry> passed in by
                // setHistory.
                for (HistoryEntry hEntry : (List<HistoryEntry>) inputElement) {
                    dataElemAdapter.setHistoryEntry(hEntry);
                    dataElemAdapter.adapt();
                }
                return dataElemAdapter.toArray();
            }
        });
    }

    private void redrawHistory() {
        // A null value means no history is loaded, so there is nothing to refresh.
        if (gridContent != null) {
            setHistory(gridContent);
        }
    }

    private void setHistory(List<HistoryEntry> historyEntries) {
        // Stored before setting the input so that the resize listener can reload the same list
        // later.
        gridContent = historyEntries;
        gridTabViewer.setInput(historyEntries);
    }

    /**
     * Sets the visibility of the composite.
     * 
     * @param isVisible
     *            True, if visible.
     */
    public void setVisible(boolean isVisible) {
        composite.setVisible(isVisible);
        // gridData is the layout data set in createPartControl; excluding it stops the hidden
        // composite from taking space in the parent's GridLayout.
        gridData.exclude = !isVisible;
    }

}
