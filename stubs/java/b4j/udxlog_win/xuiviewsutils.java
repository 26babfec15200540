// Stand-in for the views library utilities module: only named as a type by the program.
package b4j.udxlog_win;

/**
 * Empty here, unlike the library module, which holds helper subs.
 */
public class xuiviewsutils {
}
