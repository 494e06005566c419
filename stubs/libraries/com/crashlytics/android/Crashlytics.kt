// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics, not served by Maven Central): a Fabric
// kit that reports nothing; the app only constructs it for Fabric.with.
package com.crashlytics.android

import io.fabric.sdk.android.Kit

class Crashlytics : Kit()
