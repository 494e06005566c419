// Stand-in for Fabric Answers events (com.crashlytics.android.answers.LoginEvent / CustomEvent, not
// served by Maven Central): they hold their attributes for Answers to log.
package com.crashlytics.android.answers

/** A login attempt: method and success. */
class LoginEvent {
    private var method: String? = null
    private var success: Boolean? = null

    fun putMethod(method: String): LoginEvent = apply { this.method = method }
    fun putSuccess(success: Boolean): LoginEvent = apply { this.success = success }

    override fun toString() = "LoginEvent(method=$method, success=$success)"
}

/** A named event with string attributes. */
class CustomEvent(private val eventName: String) {
    private val attributes = LinkedHashMap<String, String>()

    fun putCustomAttribute(key: String, value: String): CustomEvent = apply { attributes[key] = value }

    override fun toString() = "CustomEvent($eventName, $attributes)"
}
