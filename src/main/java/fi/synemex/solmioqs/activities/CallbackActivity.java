/*
 * Reads a callback URI from the launching intent, copies its query parameters into the shared
 * singleton model, marks the result unprocessed and finishes at once without showing any UI. The
 * action parameter decides which extra fields are read. orderCode is parsed as a long only when
 * status is success. An action other than sale, transactionDetails or cancel throws
 * UnsupportedOperationException.
 */
package fi.synemex.solmioqs.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import fi.synemex.solmioqs.models.VivaWalletModel;

public class CallbackActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent myIntent = getIntent();
    Uri data = myIntent.getData();
    VivaWalletModel vivaWalletModel = VivaWalletModel.getInstance();
    vivaWalletModel.setData(data.toString());
    vivaWalletModel.setAction(data.getQueryParameter("action"));
    vivaWalletModel.setStatus(data.getQueryParameter("status"));
    vivaWalletModel.setMessage(data.getQueryParameter("message"));

    // Only sale callbacks carry transactionId and tid, which are stored through
    // setClientTransactionId and setTid.
    if (data.getQueryParameter("action").equals("sale")) {
      vivaWalletModel.setClientTransactionId(data.getQueryParameter("transactionId"));
      vivaWalletModel.setTid(data.getQueryParameter("tid"));
      if (vivaWalletModel.getStatus().equals("success")) {
        vivaWalletModel.setOrderCode(Long.parseLong(data.getQueryParameter("orderCode")));
      }
    } else if (data.getQueryParameter("action").equals("transactionDetails")) {
      if (vivaWalletModel.getStatus().equals("success")) {
        vivaWalletModel.setOrderCode(Long.parseLong(data.getQueryParameter("orderCode")));
      }
    } else if (data.getQueryParameter("action").equals("cancel")) {
      if (vivaWalletModel.getStatus().equals("success")) {
        vivaWalletModel.setOrderCode(Long.parseLong(data.getQueryParameter("orderCode")));
      }
    } else {
      throw new UnsupportedOperationException(data.getQueryParameter("action") + " not supported yet.");
    }

    // Set only after every field above is written; an unsupported action throws before this line,
    // so the flag stays unchanged then.
    vivaWalletModel.setUnprocessed(true);

    finish();
  }
}
