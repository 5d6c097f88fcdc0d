package de.melbero.lang.ctd._ast;

import mc.literals._ast.ASTLiteral;

/**
 * The multiplier of a stream element.
 */
public class ASTMultiplier {
  
  private final ASTLiteral amount;
  
  public ASTMultiplier(ASTLiteral amount) {
    this.amount = amount;
  }
  
  /**
   * How often the value repeats, or null when no multiplier is written.
   */
  public ASTLiteral getAmount() {
    return amount;
  }
}
