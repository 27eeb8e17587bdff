/*
 * Backs the customer display with observable fields that data binding reads and that other code
 * writes through the getters, which return the fields themselves. The view model registers on the
 * bus at construction and unregisters when cleared, and the configuration handler updates the
 * display colour in between. navigateTo changes the visible screen asynchronously.
 */
package fi.synemex.solmioqs.viewmodels

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.otto.Subscribe
import fi.synemex.solmioqs.models.ConfigurationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.receipt.MainThreadLogger
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class CustomerDisplayViewModel(private val bus: MainThreadLogger) : ViewModel() {

    enum class Screen {
        IDLE,
        RECEIPT,
        MONEY_BACK
    }

    init {
        bus.register(this)
    }

    /**
     * Starts on IDLE until navigateTo runs.
     */
    private val screenState = ObservableField(Screen.IDLE)
    /**
     * Amounts are kept as preformatted text.
     */
    private val totalAmount = ObservableField("0.00")
    private val changeAmount = ObservableField("0.00")
    private val currentTime = MutableLiveData<List<Any>>(emptyList())
    private val loading = ObservableField(false)
    private val hasReceipt = ObservableField(false)
    /**
     * Default colour, replaced when a ConfigurationModel event arrives.
     */
    private val colorCode = ObservableField("#CE2026")
    private val inputText = ObservableField("")

    // Navigate to a screen after a delay
    fun navigateTo(targetScreen: Screen, delayDuration: Duration = 0.seconds) {
        // The coroutine runs on an IO thread and is cancelled with viewModelScope. Even a zero
        // delay sets the screen later, not during the call. Overlapping calls finish in delay
        // order: navigateTo(RECEIPT) followed by navigateTo(IDLE, 5.seconds) shows RECEIPT, then
        // IDLE after five seconds.
        viewModelScope.launch(Dispatchers.IO) {
            delay(delayDuration)
            screenState.set(targetScreen)
        }
    }

    /**
     * Event listeners below
     */
    @Subscribe
    fun onConfigurationChanged(event: ConfigurationModel) {
        // The bus picks this handler by its ConfigurationModel parameter type.
        colorCode.set(event.customerDisplayColorCode)
    }

    /**
     * Getters below
     */

    fun getScreenState(): ObservableField<Screen> = screenState
    fun getColorCode(): ObservableField<String> = colorCode
    fun getInputText(): ObservableField<String> = inputText
    fun getCurrentTime(): MutableLiveData<List<Any>> = currentTime
    fun getChangeAmount(): ObservableField<String> = changeAmount
    fun getHasReceipt(): ObservableField<Boolean> = hasReceipt
    fun getLoading(): ObservableField<Boolean> = loading
    fun getTotalAmount(): ObservableField<String> = totalAmount

    override fun onCleared() {
        // Balances the register call in init, so the bus no longer delivers events to a cleared
        // instance.
        bus.unregister(this)
        super.onCleared()
    }
}
