package de.melbero.lang.ctd._ast;

import mc.types._ast.ASTType;

/**
 * A declaration of a stream field; the concrete stream field is {@link ASTArcStreamField}.
 */
public class ASTArcStreamFieldDeclaration extends ASTArcTestSuiteElement {
  
  private final String name;
  
  private final ASTType type;
  
  public ASTArcStreamFieldDeclaration(String name, ASTType type) {
    this.name = name;
    this.type = type;
  }
  
  public String getName() {
    return name;
  }
  
  public ASTType getType() {
    return type;
  }
}
