package com.bosch.calmodel.caldataphy;

import java.io.Serializable;

/**
 * One physical value. It is made from a text, a number or a single ASCII character. A text that
 * parses as a number is also held as that number.
 */
public class AtomicValuePhy implements Serializable, Cloneable {

	/**
	 * Instances are stored serialized (see CalDataPhyDbType), so changing this value makes
	 * previously stored objects unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/** The text of the value. */
	private final String sValue;

	/** The number of the value; 0 for a text that is no number. */
	private final double dValue;

	/** The number that the text stands for; null for a text that is no number. */
	private final Double number;

	/** True if the value was made from a single character. */
	private final boolean character;

	/**
	 * Creates a value from a text. The text is kept as given; when it parses as a number, the
	 * value is that number too.
	 * 
	 * @param sValue
	 *            the text
	 */
	public AtomicValuePhy(String sValue) {
		this.sValue = sValue;
		this.character = false;
		this.number = parseNumber(sValue);
		this.dValue = (number == null) ? 0 : number;
	}

	/**
	 * Creates a value from a number.
	 * 
	 * @param dValue
	 *            the number
	 */
	public AtomicValuePhy(double dValue) {
		this.sValue = String.valueOf(dValue);
		this.dValue = dValue;
		this.number = dValue;
		this.character = false;
	}

	/**
	 * Creates a value from one ASCII character. Its number is the character's code.
	 * 
	 * @param cValue
	 *            the character
	 */
	public AtomicValuePhy(char cValue) {
		this.sValue = String.valueOf(cValue);
		this.dValue = cValue;
		this.number = parseNumber(sValue);
		this.character = true;
	}

	/**
	 * Parses a text as a number.
	 * 
	 * @param text
	 *            the text
	 * @return the number, or null if the text is no number
	 */
	private static Double parseNumber(String text) {
		if (text == null) {
			return null;
		}
		try {
			return Double.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Gets the text of the value.
	 * 
	 * @return the text
	 */
	public String getSValue() {
		return sValue;
	}

	/**
	 * Gets the number of the value: the character's code for a character, 0 for a text that is no
	 * number.
	 * 
	 * @return the number
	 */
	public double getDValue() {
		return dValue;
	}

	/**
	 * Gets the value as a character: the character itself, or the first character of the text, 0
	 * for an empty text.
	 * 
	 * @return the character
	 */
	public char getCValue() {
		if (character) {
			return (char) dValue;
		}
		return (sValue == null || sValue.isEmpty()) ? 0 : sValue.charAt(0);
	}

	/**
	 * Two values are equal when they have the same text, or when both are numbers of the same
	 * value ("1" equals "1.0").
	 * 
	 * @param obj
	 *            the other value
	 * @return true, if both values are equal
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AtomicValuePhy)) {
			return false;
		}
		AtomicValuePhy other = (AtomicValuePhy) obj;
		if (number != null && other.number != null && number.doubleValue() == other.number.doubleValue()) {
			return true;
		}
		return sValue == null ? other.sValue == null : sValue.equals(other.sValue);
	}

	@Override
	public int hashCode() {
		if (number != null) {
			// 0.0 and -0.0 are equal numbers, so both get the hash of 0.0.
			return Double.hashCode(number + 0.0);
		}
		return sValue == null ? 0 : sValue.hashCode();
	}

	@Override
	public String toString() {
		return sValue;
	}

	/**
	 * Creates a copy of this value.
	 * 
	 * @return the copy
	 */
	@Override
	public AtomicValuePhy clone() {
		try {
			return (AtomicValuePhy) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
