/*
 * Shows a non-cancelable list dialog offering 24V or 12V and reports the choice to the parent
 * fragment as a boolean extra in an Intent. newInstance packs the result tag and negative-button
 * settings into the arguments. onCreateDialog builds the list and captures the parent as the
 * callback target, which must happen before any click reaches deliverResult.
 */
package app.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import app.fragments.CommonAlertDialogFragment
import fi.synemex.solmioqs.fragments.printing.CommonActivity
import fi.solmiokassa.restaurant.R

class DrawerStatusDialogFragment : CommonAlertDialogFragment() {

    /**
     * Set in onCreateDialog, so a click can only deliver a result once the dialog has been built.
     * The parent fragment must implement Callback or the cast throws.
     */
    private lateinit var callbackTarget: CommonAlertDialogFragment.Callback

    private val clickListener = DialogInterface.OnClickListener { dialog, which ->
        deliverResult(dialog, which)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)

        builder.setTitle(resources.getString(R.string.printing_select_drawer_open_status))
        builder.setItems(arrayOf("24V", "12V"), clickListener)
        configureBuilder(builder)

        callbackTarget = parentFragment as CommonAlertDialogFragment.Callback

        return builder.create()
    }

    private fun deliverResult(dialog: DialogInterface, which: Int) {
        val data = Intent()

        // Only the "12V" item reports false; every other index counts as 24V
        val status = when (which) {
            0 -> true
            1 -> false
            else -> true
        }

        data.putExtra(CommonActivity.EXTRAS.getDrawerStatusKey(), status)

        // The tag from newInstance tells the parent which request this result answers. For
        // example, tapping "12V" (index 1) sends an Intent whose drawer status extra is false.
        callbackTarget.onResult(arguments?.getString(CommonAlertDialogFragment.ARGUMENT_KEYS.tagKey())!!, data)

        dismiss()
    }

    companion object {
        fun newInstance(tag: String, negativeButton: String): DrawerStatusDialogFragment {
            val args = Bundle()
            args.putString(CommonAlertDialogFragment.ARGUMENT_KEYS.tagKey(), tag)
            args.putBoolean(CommonAlertDialogFragment.ARGUMENT_KEYS.positiveButtonEnabledKey(), false)
            args.putBoolean(CommonAlertDialogFragment.ARGUMENT_KEYS.negativeButtonEnabledKey(), true)
            args.putString(CommonAlertDialogFragment.ARGUMENT_KEYS.negativeButtonKey(), negativeButton)
            val fragment = DrawerStatusDialogFragment()
            fragment.arguments = args
            fragment.isCancelable = false
            return fragment
        }
    }

}
