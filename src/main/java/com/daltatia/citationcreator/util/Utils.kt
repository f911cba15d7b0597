package com.daltatia.citationcreator.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.AutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.material.textfield.TextInputLayout
import com.daltatia.citationcreator.R
import com.daltatia.citationcreator.ui.create.CitationFieldTextWatcher
import com.daltatia.citationcreator.ui.create.NewCitationViewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/* Migrate the user's old default format preference to the new preference manager.*/
//Synchronize Old Preferences to PreferenceManager
fun syncOldPrefs(context: Context){
    // Reads the legacy file, which getPrefs also returns.
    val oldPrefs = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
    val newPrefManager = PreferenceManager.getDefaultSharedPreferences(context)

    // Null when the user never set a format, in which case nothing is migrated.
    val oldFormat = oldPrefs.getString(OLD_PREF, null)

    //TODO: Consume this from a string.xml file or from Constants
    oldFormat?.let {
        // Only the exact strings "MLA" and "APA" are carried over; any other old value is dropped.
        if(oldFormat == "MLA"){
            with(newPrefManager.edit()) {
                putString("format", MLA)
                apply()
            }
        }else if(oldFormat == "APA"){
            with(newPrefManager.edit()) {
                putString("format", APA)
                apply()
            }
        }
    }

    //The Old Preferences no longer needs the following items so they can be removed;
    with(oldPrefs.edit()) {
        remove(PREFERENCE_APP_LAUNCH_TIMES_THRESHOLD)
        remove(PREFERENCE_DID_USER_CLICK_NO_THANKS)
        remove(OLD_PREF)
        remove(IN_APP_REVIEW_CITATION_COUNT)
        remove(IN_APP_REVIEW_REQUEST_ATTEMPTED)
        apply()
    }
}

fun Context.themeColor(themeAttrId: Int): Int {
    val typedArray = obtainStyledAttributes(intArrayOf(themeAttrId))
    // Magenta is returned when the attribute is not in the theme, making a missing attribute
    // obvious on screen.
    val color = typedArray.getColor(0, Color.MAGENTA)
    // TypedArray must be recycled after reading the color.
    typedArray.recycle()
    return color
}

fun getPrefs(context: Context): SharedPreferences {
    return context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
}

/**
 * Gives e.g. "3:05 PM" for 15:05.
 */
fun Calendar.toReadableTime(): String {
    //TODO: Make Dynamic to the locale
    return SimpleDateFormat("h:mm a", Locale.ENGLISH).format(this.time)
}

fun Calendar.toReadableDate(): String {
    // Gives e.g. "March 4, 2021"; English month names whatever the device locale.
    return SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH).format(this.time)
}

//Switch the status bar color depending on whether action mode is shown
fun Activity.changeStatusBarColor(toActionMode: Boolean){
    window.apply {
        // Without these flags a statusBarColor setting has no effect.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        if (toActionMode){
            statusBarColor = ContextCompat.getColor(this@changeStatusBarColor, R.color.action_mode_status_bar)
        }else{
            statusBarColor = ContextCompat.getColor(this@changeStatusBarColor, R.color.darkRed)
        }
    }
}

/**
 * Setting the same value again makes observers run after the held object was changed in place.
 */
fun <T> MutableLiveData<T>.notifyObserver() {
    this.value = this.value
}

fun addTestDevices() {
    val testDeviceIds = ArrayList<String>()
    testDeviceIds.add("YOUR_TEST_DEVICE_ID")
    val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
    MobileAds.setRequestConfiguration(configuration)
}

fun TextInputLayout.isDropdown(): Boolean {
    return editText is AutoCompleteTextView
}

/*Helper Method.  Adds a text watcher to each non-dropdown input of the view and tags each
input with its field*/
fun View.addTextWatcherAndTag(fields: List<Int>, newCitationViewModel: NewCitationViewModel){
    //Handle for first input
    findViewById<TextInputLayout>(R.id.textInputLayout)?.apply {
        // Dropdown choices are not typed, so they get no text watcher, but they are still tagged
        // with their field.
        if(!isDropdown()){
            editText?.addTextChangedListener(CitationFieldTextWatcher(newCitationViewModel, fields[0]))
        }
        tag = fields[0]
    }

    findViewById<TextInputLayout>(R.id.textInputLayout2)?.apply {
        if(!isDropdown()){
            editText?.addTextChangedListener(CitationFieldTextWatcher(newCitationViewModel, fields[1]))
        }
        tag = fields[1]
    }
}
