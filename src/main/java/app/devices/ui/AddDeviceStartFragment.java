/*
 * Runs a four-step add-device wizard. Each step has its own child fragment, shown in
 * add_device_steps_container. The current step is kept 1-based in the shared
 * AddDeviceViewModel.currentStep, while the step view uses 0-based indices. Next asks the current
 * step's fragment to validate before the following step is shown. The footer and system back both
 * post stepBack, whose observer moves one step back or asks the exit listener to close the wizard.
 * On step four, Next sends a create request built from the fields the step fragments stored in the
 * view model, and the outcome goes out on the event bus. The bus is registered only between
 * onResume and onPause, so login errors arrive only while the fragment is resumed.
 */
package app.devices.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.transaction.SolmioManager;

import com.squareup.otto.Subscribe;

import app.databinding.CheckoutStepsBinding;

import app.fragments.InjectedFragment;

import fi.synemex.solmioqs.viewmodels.AddDeviceViewModel;

import fi.synemex.solmioqs.models.login.PaymentTerminal;
import fi.solmiokassa.restaurant.R;

import logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import events.DeviceLinkStateEvent;

import events.BadRequestEvent;
import model.LoadingEvent;
import model.LoginErrorEvent;

import app.receipt.MainThreadLogger;
import app.receipt.UiHelper;

import events.ObservableEvent;

public class AddDeviceStartFragment extends InjectedFragment
{
    /**
     * Filled by AddDeviceStartFragmentInjector; createDevice sends its request through it, so it
     * must be set before Next is pressed on step four.
     */
    SolmioManager deviceService;

    /**
     * Filled by AddDeviceStartFragmentInjector; used to post loading and link events and, while
     * resumed, to receive LoginErrorEvent.
     */
    MainThreadLogger eventBus;

    private CheckoutStepsBinding binding;
    private AddDeviceViewModel viewModel;
    /**
     * Created anew in each onCreateView; showStep returns early while they are still null, and
     * goToNextStep calls their checks, so these calls need a created view.
     */
    private AddDeviceStepOneFragment stepOneFragment;
    private AddDeviceStepTwoFragment stepTwoFragment;
    private AddDeviceStepThreeFragment stepThreeFragment;
    private AddDeviceStepFourFragment stepFourFragment;

    /**
     * One reused event object; each post of it still reaches the stepBack observer, because
     * LiveData notifies on every set whether or not the value changed.
     */
    private final ObservableEvent stepBackEvent = new ObservableEvent(null);
    /**
     * Keeps onResume and onPause from registering or unregistering the bus twice in one cycle.
     */
    private boolean registered;

    /**
     * Called when back is pressed on step one; LinkPosDeviceFragment sets itself here to return to
     * its device list.
     */
    private OnExitListener exitListener;

    public interface OnExitListener {
        void onExitRequested();
    }

    /**
     * Use this factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment AddDeviceStartFragment.
     */
    public static AddDeviceStartFragment newInstance()
    {
        Bundle args = new Bundle();
        AddDeviceStartFragment fragment = new AddDeviceStartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Enabled callback tied to this fragment's lifecycle: it takes system back only while the
        // fragment is started and is removed when it is destroyed.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true)
        {
            @Override
            public void handleOnBackPressed()
            {
                // viewModel is assigned in onCreate, which comes after onAttach, so a back press
                // before then is ignored.
                if (viewModel != null)
                    viewModel.stepBack.postValue(stepBackEvent);
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        fragmentComponent().inject(this);
        // Activity-scoped, so the four step fragments get this same instance and read or write its
        // fields.
        viewModel = (AddDeviceViewModel) new ViewModelProvider(requireActivity()).get(AddDeviceViewModel.class);
        // Owned by this fragment, so step-back requests are handled only while it is at least
        // started.
        viewModel.stepBack.observe(this, given -> goToPreviousStep((ObservableEvent) given));
    }

    @Override
    public View onCreateView(
             LayoutInflater inflater,  ViewGroup container,
             Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_device_start, container, false);
        // The lifecycle owner set next lets the layout's LiveData-bound values update.
        binding.setStep(viewModel);
        binding.setLifecycleOwner(this);
        binding.stepView.setOnStepClickListener(this::onStepSelected);
        binding.footerContainer.setOnClickListener(this::onBackClicked);
        stepOneFragment = new AddDeviceStepOneFragment();
        stepTwoFragment = new AddDeviceStepTwoFragment();
        stepThreeFragment = new AddDeviceStepThreeFragment();
        stepFourFragment = new AddDeviceStepFourFragment();
        binding.nextButton.setOnClickListener(this::onNextClicked);
        // Starts at step 1; showStep stores it with postValue, so currentStep changes only after
        // this returns.
        showStep(1);
        return binding.getRoot();
    }


    @Subscribe
    public void onLoginErrorEvent(LoginErrorEvent event)
    {
        Logger.warn("AddDeviceStartFragment: LoginError: code: %s /n message: %s", event.code, event.message);
        binding.stepLabel.setText(event.message);
        binding.stepLabel.setVisibility(View.VISIBLE);
        // Clears the loading state that createDevice turned on.
        eventBus.post(new LoadingEvent(false));
        UiHelper.animateTextColor(binding.stepLabel, 700, 3);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (registered)
        {
            eventBus.unregister(this);
            registered = false;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The step posted from onCreateView may not be delivered yet; 0 is stored only when
        // nothing is there, and a later posted step replaces it.
        if (viewModel.currentStep.getValue() == null)
            viewModel.currentStep.setValue(0);
        if (!registered)
        {
            eventBus.register(this);
            registered = true;
        }
    }

    private void goToNextStep()
    {
        // A step that was never stored shows a toast and moves nothing.
        if (viewModel.currentStep.getValue() == null)
        {
            Logger.error("AddDeviceStartFragment: currentStep.getValue() returns null. Cannot proceed to next page");
            Toast.makeText(requireContext(), "Unknown error occurred. Please restart the app", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: on step 2, nextStep is 3; if step two's kiosk check passes, the step view goes
        // to index 2 and step 3 is shown.
        final int nextStep = viewModel.currentStep.getValue() + 1;
        boolean enabled = false;
        // A step with no case, such as the 0 stored by onResume, leaves enabled false, so no step
        // is shown.
        switch (viewModel.currentStep.getValue())
        {
            case 1:
                enabled = stepOneFragment.validateName();
                break;
            case 2:
                enabled = stepTwoFragment.validateKiosk();
                break;
            case 3:
                enabled = stepThreeFragment.isStepValid();
                break;
            case 4:
                enabled = stepFourFragment.canSubmit();
                break;
        }

        if (enabled)
        {
            binding.stepView.go(viewModel.currentStep.getValue(), true);
            showStep(nextStep);
        }
        // Checked separately from enabled: on step 4 the request is sent whatever canSubmit
        // returned, and no step five exists for showStep.
        if (nextStep == 5) {
                createDevice();
            }
    }

    private void goToPreviousStep(ObservableEvent event)
    {

        // Example: on step 3, backStep is 2, the step view goes to index 1 and step 2 is shown; on
        // step 1, backStep is 0 and the exit listener is asked instead.
        final int backStep = viewModel.currentStep.getValue() - 1;
        if (backStep <= 0)
        {
            if (exitListener != null)
            {
                exitListener.onExitRequested();
            }
        }
        else
        {
            binding.stepView.go((backStep-1), true);
            showStep(backStep);
        }
    }

    /**
     * If no listener is set, back on step one does nothing.
     */
    public void setExitListener(OnExitListener exitListener)
    {
        this.exitListener = exitListener;
    }

    private void onStepSelected(int selectedStep)
    {
        // selectedStep is the step view's 0-based index, so index 2 shows step 3. Larger indices
        // are ignored, and the earlier steps are not validated before the jump.
        if (selectedStep > viewModel.getStepCount())
        {
            return;
        }
        showStep(selectedStep + 1);
        binding.stepView.go(selectedStep, true);
    }

    private void onBackClicked(View view)
    {
        // Same path as system back: the stepBack observer runs goToPreviousStep.
        viewModel.stepBack.postValue(stepBackEvent);
    }

    private void onNextClicked(View v)
    {
        goToNextStep();
    }

    /**
     * Any step outside 1 to 4, or a detached fragment, returns without touching currentStep or the
     * container.
     */
    private void showStep(int step)
    {
        final InjectedFragment destination;
        final FragmentActivity activity = getActivity();
        switch (step)
        {
            case 1:
                destination = stepOneFragment;
                break;
            case 2:
                destination = stepTwoFragment;
                break;
            case 3:
                destination = stepThreeFragment;
                break;
            case 4:
                destination = stepFourFragment;
                break;
            default:
                destination = null;
                break;
        }
        if (activity == null || destination == null) return;
        viewModel.currentStep.postValue(step);
        // Uses the activity's fragment manager; each call swaps the previous step fragment out of
        // add_device_steps_container.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.add_device_steps_container, destination)
                .commit();
    }

    private void createDevice() {
        // Loading goes on here; every failure branch below posts LoadingEvent(false), while
        // success posts only DeviceLinkStateEvent(true).
        this.eventBus.post(new LoadingEvent(true));
            PaymentTerminal selected = viewModel.selectedTerminal;
            // With no terminal chosen (step three's leading null entry), an empty string is sent
            // as the terminal id.
            String terminal = selected != null ? String.valueOf(selected.id) : "";
            // selectedKiosk.id is read directly; on the Next path, step two's check keeps the
            // kiosk non-null.
            deviceService.createPosDevice(viewModel.name, viewModel.selectedKiosk.id, "", terminal, viewModel.optionOne, viewModel.optionTwo, viewModel.posMode).enqueue(new Callback()
            {
                @Override
                public void onFailure(Call call, Throwable t)
                {
                    // The callback can arrive after detach, and getString needs an attached
                    // fragment, so the label changes only while added; logging and clearing
                    // loading always run.
                    if (isAdded())
                    {
                        binding.stepLabel.setText(getString(R.string.failed_to_fetch_data_error));
                    }
                    Logger.warn("AddDeviceStartFragment: Device creation failed: %s", t.getMessage());
                    eventBus.post(new LoadingEvent(false));
                }

                @Override
                public void onResponse(Call call, Response response)
                {
                    if (response.isSuccessful())
                    {
                        Logger.infoFormat("AddDeviceStartFragment: Device %s created successfully", viewModel.name);
                        eventBus.post(new DeviceLinkStateEvent(true));
                    }
                    else
                    {
                        // When detached, loading is cleared and the label is left untouched.
                        if (!isAdded())
                        {
                            eventBus.post(new LoadingEvent(false));
                            return;
                        }
                        // Only 403 also makes the label visible; 400 is passed to BadRequestEvent
                        // subscribers, and any other code changes no text.
                        switch (response.code())
                        {
                            case 400:
                                eventBus.post(new BadRequestEvent());
                                break;
                            case 401:
                                binding.stepLabel.setText(getString(R.string.error_invalid_credentials));
                                break;
                            case 403:
                                binding.stepLabel.setText(getString(R.string.error_invalid_access_rights));
                                binding.stepLabel.setVisibility(View.VISIBLE);
                                break;
                            case 404:
                                binding.stepLabel.setText(getString(R.string.error_pos_not_found));
                                break;
                        }
                        Logger.warn("AddDeviceStartFragment: Device creation failed: %s", response.message());
                        eventBus.post(new LoadingEvent(false));
                    }
                }
            });
        }
    }
