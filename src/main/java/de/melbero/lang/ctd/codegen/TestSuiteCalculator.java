/*
 * Resolves the component under test for a test suite, loads its type fully, and stores the testee
 * entry plus its input and output ports in the template operator under the public keys. Ports are
 * collected from the component and, recursively, from each fully loaded super component. Generic
 * port types are replaced by the types the reference uses. StreamTypeCalculator reads the two port
 * lists back under these keys.
 */
package de.melbero.lang.ctd.codegen;

import com.google.common.base.Throwables;

import de.melbero.lang.ctd._ast.ASTArcTestSuite;
import de.melbero.lang.ctd.ets.entries.IOTestSuiteEntry;

import interfaces2.STEntryState;
import interfaces2.helper.EntryLoadingErrorException;

import java.util.ArrayList;
import java.util.List;

import mc.codegen.TemplateCalculator;
import mc.codegen.TemplateOperator;
import mc.umlp.arcd._ast.ASTArcComponent;
import mc.umlp.arcd.ets.check.coco.IPortCompatibilityChecker;
import mc.umlp.arcd.ets.check.coco.PortCompatibilityChecker;
import mc.umlp.arcd.ets.entries.ComponentEntry;
import mc.umlp.arcd.ets.entries.ComponentReferenceEntry;
import mc.umlp.arcd.ets.entries.PortEntry;

/**
 * Calculates the testee and its input and output ports.
 * 
 *
 */
public class TestSuiteCalculator extends TemplateCalculator<ASTArcTestSuite> {
  
  public static final String TESTEE_ENTRY_KEY = "testeeEntry";
  
  public static final String INCOMING_PORTS_KEY = "testeeInputPorts";
  
  public static final String OUTGOING_PORTS_KEY = "testeeOutputPorts";
  
  /**
   * Created anew on each calc call and used by getTesteePorts, so it must be set before any port
   * lookup.
   */
  protected IPortCompatibilityChecker pcc;
  
  protected ASTArcComponent comp;
  
  @Override
  public boolean calc(ASTArcTestSuite ts, TemplateOperator op) {
    pcc = new PortCompatibilityChecker(getSymboltable().getModelloader(), getSymboltable().getDeserializers());
    
    ComponentReferenceEntry sc = resolveTestee(ts);
    op.setValue(TESTEE_ENTRY_KEY, sc);
    
    List<Port> testeeInputPorts = getTesteeInputPorts(sc);
    op.setValue(INCOMING_PORTS_KEY, testeeInputPorts);
    
    List<Port> testeeOutputPorts = getTesteeOutputPorts(sc);
    op.setValue(OUTGOING_PORTS_KEY, testeeOutputPorts);
    
    return true;
  }
  
  private ComponentReferenceEntry resolveTestee(ASTArcTestSuite node) {
    // The suite name is resolved as a "TestSuiteEntry" in the scope of the suite's parent node.
    IOTestSuiteEntry suite = (IOTestSuiteEntry) getSymboltable().resolve(node.getName(),
        "TestSuiteEntry", node.get_Parent());
    ComponentReferenceEntry testee = suite.getTestee();
    ComponentEntry compType = testee.getComponentType();
    // Loading the full version makes the component's port lists available; a loading error is
    // rethrown unchecked by Throwables.propagate.
    try {
      compType.loadFullVersion(getSymboltable().getModelloader(), getSymboltable()
          .getDeserializers());
    } catch (EntryLoadingErrorException e) {
      Throwables.propagate(e);
    }
    return testee;
  }
  
  /**
   * Own ports come first, and a super component's port is appended only when no port of that name
   * is already present, so a subcomponent's port hides an inherited one. Example: own ports a and
   * b with super ports b and c give a, b, c, with b taken from the subcomponent.
   */
  private List<Port> getTesteePorts(ComponentReferenceEntry sc, boolean incoming) {
    boolean isGeneric = !sc.getTypeParameters().isEmpty();
    
    List<Port> ports = new ArrayList<>();
    
    ComponentEntry component = sc.getComponentType();
    List<PortEntry> portEntries = null;
    if (incoming) {
      portEntries = component.getIncomingPorts();
    } else {
      portEntries = component.getOutgoingPorts();
    }
    
    for (PortEntry port : portEntries) {
      PortEntry concretePort = port;
      // Only a reference with type parameters has its generic port types replaced by the concrete
      // ones.
      if (isGeneric) {
        concretePort = pcc.replaceGenericByUsedTypes(port, sc);
      }
      Port p = new Port();
      p.setName(concretePort.getName());
      p.setType(concretePort.getTypeReference().print());
      p.setTypeName(concretePort.getTypeReference().getType().getName());
      ports.add(p);
    }
    
    // Add all ports of all super components
    if (component.getSuperComponent().isPresent()) {
      // The cast assumes the super component is given as a component reference entry.
      ComponentReferenceEntry superC = (ComponentReferenceEntry) component.getSuperComponent().get();
      try {
        superC.getComponentType().loadFullVersion(getSymboltable().getModelloader(),
            getSymboltable().getDeserializers());
      } catch (EntryLoadingErrorException e) {
        Throwables.propagate(e);
      }
      
      // only superclasses that are resolved are considered to avoid inconsistency
      if (superC.getComponentType().getEntryState() == STEntryState.FULL) {
        // Recursive call
        for (Port superCPort : getTesteePorts(superC, incoming)) {
          boolean found = false;
          for (Port thisPort : ports) {
            // Add if not already added or overwritten
            if (thisPort.getName().equals(superCPort.getName())) {
              found = true;
              break;
            }
          }
          if (!found) {
            ports.add(superCPort);
          }
        }
      }
    }
    
    return ports;
  }
  
  private List<Port> getTesteeInputPorts(ComponentReferenceEntry sc) {
    return getTesteePorts(sc, true);
  }
  
  private List<Port> getTesteeOutputPorts(ComponentReferenceEntry sc) {
    return getTesteePorts(sc, false);
  }
}
