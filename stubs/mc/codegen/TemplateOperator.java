// Stand-in for the generator framework; the README lists the stand-ins.
package mc.codegen;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the generator framework's template operator: holds the values the templates read.
 */
public class TemplateOperator {
  
  private final Map<String, Object> values = new HashMap<>();
  
  public void setValue(String key, Object value) {
    values.put(key, value);
  }
  
  public Object getValue(String key) {
    return values.get(key);
  }
}
