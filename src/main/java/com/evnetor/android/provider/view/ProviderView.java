/*
 * Builds a row of provider avatars once, in the constructor, from the current case held by
 * ForceApp. The primary provider's image comes first, then team members drawn as circles, with
 * initials as a fallback. Picasso loads each image asynchronously into a square of the same size
 * with equal side margins. If reading the case throws ForceDataException, the hosting activity is
 * replaced by SplashActivity.
 */
package com.evnetor.android.provider.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnetor.android.provider.R;
import com.evnetor.android.provider.activity.SplashActivity;
import com.evnetor.android.provider.application.ForceApp;
import com.evnetor.android.provider.exception.ForceDataException;

import app.model.profile.Provider;
import app.util.CircleTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Iterator;

import timber.log.Timber;

public class ProviderView extends LinearLayout {
    public ForceApp forceApp;

    public ProviderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // The context must be an Activity: this cast fails otherwise, and the catch below also
        // relies on it to call finish.
        forceApp = (ForceApp) ((Activity) getContext()).getApplication();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_provider, this, true);

        try {
            LinearLayout layout = (LinearLayout) findViewById(R.id.provider_layout);

            String avatarUrl = getForceApp().getCase().getPrimaryProvider().getAvatarUrl();
            ImageView provider = new ImageView(context);
            // The value is rounded to whole pixels and serves as both width and height of every
            // avatar in the row.
            int size = Math.round(getForceApp().dpToPx(45.0F));

            RequestCreator providerRequest = Picasso.get().load(avatarUrl);
            providerRequest.placeholder(R.drawable.default_avatar);
            // Unlike the team avatars below, the primary provider's image is neither resized nor
            // cropped to a circle.
            providerRequest.into(provider, null);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            int margin = Math.round(getForceApp().dpToPx(8.0F));
            params.setMargins(margin, 0, margin, 0);
            provider.setLayoutParams(params);
            layout.addView(provider);

            Iterator<Provider> providers = getForceApp().getCase().getTeam().getProviders().iterator();
            // shows at most three team members
            for(int i = 0; providers.hasNext(); i++) {
                Provider item = providers.next();
                avatarUrl = item.getAvatarUrl();

                AvatarView avatar = new AvatarView(getForceApp().getApplicationContext());

                RequestCreator avatarRequest = Picasso.get().load(avatarUrl);
                avatarRequest.placeholder(R.drawable.default_avatar_circle);
                avatarRequest.resize(size, size);
                avatarRequest.transform(new CircleTransformation());
                avatarRequest.into(avatar.getAvatarImage(), null);

                // A null, empty or stock default URL means there is no real photo, so the initials
                // are shown over the placeholder circle.
                if(avatarUrl == null || avatarUrl.equals("") || avatarUrl.contains("/default_avatar.png")) {
                    avatar.getAvatarInitials().setVisibility(View.VISIBLE);
                    avatar.getAvatarInitials().setText(item.getInitials());
                }

                params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(margin, 0, margin, 0);
                avatar.setLayoutParams(params);
                layout.addView(avatar);

                // The check runs after the avatar is added: i = 0, 1 and 2 each add one, then the
                // break at i = 2 stops the loop before a fourth provider is read.
                if(i > 1) {
                    break;
                }
            }
        } catch (ForceDataException fde) {
            // Any avatars added before the failure stay in the layout; the user is sent back to
            // SplashActivity and this activity is finished.
            Timber.e(fde);
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getContext().startActivity(intent);
            ((Activity) getContext()).finish();
        }
    }

    /**
     * Returns the application captured in the constructor, which supplies the case data and the dp
     * conversions.
     */
    public ForceApp getForceApp() {
        return this.forceApp;
    }
}
