// Stand-in for the generator framework; the README lists the stand-ins.
package mc.umlp.arcd._ast;

/**
 * Stand-in for the generator framework's component node; the calculators only declare a field of
 * this type.
 */
public class ASTArcComponent {
}
