/*
 * Declares an empty marker interface, so implementers take on no methods.
 */
package com.torvarex.omivoyage.base

interface BaseView {
}
