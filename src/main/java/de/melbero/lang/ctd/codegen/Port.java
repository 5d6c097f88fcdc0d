package de.melbero.lang.ctd.codegen;

/**
 * A port of the testee as the templates see it: its name, its printed java type and the name of
 * its type.
 */
public class Port {
  
  private String name;
  
  private String type;
  
  private String typeName;
  
  public String getName() {
    return name;
  }
  
  public void setName(String name) {
    this.name = name;
  }
  
  public String getType() {
    return type;
  }
  
  public void setType(String type) {
    this.type = type;
  }
  
  public String getTypeName() {
    return typeName;
  }
  
  public void setTypeName(String typeName) {
    this.typeName = typeName;
  }
}
