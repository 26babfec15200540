// Stand-in for the BCToast library class (toast messages): only created by the program.
package b4j.udxlog_win;

/**
 * Empty in this stub; the library's BCToast also has Initialize and Show, which display the toast
 * message.
 */
public class bctoast {
}
