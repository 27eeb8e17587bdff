package events;

/** Prints the period (Z) report. */
public class PrintZReportAction {
}
