/*
 * Shows a non-cancelable list of printer connection interfaces and hands the chosen one to the
 * parent fragment as a string array extra in an Intent. newInstance fills the arguments with the
 * result tag and negative-button label. onCreateDialog builds the five-item list and binds the
 * parent fragment as the callback target. After that, a tap runs deliverResult, which maps the
 * index to interface prefixes, reports them under the tag and dismisses the dialog.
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

class InterfaceSelectDialogFragment : CommonAlertDialogFragment() {

    private lateinit var callbackTarget: CommonAlertDialogFragment.Callback

    private val clickListener = DialogInterface.OnClickListener { dialog, which ->
        deliverResult(dialog, which)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)

        builder.setTitle(resources.getString(R.string.printing_select_interface))

        // Order matters here, because deliverResult maps positions 0 to 4 to these entries.
        // Inserting or reordering items requires changing its when branches too.
        val items = arrayOf("LAN / WLAN", "Bluetooth", "USB", resources.getString(R.string.printing_interface_all), resources.getString(R.string.printing_interface_manual))

        builder.setItems(items, clickListener)
        configureBuilder(builder)

        callbackTarget = parentFragment as CommonAlertDialogFragment.Callback

        return builder.create()
    }

    private fun deliverResult(dialog: DialogInterface, which: Int) {
        val data = Intent()

        // Collects prefixes such as "TCP:". Choosing the fourth item (index 3) yields ["TCP:",
        // "BT:", "USB:"], while the fifth yields only ["Manual:"].
        val intList = ArrayList<String>()

        // Indices follow the item list; an unknown index selects all interfaces
        when (which) {
            0 -> intList.add("TCP:")
            1 -> intList.add("BT:")
            2 -> intList.add("USB:")
            3 -> {
                intList.add("TCP:")
                intList.add("BT:")
                intList.add("USB:")
            }
            4 -> {
                intList.add("Manual:")
            }
            else -> {
                intList.add("TCP:")
                intList.add("BT:")
                intList.add("USB:")
            }
        }

        // Converted to Array<String> so the extra is stored as a string array rather than a list.
        val array = intList.toTypedArray()
        data.putExtra(CommonActivity.EXTRAS.getInterfacesKey(), array)

        callbackTarget.onResult(arguments?.getString(CommonAlertDialogFragment.ARGUMENT_KEYS.tagKey())!!, data)

        dismiss()
    }

    companion object {
        fun newInstance(tag: String, negativeButton: String): InterfaceSelectDialogFragment {
            val args = Bundle()
            args.putString(CommonAlertDialogFragment.ARGUMENT_KEYS.tagKey(), tag)
            args.putBoolean(CommonAlertDialogFragment.ARGUMENT_KEYS.positiveButtonEnabledKey(), false)
            args.putBoolean(CommonAlertDialogFragment.ARGUMENT_KEYS.negativeButtonEnabledKey(), true)
            args.putString(CommonAlertDialogFragment.ARGUMENT_KEYS.negativeButtonKey(), negativeButton)
            val fragment = InterfaceSelectDialogFragment()
            fragment.arguments = args
            fragment.isCancelable = false
            return fragment
        }
    }

}
