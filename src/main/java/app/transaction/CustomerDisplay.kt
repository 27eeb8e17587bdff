/*
 * Shows the transaction on a secondary screen as an Android Presentation, driven by one shared
 * CustomerDisplayViewModel. onCreate inflates the layout, registers with the bus and wires three
 * listeners: the row LiveData fills the receipt list, the input text loads an image through Glide,
 * and the color code sets the background. The @Subscribe handlers only write into the view model
 * or the QR view, and the bindings and listeners turn that into screen changes.
 */
package app.transaction

import adapters.CustomerDisplayAdapter
import android.app.Presentation
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Display
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.squareup.otto.Subscribe
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import payment.model.Amount
import payment.model.BitmapHolder
import payment.model.Count
import payment.model.Items
import payment.model.PercentageDiscount
import payment.model.TotalText
import app.databinding.MediaBindingBase
import app.receipt.MainThreadLogger
import fi.synemex.solmioqs.models.ConfigurationModel
import fi.synemex.solmioqs.viewmodels.CustomerDisplayViewModel
import fi.solmiokassa.restaurant.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import java.math.RoundingMode
import kotlin.time.Duration.Companion.seconds

class CustomerDisplay(private val bus: MainThreadLogger, private val outerContext: Context, private val displayToUse: Display) : Presentation(outerContext, displayToUse) {
    private lateinit var adapter: CustomerDisplayAdapter
    /**
     * Built with the same bus this display subscribes to; the layout bindings, the list observer
     * and every handler read and write this one instance.
     */
    private val viewModel = CustomerDisplayViewModel(bus)
    private lateinit var binding: MediaBindingBase
    /**
     * True while registered with the bus; onCreate sets it, so the first onStart skips
     * registering, and register and unregister stay paired.
     */
    private var registered = false

    @Subscribe
    fun onConfigurationLoaded(configuration: ConfigurationModel) {
        // Setting the media value fires the input text callback added in onCreate, which loads
        // that image.
        viewModel.getInputText().set(configuration.customerDisplayMedia)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.customer_display, null, false)
        setContentView(binding.root)
        bus.register(this)
        registered = true
        binding.viewModel = viewModel

        binding.receiptLayout.receiptSummary.viewModel = viewModel
        binding.statusLayout.viewModel = viewModel
        binding.qrCodeLayout.viewModel = viewModel

        // The list starts empty, and rows arrive only through the LiveData observer below; with a
        // null item animator, updates are applied without animation.
        adapter = CustomerDisplayAdapter(emptyList<Any>())
        adapter.setHasStableIds(true)
        val llm = LinearLayoutManager(context)
        binding.receiptLayout.receiptList.layoutManager = llm
        binding.receiptLayout.receiptList.adapter = adapter
        binding.receiptLayout.receiptList.itemAnimator = null
        viewModel.getCurrentTime().observeForever(Observer { rowList ->
            adapter.setRows(rowList)
            // Scrolls to the last row, e.g. five rows give position 4; a null value gives 0.
            binding.receiptLayout.receiptList.scrollToPosition(viewModel.getCurrentTime().value?.let { it.size - 1 } ?: 0)
        })

        viewModel.getInputText().addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                Glide.with(context)
                        .load(viewModel.getInputText().get() as String)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, `object`: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                Logger.e("CustomerDisplay: Failed to load customer image: ${e?.message}")
                                return false
                            }

                            // Returning true tells Glide the resource is handled, so the image
                            // view is set here and the receipt flag raised instead of a target
                            // doing it.
                            override fun onResourceReady(resource: Drawable, `object`: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                binding.customerImage.setImageDrawable(resource)
                                viewModel.getHasReceipt().set(true)
                                return true
                            }
                        })
                        // preload() hands the result to the listener on the main thread, which
                        // sets the image view.
                        .preload()
            }
        })

        viewModel.getColorCode().addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                try {
                    // A null or unparseable color string throws and is caught, leaving the
                    // previous background in place.
                    val color = Color.parseColor(viewModel.getColorCode().get() as String)
                    binding.container.setBackgroundColor(color)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        if (!registered) {
            bus.register(this)
            registered = true
        }
    }

    override fun onStop() {
        if (registered) {
            bus.unregister(this)
            registered = false
        }
        super.onStop()
    }

    //region Customer customerDisplay events handlers

    @Subscribe
    fun onCustomerDisplayQrCodeEvent(event: BitmapHolder) {
        // The loading flag follows whether a bitmap is present; a null bitmap clears the QR image
        // and sets it false.
        viewModel.getLoading().set(event.bitmap != null)
        binding.qrCodeLayout.qrCode.setImageBitmap(event.bitmap)
    }

    @Subscribe
    fun onCustomerDisplayTotalChanged(event: TotalText) {
        viewModel.getTotalAmount().set(event.totalText)
    }

    @Subscribe
    fun onMoneyBack(event: Amount) {
        // Rounded half up to two decimals before formatting, e.g. 12.345 becomes "12.35";
        // String.format uses the default locale, so the separator may be a comma.
        viewModel.getChangeAmount().set(String.format("%.2f", event.amount.setScale(2, RoundingMode.HALF_UP)))
        // MONEY_BACK is requested first, then IDLE with a five-second duration, the same form
        // onReceiptCleared uses with its event count.
        viewModel.navigateTo(CustomerDisplayViewModel.Screen.MONEY_BACK)
        viewModel.navigateTo(CustomerDisplayViewModel.Screen.IDLE, 5.seconds)
    }

    @Subscribe
    fun onPercentageDiscountChanged(event: PercentageDiscount) {
        // Fails unconditionally, after the adapter's initialization check
        adapter
        throw NullPointerException()
    }

    @Subscribe
    fun onReceiptCleared(event: Count) {
        binding.qrCodeLayout.qrCode.setImageBitmap(null)
        viewModel.getLoading().set(false)

        // With count 3, the QR view clears at once but the rows empty about 3 seconds later;
        // postValue from the IO coroutine delivers the value on the main thread.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            delay(event.count.seconds)
            viewModel.getCurrentTime().postValue(emptyList())
        }

        viewModel.navigateTo(CustomerDisplayViewModel.Screen.IDLE, event.count.seconds)
    }

    @Subscribe
    fun onReceiptItemsChanged(event: Items) {
        // A non-empty list moves the screen to RECEIPT; for an empty list RECEIPT may still be
        // requested first, then IDLE whenever the state read next isn't IDLE.
        if (viewModel.getScreenState().get() != CustomerDisplayViewModel.Screen.RECEIPT)
            viewModel.navigateTo(CustomerDisplayViewModel.Screen.RECEIPT)
        if (event.items.isEmpty())
            if (viewModel.getScreenState().get() != CustomerDisplayViewModel.Screen.IDLE)
                viewModel.navigateTo(CustomerDisplayViewModel.Screen.IDLE)
        // postValue defers delivery, so the adapter and scroll position change later, in the
        // observer set in onCreate.
        @Suppress("UNCHECKED_CAST")
        viewModel.getCurrentTime().postValue(event.items as List<Any>)
    }
}
