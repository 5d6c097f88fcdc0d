package dk.brics.automaton;

/**
 * Class for accessing the package private id field of state
 *
 */
public class StateHelper {
   /**
    * Declared in the brics package so it can read State's package-private id.
    */
   public static int getStateNumber(State s) {
     return s.id;
   }
}
