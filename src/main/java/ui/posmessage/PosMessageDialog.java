/*
 * Shows a list of POS messages in a dialog and puts the header and body of the message at the
 * changed adapter position into the subtitle and title views. newInstance wraps the list with
 * Parcels under "arg_pos_messages". onCreate unwraps it, flags acknowledged messages as read and
 * sorts it before onCreateView hands it to PosMessageAdapter, so positions refer to the sorted
 * order. The action button dismisses the dialog.
 */
package ui.posmessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.ResponsiveDialogFragment;

import adapters.PosMessageAdapter;

import fi.synemex.solmioqs.models.pos_message.PosMessage;
import fi.solmiokassa.restaurant.R;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.parceler.Parcels;

import fi.synemex.solmioqs.room.PosMessageAcknowledger;

import app.databinding.ToolbarScreenBinding;

public class PosMessageDialog extends ResponsiveDialogFragment {

    private ToolbarScreenBinding binding;
    /**
     * Stays null when there are no arguments or the unwrapped value is null, and is then passed to
     * the adapter as is.
     */
    private List<PosMessage> messages;

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Returns Unit.INSTANCE, which the adapter lambda passes back as its result.
     */
    private Unit onPageChanged(Integer position) {
        showMessage(position);
        return Unit.INSTANCE;
    }

    private void markRead(List<PosMessage> messages){
        for (PosMessage message : messages) {
            // Only sets read to true; messages that are not acknowledged keep whatever read value
            // they arrived with.
            if (PosMessageAcknowledger.isAcknowledged(message.id)) {
                message.read = true;
            }
        }
    }


    public static PosMessageDialog newInstance(List<PosMessage> messages) {
        Bundle args = new Bundle();
        PosMessageDialog dialog = new PosMessageDialog();
        args.putParcelable("arg_pos_messages", Parcels.wrap(messages));
        dialog.setArguments(args);
        return dialog;
    }

    private void showMessage(int position){
        binding.subtitleView.setText(messages.get(position).content_header);
        binding.titleView.setText(messages.get(position).content_message);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            messages = Parcels.unwrap(getArguments().getParcelable("arg_pos_messages"));
            if (messages != null) {
                markRead(messages);
                // Sorting happens after markRead, in place, using PosMessage's own ordering.
                Collections.sort(messages);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_pos_message_dialog, container, false);

        PosMessageAdapter posMessageAdapter = new PosMessageAdapter(messages, position -> onPageChanged((Integer) position));

        binding.messageList.setAdapter(posMessageAdapter);
        binding.messageList.setLayoutManager(new LinearLayoutManager(requireContext()));

        binding.actionButton.setOnClickListener(this::onCloseClicked);

        return binding.getRoot();
    }
}
