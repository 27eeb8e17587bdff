/*
 * Shows an about screen with a version title, three HTML text blocks with tappable links, and a
 * button that packs the log directory into an archive and hands it to SolmioManager for sending.
 * newInstance puts the version string in the argument bundle, and onCreate reads it back.
 * SolmioManager is set by fragment injection in onAttach. Both are in place before onCreateView
 * wires the button to onSendLogs.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fi.solmiokassa.restaurant.R;

import util.ReportWriter;
import logging.Logger;

import java.io.IOException;

import logging.LoggingSetup;

import app.transaction.SolmioManager;

import app.databinding.ItemBaseBinding;

public class AboutFragment extends InjectedFragment {
    private static final String ARG_VERSION_INFO = "arg_version_info";
    /**
     * Set through AboutFragmentInjector during injection in onAttach, and onSendLogs relies on it
     * being non-null.
     */
    SolmioManager solmioManager;
    private String versionInfo;
    private int retryCount = 0;

    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    /**
     * Builds the log archive, then sends it. A write failure is logged, shown to the user and
     * stops the send. Otherwise sending is attempted whenever the path is non-empty.
     */
    private void onSendLogs(View view) {
        // The path is read before zipping and is also the zip target, so the archive that is sent
        // is the one just written.
        String archivePath = LoggingSetup.getLogArchivePath();
        try {
            ReportWriter.zip(LoggingSetup.getLogDirectory(),
                    LoggingSetup.getLogArchivePath());
        } catch (IOException e) {
            Logger.logException(e);
            Toast.makeText(view.getContext(), "Lokien lähetys epäonnistui.", Toast.LENGTH_LONG).show();
            return;
        }
        // Send logs
        if (!archivePath.isEmpty()) {
            try {
                solmioManager.sendLogs(archivePath, true);
            } catch (Throwable throwable) {
                // Any Throwable from the send, errors included, is only logged. Unlike a zip
                // failure, the user sees no message.
                Logger.logException(throwable);
            }
        }
    }

    /**
     * The version is kept in the argument bundle, which the system restores when it recreates the
     * fragment, so onCreate can still read it.
     */
    public static AboutFragment newInstance(String versionInfo) {
        AboutFragment fragment = new AboutFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VERSION_INFO, versionInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection runs before onCreate and onCreateView, so solmioManager is set before the send
        // button exists.
        fragmentComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            versionInfo = getArguments().getString(ARG_VERSION_INFO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ItemBaseBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_drawer_about, container, false);
        binding.setTitle(String.format(getString(R.string.menu_footer_version), versionInfo));

        Spanned supportSpan = Html.fromHtml(getString(R.string.menu_item_support), 0);
        Spanned privacySpan = Html.fromHtml(getString(R.string.menu_item_privacy), 0);
        Spanned termsSpan = Html.fromHtml(getString(R.string.menu_item_terms), 0);
        // LinkMovementMethod makes the links produced by Html.fromHtml react to taps. Without it
        // the spans would show but do nothing.
        binding.firstText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.secondText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.thirdText.setMovementMethod(LinkMovementMethod.getInstance());
        // The texts are not assigned in declaration order: privacy goes to the first view, support
        // to the second and terms to the third.
        binding.firstText.setText(privacySpan);
        binding.thirdText.setText(termsSpan);
        binding.secondText.setText(supportSpan);
        // The clicked view only supplies a context for the failure toast in onSendLogs.
        binding.actionButton.setOnClickListener(view -> onSendLogs(view));
        return binding.getRoot();
    }
}
