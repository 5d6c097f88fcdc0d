/*
 * Builds a test suite AST and the symbol table entries a generator run needs by hand, then runs
 * each calculator on it in turn with one symbol table and one template operator. Every value a
 * calculator stores is printed as it is set, and each calc result follows as "returned". The suite
 * pass covers the package, the suite, its setups and every element. After that, an input stream
 * goes element by element through StreamAssignmentCalculator, and an expected output stream goes
 * through AutomatonHelper, whose states and transitions are printed last.
 */
package de.melbero.lang.ctd.example;

import de.melbero.lang.common._ast.ASTLiteralValue;
import de.melbero.lang.common._ast.ASTValue;
import de.melbero.lang.common._ast.ASTVariableValue;
import de.melbero.lang.ctd._ast.ASTArcStream;
import de.melbero.lang.ctd._ast.ASTArcStreamAssignment;
import de.melbero.lang.ctd._ast.ASTArcStreamField;
import de.melbero.lang.ctd._ast.ASTArcStreamFieldDeclaration;
import de.melbero.lang.ctd._ast.ASTArcTest;
import de.melbero.lang.ctd._ast.ASTArcTestSetup;
import de.melbero.lang.ctd._ast.ASTArcTestSetup.TestOption;
import de.melbero.lang.ctd._ast.ASTArcTestSuite;
import de.melbero.lang.ctd._ast.ASTArcTestSuiteElement;
import de.melbero.lang.ctd._ast.ASTArcVariableField;
import de.melbero.lang.ctd._ast.ASTMCCompilationUnit;
import de.melbero.lang.ctd._ast.ASTMultipliedStreamElement;
import de.melbero.lang.ctd._ast.ASTMultipliedStreamElementList;
import de.melbero.lang.ctd._ast.ASTTick;
import de.melbero.lang.ctd._ast.ASTValueGroup;
import de.melbero.lang.ctd.codegen.PackageCalculator;
import de.melbero.lang.ctd.codegen.Port;
import de.melbero.lang.ctd.codegen.SetupTearDownCalculator;
import de.melbero.lang.ctd.codegen.StreamAssignmentCalculator;
import de.melbero.lang.ctd.codegen.StreamTypeCalculator;
import de.melbero.lang.ctd.codegen.StreamVariableDeclarationCalculator;
import de.melbero.lang.ctd.codegen.TestCaseCalculator;
import de.melbero.lang.ctd.codegen.TestSuiteCalculator;
import de.melbero.lang.ctd.codegen.VariableDeclarationCalculator;
import de.melbero.lang.ctd.codegen.aut.AutomatonHelper;
import de.melbero.lang.ctd.ets.entries.IOFieldEntry;
import de.melbero.lang.ctd.ets.entries.IOTestSuiteEntry;

import interfaces2.SymbolTable;

import java.util.List;
import java.util.stream.Collectors;

import mc.codegen.TemplateCalculator;
import mc.codegen.TemplateOperator;
import mc.literals._ast.ASTLiteral;
import mc.types._ast.ASTType;
import mc.umlp.arcd.ets.entries.ArcdTypeEntry;
import mc.umlp.arcd.ets.entries.ArcdTypeReferenceEntry;
import mc.umlp.arcd.ets.entries.ComponentEntry;
import mc.umlp.arcd.ets.entries.ComponentReferenceEntry;
import mc.umlp.arcd.ets.entries.PortEntry;

/**
 * Plays the generator framework for one test suite: builds its AST and symbol table by hand, as the
 * parser and the symbol table would, and runs every calculator on one shared operator, printing
 * each value set and what each call returned.
 */
public class Example {
  
  /**
   * Each calculator gets this table just before its calc, so every entry added in main must be in
   * place before the first run call.
   */
  private static final SymbolTable SYMBOLS = new SymbolTable();
  
  /**
   * One operator serves the whole run, so a key set by an earlier calculator stays visible until a
   * later one overwrites it.
   */
  private static final TemplateOperator OP = new TemplateOperator() {
    @Override
    public void setValue(String key, Object value) {
      // Stores first, so each printed line shows a value the operator already holds.
      super.setValue(key, value);
      System.out.println("  " + key + " = " + show(value));
    }
  };
  
  public static void main(String[] args) {
    // inputs is an ASTArcStreamField, which the declaration calculator reports as concrete; names
    // below is a bare declaration and is not.
    ASTArcStreamFieldDeclaration inputs = new ASTArcStreamField("inputs", new ASTType("Integer"));
    ASTArcStreamFieldDeclaration names = new ASTArcStreamFieldDeclaration("names",
        new ASTType("List", new ASTType("String")));
    // Its initial literal 7 makes VariableDeclarationCalculator report hasValue true.
    ASTArcVariableField start = new ASTArcVariableField("start", new ASTType("Integer"), literal(7));
    // One setup per TestOption, a test repeated 3 times, and a test without a count, which yields
    // repetitions "1".
    ASTArcTestSuite suite = new ASTArcTestSuite("BufferSpec", List.of(inputs, names, start,
        new ASTArcTestSetup(TestOption.CONSTANT0), new ASTArcTestSetup(TestOption.CONSTANT1),
        new ASTArcTestSetup(TestOption.CONSTANT2), new ASTArcTestSetup(TestOption.CONSTANT3),
        new ASTArcTest(new ASTLiteral(3)), new ASTArcTest(null)));
    // The constructor also links the suite back to this unit as its parent.
    ASTMCCompilationUnit unit = new ASTMCCompilationUnit(List.of("example", "buffers"), suite);
    
    // Buffer<T> extends Base; its port out shadows the port out of Base
    ArcdTypeReferenceEntry integer = ref("java.lang.Integer");
    ArcdTypeReferenceEntry string = ref("java.lang.String");
    // Arguments are name, type parameters, incoming ports, outgoing ports and super component
    // reference, so Base's reset and status end up among the testee's ports.
    SYMBOLS.getModelloader().put("example.Base", new ComponentEntry("example.Base", List.of(),
        List.of(new PortEntry("reset", ref("java.lang.Boolean"))),
        List.of(new PortEntry("out", string), new PortEntry("status", string)), null));
    // The super component is a reference by name only; it is resolved through this model loader,
    // and a name missing here makes TestSuiteCalculator throw.
    SYMBOLS.getModelloader().put("example.Buffer", new ComponentEntry("example.Buffer",
        List.of("T"), List.of(new PortEntry("in", ref("T"))), List.of(new PortEntry("out",
            ref("T"))), new ComponentReferenceEntry(new ComponentEntry("example.Base"))));
    // Keyed by the suite's name; binding T to Integer makes Buffer's in and out come out as
    // java.lang.Integer.
    SYMBOLS.add("BufferSpec", "TestSuiteEntry", new IOTestSuiteEntry(new ComponentReferenceEntry(
        new ComponentEntry("example.Buffer"), integer)));
    // Every field needs an IOField entry under its name, or the declaration calculators throw
    // "Field <name> has to exist."
    SYMBOLS.add("inputs", "IOField", new IOFieldEntry(integer));
    SYMBOLS.add("names", "IOField", new IOFieldEntry(ref("java.util.List", string)));
    SYMBOLS.add("start", "IOField", new IOFieldEntry(integer));
    
    // Gives package "example.buffers" and suite name "BufferSpecTest".
    run(new PackageCalculator(), unit);
    run(new TestSuiteCalculator(), suite);
    run(new SetupTearDownCalculator(), suite);
    // Every element calculator sees every element; for an element of another kind calc returns
    // false.
    for (ASTArcTestSuiteElement element : suite.getElements()) {
      run(new TestCaseCalculator(), element);
      run(new StreamVariableDeclarationCalculator(), element);
      run(new VariableDeclarationCalculator(), element);
    }
    
    // in: 5{3} tick (1, 2) _
    ASTMultipliedStreamElementList in = new ASTMultipliedStreamElementList(
        element(literal(5), 3, false, false), element(new ASTTick(), null, false, false),
        element(new ASTValueGroup(new ASTMultipliedStreamElementList(element(literal(1), null,
            false, false), element(literal(2), null, false, false))), null, false, false),
        element(new ASTVariableValue("_"), null, false, false));
    // Puts the type of port in on the operator before its elements are processed.
    run(new StreamTypeCalculator(), new ASTArcStreamAssignment("in"));
    for (ASTMultipliedStreamElement element : in) {
      // The wildcard _ is the element for which calc returns false; the group (1, 2) is handled as
      // one element.
      run(new StreamAssignmentCalculator(), element);
    }
    
    // out: 1 _ !2 3?{2}
    ASTArcStream out = new ASTArcStream(new ASTMultipliedStreamElementList(
        element(literal(1), null, false, false), element(new ASTVariableValue("_"), null, false,
            false), element(literal(2), null, false, true), element(literal(3), 2, true, false)));
    run(new StreamTypeCalculator(), new ASTArcStreamAssignment("out"));
    AutomatonHelper helper = new AutomatonHelper();
    // Stores the helper itself under "helper" on the operator, which show prints as a pointer to
    // this listing.
    run(helper, out);
    System.out.println("  initial state: " + helper.getInitialState());
    // For 1 _ !2 3?{2}: start takes 1, the next state has only an epsilon step, the next only the
    // negated 2, then 3 twice.
    for (String state : helper.getStateNames()) {
      StringBuilder sb = new StringBuilder("  " + state + ":");
      for (String message : helper.getMessagesFor(state)) {
        sb.append(" " + message + " -> " + helper.getTargetFor(state, message) + ";");
      }
      for (String message : helper.getNegMessagesFor(state)) {
        sb.append(" !" + message + " -> " + helper.getNegTargetFor(state, message) + ";");
      }
      if (helper.hasEpsilon(state)) {
        sb.append(" _ -> " + helper.getEpsilonTarget(state) + ";");
      }
      System.out.println(sb + " allowed: " + helper.getAllowedMessages(state));
    }
    // Both optional 3 states and the end state are final, since 3?{2} may stop after zero, one or
    // two messages.
    System.out.println("  final states: " + helper.getFinalStateNames());
    System.out.println("  port type primitive: " + helper.isTypePrimitive());
  }
  
  private static <T> void run(TemplateCalculator<T> calculator, T ast) {
    System.out.println(calculator.getClass().getSimpleName() + " on "
        + ast.getClass().getSimpleName() + ":");
    // Each calculator is new, so it needs the table set before calc.
    calculator.setSymboltable(SYMBOLS);
    System.out.println("  returned " + calculator.calc(ast, OP));
  }
  
  private static String show(Object value) {
    if (value instanceof Port) {
      Port port = (Port) value;
      return port.getName() + ": " + port.getType() + " (" + port.getTypeName() + ")";
    }
    // Lists are shown element by element through this same method, so each port prints as name:
    // type (typeName).
    if (value instanceof List) {
      return ((List<?>) value).stream().map(Example::show).collect(Collectors.joining(", ", "[",
          "]"));
    }
    if (value instanceof ASTArcTestSetup) {
      return "setup " + ((ASTArcTestSetup) value).getTestOption();
    }
    if (value instanceof ArcdTypeReferenceEntry) {
      return ((ArcdTypeReferenceEntry) value).print();
    }
    return value instanceof AutomatonHelper ? "the automaton below" : String.valueOf(value);
  }
  
  /**
   * Arguments nest, so ref("java.util.List", string) stands for List<String>.
   */
  public static ArcdTypeReferenceEntry ref(String name, ArcdTypeReferenceEntry... arguments) {
    return new ArcdTypeReferenceEntry(new ArcdTypeEntry(name), arguments);
  }
  
  public static ASTValue literal(Object value) {
    return new ASTLiteralValue(new ASTLiteral(value));
  }
  
  /**
   * Order is value, amount, optional, negated: element(literal(3), 2, true, false) is 3?{2},
   * element(literal(2), null, false, true) is !2.
   */
  public static ASTMultipliedStreamElement element(ASTValue value, Integer amount,
      boolean optional, boolean negated) {
    // A null amount means no multiplier written, not a literal holding null.
    return new ASTMultipliedStreamElement(value, amount == null ? null : new ASTLiteral(amount),
        optional, negated);
  }
}
