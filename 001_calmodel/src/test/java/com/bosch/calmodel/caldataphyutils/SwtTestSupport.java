package com.bosch.calmodel.caldataphyutils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.nebula.widgets.grid.Grid;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Opens a shell for each test, as the hosting application does, and reads what the composites show.
 */
public abstract class SwtTestSupport {

  protected Shell shell;

  @BeforeEach
  void openShell() {
    this.shell = new Shell(Display.getDefault());
    this.shell.setLayout(new GridLayout());
    this.shell.setSize(900, 600);
    this.shell.open();
  }

  @AfterEach
  void closeShell() {
    this.shell.dispose();
  }

  /** Runs the pending UI events. */
  protected static void dispatch() {
    while (Display.getDefault().readAndDispatch()) {
      // until no event is left
    }
  }

  protected static <T extends Control> List<T> findAll(final Control root, final Class<T> type) {
    final List<T> found = new ArrayList<>();
    if (type.isInstance(root)) {
      found.add(type.cast(root));
    }
    if (root instanceof Composite) {
      for (final Control child : ((Composite) root).getChildren()) {
        found.addAll(findAll(child, type));
      }
    }
    return found;
  }

  protected TabFolder tabFolder() {
    return findAll(this.shell, TabFolder.class).get(0);
  }

  /** @return the grid of the table tab */
  protected Grid valueGrid() {
    return findAll(tabFolder().getItem(0).getControl(), Grid.class).get(0);
  }

  /** @return the texts of a grid row, cell by cell */
  protected static List<String> row(final Grid grid, final int index) {
    final List<String> texts = new ArrayList<>();
    for (int column = 0; column < grid.getColumnCount(); column++) {
      texts.add(grid.getItem(index).getText(column));
    }
    return texts;
  }
}
