package b4j.udxlog_win;

/** Named only as a field type by the other modules. */
public class dxcc_modul {
}
