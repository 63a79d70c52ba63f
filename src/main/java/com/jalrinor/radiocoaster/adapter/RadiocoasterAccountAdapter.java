/*
 * Supplies the account header's cover, profile image, display name and email from the app's stored
 * account runtime properties, each read fresh on every call; it matches the Facebook adapter but
 * uses the account keys.
 */
package com.jalrinor.radiocoaster.adapter;

import com.jalrinor.gui.material.account.IAccountAdapter;
import com.jalrinor.radiocoaster.RadiocoasterRuntimeProperty;

public class RadiocoasterAccountAdapter implements IAccountAdapter {
    @Override
    public String getCoverUrl() {
        return RadiocoasterRuntimeProperty.ACCOUNT_COVER.get().getString();
    }

    @Override
    public String getProfileImageUrl() {
        return RadiocoasterRuntimeProperty.ACCOUNT_IMAGE.get().getString();
    }

    @Override
    public String getDisplayName() {
        return RadiocoasterRuntimeProperty.ACCOUNT_DISPLAYNAME.get().getString();
    }

    @Override
    public String getEmail() {
        return RadiocoasterRuntimeProperty.ACCOUNT_MAIL.get().getString();
    }
}
