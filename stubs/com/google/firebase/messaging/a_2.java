// Stand-in for Firebase Cloud Messaging: the token store (obfuscated name); holds nothing here.
package com.google.firebase.messaging;

public class a_2 {
}
