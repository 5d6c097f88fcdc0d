// Stand-in for the generator framework; the README lists the stand-ins.
package mc.umlp.arcd.ets.check.coco;

import mc.umlp.arcd.ets.entries.ComponentReferenceEntry;
import mc.umlp.arcd.ets.entries.PortEntry;

/**
 * Stand-in for the generator framework's port compatibility checker.
 */
public interface IPortCompatibilityChecker {
  
  /**
   * Gives the port with the referenced component's type parameters replaced by the reference's type
   * arguments.
   */
  PortEntry replaceGenericByUsedTypes(PortEntry port, ComponentReferenceEntry reference);
}
