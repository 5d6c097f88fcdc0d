/*
 * Produces the qualified type and the type name for a stream field declaration, taking the type
 * from the field's symbol-table entry; any other suite element is rejected.
 */
package de.melbero.lang.ctd.codegen;

import com.google.common.base.Preconditions;

import de.melbero.lang.ctd._ast.ASTArcStreamField;
import de.melbero.lang.ctd._ast.ASTArcStreamFieldDeclaration;
import de.melbero.lang.ctd._ast.ASTArcTestSuiteElement;
import de.melbero.lang.ctd.ets.entries.IOFieldEntry;

import mc.codegen.TemplateCalculator;
import mc.codegen.TemplateOperator;

public class StreamVariableDeclarationCalculator extends
    TemplateCalculator<ASTArcTestSuiteElement> {
  
  @Override
  public boolean calc(ASTArcTestSuiteElement ast, TemplateOperator op) {
    boolean success = ast instanceof ASTArcStreamFieldDeclaration;
    
    if (success) {
      ASTArcStreamFieldDeclaration var = (ASTArcStreamFieldDeclaration) ast;
      IOFieldEntry field = (IOFieldEntry) getSymboltable().resolve(var.getName(),
          "IOField", ast);
      // A declared field with no "IOField" entry is an error: checkNotNull throws a
      // NullPointerException here instead of returning false.
      Preconditions.checkNotNull(field, "Field " + var.getName() + " has to exist.");
      String printedType = TypeQualifier.getQualifiedType(var.getType(), field.getTypeReference().getType());
      op.setValue("streamVarType", printedType);
      op.setValue("streamVarTypeName", field.getTypeReference().getType().getName());
      // Only the ASTArcStreamField subtype counts as concrete; any other stream field declaration
      // gets false.
      boolean isConcrete = false;
      if (var instanceof ASTArcStreamField) {
        isConcrete = true;
      }
      op.setValue("isConcrete", isConcrete);
      
    }
    return success;
  }
}
