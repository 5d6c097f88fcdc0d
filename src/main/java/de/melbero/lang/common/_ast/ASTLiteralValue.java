package de.melbero.lang.common._ast;

import mc.literals._ast.ASTLiteral;

/**
 * A message written as a literal, such as {@code 1} or {@code "a"}.
 */
public class ASTLiteralValue extends ASTValue {
  
  private final ASTLiteral literal;
  
  public ASTLiteralValue(ASTLiteral literal) {
    this.literal = literal;
  }
  
  public ASTLiteral getLiteral() {
    return literal;
  }
}
