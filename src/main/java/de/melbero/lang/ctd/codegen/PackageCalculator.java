package de.melbero.lang.ctd.codegen;

import de.melbero.lang.ctd._ast.ASTMCCompilationUnit;

import mc.codegen.TemplateCalculator;
import mc.codegen.TemplateOperator;

/**
 * Calculates the package based on the package declaration. Furthermore, the name of the suite is adapted
 * to have a "Test" at the end.
 * 
 *
 */
public class PackageCalculator extends TemplateCalculator<ASTMCCompilationUnit> {
  
  /**
   * Template key under which the adjusted suite name is stored.
   */
  public static final String SUITE_NAME = "suiteName";
  
  public static final String TEST_SUFFIX = "Test";
  
  @Override
  public boolean calc(ASTMCCompilationUnit ast, TemplateOperator op) {
    // Joins the package parts with "."; an empty package yields "".
    StringBuffer sbuf = new StringBuffer();
    
    String sep = "";
    for (String s : ast.getPackage()) {
      sbuf.append(sep);
      sep = ".";
      sbuf.append(s);
    }
    
    op.setValue("package", sbuf.toString());
    
    String suiteName = ast.getType().getName();
    // Appends the suffix only when missing, e.g. "Foo" becomes "FooTest" while "FooTest" stays as
    // is.
    if (!suiteName.endsWith(TEST_SUFFIX)) {
      suiteName = suiteName.concat(TEST_SUFFIX);
    }
    op.setValue(SUITE_NAME, suiteName);
    
    return true;
  }
}
