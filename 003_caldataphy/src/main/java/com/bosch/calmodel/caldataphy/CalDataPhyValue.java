package com.bosch.calmodel.caldataphy;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Objects;
import java.util.zip.CRC32;

/**
 * This is the class for data objects which hold a single physical value.
 */
public class CalDataPhyValue extends CalDataPhy implements Serializable
{
  
  /**
   * Instances are stored serialized (see CalDataPhyDbType), so changing this value makes
   * previously stored objects unreadable.
   */
  private static final long serialVersionUID = 1L;
  
  /**
   * The refrence to the value.
   */
  private AtomicValuePhy atomicValuePhy;

  /**
   * Default constructor.
   */
  public CalDataPhyValue ()
  {
    
  }
  
  /**
   * Full constructor.
   * @param <code>name</code> - Name of object.
   * @param <code>type</code> - type of parameter.
   * @param <code>unit</code> - unit of parameter.
   * @param <code>isText</code> - flag if value is text.
   * @param <code>value</code> - the AtomicValuePhy object.
   */
  public CalDataPhyValue (String name, String type, String unit, boolean isText, AtomicValuePhy value)
  {
    setName(name);
    setType(type);
    // A missing unit is stored as "-", so objects built here give the checksum a non-null unit.
    if (unit != null)
    {
      setUnit(unit);
    }
    else
    {
      setUnit("-");
    }
    setText(isText);
    atomicValuePhy = value;
  }
  
  /**
   * Compares the physical value of a value with an other value.
   * If they are different, the method returns false, else true.
   * @param <code>compCalDataPhy</code> - the other calibration data.
   * @return <code>boolean</code> - true if the objects contain the same data.
   */
  public boolean equals (CalDataPhy compCalDataPhy)
  {
    // This overloads rather than overrides Object.equals, so it is only chosen when the argument's
    // static type is CalDataPhy. A null or non-value argument returns false.
    if (!(compCalDataPhy instanceof CalDataPhyValue))
    {
      return false;
    }
    CalDataPhyValue compValue = (CalDataPhyValue)compCalDataPhy;
    
    // unit
    if (!equalsUnit(compCalDataPhy))
    {
      return false;
    }

    // type
    if (!equalsType(compCalDataPhy))
    {
      return false;
    }
    
    // name
    if (!equalsName(compCalDataPhy))
    {
      return false;
    }
    
    // isText
    if (!equalsIsText(compCalDataPhy))
    {
      return false;
    }
    
    // value
    if (!equalsAtomicValuePhy(compValue))
    {
      return false;
    }
    
    return true;
  }
  
  /**
   * Compares the physical value of a value with an other value.
   * If they are different, the method returns a bitset with bits set at the position of differences, else a bitset with no bit set.
   * <table cellspacing="0" border="1">
   * <tr><th>Bit</th><th>Difference</th></tr>
   * <tr cellspacing="0"><td>0</td><td>the other object is no value</td></tr>
   * <tr cellspacing="0"><td>1</td><td>unit is different</td></tr>
   * <tr cellspacing="0"><td>2</td><td>type is different</td></tr>
   * <tr cellspacing="0"><td>3</td><td>name is different</td></tr>
   * <tr cellspacing="0"><td>4</td><td>isText flag is different</td></tr>
   * <tr cellspacing="0"><td>10</td><td>value is different</td></tr>
   * </table>
   * @param <code>compCalDataPhy</code> - the other calibration data.
   * @return <code>BitSet</code> - bits set at the position indicated above.
   */
  public BitSet equalsExt (CalDataPhy compCalDataPhy)
  {
    BitSet bitSet = new BitSet();
    
    // When the argument is not a value, including null, only bit 0 is set and no field is
    // compared.
    if (!(compCalDataPhy instanceof CalDataPhyValue))
    {
      bitSet.set(0);
      return bitSet;
    }
    CalDataPhyValue compValue = (CalDataPhyValue)compCalDataPhy;
    
    // unit
    if (!equalsUnit(compCalDataPhy))
    {
      bitSet.set(1);
    }

    // type
    if (!equalsType(compCalDataPhy))
    {
      bitSet.set(2);
    }
    
    // name
    if (!equalsName(compCalDataPhy))
    {
      bitSet.set(3);
    }
    
    // isText
    if (!equalsIsText(compCalDataPhy))
    {
      bitSet.set(4);
    }
    
    // value
    if (!equalsAtomicValuePhy(compValue))
    {
      bitSet.set(10);
    }
    
    return bitSet;
  }

  /**
   * Compares the value of this object with the value of the CalDataPhyValue specified.
   * @param <code>compValue</code> - the other CalDataPhyValue object.
   * @return <code>boolean</code> - true if the values are identical else false.
   */
  private boolean equalsAtomicValuePhy (CalDataPhyValue compValue)
  {
    // A value that is not set is equal only to another value that is not set.
    if (!Objects.equals(this.atomicValuePhy, compValue.atomicValuePhy))
    {
      return false;
    }
    else
    {
      return true;
    }
  }
  
  /**
   * Returns a simple string representation of the data.
   * This method returns a simple string representation of the physical value.
   * @return <code>String</code> - a simple string representation of the data.
   */
  public String getSimpleDisplayValue ()
  {
    String returnValue = "";
    // A missing value is shown as an empty string.
    if (atomicValuePhy != null)
    {
      returnValue = getAtomicValuePhy().getSValue();
    }
    return returnValue;
  }
  
  /**
   * Sets the value.
   * @param <code>atomicValuePhy</code> - an AtomicValuePhy object.
   */
  public void setAtomicValuePhy(AtomicValuePhy atomicValuePhy)
  {
    this.atomicValuePhy = atomicValuePhy;
  }
  
  /**
   * Returns the value.
   * @return <code>AtomicValuePhy</code> - an AtomicValuePhy object.
   */
  public AtomicValuePhy getAtomicValuePhy()
  {
    return atomicValuePhy;
  }

  /**
   * Returns the value.
   * @return <code>AtomicValuePhy</code> - an AtomicValuePhy object.
   */
  public AtomicValuePhy getValue()
  {
    // Returns the same field as getAtomicValuePhy.
    return atomicValuePhy;
  }

  /**
   * Returns a checksum for the content.
   * This method returns a checksum of the data in the content.
   * @return <code>long</code> - the checksum.
   */
  public long getChecksum() {
    CRC32 checksum = new CRC32();
    // getBytes uses the platform default charset, so the same text can give different checksums on
    // differently configured systems.
    checksum.update(getName().getBytes());
    checksum.update(getType().getBytes());
    checksum.update(getUnit().getBytes());
    // A value that is not set adds nothing to the checksum, as null elements of a value block.
    if (atomicValuePhy != null)
    {
      checksum.update(atomicValuePhy.getCValue());
      checksum.update(atomicValuePhy.getSValue().getBytes());
    }
    return checksum.getValue();
  }
  
  /**
   * Creates a clone of this object.
   * @return <code>CalDataPhyValue</code> - The clone of the object.
   */
  public CalDataPhyValue clone () throws CloneNotSupportedException
  {
    return cloneObject((CalDataPhyValue)super.clone());
  }

  /**
   * Creates a clone of this object.
   * @param <code>copy</code> - the copy returned from super.clone().
   * @return <code>CalDataPhyValue</code> - The clone of the object.
   */
  private CalDataPhyValue cloneObject (CalDataPhyValue copy) throws CloneNotSupportedException
  {
    if (atomicValuePhy != null)
    {
      // Only the value is cloned; name, type and unit stay as super.clone copied them.
      copy.atomicValuePhy = atomicValuePhy.clone();
    }
    return copy;
  }

}
