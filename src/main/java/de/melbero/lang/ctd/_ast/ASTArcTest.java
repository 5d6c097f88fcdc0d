package de.melbero.lang.ctd._ast;

import mc.literals._ast.ASTLiteral;

/**
 * A test of a test suite.
 */
public class ASTArcTest extends ASTArcTestSuiteElement {
  
  private final ASTLiteral repetitions;
  
  public ASTArcTest(ASTLiteral repetitions) {
    this.repetitions = repetitions;
  }
  
  /**
   * How often the test runs, or null when none is written.
   */
  public ASTLiteral getRepetitions() {
    return repetitions;
  }
}
