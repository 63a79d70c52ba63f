/*
 * Declares the app's runtime settings, each pairing a key with a typed default. The constructor
 * chosen by the default's type picks the Property class, so "" gives a StringProperty and -1 an
 * IntegerProperty. initialize must run once with a context before values are read, because it
 * gives every property the application context and applies its default.
 */
package com.jalrinor.radiocoaster;

import android.content.Context;

import com.jalrinor.basic.binding.BooleanProperty;
import com.jalrinor.basic.binding.FloatProperty;
import com.jalrinor.basic.binding.IntegerProperty;
import com.jalrinor.basic.binding.Property;
import com.jalrinor.basic.binding.StringProperty;

public enum RadiocoasterRuntimeProperty
{

    PREF_ACCOUNT_NAME("account_name", ""),
    ACCOUNT_MAIL("account_mail", ""),
    ACCOUNT_DISPLAYNAME("account_displayname", ""),
    ACCOUNT_IMAGE("account_image", ""),
    ACCOUNT_COVER("account_cover", ""),

    FACEBOOK_ID("facebook_id", ""),
    FACEBOOK_MAIL("facebook_mail", ""),
    FACEBOOK_NAME("facebook_name", ""),
    FACEBOOK_TOKEN("facebook_token", ""),
    FACEBOOK_IMAGE("facebook_image", ""),
    FACEBOOK_COVER("facebook_cover", ""),

    GOOGLE_MAIL("google_plus_mail", ""),
    ACCOUNT_NAME("google_mail", ""),

    /**
     * A value of -1 means no category. StationInfoActivity attaches a value of 0 or more to the
     * next station started, then resets it to -1.
     */
    LAST_CATEGORY("suggestion_category", -1),


    GCM_SENT_TOKEN_TO_SERVER("gcm_sent", false),
    GCM_REGISTRATION_COMPLETE("gcm_completed", false),
    /**
     * The (String) cast selects the String constructor; a bare null would match all four
     * constructors ambiguously.
     */
    GCM_TOKEN("gcm_token", (String) null),
    /**
     * Root URL of the radio API; when unset the deployed server's is used.
     */
    API_ROOT_URL("api_root_url", (String) null)


    ;


    Property property;



    RadiocoasterRuntimeProperty(String propertyName, Boolean aDefault) {
        property = new BooleanProperty(propertyName, aDefault);
    }

    RadiocoasterRuntimeProperty(String propertyName, String aDefault) {
        property = new StringProperty(propertyName, aDefault);
    }

    RadiocoasterRuntimeProperty(String propertyName, Float aDefault) {
        property = new FloatProperty(propertyName, aDefault);
    }

    RadiocoasterRuntimeProperty(String propertyName, Integer aDefault) {
        property = new IntegerProperty(propertyName, aDefault);
    }

    public Property get()
    {
        return property;
    }


    public static void initialize(Context context)
    {
        Context applicationContext = context.getApplicationContext();
        RadiocoasterRuntimeProperty[] runtimeProperties = RadiocoasterRuntimeProperty.values();

        for (RadiocoasterRuntimeProperty runtimeProperty : runtimeProperties)
        {
            Property property = runtimeProperty.get();
            property.setContext(applicationContext);
            property.applyDefaultValue();

        }


    }



}
