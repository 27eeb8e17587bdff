package viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.receipt.MainThreadLogger
import app.transaction.SolmioManager
import events.ClerkSelectedEvent
import fi.synemex.solmioqs.SolmioApplication
import fi.synemex.solmioqs.models.zalrobex.Clerk
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The clerk list: all clerks of the configuration, the favourites (the clerks chosen most often
 * on this device) and the selected clerk, which is SolmioManager.clerkId (-1 for none).
 * Selecting a clerk posts ClerkSelectedEvent with it, or with null when the selection is cleared.
 */
class ClerkListViewModel(application: Application) : AndroidViewModel(application) {

    private val solmioManager: SolmioManager =
        SolmioApplication.fromContext(application).appComponent.solmioManager()

    private val bus: MainThreadLogger =
        SolmioApplication.fromContext(application).appComponent.mainThreadLogger()

    private val preferences =
        application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private val selectedClerkId = MutableStateFlow(solmioManager.clerkId.takeIf { it != -1 })

    @Suppress("UNCHECKED_CAST")
    fun clerks(): List<Clerk> = (solmioManager.clerks as List<Clerk>?).orEmpty()

    /**
     * Up to five clerks, most often chosen first, each with the number of times it was chosen.
     */
    fun favoriteClerks(): Map<Clerk, Int> {
        val favorites = LinkedHashMap<Clerk, Int>()
        clerks()
            .map { it to preferences.getInt(countKey(it.id), 0) }
            .filter { it.second > 0 }
            .sortedByDescending { it.second }
            .take(MAX_FAVORITES)
            .forEach { favorites[it.first] = it.second }
        return favorites
    }

    fun selectedClerkIdFlow(): StateFlow<Int?> = selectedClerkId

    /**
     * -1 clears the selection.
     */
    fun setSelectedClerkId(id: Int?) {
        val clerkId = id ?: -1
        solmioManager.clerkId = clerkId
        selectedClerkId.value = if (clerkId == -1) null else clerkId
        val clerk = clerks().find { it.id == clerkId }
        if (clerk != null) {
            val key = countKey(clerk.id)
            preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply()
        }
        bus.post(ClerkSelectedEvent(clerk))
    }

    private fun countKey(id: Int?) = "clerk_count_$id"

    companion object {
        private const val PREFERENCES_NAME = "clerk_favorites"
        private const val MAX_FAVORITES = 5
    }
}
