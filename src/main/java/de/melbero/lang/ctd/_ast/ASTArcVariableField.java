package de.melbero.lang.ctd._ast;

import de.melbero.lang.common._ast.ASTValue;

import mc.types._ast.ASTType;

/**
 * A variable field of a test suite.
 */
public class ASTArcVariableField extends ASTArcTestSuiteElement {
  
  private final String name;
  
  private final ASTType type;
  
  private final ASTValue value;
  
  public ASTArcVariableField(String name, ASTType type, ASTValue value) {
    this.name = name;
    this.type = type;
    this.value = value;
  }
  
  public String getName() {
    return name;
  }
  
  public ASTType getType() {
    return type;
  }
  
  /**
   * The initial value, or null when none is written.
   */
  public ASTValue getValue() {
    return value;
  }
}
