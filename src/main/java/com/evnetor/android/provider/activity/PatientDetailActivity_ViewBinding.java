package com.evnetor.android.provider.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.view.AvatarView;

import d.b.a;

/**
 * Sets each view field of PatientDetailActivity from the source view by resource id. The quoted
 * string passed with each lookup names the field being set.
 */
public class PatientDetailActivity_ViewBinding implements Unbinder {
    /**
     * Writes straight into the target's fields, so those fields must not be private. mProgressView
     * and mPatientView are looked up without a class and stay plain Views.
     */
    public PatientDetailActivity_ViewBinding(PatientDetailActivity target, View source) {
        target.mProgressView = a.a(source, R.id.progress, "field 'mProgressView'");
        target.mPatientView = a.a(source, R.id.patient, "field 'mPatientView'");
        target.nameView = a.b(source, R.id.patient_name, "field 'nameView'", TextView.class);
        target.dobView = a.b(source, R.id.patient_date_of_birth, "field 'dobView'", TextView.class);
        target.ageView = a.b(source, R.id.patient_age, "field 'ageView'", TextView.class);
        target.caseNameView = a.b(source, R.id.patient_case_name, "field 'caseNameView'", TextView.class);
        target.startDateView = a.b(source, R.id.patient_start_date, "field 'startDateView'", TextView.class);
        target.emailView = a.b(source, R.id.patient_email, "field 'emailView'", TextView.class);
        target.phoneView = a.b(source, R.id.patient_phone, "field 'phoneView'", TextView.class);
        target.phoneCopyView = a.b(source, R.id.patient_phone_copy, "field 'phoneCopyView'", TextView.class);
        // Each field's type comes from the class argument. avatarView is an AvatarView, and the
        // other typed fields are TextViews or LinearLayouts.
        target.avatarView = a.b(source, R.id.patient_avatar, "field 'avatarView'", AvatarView.class);
        target.surgeonView = a.b(source, R.id.surgeon_name, "field 'surgeonView'", TextView.class);
        target.facilityView = a.b(source, R.id.facility_name, "field 'facilityView'", TextView.class);
        target.timelineView = a.b(source, R.id.timeline_days, "field 'timelineView'", TextView.class);
        target.healthConditionsView = a.b(source, R.id.patient_health_conditions, "field 'healthConditionsView'", TextView.class);
        target.patientFallView = a.b(source, R.id.patient_fall, "field 'patientFallView'", TextView.class);
        target.dischargeDestinationView = a.b(source, R.id.patient_discharge_destination, "field 'dischargeDestinationView'", TextView.class);
        target.dischargeDateView = a.b(source, R.id.patient_discharge_date, "field 'dischargeDateView'", TextView.class);
        target.assistiveDeviceView = a.b(source, R.id.patient_assistive_device, "field 'assistiveDeviceView'", TextView.class);
        target.goalView = a.b(source, R.id.patient_goal, "field 'goalView'", TextView.class);
        // The pain, outcomes, steps and videos-watched rows each bind a layout, an icon, a value
        // and an arrow view. Logins binds only an icon and a value.
        target.patientPainLevelLayout = a.b(source, R.id.patient_pain_level_layout, "field 'patientPainLevelLayout'", LinearLayout.class);
        target.patientOutcomesLayout = a.b(source, R.id.patient_outcomes_layout, "field 'patientOutcomesLayout'", LinearLayout.class);
        target.patientStepsLayout = a.b(source, R.id.patient_steps_layout, "field 'patientStepsLayout'", LinearLayout.class);
        target.patientVideosWatchedLayout = a.b(source, R.id.patient_videos_watched_layout, "field 'patientVideosWatchedLayout'", LinearLayout.class);
        target.patientPainLevelIconView = a.b(source, R.id.patient_pain_level_icon, "field 'patientPainLevelIconView'", TextView.class);
        target.patientOutcomeIconView = a.b(source, R.id.patient_outcome_icon, "field 'patientOutcomeIconView'", TextView.class);
        target.patientStepsIconView = a.b(source, R.id.patient_steps_icon, "field 'patientStepsIconView'", TextView.class);
        target.patientVideoIconView = a.b(source, R.id.patient_video_icon, "field 'patientVideoIconView'", TextView.class);
        target.patientLoginsIconView = a.b(source, R.id.patient_logins_icon, "field 'patientLoginsIconView'", TextView.class);
        target.patientPainLevelView = a.b(source, R.id.patient_pain_level_value, "field 'patientPainLevelView'", TextView.class);
        target.patientOutcomeView = a.b(source, R.id.patient_outcome_value, "field 'patientOutcomeView'", TextView.class);
        target.patientStepsView = a.b(source, R.id.patient_steps_value, "field 'patientStepsView'", TextView.class);
        target.patientVideoView = a.b(source, R.id.patient_video_value, "field 'patientVideoView'", TextView.class);
        target.patientLoginsView = a.b(source, R.id.patient_logins_value, "field 'patientLoginsView'", TextView.class);
        target.patientPainLevelArrowIconView = a.b(source, R.id.patient_pain_level_arrow_icon, "field 'patientPainLevelArrowIconView'", TextView.class);
        target.patientOutcomeArrowIconView = a.b(source, R.id.patient_outcome_arrow_icon, "field 'patientOutcomeArrowIconView'", TextView.class);
        target.patientStepsArrowIconView = a.b(source, R.id.patient_steps_arrow_icon, "field 'patientStepsArrowIconView'", TextView.class);
        target.patientVideosWatchedArrowIconView = a.b(source, R.id.patient_videos_watched_arrow_icon, "field 'patientVideosWatchedArrowIconView'", TextView.class);
    }
}
