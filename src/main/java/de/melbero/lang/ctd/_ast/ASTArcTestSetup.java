package de.melbero.lang.ctd._ast;

/**
 * A setup or tear down block of a test suite.
 */
public class ASTArcTestSetup extends ASTArcTestSuiteElement {
  
  /**
   * When the block runs: CONSTANT0 before the class, CONSTANT1 before each test, CONSTANT2 after
   * each test, CONSTANT3 after the class.
   */
  public enum TestOption {
    CONSTANT0, CONSTANT1, CONSTANT2, CONSTANT3
  }
  
  private final TestOption testOption;
  
  public ASTArcTestSetup(TestOption testOption) {
    this.testOption = testOption;
  }
  
  public TestOption getTestOption() {
    return testOption;
  }
}
