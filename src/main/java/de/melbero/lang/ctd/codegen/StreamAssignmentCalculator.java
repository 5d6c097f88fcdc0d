/*
 * Prepares one stream element for its template: the printed value, the optional multiplier amount,
 * whether the value is a tick or a value group, and a fresh loop variable name.
 */
package de.melbero.lang.ctd.codegen;

import de.melbero.lang.ctd._ast.ASTMultipliedStreamElement;
import de.melbero.lang.ctd._ast.ASTTick;
import de.melbero.lang.ctd._ast.ASTValueGroup;
import de.melbero.lang.ctd.helper.ComponentIOTestDSLPrinter;

import mc.codegen.TemplateCalculator;
import mc.codegen.TemplateOperator;
import mc.literals.LiteralsPrinter;

public class StreamAssignmentCalculator extends TemplateCalculator<ASTMultipliedStreamElement> {
  
  @Override
  public boolean calc(ASTMultipliedStreamElement element, TemplateOperator op) {
    
    boolean hasMultiplier = (element.getMultiplier().getAmount() != null);
    if (hasMultiplier) {
      String amount = LiteralsPrinter.printLiteral(element.getMultiplier().getAmount());
      op.setValue("amount", amount);
    }
    
    op.setValue("hasMultiplier", hasMultiplier);
    
    String streamVal = ComponentIOTestDSLPrinter.printStreamElement(element.getValue());
    boolean isTick = element.getValue() instanceof ASTTick;
    boolean isGroup = element.getValue() instanceof ASTValueGroup;
    
    op.setValue("isTick", isTick);
    op.setValue("value", streamVal);
    op.setValue("isGroup", isGroup);
    
    // Each call takes the next name from the shared VariableNameFactory, even when the element is
    // then rejected.
    op.setValue("loopVar", VariableNameFactory.getLoopVariable());
    
    // Rejects an element whose printed value is "_", after all the values above have already been
    // set.
    return !streamVal.equals("_");
  }
}
