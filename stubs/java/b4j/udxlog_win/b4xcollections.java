// Stand-in for the collections library module: only named as a type by the program.
package b4j.udxlog_win;

public class b4xcollections {
}
