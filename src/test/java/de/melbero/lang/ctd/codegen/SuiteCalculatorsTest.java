/*
 * Checks the calculators that run on a compilation unit, a test suite and its elements against a
 * symbol table built in the constructor. calc attaches that table and writes into one operator,
 * and assertions read back the keys the calculators set. The tests cover package and suite naming,
 * port resolution through type arguments and a super component, grouping of setups, repetition
 * counts, field declarations, and the failures for an unloadable testee or an unknown field.
 */
package de.melbero.lang.ctd.codegen;

import static de.melbero.lang.ctd.example.Example.ref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.melbero.lang.common._ast.ASTLiteralValue;
import de.melbero.lang.ctd._ast.ASTArcStreamAssignment;
import de.melbero.lang.ctd._ast.ASTArcStreamField;
import de.melbero.lang.ctd._ast.ASTArcStreamFieldDeclaration;
import de.melbero.lang.ctd._ast.ASTArcTest;
import de.melbero.lang.ctd._ast.ASTArcTestSetup;
import de.melbero.lang.ctd._ast.ASTArcTestSetup.TestOption;
import de.melbero.lang.ctd._ast.ASTArcTestSuite;
import de.melbero.lang.ctd._ast.ASTArcVariableField;
import de.melbero.lang.ctd._ast.ASTMCCompilationUnit;
import de.melbero.lang.ctd.ets.entries.IOFieldEntry;
import de.melbero.lang.ctd.ets.entries.IOTestSuiteEntry;

import interfaces2.SymbolTable;
import interfaces2.helper.EntryLoadingErrorException;

import java.util.List;
import java.util.stream.Collectors;

import mc.codegen.TemplateCalculator;
import mc.codegen.TemplateOperator;
import mc.literals._ast.ASTLiteral;
import mc.types._ast.ASTType;
import mc.umlp.arcd.ets.entries.ArcdTypeReferenceEntry;
import mc.umlp.arcd.ets.entries.ComponentEntry;
import mc.umlp.arcd.ets.entries.ComponentReferenceEntry;
import mc.umlp.arcd.ets.entries.PortEntry;

import org.junit.Test;

/**
 * The calculators that the framework runs on a test suite and its elements.
 */
public class SuiteCalculatorsTest {
  
  /**
   * JUnit 4 builds a new instance per test, so removing a.Buffer in one test leaves the others
   * unaffected.
   */
  private final SymbolTable symbols = new SymbolTable();
  
  private final TemplateOperator op = new TemplateOperator();
  
  /** Buffer&lt;T&gt; extends Base; both have an out port; the suite tests Buffer&lt;Integer&gt;. */
  public SuiteCalculatorsTest() {
    ArcdTypeReferenceEntry string = ref("java.lang.String");
    symbols.getModelloader().put("a.Base", new ComponentEntry("a.Base", List.of(),
        List.of(new PortEntry("reset", string)), List.of(new PortEntry("out", string),
            new PortEntry("status", string)), null));
    // Ports use type parameter T, and the super component a.Base is a reference by name found
    // through this model loader.
    symbols.getModelloader().put("a.Buffer", new ComponentEntry("a.Buffer", List.of("T"),
        List.of(new PortEntry("in", ref("T"))), List.of(new PortEntry("out", ref("T"))),
        new ComponentReferenceEntry(new ComponentEntry("a.Base"))));
    // The key Spec matches the suite name that unit("Spec") builds; T is bound to
    // java.lang.Integer.
    symbols.add("Spec", "TestSuiteEntry", new IOTestSuiteEntry(new ComponentReferenceEntry(
        new ComponentEntry("a.Buffer"), ref("java.lang.Integer"))));
    // Only names has an IOField entry, so the field tests use that name and "missing" fails.
    symbols.add("names", "IOField", new IOFieldEntry(ref("java.util.List", string)));
  }
  
  @Test
  public void packageAndSuiteName() {
    ASTMCCompilationUnit unit = unit("Spec");
    // Package parts a and b join to "a.b", and Spec gains the suffix Test.
    assertTrue(calc(new PackageCalculator(), unit));
    assertEquals("a.b", op.getValue("package"));
    assertEquals("SpecTest", op.getValue(PackageCalculator.SUITE_NAME));
    // A name already ending in Test is kept as it is, not turned into SpecTestTest.
    calc(new PackageCalculator(), unit("SpecTest"));
    assertEquals("SpecTest", op.getValue(PackageCalculator.SUITE_NAME));
  }
  
  @Test
  public void testeePortsWithTypeArgumentsAndInheritedPorts() {
    assertTrue(calc(new TestSuiteCalculator(), unit("Spec").getType()));
    assertEquals("a.Buffer<java.lang.Integer>",
        ((ComponentReferenceEntry) op.getValue("testeeEntry")).print());
    // Buffer's in becomes java.lang.Integer once T is bound, and Base's reset follows Buffer's own
    // port.
    assertEquals("[in java.lang.Integer, reset java.lang.String]", ports("testeeInputPorts"));
    // Buffer's out (Integer) takes the place of Base's out (String); status comes from Base.
    assertEquals("[out java.lang.Integer, status java.lang.String]", ports("testeeOutputPorts"));
    
    assertTrue(calc(new StreamTypeCalculator(), new ASTArcStreamAssignment("out")));
    assertEquals("java.lang.Integer", op.getValue("streamType"));
    // An unknown port name makes calc return false rather than throw.
    assertFalse(calc(new StreamTypeCalculator(), new ASTArcStreamAssignment("unknown")));
  }
  
  @Test
  public void unloadableTesteeFails() {
    // The suite entry still refers to a.Buffer, which can now no longer be loaded.
    symbols.getModelloader().remove("a.Buffer");
    RuntimeException e = assertThrows(RuntimeException.class,
        () -> calc(new TestSuiteCalculator(), unit("Spec").getType()));
    // The loading failure arrives wrapped in a RuntimeException, with the
    // EntryLoadingErrorException as its cause.
    assertTrue(e.getCause() instanceof EntryLoadingErrorException);
  }
  
  @Test
  public void setupsByOptionInSourceOrder() {
    ASTArcTestSetup first = new ASTArcTestSetup(TestOption.CONSTANT1);
    ASTArcTestSetup second = new ASTArcTestSetup(TestOption.CONSTANT1);
    ASTArcTestSetup last = new ASTArcTestSetup(TestOption.CONSTANT3);
    // Setups are grouped by option into four lists, skipping the test between them, and each list
    // keeps source order.
    assertTrue(calc(new SetupTearDownCalculator(), new ASTArcTestSuite("Spec",
        List.of(first, new ASTArcTest(null), second, last))));
    // An option without setups yields an empty list, not null.
    assertEquals(List.of(), op.getValue("beforeClass"));
    assertEquals(List.of(first, second), op.getValue("beforeTest"));
    assertEquals(List.of(), op.getValue("afterTest"));
    assertEquals(List.of(last), op.getValue("afterClass"));
  }
  
  @Test
  public void repetitions() {
    assertTrue(calc(new TestCaseCalculator(), new ASTArcTest(new ASTLiteral(3))));
    assertEquals("3", op.getValue("repetitions"));
    calc(new TestCaseCalculator(), new ASTArcTest(null));
    // Without a count the test runs once, so repetitions is "1".
    assertEquals("1", op.getValue("repetitions"));
    // An element that is not a test makes calc return false.
    assertFalse(calc(new TestCaseCalculator(), new ASTArcTestSetup(TestOption.CONSTANT0)));
  }
  
  @Test
  public void fieldDeclarations() {
    ASTType written = new ASTType("List", new ASTType("String"));
    // The written type is List<String>, while the IOField entry holds the qualified
    // java.util.List.
    assertTrue(calc(new StreamVariableDeclarationCalculator(), new ASTArcStreamField("names",
        written)));
    assertEquals(true, op.getValue("isConcrete"));
    // the unqualified type gets the entry's qualifier and keeps its type arguments
    assertEquals("java.util.List<String>", op.getValue("streamVarType"));
    // The type name is the qualified name without its type arguments.
    assertEquals("java.util.List", op.getValue("streamVarTypeName"));
    // The bare declaration class gives isConcrete false.
    calc(new StreamVariableDeclarationCalculator(), new ASTArcStreamFieldDeclaration("names",
        written));
    assertEquals(false, op.getValue("isConcrete"));
    
    assertFalse(calc(new VariableDeclarationCalculator(), new ASTArcTest(null)));
    assertTrue(calc(new VariableDeclarationCalculator(), new ASTArcVariableField("names", written,
        null)));
    // Without an initial value, hasValue is false and value is null.
    assertEquals(false, op.getValue("hasValue"));
    assertEquals(null, op.getValue("value"));
    calc(new VariableDeclarationCalculator(), new ASTArcVariableField("names", written,
        new ASTLiteralValue(new ASTLiteral("x"))));
    assertEquals(true, op.getValue("hasValue"));
    // A string literal keeps its quotes.
    assertEquals("\"x\"", op.getValue("value"));
    // varType is built like streamVarType: the entry's qualified name with the written arguments.
    assertEquals("java.util.List<String>", op.getValue("varType"));
  }
  
  @Test
  public void unknownFieldFails() {
    ASTType type = new ASTType("Integer");
    NullPointerException e = assertThrows(NullPointerException.class, () -> calc(
        new StreamVariableDeclarationCalculator(), new ASTArcStreamField("missing", type)));
    // Fields are looked up by name, and the message names the missing field.
    assertEquals("Field missing has to exist.", e.getMessage());
    e = assertThrows(NullPointerException.class, () -> calc(new VariableDeclarationCalculator(),
        new ASTArcVariableField("missing", type, null)));
    assertEquals("Field missing has to exist.", e.getMessage());
  }
  
  private <T> boolean calc(TemplateCalculator<T> calculator, T ast) {
    calculator.setSymboltable(symbols);
    return calculator.calc(ast, op);
  }
  
  /**
   * Formats the list under key as [name type, ...], so one assertion compares every port's name
   * and type in order.
   */
  private String ports(String key) {
    @SuppressWarnings("unchecked")
    List<Port> ports = (List<Port>) op.getValue(key);
    return ports.stream().map(p -> p.getName() + " " + p.getType()).collect(Collectors.toList())
        .toString();
  }
  
  /**
   * A suite without elements in package a.b; only the suite name varies between tests.
   */
  private static ASTMCCompilationUnit unit(String suiteName) {
    return new ASTMCCompilationUnit(List.of("a", "b"), new ASTArcTestSuite(suiteName, List.of()));
  }
}
