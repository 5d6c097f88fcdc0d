/*
 * Looks up the port named by a stream assignment among the testee ports that TestSuiteCalculator
 * stored in the operator, and sets that port's type and type name.
 */
package de.melbero.lang.ctd.codegen;

import de.melbero.lang.ctd._ast.ASTArcStreamAssignment;

import java.util.LinkedList;
import java.util.List;

import mc.codegen.TemplateCalculator;
import mc.codegen.TemplateOperator;

/**
 * Calculates the java type and the java type name of an {@link ASTArcStreamAssignment}.
 * 
 *
 */
public class StreamTypeCalculator extends TemplateCalculator<ASTArcStreamAssignment> {
  
  @SuppressWarnings("unchecked")
  @Override
  public boolean calc(ASTArcStreamAssignment ast, TemplateOperator op) {
    boolean success = false;
    Object inObj = op.getValue(TestSuiteCalculator.INCOMING_PORTS_KEY);
    Object outObj = op.getValue(TestSuiteCalculator.OUTGOING_PORTS_KEY);
    // Both values must already be lists; if either is missing or of another type, the method
    // returns false without setting anything.
    if (inObj instanceof List && outObj instanceof List) {
      List<Port> inPorts = (List<Port>) inObj;
      List<Port> outPorts = (List<Port>) outObj;
      
      // Input ports come before output ports, so when both directions have a port of the same
      // name, the input port's type is used.
      List<Port> ports = new LinkedList<>();
      ports.addAll(inPorts);
      ports.addAll(outPorts);
      
      String portName = ast.getPortName();
      
      for (Port port : ports) {
        if (port.getName().equals(portName)) {
          op.setValue("streamType", port.getType());
          op.setValue("streamTypeName", port.getTypeName());
          success = true;
          break;
        }
      }
    }
    return success;
  }
}
