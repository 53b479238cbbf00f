package app.billing

import androidx.compose.runtime.mutableStateOf
import app.config.AppDataObjects
import com.web2native.MainActivity

/**
 * Stand-in for the billing service (the store's in-app purchase client). There is no store here:
 * it always answers unpaid. Only a test's own call to [setPaidForTest] may make it answer paid.
 */
class InAppPurchaseUtil {
    private var paid = false

    /** null until checkPurchases has answered, then whether the purchase is owned. */
    val purchased = mutableStateOf<Boolean?>(null)

    suspend fun checkPurchases(dataObject: AppDataObjects, potsUrl: String, activity: MainActivity?) {
        purchased.value = paid
    }

    /** For tests only. */
    fun setPaidForTest(paid: Boolean) {
        this.paid = paid
    }
}
