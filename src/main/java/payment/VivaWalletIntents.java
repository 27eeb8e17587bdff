/*
 * Drives an external card payment app by opening its custom URI scheme from a fragment. startSale
 * requests a sale carrying a commission worked out by calculateCommission, openTransactionDetails
 * asks for details of a transaction, and cancelPayment cancels an order. Each method builds its
 * query string by concatenation, wraps it in an ACTION_VIEW intent and starts it with
 * startActivity, so no activity result reaches the fragment; the reply is expected at the callback
 * URI each request names. Any exception, such as no app handling the URI, is rethrown through
 * PaymentException.Companion.fromException.
 */
package payment;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import exceptions.PaymentException;

import fi.synemex.solmioqs.models.ConfigurationModel;
import fi.synemex.solmioqs.models.settings.CompanySettings;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class VivaWalletIntents {

    public static final Companion companion = new Companion();

    public static final class Companion {

        public final void startSale(Fragment fragment, int amount, String transactionId, ConfigurationModel confModel) {
            try {
                String vivaWalletUrlScheme = "vivapayclient://pay/v1";
                String appId = "placeholder-app-id";
                String actionRequest = "sale";
                boolean showReceipt = false;
                boolean showTransactionResult = false;
                boolean showRating = false;

                String resellerSourceCode = "Default";
                int currencyForEuro = 978;
                String paymentMethod = "CardPresent";
                String callback = "exampleapp://paymentresponse";

                // Booleans concatenate as the text false, so all three display switches are sent
                // off. The ISV client id and secret are read from the configuration model at call
                // time.
                Uri uri = Uri.parse(vivaWalletUrlScheme + "?appId=" + appId + "&action=" + actionRequest
                              + "&clientTransactionId=" + transactionId
                              + "&amount=" + amount
                              + "&show_receipt=" + showReceipt
                              + "&show_transaction_result=" + showTransactionResult
                              + "&show_rating=" + showRating
                              + "&ISV_amount=" + calculateCommission(amount)
                              + "&ISV_clientId=" + confModel.vivawalletISVClientId
                              + "&ISV_clientSecret=" + confModel.vivawalletISVClientSecret
                              + "&ISV_sourceCode=" + resellerSourceCode
                              + "&ISV_currencyCode=" + currencyForEuro
                              + "&paymentMethod=" + paymentMethod
                              + "&callback=" + callback
                );
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK runs the payment app in its own task and EXCLUDE_FROM_RECENTS keeps
                // that task out of recent apps; addFlags comes second so setFlags does not wipe
                // it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                fragment.startActivity(i);
            } catch (Exception e) {
                throw PaymentException.Companion.fromException(e);
            }
        }

        /**
         * Commission (ISV amount) of a sale: zero below the minimum activation amount,
         * otherwise amount * multiplier + fixed transaction fee, rounded half up and
         * never more than the amount itself.
         */
        public final int calculateCommission(int transactionAmount) {
            // The minimum and the fixed fee are Numbers read with intValue, which truncates toward
            // zero, so a minimum of 99.9 behaves as 99.
            Number transactionMinAmount = CompanySettings.vivawalletISVCommissionMinimumActivation;

            // With a minimum of 100, an amount of 50 returns 0 before the multiplier or fee is
            // read.
            if (transactionAmount < transactionMinAmount.intValue()) return 0;

            BigDecimal isvAmountSum = new BigDecimal(0);
            // BigDecimal keeps the fraction exact until rounding: with multiplier 0.01 and fee 10,
            // an amount of 1250 gives 12.50 + 10 = 22.50.
            BigDecimal isvAmount = isvAmountSum
                .add(
                    new BigDecimal(transactionAmount).multiply(
                        CompanySettings.vivawalletISVCommissionMultiplier
                    )
                ); // commission percentage
            Number commissionFixed = CompanySettings.vivawalletISVCommissionTransactionFee;
            isvAmount = isvAmount
                .add(
                    new BigDecimal(commissionFixed.intValue())
                ); // fixed transaction fee

            // HALF_UP turns 22.50 into 23, which is below 1250, so 23 is returned.
            int isvAmountClean = isvAmount.setScale(0, RoundingMode.HALF_UP).intValue();

            // The cap matters when the fee outweighs a small amount: with multiplier 0.5 and fee
            // 80, an amount of 100 gives 130, so 100 is returned.
            return isvAmountClean > transactionAmount ? transactionAmount : isvAmountClean;
        }

        public final void openTransactionDetails(Fragment fragment, String clientTransactionId, String sourceTerminalId) {
            try {
                String vivaWalletUrlScheme = "vivapayclient://pay/v1";
                String merchantKey = "placeholder";
                String appId = "placeholder-app-id";
                String actionRequest = "transactionDetails";
                String callback = "exampleapp://paymentresponse";

                // Same scheme and flags as startSale, but the transaction is identified by client
                // transaction id plus source terminal id, and a merchant key is sent.
                Uri uri = Uri.parse(vivaWalletUrlScheme + "?merchantKey=" + merchantKey + "&appId=" + appId + "&action=" + actionRequest + "&clientTransactionId=" + clientTransactionId + "&sourceTerminalId=" + sourceTerminalId + "&callback=" + callback);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                fragment.startActivity(i);
            } catch (Exception e) {
                throw PaymentException.Companion.fromException(e);
            }
        }

        public final void cancelPayment(Fragment fragment, String orderCode) {
            try {
                String vivaWalletUrlScheme = "vivapayclient://pay/v1";
                String merchantKey = "placeholder";
                String appId = "placeholder-app-id";
                String actionRequest = "cancel";
                String callback = "exampleapp://paymentresponse";

                // Cancellation is addressed by order code rather than by the client transaction id
                // used for sales.
                Uri uri = Uri.parse(vivaWalletUrlScheme + "?merchantKey=" + merchantKey + "&appId=" + appId + "&action=" + actionRequest + "&orderCode=" + orderCode + "&callback=" + callback);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                fragment.startActivity(i);
            } catch (Exception e) {
                throw PaymentException.Companion.fromException(e);
            }
        }

        private Companion() {}
    }
}
