package de.melbero.lang.ctd._ast;

import java.util.List;

/**
 * A test suite: its name and its fields, setups and tests.
 */
public class ASTArcTestSuite {
  
  private final String name;
  
  private final List<ASTArcTestSuiteElement> elements;
  
  ASTMCCompilationUnit parent;
  
  public ASTArcTestSuite(String name, List<ASTArcTestSuiteElement> elements) {
    this.name = name;
    this.elements = elements;
  }
  
  public String getName() {
    return name;
  }
  
  public List<ASTArcTestSuiteElement> getElements() {
    return elements;
  }
  
  /**
   * The compilation unit that declares the suite.
   */
  public ASTMCCompilationUnit get_Parent() {
    return parent;
  }
}
