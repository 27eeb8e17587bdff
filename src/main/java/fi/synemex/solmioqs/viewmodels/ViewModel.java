/*
 * Declares an abstract base that adds nothing to BaseViewModel.
 */
package fi.synemex.solmioqs.viewmodels;

public abstract class ViewModel extends BaseViewModel {
}
