/*
 * Collects labels that report available history data in a map keyed by their prefixed label name,
 * and tracks which one is selected. setHistoryData adds entries without clearing the map, so
 * repeated calls accumulate and a later label with the same name replaces the earlier one. When
 * exactly one label ends up in the map, that label is selected automatically. Otherwise the
 * selection is left unchanged until setSelectedParam is called.
 */
package com.bosch.calmodel.caldataphyutils.history.ui.model;

import com.bosch.calmodel.caldatacomparison.CalDataAttributes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryModel {
	
	private Map<String, CalDataAttributes> calData = new HashMap<String, CalDataAttributes>();
	private CalDataAttributes selectedParam;
	
	public void setHistoryData(List<CalDataAttributes> list){
		for(CalDataAttributes entry : list){
			if(!list.contains(entry.getLabelNameWithPrefix()) && entry.isHistoryDataAvailable()){
				calData.put(entry.getLabelNameWithPrefix(), entry);
			}
		}
		if(isSingleParamAvailable()){
			// select the only parameter that has history data
			this.selectedParam = calData.values().iterator().next();
		}
	}
	
	public Map<String, CalDataAttributes> getHistoryData(){
		return calData;
	}
	
	private boolean isSingleParamAvailable(){
		if(calData.size() == 1){
			return true;
		}
		return false;
	}

	public CalDataAttributes getSelectedParam() {
		return selectedParam;
	}

	public void setSelectedParam(CalDataAttributes selectedParam) {
		this.selectedParam = selectedParam;
	}

}
