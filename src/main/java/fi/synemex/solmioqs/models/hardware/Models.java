/*
 * String constants naming two hardware models, compared as plain strings.
 */
package fi.synemex.solmioqs.models.hardware;

public class Models {
    public final static String CHD6800 = "CHD6800";
    public final static String CS50 = "CS50";
}
