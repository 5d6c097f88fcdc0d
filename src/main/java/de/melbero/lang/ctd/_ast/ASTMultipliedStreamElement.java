package de.melbero.lang.ctd._ast;

import de.melbero.lang.common._ast.ASTValue;

import mc.literals._ast.ASTLiteral;

/**
 * A value of a stream, optionally negated, optional or multiplied.
 */
public class ASTMultipliedStreamElement {
  
  private final ASTValue value;
  
  private final ASTMultiplier multiplier;
  
  private final boolean optional;
  
  private final boolean negated;
  
  /**
   * The amount is null when no multiplier is written.
   */
  public ASTMultipliedStreamElement(ASTValue value, ASTLiteral amount, boolean optional,
      boolean negated) {
    this.value = value;
    this.multiplier = new ASTMultiplier(amount);
    this.optional = optional;
    this.negated = negated;
  }
  
  public ASTValue getValue() {
    return value;
  }
  
  public ASTMultiplier getMultiplier() {
    return multiplier;
  }
  
  public boolean isOptional() {
    return optional;
  }
  
  public boolean isNegated() {
    return negated;
  }
}
