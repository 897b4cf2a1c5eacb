/*
 * Keeps an ordered list of history entries and an optional string-to-string attribute map, on top
 * of the inherited attributes, and copies the whole structure on clone. The constructor starts
 * with an empty list, while the map stays null until set. clone first takes the field-by-field
 * copy and then gives the copy its own list and map.
 */
package com.bosch.calmodel.caldata.history;

import com.bosch.calmodel.caldata.attribute.AttributedElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalDataHistory extends AttributedElement {

	private static final long serialVersionUID = -4323293995577998293L;
	List<HistoryEntry> historyEntryList;
	Map<String, String> attributeMap;

	public CalDataHistory() {
		historyEntryList = new ArrayList<HistoryEntry>();
	}

	public List<HistoryEntry> getHistoryEntryList() {
		return historyEntryList;
	}

	public void setHistoryEntryList(List<HistoryEntry> historyEntryList) {
		this.historyEntryList = historyEntryList;
	}

	public void setAttributes(Map<String, String> attributeMap) {
		this.attributeMap = attributeMap;
	}

	public Map<String, String> getAttributes() {
		return attributeMap;
	}

	public CalDataHistory clone() throws CloneNotSupportedException {
		return cloneObject((CalDataHistory) super.clone());
	}

	/**
	 * A list or map that is null here was already copied as null by super.clone, so it simply
	 * stays null in the copy.
	 */
	private CalDataHistory cloneObject(CalDataHistory copy) throws CloneNotSupportedException {
		if (historyEntryList != null) {
			copy.historyEntryList = new ArrayList<HistoryEntry>();
			for (HistoryEntry historyEntry : historyEntryList) {
				copy.historyEntryList.add(historyEntry.clone());
			}
		}
		if (attributeMap != null) {
			copy.attributeMap = new HashMap<String, String>(attributeMap);
		}
		return copy;
	}

}
