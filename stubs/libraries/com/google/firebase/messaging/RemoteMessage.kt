// Stand-in for Firebase's RemoteMessage (see FirebaseMessagingService): a message's data payload.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>)
