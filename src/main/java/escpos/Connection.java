package escpos;

/**
 * The connection a ConnectionHolder reports; a holder may have none.
 */
interface Connection {
}
