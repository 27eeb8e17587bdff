/*
 * Wraps a function as a LiveData Observer whose equality and hash come from the wrapped function,
 * so two wrappers around the same function compare equal.
 */
package app.transaction

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataFunctionObserver(private val function: (Any) -> Unit) : Observer<Any>, FunctionAdapter {
    override fun onChanged(params: Any) = function(params)
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode() = getFunctionDelegate().hashCode()
}
