/*
 * Lists POS devices in a RecyclerView, showing each device's name and its kiosk's name, and
 * reports a tapped device to an optional Listener. onCreateViewHolder looks up the two text views
 * once and passes them to the DeviceViewHolder. bindDevice fills them in and sets a click handler
 * that calls onDeviceClicked with the bound position. The listener is set separately through
 * setListener; while it is null, taps do nothing.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.synemex.solmioqs.models.login.PosDevice;
import fi.solmiokassa.restaurant.R;

import java.util.List;

public class PosDeviceAdapter extends RecyclerView.Adapter {

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView kioskView;

        public DeviceViewHolder(View itemView, TextView nameView, TextView kioskView) {
            super(itemView);
            this.nameView = nameView;
            this.kioskView = kioskView;
        }
    }

    public interface Listener {
        void onDeviceSelected(PosDevice d);
    }

    private Listener listener;
    private List<PosDevice> devices;

    /**
     * Keeps the caller's list itself; getItemCount treats a null list as having no rows.
     */
    public PosDeviceAdapter(List<PosDevice> devices, Context context) {
        this.devices = devices;
    }

    private void onDeviceClicked(int position, View v) {
        if (listener != null) {
            listener.onDeviceSelected(devices.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        if (devices == null || devices.isEmpty())
            return 0;
        return devices.size();
    }

    public void bindDevice(DeviceViewHolder holder, int position) {
        holder.nameView.setText(devices.get(position).name);
        // Every device needs a non-null kiosk_object, because its name is read for each row.
        holder.kioskView.setText(devices.get(position).kiosk_object.name);
        // The position is captured when the row is bound and is looked up in devices again when
        // the row is clicked.
        holder.itemView.setOnClickListener(v -> onDeviceClicked(position, v));
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.link_pos_device_item, parent, false);
        TextView nameView = v.findViewById(R.id.pos_device_item_name);
        TextView kioskView = v.findViewById(R.id.pos_device_item_kiosk);
        return new PosDeviceAdapter.DeviceViewHolder(v, nameView, kioskView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDevice((DeviceViewHolder) holder, position);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
