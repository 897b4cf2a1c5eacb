package com.bosch.calmodel.caldataphyutils.history.ui.composite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * This class creates the UI element No parameter of the {@link TabFolderComposite}.
 */
public class NoParameterComposite extends Composite {

    private static final String NO_PARAMETER = "There are no parameters containing history records.";
    private Text text;
    private GridData gridData;

    /**
     * @param parent
     *            The parent of this UI element.
     * @param style
     *            The style of this composite.
     */
    public NoParameterComposite(Composite parent, int style) {
        super(parent, style);
        GridLayout grid = new GridLayout(1, true);
        // The same GridData is kept so setVisible() can toggle exclude; this assumes a GridLayout
        // parent.
        gridData = new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1);
        this.setLayout(grid);
        this.setLayoutData(gridData);
        text = new Text(this, SWT.NONE);
        text.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));
        text.setText(NO_PARAMETER);
    }

    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        gridData.exclude = !isVisible;
    }

}
