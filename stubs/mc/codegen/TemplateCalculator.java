// Stand-in for the generator framework; the README lists the stand-ins.
package mc.codegen;

import interfaces2.SymbolTable;

/**
 * Stand-in for the generator framework's template calculator: the framework hands in the symbol
 * table, then calls {@link #calc} with an AST node and the template's operator.
 */
public abstract class TemplateCalculator<T> {
  
  private SymbolTable symboltable;
  
  public abstract boolean calc(T ast, TemplateOperator op);
  
  public SymbolTable getSymboltable() {
    return symboltable;
  }
  
  public void setSymboltable(SymbolTable symboltable) {
    this.symboltable = symboltable;
  }
}
