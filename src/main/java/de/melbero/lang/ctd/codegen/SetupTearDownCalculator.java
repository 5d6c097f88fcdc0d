/*
 * Sorts the setup elements of a test suite into four lists by their test option and hands all four
 * lists to the template operator, ignoring elements that are not setups.
 */
package de.melbero.lang.ctd.codegen;

import de.melbero.lang.ctd._ast.ASTArcTestSetup;
import de.melbero.lang.ctd._ast.ASTArcTestSuite;
import de.melbero.lang.ctd._ast.ASTArcTestSuiteElement;

import java.util.ArrayList;
import java.util.List;

import mc.codegen.TemplateCalculator;
import mc.codegen.TemplateOperator;

/**
 * Calculates the setup and tear down methods
 * 
 *
 */
public class SetupTearDownCalculator extends TemplateCalculator<ASTArcTestSuite> {
  
  @Override
  public boolean calc(ASTArcTestSuite ast, TemplateOperator op) {
    // Each list keeps the order the setups have in the suite, and all four are set on the operator
    // even when empty.
    List<ASTArcTestSetup> beforeClass = new ArrayList<>();
    List<ASTArcTestSetup> beforeTest = new ArrayList<>();
    List<ASTArcTestSetup> afterTest = new ArrayList<>();
    List<ASTArcTestSetup> afterClass = new ArrayList<>();
    
    for (ASTArcTestSuiteElement elem : ast.getElements()) {
      if (elem instanceof ASTArcTestSetup) {
        ASTArcTestSetup setup = (ASTArcTestSetup) elem;
        switch (setup.getTestOption()) {
        case CONSTANT0:
          beforeClass.add(setup);
          break;
        case CONSTANT1:
          beforeTest.add(setup);
          break;
        case CONSTANT2:
          afterTest.add(setup);
          break;
        case CONSTANT3:
          afterClass.add(setup);
          break;
        // A setup with any option other than the four constants is dropped and appears in none of
        // the lists.
        default:
          break;
        }
      }
    }
    
    op.setValue("beforeClass", beforeClass);
    op.setValue("beforeTest", beforeTest);
    op.setValue("afterTest", afterTest);
    op.setValue("afterClass", afterClass);
    
    return true;
  }
}
