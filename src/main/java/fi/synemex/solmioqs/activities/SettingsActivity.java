/*
 * Inflates the settings layout through data binding and installs its toolbar as the action bar,
 * with home shown as an up arrow.
 */
package fi.synemex.solmioqs.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding.SettingsBaseBinding;

import fi.solmiokassa.restaurant.R;

public class SettingsActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SettingsBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);

		setSupportActionBar(binding.toolbar);
		// Not null-checked, because setSupportActionBar has just installed the toolbar as the
		// action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
	}
}
