/*
 * Lets injection code set the package-visible solmioManager field of AboutFragment directly.
 */
package app.fragments;

import app.transaction.SolmioManager;

abstract public class AboutFragmentInjector {
    public static void setSolmioManager(AboutFragment instance, SolmioManager value) {
        instance.solmioManager = value;
    }
}
