/*
 * Looks up the patient detail screen's views by id inside a root view and stores them in fields of
 * a PatientDetailActivity, then clears those fields again on unbind. The constructor does every
 * lookup at once, so every listed id must exist under source or construction fails. The binder
 * keeps the activity in target between the two calls, and unbind nulls that reference first, so it
 * can only run once. Until unbind runs, the activity's fields point to the views found here; after
 * it, they are all null.
 */
package com.evnetor.android.provider.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.view.AvatarView;

import butterknife.internal.Utils;

/**
 * Implements butterknife's Unbinder, whose unbind method undoes what the constructor assigned.
 */
public class PatientDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled: non-null means the bindings are live, and null means
     * unbind has already run.
     */
    private PatientDetailActivity target;

    /**
     * source is the view tree searched by id and target receives each view found. Every lookup is
     * required, so a missing id stops construction with an exception whose message carries the
     * quoted field description, and the fields assigned before that point stay set.
     */
    public PatientDetailActivity_ViewBinding(PatientDetailActivity target, View source) {
        this.target = target;
        // Bound as plain View with no type check, so any widget type under these ids is accepted.
        target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
        target.mPatientView = Utils.findRequiredView(source, R.id.patient, "field 'mPatientView'");
        // The AsType variant also casts the found view to the given class, and fails if the layout
        // puts a different widget type under this id.
        target.nameView = Utils.findRequiredViewAsType(source, R.id.patient_name, "field 'nameView'", TextView.class);
        target.dobView = Utils.findRequiredViewAsType(source, R.id.patient_date_of_birth, "field 'dobView'", TextView.class);
        target.ageView = Utils.findRequiredViewAsType(source, R.id.patient_age, "field 'ageView'", TextView.class);
        target.caseNameView = Utils.findRequiredViewAsType(source, R.id.patient_case_name, "field 'caseNameView'", TextView.class);
        target.startDateView = Utils.findRequiredViewAsType(source, R.id.patient_start_date, "field 'startDateView'", TextView.class);
        target.emailView = Utils.findRequiredViewAsType(source, R.id.patient_email, "field 'emailView'", TextView.class);
        target.phoneView = Utils.findRequiredViewAsType(source, R.id.patient_phone, "field 'phoneView'", TextView.class);
        target.phoneCopyView = Utils.findRequiredViewAsType(source, R.id.patient_phone_copy, "field 'phoneCopyView'", TextView.class);
        // The avatar must be the custom AvatarView class, not a TextView like its neighbours.
        target.avatarView = Utils.findRequiredViewAsType(source, R.id.patient_avatar, "field 'avatarView'", AvatarView.class);
        target.surgeonView = Utils.findRequiredViewAsType(source, R.id.surgeon_name, "field 'surgeonView'", TextView.class);
        target.facilityView = Utils.findRequiredViewAsType(source, R.id.facility_name, "field 'facilityView'", TextView.class);
        target.timelineView = Utils.findRequiredViewAsType(source, R.id.timeline_days, "field 'timelineView'", TextView.class);
        target.healthConditionsView = Utils.findRequiredViewAsType(source, R.id.patient_health_conditions, "field 'healthConditionsView'", TextView.class);
        target.patientFallView = Utils.findRequiredViewAsType(source, R.id.patient_fall, "field 'patientFallView'", TextView.class);
        target.dischargeDestinationView = Utils.findRequiredViewAsType(source, R.id.patient_discharge_destination, "field 'dischargeDestinationView'", TextView.class);
        target.dischargeDateView = Utils.findRequiredViewAsType(source, R.id.patient_discharge_date, "field 'dischargeDateView'", TextView.class);
        target.assistiveDeviceView = Utils.findRequiredViewAsType(source, R.id.patient_assistive_device, "field 'assistiveDeviceView'", TextView.class);
        target.goalView = Utils.findRequiredViewAsType(source, R.id.patient_goal, "field 'goalView'", TextView.class);
        // Four LinearLayout rows, one each for pain level, outcomes, steps and videos watched;
        // logins has no row layout bound here.
        target.patientPainLevelLayout = Utils.findRequiredViewAsType(source, R.id.patient_pain_level_layout, "field 'patientPainLevelLayout'", LinearLayout.class);
        target.patientOutcomesLayout = Utils.findRequiredViewAsType(source, R.id.patient_outcomes_layout, "field 'patientOutcomesLayout'", LinearLayout.class);
        target.patientStepsLayout = Utils.findRequiredViewAsType(source, R.id.patient_steps_layout, "field 'patientStepsLayout'", LinearLayout.class);
        target.patientVideosWatchedLayout = Utils.findRequiredViewAsType(source, R.id.patient_videos_watched_layout, "field 'patientVideosWatchedLayout'", LinearLayout.class);
        // The metric views come in groups: five icon TextViews and five value TextViews (pain,
        // outcome, steps, video, logins), then four arrow icons that leave out logins.
        target.patientPainLevelIconView = Utils.findRequiredViewAsType(source, R.id.patient_pain_level_icon, "field 'patientPainLevelIconView'", TextView.class);
        target.patientOutcomeIconView = Utils.findRequiredViewAsType(source, R.id.patient_outcome_icon, "field 'patientOutcomeIconView'", TextView.class);
        target.patientStepsIconView = Utils.findRequiredViewAsType(source, R.id.patient_steps_icon, "field 'patientStepsIconView'", TextView.class);
        target.patientVideoIconView = Utils.findRequiredViewAsType(source, R.id.patient_video_icon, "field 'patientVideoIconView'", TextView.class);
        target.patientLoginsIconView = Utils.findRequiredViewAsType(source, R.id.patient_logins_icon, "field 'patientLoginsIconView'", TextView.class);
        target.patientPainLevelView = Utils.findRequiredViewAsType(source, R.id.patient_pain_level_value, "field 'patientPainLevelView'", TextView.class);
        target.patientOutcomeView = Utils.findRequiredViewAsType(source, R.id.patient_outcome_value, "field 'patientOutcomeView'", TextView.class);
        target.patientStepsView = Utils.findRequiredViewAsType(source, R.id.patient_steps_value, "field 'patientStepsView'", TextView.class);
        target.patientVideoView = Utils.findRequiredViewAsType(source, R.id.patient_video_value, "field 'patientVideoView'", TextView.class);
        target.patientLoginsView = Utils.findRequiredViewAsType(source, R.id.patient_logins_value, "field 'patientLoginsView'", TextView.class);
        target.patientPainLevelArrowIconView = Utils.findRequiredViewAsType(source, R.id.patient_pain_level_arrow_icon, "field 'patientPainLevelArrowIconView'", TextView.class);
        target.patientOutcomeArrowIconView = Utils.findRequiredViewAsType(source, R.id.patient_outcome_arrow_icon, "field 'patientOutcomeArrowIconView'", TextView.class);
        target.patientStepsArrowIconView = Utils.findRequiredViewAsType(source, R.id.patient_steps_arrow_icon, "field 'patientStepsArrowIconView'", TextView.class);
        target.patientVideosWatchedArrowIconView = Utils.findRequiredViewAsType(source, R.id.patient_videos_watched_arrow_icon, "field 'patientVideosWatchedArrowIconView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied into a local so the field can be cleared before the views are released; a second
        // unbind finds null and throws instead of running twice.
        PatientDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references into the view tree, so any later use
        // of these fields in the activity meets null.
        target.mProgressView = null;
        target.mPatientView = null;
        target.nameView = null;
        target.dobView = null;
        target.ageView = null;
        target.caseNameView = null;
        target.startDateView = null;
        target.emailView = null;
        target.phoneView = null;
        target.phoneCopyView = null;
        target.avatarView = null;
        target.surgeonView = null;
        target.facilityView = null;
        target.timelineView = null;
        target.healthConditionsView = null;
        target.patientFallView = null;
        target.dischargeDestinationView = null;
        target.dischargeDateView = null;
        target.assistiveDeviceView = null;
        target.goalView = null;
        target.patientPainLevelLayout = null;
        target.patientOutcomesLayout = null;
        target.patientStepsLayout = null;
        target.patientVideosWatchedLayout = null;
        target.patientPainLevelIconView = null;
        target.patientOutcomeIconView = null;
        target.patientStepsIconView = null;
        target.patientVideoIconView = null;
        target.patientLoginsIconView = null;
        target.patientPainLevelView = null;
        target.patientOutcomeView = null;
        target.patientStepsView = null;
        target.patientVideoView = null;
        target.patientLoginsView = null;
        target.patientPainLevelArrowIconView = null;
        target.patientOutcomeArrowIconView = null;
        target.patientStepsArrowIconView = null;
        target.patientVideosWatchedArrowIconView = null;
    }
}
