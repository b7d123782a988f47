package com.calsator.android.payment

import android.annotation.SuppressLint
import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.SkuDetails
import com.calsator.android.R
import com.calsator.android.CalsaTorApp
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isTrue
import org.joda.time.Period

class PremiumPaymentViewModel(application: Application) : AndroidViewModel(application) {

    val loaderVisibility = MutableLiveData(true)
    val contentVisibility = MutableLiveData(false)
    val btnPaymentEnable = MutableLiveData(true)

    // Team

    val teamName = MutableLiveData<String>()

    // Price

    val bigPriceText = MutableLiveData<String>()
    val priceText = MutableLiveData<String>()
    val priceTextVisibility = MutableLiveData(true)
    val priceSubText = MutableLiveData<String>()
    val priceSubTextVisibility = MutableLiveData(false)

    fun setUp() {
        // A null team disables the payment button.
        btnPaymentEnable.value = UserDataManager.team?.canUpdateSubscriptionPlan().isTrue()
    }

    // Utils

    private fun getLocalizedValue(period: Period, resources: Resources): String {
        return period.let { period ->
            when {
                // Units are checked from smallest to largest, so only one unit is shown, e.g.
                // P1M2D reads as 2 days and its month is dropped.
                period.getDays() != 0 -> {
                    // Weeks are counted as days when the period also has days
                    val days = period.getDays() + period.getWeeks().times(7)
                    resources.getQuantityString(R.plurals.day, days, days)
                }
                period.getWeeks() != 0 -> resources.getQuantityString(R.plurals.week, period.getWeeks(), period.getWeeks())
                period.getMonths() != 0 -> resources.getQuantityString(R.plurals.month, period.getMonths(), period.getMonths())
                // A period with no day, week, month or year part, such as one made only of hours,
                // gives an empty string.
                period.getYears() != 0 -> resources.getQuantityString(R.plurals.year, period.getYears(), period.getYears())
                else -> ""
            }
        }
    }

    private fun updatePeriod(period: Period, value: Int): Period {
        return when {
            // Only the first non-zero unit, checked from days up to years, is kept and set to
            // value; other fields become zero. Example: P1M with value 3 gives P3M.
            period.getDays() != 0 -> Period(0, 0, 0, value, 0, 0, 0, 0)
            period.getWeeks() != 0 -> Period(0, 0, value, 0, 0, 0, 0, 0)
            period.getMonths() != 0 -> Period(0, value, 0, 0, 0, 0, 0, 0)
            period.getYears() != 0 -> Period(value, 0, 0, 0, 0, 0, 0, 0)
            else -> Period()
        }
    }

    // Price

    @SuppressLint("StringFormatInvalid")
    fun displayPrice(skuDetails: SkuDetails) {
        contentVisibility.value = true
        val validatedPrice = skuDetails.price
        // Period.parse expects an ISO-8601 period such as P1M and throws on an empty or malformed
        // value.
        val subscriptionPeriod = Period.parse(skuDetails.subscriptionPeriod)
        // An empty string means no free trial, so null is stored instead of parsing.
        val trialPeriod = if (skuDetails.freeTrialPeriod.isEmpty()) null else Period.parse(skuDetails.freeTrialPeriod)
        val introductoryPeriod = if (skuDetails.introductoryPricePeriod.isEmpty()) null else Period.parse(skuDetails.introductoryPricePeriod)
        val paymentCycle = skuDetails.introductoryPriceCycles

        val resources = getApplication<CalsaTorApp>().resources

        // Localized string like '1 month'
        val validatedLocalizedPriceValue = getLocalizedValue(subscriptionPeriod, resources)

        // Recurring price per subscription period, shown after a trial or an introductory price
        val subPriceText = resources.getString(R.string.label_then, "$validatedPrice/$validatedLocalizedPriceValue")

        // A trial takes precedence over an introductory price when both are present.
        if (trialPeriod.isNotNull()) {
            // For trial show the trial period and the price then
            bigPriceText.value = resources.getString(R.string.label_free_period, getLocalizedValue(trialPeriod!!, resources))
            // priceText is hidden rather than cleared, so a value from an earlier call may stay in
            // it.
            priceTextVisibility.value = false
            priceSubText.value = subPriceText
            priceSubTextVisibility.value = true
        } else if (introductoryPeriod.isNotNull()) {
            // Introductory price for one period, or for several periods when the cycle count is above one
            priceSubText.value = subPriceText
            priceSubTextVisibility.value = true

            bigPriceText.value = skuDetails.introductoryPrice
            priceTextVisibility.value = true

            // Get string for the first part of the price, for one or for x period
            if (paymentCycle > 1) {
                // The introductory price is paid for several cycles, so show the period and the total duration
                val defaultValue = introductoryPeriod?.let { period ->
                    period
                }
                // Total duration of the introductory offer, e.g. P1M with 3 cycles gives P3M, read
                // as "3 months".
                val localizedSubscriptionTotalPeriod = updatePeriod(defaultValue!!, paymentCycle)
                val first = "/${getLocalizedValue(defaultValue, resources)}"
                val second = resources.getString(R.string.during)
                val third = getLocalizedValue(localizedSubscriptionTotalPeriod, resources)
                // Example result for P1M and 3 cycles: "/1 month", the during label, then "3
                // months".
                priceText.value = "$first $second $third"
            } else {
                // The introductory price is paid for a single period
                val subscriptionPeriodText = resources.getString(R.string.label_for)
                val localizedSubscriptionPeriod = getLocalizedValue(introductoryPeriod!!, resources)
                priceText.value = "$subscriptionPeriodText $localizedSubscriptionPeriod"
            }
        } else {
            // No trial and no introductory price: show only the recurring price per period
            bigPriceText.value = validatedPrice
            priceText.value = "/" + getLocalizedValue(subscriptionPeriod, resources)
            // bigPriceText, priceText and priceSubText are all overwritten or hidden on each
            // branch, except priceSubText here, which keeps its old value while hidden.
            priceSubTextVisibility.value = false
        }
    }
}
