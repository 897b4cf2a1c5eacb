/*
 * Holds one calibration label as seven independent fields, each with a plain get and set pair. No
 * setter checks or copies its argument, so the CalDataPhy or CalDataHistory passed in stays shared
 * with the caller, and changes made through a getter's result change this label.
 */
package com.bosch.calmodel.caldata;

import com.bosch.calmodel.caldata.history.CalDataHistory;
import com.bosch.calmodel.caldataphy.CalDataPhy;

/**
 * One calibration label of a file: its names, its function, its physical data and its history.
 * Every field starts as null.
 */
public class CalData {

	private String shortName;
	private String longName;
	private String categoryName;
	private String functionName;
	private String functionVersion;
	/**
	 * Any subclass of the abstract CalDataPhy can be held, such as CalDataPhyAscii.
	 */
	private CalDataPhy calDataPhy;
	/**
	 * Null means the label has no history; the history view in HistoryTest lists only labels where
	 * this is set.
	 */
	private CalDataHistory calDataHistory;

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getLongName() {
		return longName;
	}

	public void setLongName(String longName) {
		this.longName = longName;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public String getFunctionVersion() {
		return functionVersion;
	}

	public void setFunctionVersion(String functionVersion) {
		this.functionVersion = functionVersion;
	}

	public CalDataPhy getCalDataPhy() {
		return calDataPhy;
	}

	public void setCalDataPhy(CalDataPhy calDataPhy) {
		this.calDataPhy = calDataPhy;
	}

	/**
	 * Returns the held object itself, so adding entries to its list, as HistoryTest's label helper
	 * does, changes this label's history.
	 */
	public CalDataHistory getCalDataHistory() {
		return calDataHistory;
	}

	public void setCalDataHistory(CalDataHistory calDataHistory) {
		this.calDataHistory = calDataHistory;
	}

}
