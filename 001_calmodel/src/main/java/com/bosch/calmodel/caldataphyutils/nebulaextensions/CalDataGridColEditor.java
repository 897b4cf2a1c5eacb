/*
 * Provides the cell editing for one grid column of calibration data, named by a row-map key, and
 * writes user edits back into the physical calibration model. canEdit decides per row whether
 * editing is allowed, and getValue supplies the trimmed current text. setValue stores the new
 * string in the row, replaces the matching AtomicValuePhy object inside the CalDataPhy behind the
 * row, refreshes the grid and the optional graph, then notifies registered selection listeners.
 * The class also acts as a selection provider so views can react to value changes.
 */
package com.bosch.calmodel.caldataphyutils.nebulaextensions;

import com.bosch.calmodel.caldataphy.AtomicValuePhy;
import com.bosch.calmodel.caldataphy.CalDataPhy;
import com.bosch.calmodel.caldataphy.CalDataPhyAscii;
import com.bosch.calmodel.caldataphy.CalDataPhyAxisPts;
import com.bosch.calmodel.caldataphy.CalDataPhyCurve;
import com.bosch.calmodel.caldataphy.CalDataPhyMap;
import com.bosch.calmodel.caldataphy.CalDataPhyValBlk;
import com.bosch.calmodel.caldataphy.CalDataPhyValue;
import com.bosch.calmodel.caldataphyutils.CalDataTableGraphConstants;
import com.bosch.calmodel.caldataphyutils.CalDataVO;
import com.bosch.calmodel.caldataphyutils.graphutils.GraphPlotter;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.nebula.jface.gridviewer.GridTableViewer;

public class CalDataGridColEditor extends EditingSupport implements ISelectionProvider {

    private final GridTableViewer   viewer;
    private final CellEditor        editor;
    /**
     * Key of this column in the row maps; a key starting with "YAXIS" switches every method to the
     * row's y-axis value instead of the row map.
     */
    private final String            phyValue;
    private final GraphPlotter      graphPlotter;
    /**
     * Listeners notified by setSelection after each committed change.
     */
    private final ArrayList<ISelectionChangedListener> listener;
    /**
     ** Column editor without graph plotter !
     * @param viewer
     * @param phyValue
     */
    public CalDataGridColEditor(GridTableViewer viewer, String phyValue) {
        super(viewer);
        this.viewer = viewer;
        this.phyValue = phyValue;
        editor = new TextCellEditor(viewer.getGrid());
        // Without a plotter, setValue skips the canvas refresh.
        graphPlotter = null;
        listener = new ArrayList<ISelectionChangedListener>();
    }
    public CalDataGridColEditor(GridTableViewer viewer, String phyValue, GraphPlotter graphPlotter) {
        super(viewer);
        this.viewer = viewer;
        this.phyValue = phyValue;
        editor = new TextCellEditor(viewer.getGrid());
        this.graphPlotter = graphPlotter;
        listener = new ArrayList<ISelectionChangedListener>();
    }

    /**
     * Only the text cell editor is released here; the viewer and plotter are not touched.
     */
    public void dispose() {
        editor.dispose();
    }
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.EditingSupport#getCellEditor(java.lang.Object)
     */
    @Override
    protected CellEditor getCellEditor(Object element) {
        return editor;
    }
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.EditingSupport#canEdit(java.lang.Object)
     */
    @Override
    protected boolean canEdit(Object element) {
        // The element is cast unchecked, so every grid row must be a CalDataVO. The rule order is:
        // a write flag, then a non-empty cell, then column and row type. For example, a header row
        // of type 2 is editable in a value column but not in a YAXIS column, and a type-10
        // non-header row is editable in both.
        CalDataVO calData = (CalDataVO) element;
        // check if writable flag is there
        if(calData.getAttributes() == null || !calData.getAttributes().isWriteAllowed()) {
            return false;
        }
        // check if value is there 
        if(calData.getRowValMap().get(phyValue) == null || calData.getRowValMap().get(phyValue).equals(CalDataTableGraphConstants.EMPTY_CELL) ) {
            return false;
        }
        // determine calibration type
        Byte type = calData.getAttributes().getType();
        // Y-axis columns are only editable for certain types
        if(phyValue.startsWith("YAXIS")) 
        {
            // In Y-axis columns only types 3, 10 and 12 are editable, and never on the header row.
            if((type.byteValue() == 3 || type.byteValue() == 10 || type.byteValue() == 12)
                    && calData.getRowType() != CalDataVO.HEADER) {
                return true;
            }
            else {
                return false;
            }
        }
        else
        {
            // In value columns every non-header row is editable. Header rows are editable only for
            // types 2, 9, 11, 3, 10 and 12.
            if(calData.getRowType() == CalDataVO.HEADER) {
                if(type.byteValue() == 2 || type.byteValue() == 9 || type.byteValue() == 11 
                        ||type.byteValue() == 3 || type.byteValue() == 10 || type.byteValue() == 12) {
                    return true;
                }
                else {
                    return false;
                }                    
            }
            else
            {
                return true;
            }
        } 
    }
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.EditingSupport#getValue(java.lang.Object)
     */
    @Override
    protected Object getValue(Object element) {
        // Null passes through unchanged; any other value is trimmed, so the editor opens without
        // leading or trailing blanks.
        CalDataVO value = (CalDataVO) element;
        if(phyValue.startsWith("YAXIS")) 
        {
            return value.getYAxisValue()== null ? value.getYAxisValue() : value.getYAxisValue().trim();
        }
        else
        {
            return  value.getRowValMap().get(phyValue) == null ? value.getRowValMap().get(phyValue) : value.getRowValMap().get(phyValue).trim();
        }
    }
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.EditingSupport#setValue(java.lang.Object, java.lang.Object)
     */
    @Override
    protected void setValue(Object element, Object userInputValue) {
        // Flow: find the atomic object behind the cell, skip if the text is unchanged, store the
        // new text in the row, then swap that exact object inside the CalDataPhy for a new one
        // built from the text.
        boolean changeDone = true;
        CalDataVO value = (CalDataVO) element;
        // Value columns read the atomic object from the row map; for YAXIS columns it is replaced
        // just below by the y-axis object.
        AtomicValuePhy atomicValue = value.getRowValAtomicValuePhy().get(phyValue);
        
        // This flag is set before the unchanged-value check, so a commit with identical text still
        // marks the label as modified.
        if(value.getAttributes() != null) {
                 value.getAttributes().setLabelModified(true);
        }
        
        if(phyValue.startsWith("YAXIS")) 
        {
            atomicValue  = value.getYAxisAtomicValuePhy();
        }
        
       // check if it needs to be changed
      if(phyValue.startsWith("YAXIS") && value.getYAxisValue().equals(userInputValue)) 
        {
            changeDone = false;
        }
       
      // Value columns compare the input with the atomic object's string, not with the display text
      // in the row map.
      if(!phyValue.startsWith("YAXIS") && atomicValue.getSValue().equals(userInputValue)) 
        {
            changeDone = false;
        }
      
      
      
        // change value
        if(changeDone) 
        {
            if(phyValue.startsWith("YAXIS")) 
            {
                value.setYAxisValue((String) userInputValue);
            }
            else
            {
                // Only the display map is updated here; the model itself is changed below.
                value.getRowValMap().put(phyValue, (String) userInputValue);
            }
            // set new value for physical value
            CalDataPhy calDataPhyUpdate = value.getAttributes().getCalDataPhy();
            if(calDataPhyUpdate instanceof CalDataPhyValue) 
            {
                CalDataPhyValue calDataPhyUpdateValue = (CalDataPhyValue) calDataPhyUpdate;
                if(calDataPhyUpdateValue.getAtomicValuePhy() == atomicValue) 
                {
                    // A scalar value has one atomic object, so a single identity check is enough.
                    calDataPhyUpdateValue.setAtomicValuePhy(new AtomicValuePhy((String) userInputValue));
                }
            }
            else if(calDataPhyUpdate instanceof CalDataPhyCurve) 
            {
                CalDataPhyCurve calDataPhyUpdateCurve = (CalDataPhyCurve) calDataPhyUpdate;
                // 1. value
                for (int loop = 0; loop < calDataPhyUpdateCurve.getAtomicValuePhy().length; loop++) 
                {
                    if(calDataPhyUpdateCurve.getAtomicValuePhy()[loop] == atomicValue) 
                    {
                        AtomicValuePhy[] atomicValueCurve = calDataPhyUpdateCurve.getAtomicValuePhy();
                        atomicValueCurve[loop] = new AtomicValuePhy((String) userInputValue);
                        calDataPhyUpdateCurve.setAtomicValuePhy(atomicValueCurve);
                    }
                }
                // 2. x-axis 
                for (int loop = 0; loop < calDataPhyUpdateCurve.getCalDataAxisX().getAtomicValuePhy().length; loop++) 
                {
                    if(calDataPhyUpdateCurve.getCalDataAxisX().getAtomicValuePhy()[loop] == atomicValue) 
                    {
                        AtomicValuePhy[] atomicValueCurve = calDataPhyUpdateCurve.getCalDataAxisX().getAtomicValuePhy();
                        atomicValueCurve[loop] = new AtomicValuePhy((String) userInputValue);
                        calDataPhyUpdateCurve.getCalDataAxisX().setAtomicValuePhy(atomicValueCurve);
                    }
                }
            }
            else if(calDataPhyUpdate instanceof CalDataPhyAxisPts) 
            {
                CalDataPhyAxisPts calDataPhyUpdateAxisPts = (CalDataPhyAxisPts) calDataPhyUpdate;
                // 1. value
                for (int loop = 0; loop < calDataPhyUpdateAxisPts.getAtomicValuePhy().length; loop++) 
                {
                    if(calDataPhyUpdateAxisPts.getAtomicValuePhy()[loop] == atomicValue) 
                    {
                        AtomicValuePhy[] atomicValueAxisPts = calDataPhyUpdateAxisPts.getAtomicValuePhy();
                        atomicValueAxisPts[loop] = new AtomicValuePhy((String) userInputValue);
                        calDataPhyUpdateAxisPts.setAtomicValuePhy(atomicValueAxisPts);
                    }
                }
                // 2. axis
                for (int loop = 0; loop < calDataPhyUpdateAxisPts.getCalDataAxis().getAtomicValuePhy().length; loop++) 
                {
                    if(calDataPhyUpdateAxisPts.getCalDataAxis().getAtomicValuePhy()[loop] == atomicValue) 
                    {
                        AtomicValuePhy[] atomicValueAxisPts = calDataPhyUpdateAxisPts.getCalDataAxis().getAtomicValuePhy();
                        atomicValueAxisPts[loop] = new AtomicValuePhy((String) userInputValue);
                        calDataPhyUpdateAxisPts.getCalDataAxis().setAtomicValuePhy(atomicValueAxisPts);
                    }
                }
            }
            else if(calDataPhyUpdate instanceof CalDataPhyAscii) 
            {
                // ASCII data is not matched by identity: the whole input string replaces the
                // content one character per atomic value. For example, "AB" becomes two
                // AtomicValuePhy objects built from 'A' and 'B'.
                CalDataPhyAscii calData = (CalDataPhyAscii) calDataPhyUpdate;
                char[] chars = ((String) userInputValue).toCharArray();
                AtomicValuePhy[] ascii = new AtomicValuePhy[chars.length];
                for (int loop = 0; loop < chars.length; loop++) 
                {
                    ascii[loop] = new AtomicValuePhy(chars[loop]);
                }
                calData.setAtomicValuePhy(ascii);
            }
            else if(calDataPhyUpdate instanceof CalDataPhyMap) 
            {
                CalDataPhyMap calDataPhyUpdateMap = (CalDataPhyMap) calDataPhyUpdate;
                // 1. value
                for (int loop = 0; loop < calDataPhyUpdateMap.getAtomicValuePhy().length; loop++) 
                {
                    for (int loop2 = 0; loop2 < calDataPhyUpdateMap.getAtomicValuePhy()[loop].length; loop2++) 
                    {
                        if(calDataPhyUpdateMap.getAtomicValuePhy()[loop][loop2] == atomicValue) 
                        {
                            AtomicValuePhy[][] atomicValueMap = calDataPhyUpdateMap.getAtomicValuePhy();
                            atomicValueMap[loop][loop2] = new AtomicValuePhy((String) userInputValue);
                            calDataPhyUpdateMap.setAtomicValuePhy(atomicValueMap);
                        }
                    }
                }
                // 2. x-axis
                for (int loop = 0; loop < calDataPhyUpdateMap.getCalDataAxisX().getAtomicValuePhy().length; loop++) 
                {
                    if(calDataPhyUpdateMap.getCalDataAxisX().getAtomicValuePhy()[loop] == atomicValue) 
                    {
                        AtomicValuePhy[] atomicValueMap = calDataPhyUpdateMap.getCalDataAxisX().getAtomicValuePhy();
                        atomicValueMap[loop] = new AtomicValuePhy((String) userInputValue);
                        calDataPhyUpdateMap.getCalDataAxisX().setAtomicValuePhy(atomicValueMap);
                    }
                }
                // 3. y-axis
                for (int loop = 0; loop < calDataPhyUpdateMap.getCalDataAxisY().getAtomicValuePhy().length; loop++) 
                {
                    if(calDataPhyUpdateMap.getCalDataAxisY().getAtomicValuePhy()[loop] == atomicValue) 
                    {
                        AtomicValuePhy[] atomicValueMap = calDataPhyUpdateMap.getCalDataAxisY().getAtomicValuePhy();
                        atomicValueMap[loop] = new AtomicValuePhy((String) userInputValue);
                        calDataPhyUpdateMap.getCalDataAxisY().setAtomicValuePhy(atomicValueMap);
                    }
                }
            }
            else if(calDataPhyUpdate instanceof CalDataPhyValBlk) 
            {
                CalDataPhyValBlk calDataPhyUpdateValBlk = (CalDataPhyValBlk) calDataPhyUpdate;
                // 1. value
                for (int loop = 0; loop < calDataPhyUpdateValBlk.getAtomicValuePhy().length; loop++) 
                {
                    for (int loop2 = 0; loop2 < calDataPhyUpdateValBlk.getAtomicValuePhy()[loop].length; loop2++) 
                    {
                        for (int loop3 = 0; loop3 < calDataPhyUpdateValBlk.getAtomicValuePhy()[loop][loop2].length; loop3++) 
                        {
                            if(calDataPhyUpdateValBlk.getAtomicValuePhy()[loop][loop2][loop3] == atomicValue) 
                            {
                                AtomicValuePhy[][][] atomicValueValBlk = calDataPhyUpdateValBlk.getAtomicValuePhy();
                                atomicValueValBlk[loop][loop2][loop3] = new AtomicValuePhy((String) userInputValue);
                                calDataPhyUpdateValBlk.setAtomicValuePhy(atomicValueValBlk);
                            }
                        }
                    }
                }
            }
            // repaint GUI --> only refresh is not done -->update
            // sets ModifiedLabel
            value.getAttributes().setLabelModified(true);
         // update grid
            viewer.update(element, null);
         // update plotter
            if(graphPlotter != null) {
                graphPlotter.refreshCanvas();
            }
            // notify listener like property view that values have been changed
            setSelection(new StructuredSelection(element));
            
            
            
        }
    }
    
    @Override
    public void addSelectionChangedListener(ISelectionChangedListener selectionListener) {
        // A listener that is already registered is not added a second time.
        if(!listener.contains(selectionListener)){
            listener.add(selectionListener);
        }
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ISelectionProvider#getSelection()
     */
    @Override
    public ISelection getSelection() {
        return null;
    }
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ISelectionProvider#removeSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
     */
    @Override
    public void removeSelectionChangedListener(ISelectionChangedListener selectionListener) {
        if(listener.contains(selectionListener)){
            listener.remove(selectionListener);
        }
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ISelectionProvider#setSelection(org.eclipse.jface.viewers.ISelection)
     */
    
    @Override
    public void setSelection(ISelection selection) {
    	// Each listener gets its own event, with this editor as the source.
    	Iterator<ISelectionChangedListener> iterator = this.listener.iterator();
    	while (iterator.hasNext()) {
    		ISelectionChangedListener selectionListener = iterator.next();
    		selectionListener.selectionChanged(new SelectionChangedEvent(this, selection));
    	}
    }
        
}
