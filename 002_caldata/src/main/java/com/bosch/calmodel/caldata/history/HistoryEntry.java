/*
 * Describes one history record as a set of DataElement fields, each null until set, plus an
 * optional list of extra DataElement values, and clones them along with the inherited attributes.
 * Getters and setters hand out and store the same references, so changes made through a getter's
 * result show up in this entry. clone starts from the field-by-field copy of super.clone and then
 * swaps every non-null field for the result of calling clone on it.
 */
package com.bosch.calmodel.caldata.history;

import com.bosch.calmodel.caldata.attribute.AttributedElement;
import com.bosch.calmodel.caldata.element.DataElement;

import java.util.ArrayList;
import java.util.List;

public class HistoryEntry extends AttributedElement implements Cloneable{
	
	private static final long serialVersionUID = -3112900368761429349L;
	private DataElement state = null;
	private DataElement context = null;
	private DataElement project = null;
	private DataElement targetVariant = null;
	private DataElement testObject = null;
	private DataElement programIdentifier = null;
	private DataElement dataIdentifier = null;
	private DataElement performedBy = null;
	private DataElement remark = null;
	private DataElement date = null;
	/**
	 * Extra values beyond the named fields. Unlike the flag list in CalDataSWCSFlags, it is not
	 * created lazily, so getSpecialData returns null until a list is set.
	 */
	private List<DataElement> specialData = null;
	
	public DataElement getContext() {
		return context;
	}
	public void setContext(DataElement context) {
		this.context = context;
	}
	public DataElement getDataIdentifier() {
		return dataIdentifier;
	}
	public void setDataIdentifier(
			DataElement dataIdentifier) {
		this.dataIdentifier = dataIdentifier;
	}
	public DataElement getDate() {
		return date;
	}
	public void setDate(DataElement date) {
		this.date = date;
	}
	public DataElement getPerformedBy() {
		return performedBy;
	}
	public void setPerformedBy(DataElement performedBy) {
		this.performedBy = performedBy;
	}
	public DataElement getProgramIdentifier() {
		return programIdentifier;
	}
	public void setProgramIdentifier(
			DataElement programIdentifier) {
		this.programIdentifier = programIdentifier;
	}
	public DataElement getProject() {
		return project;
	}
	public void setProject(DataElement project) {
		this.project = project;
	}
	public DataElement getRemark() {
		return remark;
	}
	public void setRemark(DataElement remark) {
		this.remark = remark;
	}
	public List<DataElement> getSpecialData() {
		return specialData;
	}
	public void setSpecialData(List<DataElement> specialData) {
		this.specialData = specialData;
	}
	public DataElement getState() {
		return state;
	}
	public void setState(DataElement state) {
		this.state = state;
	}
	public DataElement getTargetVariant() {
		return targetVariant;
	}
	public void setTargetVariant(DataElement targetVariant) {
		this.targetVariant = targetVariant;
	}
	
	
	public DataElement getTestObject() {
		return testObject;
	}
	public void setTestObject(DataElement testObject) {
		this.testObject = testObject;
	}
	

	public HistoryEntry clone() throws CloneNotSupportedException
	{
		return cloneObject((HistoryEntry) super.clone());
	}
	
	/**
	 * Each field is checked first because an unset value is allowed and calling clone on null
	 * would throw. A null field keeps the null that super.clone copied.
	 */
	private HistoryEntry cloneObject(HistoryEntry copy) throws CloneNotSupportedException {
		if(state != null){
			copy.state = state.clone();
		}
		if(context != null){
			copy.context = context.clone();
		}
		if(project != null){
			copy.project = project.clone();
		}
		if(targetVariant != null){
			copy.targetVariant = targetVariant.clone();
		}
		if(testObject != null){
			copy.testObject = testObject.clone();
		}
		if(programIdentifier != null){
			copy.programIdentifier = programIdentifier.clone();
		}
		if(dataIdentifier != null){
			copy.dataIdentifier = dataIdentifier.clone();
		}
		if(performedBy != null){
			copy.performedBy = performedBy.clone();
		}
		if(remark != null){
			copy.remark = remark.clone();
		}
		if(date != null){
			copy.date = date.clone();
		}
		if(specialData != null){
			// A new list is built so that adding or removing entries on the copy leaves the
			// original's list alone. Every element must be non-null, because data.clone() on a
			// null element throws NullPointerException.
			copy.specialData = new ArrayList<DataElement>();
			for (DataElement data : specialData) {
				copy.specialData.add(data.clone());
			}
		}
		
		return copy;
		
	} 

}
