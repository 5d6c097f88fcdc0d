/*
 * Checks StreamAssignmentCalculator on single elements, the sequence of loop variable names, and
 * AutomatonHelper on expected streams. Keys stay on the operator between calc calls within a test,
 * so each assertion reads the value from the latest call that set that key.
 */
package de.melbero.lang.ctd.codegen;

import static de.melbero.lang.ctd.example.Example.element;
import static de.melbero.lang.ctd.example.Example.literal;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import de.melbero.lang.common._ast.ASTVariableValue;
import de.melbero.lang.ctd._ast.ASTArcStream;
import de.melbero.lang.ctd._ast.ASTMultipliedStreamElementList;
import de.melbero.lang.ctd._ast.ASTTick;
import de.melbero.lang.ctd._ast.ASTValueGroup;
import de.melbero.lang.ctd.codegen.aut.AutomatonHelper;

import java.util.List;
import java.util.Set;

import mc.codegen.TemplateOperator;

import org.junit.Test;

/**
 * The calculators that the framework runs on the streams assigned to the testee's ports.
 */
public class StreamCalculatorsTest {
  
  /**
   * JUnit 4 builds a new instance for each test method, so no key carries over between tests.
   */
  private final TemplateOperator op = new TemplateOperator();
  
  @Test
  public void streamAssignment() {
    StreamAssignmentCalculator calculator = new StreamAssignmentCalculator();
    // For 5{3} the multiplier gives hasMultiplier true and amount "3", and the value prints as
    // "5".
    assertTrue(calculator.calc(element(literal(5), 3, false, false), op));
    assertEquals(true, op.getValue("hasMultiplier"));
    assertEquals("3", op.getValue("amount"));
    assertEquals("5", op.getValue("value"));
    // Kept to show that the next call takes a new loop variable name rather than reusing this one.
    Object loopVar = op.getValue("loopVar");
    
    calculator.calc(element(new ASTTick(), null, false, false), op);
    assertEquals(false, op.getValue("hasMultiplier"));
    assertEquals(true, op.getValue("isTick"));
    assertNotEquals(loopVar, op.getValue("loopVar"));
    calculator.calc(element(new ASTValueGroup(new ASTMultipliedStreamElementList(
        element(literal(1), null, false, false), element(literal("a"), null, false, false))),
        null, false, false), op);
    // A group prints its members comma separated in parentheses, a string literal with its quotes.
    assertEquals(true, op.getValue("isGroup"));
    assertEquals("(1, \"a\")", op.getValue("value"));
    
    // The wildcard _ is the case where calc returns false.
    assertFalse(calculator.calc(element(new ASTVariableValue("_"), null, false, false), op));
  }
  
  @Test
  public void loopVariableCarriesAfterZ() {
    // The factory keeps counting across calls and tests, so the loop starts wherever earlier calls
    // left it and stops at the first name ending in z.
    String previous = VariableNameFactory.getLoopVariable();
    while (!previous.endsWith("z")) {
      previous = VariableNameFactory.getLoopVariable();
    }
    String next = VariableNameFactory.getLoopVariable();
    // The letter at index 13 advances by one and the last letter wraps to a, so a name ending in
    // bz is followed by one ending in ca.
    assertEquals(previous.substring(0, 13) + (char) (previous.charAt(13) + 1) + "a", next);
  }
  
  /** The stream {@code 1 _ !2 3?{2}}. */
  @Test
  public void automatonOfExpectedStream() {
    // Set as StreamTypeCalculator would set it before the helper runs; with java.lang.Integer the
    // helper reports its type as primitive.
    op.setValue("streamType", "java.lang.Integer");
    AutomatonHelper helper = new AutomatonHelper();
    assertTrue(helper.calc(new ASTArcStream(new ASTMultipliedStreamElementList(
        element(literal(1), null, false, false), element(new ASTVariableValue("_"), null, false,
            false), element(literal(2), null, false, true), element(literal(3), 2, true, false))),
        op));
    assertEquals(helper, op.getValue("helper"));
    assertTrue(helper.isTypePrimitive());
    
    // Trace: start takes 1 to a state that takes no message and only has an epsilon step for _,
    // which leads to the state holding !2.
    String start = helper.getInitialState();
    assertEquals(List.of("1"), helper.getMessagesFor(start));
    String any = helper.getTargetFor(start, "1");
    assertFalse(helper.acceptsMessages(any));
    String negated = helper.getEpsilonTarget(any);
    assertEquals(List.of("2"), helper.getNegMessagesFor(negated));
    assertEquals("!2", helper.getAllowedMessages(negated));
    // !2 leads to the first optional state, and each 3 of 3?{2} adds one more state.
    String firstOptional = helper.getNegTargetFor(negated, "2");
    String secondOptional = helper.getTargetFor(firstOptional, "3");
    String end = helper.getTargetFor(secondOptional, "3");
    assertFalse(helper.acceptsMessages(end));
    // Every state after !2 is final, since 3?{2} may end after zero, one or two 3s.
    assertEquals(Set.of(firstOptional, secondOptional, end),
        Set.copyOf(helper.getFinalStateNames()));
  }
  
  /** Many messages, a negated optional message, and a negated message beside its own message. */
  @Test
  public void automatonKeepsEveryMessage() {
    // One helper takes three streams in turn; each lookup starts again from getInitialState, which
    // belongs to the latest stream.
    op.setValue("streamType", "int");
    AutomatonHelper helper = new AutomatonHelper();
    ASTMultipliedStreamElementList elements = new ASTMultipliedStreamElementList();
    for (int i = 1; i <= 30; i++) {
      elements.add(element(literal(i), null, false, false));
    }
    helper.calc(new ASTArcStream(elements), op);
    String state = helper.getInitialState();
    for (int i = 1; i <= 30; i++) {
      state = helper.getTargetFor(state, String.valueOf(i));
    }
    // 30 literals give a chain of 30 transitions whose last state is the only final one.
    assertEquals(List.of(state), helper.getFinalStateNames());
    
    // For !5?{2} the message 5 appears only among the initial state's negated messages.
    helper.calc(new ASTArcStream(new ASTMultipliedStreamElementList(
        element(literal(5), 2, true, true))), op);
    assertEquals(List.of(), helper.getMessagesFor(helper.getInitialState()));
    assertEquals(List.of("5"), helper.getNegMessagesFor(helper.getInitialState()));
    
    // 1 2 3 4 5 6? !6, where the transitions of 6 and !6 do not lie side by side in the hash set
    elements = new ASTMultipliedStreamElementList();
    for (int i = 1; i <= 5; i++) {
      elements.add(element(literal(i), null, false, false));
    }
    elements.add(element(literal(6), null, true, false));
    elements.add(element(literal(6), null, false, true));
    helper.calc(new ASTArcStream(elements), op);
    state = helper.getInitialState();
    for (int i = 1; i <= 5; i++) {
      state = helper.getTargetFor(state, String.valueOf(i));
    }
    // 6? and !6 leave the same state, and each is listed once in its own list.
    assertEquals(List.of("6"), helper.getMessagesFor(state));
    assertEquals(List.of("6"), helper.getNegMessagesFor(state));
  }
}
