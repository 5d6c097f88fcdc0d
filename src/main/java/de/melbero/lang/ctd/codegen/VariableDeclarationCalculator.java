/*
 * Prepares a variable field of the test suite for its template: its resolved and qualified type,
 * and its initial value when one is given; other elements are rejected.
 */
package de.melbero.lang.ctd.codegen;

import com.google.common.base.Preconditions;

import de.melbero.lang.ctd._ast.ASTArcTestSuiteElement;
import de.melbero.lang.ctd._ast.ASTArcVariableField;
import de.melbero.lang.ctd.ets.entries.IOFieldEntry;
import de.melbero.lang.ctd.helper.ComponentIOTestDSLPrinter;

import mc.codegen.TemplateCalculator;
import mc.codegen.TemplateOperator;

public class VariableDeclarationCalculator extends TemplateCalculator<ASTArcTestSuiteElement> {
  
  @Override
  public boolean calc(ASTArcTestSuiteElement ast, TemplateOperator op) {
    boolean result = ast instanceof ASTArcVariableField;
    if (result) {
      ASTArcVariableField var = (ASTArcVariableField) ast;
      IOFieldEntry field = (IOFieldEntry) getSymboltable().resolve(var.getName(),
          "IOField", ast);
      // A missing "IOField" entry makes checkNotNull throw a NullPointerException rather than the
      // method returning false.
      Preconditions.checkNotNull(field, "Field " + var.getName() + " has to exist.");
      // "value" is set only when the field has an initializer, while "hasValue" is set in every
      // case.
      boolean hasValue = var.getValue() != null;
      if (hasValue) {
        String value = ComponentIOTestDSLPrinter.printStreamElement(var.getValue());
        op.setValue("value", value);
      }
      op.setValue("hasValue", hasValue);
      // The same qualified type string is stored under both "streamVarType" and "varType".
      String printedType = TypeQualifier.getQualifiedType(var.getType(), field.getTypeReference().getType());
      op.setValue("streamVarType", printedType);
      op.setValue("varType", printedType);
    }
    
    return result;
  }
}
