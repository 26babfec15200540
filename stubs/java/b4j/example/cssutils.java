// Stand-in for the CSSUtils library module: only named as a type by the program.
package b4j.example;

public class cssutils {
}
