// Stand-in for Huawei's install-referrer listener (Huawei's repository is not served): the Branch SDK's
// Huawei store referrer implements it. Without Huawei's client on the class path Branch never connects it.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
