// Stand-in for the generator framework; the README lists the stand-ins.
package interfaces2;

import java.util.HashMap;

import mc.umlp.arcd.ets.entries.ComponentEntry;

/**
 * Stand-in for the generator framework's model loader: the full component models by qualified
 * name.
 */
public class ModelLoader extends HashMap<String, ComponentEntry> {
  
  private static final long serialVersionUID = 1L;
}
