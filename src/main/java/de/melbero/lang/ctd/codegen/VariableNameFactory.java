/*
 * Hands out loop variable names from one static counter that lives for the whole run and is never
 * reset, so successive calls yield distinct names until the counter wraps.
 */
package de.melbero.lang.ctd.codegen;

/**
 * Creates new variable names of fixed length in the form of 'aa...a', 'aa...b', 'aa...c' etc.
 * 
 *
 */
public class VariableNameFactory {
  
  public static final int CHAR_COUNTER_RESET = 97;
  
  public static final int MAX = 122;
  
  public static final int VAR_LENGTH = 15;
  
  // counter for the next variable
  protected int[] charCounter = new int[VAR_LENGTH];
  
  private VariableNameFactory() {
    for (int i = 0; i < VAR_LENGTH; i++) {
      charCounter[i] = CHAR_COUNTER_RESET;
    }
  }
  
  private static VariableNameFactory singleton = new VariableNameFactory();
  
  private static final VariableNameFactory singleton() {
    return singleton;
  }
  
  public static final String getLoopVariable() {
    return singleton().doGetLoopVariable();
  }
  
  protected final String doGetLoopVariable() {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < VAR_LENGTH; i++) {
      sb.append((char) charCounter[i]);
    }
    
    // Increments like an odometer from the last position: a position at MAX is reset to
    // CHAR_COUNTER_RESET and the carry moves one position left. When every position is at MAX, all
    // positions reset and the names start repeating.
    for (int i = VAR_LENGTH - 1; i >= 0; i--) {
      if (charCounter[i] < MAX) {
        charCounter[i]++;
        break;
      }
      else {
        charCounter[i] = CHAR_COUNTER_RESET;
      }
    }
    return sb.toString();
  }
}
