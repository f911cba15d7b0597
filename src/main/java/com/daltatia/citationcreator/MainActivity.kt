/*
 * Hosts the app's single-activity layout. It loads preference defaults, starts the ads SDK, wires
 * the toolbar to the navigation graph and may show a rating prompt. The toolbar acts as the
 * support action bar and is hidden only while the citation source bottom sheet is the current
 * destination. The rating manager monitors before the prompt check runs, and the user's rate or
 * decline choice is logged.
 */
package com.daltatia.citationcreator

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.MobileAds
import com.daltatia.citationcreator.util.FirebaseLogger
import com.daltatia.citationcreator.util.addTestDevices
import com.daltatia.citationcreator.util.syncOldPrefs
import com.mikhaellopez.ratebottomsheet.AskRateBottomSheet
import com.mikhaellopez.ratebottomsheet.RateBottomSheet
import com.mikhaellopez.ratebottomsheet.RateBottomSheetManager

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // With readAgain set to true, the defaults are read on every launch, but only keys that
        // have no stored value are filled.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, true)

        addTestDevices()
        MobileAds.initialize(this)
        syncOldPrefs(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
        val navController = host!!.navController
        // Building from the graph makes its start destination the only top-level screen, so the Up
        // arrow appears on every other destination.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
        NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)
        // Replaces the Up handler that NavigationUI installed, so the toolbar's navigation button
        // goes through the back dispatcher and any registered back callbacks.
        toolbar.setNavigationOnClickListener {
            if (onBackPressedDispatcher.hasEnabledCallbacks()) {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // Hide the action bar while the citation source bottom sheet is shown
            if (destination.id == R.id.citationSourceBottomSheet) {
                supportActionBar?.hide()
            } else {
                supportActionBar?.show()
            }
        }

        // monitor() records this launch for the rating conditions checked below, and the
        // preliminary ask sheet is turned off.
        RateBottomSheetManager(this)
            .setShowAskBottomSheet(false)
            .monitor()

        RateBottomSheet.showRateBottomSheetIfMeetsConditions(this, object : AskRateBottomSheet.ActionListener {
            override fun onDislikeClickListener() {
                super.onDislikeClickListener()
            }

            override fun onRateClickListener() {
                FirebaseLogger.logRateDialogEvent(this@MainActivity, "rate")
            }

            override fun onNoClickListener() {
                FirebaseLogger.logRateDialogEvent(this@MainActivity, "no_thanks")
            }
        })
    }
}
