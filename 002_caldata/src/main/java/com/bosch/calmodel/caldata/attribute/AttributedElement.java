/*
 * Holds a set of optional string attributes, each null until set, that the element classes below
 * inherit. It also supplies the base clone step that their own clone methods start from. Because
 * every field is a String, which cannot change, the field-by-field copy made by Object.clone
 * already gives a copy whose attributes can be changed without touching the original.
 */
package com.bosch.calmodel.caldata.attribute;

import java.io.Serializable;

public class AttributedElement implements Serializable, Cloneable {

	private static final long serialVersionUID = -5495249988706423249L;
	private String view = null;
	private String signature = null;
	private String timeStamp = null;
	private String semantic = null;
	private String gid = null;
	private String langcomment = null;
	private String textid = null;
	private String idclass = null;
	private String idref = null;
	private String comments = null;

	public String getSemantic() {
		return semantic;
	}

	public void setSemantic(String semantic) {
		this.semantic = semantic;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getView() {
		return view;
	}

	public void setView(String view) {
		this.view = view;
	}

	public String getGID() {
		return gid;
	}

	public void setGID(String gid) {
		this.gid = gid;
	}

	public String getLangcomment() {
		return langcomment;
	}

	public void setLangcomment(String langcomment) {
		this.langcomment = langcomment;
	}

	public String getTextid() {
		return textid;
	}

	public void setTextid(String textid) {
		this.textid = textid;
	}

	public String getIdclass() {
		return idclass;
	}

	public void setIdclass(String idclass) {
		this.idclass = idclass;
	}

	public String getIdref() {
		return idref;
	}

	public void setIdref(String idref) {
		this.idref = idref;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * Implementing Cloneable lets Object.clone run instead of throwing. It creates an instance of
	 * the runtime class, so a subclass can cast the result of super.clone() to its own type and
	 * then replace its own reference fields.
	 */
	public AttributedElement clone() throws CloneNotSupportedException {
		return (AttributedElement) super.clone();
	}

}
