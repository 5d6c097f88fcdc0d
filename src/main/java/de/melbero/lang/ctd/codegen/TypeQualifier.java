/*
 * Builds the type string for generated code from a parsed type and its resolved entry: an
 * unqualified print gets the entry's qualifier prefixed, and any result not starting with the
 * entry's name falls back to that name.
 */
package de.melbero.lang.ctd.codegen;

import mc.helper.NameHelper;
import mc.types._ast.ASTType;
import mc.types.helper.TypesPrinter;
import mc.umlp.arcd.ets.entries.ArcdTypeEntry;

public class TypeQualifier {
  
  public static String getQualifiedType(ASTType ast, ArcdTypeEntry entry) {
    String printedType = TypesPrinter.printType(ast);
    if (!NameHelper.removeGenericQualifier(printedType).contains(".")
        && entry.getName().contains(".")) {
      printedType = NameHelper.getQualifier(entry.getName()) + "." + printedType;
    }
    if (!printedType.startsWith(entry.getName())) {
      printedType = entry.getName();
    }
    return printedType;
  }
}
