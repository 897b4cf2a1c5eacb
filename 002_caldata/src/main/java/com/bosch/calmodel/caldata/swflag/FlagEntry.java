/*
 * Bundles four optional DataElement values, each null until set, on top of the inherited
 * attributes. clone takes the field-by-field copy from super.clone and then replaces each non-null
 * field with the result of calling clone on that element, leaving null fields null.
 */
package com.bosch.calmodel.caldata.swflag;

import com.bosch.calmodel.caldata.attribute.AttributedElement;
import com.bosch.calmodel.caldata.element.DataElement;

public class FlagEntry extends AttributedElement implements Cloneable {
	private static final long serialVersionUID = 774561360365901625L;
	private DataElement flag = null;
	private DataElement category = null;
	private DataElement date = null;
	private DataElement remark = null;

	public DataElement getFlag() {
		return flag;
	}

	public void setFlag(DataElement flag) {
		this.flag = flag;
	}

	public DataElement getCategory() {
		return category;
	}

	public void setCategory(DataElement category) {
		this.category = category;
	}

	public DataElement getDate() {
		return date;
	}

	public void setDate(DataElement date) {
		this.date = date;
	}

	public DataElement getRemark() {
		return remark;
	}

	public void setRemark(DataElement remark) {
		this.remark = remark;
	}

	public FlagEntry clone() throws CloneNotSupportedException {
		return cloneObject((FlagEntry) super.clone());
	}

	/**
	 * The null checks are needed because any field may be unset, and calling clone on a null field
	 * would throw NullPointerException.
	 */
	private FlagEntry cloneObject(FlagEntry copy) throws CloneNotSupportedException {
		if (flag != null) {
			copy.flag = flag.clone();
		}
		if (category != null) {
			copy.category = category.clone();
		}
		if (remark != null) {
			copy.remark = remark.clone();
		}
		if (date != null) {
			copy.date = date.clone();
		}
		return copy;
	}
}
