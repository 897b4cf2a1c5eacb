/*
 * Exposes a calibration object stored as a serialized Java blob as a JDBC SQLData type that can
 * only be read. readSQL keeps the blob. Each accessor then calls getCalDataPhy, which deserializes
 * the blob again through a stream that admits only some classes, and stores the result in
 * calDataPhy. The accessor branches on the object's getType() string, casts to the matching
 * subclass and formats one attribute. Types that lack that attribute get "???", "n.a." or null.
 * writeSQL writes nothing, so changes never reach the database, and readSQL must run before any
 * accessor.
 */
package com.bosch.calmodel.caldataphy.db;

import com.bosch.calmodel.caldataphy.AtomicValuePhy;
import com.bosch.calmodel.caldataphy.CalDataPhy;
import com.bosch.calmodel.caldataphy.CalDataPhyAscii;
import com.bosch.calmodel.caldataphy.CalDataPhyAxisPts;
import com.bosch.calmodel.caldataphy.CalDataPhyCurve;
import com.bosch.calmodel.caldataphy.CalDataPhyMap;
import com.bosch.calmodel.caldataphy.CalDataPhyValBlk;
import com.bosch.calmodel.caldataphy.CalDataPhyValue;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.sql.Blob;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;

/**
 * This is the implementation of the CALDATAPHY_TYPE. 
 */
public class CalDataPhyDbType implements SQLData {

    /**
     * Blob set by readSQL and the only source of data. It stays null until readSQL runs, and the
     * NullPointerException from content.length() is not caught by getCalDataPhy.
     */
    private Blob    content;
    /**
     * Overwritten on every accessor call with a newly deserialized object, so each call reads and
     * deserializes the whole blob again; nothing is kept between calls.
     */
    private CalDataPhy calDataPhy;
    
    /**
     * Name of the associated SQL custom type.
     */
    private String  sql_type = "CALDATAPHY_TYPE";


    /**
     * Returns the raw blob as read, without deserializing it.
     */
    public Blob getContent(){
         return content;
    }
    
    /**
     * returns the Label 
     * implements CALDATAPHY_TYPE->getLabel()
     */
    public String getLabel(){
        // getCalDataPhy returns null for an empty blob or a failed read, so this and the other
        // accessors then throw NullPointerException when they dereference it.
        calDataPhy = getCalDataPhy();
        return(calDataPhy.getName());
    }

  
    /**
     * returns the TYPE 
     * implements CALDATAPHY_TYPE->getType()
     */
    public String getType(){
        calDataPhy = getCalDataPhy();
       return(calDataPhy.getType());
    }
    
    
    /**
     * returns the UNIT 
     * implements CALDATAPHY_TYPE->getUnit()
     */    
    public String getUnit(){
        calDataPhy = getCalDataPhy();
       return(calDataPhy.getUnit());
    }
    
    /**
     * returns ISTEXT 
     * implements CALDATAPHY_TYPE->isText()
     */        
    public String isText(){
        calDataPhy = getCalDataPhy();
        // Converts the text flag to the string "true" or "false".
        return(new Boolean(calDataPhy.isText()).toString());
    }
    
    
    /**
     * returns CHECKSUM 
     * implements CALDATAPHY_TYPE->getChecksum()
     */        
    public Long getChecksum(){
        calDataPhy = getCalDataPhy();

        // Boxes the checksum computed by the concrete class; for VALUE and VAL_BLK objects that is
        // a CRC32 over name, type, unit and the values.
        return new Long(calDataPhy.getChecksum());
    }
    
    
    /**
     * returns VALUE: the string value for VALUE and ASCII objects
     * (ASCII up to the first 0 character), the dimensions in brackets
     * for CURVE, MAP, VAL_BLK and AXIS_PTS objects, "???" otherwise.
     * implements CALDATAPHY_TYPE->getValue()
     */        
    public String getValue(){
        // Chooses the format by exact match on the type string; the cast in each branch relies on
        // the type string matching the runtime subclass, otherwise ClassCastException.
        String returnValue;
        calDataPhy = getCalDataPhy();
        CalDataPhyAscii calDataPhyAscii;
        if(calDataPhy.getType().equals("VALUE")){
          CalDataPhyValue value = (CalDataPhyValue) calDataPhy;
          returnValue = value.getValue().getSValue();
          
        } else if (calDataPhy.getType().equals("ASCII")){
          calDataPhyAscii = (CalDataPhyAscii) calDataPhy;
          StringBuffer value = new StringBuffer(); 
          for(int i=0; i<calDataPhyAscii.getAtomicValuePhy().length; i++){
              // Treats a character whose numeric value is 0 as a terminator, as in C strings:
              // values 'A','B',0,'C' give "AB". getAscii, by contrast, ignores terminators.
              if(calDataPhyAscii.getAtomicValuePhy()[i].getDValue() != 0){
                value.append(calDataPhyAscii.getAtomicValuePhy()[i].getCValue());
              } 
              else{ // if ASCII char = 0
                break;
              }
          }
          returnValue = value.toString();
        } else if (calDataPhy.getType().equals("CURVE")){
          CalDataPhyCurve curve = (CalDataPhyCurve) calDataPhy; 
          StringBuffer buffer = new StringBuffer();
          buffer.append("[");
          // A curve shows its X axis point count in brackets, e.g. 8 points give "[8]".
          buffer.append(curve.getCalDataAxisX().getNoOfAxisPts());
          buffer.append("]");
          returnValue = buffer.toString();
        } else if (calDataPhy.getType().equals("MAP")){
          CalDataPhyMap map = (CalDataPhyMap) calDataPhy;
          StringBuffer buffer = new StringBuffer();
          buffer.append("[");
          // A map shows X then Y axis point counts, e.g. 8 by 6 points give "[8,6]".
          buffer.append(map.getCalDataAxisX().getNoOfAxisPts());
          buffer.append(",");
          buffer.append(map.getCalDataAxisY().getNoOfAxisPts());
          buffer.append("]");
          returnValue = buffer.toString();
        } else if (calDataPhy.getType().equals("VAL_BLK")){
          CalDataPhyValBlk valBlk = (CalDataPhyValBlk) calDataPhy;
          StringBuffer buffer = new StringBuffer();
          if(valBlk.getNoOfXAxisValues() == 0 && valBlk.getNoOfYAxisValues() == 0){
            buffer.append("[");
            buffer.append(valBlk.getNoOfZAxisValues());
            buffer.append("]");
          }
          else{
            // Unlike getSimpleDisplayValue in the value block class, this shows all three
            // dimensions even when they are 1: a 1 by 1 by 5 block gives "[1,1,5]".
            buffer.append("[");
            buffer.append(valBlk.getNoOfXAxisValues());
            buffer.append(",");
            buffer.append(valBlk.getNoOfYAxisValues());
            buffer.append(",");
            buffer.append(valBlk.getNoOfZAxisValues());
            buffer.append("]");
          }
          returnValue = buffer.toString();
        } else if (calDataPhy.getType().equals("AXIS_PTS")){
            CalDataPhyAxisPts axisPts = (CalDataPhyAxisPts) calDataPhy;
            StringBuffer buffer = new StringBuffer();
            buffer.append("[");
            // The count is the length of the axis points value array, not getNoOfAxisPts.
            buffer.append(axisPts.getAtomicValuePhy().length);
            buffer.append("]");
            returnValue = buffer.toString();
        } else{
            // Any type string not listed above, including one differing only in case, ends up
            // here.
            returnValue = "???";
        }
  
       return(returnValue); 
    }
    
    /**
     * returns ASCII 
     * implements CALDATAPHY_TYPE->getAscii()
     */        
    public String getAscii(){
        String returnValue;
        calDataPhy = getCalDataPhy();
    
        if(calDataPhy.getType().equals("ASCII")){
          StringBuffer buffer = new StringBuffer();
          // Appends exactly getNoOfCharacter characters and does not stop at a 0 character, so
          // characters after a terminator are included.
          for(int i=0; i<((CalDataPhyAscii)calDataPhy).getNoOfCharacter(); i++){
            buffer.append(((CalDataPhyAscii)calDataPhy).getAtomicValuePhy()[i].getCValue());
          }
          returnValue = buffer.toString();
        } else{
          returnValue = "???";
        }

        return(returnValue);
    }
    
    
    /**
     * returns NOOFVALUES 
     * implements CALDATAPHY_TYPE->getNoOfValues()
     */        
    public Integer getNoOfValues(){
        calDataPhy = getCalDataPhy();
      
        if(calDataPhy.getType().equals("VAL_BLK")){
            // Only VAL_BLK has a value count; every other type yields null rather than 0.
            return new Integer(((CalDataPhyValBlk)calDataPhy).getNoOfValues());
        }
        
        return(null);
    }
    
    
    /**
     * returns NOOFCHARACTER 
     * implements CALDATAPHY_TYPE->getNoOfCharacter()
     */            
    public Integer getNoOfCharacter(){
        
        calDataPhy = getCalDataPhy();
      
        if(calDataPhy.getType().equals("ASCII")){
            return new Integer(((CalDataPhyAscii)calDataPhy).getNoOfCharacter());
        }        
        
        return(null);
    }
    
    
    /**
     * returns NOOFAXISPTS 
     * implements CALDATAPHY_TYPE->getNoOfAxisPts()
     */            
    public Integer getNoOfAxisPts(){
        calDataPhy = getCalDataPhy();
        
        if(calDataPhy.getType().equals("AXIS_PTS")){
            return new Integer(((CalDataPhyAxisPts)calDataPhy).getNoOfAxisPts());
        }        
        
        return(null);        
    }
    
    
    /**
     * returns NOOFXAXISPTS 
     * implements CALDATAPHY_TYPE->getNoOfXAxisPts()
     */            
    public Integer getNoOfXAxisPts(){

        calDataPhy = getCalDataPhy();
        
        if(calDataPhy.getType().equals("MAP")){
            // MAP and CURVE both have an X axis, so both answer here; any other type yields null.
            return new Integer(((CalDataPhyMap)calDataPhy).getNoOfXAxisPts());
        }
        else if(calDataPhy.getType().equals("CURVE")){
            return new Integer(((CalDataPhyCurve)calDataPhy).getNoOfXAxisPts());
        }        
        
        return(null);        
    }
    
    
    /**
     * returns NOOFYAXISPTS 
     * implements CALDATAPHY_TYPE->getNoOfYAxisPts()
     */                
    public Integer getNoOfYAxisPts(){        
        calDataPhy = getCalDataPhy();
  
        if(calDataPhy.getType().equals("MAP")){
            // Only MAP has a Y axis.
            return new Integer(((CalDataPhyMap)calDataPhy).getNoOfYAxisPts());
        }        
        
        return(null);        
    }
    
    
    /**
     * returns the XAXISUNIT 
     * implements CALDATAPHY_TYPE->getXAxisUnit()
     */                    
    public String getXAxisUnit(){
        String returnValue;
        calDataPhy = getCalDataPhy();
  
        if(calDataPhy.getType().equals("MAP")){
            // Axis units come from the map or curve object itself; types without an X axis give
            // "???".
            returnValue = ((CalDataPhyMap)calDataPhy).getXAxisUnit();
        }
        else if(calDataPhy.getType().equals("CURVE")){
            returnValue = ((CalDataPhyCurve)calDataPhy).getXAxisUnit();
        }
        else{
            returnValue = "???";
        }
        
        return(returnValue);        
    }
    
    
    /**
     * returns the YAXISUNIT 
     * implements CALDATAPHY_TYPE->getYAxisUnit()
     */                       
    public String getYAxisUnit(){
        String returnValue;
        calDataPhy = getCalDataPhy();
  
        if(calDataPhy.getType().equals("MAP")){
            returnValue = ((CalDataPhyMap)calDataPhy).getYAxisUnit();
        }        
        else{
            returnValue = "???";
        }
        
        return(returnValue);         
    }
    
    
    /**
     * returns the MAXXAXISVALUE 
     * implements CALDATAPHY_TYPE->getMaxXAxisValue()
     */                           
    public String getMaxXAxisValue(){
        String returnValue;
        calDataPhy = getCalDataPhy();
    
        if(calDataPhy.getType().equals("MAP")){
            // Maximum and minimum axis values are returned as their string form via getSValue.
            returnValue = ((CalDataPhyMap)calDataPhy).getMaxXAxisValue().getSValue();
        }
        else if(calDataPhy.getType().equals("CURVE")){
            returnValue = ((CalDataPhyCurve)calDataPhy).getMaxXAxisValue().getSValue();
        }        
        else{
            returnValue = "???";
        }
        
        return(returnValue);                 
    }
    
    
    /**
     * returns the MINXAXISVALUE 
     * implements CALDATAPHY_TYPE->getMinXAxisValue()
     */                              
    public String getMinXAxisValue(){
        String returnValue;
        calDataPhy = getCalDataPhy();
  
        if(calDataPhy.getType().equals("MAP")){
            returnValue = ((CalDataPhyMap)calDataPhy).getMinXAxisValue().getSValue();
        }
        else if(calDataPhy.getType().equals("CURVE")){
            returnValue = ((CalDataPhyCurve)calDataPhy).getMinXAxisValue().getSValue();
        }
        else{
            returnValue = "???";
        }
        
        return(returnValue);                  
    }
    

    /**
     * returns the MAXYAXISVALUE 
     * implements CALDATAPHY_TYPE->getMaxYAxisValue()
     */                                 
    public String getMaxYAxisValue(){
        
        String returnValue;
        
        calDataPhy = getCalDataPhy();
    
        if(calDataPhy.getType().equals("MAP")){
            returnValue = ((CalDataPhyMap)calDataPhy).getMaxYAxisValue().getSValue();
        }
        else{
            returnValue = "???";
        }
        
        return(returnValue);                  
    }
    
    
    /**
     * returns the MINYAXISVALUE 
     * implements CALDATAPHY_TYPE->getMinYAxisValue()
     */                                     
    public String getMinYAxisValue(){
        
        String returnValue;
        
        calDataPhy = getCalDataPhy();
    
        if(calDataPhy.getType().equals("MAP")){
            returnValue = ((CalDataPhyMap)calDataPhy).getMinYAxisValue().getSValue();
        }
        else{
            returnValue = "???";
        }
        
        return(returnValue);                  
    }
    

    /**
     * returns all XAXISVALUES separated by ';' 
     * implements CALDATAPHY_TYPE->getXAxisValues()
     */                                         
    public String getXAxisValues(){
        // "n.a." is the default for types without an X axis, unlike the "???" used by the unit and
        // limit accessors.
        String returnValue = "n.a.";
        calDataPhy = getCalDataPhy();
    
        if(calDataPhy.getType().equals("CURVE")){
            CalDataPhyCurve curve = (CalDataPhyCurve) calDataPhy;
            // Curves and maps both read the X axis value array from their X axis object.
            returnValue = getCsvValues(curve.getCalDataAxisX().getAtomicValuePhy());
        }
        else if(calDataPhy.getType().equals("MAP")){
            CalDataPhyMap map = (CalDataPhyMap) calDataPhy;
            returnValue = getCsvValues(map.getCalDataAxisX().getAtomicValuePhy());
        }                
        return( returnValue);                  
    }
    
    
    /**
     * returns all YAXISVALUES separated by ';' 
     * implements CALDATAPHY_TYPE->getYAxisValues()
     */                                                   
    public String getYAxisValues(){
        String returnValue = "n.a.";
        calDataPhy = getCalDataPhy();
    
        if(calDataPhy.getType().equals("MAP")){
            CalDataPhyMap map = (CalDataPhyMap) calDataPhy;
            returnValue = getCsvValues(map.getCalDataAxisY().getAtomicValuePhy());
        }
        
        return(returnValue);         
    }
    
    
    /**
     * returns all ZVALUES  
     * In case of maps, the value matrix separated by ';' 
     * and rows separated by ':' will be returned 
     * implements CALDATAPHY_TYPE->getZValues()
     */                                                   
    public String getZValues(){
        // The buffer is used by the VAL_BLK and MAP branches; the MAP branch replaces it with a
        // fresh one.
        String returnValue = "n.a.";
        calDataPhy = getCalDataPhy();
        StringBuffer buffer = new StringBuffer();
    
        if(calDataPhy.getType().equals("CURVE")){
            CalDataPhyCurve curve = (CalDataPhyCurve) calDataPhy;
            returnValue = getCsvValues(curve.getAtomicValuePhy());
        }
        else if(calDataPhy.getType().equals("VAL_BLK")){
            CalDataPhyValBlk valBlk = (CalDataPhyValBlk) calDataPhy;
            // Only a 1 by 1 by N block is turned into a list: values 1.0, 2.5, 3 give "1.0;2.5;3".
            // Any other shape gives the fixed message instead.
            if(valBlk.getNoOfXAxisValues() == 1 && valBlk.getNoOfYAxisValues() == 1){  //  one dimensional VAL_BLK is supported only !
                buffer.append(getCsvValues(valBlk.getAtomicValuePhy()[0][0]));
            }
            else{
                buffer.append("multi dimensional VAL_BLK not supported");
            }
            returnValue = buffer.toString();
        }
        else if(calDataPhy.getType().equals("AXIS_PTS")){
            CalDataPhyAxisPts axisPts = (CalDataPhyAxisPts) calDataPhy;
            returnValue = getCsvValues(axisPts.getAtomicValuePhy());
        }        
        else if(calDataPhy.getType().equals("MAP")){
            CalDataPhyMap map = (CalDataPhyMap) calDataPhy;
            buffer = new StringBuffer();
            // Each of the getNoOfYAxisPts rows, taken from the first index of the value array, is
            // joined with ';', and rows are joined with ':'. Two rows of three give "a;b;c:d;e;f";
            // there is no trailing ':'.
            for(int i=0; i<map.getNoOfYAxisPts(); i++){
                buffer.append(getCsvValues(map.getAtomicValuePhy()[i]));
                if(i<map.getNoOfYAxisPts()-1){
                    buffer.append(":");
                }
            }
            returnValue = buffer.toString();
        }                    
  
        return(returnValue);
    }
    
    
    /**
     * equals method.  
     * compares the other CALDATAPHY_TYPE-Object with this.; 
     * returns 0 if both CALDATAPHY_TYPE contains the same values; 
     * in other cases > 0 will be returned 
     * implements CALDATAPHY_TYPE->equals(...)
     */  
    public int equals(CalDataPhyDbType otherCalDataPhyDbType) throws SQLException, IOException, ClassNotFoundException {
    //  comparing calDataPhy.Name and calDataPhy.Type
    //  if values are not equal return 1
        
        boolean wasEqual;
        calDataPhy = getCalDataPhy();
        
        // Returns 0 for equal and 1 for different, not a boolean. Name and type are compared
        // first, and each getCalDataPhy call on the other object deserializes its blob again.
        if(   (calDataPhy.getName().compareTo(otherCalDataPhyDbType.getCalDataPhy().getName()) == 0) 
           && (calDataPhy.getType().compareTo(otherCalDataPhyDbType.getCalDataPhy().getType())==0)
          )
        {

        // get calDataPhy from other CalDataPhyDbType
            CalDataPhy otherCalDataPhy;
            // Uses the same class filter as getCalDataPhy; the streams are closed also when reading fails.
            try (InputStream in = otherCalDataPhyDbType.content.getBinaryStream();
                 ObjectInputStream istream = openCalDataPhyStream(in)) {
                // Reads the other blob directly instead of calling getCalDataPhy, so SQL, I/O and
                // class errors propagate to the caller as declared rather than becoming null.
                otherCalDataPhy = (CalDataPhy)istream.readObject();
            }
        
            // The full content comparison is delegated to the deserialized object's equals.
            wasEqual = calDataPhy.equals(otherCalDataPhy);
        
            if(wasEqual) {
              return(0);
            } else {
              return(1);  // CalDataPhy not equal            
            }
            
        } 
        
        return(1); // CalDataPhyDbType not equal
    }
    
    
    /**
     * This method creates a CalDataPhy object from the content attribute
     */
    public CalDataPhy getCalDataPhy(){
    
        
        try { 
            // An empty blob means nothing was stored; callers receive null instead of an
            // exception.
            if(content.length() == 0){
      // CalDataPhy not initialized      
                return null;            
            }
      //read blob content
            try (InputStream in = content.getBinaryStream();
                 ObjectInputStream istream = openCalDataPhyStream(in)) {
                // try-with-resources closes both streams whether readObject returns or throws.
                return (CalDataPhy)istream.readObject();
            }
        } catch (SQLException e) {
            // Every failure, including a rejected class, is printed and turned into null; callers
            // cannot tell a failed read from an empty blob.
            e.printStackTrace();
            return null;
      
        } catch (IOException e) {
            e.printStackTrace();
            return null;
      
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This method returns the name of the SQL type.
     */
    public String getSQLTypeName() {
        // Returns the type name passed to readSQL, or "CALDATAPHY_TYPE" if readSQL has not run.
        return sql_type;
    }
  
    /**
     * Reads a CALDATAPHY_TYPE from an SQL-Stream.
     */
    public void readSQL(SQLInput stream, String typeName) throws SQLException {
        // Called by the JDBC driver when it maps a value of the SQL type to this class; it must
        // happen before any accessor, since every one reads content.
        sql_type      = typeName;
        content       = stream.readBlob();
    }
  
    /**
     * Writes the SQL representation of a CALDATAPHY_TYPE object.
     * Because updateable objects of the CALDATAPHY_TYPE is not supported,
     * this method body is empty.
     */  
    public void writeSQL(SQLOutput stream) throws SQLException {
    // Updateable objects of the CALDATAPHY_TYPE is not supported !
  
  
    }

    
    /**
     * Overrides resolveClass so that each class descriptor in the stream is checked by name before
     * it is loaded. Dynamic proxy descriptors are refused outright. Both refusals throw
     * InvalidClassException, an IOException, so getCalDataPhy returns null and equals propagates
     * it.
     */
    private static ObjectInputStream openCalDataPhyStream(InputStream in) throws IOException {
        return new ObjectInputStream(in) {
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!isAllowedClassName(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "class not allowed in CALDATAPHY content");
                }
                return super.resolveClass(desc);
            }
            protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                throw new InvalidClassException("proxy classes not allowed in CALDATAPHY content");
            }
        };
    }

    /**
     * Decides by name which classes may be deserialized. Leading '[' characters are stripped to
     * find an array's element type. "[[D" leaves "D" and is accepted as a primitive array.
     * "[Ljava.lang.String;" is unwrapped to "java.lang.String" and then checked like a plain class
     * name.
     */
    private static boolean isAllowedClassName(String name) {
        String element = name;
        while (element.startsWith("[")) {
            element = element.substring(1);
        }
        if (element.length() != name.length()) {
            // A single remaining character is a primitive type code such as D or I.
            if (element.length() == 1) {
                return true; // array of primitives
            }
            // An array element type that is neither primitive nor in the form L...; is refused.
            if (!element.startsWith("L") || !element.endsWith(";")) {
                return false;
            }
            element = element.substring(1, element.length() - 1);
        }
        // Any class under the com.bosch.calmodel. prefix is accepted, including nested packages.
        if (element.startsWith("com.bosch.calmodel.")) {
            return true;
        }
        int lastDot = element.lastIndexOf('.');
        // Other classes are accepted only if their package is exactly java.lang, java.math or
        // java.util, so java.util.concurrent classes are refused. A class with no package gets ""
        // and is refused.
        String pkg = lastDot < 0 ? "" : element.substring(0, lastDot);
        return pkg.equals("java.lang") || pkg.equals("java.math") || pkg.equals("java.util");
    }

    /**
     * Joins the string forms with ';' and adds no trailing separator: values a, b, c give "a;b;c",
     * and an empty array gives an empty string.
     */
    private String getCsvValues(AtomicValuePhy[] values){
        StringBuffer buffer = new StringBuffer();
            for(int i=0; i<values.length; i++){
                buffer.append(values[i].getSValue());
                if( i < (values.length-1)){ 		//  append ';' as separator for columns
                    buffer.append(";");            
                }
            }
        return(buffer.toString());
    }
}//class
