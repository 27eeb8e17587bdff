package events;

/** The product matrix is showing. */
public class ProductMatrixShownEvent {
}
