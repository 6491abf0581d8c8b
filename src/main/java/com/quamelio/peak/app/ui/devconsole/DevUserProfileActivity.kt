/*
 * Lists the current user's profile fields and stored purchases as label and value rows, and lets a
 * switch force the new-workout flag. onCreate reads the flag into the switch, builds the adapter
 * and fills it, and onResume fills it again, so rows are rebuilt from userService and
 * purchasesRepository each time the screen returns. getListItems collects rows inside one try
 * block, so a failure yields the rows gathered so far plus an ERROR row. The save button only logs
 * a debug line.
 */
package com.quamelio.peak.app.ui.devconsole

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase
import com.quamelio.peak.app.model.devconsole.SHRDevConsoleUserProfileAdapter
import com.quamelio.peak.app.model.devconsole.UserProfileItem
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.billing.repository.PurchasesRepository
import com.google.gson.GsonBuilder

import java.util.ArrayList

import javax.inject.Inject

class DevUserProfileActivity : SHRDevBaseActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @Inject lateinit var purchasesRepository: PurchasesRepository
    @JvmField @BindView(R.id.developer_user_profile_saveButton) var saveRestart: Button? = null
    @BindView(R.id.dev_new_ad_place_switch) lateinit var newAdPlaceSwitch: SwitchCompat
    @Inject internal lateinit var isUserNewWorkoutUseCase: IsUserNewWorkoutUseCase

    /**
     * Keeps null fields in the JSON, so a purchase with an unset property still shows that key
     * with null.
     */
    private val gson = GsonBuilder().serializeNulls().create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer_user_profile)

        // The switch is seeded before the listener is attached, so setting the initial state does
        // not call forceSetFlag and rewrite the flag.
        newAdPlaceSwitch.isChecked = isUserNewWorkoutUseCase.execute()
        newAdPlaceSwitch.setOnCheckedChangeListener(this)

        val recyclerView = findViewById<RecyclerView>(R.id.dev_user_profile_recyclerview)
        // Kept in a field so displayProfile can refill the same adapter later.
        adapter = SHRDevConsoleUserProfileAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        // onResume runs after onCreate and calls displayProfile too, so getListItems runs twice on
        // first launch.
        displayProfile()
        setupActions()
    }

    override fun onResume() {
        super.onResume()
        displayProfile()
    }

    /**
     * Null until onCreate runs, so displayProfile does nothing before then.
     */
    private var adapter: SHRDevConsoleUserProfileAdapter? = null

    private fun displayProfile() {
        adapter?.setList(getListItems())
    }

    private fun setupActions() {
        saveRestart?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == saveRestart?.id) {
            PeakLog.debug("UserProfileActivity", null, "Click Save")
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Writes the switch's new state straight through forceSetFlag with the inherited
        // userService; the id check keeps other compound buttons from reaching it.
        if (buttonView.id == newAdPlaceSwitch.id) {
            IsUserNewWorkoutUseCase.forceSetFlag(baseContext, userService, isChecked)
        }
    }

    /**
     * Builds 21 user rows in fixed order, re-reading getUser() for each, then one purchases row
     * per purchase. If anything throws, the rows added so far stay and an ERROR row with the
     * exception message is appended; a failing getAllPurchases, for example, gives the 21 user
     * rows then ERROR.
     */
    private fun getListItems(): List<UserProfileItem> {
        val items = ArrayList<UserProfileItem>()

        try {

            items.add(UserProfileItem("BBUID", userService.getUser().bbUid))
            // A null created date renders as null/null, since a nullable string plus text prints
            // null.
            items.add(UserProfileItem("Created", userService.getUser().created?.toString() + "/" + userService.getUser().created?.time))
            items.add(UserProfileItem("Session", userService.getUser().session?.toString()))
            items.add(UserProfileItem("SessionCount", userService.getUser().sessionCount.toString()))
            items.add(UserProfileItem("Name", userService.getUser().name?.toString()))
            items.add(UserProfileItem("EMail", userService.getUser().email?.toString()))
            items.add(UserProfileItem("fbUid", userService.getUser().fbUid?.toString()))
            items.add(UserProfileItem("lineId", userService.getUser().lineId?.toString()))
            items.add(UserProfileItem("DaysCreated", userService.getUser().nbDaysSinceCreation.toString()))
            items.add(UserProfileItem("Country", userService.getUser().country?.toString()))
            // The chars join into " / ", so a device country FR with no store country shows as FR
            // / null.
            items.add(UserProfileItem("Device / Store Country", userService.getUser().deviceCountry?.toString() + ' '.toString() + '/'.toString() + ' '.toString() + userService.getUser().storeCountry?.toString()))
            items.add(UserProfileItem("Currency Code", userService.getUser().getCurrencyCode()?.toString()))
            items.add(UserProfileItem("Installation", userService.getUser().installation?.toString()))
            items.add(UserProfileItem("isNew", userService.getUser().isNew.toString()))
            items.add(UserProfileItem("expiration", userService.getUser().expiration.toString()))
            items.add(UserProfileItem("Profession", userService.getUser().profession?.toString()))
            items.add(UserProfileItem("Skills", userService.getUser().skills?.toString()))
            items.add(UserProfileItem("isPremium Saved", userService.getUser().isPremiumSaved.toString()))

            items.add(UserProfileItem("isPremium State", userService.getUser().isPremium.toString()))
            items.add(UserProfileItem("isSubCancelable", userService.getUser().isSubCancelable.toString()))
            items.add(UserProfileItem("SubCancelledEndTimestamp", userService.getUser().subCancelledEndTimestamp.toString()))

            // An empty list adds no rows; each purchase becomes its own row labelled purchases.
            val purchases = purchasesRepository.getAllPurchases()
            for (purchase in purchases) {
                items.add(UserProfileItem("purchases", gson.toJson(purchase)))
            }
        } catch (e: Exception) {
            PeakLog.error("UserProfile", e, message = "exception " + e.message)
            items.add(UserProfileItem("ERROR", e.message))
        }

        return items
    }

    companion object {

        /**
         * Builds an explicit intent with no extras for opening this screen.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, DevUserProfileActivity::class.java)
        }
    }
}
