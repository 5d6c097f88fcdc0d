// Stand-in for the generator framework; the README lists the stand-ins.
package interfaces2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the generator framework's symbol table: one scope of entries by kind and name, and
 * the model loader for entries that are loaded on demand.
 */
public class SymbolTable {
  
  private final Map<List<String>, Object> entries = new HashMap<>();
  
  private final ModelLoader modelloader = new ModelLoader();
  
  private final List<Object> deserializers = new ArrayList<>();
  
  public void add(String name, String kind, Object entry) {
    entries.put(List.of(kind, name), entry);
  }
  
  /**
   * Gives the entry added under the kind and name, or null; the stand-in has one scope, so the
   * node whose scope is asked is not needed.
   */
  public Object resolve(String name, String kind, Object node) {
    return entries.get(List.of(kind, name));
  }
  
  public ModelLoader getModelloader() {
    return modelloader;
  }
  
  public List<Object> getDeserializers() {
    return deserializers;
  }
}
