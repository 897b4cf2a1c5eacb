/*
 * Declares an empty public class with no fields or methods.
 */
package com.bosch.calmodel.caldataphyutils.history.ui.controller;

public class HistoryPageNew {
}
