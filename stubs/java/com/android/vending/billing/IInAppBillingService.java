/*
 * Stand-in for the Play Store's old in-app billing AIDL interface
 * com.android.vending.billing.IInAppBillingService, which was never published as a library.
 * The app only declares a field of this type and never calls it; billing goes through
 * com.android.billingclient.
 */
package com.android.vending.billing;

import android.os.IInterface;

public interface IInAppBillingService extends IInterface {
}
