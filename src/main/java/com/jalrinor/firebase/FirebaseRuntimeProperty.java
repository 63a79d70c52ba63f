/*
 * Each constant wraps one typed binding Property built from a preference key and a default value.
 * initialize binds every constant's Property to the application context and applies its default,
 * and get returns that same Property object on each call.
 */
package com.jalrinor.firebase;

import android.content.Context;

import com.jalrinor.basic.binding.BooleanProperty;
import com.jalrinor.basic.binding.FloatProperty;
import com.jalrinor.basic.binding.IntegerProperty;
import com.jalrinor.basic.binding.Property;
import com.jalrinor.basic.binding.StringProperty;

/**
 * Properties for credentials entered programmatically at runtime.
 *
 */
public enum FirebaseRuntimeProperty {

    //String
    FIREBASE_WEB_ID("default_web_client_id",(String)null),
    /**
     * The (String) cast on null selects the String constructor; a bare null would match all four
     * constructor overloads and not compile.
     */
    FIREBASE_ID_TOKEN("firebase_idtoken",(String)null);

    private final Property property;


    FirebaseRuntimeProperty(String key, Boolean defaultValue) {
        this.property = new BooleanProperty(key, defaultValue);
    }

    FirebaseRuntimeProperty(String key, String defaultValue) {
        this.property = new StringProperty(key, defaultValue);
    }

    FirebaseRuntimeProperty(String key, Float defaultValue) {
        this.property = new FloatProperty(key, defaultValue);
    }

    FirebaseRuntimeProperty(String key, Integer defaultValue) {
        this.property = new IntegerProperty(key, defaultValue);
    }

    public Property get(){
        return this.property;
    }

    public static void initialize(Context context){
        // The application context is used instead of the caller's, so the properties are not
        // handed a short-lived Activity.
        context = context.getApplicationContext();
        for (FirebaseRuntimeProperty runtimeProperty : values()){
            Property property = runtimeProperty.get();
            // The context is set on each property before applyDefaultValue is called on it.
            property.setContext(context);
            property.applyDefaultValue();
        }
    }
}
