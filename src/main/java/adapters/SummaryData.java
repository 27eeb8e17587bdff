package adapters;

/**
 * The variable type of the four-line summary binding (SummaryBinding). The binding only takes it
 * as its variable and reads nothing from it.
 */
public class SummaryData {
}
