package de.melbero.lang.ctd._ast;

import java.util.List;

/**
 * A file of the test language: its package and the test suite it declares.
 */
public class ASTMCCompilationUnit {
  
  private final List<String> packageParts;
  
  private final ASTArcTestSuite type;
  
  public ASTMCCompilationUnit(List<String> packageParts, ASTArcTestSuite type) {
    this.packageParts = packageParts;
    this.type = type;
    type.parent = this;
  }
  
  /**
   * The parts of the package name.
   */
  public List<String> getPackage() {
    return packageParts;
  }
  
  public ASTArcTestSuite getType() {
    return type;
  }
}
