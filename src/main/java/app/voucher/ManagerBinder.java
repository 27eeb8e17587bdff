/*
 * Stores the given SolmioManager straight into a VoucherScanFragment's public field, with no
 * checks.
 */
package app.voucher;

import app.transaction.SolmioManager;

public abstract  class ManagerBinder {
    public static void setSolmioManager(VoucherScanFragment voucherscanfragment, SolmioManager solmioManager) {
        voucherscanfragment.solmioManager = solmioManager;
    }
}
