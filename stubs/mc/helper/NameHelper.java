// Stand-in for the generator framework; the README lists the stand-ins.
package mc.helper;

/**
 * Stand-in for the generator framework's name helper.
 */
public class NameHelper {
  
  /**
   * Drops the type arguments: {@code a.B<C>} gives {@code a.B}.
   */
  public static String removeGenericQualifier(String name) {
    int start = name.indexOf('<');
    return start < 0 ? name : name.substring(0, start);
  }
  
  /**
   * Gives all but the last part of a qualified name: {@code a.b.C} gives {@code a.b}.
   */
  public static String getQualifier(String name) {
    int end = name.lastIndexOf('.');
    return end < 0 ? "" : name.substring(0, end);
  }
}
