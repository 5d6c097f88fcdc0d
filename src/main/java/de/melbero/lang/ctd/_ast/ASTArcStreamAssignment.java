package de.melbero.lang.ctd._ast;

/**
 * The assignment of a stream to a port of the testee.
 */
public class ASTArcStreamAssignment {
  
  private final String portName;
  
  public ASTArcStreamAssignment(String portName) {
    this.portName = portName;
  }
  
  public String getPortName() {
    return portName;
  }
}
