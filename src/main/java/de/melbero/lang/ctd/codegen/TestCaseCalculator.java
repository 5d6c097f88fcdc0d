/*
 * Accepts only test elements and sets their repetition count as printed literal text.
 */
package de.melbero.lang.ctd.codegen;

import de.melbero.lang.ctd._ast.ASTArcTest;
import de.melbero.lang.ctd._ast.ASTArcTestSuiteElement;

import mc.codegen.TemplateCalculator;
import mc.codegen.TemplateOperator;
import mc.literals.LiteralsPrinter;

public class TestCaseCalculator extends TemplateCalculator<ASTArcTestSuiteElement> {
  
  @Override
  public boolean calc(ASTArcTestSuiteElement test, TemplateOperator op) {
    boolean isSuitable = test instanceof ASTArcTest;
    if (isSuitable) {
      ASTArcTest casted = (ASTArcTest) test;
      // The value is the string "1" when the test gives no repetitions.
      String reps = "1";
      if (casted.getRepetitions() != null) {
        reps = LiteralsPrinter.printLiteral(casted.getRepetitions());
      }
      op.setValue("repetitions", reps);
    }
    // For any other element kind, false is returned and the operator is left untouched.
    return isSuitable;
  }
}
