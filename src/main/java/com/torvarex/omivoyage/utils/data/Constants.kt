/*
 * Holds the ANDROID string constant shared across this package.
 */
package com.torvarex.omivoyage.utils.data

val ANDROID = "ANDROID"
