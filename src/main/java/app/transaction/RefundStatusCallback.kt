/*
 * Acts on the state returned when a MobilePay payment is queried after a refund. CREATED cancels
 * the payment. CANCELLED, ABORTED, EXPIRED, TERMINATED, AUTHORIZED and CAPTURED run the manager's
 * pending Viva action, and AUTHORIZED also posts an alert. REFUNDED stores the manager's current
 * payment and shows a success message. Other states do nothing.
 */
package app.transaction

import app.events.AlertEvent
import fi.synemex.solmioqs.SolmioApplication
import fi.synemex.solmioqs.models.solmio.Payment
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayPaymentState
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayErrorResponse
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayQueryPaymentResponse
import fi.solmiokassa.restaurant.R
import logging.Logger

internal class RefundStatusCallback(private val payment: Payment, private val manager: TransactionManager): Function2<CyrazoMobilePayQueryPaymentResponse?, CyrazoMobilePayErrorResponse?, Unit> {
    override fun invoke(response: CyrazoMobilePayQueryPaymentResponse?, errorResponse: CyrazoMobilePayErrorResponse?) {
        if (response != null) {
            when (response.state) {
                // CREATED is logged as an error and the payment is cancelled; the pending Viva
                // action does not run in this branch.
                CyrazoMobilePayPaymentState.CREATED -> {
                    Logger.e("TransactionManager: checkCyrazoMobilePayRefund: Payment state was CREATED. This should never happen. Payment: $payment")
                    manager.cancelMobilePayPayment()
                }
                // CANCELLED, ABORTED, EXPIRED and TERMINATED are handled alike: a debug log, then
                // the pending Viva action.
                CyrazoMobilePayPaymentState.CANCELLED -> {
                    Logger.debug("TransactionManager: checkCyrazoMobilePayRefund: Payment state was CANCELLED")
                    TransactionManager.runPendingVivaAction(manager)
                }
                CyrazoMobilePayPaymentState.ABORTED -> {
                    Logger.debug("TransactionManager: checkCyrazoMobilePayRefund: Payment state was ABORTED")
                    TransactionManager.runPendingVivaAction(manager)
                }
                CyrazoMobilePayPaymentState.EXPIRED -> {
                    Logger.debug("TransactionManager: checkCyrazoMobilePayRefund: Payment state was EXPIRED")
                    TransactionManager.runPendingVivaAction(manager)
                }
                CyrazoMobilePayPaymentState.TERMINATED -> {
                    Logger.debug("TransactionManager: checkCyrazoMobilePayRefund: Payment state was TERMINATED")
                    TransactionManager.runPendingVivaAction(manager)
                }
                // The pending Viva action runs first, then an AlertEvent built from the two
                // conflict strings is posted on the manager's event bus.
                CyrazoMobilePayPaymentState.AUTHORIZED -> {
                    Logger.e("TransactionManager: checkCyrazoMobilePayRefund: Payment has not been captured. This should never happen. Payment: $payment")
                    TransactionManager.runPendingVivaAction(manager)
                    SolmioApplication.getAppContext().getString(R.string.mobilepay_refund_capture_conflict).let {
                        SolmioApplication.getAppContext().getString(R.string.mobilepay_refund_capture_conflict_description).let { description ->
                            AlertEvent(it, description, false)
                        }
                    }.let {
                        manager.eventBus.post(it)
                    }
                }
                // CAPTURED runs the pending Viva action but only logs, with no alert or message.
                CyrazoMobilePayPaymentState.CAPTURED -> {
                    TransactionManager.runPendingVivaAction(manager)
                    Logger.e("TransactionManager: checkCyrazoMobilePayRefund: Payment state was CAPTURED. This indicated refund was never completed. Payment: $payment")

                }
                CyrazoMobilePayPaymentState.REFUNDED -> {
                    Logger.debug("TransactionManager: checkCyrazoMobilePayRefund: Payment state was REFUNDED")
                    // The stored result is the manager's current payment, not the one passed to
                    // this callback, which only appears in log text; !! throws if there is none.
                    val refundedPayment = TransactionManager.getCurrentPayment(manager)!!
                    TransactionManager.storePaymentResult(manager, refundedPayment)
                    val message = SolmioApplication.getAppContext().getString(R.string.mobilepay_refund_successful)
                    manager.showMessage(message)
                }
                else -> {}
            }
        } else {
            // With no response only the error is logged, and no manager method is called.
            Logger.e("TransactionManager: checkCyrazoMobilePayRefund: error: $errorResponse")
        }
    }
}
