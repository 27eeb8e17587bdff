/*
 * A Retrofit callback for a reimbursement request that reports each outcome to one listener. It
 * passes the constructor's amount, split and payments values back unchanged, with a success flag
 * and a message.
 */
package app.transaction

import logging.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReimburseCallback(private val listener: (Boolean, Boolean, String, Boolean, String) -> Unit, private val amount: Boolean, private val split: Boolean, private val payments: String?) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        Logger.e("TransactionManager: reimburseTransaction onFailure: ${t.message}")
        // On a network failure the success flag is false and the message falls back to "No reason
        // given"; null payments become "" in every branch.
        listener(amount, false, t.message ?: "No reason given", split, payments ?: "")
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            Logger.i("TransactionManager: reimburseTransaction response: ${response.message()}")
            listener(amount, true, response.message(), split, payments ?: "")
        } else {
            Logger.e("TransactionManager: reimburseTransaction. response.isSuccessful = false. response: ${response.message()} ${response.raw()}")
            listener(amount, false, response.message(), split, payments ?: "")
        }
    }
}
