/*
 * Hosts CaseNotesFragment for one patient. onCreate reads the patient id, name, procedure and
 * calling screen from the intent extras, shows the name and procedure in the toolbar, and places
 * the fragment in the container. The info action either returns to or opens PatientDetailActivity,
 * and results for request code 42 are passed on to the fragment.
 */
package com.evnetor.android.provider.activity;

import androidx.appcompat.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.fragment.CaseNotesFragment;

public class CaseNotesActivity extends BaseActivity {

  public Integer patientId;
  public String patientName;
  public String patientProcedure;
  public String fromActivity;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 42 is forwarded, and only when the container holds a CaseNotesFragment;
    // other codes stop here without reaching super.
    switch (requestCode) {
    case 42:
      // Forward activity result to fragment
      Fragment casesFragment =
        getSupportFragmentManager().findFragmentById(R.id.container);

      if (casesFragment instanceof CaseNotesFragment) {
        ((CaseNotesFragment)casesFragment).onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_case_notes);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
    }

    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowHomeEnabled(true);

    // These defaults apply when the activity is launched with no extras.
    patientId = 0;
    patientName = "";
    patientProcedure = "";
    fromActivity = "";

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // getInt yields 0 when "id" is absent, and the name and procedure strings become null when
      // absent. "from" falls back to an empty string, so the equals() check in
      // onOptionsItemSelected always has a non-null receiver.
      patientId = extras.getInt("id");
      patientName = extras.getString("patientName");
      patientProcedure = extras.getString("patientProcedure");
      fromActivity = extras.getString("from", "");
    }

    getSupportActionBar().setTitle(patientName);
    getSupportActionBar().setSubtitle(patientProcedure);

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    // put 'em in
    fragmentTransaction.replace(R.id.container, new CaseNotesFragment(), null);
    fragmentTransaction.commit();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_messages, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return true;

      case R.id.action_info:
        // When opened from PatientDetailActivity, finishing returns to that screen instead of
        // stacking a second one. Otherwise a new detail screen gets the same patient extras and
        // this class as its "from" value.
        if (fromActivity.equals(PatientDetailActivity.class.getName())) {
          finish();
        } else {
          Intent launchPatientDetail = new Intent(this, PatientDetailActivity.class);
          launchPatientDetail.putExtra("id", patientId);
          launchPatientDetail.putExtra("patientName", patientName);
          launchPatientDetail.putExtra("patientProcedure", patientProcedure);
          launchPatientDetail.putExtra("from", CaseNotesActivity.class.getName());
          startActivity(launchPatientDetail);
        }

        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
