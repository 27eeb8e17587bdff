package events;

/** Prints the cashier (X) report. */
public class PrintXReportAction {
}
