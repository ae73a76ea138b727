/*
 * Shows the provider's profile: the avatar, full name and organization name, loaded with the same
 * Picasso settings as the drawer header. On attach it asks the host MainActivity to mark the
 * profile row in the drawer, using the position held in an integer resource. If the provider
 * cannot be read, it logs the error and sends the user to SplashActivity.
 */
package com.evnetor.android.provider.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.activity.MainActivity;
import com.evnetor.android.provider.activity.SplashActivity;
import com.evnetor.android.provider.application.ForceApp;
import com.evnetor.android.provider.exception.ForceDataException;
import com.evnetor.android.provider.view.AvatarView;

import app.model.organization.Provider;
import app.util.CircleTransformation;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import timber.log.Timber;

public class ProfileFragment extends BaseFragment {

    public Provider user;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity, because any other context makes the cast below throw
        // ClassCastException.
        final int positionId = getResources().getInteger(R.integer.navigation_drawer_profile_position);
        ((MainActivity)context).setDrawerPosition(positionId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        try {
            // A ForceDataException from here skips all view filling. The catch redirects to
            // SplashActivity, and the unfilled view is still returned.
            user = ForceApp.getProvider();

            AvatarView avatar = (AvatarView) view.findViewById(R.id.avatar);
            // The image is resized to the avatar's layout-param size, shows a placeholder while
            // loading, and is cropped to a circle.
            final int defaultImageHeight = Math.round(avatar.getLayoutParams().height);
            final int defaultImageWidth = Math.round(avatar.getLayoutParams().width);
            RequestCreator requestcreator = Picasso.get().load(user.getAvatarUrl());
            requestcreator.resize(defaultImageWidth, defaultImageHeight);
            requestcreator.placeholder(R.drawable.default_avatar_circle);
            requestcreator.transform(new CircleTransformation());
            requestcreator.into(avatar.getAvatarImage(), null);

            TextView name = (TextView) view.findViewById(R.id.patient_name);
            // First and last name are joined by one space, for example "Ann" and "Lee" become "Ann
            // Lee".
            name.setText(user.getFirstName() + " " + user.getLastName());

            TextView orgName = (TextView) view.findViewById(R.id.org_name);
            orgName.setText(user.getOrganization().getName());
        } catch (ForceDataException exception) {
            Timber.e(exception);
            // navigate back to Splash
            Intent intent = new Intent(getBaseActivity(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();
        }

        return view;
    }
}
