/*
 * Runs login and device setup. On resume it registers on the Otto bus and either validates or
 * refreshes a stored access token, or leaves the username and password form for manual entry. A
 * valid token reserves a license, then fetches configurations, initializes the internal database
 * and opens MainActivity. A license 400 saying the device does not exist instead loads POS
 * devices, payment terminals and kiosks into a DeviceListFragment. A DeviceLinkStateEvent or
 * BadRequestEvent from the bus reruns license reservation and opens MainActivity flagged as a new
 * device. Every onResponse callback returns early once the activity is destroyed.
 */
package fi.synemex.solmioqs.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.squareup.otto.Subscribe;

import app.devices.ui.DeviceListFragment;

import fi.synemex.solmioqs.models.AccessTokenModel;
import fi.synemex.solmioqs.models.ErrorModel;
import fi.synemex.solmioqs.models.login.PosDevice;
import fi.synemex.solmioqs.models.solmio.Configuration;

import fi.solmiokassa.restaurant.R;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import logging.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.transaction.AuthManager;
import app.transaction.CustomerDisplay;
import app.transaction.SolmioManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import events.DeviceLinkStateEvent;

import events.BadRequestEvent;
import model.LoadingEvent;
import model.LoginErrorEvent;

import app.receipt.MainThreadLogger;
import app.receipt.ReceiptHelper;
import app.receipt.SettingsPrefs;
import app.receipt.UiHelper;

import app.databinding.PaymentInputBinding;

import fi.synemex.solmioqs.room.PosMessageAcknowledger;

import app.base.BaseActivity;

import text.StringUtils;


/**
 * Also serves as the DeviceListFragment's SelectionListener, which receives onSelectionFinished.
 */
public class NewLoginActivity extends BaseActivity implements DeviceListFragment.SelectionListener {

  MainThreadLogger eventBus;
  AuthManager loginPresenter;
  SolmioManager solmioManager;
  DeviceListFragment selectionFragment;
  private PaymentInputBinding binding;
  /**
   * eventBusRegistered keeps register and unregister paired across resume and pause.
   * unauthorizedRequestDetected comes from the launch extras and makes autoLogin refresh the token
   * instead of validating it.
   */
  private boolean eventBusRegistered = false, unauthorizedRequestDetected;
  /**
   * Results of the last device fetch. posDevices is the same list object that
   * filterUnregisteredDevices trims in place, and all three lists go to
   * DeviceListFragment.newInstance.
   */
  private List paymentTerminals, loginKiosks, posDevices;
  public DisplayManager displayManager=null;
  public Display[] presentationDisplays=null;
  /**
   * Subscription of the device fetch chain; onPause disposes it and clears it so no results are
   * delivered to a paused activity.
   */
  private Disposable posDevicesDisposable;
  /**
   * Presentation dialog shown on the first secondary display, if one exists.
   */
  private CustomerDisplay customerDisplay;


  /**
   * Generates a random UUID once and keeps it under installation_uuid_key. A missing, empty or
   * literal "None" value is replaced, and any other stored value is left as it is. apply() writes
   * to disk asynchronously, but the in-memory preferences see the new value at once.
   */
  private void ensureInstallationUuid() {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    String uuid = prefs.getString("installation_uuid_key", "");
    if(uuid.isEmpty() || uuid.equals("None")) {
      uuid = UUID.randomUUID().toString();
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("installation_uuid_key", uuid);
      editor.apply();
    }
  }

  /**
   * Chains three requests: POS devices first, then payment terminals zipped with kiosks.
   * subscribeOn(io) runs the chain off the main thread, and observeOn(mainThread) delivers the
   * pair or the error where views can be touched.
   */
  private void fetchPosDevices() {
    posDevicesDisposable = solmioManager
        .fetchPosDevices()
        .flatMap(posDevices -> fetchTerminalsAndKiosks((List) posDevices))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            pair -> onTerminalsAndKiosksFetched((Pair) pair),
            throwable -> onFetchFailed((Throwable) throwable)
    );
  }

  /**
   * Initializes the database for the configuration already applied. On success it refreshes the
   * person record. On failure it shows the init error and returns false so the caller stops before
   * navigating.
   */
  private boolean initInternalDatabase() {
    boolean result = solmioManager.initDatabase();
    if(result) {
      Logger.i("NewLoginActivity - Internal database initialization completed.");
      solmioManager.updatePersonRecord();
    } else {
      binding.errorText.setText(getString(R.string.internal_db_init_failure));
      binding.errorText.setVisibility(View.VISIBLE);
      Logger.e("NewLoginActivity - Internal database cannot be initialized. Solmio startup stopped.");
    }
    return result;
  }

  /**
   * Stores the device list as a side effect, then pairs the terminal and kiosk results. zipWith
   * emits once both sources have emitted, and the kiosk request subscribes on its own thread, so
   * the two requests may run concurrently. If either request fails, the zip fails and
   * onFetchFailed runs.
   */
  private ObservableSource fetchTerminalsAndKiosks(List posDevices) {
    this.posDevices = posDevices;
    return solmioManager.fetchPaymentTerminals()
        .zipWith(solmioManager.fetchKiosks()
            .subscribeOn(Schedulers.newThread()), (paymentTerminal, loginKiosk) -> Pair.create(paymentTerminal, loginKiosk)
        );
  }

  /**
   * pair.first holds the terminals and pair.second the kiosks, as built by the zip function above.
   * posDevices is filtered before the fragment is created, so the fragment lists only unbound
   * devices.
   */
  private void onTerminalsAndKiosksFetched(Pair pair) {
    paymentTerminals = (List) pair.first;
    loginKiosks = (List) pair.second;
    Logger.d("NewLoginActivity - PaymentTerminals and Kiosks fetched successfully");
    filterUnregisteredDevices(posDevices);
    showSelectionFragment();
  }

  private void onFetchFailed(Throwable th) {
    Logger.w(
        "NewLoginActivity - fetchPaymentTerminals or fetchLoginKiosks failed", th.getMessage());
    setLoadingVisible(true);
    showFetchError();
  }

  /**
   * Hides the soft keyboard if a view has focus, shows the progress bar and passes the trimmed
   * username and password to the login presenter, so surrounding whitespace is never sent.
   */
  private void onLoginClicked(View v) {
    View currentFocusedView = getCurrentFocus();
    if (currentFocusedView != null) {
      InputMethodManager imm =
          (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
      }
    }
    setLoadingVisible(true);
    String username = binding.usernameInput.getText().toString().trim();
    String password = binding.passwordInput.getText().toString().trim();
    Logger.i("NewLoginActivity - Login clicked.");
    loginPresenter.login(username, password);
  }

  /**
   * Makes the keyboard's Done key on the password field act like pressing the login button.
   * Returning true consumes the action; other actions fall through to default handling.
   */
  private boolean onPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      binding.loginButton.performClick();
      return true;
    }
    return false;
  }

  // Keeps only the devices that are not yet bound to an installation
  private void filterUnregisteredDevices(List posDevices) {
    if(posDevices != null) {
      // Walks from the end so that removing index i doesn't shift elements not yet visited. A
      // device is dropped when its installation_uuid is non-null and non-empty. For example, uuids
      // [null, "a", ""] keep indexes 0 and 2.
      for (int i = posDevices.size()-1; i >= 0; i--) {
        String installationUuid = ((PosDevice) posDevices.get(i)).installation_uuid;
        if(installationUuid != null && !installationUuid.isEmpty()) {
          posDevices.remove(i);
        }
      }
    }
    if(posDevices != null) {
      // Sorts in the elements' natural order, so PosDevice must be Comparable. The list is changed
      // in place, which is how the posDevices field ends up filtered and sorted.
      Collections.sort(posDevices);
    }
  }

  /**
   * Shared by the BadRequestEvent and DeviceLinkStateEvent handlers. It makes sure the service
   * exists and reserves a license; on success it continues with fetchConfigurationForNewDevice,
   * which opens MainActivity as a new device.
   */
  private void onLoginSuccess() {
    Logger.i("NewLoginActivity - Login success.");
    solmioManager.ensureService();
    setLoadingVisible(true);
    solmioManager
        .reserveLicense()
        .enqueue(
            new Callback() {
              @Override
              public void onFailure(Call call, Throwable t) {
                Logger.e("NewLoginActivity - License reservation failure: HTTP STATUS " + t.getMessage());
                eventBus.post(new ErrorModel(ErrorModel.ErrorType.NetworkError));
              }

              @Override
              public void onResponse(Call call, Response response) {
                // The response can arrive after the activity is gone; returning here keeps the
                // code below from touching views or starting the configuration fetch.
                if (isDestroyed()) {
                  return;
                }
                if (response.isSuccessful()) {
                  Logger.i("NewLoginActivity - License reservation: HTTP STATUS " + response.code());
                  fetchConfigurationForNewDevice();
                  solmioManager.updateConnectionStatus();
                } else {
                  Logger.e("NewLoginActivity - License reservation failure: HTTP STATUS " + response.code());
                  // 401 and 400 report the server message, while 402 and 404 use fixed strings,
                  // all posted as LoginErrorEvent on the bus. Only 403 is written directly into
                  // the error text.
                  switch (response.code()) {
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                    case HttpURLConnection.HTTP_BAD_REQUEST:
                      eventBus.post(
                          new LoginErrorEvent(
                              response.code(), "License reservation: " + response.message()));
                      break;
                    case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
                      eventBus.post(
                          new LoginErrorEvent(
                              response.code(), getString(R.string.error_payment_required)));
                      break;
                    case HttpURLConnection.HTTP_FORBIDDEN:
                      setLoadingVisible(false);
                      binding.errorText
                          .setText(getString(R.string.error_invalid_access_rights));
                      binding.errorText
                          .setVisibility(View.VISIBLE);
                      break;
                    case HttpURLConnection.HTTP_NOT_FOUND:
                      eventBus.post(
                          new LoginErrorEvent(
                              response.code(), getString(R.string.error_pos_not_found)));
                      break;
                    default:
                      eventBus.post(
                          new LoginErrorEvent(
                             response.code(), response.message()));
                  }
                }
              }
            });
  }

  /**
   * Acts only when a kiosk is known. A non-empty receiptImage is downloaded as a bitmap, and the
   * saved file path is stored in settings once the download is ready. A null or empty receiptImage
   * stores an empty path, clearing any earlier one. With no kiosk, the stored path is left
   * unchanged.
   */
  private void loadReceiptLogo() {
    if(solmioManager.getKiosk() != null) {
      if (solmioManager.getKiosk().receiptImage != null) {
        if (!solmioManager.getKiosk().receiptImage.isEmpty()) {
          // Glide is given the application context, so the request is tied to the app's lifecycle
          // and can still finish after this activity calls finish().
          Glide.with(getApplicationContext())
              .asBitmap()
              .load(solmioManager.getKiosk().receiptImage)
              .into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                  String logoSavedPath = ReceiptHelper.saveLogoBitmap(bitmap, getApplicationContext());
                  SettingsPrefs.setLogoSavePath(getApplicationContext(), logoSavedPath);
                }

                // Nothing to release here, because the bitmap is used only inside onResourceReady.
                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
              });
        } else {
          SettingsPrefs.setLogoSavePath(getApplicationContext(), "");
          Logger.i("NewLoginActivity No logo loaded.");
        }
      } else {
        SettingsPrefs.setLogoSavePath(getApplicationContext(), "");
        Logger.i("NewLoginActivity No logo loaded.");
      }
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    // Two stored flags pick one of four orientations: portrait or landscape, each either normal or
    // reversed. The non-reversed choices use the USER variants.
    boolean isPortrait = SettingsPrefs.getOrientation(this);
    boolean isReversed = SettingsPrefs.getReverseOrientation(this);
    if (isPortrait) {
      if (isReversed) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
      } else {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
      }
    } else {
      if (isReversed) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
      } else {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
      }
    }

    super.onCreate(savedInstanceState);
    // Runs before injection and before any network call, so the installation UUID is already in
    // preferences for every later step of this activity.
    ensureInstallationUuid();
    getActivityComponent().inject(this);
    displayManager = (DisplayManager) this.getSystemService(DISPLAY_SERVICE);
    if (displayManager != null) {

      // Presentation-category displays are secondary screens. When one exists, the first one gets
      // a CustomerDisplay dialog that shares this activity's event bus, so eventBus must already
      // be set by the inject call above.
      presentationDisplays =
              displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);


      if (presentationDisplays.length > 0) {
        CustomerDisplay myDialog = new CustomerDisplay(eventBus, this, presentationDisplays[0]);
        myDialog.show();
        customerDisplay = myDialog;
      }
    }

    Bundle extras = getIntent().getExtras();
    // The flag is read here, before onResume, where autoLogin uses it to choose a token refresh
    // over validation.
    if (extras != null && extras.containsKey("_extras_unauthorized_request_detected")) {
      unauthorizedRequestDetected = extras.getBoolean("_extras_unauthorized_request_detected");
    }
    binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    String versionName = StringUtils.substringBefore("v3.15.5", " ");
    binding.versionText.setText(versionName);
    binding.loginButton.setOnClickListener(v -> onLoginClicked(v));
    binding.passwordInput.setOnEditorActionListener((v, actionId, event) -> onPasswordEditorAction(v, actionId, event));
    // setLoadingVisible reads binding, so it has to follow setContentView. The spinner stays up
    // until autoLogin or a token event hides it.
    setLoadingVisible(true);
  }

  @Override
  protected void onDestroy() {
    // The customer display is dismissed here only when the activity is being recreated for a
    // configuration change.
    if (customerDisplay != null && isChangingConfigurations()) {
      customerDisplay.dismiss();
      customerDisplay = null;
    }
    super.onDestroy();
    setLoadingVisible(false);
  }

  @Subscribe
  public void onDeviceAlreadyCreatedEvent(BadRequestEvent event) {
    onLoginSuccess();
  }

  @Subscribe
  public void onDeviceLinkedEvent(DeviceLinkStateEvent event) {
    onLoginSuccess();
  }

  @Subscribe
  public void onLoginLoadingStateEvent(LoadingEvent event) {
    setLoadingVisible(event.enabled);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Unregistering stops bus events from reaching a paused activity; the flag keeps this paired
    // with the register call in onResume.
    if (eventBusRegistered) {
      eventBus.unregister(this);
      eventBusRegistered = false;
    }
    // Disposing stops an in-flight device fetch from delivering results. onResume does not restart
    // the fetch; it starts again only through the bad-request path in tokenNotification.
    if (posDevicesDisposable != null) {
      posDevicesDisposable.dispose();
      posDevicesDisposable = null;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Registering before autoLogin means events posted by the token check that autoLogin starts
    // can reach this activity's subscribers.
    if (!eventBusRegistered) {
      eventBus.register(this);
      eventBusRegistered = true;
    }
    autoLogin();
  }

  @Override
  public void onSelectionFinished() {
    setLoadingVisible(false);
  }

  /**
   * Touches only the progress bar; the error text is shown and hidden separately.
   */
  private void setLoadingVisible(boolean visible) {
    binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Hides the spinner, then shows and animates the fetch error text.
   */
  private void showFetchError() {
    binding.progressBar.setVisibility(View.GONE);
    binding.errorText.setText(getString(R.string.failed_to_fetch_data_error));
    binding.errorText.setVisibility(View.VISIBLE);
    UiHelper.animateTextColor(binding.errorText,700, 3);
  }

  /**
   * Replaces whatever is in fragment_test_container with a new selection list built from the three
   * fetched lists. The reference is kept so tokenNotification can remove the list later.
   */
  private void showSelectionFragment() {
    selectionFragment = DeviceListFragment.newInstance(posDevices, paymentTerminals,
             loginKiosks);
    selectionFragment.setSelectionListener(this);
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_test_container, selectionFragment).commit();
  }

  /**
   * Sends the stored FCM token to the server through the manager when one exists; a null token
   * sends nothing.
   */
  private void restoreSelectedDevice() {
    String fcmToken = SettingsPrefs.getFcmToken(getApplicationContext());
    if(fcmToken != null) {
      solmioManager.sendFcmToken(fcmToken);
    }
  }

  /**
   * With a stored token, the path depends on unauthorizedRequestDetected. If it is set, the
   * service is cleared and the token refreshed; otherwise the token is validated against the
   * current configuration id. Without a stored token, the spinner hides and the form is left for
   * manual entry.
   */
  private void autoLogin() {
    AccessTokenModel accessToken = SettingsPrefs.getAccessToken(this);

    if (accessToken != null) {
      if (unauthorizedRequestDetected) {
        solmioManager.clearService();
        loginPresenter.refreshToken(accessToken, solmioManager.getConfigurationId());
      } else {
        loginPresenter.validateToken(solmioManager.getConfigurationId());
      }
    } else {
      setLoadingVisible(false);
    }
  }


  /**
   * Used after license reservation succeeds from a valid token. A successful response applies the
   * first configuration and initializes the database. If that succeeds, it acknowledges through
   * PosMessageAcknowledger, sends the FCM token, starts the logo download, then opens MainActivity
   * and finishes this activity.
   */
  public void fetchConfigurationAndStart() {
    NewLoginActivity activity = this;
    solmioManager
        .fetchConfigurations()
        .enqueue(
            new Callback() {
              @Override
              public void onResponse(Call call, Response response) {
                if (isDestroyed()) {
                  return;
                }
                if (response.isSuccessful()) {
                  Logger.i("NewLoginActivity - Configuration fetch success: HTTP STATUS " + response.code());
                  List responseBody = (List) response.body();
                  if(responseBody != null) {
                    // Only element 0 is used. A null body, an empty list or a null first element
                    // applies a null configuration and still opens MainActivity.
                    if (responseBody.size() > 0 && responseBody.get(0) != null) {
                      Configuration configuration = (Configuration) responseBody.get(0);
                      solmioManager.applyConfiguration(configuration);
                      // A failed init returns before the navigation below, so the user stays here
                      // with the error shown.
                      boolean dbInitResult = solmioManager.initDatabase();
                      if(dbInitResult) {
                        Logger.i("NewLoginActivity - Internal database initialization completed.");
                        solmioManager.updatePersonRecord();
                        PosMessageAcknowledger.acknowledge(configuration);
                        restoreSelectedDevice();
                        loadReceiptLogo();
                      } else {
                        setLoadingVisible(false);
                        binding.errorText.setText(getString(R.string.internal_db_init_failure));
                        binding.errorText.setVisibility(View.VISIBLE);
                        Logger.e("NewLoginActivity - Internal database cannot be initialized. Solmio startup stopped.");
                        return;
                      }
                    } else {
                      Logger.e("NewLoginActivity - Loaded configuration not found. Configuration set null.");
                      solmioManager.applyConfiguration(null);
                    }
                  } else {
                    Logger.e("NewLoginActivity - Loaded configuration not found. Configuration set null.");
                    solmioManager.applyConfiguration(null);
                  }
                  // Reached for every successful response except a failed database init.
                  Intent intent = new Intent(activity, MainActivity.class);
                  startActivity(intent);
                  finish();
                } else {
                  Logger.e("NewLoginActivity - Configuration fetch failure: HTTP STATUS " + response.code());
                  // 401 calls releaseAndReset; 402, 404 and any other code show a message inline.
                  // None of these branches navigate away.
                  if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    setLoadingVisible(false);

                    solmioManager.releaseAndReset();
                  } else if (response.code() == HttpURLConnection.HTTP_PAYMENT_REQUIRED) {
                    setLoadingVisible(false);
                    binding.errorText
                        .setText(getString(R.string.error_payment_required));
                    binding.errorText
                        .setVisibility(View.VISIBLE);
                  } else if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    setLoadingVisible(false);
                    binding.errorText
                        .setText(getString(R.string.error_pos_not_found));
                    binding.errorText
                        .setVisibility(View.VISIBLE);
                  } else {
                    setLoadingVisible(false);
                    binding.errorText
                        .setText(response.message());
                    binding.errorText
                        .setVisibility(View.VISIBLE);
                  }

                }
              }

              @Override
              public void onFailure(Call call, Throwable t) {
                eventBus.post(new ErrorModel(ErrorModel.ErrorType.NetworkError));
                Logger.e("NewLoginActivity - Configuration fetch failure: " + t.getMessage());
              }
            });
  }

  /**
   * Same flow as fetchConfigurationAndStart, but for a device that was just linked. Database init
   * goes through initInternalDatabase, MainActivity receives the _extras_new_device flag, and
   * failures are posted as LoginErrorEvent instead of being written to the error text.
   */
  public void fetchConfigurationForNewDevice() {
    NewLoginActivity activity = this;
    solmioManager
        .fetchConfigurations()
        .enqueue(
            new Callback() {
              @Override
              public void onResponse(Call call, Response response) {
                if (isDestroyed()) {
                  return;
                }
                if (response.isSuccessful()) {
                  Logger.i("NewLoginActivity - Configuration fetch success: HTTP STATUS " + response.code());
                  List responseBody = (List) response.body();
                  if(responseBody != null) {
                    if (responseBody.size() > 0 && responseBody.get(0) != null) {
                      Configuration configuration = (Configuration) responseBody.get(0);
                      solmioManager.applyConfiguration(configuration);
                      // initInternalDatabase already shows the error on failure, so this return
                      // only skips the navigation.
                      boolean dbInitResult = initInternalDatabase();
                      if(dbInitResult) {
                        PosMessageAcknowledger.acknowledge(configuration);

                        restoreSelectedDevice();
                        loadReceiptLogo();
                      } else {
                        return;
                      }
                    } else {
                      Logger.e("NewLoginActivity - Loaded configuration not found. Configuration set null.");
                      solmioManager.applyConfiguration(null);
                    }
                  } else {
                    Logger.e("NewLoginActivity - Loaded configuration not found. Configuration set null.");
                    solmioManager.applyConfiguration(null);
                  }
                  Intent intent = new Intent(activity, MainActivity.class);
                  Bundle extras = new Bundle();
                  // Tells MainActivity it is starting for a newly set-up device.
                  extras.putBoolean("_extras_new_device", true);
                  intent.putExtras(extras);
                  startActivity(intent);
                  finish();
                } else {
                  Logger.e("NewLoginActivity - Configuration fetch failure: HTTP STATUS " + response.code());
                  // On 401 the error is posted first, then releaseAndReset runs.
                  if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {

                    eventBus.post(new LoginErrorEvent(response.code(), response.message()));
                    solmioManager.releaseAndReset();
                  } else if (response.code() == HttpURLConnection.HTTP_PAYMENT_REQUIRED) {
                    eventBus.post(
                        new LoginErrorEvent(
                            response.code(), getString(R.string.error_payment_required)));
                  } else if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    eventBus.post(
                        new LoginErrorEvent(
                            response.code(), getString(R.string.error_pos_not_found)));
                  } else {
                    eventBus.post(new LoginErrorEvent(response.code(), response.message()));
                  }
                }
              }

              @Override
              public void onFailure(Call call, Throwable t) {
                eventBus.post(new ErrorModel(ErrorModel.ErrorType.NetworkError));
                Logger.e("NewLoginActivity - Configuration fetch failure: " + t.getMessage());
              }
            });
  }

  /**
   * Handles AuthState values received from the bus. ValidToken reserves a license and continues
   * with fetchConfigurationAndStart. A 400 during reservation whose detail says the device does
   * not exist switches to device selection. The other states show a matching message, and most
   * also hide the spinner.
   */
  @Subscribe
  public void tokenNotification(AuthManager.AuthState status) {
    Logger.d("tokenEvent: %s", status.toString());

    switch (status) {
      case ValidToken:
        Logger.i("NewLoginActivity - Login success.");
        // Same reservation as onLoginSuccess, except that success leads to
        // fetchConfigurationAndStart, so MainActivity opens without the new-device flag, and error
        // codes are shown inline rather than posted on the bus.
        solmioManager.ensureService();
        setLoadingVisible(true);
        solmioManager
            .reserveLicense()
            .enqueue(
                new Callback() {
                  @Override
                  public void onFailure(Call call, Throwable t) {
                    Logger.e("NewLoginActivity - License reservation failure: HTTP STATUS " + t.getMessage());
                    eventBus.post(new ErrorModel(ErrorModel.ErrorType.NetworkError));
                  }

                  @Override
                  public void onResponse(Call call, Response response) {
                    if (isDestroyed()) {
                      return;
                    }
                    if (response.isSuccessful()) {
                      Logger.i("NewLoginActivity - License reservation: HTTP STATUS " + response.code());
                      fetchConfigurationAndStart();
                      solmioManager.updateConnectionStatus();
                    } else {
                      Logger.e("NewLoginActivity - License reservation failure: HTTP STATUS " + response.code());
                      switch (response.code()) {

                        case HttpURLConnection.HTTP_BAD_REQUEST:
                          // errorBody() can be null; in that case nothing else is done for this
                          // response.
                          if (response.errorBody() == null) {
                            Logger.e(
                                "NewLoginActivity: HTTP_BAD_REQUEST response has no errorBody");
                            return;
                          }
                          String errorMessage;
                          try {
                            // The body is read once and parsed as JSON for its detail field. An
                            // unreadable body, a non-JSON body or a missing detail leaves an empty
                            // message, which falls to the else branch below.
                            errorMessage =
                                new JSONObject(response.errorBody().string()).getString("detail");
                          } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            errorMessage = "";
                          }
                          // Only an exact match takes this branch. This server message means the
                          // device is not registered, so the unbound device list is fetched for
                          // selection. Any other detail shows the bare status code, for example
                          // "400".
                          if (errorMessage.equals("Device with this MAC/Installation UUID does not exist.")) {
                            fetchPosDevices();
                          } else {
                            Logger.w("Error code: %s", response.code());
                            binding.errorText
                                .setText(String.format("%s", response.code()));
                            binding.errorText
                                .setVisibility(View.VISIBLE);
                            setLoadingVisible(false);
                          }
                          break;

                        case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
                          setLoadingVisible(false);
                          binding.errorText
                              .setText(getString(R.string.error_payment_required));
                          binding.errorText
                              .setVisibility(View.VISIBLE);
                          break;

                        case HttpURLConnection.HTTP_FORBIDDEN:
                          setLoadingVisible(false);
                          binding.errorText
                              .setText(getString(R.string.error_invalid_access_rights));
                          binding.errorText
                              .setVisibility(View.VISIBLE);
                          break;

                        case HttpURLConnection.HTTP_NOT_FOUND:
                          // The 404 text comes from getText, so any styling in the string resource
                          // is kept.
                          binding.errorText
                              .setText(getResources().getText(R.string.error_404));
                          binding.errorText
                              .setVisibility(View.VISIBLE);
                          setLoadingVisible(false);
                          break;

                        default:
                          setLoadingVisible(false);
                          binding.errorText
                              .setText(response.message());
                          binding.errorText
                              .setVisibility(View.VISIBLE);
                      }
                    }
                  }
                });
        break;

      case InvalidCredentials:
        setLoadingVisible(false);
        binding.errorText
            .setText(getString(R.string.error_invalid_credentials));
        binding.errorText
            .setVisibility(View.VISIBLE);
        Logger.e(
            "NewLoginActivity - Token fetch failure: Invalid credentials.");
        break;

      case InvalidRefreshToken:
        binding.errorText
            .setText(getString(R.string.error_invalid_credentials_relog));
        binding.errorText
            .setVisibility(View.VISIBLE);
        setLoadingVisible(false);
        Logger.e(
            "NewLoginActivity - Token fetch failure: Invalid refresh token.");
        break;

      case InvalidToken:
        setLoadingVisible(false);
        Logger.e("NewLoginActivity - Token fetch failure: Invalid token.");
        break;

      case ExpiredToken:
        binding.errorText
            .setText(getString(R.string.error_invalid_credentials_relog));
        Logger.e("NewLoginActivity - Token fetch failure: Expired token.");
        break;

      case InvalidAccessRights:
        setLoadingVisible(false);
        binding.errorText
            .setText(getString(R.string.error_invalid_credentials_relog));
        binding.errorText
            .setVisibility(View.VISIBLE);
        Logger.e(
            "NewLoginActivity - Token fetch failure: Invalid access rights.");
        break;

      case NetworkError:
        setLoadingVisible(false);
        binding.errorText
            .setText(getString(R.string.error_no_network));
        binding.errorText
            .setVisibility(View.VISIBLE);
        Logger.e("NewLoginActivity - Token fetch failure: Network error");
        break;
    }
    // Any state except ValidToken removes a device selection list left from an earlier fetch.
    if (status != AuthManager.AuthState.ValidToken) {
      if (selectionFragment != null) {
        getSupportFragmentManager().beginTransaction().remove(selectionFragment).commit();
      }
    }
  }
}
