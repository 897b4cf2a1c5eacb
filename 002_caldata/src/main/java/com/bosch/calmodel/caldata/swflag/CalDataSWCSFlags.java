/*
 * Holds a list of flag entries, an optional attribute map and seven short string values, on top of
 * the inherited attributes, and copies the list and map on clone. The list is created on first
 * read, so getSwcsflagList never returns null. The map has no such default and stays null until
 * set.
 */
package com.bosch.calmodel.caldata.swflag;

import com.bosch.calmodel.caldata.attribute.AttributedElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalDataSWCSFlags extends AttributedElement {

	private static final long serialVersionUID = -3851533002010435788L;

	protected List<FlagEntry> swcsflag;
	private Map<String, String> attributeMap;
	protected String s;
	protected String si;
	protected String c;
	protected String lc;
	protected String t;
	protected String ti;
	/**
	 * This field hides the inherited private view. getVIEW and setVIEW work on this value, while
	 * the inherited getView and setView work on a separate one, and clone copies both.
	 */
	protected String view;

	public List<FlagEntry> getSwcsflagList() {
		// Even after setSwcsflagList(null), the next call creates a fresh empty list, stores it
		// and returns it.
		if (swcsflag == null) {
			swcsflag = new ArrayList<FlagEntry>();
		}
		return this.swcsflag;
	}

	public void setSwcsflagList(List<FlagEntry> swcsflag) {
		this.swcsflag = swcsflag;
	}

	public Map<String, String> getAttributes() {
		return attributeMap;
	}

	public void setAttributes(Map<String, String> attributeMap) {
		this.attributeMap = attributeMap;
	}

	public String getS() {
		return s;
	}

	public void setS(String value) {
		this.s = value;
	}

	public String getSI() {
		return si;
	}

	public void setSI(String value) {
		this.si = value;
	}

	public String getC() {
		return c;
	}

	public void setC(String value) {
		this.c = value;
	}

	public String getLC() {
		return lc;
	}

	public void setLC(String value) {
		this.lc = value;
	}

	public String getT() {
		return t;
	}

	public void setT(String value) {
		this.t = value;
	}

	public String getTI() {
		return ti;
	}

	public void setTI(String value) {
		this.ti = value;
	}

	public String getVIEW() {
		return view;
	}

	public void setVIEW(String value) {
		this.view = value;
	}

	public CalDataSWCSFlags clone() throws CloneNotSupportedException {
		/**
		 * super clone is a shallow clone (only this object is cloned,
		 * innerobjects of primitive type are just copied. So only collection
		 * types like list have to be handled exclusively
		 */
		return cloneObject((CalDataSWCSFlags) super.clone());
	}

	private CalDataSWCSFlags cloneObject(CalDataSWCSFlags copy) throws CloneNotSupportedException {
		// Without this step the copy would share the original's list object. A list that is still
		// null here stays null in the copy.
		if (swcsflag != null) {
			copy.swcsflag = new ArrayList<FlagEntry>();
			for (FlagEntry flagEntry : swcsflag) {
				copy.swcsflag.add(flagEntry.clone());
			}
		}
		if (attributeMap != null) {
			copy.attributeMap = new HashMap<String, String>(attributeMap);
		}
		return copy;
	}
}
