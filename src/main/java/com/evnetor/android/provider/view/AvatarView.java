/*
 * Compound view that inflates view_avatar into itself and keeps references to its avatar image and
 * its initials text. Callers such as ProviderView fill these in through the getters.
 */
package com.evnetor.android.provider.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnetor.android.provider.R;

public class AvatarView extends RelativeLayout {
    public ImageView avatarImage;
    public TextView avatarInitials;

    public AvatarView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's children are added directly to this
        // RelativeLayout, and the findViewById lookups below search those children.
        inflater.inflate(R.layout.view_avatar, this, true);
        avatarImage = (ImageView) findViewById(R.id.avatar_image);
        avatarInitials = (TextView) findViewById(R.id.avatar_initials);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Same steps as the one-argument constructor; this is the form Android calls when the view
        // is declared in an XML layout.
        inflater.inflate(R.layout.view_avatar, this, true);
        avatarImage = (ImageView) findViewById(R.id.avatar_image);
        avatarInitials = (TextView) findViewById(R.id.avatar_initials);
    }

    public ImageView getAvatarImage() {
        return avatarImage;
    }

    public TextView getAvatarInitials() {
        return avatarInitials;
    }
}
