/*
 * Supplies the account header's cover, profile image, display name and email from the stored
 * Facebook runtime properties, reading each value fresh on every call rather than caching it.
 */
package com.jalrinor.radiocoaster.adapter;

import com.jalrinor.gui.material.account.IAccountAdapter;
import com.jalrinor.radiocoaster.RadiocoasterRuntimeProperty;

public class FacebookAccountAdapter implements IAccountAdapter {
    @Override
    public String getCoverUrl() {
        return RadiocoasterRuntimeProperty.FACEBOOK_COVER.get().getString();
    }

    @Override
    public String getProfileImageUrl() {
        return RadiocoasterRuntimeProperty.FACEBOOK_IMAGE.get().getString();
    }

    @Override
    public String getDisplayName() {
        return RadiocoasterRuntimeProperty.FACEBOOK_NAME.get().getString();
    }

    @Override
    public String getEmail() {
        return RadiocoasterRuntimeProperty.FACEBOOK_MAIL.get().getString();
    }
}
